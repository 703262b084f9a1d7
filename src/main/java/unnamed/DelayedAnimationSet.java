/*
 * Wraps an animation for a child leaving parent and calls parent.endViewTransition(child) only
 * once frames stop arriving. Each getTransformation sets redrawRequested. When the wrapped
 * animation completes, animationEnded is set and run is queued through
 * ViewUtils.postOnAnimationEnd. run re-posts itself while a frame was drawn since the last post.
 * Otherwise it ends the transition, even if the animation has not finished, and sets viewRemoved.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class DelayedAnimationSet extends AnimationSet implements Runnable {
   public boolean animationEnded;
   public final View child;
   public final ViewGroup parent;
   public boolean redrawRequested = true;
   public boolean viewRemoved;

   public DelayedAnimationSet(Animation animation, ViewGroup parent, View child) {
      // false keeps each added animation's own interpolator instead of sharing the set's.
      super(false);
      this.parent = parent;
      this.child = child;
      this.addAnimation(animation);
      parent.post(this);
   }

   @Override
   public final boolean getTransformation(long currentTime, Transformation transformation) {
      this.redrawRequested = true;
      if (this.animationEnded) {
         // After the end, this keeps reporting more frames until run has ended the transition.
         return !this.viewRemoved;
      } else {
         if (!super.getTransformation(currentTime, transformation)) {
            this.animationEnded = true;
            ViewUtils.postOnAnimationEnd(this.parent, this);
         }

         return true;
      }
   }

   @Override
   public final boolean getTransformation(long currentTime, Transformation transformation, float scale) {
      this.redrawRequested = true;
      if (this.animationEnded) {
         return !this.viewRemoved;
      } else {
         if (!super.getTransformation(currentTime, transformation, scale)) {
            this.animationEnded = true;
            ViewUtils.postOnAnimationEnd(this.parent, this);
         }

         return true;
      }
   }

   @Override
   public final void run() {
      if (!this.animationEnded && this.redrawRequested) {
         this.redrawRequested = false;
         this.parent.post(this);
      } else {
         this.parent.endViewTransition(this.child);
         this.viewRemoved = true;
      }
   }
}
