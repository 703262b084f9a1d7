/*
 * A zzhcg step for ByteWriter2 whose zza behaves according to mode. Mode 0 checks an incoming
 * zzggt and continues with the loader's zze future, and any other mode handles a Throwable. Both
 * continuations are chained with zzhcy.zzk on zzhdp.zza(), using a ByteWriteAction built with the
 * matching 0 or 1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgmg;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzhdp;
import com.google.common.util.concurrent.ListenableFuture;

public final class PipelineStep implements zzhcg {
    public final ByteWriter2 owner;
    public final int mode;

    public PipelineStep(ByteWriter2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final ListenableFuture zza(Object value) {
        ByteWriter2 byteWriter2 = owner;
        switch (mode) {
            case 0:
                zzggt stateMachine = (zzggt) value;
                // The tracker is told only about a non-null value, but the validator below still
                // receives null.
                if (stateMachine != null) {
                    byteWriter2.tracker.zzd(stateMachine.zzd());
                }

                // A rejected value logs event 20103 and throws zzgmg(1) instead of returning a
                // future.
                if (!byteWriter2.validator.zzb(stateMachine)) {
                    byteWriter2.eventLogger.zzb(20103);
                    throw new zzgmg(1);
                }

                ListenableFuture future = byteWriter2.loader.zze();
                ByteWriteAction action = new ByteWriteAction(byteWriter2, 0);
                return zzhcy.zzk(future, action, zzhdp.zza());
            default:
                Throwable throwable = (Throwable) value;
                // Without fallbackEnabled, the throwable is returned through zzhcy.zzc rather than
                // thrown.
                if (byteWriter2.fallbackEnabled) {
                    return zzhcy.zzk(byteWriter2.loader.zzf(), new ByteWriteAction(byteWriter2, 1), zzhdp.zza());
                } else {
                    return zzhcy.zzc(throwable);
                }
        }
    }
}
