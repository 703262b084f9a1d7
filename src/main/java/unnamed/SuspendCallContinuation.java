/*
 * Continuation used when a suspended zzgdh.zzn call resumes: it keeps the owner and slots for
 * saved state, then re-enters zzn with itself.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgdh;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends cx {
    public final zzgdh owner;
    public ContinuationState savedState;
    public long savedLong;
    public int resumeFlags;
    public Object result;

    public SuspendCallContinuation(zzgdh owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the resumed result, flags the resume and re-enters the suspend call.
    @Override
    public final Object b(Object result) {
        this.result = result;
        // ORs in Integer.MIN_VALUE, setting the top bit and keeping the other flag bits.
        resumeFlags |= Integer.MIN_VALUE;
        return zzgdh.zzn(owner, this);
    }
}
