/*
 * Provides a shared ObjectEncoder instance for zzbg values from the ML Kit code scanner. When the
 * class loads, it builds tags numbered 1 to 3 through DescriptorBuilder, with each tag's zzah
 * property feeding the next tag number and the third property closed by completeProperty.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzbg;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScannerResultEncoder implements ObjectEncoder {
    public static final ScannerResultEncoder INSTANCE = new ScannerResultEncoder();

    @Override
    public final void encode(Object input, Object contextObject) {
        zzbg value = (zzbg) input;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }

    static {
        // This follows the same chained pattern as CodeScannerEncoder but stops after three steps,
        // so the property for tag 3 is the one completed.
        Class<zzah> cls = zzah.class;
        zzah tag1 = DescriptorBuilder.scannerTag(1);
        zzah tag2 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag1, cls, tag1), 2);
        zzah tag3 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag2, cls, tag2), 3);
        DescriptorBuilder.completeProperty(DescriptorBuilder.scannerProperty(tag3, cls, tag3));
    }
}
