/*
 * ObjectEncoder singleton for zzio values whose static initializer builds two property
 * descriptors, numbered 1 and 2, for zzah through DescriptorBuilder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzio;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class VisionCommonEncoder11 implements ObjectEncoder {
   public static final VisionCommonEncoder11 INSTANCE;

   static {
      INSTANCE = new VisionCommonEncoder11();
      Class<zzah> firstType = zzah.class;
      Class<zzah> secondType = zzah.class;
      zzah firstProperty = DescriptorBuilder.property(1);
      // Each step takes the previous descriptor as input, so the properties are built in order 1
      // then 2 before finish.
      zzah secondProperty = DescriptorBuilder.withEncoding(DescriptorBuilder.attach(firstProperty, firstType, firstProperty), 2);
      DescriptorBuilder.finish(DescriptorBuilder.attach(secondProperty, secondType, secondProperty));
   }

   @Override
   public final void encode(Object value, Object context) {
      // The casts require value to be a zzio and context an ObjectEncoderContext; anything else
      // throws ClassCastException.
      zzio event = (zzio)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      throw null;
   }
}
