/*
 * Implements zzggu on top of three zzinq sources: most calls forward to the session source's
 * zzgmf, while zzb builds a future chain from either the token source or the remote source
 * depending on preferToken. Every stage of that chain runs on the executor from zzhdp.zza().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzggu;
import com.google.android.gms.internal.ads.zzgmf;
import com.google.android.gms.internal.ads.zzgnz;
import com.google.android.gms.internal.ads.zzhcq;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.android.gms.internal.ads.zzhdp;
import com.google.android.gms.internal.ads.zzinq;
import com.google.common.util.concurrent.ListenableFuture;

public final class ServiceAdapter implements zzggu {
    public final boolean preferToken;
    public final zzinq remoteSource;
    public final zzinq sessionSource;
    public final long timeoutMillis;
    public final zzinq tokenSource;

    public ServiceAdapter(zzinq tokenSource, zzinq sessionSource, zzinq remoteSource, boolean preferToken, long j) {
        this.tokenSource = tokenSource;
        this.sessionSource = sessionSource;
        this.remoteSource = remoteSource;
        this.preferToken = preferToken;
        this.timeoutMillis = j;
    }

    @Override
    public final String zza() {
        // Each call fetches the session source anew through zzb() and casts it to zzgmf.
        return ((zzgmf) this.sessionSource.zzb()).zza();
    }

    @Override
    public final ListenableFuture zzb() {
        int i = 15;
        if (this.preferToken) {
            // The token load is passed with Throwable.class and TOKEN_FALLBACK to zzhcy.zzg, then
            // AdapterStep modes 1 and 2 are applied in that order through zzhcy.zzj.
            ListenableFuture fallback = (zzhcq) zzhcy.zzg(zzhcq.zzw(((OwnerHolder) this.tokenSource.zzb()).load()), Throwable.class, ErrorHandlers.TOKEN_FALLBACK, zzhdp.zza());
            ListenableFuture firstStep = (zzhcq) zzhcy.zzj((zzhcq) fallback, new AdapterStep(this, 1), zzhdp.zza());
            return (zzhcq) zzhcy.zzj((zzhcq) firstStep, new AdapterStep(this, 2), zzhdp.zza());
        }
        // Without preferToken the remote result goes through REMOTE_FALLBACK and AdapterStep mode
        // 0, and a DispatchRunnable is attached as a listener on the returned future.
        ListenableFuture remoteFallback = (zzhcq) zzhcy.zzg(zzhcq.zzw(((zzgnz) this.remoteSource.zzb()).zza()), Throwable.class, ErrorHandlers.REMOTE_FALLBACK, zzhdp.zza());
        ListenableFuture remoteStep = (zzhcq) zzhcy.zzj((zzhcq) remoteFallback, new AdapterStep(this, 0), zzhdp.zza());
        remoteStep.addListener(new DispatchRunnable(i, this), zzhdp.zza());
        return remoteStep;
    }

    @Override
    public final ListenableFuture zzc(Context context) {
        return ((zzgmf) this.sessionSource.zzb()).zzc(context);
    }

    @Override
    public final ListenableFuture zzd(Context context, String str, View view, Activity activity) {
        // The str argument is dropped and null passed in its place.
        return ((zzgmf) this.sessionSource.zzb()).zzd(context, null, view, activity);
    }

    @Override
    public final ListenableFuture zze(Context context, String str, View view, Activity activity) {
        // Here str is kept but null replaces the activity.
        return ((zzgmf) this.sessionSource.zzb()).zze(context, str, view, null);
    }

    @Override
    public final void zzf(InputEvent inputEvent) {
        ((zzgmf) this.sessionSource.zzb()).zzf(inputEvent);
    }

    @Override
    public final int zzg() {
        return ((zzgmf) this.sessionSource.zzb()).zzg();
    }

}
