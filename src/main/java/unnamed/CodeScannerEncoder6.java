/*
 * Firebase object encoder for zzjt values, kept as one shared INSTANCE. The static block builds
 * three field descriptors in sequence, tags 1, 2 and 3, each derived from the one before through
 * DescriptorBuilder, and hands the last one to DescriptorBuilder.finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzjt;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder6 implements ObjectEncoder {

    public static final CodeScannerEncoder6 INSTANCE;

    static {
        CodeScannerEncoder6 codeScannerEncoder6 = new CodeScannerEncoder6();
        INSTANCE = codeScannerEncoder6;
        Class<zzah> cls = zzah.class;
        zzah field1 = DescriptorBuilder.scannerTag(1);
        // Each step feeds the previous descriptor and the zzah class to scannerField, then asks
        // scannerNextTag for the next number, so the order of these lines fixes the tag order.
        zzah field2 = DescriptorBuilder.scannerNextTag(DescriptorBuilder.scannerField(field1, cls, field1), 2);
        zzah field3 = DescriptorBuilder.scannerNextTag(DescriptorBuilder.scannerField(field2, cls, field2), 3);
        DescriptorBuilder.finish(DescriptorBuilder.scannerField(field3, cls, field3));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzjt zzjt = (zzjt) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
