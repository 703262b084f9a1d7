package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Both fragment constructors start with maxState and currentState at RESUMED. They differ only in
 * hidden, which the three-argument form sets true. The empty constructor leaves references null
 * and ints zero.
 */
public final class FragmentStateRecord {
    public int index;
    public Fragment fragment;
    public boolean hidden;
    public LifecycleState maxState;
    public LifecycleState currentState;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    public FragmentStateRecord() {
    }

    public FragmentStateRecord(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
        this.hidden = false;
        this.maxState = LifecycleState.RESUMED;
        this.currentState = LifecycleState.RESUMED;
    }

    public FragmentStateRecord(Fragment fragment, int index, int flag) {
        this.index = index;
        this.fragment = fragment;
        this.hidden = true;
        this.maxState = LifecycleState.RESUMED;
        this.currentState = LifecycleState.RESUMED;
    }
}
