/*
 * Runnable that defers one event to the listener of an EventForwarder's dispatcher. The
 * constructor captures the forwarder, a Pair, a zzxf, a zzxk and an index. On run, index 0 calls
 * zzaj, and any other index calls zzak. Both calls receive the same arguments.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.internal.ads.zznq;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxo;

public final class PairDispatchRunnable implements Runnable {
    public final int index;
    public final zzxk callback;
    public final EventForwarder owner;
    /**
     * The pair must hold an Integer first and a zzxo second. A null first value would throw when
     * it is unboxed.
     */
    public final Pair pair;
    public final zzxf request;

    public PairDispatchRunnable(EventForwarder eventForwarder, Pair pair, zzxf zzxfVar, zzxk zzxkVar, int i) {
        this.index = i;
        this.owner = eventForwarder;
        this.pair = pair;
        this.request = zzxfVar;
        this.callback = zzxkVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        zzxk zzxkVar = this.callback;
        zzxf zzxfVar = this.request;
        EventForwarder eventForwarder = this.owner;
        Pair pair = this.pair;
        // Only 0 is checked explicitly; every other index takes the default branch.
        switch (i) {
            case 0:
                int intValue = ((Integer) pair.first).intValue();
                zzxo zzxoVar = (zzxo) pair.second;
                ((zznq) eventForwarder.dispatcher.listener).zzaj(intValue, zzxoVar, zzxfVar, zzxkVar);
                return;
            default:
                int intValue2 = ((Integer) pair.first).intValue();
                zzxo zzxoVar2 = (zzxo) pair.second;
                ((zznq) eventForwarder.dispatcher.listener).zzak(intValue2, zzxoVar2, zzxfVar, zzxkVar);
                return;
        }
    }
}
