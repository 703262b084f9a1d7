package com.seldatia.minegocioplus.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lazy singleton without synchronization. The shared SimpleDateFormat objects are not thread-safe,
 * so call from one thread at a time.
 */
public class FechaFormato {

    private static FechaFormato fechaFormato;
    /**
     * The double space between date and time is part of the display format. Locale.US keeps digits
     * ASCII on any device locale.
     */
    private final SimpleDateFormat showFormat = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss", Locale.US);
    /**
     * This sortable format is what CleanManager compares as plain strings; changing it breaks that
     * ordering.
     */
    private final SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public static FechaFormato getInstance(){
        if(fechaFormato == null){
            fechaFormato = new FechaFormato();
        }
        return fechaFormato;
    }

    private FechaFormato(){}

    public String getFormatoSimple( Calendar calendar ){
        return simpleFormat.format( calendar.getTime() );
    }

    /**
     * Formato para mostrar
     * @param calendar Calendato del que se quiere dar formato
     * @return Valor de fecha con formato dd-MM-yyyy  HH:mm:ss
     **/
    public String getFormatoShow( Calendar calendar ){
        return showFormat.format( calendar.getTime() );
    }

    /**
     * Returns null when the text doesn't parse, so callers must check for null.
     */
    public Date getDateFormatoSimple(String formatoSimple){
        try {
            return simpleFormat.parse(formatoSimple);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * formatSimpleShow: Transformar fecha yyyy-MM-dd HH:mm:ss a dd-MM-yyyy  HH:mm:ss
     * @param formatoSimple Fecha con formato simple para formatear
     * @return Fecha formateada a dd-MM-yyyy  HH:mm:ss
     **/
    public String formatSimpleShow(String formatoSimple){
        // Returns null rather than throwing when the input isn't in yyyy-MM-dd HH:mm:ss.
        try{
            Date date = simpleFormat.parse(formatoSimple);
            return showFormat.format(date);
        } catch (Exception e) { e.printStackTrace(); }
        return null;
    }

    /**
     * Formato exclusivo dd-MM-yyyy
     * @param calendar Calendario para ser formateado.
     * @return Calendario con formato dd-MM-yyyy
     */
    public String getFormatDate(Calendar calendar){
        return dateFormat.format( calendar.getTime() );
    }

    /**
     * Formato de hora HH:mm:ss
     * @param calendar Calendario para ser formateado.
     * @return Calendario con formato HH:mm:ss
     */
    public String getFormatTime(Calendar calendar){
        return timeFormat.format( calendar.getTime() );
    }

    /**
     * Formato de fecha yyyy-MM-dd
     * @param calendar Calenario para darle formato
     * @return Fecha con formato yyyy-MM-dd
     */
    public String getFormatDateSimple( Calendar calendar ){
        // Builds a new formatter on every call. Like the others, it uses the device's default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format( calendar.getTime() );
    }
}
