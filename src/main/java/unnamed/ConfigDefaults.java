package unnamed;

/**
 * Exposes DefaultConfig.STANDARD as the default.
 */
public abstract class ConfigDefaults {
    public static final DefaultConfig DEFAULT = DefaultConfig.STANDARD;

    static {
        // Reading the field makes sure ConfigConstants is initialised.
        int value = ConfigConstants.VALUE;
    }
}
