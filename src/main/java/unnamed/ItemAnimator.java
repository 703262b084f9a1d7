/*
 * Abstract base for animating rows held in BaseViewHolder objects. Subclasses supply the
 * animations and read the durations stored here. When an animation ends, the registered listener
 * is told, and a static helper passes a holder that is not recyclable to its owning RecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimator {
    /**
     * When this is null, dispatchAnimationFinished drops the event.
     */
    public androidx.recyclerview.widget.e listener;
    public ArrayList finishedListeners;
    public long addDuration;
    public long removeDuration;
    public long moveDuration;
    public long changeDuration;

    public abstract boolean animateChange(BaseViewHolder oldHolder, BaseViewHolder newHolder, ViewBounds preInfo,
                                          ViewBounds postInfo);

    public abstract boolean isRunning();

    public final void dispatchAnimationFinished(BaseViewHolder holder) {
        androidx.recyclerview.widget.e listener = this.listener;
        if (listener != null) {
            listener.onAnimationFinished(holder);
        }
    }

    public abstract void endAnimation(BaseViewHolder holder);

    public abstract void endAnimations();

    /**
     * Acts only when the holder is not recyclable, flag bit 4 is clear and the holder has an
     * owner. The holder is then passed to the owner's H.
     */
    public static void recycleIfUnused(BaseViewHolder holder) {
        int flags = holder.flags;
        if (!holder.isRecyclable() && (flags & 4) == 0) {
            RecyclerView owner = holder.owner;
            if (owner != null) {
                owner.H(holder);
            }
        }
    }
}
