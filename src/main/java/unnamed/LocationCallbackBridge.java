/*
 * Relays location updates: each result or availability change arriving through the zzaz callbacks
 * is wrapped in its own new notifier and handed to the ListenerHolder, which runs that notifier
 * against the listener it holds.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzaz;

public final class LocationCallbackBridge extends zzaz {
    /**
     * The only state, set once and shared by both callbacks.
     */
    public final ListenerHolder listenerHolder;

    @Override
    public final void zzd(LocationResult locationResult) {
        LocationResultNotifier notifier = new LocationResultNotifier(locationResult);
        this.listenerHolder.notifyListener(notifier);
    }

    @Override
    public final void zze(LocationAvailability locationAvailability) {
        LocationAvailabilityNotifier notifier = new LocationAvailabilityNotifier(locationAvailability);
        this.listenerHolder.notifyListener(notifier);
    }

    public LocationCallbackBridge(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }
}
