/*
 * A PriceAdjustment whose first constructor argument is always the empty string.
 */
package unnamed;

public final class EmptyNamedValue extends PriceAdjustment {

    public EmptyNamedValue(double d, boolean flag) {
        super("", d, flag);
    }
}
