/*
 * Firebase object encoder for zzib values, kept as one shared INSTANCE. Its static block chains
 * five field descriptors with tags 1 to 5 through DescriptorBuilder, each built from the one
 * before, and passes the last to DescriptorBuilder.finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzib;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder6 implements ObjectEncoder {

    public static final VisionCommonEncoder6 INSTANCE;

    static {
        VisionCommonEncoder6 visionCommonEncoder6 = new VisionCommonEncoder6();
        INSTANCE = visionCommonEncoder6;
        Class<zzah> cls = zzah.class;
        zzah field1 = DescriptorBuilder.visionTag(1);
        // Each step wraps the previous descriptor with the zzah class in visionField, then
        // visionNextTag numbers the next one, so the line order fixes the tag order.
        zzah field2 = DescriptorBuilder.visionNextTag(DescriptorBuilder.visionField(field1, cls, field1), 2);
        zzah field3 = DescriptorBuilder.visionNextTag(DescriptorBuilder.visionField(field2, cls, field2), 3);
        zzah field4 = DescriptorBuilder.visionNextTag(DescriptorBuilder.visionField(field3, cls, field3), 4);
        zzah field5 = DescriptorBuilder.visionNextTag(DescriptorBuilder.visionField(field4, cls, field4), 5);
        // Adding a sixth field means another visionNextTag step, built from field5, before this
        // finish call.
        DescriptorBuilder.finish(DescriptorBuilder.visionField(field5, cls, field5));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzib zzib = (zzib) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
