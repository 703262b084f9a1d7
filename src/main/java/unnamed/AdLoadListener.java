/*
 * Implements zzdgv, but only zzdQ acts: when the zzflo result holds a non-empty string, it passes
 * the stored context and the result's zzm request to zzd, and then that string to zzn, on the
 * zzcer given at construction.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcer;
import com.google.android.gms.internal.ads.zzdgv;
import com.google.android.gms.internal.ads.zzflo;

public final class AdLoadListener implements zzdgv
{
    public final Context context;

    public final zzcer adLoader;

    public AdLoadListener(Context context, zzcer adLoader)
    {
        this.context = context;
        this.adLoader = adLoader;
    }

    @Override
    public final void zzdP(zzcbv value) {}

    @Override
    public final void zzdQ(zzflo result)
    {
        String str = result.zzb.zzb.zze;
        // A null or empty string skips both calls. zzd always runs before zzn, and both get the
        // same context.
        if (!TextUtils.isEmpty(str))
        {
            zzm requestParcel = result.zza.zza.zzd;
            zzcer adLoader = this.adLoader;
            Context context = this.context;
            adLoader.zzd(context, requestParcel);
            adLoader.zzn(context, str);
        }
    }
}
