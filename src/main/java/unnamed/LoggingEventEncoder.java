/*
 * Singleton Firebase ObjectEncoder for zzjr events. A static initializer builds two property
 * descriptors, with tags 1 and 2, each annotated with zzbo.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzjr;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class LoggingEventEncoder implements ObjectEncoder {

    public static final LoggingEventEncoder INSTANCE = new LoggingEventEncoder();

    static {
        Class<zzbo> zzboClass = zzbo.class;
        Class<zzbo> zzboClass1 = zzbo.class;
        // Each property is annotated with itself before the next one is chained on, and build
        // completes the chain after the second property.
        zzbo property = DescriptorBuilder.propertyWithTag(1);
        zzbo property1 = DescriptorBuilder.nextProperty(DescriptorBuilder.annotate(property, zzboClass, property), 2);
        DescriptorBuilder.build(DescriptorBuilder.annotate(property1, zzboClass1, property1));
    }

    @Override
    public void encode(Object encodable, Object dataEncoder) {
        zzjr logEvent = (zzjr) encodable;
        ObjectEncoderContext dataEncoder1 = (ObjectEncoderContext) dataEncoder;
        throw null;
    }
}
