/*
 * Coroutine continuation for a suspending call on ForegroundHandler. Resuming it stores the result
 * and calls dispatch again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumableContinuation extends ContinuationImpl {
    public int state;
    public String name;
    public SessionDataSource stage;
    public Object result;
    public final ForegroundHandler owner;

    public ResumableContinuation(ForegroundHandler foregroundHandler, Continuation continuation) {
        super(continuation);
        this.owner = foregroundHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of state marks this call to dispatch as a resume rather than a
        // fresh start.
        this.state |= Integer.MIN_VALUE;
        return this.owner.dispatch(null, null, this);
    }
}
