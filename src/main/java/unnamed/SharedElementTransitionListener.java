/*
 * Transition listener that, when a transition starts, asks the owner to update the targets of the
 * start and end transitions with their own lists. It removes itself from the transition when that
 * transition ends.
 */
package unnamed;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class SharedElementTransitionListener extends TransitionListenerAdapter {
  public final TransitionImpl owner;
  public final Object startValue;
  public final ArrayList startTargets;
  public final Object endValue;
  public final ArrayList endTargets;

  public SharedElementTransitionListener(
      TransitionImpl owner,
      Object startValue,
      ArrayList startTargets,
      Object endValue,
      ArrayList endTargets) {
    this.owner = owner;
    this.startValue = startValue;
    this.startTargets = startTargets;
    this.endValue = endValue;
    this.endTargets = endTargets;
  }

  @Override
  public final void onTransitionEnd(Transition transition) {
    // After removal this listener gets no further callbacks from this transition.
    transition.removeListener(this);
  }

  @Override
  public final void onTransitionStart(Transition transition) {
    TransitionImpl fragmentTransitionImpl = owner;
    Object start = startValue;
    // Each side is skipped when its transition is null, so either side can be absent.
    if (start != null) {
      fragmentTransitionImpl.updateTargets(start, startTargets, null);
    }
    Object end = endValue;
    if (end != null) {
      fragmentTransitionImpl.updateTargets(end, endTargets, null);
    }
  }
}
