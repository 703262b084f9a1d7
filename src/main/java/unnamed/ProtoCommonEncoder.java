/*
 * A singleton ObjectEncoder for zzju events. Its static initializer builds three chained
 * descriptor tags numbered 1 to 3 through EncoderDescriptors helpers, each builder step taking the
 * previous tag and the zzbo class, and finishes the builder of the last tag.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzju;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoCommonEncoder implements ObjectEncoder {
   public static final ProtoCommonEncoder INSTANCE = new ProtoCommonEncoder();

   static {
      Class<zzbo> tagType1 = zzbo.class;
      Class<zzbo> tagType2 = zzbo.class;
      Class<zzbo> tagType3 = zzbo.class;
      zzbo tag1 = EncoderDescriptors.commonProtobufTag(1);
      // Each tag comes from the builder made from the tag before it, so the steps must run in the
      // order 1, 2, 3.
      zzbo tag2 = EncoderDescriptors.nextCommonTag(EncoderDescriptors.commonDescriptorBuilder(tag1, tagType1, tag1), 2);
      zzbo tag3 = EncoderDescriptors.nextCommonTag(EncoderDescriptors.commonDescriptorBuilder(tag2, tagType2, tag2), 3);
      EncoderDescriptors.finishDescriptor(EncoderDescriptors.commonDescriptorBuilder(tag3, tagType3, tag3));
   }

   @Override
   public final void encode(Object value, Object context) {
      zzju event = (zzju)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      throw null;
   }
}
