package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzli;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless singleton; share INSTANCE rather than creating new encoders.
 */
public final class ScanOptionsEncoder implements ObjectEncoder {
   public static final ScanOptionsEncoder INSTANCE = new ScanOptionsEncoder();

   @Override
   public final void encode(Object value, Object encoderContext) {
      zzli options = (zzli)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Descriptors are chained with protobuf tags 1, 2, 4, 5 and 6 in that order. Tag 3 is
      // skipped, and each descriptor is annotated before the next tag is chained.
      zzah first = DescriptorBuilder.protobufTag(1);
      zzah second = DescriptorBuilder.chainTag(DescriptorBuilder.withAnnotation(first, zzah.class, first), 2);
      zzah third = DescriptorBuilder.chainTag(DescriptorBuilder.withAnnotation(second, zzah.class, second), 4);
      zzah fourth = DescriptorBuilder.chainTag(DescriptorBuilder.withAnnotation(third, zzah.class, third), 5);
      zzah fifth = DescriptorBuilder.chainTag(DescriptorBuilder.withAnnotation(fourth, zzah.class, fourth), 6);
      DescriptorBuilder.finish(DescriptorBuilder.withAnnotation(fifth, zzah.class, fifth));
   }
}
