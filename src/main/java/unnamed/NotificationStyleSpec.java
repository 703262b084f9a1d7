/*
 * Applies one of two expanded notification styles to the Notification.Builder held by a
 * DateFormatter, chosen by kind. Kind 0 builds big text from the inherited title and content, and
 * any other kind builds an inbox list. getTag returns the matching NotificationCompat class name
 * for the same kind.
 */
package unnamed;

import android.app.Notification;

import java.util.ArrayList;

public final class NotificationStyleSpec extends GridSpanLookup2 {
    public final int kind;
    public Object content;

    public NotificationStyleSpec(int kind) {
        super(0, 0);
        this.kind = kind;
    }

    @Override
    public final void applyConfig(DateFormatter formatter) {
        switch (kind) {
            case 0: { // BigTextStyle equivalent
                // Building a style with a Builder attaches the style to that builder, so the local
                // variable is never used afterward.
                Notification.BigTextStyle style = new Notification.BigTextStyle(((Notification.Builder) formatter.builder))
                        .setBigContentTitle((CharSequence) title)
                        .bigText((CharSequence) content);
                break;
            }
            default: { // InboxStyle equivalent
                Notification.InboxStyle style = new Notification.InboxStyle(((Notification.Builder) formatter.builder))
                        .setBigContentTitle((CharSequence) title);
                // For inbox kinds, content must be an ArrayList of CharSequence; each element
                // becomes one line, and a null content throws when the loop starts.
                ArrayList<CharSequence> lines = (ArrayList<CharSequence>) content;
                for (CharSequence line : lines) {
                    style.addLine(line);
                }
                break;
            }
        }
    }

    @Override
    public final String getTag() {
        switch (kind) {
            case 0:
                return "androidx.core.app.NotificationCompat$BigTextStyle";
            default:
                return "androidx.core.app.NotificationCompat$InboxStyle";
        }
    }
}
