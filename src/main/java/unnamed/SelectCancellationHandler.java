/*
 * Job handler that, when invoked, ignores the cause and offers the parent job with Unit to the
 * select instance through trySelect; isOnCancelling reports false.
 */
package unnamed;

import kotlinx.coroutines.selects.SelectInstance;

public final class SelectCancellationHandler extends JobHandleNode {
    public final DisposableJob parent;
    public final SelectInstance select;

    public SelectCancellationHandler(DisposableJob disposableJob, SelectInstance selectInstance) {
        this.parent = disposableJob;
        this.select = selectInstance;
    }

    @Override
    public final boolean isOnCancelling() {
        return false;
    }

    @Override
    public final void invokeWithCause(Throwable th) {
        this.select.trySelect(this.parent, KotlinUnit.INSTANCE);
    }
}
