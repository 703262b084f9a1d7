/*
 * On its first broadcast, calls initialize on every FirebaseAppInput in the instances map while
 * holding FirebaseAppInput.lock, then unregisters itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class StopReceiver extends BroadcastReceiver {
    public static final AtomicReference receiverRef = new AtomicReference();

    public final Context context;

    public StopReceiver(Context context) {
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseAppInput.lock) {
            for (FirebaseAppInput store : (Iterable<FirebaseAppInput>) (CollectionCast) FirebaseAppInput.instances.values()) {
                store.initialize();
            }
        }
        // Unregisters through the context given at construction rather than the one passed to
        // onReceive, so this must be the context that registered the receiver.
        this.context.unregisterReceiver(this);
    }
}
