/*
 * ObjectEncoder for zzbc values, with one shared INSTANCE. Its static block builds a chain of
 * field descriptors numbered 1 to 3.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzbc;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionMetricsEncoder implements ObjectEncoder {
    public static final VisionMetricsEncoder INSTANCE = new VisionMetricsEncoder();

    static {
        Class<zzah> cls = zzah.class;
        Class<zzah> cls2 = zzah.class;
        Class<zzah> cls3 = zzah.class;
        // Each step passes the previous descriptor into withField and then nextField, so fields 1,
        // 2 and 3 are added in order before build.
        zzah first = DescriptorBuilder.create(1);
        zzah second = DescriptorBuilder.nextField(DescriptorBuilder.withField(first, cls, first), 2);
        zzah third = DescriptorBuilder.nextField(DescriptorBuilder.withField(second, cls2, second), 3);
        DescriptorBuilder.build(DescriptorBuilder.withField(third, cls3, third));
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        // Both arguments are cast first, so a value of the wrong type fails with
        // ClassCastException before anything else happens.
        zzbc value = (zzbc) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
