/*
 * Singleton Firebase object encoder for one vision event type. Its static block chains two
 * numbered field descriptors through EncoderDescriptors.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzjb;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionEventEncoder implements ObjectEncoder {
    public static final VisionEventEncoder instance = new VisionEventEncoder();

    static {
        zzah tag1 = EncoderDescriptors.visionTag(1);
        // Tag 2 is derived from the property built on tag 1, so this order is required.
        zzah tag2 = EncoderDescriptors.nextVisionTag(EncoderDescriptors.visionProperty(tag1, zzah.class, tag1), 2);
        EncoderDescriptors.build(EncoderDescriptors.visionProperty(tag2, zzah.class, tag2));
    }

    @Override
    public final void encode(Object event, Object encoderContext) {
        zzjb visionEvent = (zzjb) event;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
