/*
 * Forwards an ad callback to the owner's listener, wrapping the ad in a zzbnn that is cached on
 * the owner.
 */
package unnamed;

import com.google.android.gms.ads.formats.zze;
import com.google.android.gms.internal.ads.zzbnm;
import com.google.android.gms.internal.ads.zzbnn;
import com.google.android.gms.internal.ads.zzbny;
import com.google.android.gms.internal.ads.zzbos;

public final class RewardedListenerProxy extends zzbny {
   public final zzbos owner;
   public RewardedListenerProxy(zzbos owner) { this.owner = owner; }
   @Override
   public final void zze(zzbnm ad)
   {
      zze listener = owner.a;
      zzbnn wrapper = null;
      // Create the wrapper only once per owner
      synchronized(owner)
      {
         // Once a wrapper exists, later calls reuse it and the ad passed to them is not wrapped.
         wrapper = owner.c;
         if(wrapper == null)
         {
            wrapper = new zzbnn(ad);
            owner.c = wrapper;
         }
      }
      // The listener is called after the lock is released.
      listener.zzb(wrapper);
   }
}
