/*
 * Firebase ObjectEncoder singleton for zzlo values. Its static block builds field descriptors
 * tagged 1 and 2 through DescriptorBuilder when the class loads. encode receives the value and an
 * ObjectEncoderContext as plain Objects and casts them.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzlo;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeScanEncoder implements ObjectEncoder
{
    public static final BarcodeScanEncoder INSTANCE = new BarcodeScanEncoder();

    static {
        final Class<zzah> clazz = zzah.class;
        final Class<zzah> key = zzah.class;
        zzah annotation = DescriptorBuilder.ofTag(1);
        zzah annotation2 = DescriptorBuilder.withTag(DescriptorBuilder.withProperty(annotation, clazz, annotation), 2);
        DescriptorBuilder.build(DescriptorBuilder.withProperty(annotation2, key, annotation2));
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        final zzlo event = (zzlo) o;
        final ObjectEncoderContext context = (ObjectEncoderContext) o2;
        throw null;
    }
}
