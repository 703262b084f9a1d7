package unnamed;

import com.google.android.gms.internal.ads.zzavk;
import com.google.android.gms.internal.ads.zzawq;
import com.google.android.gms.internal.ads.zzaws;
import com.google.android.gms.internal.ads.zzawv;
import com.google.android.gms.internal.ads.zzaxa;

import java.util.Optional;

/**
 * Applies a fixed timestamp to a query; yields {@code zzavk.zza} when that is rejected.
 */
public final class TimestampSetter implements zzaws {
  public final long timestamp;

  public TimestampSetter(long timestamp) {
    this.timestamp = timestamp;
  }

  @Override
  public final Object apply(Object t) {
    zzawv query = (zzawv) t;

    try {
      // This step may throw zzawq; in that case the failure value is returned.
      query.zzb.zzb(zzaxa.zzb(timestamp));
      return Optional.empty();
    } catch (zzawq err) {
      return Optional.of(zzavk.zza);
    }
  }
}
