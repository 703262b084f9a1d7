/*
 * Firebase ObjectEncoder singleton for zzkr values, kept in INSTANCE; a second static block builds
 * a field descriptor from two zzah tags.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzkr;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanResultEncoder5 implements ObjectEncoder {
    public static final ScanResultEncoder5 INSTANCE;

    static {
        ScanResultEncoder5 scanResultEncoder5 = new ScanResultEncoder5();
        INSTANCE = scanResultEncoder5;
    }

    static {
        Class<zzah> cls = zzah.class;
        Class<zzah> cls2 = zzah.class;
        // Tags 1 and 2 are created in turn and each annotated with the zzah class; build then runs
        // on the result, and its return value is not kept.
        zzah firstTag = DescriptorBuilder.newTag(1);
        zzah secondTag = DescriptorBuilder.withTag(DescriptorBuilder.addAnnotation(firstTag, cls, firstTag), 2);
        DescriptorBuilder.build(DescriptorBuilder.addAnnotation(secondTag, cls2, secondTag));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // The value and the context are cast to their expected types.
        zzkr result = (zzkr) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
