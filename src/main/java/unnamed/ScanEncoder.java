/*
 * Firebase ObjectEncoder for zzne values, shared through INSTANCE. Its static block runs once when
 * the class loads and chains three tag steps, numbered 1 to 3, through EncoderHelpers, each
 * wrapped as a field keyed by zzah.class, before finishField closes the chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzne;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanEncoder implements ObjectEncoder {
    public static final ScanEncoder INSTANCE = new ScanEncoder();

    static {
        zzah tag = EncoderHelpers.scannerTag(1);
        tag = EncoderHelpers.nextScannerTag(EncoderHelpers.scannerField(tag, zzah.class, tag), 2);
        tag = EncoderHelpers.nextScannerTag(EncoderHelpers.scannerField(tag, zzah.class, tag), 3);
        EncoderHelpers.finishField(EncoderHelpers.scannerField(tag, zzah.class, tag));
    }

    @Override
    public final void encode(Object value, Object target) {
        zzne event = (zzne)value;
        ObjectEncoderContext context = (ObjectEncoderContext)target;
        throw null;
    }
}
