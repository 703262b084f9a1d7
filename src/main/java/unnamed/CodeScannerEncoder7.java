package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzjh;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder7 implements ObjectEncoder {
    public static final CodeScannerEncoder7 INSTANCE;

    static {
        CodeScannerEncoder7 codeScannerEncoder7 = new CodeScannerEncoder7();
        INSTANCE = codeScannerEncoder7;
        Class<zzah> type = zzah.class;
        // Tag 1 is the only field number set up for this encoder.
        zzah descriptor = DescriptorBuilder.codeScannerTag(1);
        DescriptorBuilder.build(DescriptorBuilder.codeScannerDescriptor(descriptor, type, descriptor));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzjh zzjhVar = (zzjh) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
