/*
 * Serves as one async step whose behaviour is picked by kind, reading its three untyped
 * constructor slots as different types in each case. Kind 0 either passes the input through or
 * chains a new task on the target holder. Every other kind hands the stored function and executor
 * to a sequencer's zzb.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class DispatchFunction implements AsyncFunction {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DispatchFunction(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final ListenableFuture apply(Object object) {
        ListenableFuture future;
        switch (this.kind) {
            case 0:
                zzui store = (zzui) this.first;
                FutureHolder current = (FutureHolder) this.second;
                FutureHolder target = (FutureHolder) this.third;
                // When both holders yield equal keys, the input is returned as a completed future
                // and no task is scheduled. Otherwise the target is chained with a TaskRunnable
                // built from the store and target, also passing the store's d field.
                if (FutureUtils.keyOf(current).equals(FutureUtils.keyOf(target))) {
                    future = FutureUtils.immediate(object);
                } else {
                    future = FutureCombiner.chain(target, zzxa.zzc(new TaskRunnable(1, store, target)), store.d);
                    // Waits for any current holder of the store's lock before returning
                    synchronized (store.h) {
                    }
                }
                return future;
            case 1:
                return ((AsyncUpdater) this.first).sequencer.zzb((AsyncFunction) this.second, (Executor) this.third, null);
            default:
                // Any kind besides 0 and 1 lands here, so the input must be null or a Void or the
                // cast throws.
                Void unused = (Void) object;
                return ((ChainedOwner) this.first).updater.sequencer.zzb((AsyncFunction) this.second, (Executor) this.third, null);
        }
    }
}
