/*
 * Runs one activity lifecycle event as a task on the owner's sdk. The constructor records the
 * Activity and which callback fired. runTask wraps the Activity with zzdd.zza and passes it, with
 * the timestamp inherited from BaseTask, to the matching ByScionActivityInfo method of the sdk's h
 * object.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzez;

public final class ActivityLifecycleTask extends BaseTask {

    public final int callbackType;
    public final Activity activity;
    public final MeasurementLifecycleCallbacks owner;

    public ActivityLifecycleTask(MeasurementLifecycleCallbacks owner, Activity activity, int callbackType) {
        super((zzez) owner.sdk, true);
        this.callbackType = callbackType;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void runTask() {
        // Dispatch based on callback type
        // callbackType: 0=onActivityStarted, 1=onActivityResumed, 2=onActivityPaused, 3=onActivityStopped, default=onActivityDestroyed
        switch (this.callbackType) {
            case 0:
                // checkNotNull throws a NullPointerException while h is unset, so the event is not
                // delivered and the task fails at this point.
                Preconditions.checkNotNull(((zzez) this.owner.sdk).h)
                    .onActivityStartedByScionActivityInfo(zzdd.zza(this.activity), this.timestamp);
                break;
            case 1:
                Preconditions.checkNotNull(((zzez) this.owner.sdk).h)
                    .onActivityResumedByScionActivityInfo(zzdd.zza(this.activity), this.timestamp);
                break;
            case 2:
                Preconditions.checkNotNull(((zzez) this.owner.sdk).h)
                    .onActivityPausedByScionActivityInfo(zzdd.zza(this.activity), this.timestamp);
                break;
            case 3:
                Preconditions.checkNotNull(((zzez) this.owner.sdk).h)
                    .onActivityStoppedByScionActivityInfo(zzdd.zza(this.activity), this.timestamp);
                break;
            // Any callbackType outside 0 to 3, negative values included, is reported as a destroy
            // event.
            default:
                Preconditions.checkNotNull(((zzez) this.owner.sdk).h)
                    .onActivityDestroyedByScionActivityInfo(zzdd.zza(this.activity), this.timestamp);
                break;
        }
    }
}
