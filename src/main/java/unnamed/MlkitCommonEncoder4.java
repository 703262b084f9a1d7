/*
 * Two Firebase ObjectEncoder singletons for ML Kit common types, each of whose static blocks
 * chains field descriptions with ascending tags when its class loads: the first for zzok values
 * with tags 1 and 2, the second for zzct values with tags 1 to 3.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzok;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.android.gms.internal.mlkit_common.zzct;

public final class MlkitCommonEncoder4 implements ObjectEncoder {
    public static final MlkitCommonEncoder4 INSTANCE = new MlkitCommonEncoder4();

    static {
        // Builds the field descriptions for tags 1 and 2; the results are not kept.
        Class<zzbo> firstAnnotationType = zzbo.class;
        Class<zzbo> secondAnnotationType = zzbo.class;
        zzbo firstTag = EncoderHelpers.commonTag(1);
        // The tag-1 description is an argument of the call that produces the tag-2 value, so these
        // steps must run in this order.
        zzbo secondTag = EncoderHelpers.buildThenCommonTag(EncoderHelpers.commonField(firstTag, firstAnnotationType, firstTag), 2);
        EncoderHelpers.build(EncoderHelpers.commonField(secondTag, secondAnnotationType, secondTag));
    }

    @Override
    public final void encode(Object value, Object target) {
        zzok info = (zzok) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        throw null;
    }
}

/**
 * Package-private second encoder; its chain uses DescriptorBuilder instead of EncoderHelpers.
 */
final class MlKitCommonEncoder4 implements ObjectEncoder {
    public static final MlKitCommonEncoder4 instance = new MlKitCommonEncoder4();

    static {
        Class<zzbo> classField0 = zzbo.class;

        Class<zzbo> classField1 = zzbo.class;

        Class<zzbo> classField2 = zzbo.class;

        zzbo field0 = DescriptorBuilder.createCommonLeaf(1);
        zzbo publicEnumTransformer0 = DescriptorBuilder.linkCommon(field0, classField0, field0);
        // Each link's result feeds the next chainCommon call with the next tag, so tags 1, 2 and 3
        // are added strictly in sequence.
        zzbo tag0 = DescriptorBuilder.chainCommon(publicEnumTransformer0, 2);
        zzbo publicEnumTransformer1 = DescriptorBuilder.linkCommon(tag0, classField1, tag0);
        zzbo tag1 = DescriptorBuilder.chainCommon(publicEnumTransformer1, 3);
        zzbo publicEnumTransformer2 = DescriptorBuilder.linkCommon(tag1, classField2, tag1);

        // Only the last link of the chain is handed to register.
        DescriptorBuilder.register(publicEnumTransformer2);
    }

    @Override
    public final void encode(Object o, Object o2) {
        zzct input2 = (zzct)o;
        ObjectEncoderContext input3 = (ObjectEncoderContext)o2;
        throw null;
    }
}
