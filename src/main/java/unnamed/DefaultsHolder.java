/*
 * Holds DEFAULT_LEVEL, set to 0 in a static block that also gets a Logger named after the class.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class DefaultsHolder {
    public static final int DEFAULT_LEVEL;

    static {
        Logger.getLogger(DefaultsHolder.class.getName());
        DEFAULT_LEVEL = 0;
    }
}
