/*
 * Runnable that holds an action code and a target, and when run makes the calls on that target
 * that the code selects. Codes 0, 3 and 4, and any other value, each make one call. Code 1 tries
 * two optional callbacks in turn. Code 2 sends the current time and some target values to target.q
 * when it is set.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzce;
import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzfvd;

public final class AdTask implements Runnable {
    public final int action;
    public final zzfvd target;

    public AdTask(zzfvd target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        zzfvd target = this.target;
        // Values outside 0 to 4 go to the default branch, so an unknown code still calls
        // target.q() instead of doing nothing.
        switch (action) {
            case 0:
                target.p();
                return;
            case 1:
                // Each callback is null-checked and wrapped on its own, so a missing or failing
                // first callback does not stop the second. A RemoteException is logged and does
                // not reach the caller.
                zzcb zzh = target.h;
                if (zzh != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        zzh.zzf((zzfp) target.e.get());
                    } catch (RemoteException e) {
                        int ignored = zze.zza;
                        zzo.zzi("Failed to call onAdsExhausted");
                    }
                }
                zzce zzi = target.i;
                if (zzi != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        zzi.zzf(target.l);
                    } catch (RemoteException e2) {
                        int ignored = zze.zza;
                        zzo.zzi("Failed to call onAdsExhausted");
                    }
                }
                return;
            case 2:
                // When target.q is null, nothing is read or sent. The clock in target.r is read
                // only when there is a receiver.
                if (!(target.q == null)) {
                    long currentTimeMillis = target.r.currentTimeMillis();
                    int m = target.m();
                    String g = target.g();
                    target.q.zzj(currentTimeMillis, target.s, m, g);
                    return;
                }
                return;
            case 3:
            case 4:
                target.e();
                return;
            default:
                target.q();
                return;
        }
    }
}
