/*
 * A Firebase ObjectEncoder for zznr values, exposed as INSTANCE, whose static initializer passes
 * two numbered zzbo tags through DescriptorBuilder and ends with build.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zznr;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CommonChainEncoder implements ObjectEncoder
{
    public static final CommonChainEncoder INSTANCE = new CommonChainEncoder();

    static {
        final Class<zzbo> class1 = zzbo.class;
        final Class<zzbo> class2 = zzbo.class;
        // Tag 1 and the zzbo class go into commonField, and that result with number 2 yields tag
        // 2; the last commonField result is handed to build.
        final zzbo tag1 = DescriptorBuilder.commonTag(1);
        final zzbo tag2 = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonField(tag1, class1, tag1), 2);
        DescriptorBuilder.build(DescriptorBuilder.commonField(tag2, class2, tag2));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) {
        final zznr value = (zznr)o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
}
