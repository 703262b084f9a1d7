/*
 * Holds a zero constant and initializes InsetsWrapper.DEFAULT when the class loads.
 */
package unnamed;

public abstract class Constants2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        InsetsWrapper.DEFAULT.initialize();
    }
}
