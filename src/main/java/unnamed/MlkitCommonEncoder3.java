/*
 * Declares two encoder singletons whose static initializers assemble numbered descriptors through
 * helper builders. The first class chains descriptors 1, 2 and 3 with EncoderUtils, and the second
 * chains 1 and 2 with DescriptorBuilder. At each step the previous descriptor is wrapped with an
 * annotation keyed by zzbo.class before the next number is chained. The value returned by the
 * final build or finish call is not kept.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzcl;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.android.gms.internal.mlkit_common.zzkd;

public final class MlkitCommonEncoder3 implements ObjectEncoder<zzcl> {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below runs.
     */
    public static final MlkitCommonEncoder3 INSTANCE = new MlkitCommonEncoder3();

    static {
        zzbo property1 = EncoderUtils.of(1);
        zzbo property2 = EncoderUtils.chain(EncoderUtils.withAnnotation(property1, zzbo.class, property1), 2);
        zzbo property3 = EncoderUtils.chain(EncoderUtils.withAnnotation(property2, zzbo.class, property2), 3);
        EncoderUtils.build(EncoderUtils.withAnnotation(property3, zzbo.class, property3));
    }

    @Override
    public void encode(zzcl zzcl, ObjectEncoderContext objectEncoderContext) {
        throw null;
    }
}

/**
 * Implements the raw ObjectEncoder type, so encode receives plain Objects and must cast them
 * itself.
 */
final class MlKitCommonEncoder3 implements ObjectEncoder {

    public static final MlKitCommonEncoder3 INSTANCE;

    static {
        MlKitCommonEncoder3 mlKitCommonEncoder3 = new MlKitCommonEncoder3();
        INSTANCE = mlKitCommonEncoder3;
        Class<zzbo> cls = zzbo.class;
        zzbo field1 = DescriptorBuilder.commonTag(1);
        zzbo field2 = DescriptorBuilder.commonNextTag(DescriptorBuilder.commonField(field1, cls, field1), 2);
        DescriptorBuilder.finish(DescriptorBuilder.commonField(field2, cls, field2));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        // An argument of any other type fails here with ClassCastException.
        zzkd zzkd = (zzkd) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
