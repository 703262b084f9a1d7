/*
 * Resumes a suspended SessionChannel.call. It stores the incoming result, flags label and calls
 * SessionChannel.call again with itself. If the call suspends again, the suspension marker is
 * returned unchanged; any other value is wrapped in a SuccessState.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendedCallContinuation extends ContinuationImpl {

    public Object result;
    public final SessionChannel owner;
    // Bit 31 marks the call as resumed
    public int label;

    public SuspendedCallContinuation(SessionChannel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspendResult(Object result) {
        this.result = result;
        this.label |= 0x80000000;

        Object returnValue = SessionChannel.call(owner, this);
        if (returnValue == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return returnValue;
        }
        return new SuccessState(returnValue);
    }
}
