/*
 * Firebase ObjectEncoder for zzle values, shared through the instance field. Loading the class
 * runs the static block, which chains DescriptorBuilder calls with the codes 1, 2 and 3.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzle;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder9 implements ObjectEncoder {
    public static final CodeScannerEncoder9 instance = new CodeScannerEncoder9();

    static {
        Class<zzah> annotationType = zzah.class;
        Class<zzah> annotationType2 = zzah.class;
        Class<zzah> annotationType3 = zzah.class;
        zzah annotation = DescriptorBuilder.ofCode(1);
        // Each step puts the previous annotation into a map keyed by zzah.class and passes that
        // map to nextCode with the next number, so the codes go 1, 2, 3 in order and the last map
        // ends in completeDescriptor.
        zzah annotation2 = DescriptorBuilder.nextCode(DescriptorBuilder.mapOfEntry(annotation, annotationType, annotation), 2);
        zzah annotation3 = DescriptorBuilder.nextCode(DescriptorBuilder.mapOfEntry(annotation2, annotationType2, annotation2), 3);
        DescriptorBuilder.completeDescriptor(DescriptorBuilder.mapOfEntry(annotation3, annotationType3, annotation3));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzle value = (zzle) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
