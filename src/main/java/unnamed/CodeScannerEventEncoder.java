/*
 * Declares a singleton Firebase ObjectEncoder typed for zzjz objects from ML Kit's code scanner
 * internals, with INSTANCE as the shared object. Its static block chains DescriptorBuilder calls
 * for field tags 1 and 2. Each codeScannerProperty call receives the previous tag twice along with
 * zzah.class, and nextCodeScannerTag takes the next number. The property built from tag 2 is
 * passed to buildDescriptor.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzjz;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEventEncoder implements ObjectEncoder {
    public static final CodeScannerEventEncoder INSTANCE = new CodeScannerEventEncoder();

    // The field descriptors are built only for their side effects.
    static {
        Class<zzah> propertyClass = zzah.class;
        Class<zzah> propertyClass2 = zzah.class;
        zzah firstTag = DescriptorBuilder.codeScannerTag(1);
        zzah secondTag = DescriptorBuilder.nextCodeScannerTag(DescriptorBuilder.codeScannerProperty(firstTag, propertyClass, firstTag), 2);
        DescriptorBuilder.buildDescriptor(DescriptorBuilder.codeScannerProperty(secondTag, propertyClass2, secondTag));
    }

    @Override
    public final void encode(Object obj, Object context) {
        zzjz event = (zzjz) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
