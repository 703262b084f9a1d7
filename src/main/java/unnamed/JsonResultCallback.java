/*
 * Bridges a JSON reply to a zzcgo result: a received object is converted through converter.a.zza
 * and handed to zzc, while a JSONException or a failure message becomes a zzd call with an
 * exception. completion.zza runs after each path, including ones that throw.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzbup;
import com.google.android.gms.internal.ads.zzbve;
import com.google.android.gms.internal.ads.zzcgo;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResultCallback implements zzbqy {
    public final zzcgo callback;
    public final zzbug completion;
    public final zzbve converter;

    public JsonResultCallback(zzbug completion, zzbve converter, zzcgo callback) {
        this.converter = converter;
        this.completion = completion;
        this.callback = callback;
    }

    @Override
    public final void zza(JSONObject jSONObject) {
        zzbug done = completion;
        zzcgo result = callback;
        try {
            // Lets the checked JSONException be caught although the converter does not declare it.
            if (false) {
                throw (JSONException) null;
            }
            // An IllegalStateException from conversion or from the result is dropped silently;
            // other runtime exceptions still escape after the finally block.
            result.zzc(converter.a.zza(jSONObject));
        } catch (IllegalStateException unused) {
        } catch (JSONException e) {
            result.zzd(e);
        } finally {
            done.zza();
        }
    }

    @Override
    public final void zzb(String str) {
        zzbug done = completion;
        zzcgo result = callback;
        try {
            // A null message builds zzbup with no argument.
            if (str == null) {
                result.zzd(new zzbup());
            } else {
                result.zzd(new zzbup(str));
            }
        } catch (IllegalStateException unused) {
        } finally {
            done.zza();
        }
    }
}
