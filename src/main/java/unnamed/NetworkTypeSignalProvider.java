/*
 * Reports the device's network transport as ad signals: zzb writes the cached NetworkCapabilities
 * under "ntc" and a numeric type under "nt", while zza runs a ConnectionCloser task on the
 * supplied executor. The capabilities field is read only under this object's lock, and zzc and zzd
 * do nothing.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.view.View;

import com.google.android.gms.internal.ads.zzggg;
import com.google.android.gms.internal.ads.zzgqe;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class NetworkTypeSignalProvider implements zzgqe, zzggg {

   public final Context context;

   public final ExecutorService executor;

   public NetworkCapabilities networkCapabilities = null;

   public NetworkTypeSignalProvider(Context context, ExecutorService executor) {
      this.context = context;
      this.executor = executor;
   }

   @Override
   public final ListenableFuture zza() {
      return zzhcy.zze(new ConnectionCloser(18, this), this.executor);
   }

   @Override
   public final void zzb(Map map) {
      NetworkCapabilities networkCapabilities;
      synchronized (this) {
         networkCapabilities = this.networkCapabilities;
      }
      map.put("ntc", networkCapabilities);
      long networkType;
      synchronized (this) {
         // Priority order: VPN transport gives 2, else Wi-Fi 1, else cellular 0. No capabilities,
         // or none of these transports, gives -1, so a VPN running over Wi-Fi still reports 2.
         if (this.networkCapabilities == null) {
            networkType = -1L;
         } else if (this.networkCapabilities.hasTransport(4)) {
            networkType = 2L;
         } else if (this.networkCapabilities.hasTransport(1)) {
            networkType = 1L;
         } else if (this.networkCapabilities.hasTransport(0)) {
            networkType = 0L;
         } else {
            networkType = -1L;
         }
      }
      map.put("nt", networkType);
   }

   @Override
   public final void zzc(Map map, Context context, View view) {
   }

   @Override
   public final void zzd(Map map) {
   }
}
