/*
 * Singleton ObjectEncoder for zzaw values. Its static initializer runs once when the class loads.
 * It calls ComponentRegistry.start with 1, then link and next with 2 and then 3, with each step
 * taking the zzah made by the step before, and ends with finish.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_code_scanner.zzaw;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class BarcodeEventEncoder implements ObjectEncoder {
    public static final BarcodeEventEncoder INSTANCE = new BarcodeEventEncoder();
    static {
        zzah first = ComponentRegistry.start(1);
        zzah second = ComponentRegistry.next(ComponentRegistry.link(first, zzah.class, first), 2);
        zzah third = ComponentRegistry.next(ComponentRegistry.link(second, zzah.class, second), 3);
        ComponentRegistry.finish(ComponentRegistry.link(third, zzah.class, third));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        zzaw value = (zzaw) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
