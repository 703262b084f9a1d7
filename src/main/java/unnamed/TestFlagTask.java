/*
 * Task that calls getTestFlag with its flag and slot on the sdk's h field; onFailure instead hands
 * null to the flag's zzb.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.internal.measurement.zzez;

public final class TestFlagTask extends BaseTask {
    public final zzcm flag;
    public final int slot;
    public final zzez sdk;

    public TestFlagTask(zzez sdk, zzcm flag, int slot) {
        // sdk goes to the base constructor with true and is also kept here for execute.
        super(sdk, true);
        this.flag = flag;
        this.slot = slot;
        this.sdk = sdk;
    }

    @Override
    public final void execute() {
        // checkNotNull throws NullPointerException when h is null.
        Preconditions.checkNotNull(this.sdk.h).getTestFlag(this.flag, this.slot);
    }

    @Override
    public final void onFailure() {
        this.flag.zzb(null);
    }
}
