/*
 * A Runnable that delivers one result later; kind picks the branch. With 0, a result is given to
 * the callback registered for the request code's key, or stored if none is registered yet. With 1,
 * an IntentSender failure goes out as a result intent. Any other kind forwards index and payload
 * to a receiver.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultCallback;

public final class ResultDispatchRunnable implements Runnable {

    public final Object payload;
    public final Object target;
    public final int kind;
    public final int index;

    /**
     * The argument order differs from the field order: target, index, payload, then kind.
     */
    public ResultDispatchRunnable(Object obj, int i, Object obj2,int kind) {
        this.kind=kind;
        this.target = obj;
        this.index = i;
        this.payload = obj2;
    }




    @Override
    public final void run() {


        int index = this.index;
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;




                switch (kind) {
                    case 0:
                        ActivityResultRegistryBase activityResultRegistryBase=(ComponentActivityResultRegistry)target;
                        Object result = ((ActivityResultWrapper) payload).value;
                        // An unknown request code drops the result.
                        String key = (String) activityResultRegistryBase.requestCodeToKey.get(index);
                        if (key != null) {
                            ResultLauncherHolder resultLauncherHolder=(ResultLauncherHolder) activityResultRegistryBase.keyToCallback.get(key);
                            ActivityResultCallback callback=resultLauncherHolder!=null?resultLauncherHolder.callback:null;
                            if (callback == null) {
                                // No callback registered yet: keep the result until one is
                                activityResultRegistryBase.pendingResults.remove(key);
                                activityResultRegistryBase.parsedPendingResults.put(key, result);
                            } else if (activityResultRegistryBase.launchedKeys.remove(key)) {
                                callback.onActivityResult(result);
                            }
                        }

                            break;
                    case 1:
                        ActivityResultRegistryBase activityResultRegistryBase2=(ComponentActivityResultRegistry)target;
                        IntentSender.SendIntentException sendIntentException= (IntentSender.SendIntentException) payload;

                        // Result code 0 is Activity.RESULT_CANCELED. The intent carries the
                        // exception under the send-intent-exception extra.
                        activityResultRegistryBase2.dispatchResult(
                                index, 0,
                                new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException)
                        );

                        return;


                    default:
                        // Target and payload are not checked; a target of the wrong type throws
                        // ClassCastException.
                        ResultReceiverHolder resultReceiverHolder=(ResultReceiverHolder)target;
                        resultReceiverHolder.receiver.onResultReceived(index, payload);
                    }


                }




}
