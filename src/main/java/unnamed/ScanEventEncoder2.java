/*
 * Singleton Firebase object encoder for one scanner event type. Its static block chains field
 * descriptors numbered 1 to 4 through EncoderDescriptors before any encoding happens.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzki;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanEventEncoder2 implements ObjectEncoder {
    public static final ScanEventEncoder2 instance = new ScanEventEncoder2();

    static {
        zzah tag1 = EncoderDescriptors.scannerTag(1);
        // Each step wraps the previous tag as a property and derives the next numbered tag from
        // it, so the tags must be created in this order.
        zzah tag2 = EncoderDescriptors.nextScannerTag(EncoderDescriptors.scannerProperty(tag1, zzah.class, tag1), 2);
        zzah tag3 = EncoderDescriptors.nextScannerTag(EncoderDescriptors.scannerProperty(tag2, zzah.class, tag2), 3);
        zzah tag4 = EncoderDescriptors.nextScannerTag(EncoderDescriptors.scannerProperty(tag3, zzah.class, tag3), 4);
        EncoderDescriptors.build(EncoderDescriptors.scannerProperty(tag4, zzah.class, tag4));
    }

    @Override
    public final void encode(Object event, Object encoderContext) {
        zzki scanEvent = (zzki) event;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
