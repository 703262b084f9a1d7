/*
 * Runnable that, when run, schedules a ScheduledStep for itself through the service held by a
 * PauseController.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzoc;

import java.util.Objects;

public final class SignalTask
        implements Runnable
{

    public final PauseController target;
    public final long timestampStart;
    public final long timestampEnd;

    public final void run()
    {
        ((zzoc) target.service).a.zzaX().zzj(new ScheduledStep(0, this));
    }

    public SignalTask(PauseController controller, long start, long end)
    {
        // A null controller fails here, at construction, rather than later in run.
        Objects.requireNonNull(controller);
        target = controller;
        timestampStart = start;
        timestampEnd = end;
    }
}
