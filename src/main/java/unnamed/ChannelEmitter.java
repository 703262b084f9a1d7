/*
 * Adapts a coroutine producer scope into a flow collector. Each emitted value is sent into the
 * scope's channel, and emit suspends while the send does.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelEmitter implements FlowCollector {
    public final SendChannel channel;

    public ChannelEmitter(ProducerScope producerScope) {
        this.channel = producerScope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object value = this.channel.send(obj, continuation);
        // The suspension marker is passed back so the caller suspends. Otherwise the send has
        // finished and emit returns Unit.
        return value == CoroutineState.COROUTINE_SUSPENDED ? value : KotlinUnit.INSTANCE;
    }
}
