/*
 * Firebase ObjectEncoder for zzbu values, shared through the single INSTANCE field. When the class
 * loads, its static block builds a chain of three field descriptors numbered 1, 2 and 3 through
 * EncoderFields and then passes the last one to finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzbu;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEventEncoder3 implements ObjectEncoder {
    public static final CodeScannerEventEncoder3 INSTANCE = new CodeScannerEventEncoder3();

    static {
        Class<zzah> firstType = zzah.class;
        Class<zzah> secondType = zzah.class;
        Class<zzah> thirdType = zzah.class;
        zzah firstProperty = EncoderFields.property(1);
        // The annotated form of the previous descriptor is handed to nextProperty with the next
        // field number, so each descriptor is built from its predecessor.
        zzah secondProperty = EncoderFields.nextProperty(EncoderFields.annotate(firstProperty, firstType, firstProperty), 2);
        zzah thirdProperty = EncoderFields.nextProperty(EncoderFields.annotate(secondProperty, secondType, secondProperty), 3);
        EncoderFields.finish(EncoderFields.annotate(thirdProperty, thirdType, thirdProperty));
    }

    @Override
    public final void encode(Object value, Object ctx) {
        zzbu message = (zzbu) value;
        ObjectEncoderContext context = (ObjectEncoderContext) ctx;
        throw null;
    }
}
