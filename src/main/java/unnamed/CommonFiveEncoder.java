/*
 * A Firebase ObjectEncoder for zznw values, exposed as INSTANCE. Its static initializer walks
 * DescriptorBuilder through five numbered zzbo tags, each derived from the one before, and ends in
 * build.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zznw;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CommonFiveEncoder implements ObjectEncoder
{
    public static final CommonFiveEncoder INSTANCE = new CommonFiveEncoder();

    static {
        final Class<zzbo> class1 = zzbo.class;
        final Class<zzbo> class2 = zzbo.class;
        final Class<zzbo> class3 = zzbo.class;
        final Class<zzbo> class4 = zzbo.class;
        final Class<zzbo> class5 = zzbo.class;
        // Each step passes the previous tag and the zzbo class to commonField, then feeds that
        // result and the next number, 2 through 5, to nextCommonTag, so the order of these lines
        // sets the numbering.
        final zzbo tag1 = DescriptorBuilder.commonTag(1);
        final zzbo tag2 = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonField(tag1, class1, tag1), 2);
        final zzbo tag3 = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonField(tag2, class2, tag2), 3);
        final zzbo tag4 = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonField(tag3, class3, tag3), 4);
        final zzbo tag5 = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonField(tag4, class4, tag4), 5);
        DescriptorBuilder.build(DescriptorBuilder.commonField(tag5, class5, tag5));
    }
    
    /**
     * Casts the value to zznw and the context to ObjectEncoderContext; other types fail with
     * ClassCastException.
     */
    @Override
    public final void encode(final Object o, final Object o2) {
        final zznw value = (zznw)o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
}
