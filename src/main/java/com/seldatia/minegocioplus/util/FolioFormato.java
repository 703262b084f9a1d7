package com.seldatia.minegocioplus.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class FolioFormato {

    private static FolioFormato formato;
    private final DecimalFormat showFormat;

    /**
     * Lazy singleton without synchronization.
     */
    public static FolioFormato getInstance(){
        if(formato == null){
            formato = new FolioFormato();
        }
        return formato;
    }

    private FolioFormato(){
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        // Pads to at least five digits and never truncates: 42 gives "00042", 1234567 stays
        // "1234567".
        showFormat = new DecimalFormat("00000", symbols);
    }

    /**
     * Formato de folio para mostrar, con al menos cinco dígitos.
     * @param numFolio número de folio para ser formateado.
     * @return Valor numérico representativo del folio de forma visual.
     */
    public String formatoShow(long numFolio){
        return showFormat.format(numFolio);
    }
}
