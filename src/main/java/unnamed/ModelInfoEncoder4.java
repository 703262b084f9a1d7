package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzjo;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelInfoEncoder4 implements ObjectEncoder {
    public static final ModelInfoEncoder4 INSTANCE;

    static {
        ModelInfoEncoder4 modelInfoEncoder4 = new ModelInfoEncoder4();
        INSTANCE = modelInfoEncoder4;
        Class<zzbo> type1 = zzbo.class;
        Class<zzbo> type2 = zzbo.class;
        Class<zzbo> type3 = zzbo.class;
        Class<zzbo> type4 = zzbo.class;
        // Each commonDescriptor result is handed to nextCommonTag with the next number, 2, 3 and
        // then 4. The descriptor for tag 4 goes to build.
        zzbo zzboVar2 = DescriptorBuilder.commonTag(1);
        zzbo zzboVar3 = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonDescriptor(zzboVar2, type1, zzboVar2), 2);
        zzbo zzboVar4 = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonDescriptor(zzboVar3, type2, zzboVar3), 3);
        zzbo zzboVar5 = DescriptorBuilder.nextCommonTag(DescriptorBuilder.commonDescriptor(zzboVar4, type3, zzboVar4), 4);
        DescriptorBuilder.build(DescriptorBuilder.commonDescriptor(zzboVar5, type4, zzboVar5));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzjo zzjoVar = (zzjo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
