package unnamed;

/**
 * The state codes of MiscUtils (1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE) as positions from 0.
 */
public final class OrdinalHelper {

    public static int ordinalOf(int code) {
        return code - 1;
    }
}
