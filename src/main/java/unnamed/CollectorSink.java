/*
 * Flow collector that stores the value it receives in a shared ObjectHolder and then stops
 * collection by throwing FlowAbortException.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorSink implements FlowCollector {

    public final int kind;
    public final ObjectHolder holder;

    public CollectorSink(ObjectHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Both kind values behave the same.
        switch (this.kind) {
            case 0:
                this.holder.value = obj;
                // emit never returns normally. The value is written before the throw, so code that
                // catches the exception can read it from holder, and the exception carries this
                // collector.
                throw new FlowAbortException(this);
            default:
                this.holder.value = obj;
                throw new FlowAbortException(this);
        }
    }
}
