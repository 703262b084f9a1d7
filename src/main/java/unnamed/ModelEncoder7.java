/*
 * Provides a singleton Firebase ObjectEncoder for zzkc values. Its static initializer chains four
 * zzbo-typed field tags, numbered 1 to 4, through EncoderFields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzkc;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder7 implements ObjectEncoder {
    public static final ModelEncoder7 INSTANCE = new ModelEncoder7();

    static {
        Class<zzbo> type1 = zzbo.class;
        Class<zzbo> type2 = zzbo.class;
        Class<zzbo> type3 = zzbo.class;
        Class<zzbo> type4 = zzbo.class;
        // Each step annotates the previous tag with its type and starts the next number, so the
        // tags run 1, 2, 3, 4 before finish seals the fourth.
        zzbo tag1 = EncoderFields.newTag(1);
        zzbo tag2 = EncoderFields.nextTag(EncoderFields.annotate(tag1, type1, tag1), 2);
        zzbo tag3 = EncoderFields.nextTag(EncoderFields.annotate(tag2, type2, tag2), 3);
        zzbo tag4 = EncoderFields.nextTag(EncoderFields.annotate(tag3, type3, tag3), 4);
        EncoderFields.finish(EncoderFields.annotate(tag4, type4, tag4));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The casts come first, so a non-null argument of another type fails with
        // ClassCastException.
        zzkc event = (zzkc)value;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        throw null;
    }
}
