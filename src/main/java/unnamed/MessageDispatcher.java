/*
 * Sends the held Message to its target, clears the field, then hands this dispatcher to
 * MessagePool.release.
 */
package unnamed;

import android.os.Message;

import com.google.android.gms.internal.ads.zzdz;

public final class MessageDispatcher implements zzdz {
    public Message message;
    @Override
    public final void zza() {
        Message message = this.message;
        message.sendToTarget();
        this.message = null;
        MessagePool.release(this);
    }
}
