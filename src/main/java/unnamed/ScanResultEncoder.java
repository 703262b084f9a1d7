/*
 * A single shared ObjectEncoder for zzlm values, whose static block builds field descriptors
 * tagged 1 to 5.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzlm;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanResultEncoder implements ObjectEncoder {
    public static final ScanResultEncoder INSTANCE = new ScanResultEncoder();

    static {
        Class<zzah> type1 = zzah.class;
        Class<zzah> type2 = zzah.class;
        Class<zzah> type3 = zzah.class;
        Class<zzah> type4 = zzah.class;
        Class<zzah> type5 = zzah.class;
        // Each step passes the prior tag and zzah.class to withTag, then nextTag adds the next
        // number from 2 up to 5, and build ends the chain after tag 5.
        zzah tag1 = DescriptorBuilder.tag(1);
        zzah tag2 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(tag1, type1, tag1), 2);
        zzah tag3 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(tag2, type2, tag2), 3);
        zzah tag4 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(tag3, type3, tag3), 4);
        zzah tag5 = DescriptorBuilder.nextTag(DescriptorBuilder.withTag(tag4, type4, tag4), 5);
        DescriptorBuilder.build(DescriptorBuilder.withTag(tag5, type5, tag5));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Arguments are cast to zzlm and ObjectEncoderContext, so other types throw
        // ClassCastException.
        zzlm result = (zzlm) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        throw null;
    }

}
