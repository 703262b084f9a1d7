/*
 * Reads and updates a task's collected set and pending counter while holding the task's own lock,
 * so each update is atomic against other code that locks the same task.
 */
package unnamed;

import java.util.Set;

public final class SetHolderAccessor extends ObjectEquality {
    @Override
    public final void collectItems(BaseTask2 task, Set items) {
        synchronized (task) {
            // Only a call that finds collected still null stores its set; once one is stored,
            // later sets are ignored.
            if (task.collected == null) {
                task.collected = items;
            }
        }
    }

    @Override
    public final int countItems(BaseTask2 task) {
        synchronized (task) {
            // Returns the count after the decrement; for example, a pending of 2 gives 1.
            return --task.pending;
        }
    }
}
