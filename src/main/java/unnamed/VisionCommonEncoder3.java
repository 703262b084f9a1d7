/*
 * Exposes one shared ObjectEncoder instance for zzip values through INSTANCE. Its static block
 * runs once when the class loads and chains EncoderHelpers calls that build two zzah entries,
 * tagged 1 and 2, each attached through withProperty with the zzah class.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzip;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder3 implements ObjectEncoder {
    public static final VisionCommonEncoder3 INSTANCE = new VisionCommonEncoder3();

    static {
        // Builds the tag 1 entry and attaches it, adds the tag 2 entry, attaches that too, and
        // then finishes the chain.
        Class<zzah> cls = zzah.class;
        Class<zzah> cls2 = zzah.class;
        zzah zzahVar = EncoderHelpers.newTag(1);
        zzah zzahVar2 = EncoderHelpers.addAndNewTag(EncoderHelpers.withProperty(zzahVar, cls, zzahVar), 2);
        EncoderHelpers.finish(EncoderHelpers.withProperty(zzahVar2, cls2, zzahVar2));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzip zzipVar = (zzip) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
