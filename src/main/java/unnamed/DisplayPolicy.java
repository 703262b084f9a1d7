/*
 * Four data-free constants whose ordinals run from ALWAYS at 0 to NEVER at 3.
 */
package unnamed;

public enum DisplayPolicy {

    ALWAYS, UNKNOWN, MAYBE, NEVER;

    DisplayPolicy() {
    }
}
