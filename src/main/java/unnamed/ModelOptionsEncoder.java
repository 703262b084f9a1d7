/*
 * Firebase ObjectEncoder for zzme values, reached through the static instance. Its static block
 * creates tag 1, adds it as a field, and derives tag 2 from the result. It then registers the
 * two-field chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzme;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelOptionsEncoder implements ObjectEncoder {
    public static final ModelOptionsEncoder instance = new ModelOptionsEncoder();

    // Field descriptors for the proto tags 1 and 2.
    static {
        Class<zzbo> tagType1 = zzbo.class;
        Class<zzbo> tagType2 = zzbo.class;
        zzbo tag1 = EncoderOutlines.protoTag(1);
        zzbo tag2 = EncoderOutlines.nextProtoTag(EncoderOutlines.addField(tag1, tagType1, tag1), 2);
        EncoderOutlines.register(EncoderOutlines.addField(tag2, tagType2, tag2));
    }

    @Override
    public final void encode(Object obj, Object context) {
        zzme value = (zzme) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
