/*
 * Subclass of BaseIntConfig that only forwards its int to the parent constructor.
 */
package unnamed;

public final class IntConfigTask extends BaseIntConfig {
    public IntConfigTask(int i) {
        super(i);
    }
}
