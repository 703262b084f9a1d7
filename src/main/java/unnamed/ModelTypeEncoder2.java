/*
 * Supplies one shared ObjectEncoder for zzmt values. At class load it creates INSTANCE and builds
 * a DescriptorBuilder descriptor with a property tagged 1. encode casts its arguments to zzmt and
 * ObjectEncoderContext and writes no fields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzmt;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelTypeEncoder2 implements ObjectEncoder {
    public static final ModelTypeEncoder2 INSTANCE;

    static {
        ModelTypeEncoder2 modelTypeEncoder = new ModelTypeEncoder2();
        INSTANCE = modelTypeEncoder;
        zzbo tag = DescriptorBuilder.tag(1);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(tag, zzbo.class, tag));
    }

    @Override
    public final void encode(Object modelType, Object context) {
        zzmt type = (zzmt) modelType;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
