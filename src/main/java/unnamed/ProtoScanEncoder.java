/*
 * A singleton ObjectEncoder for zzjw events. Its static initializer builds five chained descriptor
 * tags numbered 1 to 5 through the scanner helpers of EncoderDescriptors, each builder step taking
 * the previous tag and the zzah class.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzjw;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoScanEncoder implements ObjectEncoder {
   public static final ProtoScanEncoder INSTANCE = new ProtoScanEncoder();

   static {
      Class<zzah> tagType1 = zzah.class;
      Class<zzah> tagType2 = zzah.class;
      Class<zzah> tagType3 = zzah.class;
      Class<zzah> tagType4 = zzah.class;
      Class<zzah> tagType5 = zzah.class;
      zzah tag1 = EncoderDescriptors.scannerProtobufTag(1);
      // Each later tag comes from a builder made from the tag before it, so tag n always depends
      // on tag n minus 1 and the order 1 to 5 must hold.
      zzah tag2 = EncoderDescriptors.nextScannerTag(EncoderDescriptors.scannerDescriptorBuilder(tag1, tagType1, tag1), 2);
      zzah tag3 = EncoderDescriptors.nextScannerTag(EncoderDescriptors.scannerDescriptorBuilder(tag2, tagType2, tag2), 3);
      zzah tag4 = EncoderDescriptors.nextScannerTag(EncoderDescriptors.scannerDescriptorBuilder(tag3, tagType3, tag3), 4);
      zzah tag5 = EncoderDescriptors.nextScannerTag(EncoderDescriptors.scannerDescriptorBuilder(tag4, tagType4, tag4), 5);
      // finishDescriptor runs once, on the builder made from the final tag 5.
      EncoderDescriptors.finishDescriptor(EncoderDescriptors.scannerDescriptorBuilder(tag5, tagType5, tag5));
   }

   @Override
   public final void encode(Object value, Object context) {
      zzjw event = (zzjw)value;
      ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
      throw null;
   }
}
