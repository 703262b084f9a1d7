/*
 * Adds or removes one listener on the measurement object's h field, chosen by the kind given at
 * construction. The constructor passes true to BaseTask.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzez;

public final class MeasurementListenerTask extends BaseTask {
    public final zzez measurement;
    public final MeasurementListener listener;

    public MeasurementListenerTask(zzez zzez, MeasurementListener measurementListener, int i) {
        super(zzez, true);
        this.kind = i;
        this.listener = measurementListener;
        this.measurement = zzez;
    }

    // kind 0 registers the listener, any other kind unregisters it.
    @Override
    public final void toggleListener() {
        switch (this.kind) {
            case 0:
                // checkNotNull throws NullPointerException when h is null, so h must be set before
                // this runs, whichever branch is taken.
                Preconditions.checkNotNull(this.measurement.h)
                    .registerOnMeasurementEventListener(this.listener);
                return;
            default:
                Preconditions.checkNotNull(this.measurement.h)
                    .unregisterOnMeasurementEventListener(this.listener);
                return;
        }
    }

    public final int kind;
}
