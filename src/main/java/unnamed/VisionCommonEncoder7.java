/*
 * Singleton ObjectEncoder for zzfr values. Its static initializer runs once when the class loads.
 * It calls ComponentRegistry.startVisionCommon with 1, then linkVisionCommon and nextVisionCommon
 * with 2 and then 3, each step taking the zzah from the step before. It ends with
 * ComponentRegistry.finish on the last linked result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzfr;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder7 implements ObjectEncoder {
    public static final VisionCommonEncoder7 INSTANCE = new VisionCommonEncoder7();

    static {
        zzah first = ComponentRegistry.startVisionCommon(1);
        zzah second = ComponentRegistry.nextVisionCommon(ComponentRegistry.linkVisionCommon(first, zzah.class, first), 2);
        zzah third = ComponentRegistry.nextVisionCommon(ComponentRegistry.linkVisionCommon(second, zzah.class, second), 3);
        ComponentRegistry.finish(ComponentRegistry.linkVisionCommon(third, zzah.class, third));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzfr value = (zzfr) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
