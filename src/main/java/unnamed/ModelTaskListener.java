/*
 * Logs the outcome of a finished Task through the zzpz held in the wrapper's component, with kind
 * picking the event. Kind 0 logs whether the task succeeded as REMOTE_MODEL_DELETE_ON_DEVICE. Any
 * other kind logs the task's Boolean result as REMOTE_MODEL_IS_DOWNLOADED. Both paths build a
 * details object tagged CUSTOM, place it in a zzlo and wrap that with zzqc.zzf before calling zzd.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzki;
import com.google.android.gms.internal.mlkit_common.zzkz;
import com.google.android.gms.internal.mlkit_common.zzln;
import com.google.android.gms.internal.mlkit_common.zzlo;
import com.google.android.gms.internal.mlkit_common.zzlw;
import com.google.android.gms.internal.mlkit_common.zzpz;
import com.google.android.gms.internal.mlkit_common.zzqc;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Internal class to listen to task completion.
 */
public final class ModelTaskListener implements OnCompleteListener {
  public final int kind;
  public final ComponentWrapper wrapper;

  public ModelTaskListener(ComponentWrapper componentWrapper, int id) {
    this.kind = id;
    this.wrapper = componentWrapper;
  }

  @Override
  public final void onComplete(Task task) {
    int id = this.kind;
    ComponentWrapper current = wrapper;
    switch (id) {
      case 0:
        // isSuccessful reads false for a failed or cancelled task rather than throwing, so
        // failures are logged as well.
        boolean success = task.isSuccessful();
        zzpz deleteLogger = (zzpz) current.component;
        zzlo deleteEvent = new zzlo();
        zzki deleteDetails = new zzki();
        deleteDetails.zzb(zzlw.CUSTOM);
        deleteDetails.zza(success);
        deleteEvent.zze(deleteDetails.zzc());
        deleteLogger.zzd(zzqc.zzf(deleteEvent), zzln.REMOTE_MODEL_DELETE_ON_DEVICE);
        break;
      default:
        // getResult throws if the task failed, and unboxing a null result throws
        // NullPointerException, so this branch needs a successful task with a non-null Boolean.
        Boolean bool = (Boolean) task.getResult();
        zzpz logger = (zzpz) current.component;
        zzlo event = new zzlo();
        zzkz details = new zzkz();
        details.zzb(zzlw.CUSTOM);
        details.zza(bool.booleanValue());
        event.zzg(details.zzc());
        logger.zzd(zzqc.zzf(event), zzln.REMOTE_MODEL_IS_DOWNLOADED);
        break;
    }
  }
}
