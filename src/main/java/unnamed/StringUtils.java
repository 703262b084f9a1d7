package unnamed;

import com.seldatia.minegocioplus.util.ValidarInput;

/**
 * util.ValidarInput as the helper classes use it.
 */
public final class StringUtils {

    /**
     * Null, empty and blank text all count as empty.
     */
    public static boolean isEmpty(String text) {
        return ValidarInput.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !ValidarInput.isEmpty(text);
    }

    /**
     * True when Double.parseDouble accepts the text.
     */
    public static boolean isNumeric(String text) {
        return ValidarInput.isNumberParse(text);
    }
}
