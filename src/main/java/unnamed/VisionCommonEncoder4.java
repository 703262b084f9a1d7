/*
 * Exposes one shared ObjectEncoder for zzbh values as instance; the static initializer creates it
 * and builds one field descriptor with tag 1 through DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzbh;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder4 implements ObjectEncoder {
    public static final VisionCommonEncoder4 instance;

    @Override
    public final void encode(Object content, Object callback){
        zzbh value = (zzbh)content;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)callback;
        throw null;
    }

    static {
        VisionCommonEncoder4 encoder = new VisionCommonEncoder4();
        instance = encoder;
        Class<zzah> annotationType = zzah.class;
        // The same zzah tag object is passed twice to withAnnotation, along with zzah.class as its
        // type.
        zzah tag = DescriptorBuilder.tag(1);
        DescriptorBuilder.build(DescriptorBuilder.withAnnotation(tag, annotationType, tag));
    }
}
