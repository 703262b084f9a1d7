/*
 * Encoder singleton whose static initializer builds a chain of five field tags, numbered 1 to 5,
 * through ComponentRegistry. Each step takes the previous tag, attaches it with the same class
 * reference, and then asks for the next number. The last tag is handed to finish. Encoding itself
 * casts the record and the context and then throws.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzlz;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerRecordEncoder implements ObjectEncoder {
    public static final CodeScannerRecordEncoder INSTANCE;
    
    static {
        INSTANCE = new CodeScannerRecordEncoder();
        // Five references to the same class, one for each step of the chain.
        final Class<zzah> clazz = zzah.class;
        final Class<zzah> clazz2 = zzah.class;
        final Class<zzah> clazz3 = zzah.class;
        final Class<zzah> clazz4 = zzah.class;
        final Class<zzah> clazz5 = zzah.class;
        // Chains the field annotations for tags 1 to 5.
        final zzah tag1 = ComponentRegistry.newTag(1);
        // The previous tag is passed both as the first argument and as the value before nextTag
        // adds the next number.
        final zzah tag2 = ComponentRegistry.nextTag(ComponentRegistry.withTag(tag1, clazz, tag1), 2);
        final zzah tag3 = ComponentRegistry.nextTag(ComponentRegistry.withTag(tag2, clazz2, tag2), 3);
        final zzah tag4 = ComponentRegistry.nextTag(ComponentRegistry.withTag(tag3, clazz3, tag3), 4);
        final zzah tag5 = ComponentRegistry.nextTag(ComponentRegistry.withTag(tag4, clazz4, tag4), 5);
        // The fifth tag goes to finish instead of nextTag, so the chain ends at 5.
        ComponentRegistry.finish(ComponentRegistry.withTag(tag5, clazz5, tag5));
    }
    
    @Override
    public final void encode(Object in, Object out) {
        // A ClassCastException is raised here before the throw if either argument has another
        // type.
        final zzlz record = (zzlz) in;
        final ObjectEncoderContext context = (ObjectEncoderContext) out;
        // Encoding of this record is not supported.
        throw null;
    }
}
