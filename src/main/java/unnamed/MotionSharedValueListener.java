/*
 * Reacts to shared-value changes on the MotionLayout held in holder.first. It records each new
 * value in helper.currentValue and, for a matching stateId, re-applies the helper's transition to
 * every child that helper.matches accepts, using the layout's current state.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.SharedValues$SharedValuesListener;

public final class MotionSharedValueListener implements SharedValues$SharedValuesListener {
    public final TaskHandler holder;
    public final StateChangeHandler helper;
    public final int stateId;
    public final boolean reverse;
    public final int targetValue;

    public MotionSharedValueListener(TaskHandler holder, StateChangeHandler helper, int stateId, boolean reverse, int targetValue) {
        this.holder = holder;
        this.helper = helper;
        this.stateId = stateId;
        this.reverse = reverse;
        this.targetValue = targetValue;
    }

    @Override
    public final void onNewValue(int stateId, int value, int flags) {
        TaskHandler holder = this.holder;
        StateChangeHandler helper = this.helper;
        MotionLayout motionLayout = (MotionLayout) holder.first;
        int oldValue = helper.currentValue;
        helper.currentValue = value;
        // Nothing is done unless the notified id is this listener's stateId and the value really
        // changed.
        if (this.stateId == stateId && oldValue != value) {
            boolean reverse = this.reverse;
            int targetValue = this.targetValue;
            // With target 5: in reverse mode a change from 3 to 5 applies the transition,
            // otherwise a change from 3 to 7 does and a change to 5 does not.
            if (reverse) {
                if (targetValue == value) {
                    int cnt = motionLayout.getChildCount();
                    for (int i = 0; i < cnt; i++) {
                        View child = motionLayout.getChildAt(i);
                        if (helper.matches(child)) {
                            // The current state is read again for each matching child.
                            int id = motionLayout.getCurrentState();
                            ConstraintSetState state = motionLayout.p(id);
                            helper.applyTransition(holder, (MotionLayout) holder.first, id, state, child);
                        }
                    }
                }
            } else if (targetValue != value) {
                int cnt = motionLayout.getChildCount();
                for (int i = 0; i < cnt; i++) {
                    View child = motionLayout.getChildAt(i);
                    if (helper.matches(child)) {
                        int id = motionLayout.getCurrentState();
                        ConstraintSetState state = motionLayout.p(id);
                        helper.applyTransition(holder, (MotionLayout) holder.first, id, state, child);
                    }
                }
            }
        }
    }
}
