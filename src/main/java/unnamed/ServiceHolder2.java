/*
 * Implements zzbg by returning the client's current service from a(), cast to zzam.
 */
package unnamed;

import com.google.android.gms.internal.location.zzam;
import com.google.android.gms.internal.location.zzbg;
import com.google.android.gms.internal.location.zzi;

public final class ServiceHolder2 implements zzbg {

    public final zzi client;

    public ServiceHolder2(zzi client) { this.client = client;}

    public final zzam a() {
        return (zzam)this.client.getService();
    }
}
