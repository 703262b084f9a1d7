/*
 * Runs one deferred action on an object held only through a weak reference, so a pending callback
 * does not keep that object from being garbage collected. The kind chosen at construction picks
 * the action: 0 calls o() on a BiometricFragment, 1 and 2 clear a flag on an ActivityCallback, and
 * 3 or higher sends an action to a zzdgq. When the referent is already gone, run does nothing.
 */
package unnamed;

import androidx.biometric.BiometricFragment;

import com.google.android.gms.internal.ads.zzdgq;
import com.google.android.gms.internal.ads.zzdjn;

import java.lang.ref.WeakReference;

public final class DelayedCallback implements Runnable {
    // Selects the action run on the weakly referenced object.
    public final int kind;
    public final WeakReference reference;
    /**
     * This constructor always fixes kind 0, the only branch that casts to BiometricFragment.
     */
    public DelayedCallback(BiometricFragment biometricFragment) {
        this.kind = 0;
        this.reference = new WeakReference(biometricFragment);
    }
    /**
     * Kind must be 1 or 2 here. Both switch branches store the same reference, and a kind whose
     * branch in run casts to another type would throw ClassCastException.
     */
    public DelayedCallback(ActivityCallback activityCallback, int i) {
        this.kind = i;
        switch (i) {
            case 2:
                this.reference = new WeakReference(activityCallback);
                break;
            default:
                this.reference = new WeakReference(activityCallback);
        }
    }
    /**
     * Kind must be 3 or higher for a zzdgq. Kind 4 and the default branch store the same
     * reference.
     */
    public DelayedCallback(zzdgq zzdgq, int i) {
        this.kind = i;
        switch (i) {
            case 4:
                this.reference = new WeakReference(zzdgq);
                return;
            default:
                this.reference = new WeakReference(zzdgq);
        }
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                if (reference.get() != null) {
                    ((BiometricFragment) reference.get()).o();
                    return;
                }
                return;
            }
            case 1: {
                if (reference.get() != null) {
                    ((ActivityCallback) reference.get()).delayingPrompt = false;
                    return;
                }
                return;
            }
            case 2: {
                if (reference.get() != null) {
                    ((ActivityCallback) reference.get()).ignoringCancel = false;
                    return;
                }
                return;
            }
            case 3: {
                final zzdjn zzdjn = (zzdgq) reference.get();
                if (zzdjn != null) {
                    zzdjn.a(AdEventActions.ON_EVENT);
                    return;
                }
                return;
            }
            default: {
                final zzdjn zzdjn2 = (zzdgq) reference.get();
                if (zzdjn2 != null) {
                    zzdjn2.a(AdCallbackActions.ON_CALLBACK);
                    return;
                }
            }
        }
    }
}
