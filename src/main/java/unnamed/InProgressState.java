/*
 * Marker state that only prints itself as IN_PROGRESS.
 */
package unnamed;

public final class InProgressState extends AbstractCollection2 {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
