package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzmj;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlkitCommonEncoder2 implements ObjectEncoder {
    public static final MlkitCommonEncoder2 INSTANCE = new MlkitCommonEncoder2();

    static {
        Class<zzbo> type = zzbo.class;
        zzbo tag = FieldDescriptors.newTag(1);
        // The built descriptor is not stored anywhere.
        FieldDescriptors.build(FieldDescriptors.withAnnotation(tag, type, tag));
    }

    // Encoding is not supported; this always throws.
    @Override
    public final void encode(Object obj, Object obj2) {
        zzmj message = (zzmj) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Raises NullPointerException; arguments of the wrong type fail earlier with
        // ClassCastException from the casts.
        throw null;
    }
}
