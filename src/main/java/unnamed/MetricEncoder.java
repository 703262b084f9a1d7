/*
 * Firebase ObjectEncoder for zzat values, shared as INSTANCE; the Object-typed encode casts both
 * arguments and passes them to the zzat overload. It follows the same structure as
 * BatchMetricEncoder but with seven tags.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzat;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MetricEncoder implements ObjectEncoder {

    public static final MetricEncoder INSTANCE = new MetricEncoder();

    static {
        // Builds the descriptor chain with tags 1 through 7: each nextTag call numbers the next
        // step, each withTag call takes the previous result twice plus the zzah class, and build
        // finishes the chain.
        Class<zzah> cls = zzah.class;
        zzah metric1 = DescriptorBuilder.newTag(1);
        Class<zzah> cls2 = zzah.class;
        zzah metric2 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(metric1, cls2, metric1), 2);
        Class<zzah> cls3 = zzah.class;
        zzah metric3 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(metric2, cls3, metric2), 3);
        Class<zzah> cls4 = zzah.class;
        zzah metric4 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(metric3, cls4, metric3), 4);
        Class<zzah> cls5 = zzah.class;
        zzah metric5 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(metric4, cls5, metric4), 5);
        Class<zzah> cls6 = zzah.class;
        zzah metric6 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(metric5, cls6, metric5), 6);
        Class<zzah> cls7 = zzah.class;
        zzah metric7 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(metric6, cls7, metric6), 7);
        DescriptorBuilder.build(DescriptorBuilder.withTag(metric7, cls, metric7));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Arguments of the wrong types fail here with ClassCastException.
        encode((zzat) obj, (ObjectEncoderContext) obj2);
    }

    public final void encode(zzat metric, ObjectEncoderContext objectEncoderContext) {
        throw null;
    }
}
