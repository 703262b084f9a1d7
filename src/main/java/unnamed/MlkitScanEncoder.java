/*
 * Firebase ObjectEncoder for zzjo values, shared through one instance, with a static block that
 * runs once when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzjo;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MlkitScanEncoder implements ObjectEncoder {
   /**
    * Shared instance; the class holds no per-instance state.
    */
   public static final MlkitScanEncoder INSTANCE = new MlkitScanEncoder();

   static {
      Class<zzah> firstType = zzah.class;
      Class<zzah> secondType = zzah.class;
      // Builds tag 1, annotates it with zzah, chains tag 2 through nextTag, annotates that and
      // passes it to finish.
      zzah first = DescriptorBuilder.tag(1);
      zzah second = DescriptorBuilder.nextTag(DescriptorBuilder.annotate(first, firstType, first), 2);
      DescriptorBuilder.finish(DescriptorBuilder.annotate(second, secondType, second));
   }

   @Override
   public final void encode(Object value, Object target) {
      zzjo event = (zzjo)value;
      ObjectEncoderContext context = (ObjectEncoderContext)target;
      throw null;
   }
}
