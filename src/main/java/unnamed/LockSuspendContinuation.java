/*
 * A suspend-call continuation for zzgdh. On resume it keeps the result and re-enters zzgdh.zzh
 * with itself. The call then reads result, label and the saved mutex from this object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgdh;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

public final class LockSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final zzgdh owner;
    public Mutex mutex;

    public LockSuspendContinuation(zzgdh owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, while the lower bits keep the state number.
        this.label |= Integer.MIN_VALUE;
        return zzgdh.zzh(this.owner, this);
    }
}
