/*
 * Declares two singleton ObjectEncoder instances, one for zzkn messages and one for zzko messages.
 * Each class has a static block that runs when the class is first loaded and builds a descriptor
 * from a property whose tag is numbered 1. Each encode casts its first argument to the message
 * type and its second to an ObjectEncoderContext.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzkn;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzko;

public final class MlkitEncoder implements ObjectEncoder {
    public static final MlkitEncoder INSTANCE = new MlkitEncoder();

    @Override
    public final void encode(Object value, Object encoderContext) {
        zzkn message = (zzkn) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }

    static {
        Class<zzah> cls = zzah.class;
        // The same tag object is passed as both the first and the third argument of property.
        zzah tag = DescriptorBuilder.protoTag(1);
        DescriptorBuilder.descriptor(DescriptorBuilder.property(tag, cls, tag));
    }
}

final class MlKitEncoder implements ObjectEncoder {
  public static final MlKitEncoder INSTANCE = new MlKitEncoder();

  static {
    Class<zzbo> tagType = zzbo.class;
    zzbo tag = EncoderDescriptors.tag(1);
    EncoderDescriptors.build(EncoderDescriptors.withProperty(tag, tagType, tag));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    zzko value = (zzko) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
    throw null;
  }
}
