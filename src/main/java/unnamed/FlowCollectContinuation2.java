/*
 * Resumable state for MotionUtils.emitAll. When resumed, it records the result and re-enters
 * emitAll with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public FlowCollector collector;
    public ReceiveChannel channel;
    public ChannelIterator iterator;
    public boolean consume;

    public FlowCollectContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) throws Throwable {
        this.result = object;
        // Setting the sign bit of label tells the re-entered emitAll that it is resuming this
        // frame rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return MotionUtils.emitAll(null, null, false, this);
    }
}
