/*
 * Runs one of three deferred actions, picked by the kind that each constructor fixes: calling
 * getEnterTransitionCallback on one of two fragments, sending a lifecycle event to a registry at
 * most once, or queuing a ReferenceFetchTask on a measurement client. The target, source and done
 * fields mean different things for each kind, so run casts them back to the types its constructor
 * stored.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object source;
    /**
     * For kind 1, done is a run-once guard. For kinds 0 and 2 it is a flag the caller supplies.
     */
    public boolean done;

    public DeferredTask(androidx.lifecycle.a registry, LifecycleEvent event) {
        this.kind = 1;
        // A null event is rejected when the task is built, not later when it runs on another
        // thread or loop.
        Objects.requireNonNull(event);
        this.target = registry;
        this.source = event;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Fragment fragment = ((androidx.fragment.app.w) target).c;
                Fragment fragment2 = ((androidx.fragment.app.w) source).c;
                boolean useSecond = done;
                TransitionBackend backend = TransitionHelper.platform;
                // done chooses which fragment is asked: true picks the second state's fragment,
                // false the first.
                if (useSecond) {
                    fragment2.getEnterTransitionCallback();
                    return;
                } else {
                    fragment.getEnterTransitionCallback();
                    return;
                }
            case 1:
                if (!done) {
                    ((androidx.lifecycle.a) target).e((LifecycleEvent) source);
                    // done is set after dispatch, so running the same task a second time sends
                    // nothing.
                    done = true;
                    break;
                } else {
                    return;
                }
            // Only kind 2 reaches this branch. It builds params with j(false) and hands the
            // reference, those params and the stored flag to a new ReferenceFetchTask, which goes
            // to the client's h.
            default:
                zznl client = ((zzlj) source).a.zzt();
                AtomicReference atomicReference = (AtomicReference) target;
                boolean flag = done;
                client.zzg();
                client.a();
                zzr params = client.j(false);
                client.h(new ReferenceFetchTask(client, atomicReference, params, flag));
                return;
        }
    }


    public DeferredTask(zzlj host, AtomicReference atomicReference, boolean done) {
        this.kind = 2;
        this.target = atomicReference;
        this.done = done;
        this.source = host;
    }

    public DeferredTask(androidx.fragment.app.w firstState, androidx.fragment.app.w secondState, boolean done, ImpressionArgs impressionArgs) {
        this.kind = 0;
        this.target = firstState;
        this.source = secondState;
        this.done = done;
    }
}
