package unnamed;

import com.google.android.gms.ads.internal.client.zzfp;

import java.util.function.UnaryOperator;

public final class ConfigApplier implements UnaryOperator {
    public final int value;

    public ConfigApplier(int value) {
        this.value = value;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Every apply passes the same stored int to zzfp.zza and returns its result.
        return ((zzfp) obj).zza(this.value);
    }
}
