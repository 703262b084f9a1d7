/*
 * Provides one shared ObjectEncoder for ML Kit zzld values through INSTANCE. Its static
 * initializer builds a descriptor chain tagged 1, 2 and 3 with DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzld;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelDescriptorEncoder implements ObjectEncoder {

    public static final ModelDescriptorEncoder INSTANCE = new ModelDescriptorEncoder();

    static {
        Class<zzbo> type1 = zzbo.class;
        Class<zzbo> type2 = zzbo.class;
        Class<zzbo> type3 = zzbo.class;
        // Each withProperty call takes the previous descriptor twice plus zzbo.class, and withTag
        // then adds the next tag, so tags run 1, 2, 3.
        zzbo first = DescriptorBuilder.tag(1);
        zzbo second = DescriptorBuilder.withTag(DescriptorBuilder.withProperty(first, type1, first), 2);
        zzbo third = DescriptorBuilder.withTag(DescriptorBuilder.withProperty(second, type2, second), 3);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(third, type3, third));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzld value = (zzld) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}
