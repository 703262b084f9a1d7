/*
 * Singleton ObjectEncoder for zzlp values; its static block builds a chain of three zzah field
 * descriptors numbered 1, 2 and 3 through DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzlp;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeResultEncoder2 implements ObjectEncoder {
   public static final BarcodeResultEncoder2 INSTANCE = new BarcodeResultEncoder2();

   @Override
   public final void encode(Object value, Object encoderContext) {
      zzlp result = (zzlp)value;
      ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
      throw null;
   }

   static {
      // Each step passes the previous zzah to withAnnotation with zzah.class, then chainTag adds
      // the next number; finish closes the chain after number 3.
      zzah first = DescriptorBuilder.protobufTag(1);
      zzah second = DescriptorBuilder.chainTag(DescriptorBuilder.withAnnotation(first, zzah.class, first), 2);
      zzah third = DescriptorBuilder.chainTag(DescriptorBuilder.withAnnotation(second, zzah.class, second), 3);
      DescriptorBuilder.finish(DescriptorBuilder.withAnnotation(third, zzah.class, third));
   }
}
