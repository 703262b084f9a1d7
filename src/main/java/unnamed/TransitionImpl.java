/*
 * Implements TransitionImplBase's operations by casting each untyped transition object to
 * androidx.transition.d and combining several into new g82 instances. addTargets and updateTargets
 * recurse through a g82's W list and act only on leaf transitions whose x and y lists pass
 * TransitionImplBase.isNullOrEmpty checks. setSharedElementTargets and swapSharedElementTargets
 * first rewrite a set's y list and then hand off to those walkers. The hide, remove-targets and
 * end-listener methods wrap their arguments in listener objects passed to the transition's a
 * method.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionImpl extends TransitionImplBase {
    @Override
    public final void addTarget(View view, Object obj) {
        ((androidx.transition.d) obj).b(view);
    }

    @Override
    public final void addTargets(Object obj, ArrayList arrayList) {
        androidx.transition.d transition = (androidx.transition.d) obj;
        // Returning on null lets the recursive loop below pass null for a child index that no
        // longer exists.
        if (transition == null) {
            return;
        }
        int i = 0;
        if (transition instanceof g82) {
            g82 transitionSet = (g82) transition;
            // count is read once. The per-step bounds check passes null instead of throwing if W
            // gets shorter during the loop.
            int count = transitionSet.W.size();
            while (i < count) {
                addTargets(i >= 0 && i < transitionSet.W.size() ? (androidx.transition.d) transitionSet.W.get(i) : null, arrayList);
                i++;
            }
        } else if (TransitionImplBase.isNullOrEmpty(transition.x) && TransitionImplBase.isNullOrEmpty(transition.y)) {
            // A leaf gets every view in arrayList only when isNullOrEmpty holds for both x and y.
            // A leaf with either list set is left unchanged.
            int size = arrayList.size();
            while (i < size) {
                transition.b((View) arrayList.get(i));
                i++;
            }
        }
    }

    @Override
    public final void beginDelayedTransition(ViewGroup viewGroup, Object obj) {
        TransitionManagerHelper.beginDelayedTransition(viewGroup, (androidx.transition.d) obj);
    }

    @Override
    public final boolean canHandle(Object obj) {
        return obj instanceof androidx.transition.d;
    }

    @Override
    public final Object cloneTransition(Object obj) {
        // A null transition gives null back instead of a clone.
        if (obj != null) {
            return ((androidx.transition.d) obj).clone();
        }
        return null;
    }

    @Override
    public final Object mergeInSequence(Object obj, Object obj2, Object obj3) {
        androidx.transition.d first = (androidx.transition.d) obj;
        androidx.transition.d second = (androidx.transition.d) obj2;
        androidx.transition.d shared = (androidx.transition.d) obj3;
        // Case table: with first and second both set, a new g82 holds first then second. With only
        // one set, that one is used. With both null, the result is null.
        if (first == null || second == null) {
            if (first != null) {
                second = first;
            } else if (second == null) {
                second = null;
            }
        } else {
            g82 transitionSet = new g82();
            transitionSet.L(first);
            transitionSet.L(second);
            // O(1) is called only on the set joining first and second. The outer set that adds
            // shared below gets no such call.
            transitionSet.O(1);
            second = transitionSet;
        }
        // A non-null shared transition is always wrapped with the earlier result in a new g82, and
        // the result is skipped when it is null.
        if (shared != null) {
            g82 transitionSet2 = new g82();
            if (second != null) {
                transitionSet2.L(second);
            }
            transitionSet2.L(shared);
            return transitionSet2;
        }
        return second;
    }

    @Override
    public final Object mergeTogether(Object obj, Object obj2) {
        // A null obj is skipped, while obj2 is always added, so the result holds one or two
        // transitions.
        g82 transitionSet = new g82();
        if (obj != null) {
            transitionSet.L((androidx.transition.d) obj);
        }
        transitionSet.L((androidx.transition.d) obj2);
        return transitionSet;
    }

    @Override
    public final void scheduleHideView(Object obj, View view, ArrayList arrayList) {
        ((androidx.transition.d) obj).a(new HideViewListener(view, arrayList));
    }

    @Override
    public final void scheduleRemoveTargets(Object obj, Object obj2, ArrayList arrayList, Object obj3, ArrayList arrayList2) {
        ((androidx.transition.d) obj).a(new RemoveTargetsListener(this, obj2, arrayList, obj3, arrayList2));
    }

    @Override
    public final void setEpicenterView(View view, Object obj) {
        // A null view leaves the transition unchanged.
        if (view != null) {
            androidx.transition.d transition = (androidx.transition.d) obj;
            TransitionImplBase.getBoundsOnScreen(view, new Rect());
            transition.E(new RectEpicenterCallback());
        }
    }

    @Override
    public final void setEpicenterRect(Object obj, Rect rect) {
        ((androidx.transition.d) obj).E(new RectEpicenterCallback());
    }

    @Override
    public final void setTransitionEndListener(Object obj, Handler2 handler2, RunnableWrapper runnableWrapper) {
        androidx.transition.d transition = (androidx.transition.d) obj;
        // The same runnableWrapper goes to both the cancel listener on handler2 and the end
        // listener attached to the transition.
        handler2.setOnCancelListener(new CallbackAdapter3(21, transition, runnableWrapper));
        transition.a(new TransitionEndListener(runnableWrapper));
    }

    @Override
    public final void setSharedElementTargets(Object obj, View view, ArrayList arrayList) {
        // obj is cast straight to g82, so any other transition type throws ClassCastException
        // here.
        androidx.transition.d transition = (g82) obj;
        ArrayList targets = transition.y;
        // y is cleared, then refilled with the views collected from each entry of arrayList by
        // collectTransitioningViews.
        targets.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TransitionImplBase.collectTransitioningViews((View) arrayList.get(i), targets);
        }
        // view is appended last to both y and the caller's arrayList. arrayList still holds it
        // after return, before addTargets walks the set's children with the enlarged list.
        targets.add(view);
        arrayList.add(view);
        addTargets(transition, arrayList);
    }

    @Override
    public final void swapSharedElementTargets(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        androidx.transition.d transition = (g82) obj;
        // A null set is ignored. Otherwise y is replaced by arrayList2's views before the children
        // are walked.
        if (transition != null) {
            ArrayList targets = transition.y;
            targets.clear();
            targets.addAll(arrayList2);
            updateTargets(transition, arrayList, arrayList2);
        }
    }

    @Override
    public final Object wrapInSet(Object obj) {
        // Null stays null. Any other transition is returned inside a new single-member g82.
        if (obj == null) {
            return null;
        }
        g82 transitionSet = new g82();
        transitionSet.L((androidx.transition.d) obj);
        return transitionSet;
    }

    // Replaces the old targets with the new ones, recursing into transition sets.
    public final void updateTargets(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        androidx.transition.d transition = (androidx.transition.d) obj;
        int i = 0;
        // For a g82, every child in W is walked with the same two lists, and the set itself is not
        // checked further.
        if (transition instanceof g82) {
            g82 transitionSet = (g82) transition;
            int count = transitionSet.W.size();
            while (i < count) {
                updateTargets(i >= 0 && i < transitionSet.W.size() ? (androidx.transition.d) transitionSet.W.get(i) : null, arrayList, arrayList2);
                i++;
            }
            return;
        }
        if (TransitionImplBase.isNullOrEmpty(transition.x)) {
            ArrayList targets = transition.y;
            // A leaf changes only when y holds exactly arrayList's views: same size, and
            // containsAll. For example, y=[A,B] with arrayList=[B,A] matches, while arrayList=[A]
            // differs in size and is skipped.
            if (targets.size() == arrayList.size() && targets.containsAll(arrayList)) {
                int size = arrayList2 == null ? 0 : arrayList2.size();
                while (i < size) {
                    transition.b((View) arrayList2.get(i));
                    i++;
                }
                // After b is called with each view of arrayList2, A is called with each view of
                // arrayList from last to first.
                for (int index = arrayList.size() - 1; index >= 0; index--) {
                    transition.A((View) arrayList.get(index));
                }
            }
        }
    }
}
