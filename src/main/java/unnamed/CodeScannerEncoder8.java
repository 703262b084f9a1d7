/*
 * Singleton Firebase ObjectEncoder for zznl values; loading the class runs a static block that
 * builds one field description with tag 1 through EncoderHelpers.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zznl;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder8 implements ObjectEncoder {
    public static final CodeScannerEncoder8 INSTANCE = new CodeScannerEncoder8();

    static {
        // Builds the field description for tag 1; the result is not kept.
        Class<zzah> annotationType = zzah.class;
        zzah tag = EncoderHelpers.codeScannerTag(1);
        EncoderHelpers.build(EncoderHelpers.codeScannerField(tag, annotationType, tag));
    }

    @Override
    public final void encode(Object value, Object target) {
        // The casts fix the accepted types: a value that is not a zznl, or a target that is not an
        // ObjectEncoderContext, fails with ClassCastException.
        zznl metadata = (zznl) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}
