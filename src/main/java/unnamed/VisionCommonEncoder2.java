/*
 * Provides a shared ObjectEncoder instance for zzft values from ML Kit vision common. When the
 * class loads, it chains three vision tags numbered 1 to 3 through DescriptorBuilder, wrapping
 * each as a zzah property that seeds the next number, and completes the third property.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzft;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder2 implements ObjectEncoder {

    public static final VisionCommonEncoder2 INSTANCE = new VisionCommonEncoder2();

    @Override
    public final void encode(Object input, Object contextObject) {
        zzft value = (zzft) input;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }

    static {
        // Uses the vision helpers and the vision common zzah type rather than the scanner ones,
        // though the steps keep the same order: tag, property, next tag, ending in
        // completeProperty.
        Class<zzah> cls = zzah.class;
        zzah tag1 = DescriptorBuilder.visionTag(1);
        zzah tag2 = DescriptorBuilder.nextVisionTag(DescriptorBuilder.visionProperty(tag1, cls, tag1), 2);
        zzah tag3 = DescriptorBuilder.nextVisionTag(DescriptorBuilder.visionProperty(tag2, cls, tag2), 3);
        DescriptorBuilder.completeProperty(DescriptorBuilder.visionProperty(tag3, cls, tag3));
    }
}
