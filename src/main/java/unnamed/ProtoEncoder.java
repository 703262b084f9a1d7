/*
 * Shared ObjectEncoder instance for zzaq values; loading the class runs a chain of
 * DescriptorBuilder calls.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzaq;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoEncoder implements ObjectEncoder {
    public static final ProtoEncoder INSTANCE = new ProtoEncoder();

    static {
        // Field numbers 1, 2 and 3 are each combined with the zzah class in turn, every step
        // feeding the next, and the value returned by build is discarded.
        Class<zzah> cls = zzah.class;
        Class<zzah> cls2 = zzah.class;
        Class<zzah> cls3 = zzah.class;
        zzah firstField = DescriptorBuilder.field(1);
        zzah secondField = DescriptorBuilder.withIndex(DescriptorBuilder.withClass(firstField, cls, firstField), 2);
        zzah thirdField = DescriptorBuilder.withIndex(DescriptorBuilder.withClass(secondField, cls2, secondField), 3);
        DescriptorBuilder.build(DescriptorBuilder.withClass(thirdField, cls3, thirdField));
    }

    @Override
    public final void encode(Object object, Object object2) {
        zzaq value = (zzaq) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        throw null;
    }
}
