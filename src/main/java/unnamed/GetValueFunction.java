/*
 * Script function named getValue: both arguments are evaluated in the caller's environment, the
 * first turned into a key for the value source, and the second returned when that lookup gives
 * null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzas;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.internal.measurement.zzo;

import java.util.List;

public final class GetValueFunction extends zzai {

    public final zzo valueSource;

    /**
     * owner is accepted but not stored.
     */
    public GetValueFunction(zzn owner, zzo valueSource) {
        super("getValue");
        this.valueSource = valueSource;
    }

    @Override
    public final zzao zza(zzg environment, List list) {
        // Receives the function name and the count 2 along with the arguments, before either
        // argument is evaluated.
        zzh.zza("getValue", 2, list);
        zzao key = environment.zza((zzao) list.get(0));
        zzao defaultValue = environment.zza((zzao) list.get(1));
        String keyName = key.zzc();
        String value = this.valueSource.zza(keyName);
        // A found string is wrapped as a new zzas. Example: key "x" with no value returns the
        // already evaluated default unchanged.
        return value == null ? defaultValue : new zzas(value);
    }
}
