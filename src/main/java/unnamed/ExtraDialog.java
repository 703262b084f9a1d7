/*
 * TypedBase subclass whose constructor only forwards its integer to TypedBase.
 */
package unnamed;

public final class ExtraDialog extends TypedBase {
    public ExtraDialog(int i) {
        super(i);
    }
}
