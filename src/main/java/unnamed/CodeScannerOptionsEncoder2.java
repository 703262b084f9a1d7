/*
 * Firebase object encoder for zzjx values, kept as one shared INSTANCE. Its static block chains
 * four field descriptors with tags 1 to 4 through DescriptorBuilder, each one built from the one
 * before, and passes the last to DescriptorBuilder.finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzjx;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerOptionsEncoder2 implements ObjectEncoder {

    public static final CodeScannerOptionsEncoder2 INSTANCE;

    static {
        CodeScannerOptionsEncoder2 codeScannerOptionsEncoder2 = new CodeScannerOptionsEncoder2();
        INSTANCE = codeScannerOptionsEncoder2;
        Class<zzah> cls = zzah.class;
        zzah field1 = DescriptorBuilder.scannerTag(1);
        // Each tag step wraps the previous descriptor with the zzah class in scannerField before
        // scannerNextTag numbers the next one. Adding a field means another step, built from
        // field4, before finish.
        zzah field2 = DescriptorBuilder.scannerNextTag(DescriptorBuilder.scannerField(field1, cls, field1), 2);
        zzah field3 = DescriptorBuilder.scannerNextTag(DescriptorBuilder.scannerField(field2, cls, field2), 3);
        zzah field4 = DescriptorBuilder.scannerNextTag(DescriptorBuilder.scannerField(field3, cls, field3), 4);
        DescriptorBuilder.finish(DescriptorBuilder.scannerField(field4, cls, field4));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzjx zzjx = (zzjx) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
