/*
 * Receives a batch result from a service call, logs how many batches it holds, stores it in a
 * shared AtomicReference and wakes every thread waiting on that reference's monitor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgg;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzoq;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives upload batches from the service and hands them to the thread waiting on the reference.
 */
public final class SgtmBatchCallback extends zzgg {
    public final AtomicReference<zzoq> batchesRef;
    public final zznl service;

    public SgtmBatchCallback(zznl service, AtomicReference<zzoq> atomicReference) {
        this.service = service;
        this.batchesRef = atomicReference;
    }

    @Override
    public void zze(zzoq batches) {
        AtomicReference<zzoq> ref = this.batchesRef;
        // notifyAll is legal only while this monitor is held, and because set happens inside the
        // same block, any waiter it wakes sees the new batches.
        synchronized (ref) {
            this.service.a.zzaW().zzk().zzb("[sgtm] Got upload batches from service. count", batches.zza.size());
            ref.set(batches);
            ref.notifyAll();
        }
    }
}
