/*
 * Runs one of three deferred calls, chosen by kind, on a target with three Object arguments and a
 * timestamp fixed at construction. Kind 0 passes a key, plus a zzlu built from the strings, to
 * zzau on the target's t. Kind 1 forwards the timestamp, value and two strings to e. Any other
 * kind cleans a Bundle, turns it into parameters through h and passes them to c with two zzlu
 * values.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmb;
import com.google.android.gms.measurement.internal.zzpg;

public final  class MeasurementTask implements Runnable {
    public final long timestamp;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public MeasurementTask(Object target, Object first, Object second, Object third, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object target = this.target;
        long timestamp = this.timestamp;
        Object first = this.first;
        // Each branch casts the Object fields to the types it needs, so a kind that does not match
        // the constructor arguments fails here with ClassCastException.
        switch (kind) {
            case 0:
                String key = (String) second;
                zzpg service = ((zzjd) target).t;
                String screenName = (String) first;
                // With no screen name, null is passed for the key and no zzlu is built.
                if (screenName == null) {
                    service.zzau(key, null);
                    return;
                }
                String screenClass = (String) third;
                zzlu screen = new zzlu(screenClass, screenName, timestamp);
                service.zzau(key, screen);
                return;
            case 1:
                zzlj handler = (zzlj) target;
                String firstText = (String) first;
                String secondText = (String) second;
                Object value = third;
                handler.e(timestamp, value, firstText, secondText);
                return;
            default:
                Bundle bundle = (Bundle) first;
                // These removals change the caller's Bundle itself, before it reaches h.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                zzmb screenService = (zzmb) target;
                Bundle params = screenService.a.zzk().h("screen_view", bundle, null, false);
                zzlu previousScreen = (zzlu) second;
                zzlu currentScreen = (zzlu) third;
                screenService.c(previousScreen, currentScreen, timestamp, true, params);
                return;
        }
    }
}
