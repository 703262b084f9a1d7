/*
 * Runnable that shows an AnimatedProgressBar when action is 0 and hides it for any other action.
 */
package unnamed;

import android.os.SystemClock;

public final class ProgressTask implements Runnable {
    public final int action;
    public final AnimatedProgressBar progressBar;

    public ProgressTask(AnimatedProgressBar progressBar, int action) {
        this.action = action;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        int action = this.action;
        AnimatedProgressBar progressBar = this.progressBar;
        switch (action) {
            case 0:
                // The show time is recorded only when a minimum visible duration is set.
                if (progressBar.minVisibleDuration > 0) {
                    progressBar.shownAtMillis = SystemClock.uptimeMillis();
                }
                progressBar.setVisibility(View.VISIBLE);
                return;

            default:
                ((ProgressDrawable) progressBar.getCurrentDrawable()).updateVisibility(false, false, true);
                if ((progressBar.getProgressDrawable() == null || !progressBar.getProgressDrawable().isVisible()) && (progressBar.getIndeterminateDrawable() == null || !progressBar.getIndeterminateDrawable().isVisible())) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                progressBar.shownAtMillis = -1;
                return;
        }
    }
}
