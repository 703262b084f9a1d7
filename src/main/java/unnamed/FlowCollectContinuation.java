/*
 * Holds the state of a suspended flow collection. When resumed through b, it stores the value,
 * sets the sign bit of label and calls flow.collect again with a null collector and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends cx {

    public int label;
    public Object result;
    public NumberFormats pending;
    public final NumberFormats flow;
    public CollectState state;
    public FlowCollector collector;
    public FlowCollectContinuation(NumberFormats flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
