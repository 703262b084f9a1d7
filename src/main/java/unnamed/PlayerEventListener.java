package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zznd;
import com.google.android.gms.internal.ads.zzqx;
import com.google.android.gms.internal.ads.zzqz;
import com.google.android.gms.internal.ads.zzri;
import com.google.android.gms.internal.ads.zzsc;
import com.google.android.gms.internal.ads.zzsf;
import com.google.android.gms.internal.ads.zztw;

import java.util.Objects;

public final class PlayerEventListener implements zzqx {
    public final zztw player;
    public final zzri mediaSource;

    public PlayerEventListener(zztw zztwVar, zzri zzriVar) {
        this.player = zztwVar;
        this.mediaSource = zzriVar;
    }

    @Override // com.google.android.gms.internal.ads.zzqx
    public final void zza(long j) {
        zztw zztwVar = this.player;
        // Events from a listener that is no longer the player's h are ignored.
        if (this == zztwVar.h) {
            zzsf zzsfVar = zztwVar.l;
            if (zzsfVar != null) {
                AudioSinkListener audioRendererEventListener = (AudioSinkListener) zzsfVar;
                audioRendererEventListener.renderer.j1 = true;
                audioRendererEventListener.renderer.Y0.zzd(j);
            }
        }
    }

    @Override // com.google.android.gms.internal.ads.zzqx
    public final void zzb() {
        zztw zztwVar = this.player;
        if (this == zztwVar.h) {
            zzsf zzsfVar = zztwVar.l;
            if (zzsfVar == null || !zztwVar.N) {
                return;
            }
            zznd zzndVar = ((AudioSinkListener) zzsfVar).renderer.b0;
            if (zzndVar != null) {
                zzndVar.zza();
            }
        }
    }

    @Override // com.google.android.gms.internal.ads.zzqx
    public final void zzc() {
        zztw zztwVar = this.player;
        if (this == zztwVar.h && zztwVar.L) {
            zztwVar.M = true;
        }
    }

    @Override // com.google.android.gms.internal.ads.zzqx
    public final void zzd() {
        long j;
        zztw zztwVar = this.player;
        if (this == zztwVar.h) {
            if (zztwVar.l != null) {
                OutputConfig outputConfig = zztwVar.n;
                int i = outputConfig.frameSize;
                if (i != -1) {
                    // Frame count is format.zze divided by frameSize, so 8192 with a frameSize of
                    // 4 gives 2048. zzfm.zzu then combines it with zzqz.zzi().
                    long j3 = outputConfig.format.zze / i;
                    zzqz zzqzVar = zztwVar.r;
                    Objects.requireNonNull(zzqzVar);
                    j = zzfm.zzu(j3, zzqzVar.zzi());
                } else {
                    // With frameSize -1 no division is done, and this fixed value is reported
                    // instead.
                    j = -9223372036854775807L;
                }
                long j4 = zztwVar.T;
                // Milliseconds since the time stored in player.T, because elapsedRealtime counts
                // milliseconds.
                long elapsedRealtime = SystemClock.elapsedRealtime() - j4;
                zzsf zzsfVar = zztwVar.l;
                int i2 = zztwVar.n.format.zze;
                ((AudioSinkListener) zzsfVar).renderer.Y0.zze(i2, zzfm.zzs(j), elapsedRealtime);
            }
        }
    }

    @Override // com.google.android.gms.internal.ads.zzqx
    public final void zze() {
        // Decremented on every call, even when l is null and nothing else happens.
        zztw.Y.getAndDecrement();
        zztw zztwVar = this.player;
        if (zztwVar.l != null) {
            zzsc zzscVar = new zzsc(this.mediaSource.zza, this.mediaSource.zzb, this.mediaSource.zzc, false, false, this.mediaSource.zze);
            ((AudioSinkListener) zztwVar.l).renderer.Y0.zzl(zzscVar);
        }
    }
}
