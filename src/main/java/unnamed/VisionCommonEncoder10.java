/*
 * Singleton ObjectEncoder for zzid values, created once in the static initializer. That
 * initializer also builds a chain of zzah descriptors for protobuf tags 1, 2 and 3 through
 * EncoderDescriptors.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzid;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder10 implements ObjectEncoder {

    public static final VisionCommonEncoder10 INSTANCE;

    static {
        VisionCommonEncoder10 instance = new VisionCommonEncoder10();
        INSTANCE = instance;

        // Field descriptors for protobuf tags 1 to 3
        Class<zzah> annotationType = zzah.class;
        Class<zzah> annotationType2 = zzah.class;
        Class<zzah> annotationType3 = zzah.class;
        zzah tag1 = EncoderDescriptors.protobufTag(1);
        // Each step feeds the previous zzah into withProperty, then into nextTag with the next
        // number, so the chain runs 1, 2, 3 before build.
        zzah tag2 = EncoderDescriptors.nextTag(EncoderDescriptors.withProperty(tag1, annotationType, tag1), 2);
        zzah tag3 = EncoderDescriptors.nextTag(EncoderDescriptors.withProperty(tag2, annotationType2, tag2), 3);
        EncoderDescriptors.build(EncoderDescriptors.withProperty(tag3, annotationType3, tag3));
    }

    @Override
    public final void encode(Object object, Object encoderContext) {
        // An object that is not a zzid fails this cast with ClassCastException.
        zzid value = (zzid) object;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
