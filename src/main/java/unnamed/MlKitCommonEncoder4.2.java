package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzct;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Shared encoder instance. The static block registers a descriptor chain of three linked fields
 * numbered 1 to 3.
 */
public final class MlKitCommonEncoder4 implements ObjectEncoder {
    public static final MlKitCommonEncoder4 instance = new MlKitCommonEncoder4();

    static {
        Class<zzbo> classField0 = zzbo.class;

        Class<zzbo> classField1 = zzbo.class;

        Class<zzbo> classField2 = zzbo.class;

        // Each step takes the previous result, so this call order fixes the field numbering.
        zzbo field0 = DescriptorBuilder.createCommonLeaf(1);
        zzbo publicEnumTransformer0 = DescriptorBuilder.linkCommon(field0, classField0, field0);
        zzbo tag0 = DescriptorBuilder.chainCommon(publicEnumTransformer0, 2);
        zzbo publicEnumTransformer1 = DescriptorBuilder.linkCommon(tag0, classField1, tag0);
        zzbo tag1 = DescriptorBuilder.chainCommon(publicEnumTransformer1, 3);
        zzbo publicEnumTransformer2 = DescriptorBuilder.linkCommon(tag1, classField2, tag1);

        DescriptorBuilder.register(publicEnumTransformer2);
    }

    @Override
    public final void encode(Object o, Object o2) {
        zzct input2 = (zzct)o;
        ObjectEncoderContext input3 = (ObjectEncoderContext)o2;
        throw null;
    }
}
