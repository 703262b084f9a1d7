/*
 * A Firebase ObjectEncoder for zzkh values, exposed as one shared INSTANCE. Its static initializer
 * builds a chain of field descriptors for tags 1 to 5.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzkh;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelInfoEncoder2 implements ObjectEncoder {
    public static final ModelInfoEncoder2 INSTANCE = new ModelInfoEncoder2();

    static {
        Class<zzbo> tagType1 = zzbo.class;
        Class<zzbo> tagType2 = zzbo.class;
        Class<zzbo> tagType3 = zzbo.class;
        Class<zzbo> tagType4 = zzbo.class;
        Class<zzbo> tagType5 = zzbo.class;
        // Each step annotates the current descriptor with zzbo and advances it to the next tag,
        // giving tags 1 through 5 in order. The resulting descriptors are not stored in any field.
        zzbo descriptor1 = FieldDescriptors.forTag(1);
        zzbo descriptor2 = FieldDescriptors.toNextTag(FieldDescriptors.withAnnotation(descriptor1, tagType1, descriptor1), 2);
        zzbo descriptor3 = FieldDescriptors.toNextTag(FieldDescriptors.withAnnotation(descriptor2, tagType2, descriptor2), 3);
        zzbo descriptor4 = FieldDescriptors.toNextTag(FieldDescriptors.withAnnotation(descriptor3, tagType3, descriptor3), 4);
        zzbo descriptor5 = FieldDescriptors.toNextTag(FieldDescriptors.withAnnotation(descriptor4, tagType4, descriptor4), 5);
        FieldDescriptors.complete(FieldDescriptors.withAnnotation(descriptor5, tagType5, descriptor5));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzkh modelInfo = (zzkh) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
