/*
 * Three option levels; declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum CipherOptions {
    DEFAULT,
    VERY_LOW,
    HIGHEST,
}
