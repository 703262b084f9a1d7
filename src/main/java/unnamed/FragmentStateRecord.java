/*
 * Mutable record holding a fragment with its index, a hidden flag, two lifecycle states and four
 * animation fields. The fragment-taking constructors start both states at RESUMED and leave the
 * animation fields at zero.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class FragmentStateRecord {
    public int index;
    public Fragment fragment;
    public boolean hidden;
    public Lifecycle.State maxState;
    public Lifecycle.State currentState;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    /**
     * Leaves the fragment and both states null, index zero and hidden false until the fields are
     * set directly.
     */
    public FragmentStateRecord() {
    }

    public FragmentStateRecord(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
        this.hidden = false;
        this.maxState = Lifecycle.State.RESUMED;
        this.currentState = Lifecycle.State.RESUMED;
    }

    /**
     * Same as the two-argument constructor except that the record starts hidden.
     */
    public FragmentStateRecord(Fragment fragment, int index, int flag) {
        this.index = index;
        this.fragment = fragment;
        this.hidden = true;
        this.maxState = Lifecycle.State.RESUMED;
        this.currentState = Lifecycle.State.RESUMED;
    }
}
