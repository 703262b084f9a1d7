/*
 * Drives one frame of a timed zoom each time it runs. It takes the elapsed fraction of the host's
 * duration, passes it through the host's interpolator, and blends start and end scale. That scale,
 * divided by the host's current scale, is reported as a relative factor to the host's listener. It
 * reposts itself on the target view until the interpolated value reaches 1.
 */
package unnamed;

public final class ScaleAnimationTask implements Runnable {
    public final ZoomController host;
    public final float pivotX;
    public final float pivotY;
    public final long startTime;
    public final float startScale;
    public final float endScale;

    public ScaleAnimationTask(ZoomController host, float startScale, float endScale, float pivotX, float pivotY) {
        this.host = host;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // The clock starts when the task is built, not when it first runs.
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public final void run() {
        float currentTimeMillis = (System.currentTimeMillis() - this.startTime) * 1.0f;
        ZoomController host = this.host;
        // Clamped at 1. Example: duration 200 ms and 100 ms elapsed gives 0.5.
        float min = Math.min(1.0f, currentTimeMillis / host.zoomDuration);
        float interpolation = host.interpolator.getInterpolation(min);
        float startScale = this.startScale;
        // Dividing by the current scale turns the absolute target into the factor still to apply.
        // Example: current 2.0, target 3.0 gives 1.5.
        float lerp = CommonUtils.lerp(this.endScale, startScale, interpolation, startScale) / host.getScale();
        host.scaleChangeListener.onScale(lerp, this.pivotX, this.pivotY);
        // Reposting stops only once the interpolated value reaches 1.0.
        if (interpolation < 1.0f) {
            host.targetView.postOnAnimation(this);
        }
    }
}
