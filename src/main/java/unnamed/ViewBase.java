/*
 * Abstract subclass of AppUtils with only an empty no-argument constructor.
 */
package unnamed;

public abstract class ViewBase extends AppUtils {
    public ViewBase() {
    }
}
