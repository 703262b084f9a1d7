/*
 * Routes callbacks through one class whose behaviour is fixed by the integer kind passed to its
 * constructor. The static instances cover kinds 6 to 29, except 17 and 23. The public constructor
 * accepts any int, so kinds such as 3 and 17 can also be built. zza(Object) switches on kind,
 * casts its argument to the type that kind expects and calls one method on it. The other interface
 * methods ignore kind: zzb destroys a zzclm, zza(JSONObject) wraps the JSON in a zzcbx, zza()
 * builds two zzagh instances, and the zzv methods return fixed answers or throw.
 */
package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.internal.util.zzbc;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzagn;
import com.google.android.gms.internal.ads.zzakt;
import com.google.android.gms.internal.ads.zzamp;
import com.google.android.gms.internal.ads.zzanx;
import com.google.android.gms.internal.ads.zzanz;
import com.google.android.gms.internal.ads.zzbra;
import com.google.android.gms.internal.ads.zzbth;
import com.google.android.gms.internal.ads.zzbus;
import com.google.android.gms.internal.ads.zzcbx;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzdej;
import com.google.android.gms.internal.ads.zzdfd;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzdir;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.ads.zzdlb;
import com.google.android.gms.internal.ads.zzdlf;
import com.google.android.gms.internal.ads.zzdlw;
import com.google.android.gms.internal.ads.zzfii;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.stats.zzd;

import org.json.JSONObject;

public final class CallbackDispatcher5 implements zzanx, zzd, zzcgs, zzbc, zzbz, zzagn, zzdjm, zzhcv, OnUserEarnedRewardListener, zzbus, zzfii {

    /**
     * Shared instances, one per kind. KIND_6, KIND_24, KIND_25 and KIND_29 have no case of their
     * own in zza(Object), so they fall to the default branch, which calls zzb on a zzcs.
     */
    public static final CallbackDispatcher5 KIND_6;
    public static final CallbackDispatcher5 AD_CLICKED_LISTENER;
    public static final CallbackDispatcher5 KIND_8;
    public static final CallbackDispatcher5 KIND_9;
    public static final CallbackDispatcher5 KIND_10;
    public static final CallbackDispatcher5 KIND_11;
    public static final CallbackDispatcher5 KIND_12;
    public static final CallbackDispatcher5 KIND_13;
    public static final CallbackDispatcher5 KIND_14;
    public static final CallbackDispatcher5 KIND_15;
    public static final CallbackDispatcher5 KIND_16;
    public static final CallbackDispatcher5 KIND_18;
    public static final CallbackDispatcher5 KIND_19;
    public static final CallbackDispatcher5 KIND_20;
    public static final CallbackDispatcher5 KIND_21;
    public static final CallbackDispatcher5 VIDEO_PLAY_LISTENER;
    public static final CallbackDispatcher5 KIND_24;
    public static final CallbackDispatcher5 KIND_25;
    public static final CallbackDispatcher5 KIND_26;
    public static final CallbackDispatcher5 KIND_27;
    public static final CallbackDispatcher5 KIND_28;
    public static final CallbackDispatcher5 KIND_29;

    static {
        KIND_6 = new CallbackDispatcher5(6);
        AD_CLICKED_LISTENER = new CallbackDispatcher5(7);
        KIND_8 = new CallbackDispatcher5(8);
        KIND_9 = new CallbackDispatcher5(9);
        KIND_10 = new CallbackDispatcher5(10);
        KIND_11 = new CallbackDispatcher5(11);
        KIND_12 = new CallbackDispatcher5(12);
        KIND_13 = new CallbackDispatcher5(13);
        KIND_14 = new CallbackDispatcher5(14);
        KIND_15 = new CallbackDispatcher5(15);
        KIND_16 = new CallbackDispatcher5(16);
        KIND_18 = new CallbackDispatcher5(18);
        KIND_19 = new CallbackDispatcher5(19);
        KIND_20 = new CallbackDispatcher5(20);
        KIND_21 = new CallbackDispatcher5(21);
        VIDEO_PLAY_LISTENER = new CallbackDispatcher5(22);
        KIND_24 = new CallbackDispatcher5(24);
        KIND_25 = new CallbackDispatcher5(25);
        KIND_26 = new CallbackDispatcher5(26);
        KIND_27 = new CallbackDispatcher5(27);
        KIND_28 = new CallbackDispatcher5(28);
        KIND_29 = new CallbackDispatcher5(29);
    }

    /**
     * Selects the branch taken in zza(Object). It is final, so a given instance always dispatches
     * the same way.
     */
    public final int kind;

    public CallbackDispatcher5(int i) {
        this.kind = i;
    }

    /**
     * The reward callback ignores the reward item.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
    }

    @Override
    public final void zza(Object obj) {
        // Each case casts obj to the type its kind expects. Passing an object of another type
        // throws ClassCastException before any call is made.
        switch (this.kind) {
            // Kind 3 does not run the work on the caller's thread. It wraps the zzbth in a
            // RunnableTask of kind 22 and hands it to the zzcgj.zzf executor, so the work happens
            // later.
            case 3:
                zzbth zzbth2 = (zzbth) obj;
                zzcgj.zzf.execute(new RunnableTask(22, zzbth2));
                return;
            case 7:
                ((zza) obj).onAdClicked();
                return;
            case 8:
                ((zzdej) obj).zzdr();
                return;
            case 9:
                ((zzddp) obj).zze();
                return;
            case 10:
                ((zzdfd) obj).zzg();
                return;
            case 11:
                ((zzr) obj).zzdo();
                return;
            case 12:
                ((zzr) obj).zzdV();
                return;
            case 13:
                ((zzr) obj).zzdx();
                return;
            case 14:
                ((zzr) obj).zzh();
                return;
            case 15:
                ((zzdgl) obj).zzK();
                return;
            case 16:
                ((zzdir) obj).zzdH();
                return;
            // Kind 17 passes the fixed reason string "MalformedJson" to zzd.
            case 17:
                ((zzdkx) obj).zzd("MalformedJson");
                return;
            case 18:
                ((zzdlb) obj).zzg();
                return;
            case 19:
                ((zzdlf) obj).zza();
                return;
            case 20:
                ((zzdlw) obj).zzdu();
                return;
            case 21:
                ((zzbra) obj).zza();
                return;
            case 22:
                ((VideoController.VideoLifecycleCallbacks) obj).onVideoPlay();
                return;
            // Kinds 26, 27 and 28 all cast to zzbh but call zzd, zzg and zzi respectively.
            case 26:
                ((zzbh) obj).zzd();
                return;
            case 27:
                ((zzbh) obj).zzg();
                return;
            case 28:
                ((zzbh) obj).zzi();
                return;
            // Any kind without a case lands here, including 6, 24, 25, 29 and any other int given
            // to the constructor. The argument must then be a zzcs.
            default:
                ((zzcs) obj).zzb();
        }
    }

    /**
     * This ignores kind. Every instance treats the argument as a zzclm and destroys it.
     */
    @Override
    public final void zzb(Object obj) {
        ((zzclm) obj).destroy();
    }

    /**
     * For every input zzc throws IllegalStateException, zzb returns 1 and zza(zzv) returns false,
     * so no format is ever accepted.
     */
    @Override
    public final zzanz zzc(zzv zzv) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public final Object zza(JSONObject jSONObject) {
        return new zzcbx(jSONObject);
    }

    /**
     * Failures passed here are dropped without logging or rethrowing.
     */
    @Override
    public final void zza(Throwable th) {
    }

    @Override
    public final int zzb(zzv zzv) {
        return 1;
    }

    @Override
    public final boolean zza(zzv zzv) {
        return false;
    }

    @Override
    public final zzagh[] zza() {
        int i = zzcku.zza;
        // Each call returns a new two-element array with zzamp first and zzakt second, so callers
        // never share instances and the order is fixed.
        zzagh[] zzaghArr = new zzagh[2];
        zzaghArr[0] = new zzamp();
        zzaghArr[1] = new zzakt();
        return zzaghArr;
    }
}
