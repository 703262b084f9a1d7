/*
 * Completes a select clause from a job's state: when invoked it ignores the given cause, reads
 * job2's state and offers it to the select instance.
 */
package unnamed;

import kotlinx.coroutines.selects.SelectInstance;

public final class SelectOnCancellation extends JobHandleNode {
    public final SelectInstance select;
    public final DisposableJob job2;

    @Override
    public boolean isListenerRegistered() {
        return false;
    }

    @Override
    public void invokeWithCause(Throwable cause) {
        Object state = this.job2.getState();
        if (!(state instanceof ExceptionalCompletion)) {
            // Exceptional completions pass through as they are; any other state is first wrapped
            // by PermissionCompat.wrapResult.
            state = PermissionCompat.wrapResult(state);
        }
        this.select.trySelect(this.job2, state);
    }

    public SelectOnCancellation(DisposableJob disposableJob, SelectInstance selectInstance) {
        super();
        this.job2 = disposableJob;
        this.select = selectInstance;
    }
}
