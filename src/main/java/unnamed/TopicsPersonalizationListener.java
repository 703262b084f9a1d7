/*
 * Handles a map of string values. When the flag read through zzba.zzc().zzd is true and the map is
 * not empty, it takes the is_topics_ad_personalization_allowed entry. If that entry is present and
 * not empty, it passes the value, parsed as a boolean, to zzt.zzh().zzp().zzy.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbix;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcsl;

import java.util.Map;

public final class TopicsPersonalizationListener implements zzcsl {
    @Override // com.google.android.gms.internal.ads.zzcsl
    public final void zza(Map map) {
        zzbix zzbixVar = zzbjg.zzma;
        if (((Boolean) zzba.zzc().zzd(zzbixVar)).booleanValue() && !map.isEmpty()) {
            String str = (String) map.get("is_topics_ad_personalization_allowed");
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // non-empty text passes false.
            zzt.zzh().zzp().zzy(Boolean.parseBoolean(str));
        }
    }
}
