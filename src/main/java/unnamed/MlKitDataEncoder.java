/*
 * Holds a single shared ObjectEncoder instance whose static block builds a protobuf field
 * descriptor through EncodingUtils. The tags are created in order 1, 2, 4, 5, 6, and each is
 * annotated before the next is derived from it.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.firebase.encoders.ObjectEncoder;

public final class MlKitDataEncoder implements ObjectEncoder {
    public static final MlKitDataEncoder INSTANCE = new MlKitDataEncoder();

    static {
        // Each step passes the previous tag through annotate and then nextProtobufTag. Tag 3 is
        // never created, so field numbers jump from 2 to 4.
        zzbo tag1 = EncodingUtils.protobufTag(1);
        zzbo tag2 = EncodingUtils.nextProtobufTag(EncodingUtils.annotate(tag1, zzbo.class, tag1), 2);
        zzbo tag4 = EncodingUtils.nextProtobufTag(EncodingUtils.annotate(tag2, zzbo.class, tag2), 4);
        zzbo tag5 = EncodingUtils.nextProtobufTag(EncodingUtils.annotate(tag4, zzbo.class, tag4), 5);
        zzbo tag6 = EncodingUtils.nextProtobufTag(EncodingUtils.annotate(tag5, zzbo.class, tag5), 6);
        EncodingUtils.buildDescriptor(EncodingUtils.annotate(tag6, zzbo.class, tag6));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw null;
    }
}
