/*
 * Computes when the next upload attempt may run: the clock's current time plus a delay that
 * doubles per attempt, capped at a limit read from zzfy.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzpg;

public final class UploadBackoff {
	public final zzpg measurementService;

	public int attemptCount;

	public long nextUploadTime;

	public UploadBackoff(zzpg measurementServce) {
		this.measurementService = measurementServce;
		// attemptCount starts at 1, so the first delay is the base alone.
		attemptCount = 1;
		nextUploadTime = computeNextUploadTime();
	}

	public final long computeNextUploadTime() {
		final zzpg service = measurementService;

		Preconditions.checkNotNull(service);

		final long base = zzfy.zzu.zzb(null);
		final long limit = zzfy.zzv.zzb(null);
		long delay = base;

		// The delay doubles with each attempt, up to the limit.
		for (int i = 1; i < attemptCount; i++) {
			delay = delay + delay;
			if (delay >= limit) {
				break;
			}
		}

		return service.zzba().currentTimeMillis() + Math.min(delay, limit);
	}
}
