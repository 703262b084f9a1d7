/*
 * Holds one shared LookupFactory, built with 14 when the class loads.
 */
package unnamed;

public abstract class Defaults2 {
    public static final LookupFactory PRIMARY_LOOKUP;

    static {
        PRIMARY_LOOKUP = new LookupFactory(14);

        int i = Version.CURRENT;
    }
}
