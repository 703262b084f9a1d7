/*
 * Runs one of two actions on a search view, chosen by the index given at construction. Index 0
 * calls i(). Any other value shifts d down by its own height, then starts the AnimatorSet from
 * e(true) with a SearchViewAnimatorListener and keeps it in p.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

public final class SearchAnimationRunnable implements Runnable {
    /**
     * Zero calls i(); every other value runs the animation branch.
     */
    public final int index;

    public final com.google.android.material.search.f searchView;

    public SearchAnimationRunnable(com.google.android.material.search.f searchView, int index) {
        this.index = index;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int index;
        index = this.index;
                com.google.android.material.search.f searchView;
        searchView = this.searchView;
        switch (index) {
            case 0:
                searchView.i();
                break;
            default:
                View dimmingView;
                dimmingView = searchView.d;
                // The height is read when run executes, so a view that is not yet laid out has
                // height 0 and is not moved.
                dimmingView.setTranslationY((float) dimmingView.getHeight());
                AnimatorSet animatorSet;
                animatorSet = searchView.e(true);
                animatorSet.addListener(new SearchViewAnimatorListener(searchView, animatorSet, 0));
                animatorSet.start();
                // The set is stored only after start, so p refers to the set most recently started
                // here.
                searchView.p = animatorSet;
        }

    }
}
