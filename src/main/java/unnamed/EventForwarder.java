/*
 * Receives load events tagged with a period id and reposts each one as a task on
 * handler.eventHandler. Every callback first resolves its id through getEventParameters and drops
 * the event when that returns null, so only a null id or an id matching an entry in holder.c is
 * forwarded. The leading int argument of each callback is not used.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.ads.zzuo;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxo;
import com.google.android.gms.internal.ads.zzxz;

import java.io.IOException;

public final class EventForwarder implements zzxz, zzuo {
    public final HostHandler handler;
    public final com.google.android.gms.internal.ads.f2 holder;

    public EventForwarder(HostHandler hostHandler, com.google.android.gms.internal.ads.f2 sourceHolder) {
        this.handler = hostHandler;
        this.holder = sourceHolder;
    }

    // Returns null when the given period id matches none of the holder's active periods
    public final Pair getEventParameters(zzxo periodId) {
        zzxo resolvedId = null;
        // For a null id the pair carries holder.d and a null id. Otherwise entries are matched on
        // zzd, and the first match yields a new id built by periodId.zza from holder.b paired with
        // periodId.zza; the scan stops there.
        if (periodId != null) {
            int i = 0;
            while (true) {
                com.google.android.gms.internal.ads.f2 sourceHolder = this.holder;
                if (i >= sourceHolder.c.size()) {
                    break;
                }
                if (((zzxo) sourceHolder.c.get(i)).zzd == periodId.zzd) {
                    int ignored = com.google.android.gms.internal.ads.g2.j;
                    resolvedId = periodId.zza(Pair.create(sourceHolder.b, periodId.zza));
                    break;
                }
                i++;
            }
            if (resolvedId == null) {
                return null;
            }
        }
        return Pair.create(this.holder.d, resolvedId);
    }

    @Override
    public final void zzai(int i, zzxo periodId, final zzxf loadInfo, final zzxk loadData, final int count) {
        final Pair parameters = getEventParameters(periodId);
        // A null result means the id matched no entry, so the event is dropped rather than posted.
        if (parameters != null) {
            ((zzea) this.handler.eventHandler).zzm(new LoadEventTask(this, parameters, loadInfo, loadData, count));
        }
    }

    @Override
    public final void zzaj(int i, zzxo periodId, final zzxf loadInfo, final zzxk loadData) {
        // zzaj and zzak post the same task class and differ only in the final flag, which is 0
        // here and 1 in zzak.
        final Pair parameters = getEventParameters(periodId);
        if (parameters != null) {
            ((zzea) this.handler.eventHandler).zzm(new LoadResultTask(this, parameters, loadInfo, loadData, 0));
        }
    }

    @Override
    public final void zzak(int i, zzxo periodId, final zzxf loadInfo, final zzxk loadData) {
        final Pair parameters = getEventParameters(periodId);
        if (parameters != null) {
            ((zzea) this.handler.eventHandler).zzm(new LoadResultTask(this, parameters, loadInfo, loadData, 1));
        }
    }

    @Override
    public final void zzal(int i, zzxo periodId, final zzxf loadInfo, final zzxk loadData, final IOException iOException, final boolean z) {
        final Pair parameters = getEventParameters(periodId);
        if (parameters != null) {
            ((zzea) this.handler.eventHandler).zzm(new LoadErrorTask(this, parameters, loadInfo, loadData, iOException, z));
        }
    }

    @Override
    public final void zzam(int i, zzxo periodId, final zzxk loadData) {
        // Posts only loadData, with the fixed arguments 6 and false, and no load info.
        final Pair parameters = getEventParameters(periodId);
        if (parameters != null) {
            ((zzea) this.handler.eventHandler).zzm(new SwitchTask(this, parameters, loadData, 6, false));
        }
    }
}
