/*
 * Singleton Firebase ObjectEncoder for zzhu values. Its static initializer creates a field tag
 * numbered 1 with EncoderFieldHelper, attaches it to the zzah class and builds a descriptor from
 * the result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzhu;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder8 implements ObjectEncoder {

    public static final VisionCommonEncoder8 INSTANCE = new VisionCommonEncoder8();

    static {
        Class cls = zzah.class;
        zzah tag = EncoderFieldHelper.createTag(1);
        EncoderFieldHelper.buildDescriptor(EncoderFieldHelper.withAnnotation(tag, cls, tag));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzhu value = (zzhu) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
