/*
 * Holds the data for one notification action: an optional icon, a title, the PendingIntent to
 * fire, an empty extras Bundle and an enabled flag that starts true.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class ActionCompatBuilder {
    public boolean enabled;
    public final PendingIntent actionIntent;
    public final Bundle extras;
    public IconCompat icon;
    public int iconResId;
    public final CharSequence title;

    public ActionCompatBuilder(int i, String str, PendingIntent pendingIntent) {
        IconCompat iconCompat;
        // An icon resource id of 0 means no icon, so icon stays null and iconResId stays 0.
        if (i == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.b(i);
        }
        Bundle bundle = new Bundle();
        this.enabled = true;
        this.icon = iconCompat;
        // iconResId is copied from c() only when the icon exists and its d() returns 2.
        if (iconCompat != null && iconCompat.d() == 2) {
            this.iconResId = iconCompat.c();
        }
        this.title = NotificationHelper.toCharSequence(str);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.enabled = true;
    }
}
