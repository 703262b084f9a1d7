/*
 * StrictModeViolation subtype that forwards a fragment and a string unchanged to its superclass.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentRequestHolder extends StrictModeViolation {

    public FragmentRequestHolder(Fragment fragment, String str) {
        super(fragment, str);
    }
}
