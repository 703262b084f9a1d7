/*
 * Provides a shared ObjectEncoder instance for zzmj values from the ML Kit code scanner. When the
 * class loads, it walks the DescriptorBuilder helpers to create tag numbers 1 to 8 in order. Each
 * tag is wrapped as a zzah property, and that property seeds the next tag number; the eighth
 * property is closed with completeProperty.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzmj;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder implements ObjectEncoder {

    public static final CodeScannerEncoder INSTANCE = new CodeScannerEncoder();

    @Override
    public final void encode(Object input, Object contextObject) {
        zzmj value = (zzmj) input;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }

    static {
        // The chain must run in order, because each nextScannerTag call takes the property built
        // from the previous tag, so tag n exists before tag n+1 is numbered.
        Class<zzah> cls = zzah.class;
        zzah tag1 = DescriptorBuilder.scannerTag(1);
        zzah tag2 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag1, cls, tag1), 2);
        zzah tag3 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag2, cls, tag2), 3);
        zzah tag4 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag3, cls, tag3), 4);
        zzah tag5 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag4, cls, tag4), 5);
        zzah tag6 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag5, cls, tag5), 6);
        zzah tag7 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag6, cls, tag6), 7);
        zzah tag8 = DescriptorBuilder.nextScannerTag(DescriptorBuilder.scannerProperty(tag7, cls, tag7), 8);
        // Only the last property goes through completeProperty; the properties for tags 1 to 7 are
        // handed on to nextScannerTag instead.
        DescriptorBuilder.completeProperty(DescriptorBuilder.scannerProperty(tag8, cls, tag8));
    }
}
