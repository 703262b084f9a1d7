/*
 * Kotlin function-reference object standing for ChannelSegments.createSegment, kept as a single
 * INSTANCE and invoked with a segment id and the previous segment.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class SegmentCreatorFunction extends FunctionReference implements Function2 {
    public static final SegmentCreatorFunction INSTANCE = new SegmentCreatorFunction(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        long longValue = ((Number) p0).longValue();
        BufferSegment segment = (BufferSegment) p1;
        BufferSegment sentinel = ChannelSegments.SENTINEL_SEGMENT;
        // Builds the new segment from the id as a long, the previous segment, that segment's
        // channel and 0. A null channel throws NullPointerException through requireNonNull.
        return new BufferSegment(longValue, segment, Objects.requireNonNull(segment.channel), 0);
    }

    public SegmentCreatorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
