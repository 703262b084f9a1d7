/*
 * Object encoder singleton for zzje values; its static block builds a single field descriptor with
 * tag 1 and the zzah annotation type through EncoderDescriptors.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzje;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class SingleAttributeEncoder implements ObjectEncoder {
    public static final SingleAttributeEncoder INSTANCE = new SingleAttributeEncoder();

    static {
        Class<zzah> annotationType = zzah.class;
        zzah tag1 = EncoderDescriptors.tag(1);
        // Unlike ModelEncoder3, only tag 1 is set up before finish.
        EncoderDescriptors.finish(EncoderDescriptors.withProperty(tag1, annotationType, tag1));
    }

    @Override
    public void encode(Object model, Object target) {
        zzje value = (zzje) model;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }

}
