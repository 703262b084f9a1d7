package unnamed;

/**
 * The kind of value a preference holds.
 */

public enum PreferenceValueType {
    /**
     * Indicates a boolean value.
     */
    BOOLEAN,
    /**
     * Indicates a float value.
     */
    FLOAT,
    /**
     * Indicates an integer value.
     */
    INTEGER,
    /**
     * Indicates a long value.
     */
    LONG,
    /**
     * Indicates a string value.
     */
    STRING,
    /**
     * Indicates a stringset value.
     */
    STRING_SET,
    /**
     * Indicates a double value.
     */
    DOUBLE,
    /**
     * Indicates a bytes value.
     */
    BYTES,
    /**
     * Indicates that value field is not set.
     */
    VALUE_NOT_SET
}
