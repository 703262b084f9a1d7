/*
 * Runnable whose constructor picks one of two jobs, reusing the same Object fields with different
 * types. Kind 0 sends a "precacheComplete" event map with source, cached source and duration to a
 * zzcjs listener. Kind 1 measures how long a signal took since startTime, logs it when a flag is
 * on, and, if two other flags allow, stores it in a Bundle under the key "sig" plus the signal's
 * id.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzblj;
import com.google.android.gms.internal.ads.zzcjs;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdl;
import com.google.android.gms.internal.ads.zzgvb;

import java.util.HashMap;

public final class SignalTask2 implements Runnable {
    /**
     * Set only by the constructors: 0 for the listener form, 1 for the collector form. run casts
     * the other fields according to it.
     */
    public final int kind;
    /**
     * The source String for kind 0; for kind 1 the zzfdl collector, used only as the lock around
     * Bundle writes.
     */
    public final Object payload;
    public final Object secondary;
    /**
     * Kind 0 reports it verbatim as totalDuration. Kind 1 subtracts it from
     * zzt.zzk().elapsedRealtime(), so it must come from that same clock.
     */
    public final long startTime;
    public final Object sink;

    public SignalTask2(zzfdl collector, long startTime, zzfdi signalSource, Bundle bundle) {
        this.kind = 1;
        this.payload = collector;
        this.startTime = startTime;
        this.secondary = signalSource;
        this.sink = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Every map value is a String; the duration is converted with Long.toString.
                HashMap hashMap = new HashMap();
                hashMap.put("event", "precacheComplete");
                hashMap.put("src", (String) this.payload);
                hashMap.put("cachedSrc", (String) this.secondary);
                hashMap.put("totalDuration", Long.toString(this.startTime));
                ((zzcjs) this.sink).a(hashMap);
                return;
            default:
                // Read once, so the logged and the stored elapsed values are identical.
                long now = zzt.zzk().elapsedRealtime();
                long start = this.startTime;
                Bundle bundle = (Bundle) this.sink;
                zzfdi signalSource = (zzfdi) this.secondary;
                // Logging is controlled by its own flag, independent of the two that govern the
                // Bundle write.
                if (((Boolean) zzblj.zza.zze()).booleanValue()) {
                    String signalName = zzgvb.zza(signalSource.getClass().getCanonicalName());
                    String valueOf = String.valueOf(signalName);
                    long elapsed = now - start;
                    String valueOf2 = String.valueOf(elapsed);
                    // The fixed 25 is the combined length of "Signal runtime (ms) : " (22) and " =
                    // " (3); the two String.valueOf lengths cover the name and the elapsed digits.
                    StringBuilder sb = new StringBuilder(valueOf.length() + 25 + valueOf2.length());
                    SharedUtils.appendThreeStrings(sb, "Signal runtime (ms) : ", valueOf, " = ");
                    sb.append(elapsed);
                    zze.zza(sb.toString());
                }
                zzbix flag = zzbjg.zzcS;
                // Recording needs both zzcS and zzcY to be on; with either off, run returns after
                // the optional log.
                if (((Boolean) zzba.zzc().zzd(flag)).booleanValue()) {
                    zzbix flag2 = zzbjg.zzcY;
                    if (!((Boolean) zzba.zzc().zzd(flag2)).booleanValue()) {
                        return;
                    }
                    // Bundle is not synchronized itself; holding the collector's monitor
                    // serializes this put with any other code that locks the same object.
                    synchronized (this.payload) {
                        int signalId = signalSource.zzb();
                        // A signal whose zzb() returns 7 is stored as "sig7" with now - start as a
                        // long.
                        bundle.putLong("sig" + signalId, now - start);
                    }
                    return;
                }
                return;
        }
    }

    public SignalTask2(zzcjs listener, String str, String str2, long startTime) {
        this.kind = 0;
        this.payload = str;
        this.secondary = str2;
        this.startTime = startTime;
        this.sink = listener;
    }
}
