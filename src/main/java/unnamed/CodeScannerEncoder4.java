/*
 * Supplies a shared, stateless Firebase ObjectEncoder for zzis values. A static block prepares
 * descriptors for three properties when the class is loaded. encode expects a zzis and an
 * ObjectEncoderContext and casts both.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzis;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder4 implements ObjectEncoder {
    public static final CodeScannerEncoder4 INSTANCE = new CodeScannerEncoder4();

    // Builds the descriptors for the three encoded properties (tags 1 to 3).
    static {
        Class<zzah> firstType = zzah.class;
        Class<zzah> secondType = zzah.class;
        Class<zzah> thirdType = zzah.class;
        zzah firstTag = DescriptorHelper.startTag(1);
        // Each descriptor is built from the one before it, so the tags are produced in the order
        // 1, 2, 3.
        zzah secondTag = DescriptorHelper.nextTag(DescriptorHelper.withProperty(firstTag, firstType, firstTag), 2);
        zzah thirdTag = DescriptorHelper.nextTag(DescriptorHelper.withProperty(secondTag, secondType, secondTag), 3);
        DescriptorHelper.build(DescriptorHelper.withProperty(thirdTag, thirdType, thirdTag));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A value of any other type fails here with a ClassCastException.
        zzis zzis = (zzis) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
