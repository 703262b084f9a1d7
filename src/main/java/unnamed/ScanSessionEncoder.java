/*
 * Singleton ObjectEncoder for zzma values, with a static block that builds a chain of six tags
 * through DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzma;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanSessionEncoder implements ObjectEncoder {
    /**
     * One shared instance; the encoder keeps no instance state.
     */
    public static final ScanSessionEncoder INSTANCE = new ScanSessionEncoder();

    static {
        // Six references to zzah, one for each annotate call below.
        Class<zzah> tagType = zzah.class;
        Class<zzah> tagType2 = zzah.class;
        Class<zzah> tagType3 = zzah.class;
        Class<zzah> tagType4 = zzah.class;
        Class<zzah> tagType5 = zzah.class;
        Class<zzah> tagType6 = zzah.class;
        // Each step annotates the current tag with the zzah type, then nextTag moves to the next
        // number, so the tags run from 1 to 6 in order; finish is called once, on the sixth.
        zzah tag1 = DescriptorBuilder.firstTag(1);
        zzah tag2 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag1, tagType, tag1), 2);
        zzah tag3 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag2, tagType2, tag2), 3);
        zzah tag4 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag3, tagType3, tag3), 4);
        zzah tag5 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag4, tagType4, tag4), 5);
        zzah tag6 = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(tag5, tagType5, tag5), 6);
        DescriptorBuilder.finish(DescriptorBuilder.annotate(tag6, tagType6, tag6));
    }

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) {
        zzma value = (zzma) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
