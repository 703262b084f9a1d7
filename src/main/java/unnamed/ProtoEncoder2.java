/*
 * A singleton Firebase ObjectEncoder for zzph values. Its static initializer builds descriptors
 * through DescriptorHelper for field numbers 1 to 6, each step describing the previous tag with
 * the zzbo class before asking for the next number, and the last one is passed to finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzph;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoEncoder2 implements ObjectEncoder {
    /**
     * Holds no state, so the one shared instance serves all callers.
     */
    public static final ProtoEncoder2 INSTANCE = new ProtoEncoder2();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) {
        zzph zzph = (zzph) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }

    static {
        Class<zzbo> cls = zzbo.class;
        Class<zzbo> cls2 = zzbo.class;
        Class<zzbo> cls3 = zzbo.class;
        Class<zzbo> cls4 = zzbo.class;
        Class<zzbo> cls5 = zzbo.class;
        Class<zzbo> cls6 = zzbo.class;
        zzbo tag1 = DescriptorHelper.firstTag(1);
        // Each nextTag takes the result of describe on the prior tag, so the calls must run in
        // this 1 to 6 order.
        zzbo tag2 = DescriptorHelper.nextTag(DescriptorHelper.describe(tag1, cls, tag1), 2);
        zzbo tag3 = DescriptorHelper.nextTag(DescriptorHelper.describe(tag2, cls2, tag2), 3);
        zzbo tag4 = DescriptorHelper.nextTag(DescriptorHelper.describe(tag3, cls3, tag3), 4);
        zzbo tag5 = DescriptorHelper.nextTag(DescriptorHelper.describe(tag4, cls4, tag4), 5);
        zzbo tag6 = DescriptorHelper.nextTag(DescriptorHelper.describe(tag5, cls5, tag5), 6);
        DescriptorHelper.finish(DescriptorHelper.describe(tag6, cls6, tag6));
    }
}
