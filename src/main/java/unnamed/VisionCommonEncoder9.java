/*
 * Singleton ObjectEncoder whose static block builds and registers a chain of field descriptors
 * when the class loads. encode receives the value and the encoder context as plain Objects.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzhf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder9 implements ObjectEncoder {
    /**
     * Created before the static block below runs, because static initializers execute in textual
     * order.
     */
    public static final VisionCommonEncoder9 instance = new VisionCommonEncoder9();

    static {
        // All four class handles are zzah.class, and each one is passed to a single link step.
        Class<zzah> classField0 = zzah.class;

        Class<zzah> classField1 = zzah.class;

        Class<zzah> classField2 = zzah.class;

        Class<zzah> classField3 = zzah.class;

        // Starts at descriptor 1, and each chain step adds the next number (2, 3 and 4), with each
        // link call taking the current descriptor twice plus a class handle; only the final result
        // is passed to register.
        zzah field0 = DescriptorBuilder.createLeaf(1);
        zzah publicEnumTransformer0 = DescriptorBuilder.link(field0, classField0, field0);
        zzah tag0 = DescriptorBuilder.chain(publicEnumTransformer0, 2);
        zzah publicEnumTransformer1 = DescriptorBuilder.link(tag0, classField1, tag0);
        zzah tag1 = DescriptorBuilder.chain(publicEnumTransformer1, 3);
        zzah publicEnumTransformer2 = DescriptorBuilder.link(tag1, classField2, tag1);
        zzah tag2 = DescriptorBuilder.chain(publicEnumTransformer2, 4);
        zzah publicEnumTransformer3 = DescriptorBuilder.link(tag2, classField3, tag2);

        DescriptorBuilder.register(publicEnumTransformer3);
    }

    @Override
    public final void encode(Object o, Object o2) {
        // Callers must pass a zzhf and an ObjectEncoderContext; other types fail these casts with
        // ClassCastException.
        zzhf input2 = (zzhf)o;
        ObjectEncoderContext input3 = (ObjectEncoderContext)o2;
        throw null;
    }
}
