/*
 * kotlinx.serialization serializer that writes a UShortValue as an inline kotlin.UShort wrapping a
 * short. serialize encodes the data field through encodeInline, and deserialize decodes a short
 * the same way and wraps it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UShortSerializer implements KSerializer {
    public static final UShortSerializer INSTANCE = new UShortSerializer();

    /**
     * A single descriptor serves getDescriptor, serialize and deserialize, so encoding and
     * decoding agree on the inline name and inner short serializer.
     */
    public static final InlineSerialDescriptor descriptor = InlineDescriptorFactory.create("kotlin.UShort", ShortPrimitiveSerializer.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        short value;
        value = decoder.decodeInline(descriptor).decodeShort();
        return new UShortValue(value);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        short value;
        // Any other object type fails here with ClassCastException.
        value = ((UShortValue) obj).data;
        encoder.encodeInline(descriptor).encodeShort(value);
    }
}
