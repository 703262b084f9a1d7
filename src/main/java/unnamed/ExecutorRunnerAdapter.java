/*
 * Adapts an Executor to zzaco: execute hands each runnable straight to the executor, and zza
 * passes that same executor to the held zzdu.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaco;
import com.google.android.gms.internal.ads.zzdu;

import java.util.concurrent.Executor;

public final class ExecutorRunnerAdapter implements zzaco {
    public final Executor executor;
    public final zzdu delegate;

    public ExecutorRunnerAdapter(Executor executor, zzdu zzduVar) {
        this.executor = executor;
        this.delegate = zzduVar;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Runs on whatever thread policy the wrapped executor has.
        this.executor.execute(runnable);
    }

    @Override
    public final void zza() {
        this.delegate.zza(this.executor);
    }
}
