/*
 * Runs one call on the owner's zzcp service held in field h, chosen by kind, with value cast to
 * the type that call needs. Kind 0 takes a Boolean and the inherited timestamp, kind 1 a Runnable
 * wrapped in UploadBatchesCallback, and kind 2 an EventInterceptorWrapper. Any other kind takes an
 * Intent.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcp;
import com.google.android.gms.internal.measurement.zzez;

public final class ConfigTask extends BaseTask {
    public final int kind;
    public final Object value;
    public final zzez owner;

    public ConfigTask(zzez owner, Object value, int kind) {
        super(owner, true);
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }
    @Override
    public final void execute() {
        zzcp service;
        switch (kind) {
            case 0: {
                service = this.owner.h;
                // If h is still null when execute runs, the call fails here with a
                // NullPointerException instead of inside the service call.
                Preconditions.checkNotNull(service);
                service.setMeasurementEnabled((Boolean) value, this.timestamp);
                break;
            }
            case 1: {
                service = this.owner.h;
                Preconditions.checkNotNull(service);
                Runnable onDone = (Runnable) value;
                // The callback gets this task and the Runnable, so completion is reported through
                // this task's context.
                service.retrieveAndUploadBatches(new UploadBatchesCallback(this, onDone));
                break;
            }
            case 2: {
                service = this.owner.h;
                Preconditions.checkNotNull(service);
                service.setEventInterceptor((EventInterceptorWrapper) value);
                break;
            }
            default: {
                service = this.owner.h;
                Preconditions.checkNotNull(service);
                service.setSgtmDebugInfo((Intent) value);
                // Every kind other than 0, 1 and 2 lands here, so value has to be an Intent.
                break;
            }
        }
    }
}
