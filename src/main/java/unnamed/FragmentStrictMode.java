/*
 * Logs fragment strict-mode violations and resolves which policy applies to a fragment. Reporting
 * a reuse first logs a FragmentReuseViolation, then looks up the policy for that fragment.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class FragmentStrictMode {
    public static final FragmentPolicy DEFAULT_POLICY = FragmentPolicy.DEFAULT;

    // Walks up the parent chain; every level resolves to the default policy.
    public static FragmentPolicy findPolicy(Fragment fragment) {
        // A null fragment skips the loop and still yields the default policy.
        for (; fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager().getClass();
            }
        }
        return DEFAULT_POLICY;
    }

    public static void logViolation(StrictModeViolation violation) {
        // Logs at debug level under the FragmentManager tag only when r.H(3) returns true.
        if (androidx.fragment.app.r.H(3)) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(violation.fragment.getClass().getName()), violation);
        }
    }

    public static final void reportFragmentReuse(Fragment fragment, String previousId) {
        logViolation(new FragmentReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousId));
        // The resolved policy is discarded, so logging is the only effect of a report.
        findPolicy(fragment);
    }
}
