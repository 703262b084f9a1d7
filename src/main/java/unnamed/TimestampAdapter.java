/*
 * Passes ValueSupplier.context, Timestamp.class, the name, the label and 0 up to FirestoreAdapter.
 */
package unnamed;

import com.google.firebase.Timestamp;

public abstract class TimestampAdapter extends FirestoreAdapter {
    public TimestampAdapter(String name, String label) {
        super(ValueSupplier.context, Timestamp.class, name, label, 0);
    }
}
