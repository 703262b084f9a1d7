/*
 * Starts or cancels a list of view animations as one unit. start2 applies the shared delay,
 * interpolator and listener to each holder before starting its view's animation. isStarted keeps
 * repeated start2 or cancel calls from acting twice.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.ArrayList;

public final class ViewAnimatorGroup
{
    public boolean isStarted;
    /**
     * -1 means no shared delay, since start2 applies only values of 0 or more.
     */
    public long delay = -1L;
    public Interpolator interpolator;

    public ViewPropertyAnimatorListener listener;

    /**
     * Installed on each holder in place of listener, and only when listener is set.
     */
    public final AnimatorListenerProxy proxyListener = new AnimatorListenerProxy(this);

    public final ArrayList animators = new ArrayList();

    public ViewAnimatorGroup()
    {
    }

    public final void cancel()
    {
        if (!isStarted)
        {
            return;
        }
        ArrayList list = animators;
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            ((AnimatorHolder)list.get(i)).cancel();
        }
        isStarted = false;
    }

    public final void start2()
    {
        if (isStarted)
        {
            return;
        }
        ArrayList list = animators;
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            AnimatorHolder animatorholder = (AnimatorHolder)list.get(i);
            long l = delay;
            if (l >= 0L)
            {
                animatorholder.setDelay(l);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null)
            {
                // Views that viewRef no longer returns are skipped, both here and when starting.
                View view = (View)animatorholder.viewRef.get();
                if (view != null)
                {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (listener != null)
            {
                animatorholder.setListener(proxyListener);
            }
            View view1 = (View)animatorholder.viewRef.get();
            if (view1 != null)
            {
                view1.animate().start();
            }
        }

        // Marked started only after the loop, so cancel acts only after a start2.
        isStarted = true;
    }
}
