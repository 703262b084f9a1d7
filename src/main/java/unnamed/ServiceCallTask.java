/*
 * Callable that reads the owner's zzpg field t, calls Q on it and returns the result of Y for the
 * stored zzr request and bundle. Both kind branches run the same steps, so kind does not change
 * the result.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzr;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final int kind;
    public final zzr request;
    public final Bundle bundle;
    public final zzjd owner;

    public ServiceCallTask(zzjd owner, zzr request, Bundle bundle, int kind) {
        this.kind = kind;
        this.request = request;
        this.bundle = bundle;
        this.owner = owner;
    }
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                zzpg service = this.owner.t;
                // Q runs before Y on every call.
                service.Q();
                return (service.Y(this.request, this.bundle));
            }
            default: {
                zzpg service = this.owner.t;
                service.Q();
                return (service.Y(this.request, this.bundle));
            }
        }
    }
}
