/*
 * Firebase ObjectEncoder for zzlk values, shared through the single static instance. The static
 * block builds the descriptor chain for four fields. It creates a tag, adds it as a field, and
 * passes the result on to the next tag number, then registers only the finished chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzlk;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelInfoEncoder3 implements ObjectEncoder {
    public static final ModelInfoEncoder3 instance = new ModelInfoEncoder3();

    // Field descriptors for the proto tags 1 to 4.
    static {
        Class<zzbo> tagType1 = zzbo.class;
        Class<zzbo> tagType2 = zzbo.class;
        Class<zzbo> tagType3 = zzbo.class;
        Class<zzbo> tagType4 = zzbo.class;
        zzbo tag1 = EncoderOutlines.protoTag(1);
        // The output of one addField step is the input for the next number, so tags come out as 1,
        // 2, 3, 4 in sequence.
        zzbo tag2 = EncoderOutlines.nextProtoTag(EncoderOutlines.addField(tag1, tagType1, tag1), 2);
        zzbo tag3 = EncoderOutlines.nextProtoTag(EncoderOutlines.addField(tag2, tagType2, tag2), 3);
        zzbo tag4 = EncoderOutlines.nextProtoTag(EncoderOutlines.addField(tag3, tagType3, tag3), 4);
        EncoderOutlines.register(EncoderOutlines.addField(tag4, tagType4, tag4));
    }

    @Override
    public final void encode(Object obj, Object context) {
        zzlk value = (zzlk) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
