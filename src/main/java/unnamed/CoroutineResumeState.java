package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineResumeState extends SuspendFrame {

    public ObjectHolder outerState;

    public CollectorSink owner;

    public Object result;

    public int label;

    public CoroutineResumeState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeBody(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return FlowOperations.collect(null, this);
    }
}
