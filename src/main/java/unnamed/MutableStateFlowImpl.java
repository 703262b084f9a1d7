/*
 * A counter-style StateFlow over TimelineQueue's ring buffer. getValue reads the newest buffered
 * element as an int, and incrementBy emits that value plus delta, both while holding the instance
 * lock.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public final class MutableStateFlowImpl extends TimelineQueue implements StateFlow {

    public final Object getValue() {
        synchronized (this) {
            Object[] buffer = this.buffer;
            // The index reduces to headIndex() + bufferSize - 1 masked by length - 1, so the
            // buffer length must be a power of two. For example, head 5, size 4 and length 8 give
            // 0.
            return ((Number)buffer[(int)(this.baseIndex + (int) (this.headIndex() + this.bufferSize - this.baseIndex) - 1) & buffer.length - 1]).intValue();
        }
    }

    public final void incrementBy(int delta) {
        synchronized (this) {
            Object[] buffer = this.buffer;
            tryEmit(((Number)buffer[(int)(this.baseIndex + (int) (this.headIndex() + this.bufferSize - this.baseIndex) - 1) & buffer.length - 1]).intValue() + delta);
        }
    }
}
