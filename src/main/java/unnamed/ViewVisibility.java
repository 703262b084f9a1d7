/*
 * Four visibility constants, declared HIDING, HIDDEN, SHOWING, SHOWN, so their ordinals run 0 to 3
 * in that order.
 */
package unnamed;

public enum ViewVisibility {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN
}
