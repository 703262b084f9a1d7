/*
 * Delayed task built on ud0 with a time value. When run, it resumes the captured continuation with
 * the unit value through resumeUndispatched, passing target. Its text form is ud0's text followed
 * by the continuation.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class sd0 extends ud0 {
    public final CancellableContinuation continuation;
    public final ResumableTarget target;

    public sd0(ResumableTarget resumableTarget, long time, CancellableContinuation cancellableContinuation) {
        super(time);
        this.target = resumableTarget;
        this.continuation = cancellableContinuation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Resuming undispatched runs the continuation on the calling thread instead of posting it
        // to the dispatcher.
        this.continuation.resumeUndispatched(this.target, KotlinUnit.INSTANCE);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(this.continuation);
        return sb.toString();
    }
}
