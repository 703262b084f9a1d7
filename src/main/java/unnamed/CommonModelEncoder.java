/*
 * Exposes one shared stateless encoder whose static initializer builds a descriptor with
 * properties numbered 1 and 2, in that order.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzll;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CommonModelEncoder implements ObjectEncoder {

    /**
     * The single instance holds no state, so it can be reused by every caller.
     */
    public static final CommonModelEncoder INSTANCE = new CommonModelEncoder();

    static {
        // Property 2 is derived from the result of attaching property 1, so these calls must stay
        // in this order.
        zzbo firstProperty = DescriptorBuilder.property(1);
        zzbo secondProperty = DescriptorBuilder.nextProperty(DescriptorBuilder.withProperty(firstProperty, zzbo.class, firstProperty), 2);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(secondProperty, zzbo.class, secondProperty));
    }

    // Encoding is not supported by this encoder.
    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        // Arguments of other types fail here with ClassCastException before the throw.
        zzll model = (zzll) obj;
        ObjectEncoderContext objectEncoderContext1 = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
