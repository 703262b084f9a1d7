/*
 * Single shared encoder for zzhw values, whose static block registers two field descriptors with
 * zzah, tagged 1 and 2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzhw;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SingletonEncoder implements ObjectEncoder {
    public static final SingletonEncoder INSTANCE = new SingletonEncoder();

    static {
        Class clazz = zzah.class;
        zzah firstTag = DescriptorBuilder.tag(1);
        // Each step builds on the previous builder result, so tag 2 is chained after the property
        // added with tag 1, and finish is called last.
        zzah secondTag = DescriptorBuilder.nextTag(DescriptorBuilder.putProperty(firstTag, clazz, firstTag), 2);
        DescriptorBuilder.finish(DescriptorBuilder.putProperty(secondTag, clazz, secondTag));
    }

    @Override
    public final void encode(Object value, Object context) {
        zzhw options = (zzhw) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
