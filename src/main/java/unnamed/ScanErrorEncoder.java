/*
 * Firebase ObjectEncoder for zzlj values, shared through instance. Loading the class runs a
 * two-step DescriptorBuilder chain with the codes 1 and 2.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzlj;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanErrorEncoder implements ObjectEncoder {
    public static final ScanErrorEncoder instance = new ScanErrorEncoder();

    static {
        Class<zzah> annotationType = zzah.class;
        Class<zzah> annotationType2 = zzah.class;
        zzah annotation = DescriptorBuilder.ofCode(1);
        // The first zzah is put into a map keyed by zzah.class, and that map goes to nextCode with
        // 2; the map made from the second annotation then goes to completeDescriptor.
        zzah annotation2 = DescriptorBuilder.nextCode(DescriptorBuilder.mapOfEntry(annotation, annotationType, annotation), 2);
        DescriptorBuilder.completeDescriptor(DescriptorBuilder.mapOfEntry(annotation2, annotationType2, annotation2));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzlj value = (zzlj) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
