/*
 * Declares two Firebase ObjectEncoder singletons, one taking zzcm values and one taking zzow
 * values. Their static blocks assemble chains of zzbo descriptors at class load, through
 * DescriptorBuilder and EncoderSupport.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzcm;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.android.gms.internal.mlkit_common.zzow;

public final class MlkitCommonEncoder implements ObjectEncoder {
    public static final MlkitCommonEncoder INSTANCE = new MlkitCommonEncoder();

    static {
        // Starts from the descriptor for 1. Three times over, the previous result goes with
        // zzbo.class to t, and that result goes with the next number, 2 to 4, to m. The last
        // result is passed to A, and the value A returns is not kept.
        zzbo first = DescriptorBuilder.l(1);
        zzbo second = DescriptorBuilder.m(DescriptorBuilder.t(first, zzbo.class, first), 2);
        zzbo third = DescriptorBuilder.m(DescriptorBuilder.t(second, zzbo.class, second), 3);
        zzbo fourth = DescriptorBuilder.m(DescriptorBuilder.t(third, zzbo.class, third), 4);
        DescriptorBuilder.A(DescriptorBuilder.t(fourth, zzbo.class, fourth));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzcm value = (zzcm) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }
}

final class MlKitCommonEncoder implements ObjectEncoder {
    public static final MlKitCommonEncoder INSTANCE = new MlKitCommonEncoder();

    @Override
    public final void encode(Object instanceconst, Object entrytype) {
        zzow instance = (zzow) instanceconst;
        ObjectEncoderContext context = (ObjectEncoderContext) entrytype;
        throw null;
    }

    static {
        // Same chaining as above, but for two steps numbered 1 and 2, ending in buildField. Both
        // type locals are zzbo.class.
        Class<zzbo> firstType = zzbo.class;
        Class<zzbo> secondType = zzbo.class;
        zzbo first = EncoderSupport.commonProperty(1);
        zzbo second = EncoderSupport.nextCommonProperty(EncoderSupport.withCommonProperty(first, firstType, first), 2);
        EncoderSupport.buildField(EncoderSupport.withCommonProperty(second, secondType, second));
    }
}
