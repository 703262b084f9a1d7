/*
 * Abstract base that only requires subclasses to supply a Delegate through getDelegate.
 */
package unnamed;

public abstract class DelegateHolder {
    public abstract Delegate getDelegate();
}
