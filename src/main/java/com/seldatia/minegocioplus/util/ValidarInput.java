package com.seldatia.minegocioplus.util;

/**
 * Input checks for the text typed in the forms.
 */
public class ValidarInput {

    /**
     * Null, empty and blank text all count as empty, so "  " is empty too.
     */
    public static boolean isEmpty(String texto){
        return texto == null || texto.trim().isEmpty();
    }

    /**
     * True when Double.parseDouble accepts the text, so callers can parse it right after. Null,
     * empty and "12,5" are not numbers.
     */
    public static boolean isNumberParse(String texto){
        try {
            Double.parseDouble(texto);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
