/*
 * Provides a shared ObjectEncoder for zzlc values through a singleton. Its static block builds a
 * field from scanner property 1 through EncoderSupport when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzlc;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder3 implements ObjectEncoder {
    public static final CodeScannerEncoder3 INSTANCE = new CodeScannerEncoder3();

    @Override
    public final void encode(Object value, Object context) {
        zzlc message = (zzlc) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }

    static {
        // The same property object is passed twice to withScannerProperty, with zzah.class between
        // them.
        zzah property = EncoderSupport.scannerProperty(1);
        Class<zzah> clazz = zzah.class;
        EncoderSupport.buildField(EncoderSupport.withScannerProperty(property, clazz, property));
    }
}
