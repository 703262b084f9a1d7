package unnamed;

import androidx.fragment.app.Fragment;

/**
 * FragmentViolation variant that adds nothing beyond the fragment and detail.
 */
public final class FragmentRequest extends FragmentViolation {
    public FragmentRequest(Fragment fragment, String detail) {
        super(fragment, detail);
    }
}
