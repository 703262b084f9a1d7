/*
 * Runs a traced update step over a snapshot. The constructor wires two zzvm providers onto
 * BackgroundExecutor.INSTANCE and registers one ChainedAsyncFunction in the lock-guarded functions
 * list. zzb wraps the caller's function and opens a trace span named after config. Inside the span
 * it takes a future from snapshotProvider and submits a ResumeController and an UpdateTask through
 * the same sequencer, in that order. The wrapped result is attached to the span, and the span is
 * closed on both the success and the failure path.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zztp;
import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzuv;
import com.google.android.gms.internal.measurement.zzuy;
import com.google.android.gms.internal.measurement.zzvm;
import com.google.android.gms.internal.measurement.zzwb;
import com.google.android.gms.internal.measurement.zzwi;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.android.gms.internal.measurement.zzxd;
import com.google.android.gms.internal.measurement.zzxh;
import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class AsyncUpdater {
    public final zzvm snapshotProvider;
    public final FutureHolder context;
    public final zzuv config;
    public final String name;
    public final zzvm valueProvider;

    public final NumberFormats sequencer;

    public final zzwb tracer;
    /**
     * Monitor for functions; zza appends only while holding it, so any code that walks the list
     * should hold it too.
     */
    public final Object lock = new Object();

    /**
     * Raw list of AsyncFunction entries; the constructor adds the first one.
     */
    public List functions = new ArrayList();

    public AsyncUpdater(zzuv config, FutureHolder propertyT) {
        // Casting this to zztp requires every concrete subclass to implement zztp, otherwise
        // construction fails with ClassCastException.
        snapshotProvider = new zzvm(new PauseController(20, (zztp) this),
                        BackgroundExecutor.INSTANCE);
        this.config = config;
        this.context = propertyT;
        // Read once from config and reused as the span label in zzb.
        this.name = config.zzc();
        // The same kind of cast: config must also implement zzui.
        this.valueProvider = new zzvm(new TaskDispatcher(9, (zzui) config), BackgroundExecutor.INSTANCE);
        this.sequencer = new NumberFormats(0, (byte) 0);
        this.tracer = zzwb.zzb();
        zza(new ChainedAsyncFunction(5, (zztp) this));
    }

    public final void zza(AsyncFunction kAsyncTransformFunction) {
        synchronized (lock){
            functions.add(kAsyncTransformFunction);
        }
    }

    public final ListenableFuture zzb(Function function, Executor executor) {
        AsyncFunction transformFunction = zzxa.zzc(new ChainedAsyncFunction(4, function));
        TimeSource ticker = zzxh.zza();
        ArgumentChecks.checkNotNull(ticker, "ticker");
        ticker.read();
        String str = "Update " + name;
        zzxd permission = zzxd.I_HAVE_PERMISSION_TO_USE_RESTRICTED_APIS;
        // With a name of "prefs" the span is labelled "Update prefs".
        zzwi span = tracer.zza(str, permission);
        ListenableFuture result;
        try {
            ListenableFuture future = snapshotProvider.zza();
            // Submitted before the UpdateTask, on the same sequencer and executor, so that order
            // is kept.
            sequencer.submit(new ResumeController(17, future), BackgroundExecutor.INSTANCE);
            ListenableFuture transform =
                            sequencer.submit(zzxa.zzb(new UpdateTask(this, future, transformFunction, executor, 6)), BackgroundExecutor.INSTANCE);
            // Hands the derived transform and its source future to vm0.propagateCancellation.
            vm0.propagateCancellation(transform, future);
            vm0.d(context);
            result = zzuy.zza(transform);
            span.zza(result);
        } catch (Throwable e) {
            try {
                span.close();
            } catch (Throwable e2) {
                e.addSuppressed(e2);
            }
            throw e;
        }
        span.close();
        return result;
    }
}
