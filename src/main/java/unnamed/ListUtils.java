package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

    /**
     * A new list with the same elements, so changing one leaves the other as it was; null stays
     * null.
     */
    public static ArrayList copy(List list) {
        return list == null ? null : new ArrayList<>(list);
    }
}
