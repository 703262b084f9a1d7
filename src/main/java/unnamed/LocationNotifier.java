/*
 * Delivers one fixed Location to a location listener when the listener holder calls
 * notifyListener. The location is captured at construction and reused for each notification.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationNotifier implements ListenerHolder.Notifier<LocationListener> {
    public final Location location;

    public LocationNotifier(Location location) {
        this.location = location;
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(LocationListener locationListener) {
        locationListener.onLocationChanged(this.location);
    }

    /**
     * Nothing happens when notification fails: the location is neither retried nor reported.
     */
    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
