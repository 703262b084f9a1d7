package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzko;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Stateless, so the single shared INSTANCE is enough.
 */
public final class MlKitEncoder implements ObjectEncoder {
  public static final MlKitEncoder INSTANCE = new MlKitEncoder();

  static {
    // Runs once, when the class loads, building a descriptor for tag 1.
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
