/*
 * Task whose zzg call passes the context, the afmaVersion from versionInfo, the adFields.zzC JSON
 * as text and flowFields.zzg to zzt.zzo().zzg. kind is taken from the version argument, and kind 0
 * and every other kind make that same call.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflw;

import org.json.JSONObject;

public final class VersionedSignalTask implements zzdfd {
    public final VersionInfoParcel versionInfo;
    public final Context context;
    public final zzfld adFields;
    public final zzflw flowFields;
    public final int kind;

    public VersionedSignalTask(Context context, VersionInfoParcel versionInfo, zzfld adFields, zzflw flowFields, int version) {
        this.kind = version;
        this.context = context;
        this.versionInfo = versionInfo;
        this.adFields = adFields;
        this.flowFields = flowFields;
    }

    @Override
    public final void zzg() {
        switch (this.kind) {
            case 0:
                // toString renders the JSON object as compact text; a null zzC makes this line
                // throw a NullPointerException.
                JSONObject adJson = this.adFields.zzC;
                zzt.zzo().zzg(this.context, this.versionInfo.afmaVersion, adJson.toString(), this.flowFields.zzg);
                return;
            default:
                JSONObject adJson2 = this.adFields.zzC;
                zzt.zzo().zzg(this.context, this.versionInfo.afmaVersion, adJson2.toString(), this.flowFields.zzg);
        }
    }
}
