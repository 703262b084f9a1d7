/*
 * Closes the EventStore supplied by the component's eventStoreProvider; close() assumes this
 * object is an EventStoreComponent, otherwise the cast throws.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseableEventStore implements Closeable {
    @Override
    public final void close() throws IOException {
        ((EventStore) ((EventStoreComponent) this).eventStoreProvider.get()).close();
    }
}
