/*
 * Encodes zzde events for Firebase encoders through the shared INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzde;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlKitEventEncoder implements ObjectEncoder {
    static {
        // Builds protobuf tags 1 to 4 in order, attaching each tag through withAnnotation before
        // the next one is made, and then passes the last to build.
        final Class<zzbo> clazz = zzbo.class;
        final Class<zzbo> clazz2 = zzbo.class;
        final Class<zzbo> clazz3 = zzbo.class;
        final Class<zzbo> clazz4 = zzbo.class;
        final zzbo tag1 = DescriptorBuilder.protobufTag(1);
        final zzbo tag2 = DescriptorBuilder.nextTag(DescriptorBuilder.withAnnotation(tag1, clazz, tag1), 2);
        final zzbo tag3 = DescriptorBuilder.nextTag(DescriptorBuilder.withAnnotation(tag2, clazz2, tag2), 3);
        final zzbo tag4 = DescriptorBuilder.nextTag(DescriptorBuilder.withAnnotation(tag3, clazz3, tag3), 4);
        DescriptorBuilder.build(DescriptorBuilder.withAnnotation(tag4, clazz4, tag4));
    }

    public static final MlKitEventEncoder INSTANCE = new MlKitEventEncoder();
    @Override
    public final void encode(final Object o, final Object o2) {
        final zzde zzde = (zzde) o;
        final ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }
}
