package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzow;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlKitCommonEncoder implements ObjectEncoder {
    public static final MlKitCommonEncoder INSTANCE = new MlKitCommonEncoder();

    @Override
    public final void encode(Object instanceconst, Object entrytype) {
        zzow instance = (zzow) instanceconst;
        ObjectEncoderContext context = (ObjectEncoderContext) entrytype;
        throw null;
    }

    static {
        Class<zzbo> firstType = zzbo.class;
        Class<zzbo> secondType = zzbo.class;
        zzbo first = EncoderSupport.commonProperty(1);
        zzbo second = EncoderSupport.nextCommonProperty(EncoderSupport.withCommonProperty(first, firstType, first), 2);
        EncoderSupport.buildField(EncoderSupport.withCommonProperty(second, secondType, second));
    }
}
