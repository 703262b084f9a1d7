/*
 * Object encoder singleton for zzbf values; its static block registers field descriptors with tags
 * 1 to 5 through EncoderDescriptors.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzbf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder3 implements ObjectEncoder {
    public static final ModelEncoder3 INSTANCE = new ModelEncoder3();

    static {
        Class<zzah> annotationType = zzah.class;
        zzah tag1 = EncoderDescriptors.tag(1);
        // At each step the previous tag goes through withProperty with the zzah annotation type
        // and then through nextTag with the next number. The tags are therefore built in order 1
        // to 5, and finish is called on the last one.
        zzah tag2 = EncoderDescriptors.nextTag(EncoderDescriptors.withProperty(tag1, annotationType, tag1), 2);
        zzah tag3 = EncoderDescriptors.nextTag(EncoderDescriptors.withProperty(tag2, annotationType, tag2), 3);
        zzah tag4 = EncoderDescriptors.nextTag(EncoderDescriptors.withProperty(tag3, annotationType, tag3), 4);
        zzah tag5 = EncoderDescriptors.nextTag(EncoderDescriptors.withProperty(tag4, annotationType, tag4), 5);
        EncoderDescriptors.finish(EncoderDescriptors.withProperty(tag5, annotationType, tag5));
    }

    @Override
    public void encode(Object model, Object target) {
        zzbf value = (zzbf) model;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }

}
