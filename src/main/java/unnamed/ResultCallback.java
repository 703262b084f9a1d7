/*
 * Continues an asynchronous chain by turning one result into the next ListenableFuture, with kind
 * choosing the step.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzggr;
import com.google.android.gms.internal.ads.zzgnz;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

public final class ResultCallback implements zzhcg {
    public final int kind;
    public final OwnerHolder owner;

    @Override
    public final ListenableFuture zza(Object result) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Boolean: false logs event 1003 and returns
                // RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID through zzhcy.zza, true returns
                // owner.refresh(0).
                if (!((Boolean) result).booleanValue()) {
                    this.owner.eventLogger.zzb(1003);
                    return zzhcy.zza(ProgramUpdateResult.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
                }
                return this.owner.refresh(0);
            default:
                zzggr entry = (zzggr) result;
                zzgnz store = this.owner.programStore;
                // Other kinds expect a zzggr; zzj() of 2 picks the two-argument store call, 3 the
                // three-argument one, any other value the assertion path.
                if (entry.zzj() == 2) {
                    return store.zzd(entry.zza(), entry.zzb().zzA());
                }
                if (entry.zzj() == 3) {
                    return store.zzc(entry.zza(), entry.zzc().zzA(), entry.zzb().zzA());
                }
                DbResultAdapter.throwAssertion("Unreachable");
                return null;
        }
    }

    public ResultCallback(OwnerHolder owner, int i) {
        this.kind = i;
        this.owner = owner;
    }
}
