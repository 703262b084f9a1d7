package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzkd;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlKitCommonEncoder3 implements ObjectEncoder {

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
        zzkd zzkd = (zzkd) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
