/*
 * Abstract Transition listener with empty bodies for cancel, pause, resume and start, so
 * subclasses override only what they need; onTransitionEnd is not given here.
 */
package unnamed;

import androidx.transition.Transition;
import androidx.transition.Transition$TransitionListener;

public abstract class TransitionListenerAdapter implements Transition$TransitionListener {
    @Override
    public void onTransitionCancel(Transition transition) { }

    @Override
    public void onTransitionPause(Transition transition) { }

    @Override
    public void onTransitionResume(Transition transition) { }

    @Override
    public void onTransitionStart(Transition transition) { }

}
