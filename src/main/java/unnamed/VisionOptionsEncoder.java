/*
 * A Firebase ObjectEncoder for zzgk values, exposed as INSTANCE. Its static initializer chains six
 * numbered zzah tags through DescriptorBuilder, each derived from its predecessor, and passes the
 * final field to build.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzgk;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionOptionsEncoder implements ObjectEncoder
{
    public static final VisionOptionsEncoder INSTANCE = new VisionOptionsEncoder();

    static {
        final Class<zzah> class1 = zzah.class;
        final Class<zzah> class2 = zzah.class;
        final Class<zzah> class3 = zzah.class;
        final Class<zzah> class4 = zzah.class;
        final Class<zzah> class5 = zzah.class;
        final Class<zzah> class6 = zzah.class;
        // Each line hands the previous tag and the zzah class to visionField, then gives that
        // result and the next number, 2 through 6, to nextVisionTag, so the last field built
        // carries tag 6.
        final zzah tag1 = DescriptorBuilder.visionTag(1);
        final zzah tag2 = DescriptorBuilder.nextVisionTag(DescriptorBuilder.visionField(tag1, class1, tag1), 2);
        final zzah tag3 = DescriptorBuilder.nextVisionTag(DescriptorBuilder.visionField(tag2, class2, tag2), 3);
        final zzah tag4 = DescriptorBuilder.nextVisionTag(DescriptorBuilder.visionField(tag3, class3, tag3), 4);
        final zzah tag5 = DescriptorBuilder.nextVisionTag(DescriptorBuilder.visionField(tag4, class4, tag4), 5);
        final zzah tag6 = DescriptorBuilder.nextVisionTag(DescriptorBuilder.visionField(tag5, class5, tag5), 6);
        DescriptorBuilder.build(DescriptorBuilder.visionField(tag6, class6, tag6));
    }
    
    /**
     * Casts the value to zzgk and the context to ObjectEncoderContext, so other types fail with
     * ClassCastException.
     */
    @Override
    public final void encode(final Object o, final Object o2) {
        final zzgk value = (zzgk)o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
}
