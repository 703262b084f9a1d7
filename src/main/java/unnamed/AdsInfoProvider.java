/*
 * Builds a set of provider handles from a context, clock, util object and config, and hands out
 * info objects from them. The constructor wraps each raw input with zzinx.zza and feeds those
 * handles into factories passed through zzinv.zza. snapshotProvider combines the clock, util and
 * config handles. infoProvider is built from the context plus a zzcel over the clock and snapshot.
 * a() reads only snapshotProvider and the clock.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzceh;
import com.google.android.gms.internal.ads.zzcej;
import com.google.android.gms.internal.ads.zzcek;
import com.google.android.gms.internal.ads.zzcel;
import com.google.android.gms.internal.ads.zzcer;
import com.google.android.gms.internal.ads.zzces;
import com.google.android.gms.internal.ads.zzcey;
import com.google.android.gms.internal.ads.zzinv;
import com.google.android.gms.internal.ads.zzinw;
import com.google.android.gms.internal.ads.zzinx;
import com.google.android.gms.internal.ads.zziof;

public final class AdsInfoProvider extends zzces {
	public final zzinw contextProvider;
	public final zzinw utilProvider;
	public final zziof firstSnapshotProvider;
	public final zzinw clockProvider;
	public final zzinw configProvider;
	public final zziof snapshotProvider;
	public final zziof infoProvider;
	public final Clock clock;

	public AdsInfoProvider(Context context, Clock clock, zzg util, zzcer config) {
		super();
		this.clock = clock;
		zzinw ctx = zzinx.zza(context);
		contextProvider = ctx;
		zzinw utilHandle = zzinx.zza(util);
		utilProvider = utilHandle;
		zziof firstSnapshot = zzinv.zza(zzceh.zza(ctx, utilHandle));
		firstSnapshotProvider = firstSnapshot;
		zzinw clk = zzinx.zza(clock);
		clockProvider = clk;
		zzinw cfg = zzinx.zza(config);
		configProvider = cfg;
		zziof snapshot = zzinv.zza(zzcej.zza(clk, utilHandle, cfg));
		snapshotProvider = snapshot;
		infoProvider = zzinv.zza(zzcey.zza(ctx, zzcel.zzc(clk, snapshot)));
	}

	@Override
	public final zzcek a() {
		// The cast requires snapshotProvider to yield an AdsInfoSnapshot; any other type throws
		// ClassCastException.
		AdsInfoSnapshot snapshot = (AdsInfoSnapshot) snapshotProvider.zzb();
		zzcek info = new zzcek(clock, snapshot);
		return info;
	}

}
