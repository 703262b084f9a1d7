package com.seldatia.minegocioplus.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number format chosen in the settings (AppConfig.getFormatoNumerico): 1 is 9,999,999.99, 2 is
 * 9.999.999,99 and 3 is 9999999.99. Any other value shows as 1.
 */
public class NumeroFormato {

    private static NumeroFormato numeroFormato;
    private final int tipo;
    /**
     * Read directly by unnamed.NumberFormats as its decimalFormat.
     */
    public final DecimalFormat showFormat;

    /**
     * Lazy singleton without synchronization. It is built again when the format asked for is not
     * the one of the last instance, so a changed setting is used from the next call on.
     */
    public static NumeroFormato getInstance(int tipo){
        if(numeroFormato == null || numeroFormato.tipo != tipo){
            numeroFormato = new NumeroFormato(tipo);
        }
        return numeroFormato;
    }

    private NumeroFormato(int tipo){
        this.tipo = tipo;
        // Locale.US keeps digits ASCII on any device locale; the separators are set below.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        switch (tipo){
            case 2:
                symbols.setGroupingSeparator('.');
                symbols.setDecimalSeparator(',');
                showFormat = new DecimalFormat("#,##0.00", symbols);
                break;
            case 3:
                showFormat = new DecimalFormat("0.00", symbols);
                break;
            default:
                showFormat = new DecimalFormat("#,##0.00", symbols);
                break;
        }
    }

    /**
     * Formato para editar: el mismo en todos los tipos, para que Double.parseDouble lo lea.
     * @param numero número para dar formato.
     * @return Valor con máximo dos decimales, sin separador de miles.
     */
    public String formato(double numero){
        return SimpleNumeroFormato.getInstance().formato(numero);
    }

    /**
     * Formato para mostrar, con dos decimales y los separadores del tipo.
     * @param numero número para dar formato.
     * @return Con el tipo 1, 1250.5 da "1,250.50".
     */
    public String formatoShow(double numero){
        return showFormat.format(numero);
    }

    /**
     * Redondea a dos decimales, igual en todos los tipos.
     * @param numero número para redondear.
     * @return Valor redondeado.
     */
    public double getDoubleFormat(double numero){
        return SimpleNumeroFormato.getInstance().getDoubleFormat(numero);
    }
}
