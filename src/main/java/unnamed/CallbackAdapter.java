/*
 * Implements many callback interfaces with a single class. Each instance holds one target and a
 * kind code. Methods shared by several interfaces switch on kind, and each method casts target to
 * the type it expects. A kind/target pair that does not match the method called therefore fails
 * with ClassCastException. The no-argument constructor creates kind 9 around a fresh
 * AtomicBoolean, which is what zza() reads.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.ads.internal.zzg;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcyj;
import com.google.android.gms.internal.ads.zzcyl;
import com.google.android.gms.internal.ads.zzdcw;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdmy;
import com.google.android.gms.internal.ads.zzdwk;
import com.google.android.gms.internal.ads.zzeg;
import com.google.android.gms.internal.ads.zzesn;
import com.google.android.gms.internal.ads.zzeul;
import com.google.android.gms.internal.ads.zzeup;
import com.google.android.gms.internal.ads.zzfgl;
import com.google.android.gms.internal.ads.zzfii;
import com.google.android.gms.internal.ads.zzfis;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfku;
import com.google.android.gms.internal.ads.zzfmu;
import com.google.android.gms.internal.ads.zzfpp;
import com.google.android.gms.internal.ads.zzfqc;
import com.google.android.gms.internal.ads.zzfqj;
import com.google.android.gms.internal.ads.zzfyy;
import com.google.android.gms.internal.ads.zzggu;
import com.google.android.gms.internal.ads.zzghf;
import com.google.android.gms.internal.ads.zzhcv;
import com.google.android.gms.internal.ads.zzhlw;
import com.google.android.gms.internal.ads.zzql;
import com.google.android.gms.internal.ads.zzqq;
import com.google.android.gms.internal.ads.zzti;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzqk;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackAdapter implements zzcyj, zzg, zzeup, zzfit, zzfii, zzdjm, OnFailureListener, zzhcv, zzhlw, zzqk, zzqq, RemoteCall {
    /**
     * Chooses the branch in zza_5, zza(Object) and zzb(Object); values not matched fall to each
     * switch's default.
     */
    public final int kind;
    public final Object target;

    /**
     * The source argument is ignored; only the ad object is kept.
     */
    public CallbackAdapter(zzesn source, zzdmy ad) {
        kind = 1;
        target = ad;
    }
    public CallbackAdapter(int kind, Object c){
        this.kind = kind;
        this.target = c;
    }
    public CallbackAdapter(){
        kind = 9;
        this.target = new AtomicBoolean();
    }
    @Override
    public zzdcw zza(zzfis fis) {
        return ((zzfgl) target).b(fis);
    }

    @Override
    public void accept(Object a, Object b) {
        GoogleApi api = (FusedLocationProviderClient) target;
        zzaz client = (zzaz) a;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) b;
        taskCompletionSource.setResult(client.zzz(api.b));
    }

    @Override
    public void onFailure(Exception exc) {
        zzfyy owner = (zzfyy) target;
        if (exc instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
        owner.c.zzc(2025, -1L, exc);
    }

    @Override
    public void zza(View view) {}

    @Override
    public void zza(Throwable e) {}

    @Override
    public void zza_5() {
        switch (kind) {
            case 2:
                synchronized (((zzeul) target)) {
                }
                return;

            default:
                synchronized (((zzfku) target)) {
                    ((zzfku) target).B = null;
                }
        }
    }
    @Override
    public void zzb() {
        ((zzdmy) target).zzc().onAdClicked();
    }
    @Override
    public void zza(Object obj) {
        switch (kind) {
            case 4: ((zzdq) obj).zze((zzt) target);
                return;
            default:
                ((zzfqj) obj).zzdL((zzfqc) ((zzfpp) target).zza(), ((zzfpp) target).zzb());
        }
    }
    @Override
    public void zzb(Object obj) {
        switch (kind) {
            case 2:
                zzcyl loaded = (zzcyl) obj;
                synchronized (target) {
                    ((zzeul)target).c = loaded.zzn();
                    loaded.zzj();
                }
                return;
            case 5:
                zzdwk pending = (zzdwk) obj;
                synchronized (((zzfku) target)) {
                    ((zzfku) target).B = pending;
                    if ((Boolean) zzba.zzc().zzd(zzbjg.zzeC)) {
                        pending.zzh().zza = ((zzfku) target).w;
                    }
                    pending.zzj();
                    return;
                }
            default: ((zzghf) target).c.zzc((zzggu) obj);
        }
    }

    @Override
    public void zza(zzql config) {
        zzti renderer = (zzti) target;
        renderer.b();
        zzql current = renderer.f;
        if (current == null || config.equals(current)) return;
        renderer.f = config;
        zzeg output = renderer.d;
        if (output != null) {
            output.zze(-1, LookupFactory.emptyLookup);
            output.zzf();
        }
    }
    @Override
    public zzea zza_6() {
        return ((zzfmu)target).zzt();
    }
    @Override
    public void zza(String str) {
        // Keys missing from the map are ignored; found entries notify their listener.
        FlagEntry entry = (FlagEntry) ((zzpe)target).a.get(str);
        if (entry != null) entry.listener.notifyChanged();
    }
    @Override
    public boolean zza(){
        return ((AtomicBoolean)target).get();
    }
    @Override
    public void zzc() {
        zzdmy ad = (zzdmy) target;
        ad.zzd().zza();
        ad.zze().zza();
    }
}
