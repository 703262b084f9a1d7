/*
 * Reports the outcome of one request under a shared lock, with zze handling success and zzf
 * handling failure with a message. Both measure elapsed milliseconds since the start time given at
 * construction and pass that with the request id to the tracker. They then update the tracker's
 * members and the request, and finally complete the callback with true or false.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzecu;
import com.google.android.gms.internal.ads.zzfqw;

public final class AdRequestCallback extends zzbsk {
    public final Object lock;
    public final String requestId;
    public final long startTimeMs;
    public final zzfqw request;
    public final zzcgo callback;
    public final zzecu tracker;

    public AdRequestCallback(long elapsedRealtime, zzcgo callback, zzecu tracker, zzfqw request, Object lock, String requestId) {
        this.lock = lock;
        this.requestId = requestId;
        this.startTimeMs = elapsedRealtime;
        this.request = request;
        this.callback = callback;
        this.tracker = tracker;
    }

    @Override
    public final void zze() {
        synchronized (this.lock) {
            // The duration is the current elapsed-realtime reading minus startTimeMs, cast to int;
            // for example 1500 minus 1000 gives 500. Success passes an empty message and true.
            this.tracker.b(this.requestId, (int) (zzt.zzk().elapsedRealtime() - this.startTimeMs), "", true);
            this.tracker.l.zzb(this.requestId);
            this.tracker.o.zzb(this.requestId);
            this.request.zzd(true);
            this.tracker.p.zzb(this.request.zzm());
            this.callback.zzc(Boolean.valueOf(true));
        }
    }

    @Override
    public final void zzf(String str) {
        synchronized (this.lock) {
            this.tracker.b(this.requestId, (int) (zzt.zzk().elapsedRealtime() - this.startTimeMs), str, false);
            this.tracker.l.zzc(this.requestId, "error");
            this.tracker.o.zzc(this.requestId, "error");
            // The failure message is stored on the request before it is marked false and its zzm
            // result is passed on.
            this.request.zzk(str);
            this.request.zzd(false);
            this.tracker.p.zzb(this.request.zzm());
            this.callback.zzc(Boolean.valueOf(false));
        }
    }
}
