/*
 * Deferred task that passes message to the adapter's z listener: mode 0 reports it through zzg
 * with the exception label, and any other mode reports it through zzf with the error label.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzchk;
import com.google.android.gms.internal.ads.zzcix;

public final class ExoPlayerErrorReporter implements Runnable {
    public final int mode;
    public final zzcix adapter;
    public final String message;

    public ExoPlayerErrorReporter(zzcix zzcixVar, String str, int i) {
        this.mode = i;
        this.adapter = zzcixVar;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        String str = this.message;
        zzcix zzcixVar = this.adapter;
        switch (i) {
            case 0:
                // z is read when run executes, not when the task is built; if it is null at that
                // point, the message is dropped.
                zzchk zzchkVar = zzcixVar.z;
                if (zzchkVar != null) {
                    zzchkVar.zzg("ExoPlayerAdapter exception", str);
                    return;
                }
                return;
            default:
                zzchk zzchkVar2 = zzcixVar.z;
                if (zzchkVar2 != null) {
                    zzchkVar2.zzf("ExoPlayerAdapter error", str);
                    return;
                }
                return;
        }
    }
}
