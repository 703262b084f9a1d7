/*
 * Firebase ObjectEncoder singleton that receives zzmg values. Loading the class runs a static
 * block that builds a descriptor from zzah with the argument 1 and registers it through
 * DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzmg;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanResultEncoder7 implements ObjectEncoder {
    /**
     * The class holds no per-instance state, so this single object serves every caller.
     */
    public static final ScanResultEncoder7 INSTANCE = new ScanResultEncoder7();

    static {
        Class<zzah> cls = zzah.class;
        zzah defaultInstance = DescriptorBuilder.create(1);
        DescriptorBuilder.register(DescriptorBuilder.build(defaultInstance, cls, defaultInstance));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzmg value = (zzmg) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
