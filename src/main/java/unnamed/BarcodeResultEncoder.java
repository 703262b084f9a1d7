/*
 * Firebase ObjectEncoder for zzjf values, kept as one shared instance. Its static block builds,
 * through EncoderFields, two field descriptors tagged 1 and 2, each annotated with zzah.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzjf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeResultEncoder implements ObjectEncoder {
    /**
     * Single shared instance; the class holds no fields of its own.
     */
    public static final BarcodeResultEncoder INSTANCE = new BarcodeResultEncoder();

    static {
        Class<zzah> annotationClass = zzah.class;
        Class<zzah> nextAnnotationClass = zzah.class;
        zzah firstTag = EncoderFields.tag(1);
        // The second tag is chained from the annotated first tag, so the descriptors are built in
        // tag order 1 then 2.
        zzah secondTag = EncoderFields.nextTag(EncoderFields.annotate(firstTag, annotationClass, firstTag), 2);
        EncoderFields.build(EncoderFields.annotate(secondTag, nextAnnotationClass, secondTag));
    }

    @Override
    public void encode(Object event, Object context) {
        zzjf result = (zzjf) event;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
