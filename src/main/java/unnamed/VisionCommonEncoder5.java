/*
 * Supplies one shared encoder instance. Loading the class runs the static block, which builds a
 * property descriptor with tag 1 through DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzie;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder5 implements ObjectEncoder {

    /**
     * INSTANCE is the only instance this class creates.
     */
    public static final VisionCommonEncoder5 INSTANCE = new VisionCommonEncoder5();

    static {
        zzah anno1 = DescriptorBuilder.createTag(1);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(anno1, zzah.class, anno1));
    }

    @Override
    public final void encode(Object input, Object context) {
        zzie logEvent = (zzie) input;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;
        throw null;
    }
}
