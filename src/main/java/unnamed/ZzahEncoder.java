/*
 * Supplies one shared ObjectEncoder instance whose class-load step chains EncoderSupport calls
 * from startTag(1) through tags 2, 3 and 4, each time pairing the current zzah value with the zzah
 * class, and passes the final value to EncoderSupport.register.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzbd;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ZzahEncoder implements ObjectEncoder {
    public static final ZzahEncoder INSTANCE = new ZzahEncoder();

    static {
        Class<zzah> propertyType1 = zzah.class;
        Class<zzah> propertyType2 = zzah.class;
        Class<zzah> propertyType3 = zzah.class;
        Class<zzah> propertyType4 = zzah.class;
        zzah tag1 = EncoderSupport.startTag(1);
        zzah tag2 = EncoderSupport.withTag(EncoderSupport.withProperty(tag1, propertyType1, tag1), 2);
        zzah tag3 = EncoderSupport.withTag(EncoderSupport.withProperty(tag2, propertyType2, tag2), 3);
        zzah tag4 = EncoderSupport.withTag(EncoderSupport.withProperty(tag3, propertyType3, tag3), 4);
        EncoderSupport.register(EncoderSupport.withProperty(tag4, propertyType4, tag4));
    }

    @Override
    public final void encode(Object m, Object co) {
        // The casts throw ClassCastException unless the arguments are a zzbd and an
        // ObjectEncoderContext.
        zzbd message = (zzbd) m;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) co;
        throw null;
    }
}
