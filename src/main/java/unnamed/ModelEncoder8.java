/*
 * Firebase ObjectEncoder for zzcv values, shared through INSTANCE. Its static block builds field
 * descriptors tagged 1, 2 and 3 through ProtoFieldHelper, each one chained from the previous
 * descriptor.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzcv;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder8 implements ObjectEncoder {
    public static final ModelEncoder8 INSTANCE = new ModelEncoder8();

    // Field properties tagged 1 to 3
    static {
        Class<zzbo> firstType = zzbo.class;
        Class<zzbo> secondType = zzbo.class;
        Class<zzbo> thirdType = zzbo.class;
        // Each withProperty result feeds nextTag, so the descriptors are built in tag order 1, 2,
        // 3 and the chain is closed by end.
        zzbo firstTag = ProtoFieldHelper.tag(1);
        zzbo secondTag = ProtoFieldHelper.nextTag(ProtoFieldHelper.withProperty(firstTag, firstType, firstTag), 2);
        zzbo thirdTag = ProtoFieldHelper.nextTag(ProtoFieldHelper.withProperty(secondTag, secondType, secondTag), 3);
        ProtoFieldHelper.end(ProtoFieldHelper.withProperty(thirdTag, thirdType, thirdTag));
    }

    @Override
    public final void encode(Object model, Object ctx) {
        zzcv model2 = (zzcv) model;
        ObjectEncoderContext ctx2 = (ObjectEncoderContext) ctx;
        throw null;
    }
}
