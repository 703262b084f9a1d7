/*
 * Preference that returns the caller-set mId from e() and, on each bind through m, turns off the
 * divider after the superclass has set up the row, so this setting wins.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public final class TimestampPreference extends Preference {
    public long mId;

    public TimestampPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final long e() {
        return this.mId;
    }

    @Override
    public final void m(PreferenceRowHolder holder) {
        super.m(holder);
        holder.dividerAllowed = false;
    }
}
