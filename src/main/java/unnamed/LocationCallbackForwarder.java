/*
 * Relays each location delivered through zzd to the listener in the ListenerHolder, wrapped in a
 * LocationNotifier; synchronized, so deliveries are handed over one at a time.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.zzbc;

public final class LocationCallbackForwarder extends zzbc {
   
   public final ListenerHolder listenerHolder;

   public LocationCallbackForwarder(ListenerHolder listenerHolder) {
      this.listenerHolder = listenerHolder;
   }

   @Override
   public final synchronized void zzd(Location location) {
      this.listenerHolder.notifyListener(new LocationNotifier(location));
   }
}
