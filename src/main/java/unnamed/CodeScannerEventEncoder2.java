/*
 * Object encoder exposed as one shared instance. Its static block builds field descriptors when
 * the class loads, tagging one with 1 and a second with 2 through DescriptorBuilder, and encode
 * casts its arguments to the event and encoder-context types.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzla;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEventEncoder2 implements ObjectEncoder {
    public static final CodeScannerEventEncoder2 INSTANCE = new CodeScannerEventEncoder2();

    static {
        zzah firstTag = DescriptorBuilder.tag(1);
        zzah secondTag = DescriptorBuilder.withTag(DescriptorBuilder.withProperty(firstTag, zzah.class, firstTag), 2);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(secondTag, zzah.class, secondTag));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        zzla event = (zzla) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
