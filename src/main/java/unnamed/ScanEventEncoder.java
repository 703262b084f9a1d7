/*
 * Singleton encoder for zzat values, whose static block builds a chain of seven field descriptors
 * tagged 1 to 7 when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzat;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ScanEventEncoder implements ObjectEncoder<zzat> {

    public final static ScanEventEncoder INSTANCE = new ScanEventEncoder();
    @Override
    public final void encode(zzat model, ObjectEncoderContext context) {
        throw null;
    }

    static {
        // Each step passes the previous descriptor and zzah.class to EncoderFields.property, then
        // gives the result the next tag number with withTag; build runs on the seventh and its
        // return value is not kept, so the block's effect is only what these calls do.
        Class<zzah> tagType1 = zzah.class;
        Class<zzah> tagType2 = zzah.class;
        Class<zzah> tagType3 = zzah.class;
        Class<zzah> tagType4 = zzah.class;
        Class<zzah> tagType5 = zzah.class;
        Class<zzah> tagType6 = zzah.class;
        Class<zzah> tagType7 = zzah.class;
        zzah tag1 = EncoderFields.tag(1);
        zzah tag2 = EncoderFields.withTag(EncoderFields.property(tag1, tagType1, tag1), 2);
        zzah tag3 = EncoderFields.withTag(EncoderFields.property(tag2, tagType2, tag2), 3);
        zzah tag4 = EncoderFields.withTag(EncoderFields.property(tag3, tagType3, tag3), 4);
        zzah tag5 = EncoderFields.withTag(EncoderFields.property(tag4, tagType4, tag4), 5);
        zzah tag6 = EncoderFields.withTag(EncoderFields.property(tag5, tagType5, tag5), 6);
        zzah tag7 = EncoderFields.withTag(EncoderFields.property(tag6, tagType6, tag6), 7);
        EncoderFields.build(EncoderFields.property(tag7, tagType7, tag7));
    }
}
