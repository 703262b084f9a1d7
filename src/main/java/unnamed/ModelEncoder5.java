/*
 * ObjectEncoder singleton. Its static initializer builds a descriptor for one property tagged 1.
 * encode casts its arguments to zzks and ObjectEncoderContext, and then `throw null` raises a
 * NullPointerException, so nothing is written.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzks;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder5 implements ObjectEncoder {
    public static final ModelEncoder5 INSTANCE;

    public ModelEncoder5(){ }
    static {
        INSTANCE = new ModelEncoder5();
        Class<zzbo> tagClass = zzbo.class;
        zzbo tag = DescriptorBuilder.tagOf(1);
        DescriptorBuilder.buildDescriptor(DescriptorBuilder.withProperty(tag, tagClass, tag));
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        final zzks value = (zzks)o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
}
