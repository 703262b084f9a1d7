/*
 * Decides whether a periodic clean-up of sales, purchases or extra records is due. When it is due,
 * the stored due time is pushed one month ahead, so later calls return false until that time
 * passes. Stored and current times share the yyyy-MM-dd HH:mm:ss form, whose text order matches
 * time order, so compareTo works as a date comparison.
 */
package com.seldatia.minegocioplus.util;

import android.content.Context;

import com.seldatia.minegocioplus.AppConfig.AppConfig;

import java.util.Calendar;

public class CleanManager {

    public static boolean checkClean(Context context, int typeClean){
        Calendar calendario = Calendar.getInstance();
        // Taken before the calendar is moved forward, so the check uses the current time and only
        // the stored value gets the extra month.
        String formatoSimple = FechaFormato.getInstance().getFormatoSimple( calendario );
        boolean requiereLimpiar = false;
        switch ( typeClean ){
            case 10:    //VENTAS
                String lastCleanVentas = AppConfig.getLastCleanVentas(context);
                // A missing stored value counts as due, so the first call for each kind returns
                // true and stores a value.
                requiereLimpiar = lastCleanVentas == null || (lastCleanVentas.compareTo(formatoSimple) < 0);
                if(requiereLimpiar) { calendario.add( Calendar.MONTH, 1 );  AppConfig.setLastCleanVentas(context, FechaFormato.getInstance().getFormatoSimple( calendario )); } //Siguiente limpieza en un mes
                break;
            case 20:    //COMPRAS
                String lastCleanCompras = AppConfig.getLastCleanCompras(context);
                requiereLimpiar = lastCleanCompras == null || (lastCleanCompras.compareTo(formatoSimple) < 0);
                if(requiereLimpiar) { calendario.add( Calendar.MONTH, 1 );  AppConfig.setLastCleanCompras(context, FechaFormato.getInstance().getFormatoSimple( calendario )); } //Siguiente limpieza en un mes
                break;
            case 30:    //EXTRA
            // Types 30 and 40 share one stored value. Any other type leaves the settings untouched
            // and returns false.
            case 40:
                String lastCleanGE = AppConfig.getLastCleanExtra(context);
                requiereLimpiar = lastCleanGE == null || (lastCleanGE.compareTo(formatoSimple) < 0);
                if(requiereLimpiar) { calendario.add( Calendar.MONTH, 1 );  AppConfig.setLastCleanExtra(context, FechaFormato.getInstance().getFormatoSimple( calendario )); } //Siguiente limpieza en un mes
                break;
        }
        return requiereLimpiar;
    }
}
