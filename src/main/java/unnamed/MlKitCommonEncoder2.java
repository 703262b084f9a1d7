/*
 * Declares two firebase ObjectEncoder singletons for ML Kit internal message types:
 * MlKitCommonEncoder2 for zzkq and MlkitCommonEncoder2 for zzmj, whose names differ only in the
 * case of one letter. Each builds field descriptors in a static block after its INSTANCE is
 * created. Each encode casts its arguments and then throws.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzkq;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.android.gms.internal.mlkit_common.zzmj;

public final class MlKitCommonEncoder2 implements ObjectEncoder {

    public static final MlKitCommonEncoder2 INSTANCE = new MlKitCommonEncoder2();
    static {
        Class<zzbo> firstType = zzbo.class;
        Class<zzbo> secondType = zzbo.class;
        Class<zzbo> thirdType = zzbo.class;
        // Descriptors are chained: each tag is passed through buildProperty with the zzbo class,
        // then nextTag moves on to tags 2 and 3, and build finishes the chain.
        zzbo first = DescriptorBuilder.of(1);
        zzbo second = DescriptorBuilder.nextTag(DescriptorBuilder.buildProperty(first, firstType, first), 2);
        zzbo third = DescriptorBuilder.nextTag(DescriptorBuilder.buildProperty(second, secondType, second), 3);
        DescriptorBuilder.build(DescriptorBuilder.buildProperty(third, thirdType, third));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // The casts run before the throw, so an argument of the wrong type fails with
        // ClassCastException instead.
        zzkq message = (zzkq) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}

final class MlkitCommonEncoder2 implements ObjectEncoder {
    public static final MlkitCommonEncoder2 INSTANCE = new MlkitCommonEncoder2();

    static {
        Class<zzbo> type = zzbo.class;
        zzbo tag = FieldDescriptors.newTag(1);
        FieldDescriptors.build(FieldDescriptors.withAnnotation(tag, type, tag));
    }

    // Encoding is not supported; this always throws.
    @Override
    public final void encode(Object obj, Object obj2) {
        zzmj message = (zzmj) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
