/*
 * Firebase ObjectEncoder shared through the single INSTANCE. Its static initializer runs once at
 * class load, building descriptors for fields 1 to 4 through DescriptorBuilder and registering the
 * final combined one.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzmb;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelInfoEncoder implements ObjectEncoder {
    public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

    // Chains descriptors numbered 1 to 4.
    static {
        Class<zzbo> type1 = zzbo.class;
        Class<zzbo> type2 = zzbo.class;
        Class<zzbo> type3 = zzbo.class;
        Class<zzbo> type4 = zzbo.class;
        // Each step combines the previous descriptor and then renumbers the result, so the order
        // matters: 2 builds on 1, 3 on 2 and 4 on 3.
        zzbo descriptor1 = DescriptorBuilder.create(1);
        zzbo descriptor2 = DescriptorBuilder.withNumber(DescriptorBuilder.combine(descriptor1, type1, descriptor1), 2);
        zzbo descriptor3 = DescriptorBuilder.withNumber(DescriptorBuilder.combine(descriptor2, type2, descriptor2), 3);
        zzbo descriptor4 = DescriptorBuilder.withNumber(DescriptorBuilder.combine(descriptor3, type3, descriptor3), 4);
        DescriptorBuilder.register(DescriptorBuilder.combine(descriptor4, type4, descriptor4));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzmb value = (zzmb) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
