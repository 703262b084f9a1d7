/*
 * Sends session events through the Google data transport library: log asks the provider for a
 * TransportFactory, gets a transport named FIREBASE_APPQUALITY_SESSION with JSON encoding, and
 * sends the event on it.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLoggerInterface;
import com.google.firebase.sessions.SessionEvent;

public final class TransportSessionLogger implements EventGDTLoggerInterface {
    public final Provider transportFactoryProvider;

    public TransportSessionLogger(Provider transportFactoryProvider) {
        this.transportFactoryProvider = transportFactoryProvider;
    }

    @Override
    public void log(SessionEvent event) {
        // The provider is asked on every call rather than once, so the factory is only resolved
        // when an event is actually logged.
        Object object = this.transportFactoryProvider.get();

        TransportFactory transportFactory = (TransportFactory) object;

        // A new CursorRowParser built around this logger is passed as the transformer that turns
        // each SessionEvent into bytes.
        Transport transport =
                transportFactory.getTransport(
                        "FIREBASE_APPQUALITY_SESSION",
                        SessionEvent.class,
                        Encoding.of("json"),
                        new CursorRowParser(this)
                );

        // Each event is sent at default priority, with no product data.
        transport.send(Event.ofData(event));
    }
}
