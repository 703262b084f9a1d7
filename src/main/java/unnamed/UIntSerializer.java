/*
 * kotlinx.serialization serializer for UIntValue that writes and reads the wrapped int through an
 * inline descriptor named kotlin.UInt, so a format sees a plain int wrapped in that inline type.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UIntSerializer implements KSerializer {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final InlineTypeDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        // Mirrors serialize: decodeInline with the same descriptor, then decodeInt, so the int
        // bits written there come back unchanged.
        return new UIntValue(decoder.decodeInline(serialDescriptor).decodeInt());
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        int data = ((UIntValue) obj).data;
        SerialDescriptor serialDescriptor = descriptor;
        encoder.encodeInline(serialDescriptor).encodeInt(data);
    }

    static {
        // Built in a static block that runs after INSTANCE is created; the constructor does not
        // use descriptor, so that order is harmless.
        descriptor = InlineDescriptorFactory.inlinePrimitive("kotlin.UInt", IntValueSerializer.INSTANCE);
    }
}
