/*
 * Singleton Firebase ObjectEncoder for zzho values. Its static block builds field descriptors with
 * proto tags 1 and 2 through EncoderFields, each added as a zzah property.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzho;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder implements ObjectEncoder {
    public static final VisionCommonEncoder INSTANCE = new VisionCommonEncoder();

    /**
     * Both arguments are cast first, so a value other than a zzho, or a context other than an
     * ObjectEncoderContext, fails with ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) {
        zzho zzho = (zzho) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        Class<zzah> cls = zzah.class;
        Class<zzah> cls2 = zzah.class;
        zzah tag1 = EncoderFields.protoTag(1);
        // The second field is tagged onto the result of adding the first, so these calls depend on
        // their order.
        zzah tag2 = EncoderFields.buildAndTag(EncoderFields.addProperty(tag1, cls, tag1), 2);
        EncoderFields.build(EncoderFields.addProperty(tag2, cls2, tag2));
    }
}
