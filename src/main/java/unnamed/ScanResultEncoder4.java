/*
 * Firebase ObjectEncoder singleton whose static block passes tag 1 through DescriptorBuilder. Its
 * encode method casts its arguments to zzlr and ObjectEncoderContext, then raises
 * NullPointerException through throw null.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzlr;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

final public class ScanResultEncoder4 implements ObjectEncoder {
   public static final ScanResultEncoder4 INSTANCE = new ScanResultEncoder4();
   static {
      zzah tag = DescriptorBuilder.tagOf(1);
      DescriptorBuilder.build(DescriptorBuilder.describe(tag, zzah.class, tag));
   }
   @Override public final void encode(Object obj, Object obj2) {
      final zzlr result = (zzlr)obj;
      final ObjectEncoderContext context = (ObjectEncoderContext)obj2;
      throw null;
   }
}
