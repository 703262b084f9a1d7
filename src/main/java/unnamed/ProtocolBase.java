/*
 * An abstract base that passes null to the zzb constructor and implements zzh; DEFAULT_VALUE is
 * always 0.
 */
package unnamed;

import com.google.android.gms.internal.playcore_hsdp.zzb;
import com.google.android.play.core.hsdp.protocol.zzh;

public abstract class ProtocolBase extends zzb implements zzh {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected ProtocolBase() {
        super(null);
    }
}
