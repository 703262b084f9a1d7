/*
 * A completion handler node attached to a DisposableJob, which dispose detaches with
 * compare-and-swap instead of locks. When the job's state is this node alone, the state is swapped
 * to PermissionCompat.EMPTY_STATE; when the state is an Incomplete with a list, the node is marked
 * removed by replacing its next link with a RemovedItem around the successor. Subclasses supply
 * isListenerRegistered and invokeWithCause, and job must be assigned before getJob or dispose
 * runs.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.Job;

import sun.misc.Unsafe;

public abstract class JobHandleNode extends LinkedNode implements DisposableHandle, Incomplete {
    public DisposableJob job;

    @Override
    public final void dispose() {
        DisposableJob job = getJob();
        while (true) {
            Object state = job.getState();
            if (!(state instanceof JobHandleNode)) {
                // Job is in a list state: unlink this node from the handler list
                if ((state instanceof Incomplete) && ((Incomplete) state).getList() != null) {
                    while (true) {
                        Object next = getNext();
                        // A RemovedItem successor means this node is already removed, and next
                        // pointing to itself is treated as unlinked.
                        if (next instanceof RemovedItem) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        LinkedNode nextNode = (LinkedNode) next;
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long removedOffset = LinkedNode.REMOVED_REF_OFFSET;
                        // One RemovedItem per successor is cached in its REMOVED_REF field and
                        // reused.
                        RemovedItem removedItem = (RemovedItem) unsafe.getObjectVolatile(nextNode, removedOffset);
                        if (removedItem == null) {
                            removedItem = new RemovedItem(nextNode);
                            unsafe.putObjectVolatile(nextNode, removedOffset, removedItem);
                        }
                        Unsafe casUnsafe;
                        long nextOffset;
                        do {
                            casUnsafe = UnsafeAccess.UNSAFE;
                            nextOffset = LinkedNode.NEXT_OFFSET;
                            // On success the successor's prev is repaired; on failure the swap
                            // repeats while next is unchanged, otherwise next is re-read.
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, next, removedItem)) {
                                nextNode.repairPrev();
                                return;
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) == next);
                    }
                }
                // Any other non-node state, such as one with no list, leaves nothing to remove.
                return;
            }
            // A different single node is installed, so this node is not attached there and nothing
            // changes.
            if (state != this) {
                break;
            }
            // This node is the job's only handler: reset the job to its empty state
            WsResource emptyState = PermissionCompat.EMPTY_STATE;
            Unsafe unsafe;
            long stateOffset;
            do {
                unsafe = UnsafeAccess.UNSAFE;
                stateOffset = DisposableJob.STATE_OFFSET;
                // A failed swap is retried while the state still equals this node; a changed state
                // sends the outer loop back to re-read it.
                if (unsafe.compareAndSwapObject(job, stateOffset, state, emptyState)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(job, stateOffset) == state);
        }
    }

    @Override
    public final HandlerList getList() {
        return null;
    }

    public Job getParent() {
        return getJob();
    }

    public final DisposableJob getJob() {
        DisposableJob currentJob = this.job;
        if (currentJob != null) {
            return currentJob;
        }
        AppUtils.throwUninitialized("job");
        // If throwUninitialized returns, throw null raises NullPointerException, so getJob never
        // yields null.
        throw null;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    public abstract boolean isListenerRegistered();

    public abstract void invokeWithCause(Throwable th);

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getSimpleName());
        stringBuilder.append('@');
        stringBuilder.append(SettingsStore.identityHashString(this));
        stringBuilder.append("[job@");
        stringBuilder.append(SettingsStore.identityHashString(getJob()));
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
