/*
 * Steps one view's motion controller by elapsed wall time, moving progress up toward 1. After
 * start(), it moves progress down toward 0 instead. The constructor adds the instance to the list
 * in motionOwner.fourth, creating the list if needed, and runs one step at once. On each
 * updateProgress call, the time since the last call is turned into a progress delta, optionally
 * eased by the interpolator, and passed to the controller. When an end is reached, the instance is
 * added to the motionOwner.fifth list. While unfinished, it invalidates the MotionLayout held in
 * motionOwner.first to request another frame.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.util.ArrayList;

public final class MotionAnimation {
    public final int durationMillis;
    public final int endTagKey;
    /**
     * Progress per millisecond; for a duration of 400 it is 0.0025.
     */
    public float inverseDuration;
    public final TaskHandler motionOwner;
    public final ViewMotionController controller;
    public boolean started;
    public final int startTagKey;
    public float progress;
    public final Interpolator interpolator;
    public long lastNanos;
    public final Rect bounds;
    public boolean reverse;
    /**
     * Passed to the controller's interpolate on each step.
     */
    public final ListenerRouter tempCache;

    /**
     * The forward rate comes from duration. durationMillis is only applied when start() is called.
     */
    public MotionAnimation(TaskHandler motionOwner, ViewMotionController controller, int duration, int durationMillis, int mode, Interpolator interpolator, int startTagKey, int endTagKey) {
        this.tempCache = new ListenerRouter(17);
        this.started = false;
        this.bounds = new Rect();
        this.reverse = false;
        this.motionOwner = motionOwner;
        this.controller = controller;
        this.durationMillis = durationMillis;
        this.lastNanos = System.nanoTime();
        ArrayList list = (ArrayList) motionOwner.fourth;
        if (list == null) {
            list = new ArrayList<>();
            motionOwner.fourth = list;
        }
        list.add(this);
        this.interpolator = interpolator;
        this.startTagKey = startTagKey;
        this.endTagKey = endTagKey;
        // Mode 3 sets reverse, which only keeps a forward finish from being added to the fifth
        // list.
        if (mode == 3) {
            this.reverse = true;
        }
        // A zero duration uses Float.MAX_VALUE, so the first step jumps straight to the clamped
        // end.
        if (duration != 0) {
            this.inverseDuration = 1.0f / duration;
        } else {
            this.inverseDuration = Float.MAX_VALUE;
        }
        updateProgress();
    }

    public void updateProgress() {
        boolean isStarted = this.started;
        int endKey = this.endTagKey;
        int startKey = this.startTagKey;
        TimeInterpolator timeInterpolator = this.interpolator;
        ViewMotionController motionController = this.controller;
        TaskHandler taskHandler = this.motionOwner;
        if (isStarted) {
            long nanoTime = System.nanoTime();
            long elapsed = nanoTime - this.lastNanos;
            this.lastNanos = nanoTime;
            // Elapsed nanoseconds × 1e-6 gives milliseconds. A 16 ms frame at a duration of 400
            // subtracts 0.04 from progress.
            this.progress = (((float) (elapsed * 1.0E-6d)) * this.inverseDuration * -1.0f) + this.progress;
            if (this.progress < 0.0f) {
                this.progress = 0.0f;
            }
            float interpolation = this.progress;
            float interpolator = timeInterpolator != null ? timeInterpolator.getInterpolation(this.progress) : interpolation;
            View target = motionController.view;
            boolean stillAnimating = motionController.interpolate(interpolator, nanoTime, this.tempCache, target);
            // On reaching 0, the start tag is stamped with the current nanoTime, the end tag is
            // cleared, and the instance is queued on the fifth list. A key of -1 skips its tag.
            if (this.progress <= 0.0f) {
                if (startKey != -1) {
                    motionController.view.setTag(startKey, Long.valueOf(System.nanoTime()));
                }
                if (endKey != -1) {
                    motionController.view.setTag(endKey, null);
                }
                ((ArrayList) taskHandler.fifth).add(this);
            }
            // Frames keep being requested while progress is above 0 or the controller reports it
            // is still moving.
            if (this.progress > 0.0f || stillAnimating) {
                ((MotionLayout) taskHandler.first).invalidate();
                return;
            }
            return;
        }
        long nanoTime2 = System.nanoTime();
        long elapsed2 = nanoTime2 - this.lastNanos;
        this.lastNanos = nanoTime2;
        this.progress = (((float) (elapsed2 * 1.0E-6d)) * this.inverseDuration) + this.progress;
        if (this.progress >= 1.0f) {
            this.progress = 1.0f;
        }
        float interpolation2 = this.progress;
        float interpolator2 = timeInterpolator != null ? timeInterpolator.getInterpolation(this.progress) : interpolation2;
        View target2 = motionController.view;
        boolean stillAnimating2 = motionController.interpolate(interpolator2, nanoTime2, this.tempCache, target2);
        if (this.progress >= 1.0f) {
            if (startKey != -1) {
                motionController.view.setTag(startKey, Long.valueOf(System.nanoTime()));
            }
            if (endKey != -1) {
                motionController.view.setTag(endKey, null);
            }
            // A forward finish is queued only when not reversing.
            if (!this.reverse) {
                ((ArrayList) taskHandler.fifth).add(this);
            }
        }
        if (this.progress < 1.0f || stillAnimating2) {
            ((MotionLayout) taskHandler.first).invalidate();
        }
    }

    public void start() {
        this.started = true;
        int duration = this.durationMillis;
        // A durationMillis of -1 keeps the rate set in the constructor.
        if (duration != -1) {
            if (duration == 0) {
                this.inverseDuration = Float.MAX_VALUE;
            } else {
                this.inverseDuration = 1.0f / duration;
            }
        }
        ((MotionLayout) this.motionOwner.first).invalidate();
        // Resets the clock so the time before start() does not count as elapsed on the next step.
        this.lastNanos = System.nanoTime();
    }
}
