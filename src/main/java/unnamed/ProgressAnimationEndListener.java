/*
 * Runs a progress bar's completion task when its animation ends with the progress drawable at
 * level 10000, the top of Android's drawable level range, but not before the bar's minimum display
 * time, counted from startTime, has passed. If the bar is no longer visible, it only removes the
 * pending runnable and returns.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation$OnAnimationEndListener;

public final class ProgressAnimationEndListener implements DynamicAnimation$OnAnimationEndListener {
    public final AnimatedProgressBar progressBar;

    public ProgressAnimationEndListener(AnimatedProgressBar animatedProgressBar) {
        this.progressBar = animatedProgressBar;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean z, float f, float f2) {
        AnimatedProgressBar animatedProgressBar = this.progressBar;
        if (animatedProgressBar.getProgressDrawable() != null && animatedProgressBar.getProgressDrawable().getLevel() == 10000) {
            ProgressTask task = animatedProgressBar.completionTask;
            if (animatedProgressBar.getVisibility() != View.VISIBLE) {
                animatedProgressBar.removeCallbacks(animatedProgressBar.pendingRunnable);
                return;
            }
            // Removing any earlier posting first keeps the task from being queued twice.
            animatedProgressBar.removeCallbacks(task);
            // Run the task only after the minimum duration has elapsed
            long uptimeMillis = SystemClock.uptimeMillis() - animatedProgressBar.startTime;
            long j = animatedProgressBar.minDuration;
            if (uptimeMillis >= j) {
                task.run();
            } else {
                // For example, with minDuration 500 and 200 ms elapsed, the task is posted to run
                // 300 ms later.
                animatedProgressBar.postDelayed(task, j - uptimeMillis);
            }
        }
    }
}
