/*
 * Firebase ObjectEncoder for zzmw values, shared through INSTANCE. Its static block runs once when
 * the class loads and chains six tag steps, numbered 1 to 6, through EncoderHelpers, each wrapped
 * as a field keyed by zzbo.class, before finishField closes the chain.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzmw;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ModelEncoder implements ObjectEncoder {
    public static final ModelEncoder INSTANCE = new ModelEncoder();

    static {
        // Each nextCommonTag call takes the field built from the previous tag plus the next
        // number, so the order 1 to 6 follows the calls.
        zzbo var0 = EncoderHelpers.commonTag(1);
        var0 = EncoderHelpers.nextCommonTag(EncoderHelpers.commonField(var0, zzbo.class, var0), 2);
        var0 = EncoderHelpers.nextCommonTag(EncoderHelpers.commonField(var0, zzbo.class, var0), 3);
        var0 = EncoderHelpers.nextCommonTag(EncoderHelpers.commonField(var0, zzbo.class, var0), 4);
        var0 = EncoderHelpers.nextCommonTag(EncoderHelpers.commonField(var0, zzbo.class, var0), 5);
        var0 = EncoderHelpers.nextCommonTag(EncoderHelpers.commonField(var0, zzbo.class, var0), 6);
        EncoderHelpers.finishField(EncoderHelpers.commonField(var0, zzbo.class, var0));
    }

    @Override
    public final void encode(Object value, Object target) {
        zzmw event = (zzmw)value;
        ObjectEncoderContext context = (ObjectEncoderContext)target;
        throw null;
    }
}
