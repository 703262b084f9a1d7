/*
 * Singleton ObjectEncoder for zzhm values; the static initializer builds a chain of six field
 * descriptors tagged 1 to 6, each annotated with zzah.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzhm;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LabelEncoder implements ObjectEncoder {
    /**
     * The one shared encoder.
     */
    public static final LabelEncoder INSTANCE = new LabelEncoder();

    static {
        // All six locals refer to the same annotation class, zzah.
        Class<zzah> annotationType1 = zzah.class;
        Class<zzah> annotationType2 = zzah.class;
        Class<zzah> annotationType3 = zzah.class;
        Class<zzah> annotationType4 = zzah.class;
        Class<zzah> annotationType5 = zzah.class;
        Class<zzah> annotationType6 = zzah.class;
        // Each step annotates the previous descriptor and starts the next with the following tag,
        // so tags run 1 through 6 in order; finish closes the sixth.
        zzah field1 = EncoderDescriptors.newTag(1);
        zzah field2 = EncoderDescriptors.nextTag(EncoderDescriptors.annotate(field1, annotationType1, field1), 2);
        zzah field3 = EncoderDescriptors.nextTag(EncoderDescriptors.annotate(field2, annotationType2, field2), 3);
        zzah field4 = EncoderDescriptors.nextTag(EncoderDescriptors.annotate(field3, annotationType3, field3), 4);
        zzah field5 = EncoderDescriptors.nextTag(EncoderDescriptors.annotate(field4, annotationType4, field4), 5);
        zzah field6 = EncoderDescriptors.nextTag(EncoderDescriptors.annotate(field5, annotationType5, field5), 6);
        EncoderDescriptors.finish(EncoderDescriptors.annotate(field6, annotationType6, field6));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Both casts run first, so an argument of the wrong type raises ClassCastException.
        zzhm value = (zzhm) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Throws a NullPointerException for every value.
        throw null;
    }
}
