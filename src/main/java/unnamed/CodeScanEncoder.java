/*
 * An ObjectEncoder for zzlh messages, whose static block builds a field descriptor carrying
 * protobuf tag 1.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzlh;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScanEncoder implements ObjectEncoder {
    public static final CodeScanEncoder INSTANCE = new CodeScanEncoder();

    @Override
    public final void encode(Object obj, Object context) {
        zzlh message = (zzlh)obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        // throw null raises NullPointerException, so every encode call ends in that exception
        // right after its two casts.
        throw null;
    }

    static {
        Class<zzah> annotationType = zzah.class;
        zzah field = DescriptorBuilder.protobufTag(1);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(field, annotationType, field));
    }
}
