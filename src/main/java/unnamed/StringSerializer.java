/*
 * Singleton kotlinx KSerializer that writes and reads a value as a plain string, described by a
 * primitive STRING descriptor named kotlin.String.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializer implements KSerializer {

    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKind.STRING);

    @Override
    public final Object deserialize(Decoder decoder) {
        // getClass serves as a null check: a null decoder throws NullPointerException before
        // anything is decoded.
        decoder.getClass();
        return decoder.decodeString();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        String str = (String) obj;
        // Both checks come before encoding, so a null encoder or value writes nothing.
        encoder.getClass();
        str.getClass();
        encoder.encodeString(str);
    }
}
