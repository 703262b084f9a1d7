/*
 * Firebase ObjectEncoder for zzhj values, used through the single INSTANCE; its static initializer
 * builds field descriptors tagged 1 to 4.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzhj;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlKitVisionEncoder implements ObjectEncoder {
    public static final MlKitVisionEncoder INSTANCE = new MlKitVisionEncoder();

    static {
        // Each step annotates the previous descriptor with the zzah type and then moves to the
        // next tag, so the chain runs 1, 2, 3, 4 before finish is applied to the last one.
        Class<zzah> annotationType1 = zzah.class;
        Class<zzah> annotationType2 = zzah.class;
        Class<zzah> annotationType3 = zzah.class;
        Class<zzah> annotationType4 = zzah.class;
        zzah descriptor1 = EncoderSupport.tagOf(1);
        zzah descriptor2 = EncoderSupport.withTag(EncoderSupport.annotate(descriptor1, annotationType1, descriptor1), 2);
        zzah descriptor3 = EncoderSupport.withTag(EncoderSupport.annotate(descriptor2, annotationType2, descriptor2), 3);
        zzah descriptor4 = EncoderSupport.withTag(EncoderSupport.annotate(descriptor3, annotationType3, descriptor3), 4);
        EncoderSupport.finish(EncoderSupport.annotate(descriptor4, annotationType4, descriptor4));
    }

    @Override
    public final void encode(Object message, Object obj) {
        zzhj value = (zzhj) message;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj;
        throw null;
    }
}
