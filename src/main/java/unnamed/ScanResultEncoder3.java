/*
 * Firebase ObjectEncoder for zzau values, shared through the single INSTANCE created in the static
 * block. That block also builds a field descriptor using proto tags 1, 2 and 3.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzau;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanResultEncoder3 implements ObjectEncoder {
    public static final ScanResultEncoder3 INSTANCE;

    static {
        ScanResultEncoder3 instance = new ScanResultEncoder3();
        INSTANCE = instance;
        Class cls = zzah.class;
        // Tags 1, 2 and 3 are chained in that order through DescriptorBuilder, each annotated with
        // the zzah class, and build is called last.
        zzah tag1 = DescriptorBuilder.protoTag(1);
        zzah tag2 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag1, cls, tag1), 2);
        zzah tag3 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag2, cls, tag2), 3);
        DescriptorBuilder.build(DescriptorBuilder.annotate(tag3, cls, tag3));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzau value = (zzau) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
