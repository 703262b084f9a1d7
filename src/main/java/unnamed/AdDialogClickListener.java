package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzelp;

import java.util.HashMap;

public final class AdDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 takes the first branch, and every other value falls to
     * default.
     */
    public final int action;
    public final zzelp adView;
    public final Activity activity;
    public final zzm overlayListener;

    public AdDialogClickListener(zzelp zzelpVar, Activity activity, zzm zzmVar, int i) {
        this.action = i;
        this.adView = zzelpVar;
        this.activity = activity;
        this.overlayListener = zzmVar;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        zzm zzmVar = this.overlayListener;
        Activity activity = this.activity;
        zzelp zzelpVar = this.adView;
        switch (i2) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("dialog_action", "confirm");
                zzelpVar.d(zzelpVar.y, hashMap, "");
                activity.startActivity(zzt.zzf().zzg(activity));
                zzelpVar.b();
                // The overlay listener may be null, so it is only notified when present.
                if (zzmVar != null) {
                    zzmVar.zza();
                    return;
                }
                return;
            default:
                HashMap hashMap2 = new HashMap();
                hashMap2.put("dialog_action", "confirm");
                zzelpVar.d(zzelpVar.y, hashMap2, "dialog_click");
                zzelpVar.a(activity, zzmVar);
                return;
        }
    }
}
