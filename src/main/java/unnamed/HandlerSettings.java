/*
 * Holds a Handler with a zzabt settings object and a mutable ready flag that starts false.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.internal.ads.zzabt;

public final class HandlerSettings {

    public final zzabt settings;
    public final Handler handler;
    public boolean ready;

    public HandlerSettings(Handler handler, zzabt settings) {
        this.handler = handler;
        this.settings = settings;
    }
}
