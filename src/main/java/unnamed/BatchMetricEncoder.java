/*
 * Firebase ObjectEncoder for zzba values, shared as INSTANCE; the Object-typed encode casts its
 * arguments and hands them to the zzba overload.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzba;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BatchMetricEncoder implements ObjectEncoder {

    public static final BatchMetricEncoder INSTANCE = new BatchMetricEncoder();

    static {
        // Chains DescriptorBuilder calls for tags 1, 2 and 3, each step taking the previous
        // result, and ends with build.
        Class<zzah> cls = zzah.class;
        zzah metric1 = DescriptorBuilder.newTag(1);
        Class<zzah> cls2 = zzah.class;
        zzah metric2 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(metric1, cls2, metric1), 2);
        Class<zzah> cls3 = zzah.class;
        zzah metric3 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(metric2, cls3, metric2), 3);
        DescriptorBuilder.build(DescriptorBuilder.withTag(metric3, cls, metric3));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A first argument that is not a zzba fails here with ClassCastException.
        encode((zzba) obj, (ObjectEncoderContext) obj2);
    }

    public final void encode(zzba metric, ObjectEncoderContext objectEncoderContext) {
        throw null;
    }
}
