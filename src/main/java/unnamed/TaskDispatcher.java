/*
 * Gathers many small callbacks in one class. Each instance holds an integer kind and an untyped
 * target, and each interface method casts target to the type it needs. Only onComplete and the
 * one-argument zza branch on kind. The other methods rely on the constructor having paired them
 * with a matching target. Task outcomes are forwarded to a latch or a settable future, and the ad
 * callbacks queue a request, schedule a timed task and clear the loading flag m on the target.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads.zzagn;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.internal.ads.zzcdd;
import com.google.android.gms.internal.ads.zzcdr;
import com.google.android.gms.internal.ads.zzddi;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzfii;
import com.google.android.gms.internal.ads.zzfpp;
import com.google.android.gms.internal.ads.zzfqc;
import com.google.android.gms.internal.ads.zzfqj;
import com.google.android.gms.internal.ads.zzftq;
import com.google.android.gms.internal.ads.zzfuo;
import com.google.android.gms.internal.ads.zzfvd;
import com.google.android.gms.internal.ads.zzgcj;
import com.google.android.gms.internal.ads.zzgvc;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzjw;
import com.google.android.gms.internal.ads.zznj;
import com.google.android.gms.internal.ads.zzqj;
import com.google.android.gms.internal.ads.zzws;
import com.google.android.gms.internal.ads.zzyg;
import com.google.android.gms.internal.ads.zzyh;
import com.google.android.gms.internal.measurement.zzkk;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzui;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.android.gms.measurement.internal.zzgm;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

public final class TaskDispatcher implements OnCompleteListener, zzfii, zzdjm, zzhcv, zzgcj, zzgm, zzgvc, RemoteCall, AsyncCallable, zzyg {
    // Selects which callback behaviour this shared instance provides.
    public final int kind;
    /**
     * Each method casts this, so a target of the wrong type for the method being called fails with
     * ClassCastException.
     */
    public final Object target;

    /**
     * Fixes kind at 5, with the logger as target, which is the type that the no-argument zza casts
     * to.
     */
    public TaskDispatcher(zzjs dispatcher, zzic logger) {
        this.kind = 5;
        this.target = logger;
    }

    /**
     * Wraps the zzkk target and the completion source in a TaskResultCallback and hands it to the
     * client's service.
     */
    @Override
    public void accept(Object o, Object o2) {
        ((zzkt)((zzku)o).getService()).zzi(new TaskResultCallback((zzkk)target, (TaskCompletionSource)o2));
    }

    @Override
    public ListenableFuture call() {
        // Builds an async transform of zziToCall.b with a mode-3 LoadFunction, run on the target's
        // executor d, then adapts the result through Futures.from.
        zzui zziToCall = (zzui)target;
        zziToCall.getClass();
        AsyncFunction loadFuncFut = zzxa.zzc(new LoadFunction(zziToCall, 3));
        TaskExecutor executor = zziToCall.d;
        return Futures.from(FutureUtils.transformAsync(zziToCall.b, loadFuncFut, executor));
    }

    @Override
    public void onComplete(Task task) {
        // Kind 0 only releases the latch, whatever the outcome. Every other kind mirrors the task
        // into the future: cancellation cancels it without interrupting, success sets the result,
        // and failure sets the exception.
        switch (kind) {
            case 0:
                CountDownLatch latch = (CountDownLatch)target;
                latch.countDown();
                break;
            default:
                com.google.common.util.concurrent.b settableFuture = (TaskFuture)target;
                if (task.isCanceled()) {
                    settableFuture.cancel(false);
                } else if (task.isSuccessful()) {
                    settableFuture.k(task.getResult());
                } else {
                    Exception taskException = task.getException();
                    if (taskException != null) {
                        settableFuture.l(taskException);
                    } else {
                        // Reached only when a failed, non-cancelled task reports no exception.
                        Errors.illegalState();
                    }
                }
        }

    }

    @Override
    public void zza(Object o) {
        // Kind 1 passes zzcdd a zzcdr built from the zzcch target's two values. Any other kind
        // forwards the zzfpp target's two values to zzfqj.zzdM.
        switch (kind) {
            case 1:
                ((zzcdd)o).zzg(new zzcdr(((zzcch)target).zza(), ((zzcch)target).zzb()));
                break;
            default:
                ((zzfqj)o).zzdM((zzfqc)((zzfpp)target).zza(), ((zzfpp)target).zzb());
        }

    }

    @Override
    public void zzb(Object o) {
        TaskDispatcher self = this;
        boolean accept = false;
        if (o != null) {
            ((zzfvd)self.target).k.zza();
            zzdx adInfo = ((zzfvd)self.target).j(o);
            // Weight falls back to 0.0 and level to 2 when the info is not a zzddi. For example,
            // null info gives zzfuo(o, r, 0.0, 2).
            double weight = adInfo instanceof zzddi ? ((zzddi)adInfo).zzk() : 0.0;
            zzdx adInfo2 = ((zzfvd)self.target).j(o);
            int level = adInfo2 instanceof zzddi ? ((zzddi)adInfo2).zzl() : 2;
            zzfuo request = new zzfuo(o, ((zzfvd)self.target).r, weight, level);
            Queue pending = ((zzfvd)self.target).j;
            // The add happens under the queue's monitor, so it stays consistent with any other
            // access that synchronizes on the same queue.
            synchronized (pending) {
                pending.add(request);
            }
            zzdx adInfo3 = ((zzfvd)self.target).j(o);
            long time = ((zzfvd)self.target).r.currentTimeMillis();
            // The completion task is posted to zzs.zza only while flag p is set.
            if (((zzfvd)self.target).p.get()) {
                zzs.zza.post(new CompletionTask(19, ((zzfvd)self.target), adInfo3, false));
            }
            ((zzfvd)self.target).n.execute(new AdTimingTask(((zzfvd) self.target), time, adInfo3));
            // Whether f is set picks the AdTask variant run after the request's zzc() delay: 4 or
            // 3 when f is set, 0 otherwise. The zzI flag picks scheduler o over executor n.
            if (((zzfvd)self.target).f != null) {
                zzbix flag = zzbjg.zzI;
                if (((Boolean)zzba.zzc().zzd(flag)).booleanValue()) {
                    ((zzfvd)self.target).o.zzb(new AdTask(((zzfvd) self.target), 4), request.zzc(), TimeUnit.MILLISECONDS);
                } else {
                    ((zzfvd)self.target).n.schedule(new AdTask(((zzfvd) self.target), 3), request.zzc(), TimeUnit.MILLISECONDS);
                }
            } else {
                zzbix flag2 = zzbjg.zzI;
                if (((Boolean)zzba.zzc().zzd(flag2)).booleanValue()) {
                    ((zzfvd)self.target).o.zzb(new AdTask(((zzfvd) self.target), 0), request.zzc(), TimeUnit.MILLISECONDS);
                } else {
                    ((zzfvd)self.target).n.schedule(new AdTask(((zzfvd) self.target), 0), request.zzc(), TimeUnit.MILLISECONDS);
                }
            }
        }

        ((zzfvd)self.target).m.set(false);
        // With a result and f set, d is skipped. Otherwise d receives true when o is null and
        // false when it is not.
        if (o != null && ((zzfvd)self.target).f != null) {
            return;
        }

        ((zzfvd)self.target).d(o == null ? true : accept);
    }

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object zza_3() {
        int unusedFlag = zzjw.zzB;
        return (zznj)target;
    }

    @Override
    public CoroutineScope zza_4() {
        // Wraps the executor target in an ExecutorDispatcher and builds a CoroutineScope on it.
        return ScopeFactory.create(new ExecutorDispatcher(((ExecutorService)target)));
    }

    @Override
    public zzyh zza(zzqj input) {
        // The result depends only on the zzagn target, not on input.
        return new zzws((zzagn)target);
    }

    @Override
    public void zza(Throwable th) {
        ((zzfvd)target).m.set(false);

        // m is cleared before this check, so the flag resets even when a zzftq with code 0 ends in
        // an exception. Every other failure calls d(true).
        if (th instanceof zzftq && ((zzftq)th).zza() == 0) {
            throw null;
        }

        ((zzfvd)target).d(true);
    }

    @Override
    public boolean zza() {
        // Level 3 is Log.DEBUG, so this reports whether the logger's tag allows debug output.
        return Log.isLoggable(((zzic)target).zzaW().f(), 3);
    }
}
