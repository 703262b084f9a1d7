/*
 * One zzeb callback class serving two actions chosen by kind. Each call casts its argument to zzaz
 * and passes it values read from the ConfigHolder2 owner at call time.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaz;
import com.google.android.gms.internal.ads.zzeb;

public final class SwitchCallback implements zzeb {
    public final ConfigHolder2 owner;
    public final int kind;

    public SwitchCallback(ConfigHolder2 configHolder2, int i) {
        this.kind = i;
        this.owner = configHolder2;
    }

    @Override // com.google.android.gms.internal.ads.zzeb
    public final void zza(Object obj){
        int i = this.kind;
        ConfigHolder2 configHolder2 = this.owner;
        zzaz zzazVar = (zzaz) obj;
        // Kind 0 passes owner.i.zzd to zzd; every other kind passes owner.l and owner.m to zzj.
        switch (i) {
            case 0:
                int i2 = ConstantsHolder2.Z;
                zzazVar.zzd(configHolder2.i.zzd);
                return;
            default:
                int i3 = ConstantsHolder2.Z;
                zzazVar.zzj(configHolder2.l, configHolder2.m);
                return;
        }
    }
}
