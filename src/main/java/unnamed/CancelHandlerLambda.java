/*
 * Handler invoked with a Throwable, whose kind picks one of two cleanup actions, both returning
 * UnitValue.INSTANCE. Kind 0 removes a queued DispatchTask from the HandlerDispatcher's Android
 * Handler so it will not run. Any other kind unlocks a SuspendState on behalf of the waiter's
 * owner.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CancelHandlerLambda implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object target;

    public CancelHandlerLambda(final int kind, final Object owner, final Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke(Object error) {
        final int kind = this.kind;
        final UnitValue unit = UnitValue.INSTANCE;
        final Object target = this.target;
        final Object owner = this.owner;

        switch (kind) {
            case 0:
                final HandlerDispatcher handler = (HandlerDispatcher) owner;
                final DispatchTask task = (DispatchTask) target;
                final Throwable cause = (Throwable) error;

                // removeCallbacks does nothing when the task has already run or was never posted.
                handler.handler.removeCallbacks(task);
                return unit;
            default:
                final SuspendState state = (SuspendState) owner;
                final LockWaiter waiter = (LockWaiter) target;
                final Throwable cause2 = (Throwable) error;

                state.unlock(waiter.owner);
                return unit;
        }
    }
}
