/*
 * Runs one of two activity lifecycle reactions on the zzoc service it was built with, chosen by
 * the type passed in: 0 handles a resume and every other value a pause. The resume path logs the
 * time and may restart the MeasurementState task, setting its start and last timestamps to the
 * event time. It then cancels any SignalTask the pause path posted, clears the pause flags and
 * notifies the ResumeController. The pause path logs the time and posts a new SignalTask 2000 ms
 * ahead, so a resume within that window removes it before it runs.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzoc;

public final class ActivityLifecycleTask2 implements Runnable {
    public final int type;
    public final zzoc owner;
    public final long timestamp;

    public ActivityLifecycleTask2(zzoc owner, long timestamp, int type) {
        this.type = type;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Only 0 selects the resume path; any other type, including negative values, falls into
        // the pause path.
        switch (this.type) {
            case 0: {
                zzoc service = this.owner;
                MeasurementState measurementState = service.f;
                service.zzg();
                service.b();
                zzic measurement = service.a;
                measurement.zzaW().zzk().zzb("Activity resumed, time", Long.valueOf(this.timestamp));
                // Both branches restart the task when zzv() holds; the zzaS flag only decides
                // which second condition may also allow the restart.
                if (measurement.zzc().zzp(null, zzfy.zzaS)) {
                    if (measurement.zzc().zzv() || service.d) {
                        ((zzoc) measurementState.owner).zzg();
                        ((com.google.android.gms.measurement.internal.p) measurementState.task).c();
                        // Start and last timestamps receive the same resume time, so both read
                        // e.g. 1000 after a resume at 1000.
                        long time = this.timestamp;
                        measurementState.startTimestamp = time;
                        measurementState.lastTimestamp = time;
                    }
                } else if (measurement.zzc().zzv() || measurement.zzd().s.zza()) {
                    ((zzoc) measurementState.owner).zzg();
                    ((com.google.android.gms.measurement.internal.p) measurementState.task).c();
                    long time = this.timestamp;
                    measurementState.startTimestamp = time;
                    measurementState.lastTimestamp = time;
                }
                PauseController controller = service.g;
                zzoc pauseOwner = (zzoc) controller.owner;
                pauseOwner.zzg();
                SignalTask signalTask = (SignalTask) controller.pendingTask;
                // A null pendingTask means no pause task was ever stored, so there is nothing to
                // remove from the handler.
                if (signalTask != null) {
                    pauseOwner.c.removeCallbacks(signalTask);
                }
                pauseOwner.a.zzd().s.zzb(false);
                pauseOwner.zzg();
                pauseOwner.d = false;
                ResumeController controller2 = service.e;
                zzoc resumeOwner = (zzoc) controller2.owner;
                resumeOwner.zzg();
                zzic resumeMeasurement = resumeOwner.a;
                // The ResumeController hears about the resume only when zzB() holds; its second
                // argument is elapsedRealtime only with zzbe on, else 0.
                if (resumeMeasurement.zzB()) {
                    controller2.onResume(resumeMeasurement.zzba().currentTimeMillis(),
                            resumeMeasurement.zzc().zzp(null, zzfy.zzbe) ? resumeMeasurement.zzba().elapsedRealtime() : 0L);
                }
                return;
            }
            default: {
                zzoc service = this.owner;
                service.zzg();
                service.b();
                zzic measurement = service.a;
                long time = this.timestamp;
                measurement.zzaW().zzk().zzb("Activity paused, time", Long.valueOf(time));
                PauseController controller = service.g;
                zzoc pauseOwner = (zzoc) controller.owner;
                // The task captures the wall-clock time at posting and the pause timestamp, and is
                // kept in pendingTask so a later resume can cancel it.
                SignalTask signalTask = new SignalTask(controller, pauseOwner.a.zzba().currentTimeMillis(), time);
                controller.pendingTask = signalTask;
                // postDelayed takes milliseconds, so the task runs two seconds after the pause
                // unless removed first.
                pauseOwner.c.postDelayed(signalTask, 2000L);
                if (measurement.zzc().zzv()) {
                    ((com.google.android.gms.measurement.internal.p) service.f.task).c();
                }
                return;
            }
        }
    }
}
