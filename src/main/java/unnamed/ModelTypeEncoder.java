/*
 * Firebase ObjectEncoder for zzcq values, shared through INSTANCE. Its static block builds field
 * descriptors tagged 1 to 4 through ProtoFieldHelper, each one chained from the previous
 * descriptor.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzcq;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelTypeEncoder implements ObjectEncoder {
    public static final ModelTypeEncoder INSTANCE = new ModelTypeEncoder();

    // Field properties tagged 1 to 4
    static {
        Class<zzbo> firstType = zzbo.class;
        Class<zzbo> secondType = zzbo.class;
        Class<zzbo> thirdType = zzbo.class;
        Class<zzbo> fourthType = zzbo.class;
        // Every withProperty result is passed to nextTag for the following number, so tags 1, 2, 3
        // and 4 are built strictly in order before end closes the chain.
        zzbo firstTag = ProtoFieldHelper.tag(1);
        zzbo secondTag = ProtoFieldHelper.nextTag(ProtoFieldHelper.withProperty(firstTag, firstType, firstTag), 2);
        zzbo thirdTag = ProtoFieldHelper.nextTag(ProtoFieldHelper.withProperty(secondTag, secondType, secondTag), 3);
        zzbo fourthTag = ProtoFieldHelper.nextTag(ProtoFieldHelper.withProperty(thirdTag, thirdType, thirdTag), 4);
        ProtoFieldHelper.end(ProtoFieldHelper.withProperty(fourthTag, fourthType, fourthTag));
    }

    @Override
    public final void encode(Object model, Object ctx) {
        zzcq model2 = (zzcq) model;
        ObjectEncoderContext ctx2 = (ObjectEncoderContext) ctx;
        throw null;
    }
}
