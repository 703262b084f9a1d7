/*
 * Holds one Delegate reference, fixed at construction.
 */
package unnamed;

public final class ValueHolder2 {
    public final Delegate mDelegate;

    public ValueHolder2(Delegate delegate) {
        this.mDelegate = delegate;
    }
}
