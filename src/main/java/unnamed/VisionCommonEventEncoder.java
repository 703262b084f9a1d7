/*
 * Provides one shared Firebase ObjectEncoder for zzfx events. Its static block chains
 * EncoderDescriptors calls to define three fields numbered 1 to 3, each annotated with the zzah
 * class, and then builds the descriptor, following the same pattern as the common encoder's four
 * zzbo fields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzfx;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEventEncoder implements ObjectEncoder {
    public static final VisionCommonEventEncoder INSTANCE = new VisionCommonEventEncoder();

    // Builds the field descriptors of the encoded event.
    static {
        Class<zzah> fieldType = zzah.class;
        Class<zzah> fieldType2 = zzah.class;
        Class<zzah> fieldType3 = zzah.class;
        // Each step annotates the previous field with zzah and derives the next field from it, so
        // the fields are built in order 1, 2, 3.
        zzah first = EncoderDescriptors.visionField(1);
        zzah second = EncoderDescriptors.nextVisionField(EncoderDescriptors.annotateVision(first, fieldType, first), 2);
        zzah third = EncoderDescriptors.nextVisionField(EncoderDescriptors.annotateVision(second, fieldType2, second), 3);
        EncoderDescriptors.buildDescriptor(EncoderDescriptors.annotateVision(third, fieldType3, third));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object context) {
        // value must be a zzfx and context an ObjectEncoderContext, or these casts throw
        // ClassCastException.
        zzfx event = (zzfx) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
