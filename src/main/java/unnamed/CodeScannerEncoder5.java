/*
 * Firebase ObjectEncoder for zzmd messages, exposed as the single INSTANCE. Its static block
 * chains three zzah properties, numbered 1 to 3, through ComponentRegistry to build a field
 * descriptor, and the built result is not stored.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzmd;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CodeScannerEncoder5 implements ObjectEncoder {
	public static final CodeScannerEncoder5 INSTANCE = new CodeScannerEncoder5();

	static {
		zzah property1 = ComponentRegistry.scannerProperty(1);
		zzah property2 = ComponentRegistry.nextScannerProperty(ComponentRegistry.withScannerProperty(property1, zzah.class, property1), 2);
		zzah property3 = ComponentRegistry.nextScannerProperty(ComponentRegistry.withScannerProperty(property2, zzah.class, property2), 3);
		ComponentRegistry.buildDescriptor(ComponentRegistry.withScannerProperty(property3, zzah.class, property3));
	}

	@Override
	public void encode(Object obj, Object obj2) {
		// Both arguments are cast first, so a wrong message or context type throws
		// ClassCastException.
		zzmd message = (zzmd) obj;
		ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
		throw null;
	}
}
