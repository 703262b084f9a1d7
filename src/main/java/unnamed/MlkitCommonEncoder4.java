package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzok;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless encoder shared through INSTANCE. The static block runs once, when the class is first
 * initialized.
 */
public final class MlkitCommonEncoder4 implements ObjectEncoder {
    public static final MlkitCommonEncoder4 INSTANCE = new MlkitCommonEncoder4();

    static {
        // Builds the field descriptions for tags 1 and 2; the results are not kept.
        Class<zzbo> firstAnnotationType = zzbo.class;
        Class<zzbo> secondAnnotationType = zzbo.class;
        zzbo firstTag = EncoderHelpers.commonTag(1);
        // The first field is passed into the call that creates tag 2, so the tag 1 field is
        // handled before tag 2 exists.
        zzbo secondTag = EncoderHelpers.buildThenCommonTag(EncoderHelpers.commonField(firstTag, firstAnnotationType, firstTag), 2);
        EncoderHelpers.build(EncoderHelpers.commonField(secondTag, secondAnnotationType, secondTag));
    }

    @Override
    public final void encode(Object value, Object target) {
        zzok info = (zzok) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
