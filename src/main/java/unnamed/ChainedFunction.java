/*
 * Runs one asynchronous step chosen by mode. Either branch first sets "ls" to true in the
 * request's zzm bundle, then uses zzhcy.zzj to chain a StreamToFutureConverter over a future from
 * zzejg. Mode 0 takes the zzejg from a zzefj owner and calls zza. Any other mode takes it from a
 * zzegd owner and calls zzd.
 */
package unnamed;

import android.os.BaseBundle;

import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzefj;
import com.google.android.gms.internal.ads.zzegd;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

public final class ChainedFunction implements zzhcg {
   public final Object owner;
   public final zzcbv request;
   public final int index;
   /**
    * Selects the branch in zza: 0 uses the zzefj path and converter flag 0, and any other value
    * uses the zzegd path and flag 1.
    */
   public final int mode;

     @Override
    public final ListenableFuture zza(Object input) {
        switch (mode) {
            case 0:
                zzefj owner = (zzefj)this.owner;
                zzehp result = (zzehp)input;
                zzcbv request1 = this.request;
                int index1 = this.index;
                BaseBundle extras = request1.zzm;
                // A null zzm bundle only skips the "ls" flag; the chained call still runs with the
                // same request.
                if (extras != null) {
                    extras.putBoolean("ls", true);
                }

                return zzhcy.zzj(((zzejg)owner.d.zzb()).zza(request1, index1), new StreamToFutureConverter(request1, 0), owner.b);

            default:
                zzegd owner1 = (zzegd) this.owner;
                Throwable th = (Throwable) input;
                zzcbv request = this.request;

                BaseBundle bundle = request.zzm;
                if (bundle != null) {
                    bundle.putBoolean("ls", true);
                }

                // In this branch the input is a Throwable, so the request is issued again with the
                // stored index.
                return zzhcy.zzj(((zzejg) owner1.e.zzb()).zzd(request, index), new StreamToFutureConverter(request, 1), owner1.b);
        }
    }

   public ChainedFunction(final Object owner, final zzcbv request, final int index, final int mode) {
       this.mode = mode;
      this.owner = owner;
      this.request = request;
      this.index = index;
   }
}
