/*
 * Singleton ObjectEncoder for zzmk values. The static block chains DescriptorBuilder calls: it
 * starts tag 1, annotates it with the zzah type, moves on to tag 2, annotates that too and
 * finishes the chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzmk;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanMetricsEncoder implements ObjectEncoder {
    /**
     * One shared instance; the class keeps no state of its own.
     */
    public static final ScanMetricsEncoder INSTANCE = new ScanMetricsEncoder();

    static {
        Class<zzah> tagType = zzah.class;
        Class<zzah> tagType2 = zzah.class;
        zzah tag1 = DescriptorBuilder.firstTag(1);
        zzah tag2 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag1, tagType, tag1), 2);
        DescriptorBuilder.finish(DescriptorBuilder.annotate(tag2, tagType2, tag2));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzmk value = (zzmk) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
