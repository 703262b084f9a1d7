package com.seldatia.minegocioplus.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number format that does not follow the numeric format setting: no grouping, '.' as decimal
 * separator and at most two decimals, so the text can be typed back and read with
 * Double.parseDouble.
 */
public class SimpleNumeroFormato {

    private static SimpleNumeroFormato formato;
    /**
     * Read directly by unnamed.NumberFormats as its inputFormat.
     */
    public final DecimalFormat simpleFormat;

    /**
     * Lazy singleton without synchronization.
     */
    public static SimpleNumeroFormato getInstance(){
        if(formato == null){
            formato = new SimpleNumeroFormato();
        }
        return formato;
    }

    private SimpleNumeroFormato(){
        // 1234567.891 gives "1234567.89", 10.0 gives "10" and 0.5 gives "0.5".
        simpleFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
    }

    /**
     * Formato para editar o guardar como texto.
     * @param numero número para dar formato.
     * @return Valor con máximo dos decimales, sin separador de miles.
     */
    public String formato(double numero){
        return simpleFormat.format(numero);
    }

    /**
     * Redondea a dos decimales, 3.14159 da 3.14.
     * @param numero número para redondear.
     * @return Valor redondeado como lo muestra formato.
     */
    public double getDoubleFormat(double numero){
        return Double.parseDouble(simpleFormat.format(numero));
    }
}
