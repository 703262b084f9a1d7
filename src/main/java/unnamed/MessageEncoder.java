/*
 * Encodes zzig values as a Firebase ObjectEncoder, reached through the shared INSTANCE. Class
 * initialisation threads a zzah field descriptor through ProtoFieldHelper for tags 1, 2 and 3 in
 * order, each step taking the previous step's result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzig;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MessageEncoder implements ObjectEncoder {
    public static final MessageEncoder INSTANCE = new MessageEncoder();

    // Builds the field descriptors for tags 1 to 3; the results are not kept.
    static {
        Class<zzah> firstType = zzah.class;
        Class<zzah> secondType = zzah.class;
        Class<zzah> thirdType = zzah.class;
        zzah firstTag = ProtoFieldHelper.createTag(1);
        // The order matters: each chainTag call builds on the property added to the previous tag.
        zzah secondTag = ProtoFieldHelper.chainTag(ProtoFieldHelper.addProperty(firstTag, firstType, firstTag), 2);
        zzah thirdTag = ProtoFieldHelper.chainTag(ProtoFieldHelper.addProperty(secondTag, secondType, secondTag), 3);
        ProtoFieldHelper.build(ProtoFieldHelper.addProperty(thirdTag, thirdType, thirdTag));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // Both casts throw ClassCastException when the caller passes any other types.
        zzig item = (zzig) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
