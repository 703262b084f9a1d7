/*
 * Firebase ObjectEncoder for zzmo messages, exposed as the single INSTANCE. The static block
 * builds a field descriptor from seven zzbo properties numbered 1 to 7 and discards the built
 * result.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzmo;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CommonMessageEncoder implements ObjectEncoder {
	public static final CommonMessageEncoder INSTANCE = new CommonMessageEncoder();

	static {
		zzbo property1 = ComponentRegistry.commonProperty(1);
		// Each step tags the previous property with zzbo.class and asks for the next number, so
		// the numbering follows the call order. Adding a field means adding one more step before
		// buildDescriptor.
		zzbo property2 = ComponentRegistry.nextCommonProperty(ComponentRegistry.withCommonProperty(property1, zzbo.class, property1), 2);
		zzbo property3 = ComponentRegistry.nextCommonProperty(ComponentRegistry.withCommonProperty(property2, zzbo.class, property2), 3);
		zzbo property4 = ComponentRegistry.nextCommonProperty(ComponentRegistry.withCommonProperty(property3, zzbo.class, property3), 4);
		zzbo property5 = ComponentRegistry.nextCommonProperty(ComponentRegistry.withCommonProperty(property4, zzbo.class, property4), 5);
		zzbo property6 = ComponentRegistry.nextCommonProperty(ComponentRegistry.withCommonProperty(property5, zzbo.class, property5), 6);
		zzbo property7 = ComponentRegistry.nextCommonProperty(ComponentRegistry.withCommonProperty(property6, zzbo.class, property6), 7);
		ComponentRegistry.buildDescriptor(ComponentRegistry.withCommonProperty(property7, zzbo.class, property7));
	}

	@Override
	public void encode(Object obj, Object obj2) {
		// The arguments must be a zzmo and an ObjectEncoderContext, or the casts throw
		// ClassCastException.
		zzmo message = (zzmo) obj;
		ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
		throw null;
	}
}
