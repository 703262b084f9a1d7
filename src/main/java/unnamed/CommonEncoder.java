/*
 * Singleton ObjectEncoder. Loading the class creates INSTANCE and registers with ComponentRegistry
 * a descriptor built around the kind-1 key for zzbo, with that key passed in twice.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.mlkit_common.zzpg;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class CommonEncoder implements ObjectEncoder {

    public static final CommonEncoder INSTANCE;

    static {
        INSTANCE = new CommonEncoder();
        final zzbo descriptorKey = ComponentRegistry.forKind(1);
        ComponentRegistry.register(ComponentRegistry.buildDescriptor(descriptorKey, zzbo.class, descriptorKey));
    }

    @Override
    public final void encode(final Object o, final Object o2) {
        final zzpg value = (zzpg)o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
}
