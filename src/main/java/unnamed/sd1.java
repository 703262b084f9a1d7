/*
 * Callback contract whose subclasses handle cancellation or a result object.
 */
package unnamed;

public abstract class sd1 {
    public abstract void onCancel();

    public abstract void onResult(Object obj);
}
