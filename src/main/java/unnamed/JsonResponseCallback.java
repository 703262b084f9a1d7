/*
 * Adapts JSON callbacks to a zzcgo target. A response object goes to callback.zzc, and an error
 * string is wrapped in zzbup and sent to callback.zzd. Mode 0 forwards both directly. Any other
 * mode discards an IllegalStateException that the target throws.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbup;
import com.google.android.gms.internal.ads.zzcgo;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback implements zzbqy {
    public final int mode;
    public final zzcgo callback;

    public JsonResponseCallback(Object source, zzcgo future, int mode) {
        this.mode = mode;
        this.callback = future;
    }

    @Override
    public final void zza(JSONObject response) {
        int i = this.mode;
        zzcgo callback = this.callback;
        switch (i) {
            case 0:
                callback.zzc(response);
                return;
            default:
                try {
                    // Keeps the checked JSONException catch below valid.
                    if (false) {
                        throw (JSONException) null;
                    }
                    callback.zzc(response);
                    return;
                } catch (IllegalStateException unused) {
                    return;
                } catch (JSONException e) {
                    callback.zzd(e);
                    return;
                }
        }
    }

    @Override
    public final void zzb(String retVal) {
        int i = this.mode;
        zzcgo callback = this.callback;
        switch (i) {
            case 0:
                callback.zzd(new zzbup(retVal));
                return;
            default:
                try {
                    // A null message uses zzbup's no-argument constructor instead of passing null.
                    if (retVal == null) {
                        callback.zzd(new zzbup());
                        return;
                    } else {
                        callback.zzd(new zzbup(retVal));
                        return;
                    }
                } catch (IllegalStateException unused) {
                    return;
                }
        }
    }
}
