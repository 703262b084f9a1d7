/*
 * Relays a mediation adapter's native-ad load result to the listener held in callback. A failure
 * forwards the converted error. A success wraps the mapped ad and forwards it, and a null ad is
 * reported with a fixed failure message. kind selects which mapper type the success result is cast
 * to and which wrapper holds it; failure handling is identical for every kind. Each
 * RemoteException from the listener is caught and logged, so none reaches the caller.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzbwa;
import com.google.android.gms.internal.ads.zzbwz;
import com.google.android.gms.internal.ads.zzbxb;
import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzbyg;

public final class NativeAdLoadCallback implements MediationAdLoadCallback {

    /**
     * 0 expects a NativeAdMapper wrapped in zzbwz; any other value expects a UnifiedNativeAdMapper
     * wrapped in zzbxb.
     */
    public final int kind;
    public final zzbxn callback;
    public final zzbwa adapter;

    public NativeAdLoadCallback(zzbyg source, zzbxn callback, zzbwa adapter, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public final void onFailure(AdError adError) {
        switch (this.kind) {
            case (0):
                try {
                    // The error is converted by adError.zza before it is sent; both switch
                    // branches do exactly this.
                    this.callback.zzg(adError.zza());
                } catch (RemoteException remoteException) {
                    zzo.zzg("", remoteException);
                }
                return;
            default:
                try {
                    this.callback.zzg(adError.zza());
                } catch (RemoteException remoteException) {
                    zzo.zzg("", remoteException);
                }
        }
    }

    @Override
    public final Object onSuccess(Object mediationAd) {
        switch (this.kind) {
            case (0):
                NativeAdMapper nativeAdMapper = (NativeAdMapper) mediationAd;
                // A null ad is handled as a load failure: a warning is logged, the listener
                // receives the fixed message, and the method falls through to return null.
                if (nativeAdMapper == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        this.callback.zzf("Adapter returned null.");
                    } catch (RemoteException remoteException) {
                        zzo.zzg("", remoteException);
                    }
                } else {
                    try {
                        this.callback.zze(new zzbwz(nativeAdMapper));
                    } catch (RemoteException remoteException) {
                        zzo.zzg("", remoteException);
                    }
                    // On success the adapter is returned inside a CallbackAdapter2 built with the
                    // fixed value 24; both kinds return the same type of object.
                    return new CallbackAdapter2(24, this.adapter);
                }
                break;
            default:
                UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) mediationAd;
                if (unifiedNativeAdMapper == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        this.callback.zzf("Adapter returned null.");
                    } catch (RemoteException remoteException) {
                        zzo.zzg("", remoteException);
                    }
                } else {
                    try {
                        this.callback.zze(new zzbxb(unifiedNativeAdMapper));
                    } catch (RemoteException remoteException) {
                        zzo.zzg("", remoteException);
                    }
                    return new CallbackAdapter2(24, this.adapter);
                }
        }
        // Reached only when the adapter supplied a null ad.
        return null;
    }
}
