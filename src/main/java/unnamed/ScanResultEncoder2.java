/*
 * Firebase ObjectEncoder for a zzbp value, shared through the single INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzbp;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final  class ScanResultEncoder2 implements ObjectEncoder {
    public static final ScanResultEncoder2 INSTANCE = new ScanResultEncoder2();

    // Builds the field descriptors for tags 1 to 4.
    static {
        Class<zzah> firstType = zzah.class;
        Class<zzah> secondType = zzah.class;
        Class<zzah> thirdType = zzah.class;
        Class<zzah> fourthType = zzah.class;
        // Each tag is annotated with zzah.class and then passed to nextTag with the following
        // number; the fourth goes to finish instead.
        zzah firstTag = DescriptorBuilder.tagOf(1);
        zzah secondTag = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(firstTag, firstType, firstTag), 2);
        zzah thirdTag = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(secondTag, secondType, secondTag), 3);
        zzah fourthTag = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(thirdTag, thirdType, thirdTag), 4);
        DescriptorBuilder.finish(DescriptorBuilder.annotate(fourthTag, fourthType, fourthTag));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzbp value = (zzbp) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

}
