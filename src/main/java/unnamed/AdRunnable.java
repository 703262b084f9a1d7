/*
 * Runnable that passes zzfmy.zzd(code, null, null) to zzdJ on holder.d.zze(), with code 6 when
 * mode is 0 and code 4 for every other mode.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeux;
import com.google.android.gms.internal.ads.zzfmy;

public final class AdRunnable implements Runnable {
   public final int mode;
   public final zzeux holder;

   public AdRunnable(zzeux holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         this.holder.d.zze().zzdJ(zzfmy.zzd(6, null, null));
         return;
      default:
         this.holder.d.zze().zzdJ(zzfmy.zzd(4, null, null));
      }
   }
}
