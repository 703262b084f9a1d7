/*
 * Holds one zzhfo reference in the final field service.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhfo;

public final class ServiceHolder {
    public final zzhfo service;
    public ServiceHolder(zzhfo service, int i) {
        this.service = service;
    }
}
