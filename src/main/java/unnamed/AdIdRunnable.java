/*
 * Runs one of two background tasks on a shared signals object, chosen by the type given at
 * construction. Type 0 creates and starts an AdvertisingIdClient from the object's field a and
 * stores it in f, but only when f is empty and g is set. Any other type passes a to zzbjg.zza.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzbcg;
import com.google.android.gms.internal.ads.zzbjg;

import java.io.IOException;

public final class AdIdRunnable implements Runnable
{
    public final zzbcg adSignals;
    public final int type;

    public AdIdRunnable(zzbcg adSignals, int type)
    {
        this.type = type;
        this.adSignals = adSignals;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            case 0:
                zzbcg signals = this.adSignals;

                try
                {
                    // Keeps the checked exception in the catch clause below valid
                    if (false)
                    {
                        throw (GooglePlayServicesRepairableException) null;
                    }

                    // A non-null f means a client already exists and is not replaced. A false g
                    // means no client is created at all.
                    if (signals.f == null && signals.g)
                    {
                        AdvertisingIdClient client = new AdvertisingIdClient(signals.a);
                        client.start();
                        // f is assigned only after start returns, so it never holds a client whose
                        // start threw.
                        signals.f = client;
                    }

                    return;
                }
                catch (GooglePlayServicesNotAvailableException | IOException | GooglePlayServicesRepairableException e)
                {
                    // After a failed start f is null, so a later type 0 run with g set tries
                    // again.
                    signals.f = null;
                    return;
                }
            default:
                zzbjg.zza(this.adSignals.a);
        }
    }
}
