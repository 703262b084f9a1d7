/*
 * Performs the atomic reads and writes on a future's listener, waiter and value fields, and on
 * waiter nodes, through five AtomicReferenceFieldUpdater instances supplied by the caller. The cas
 * methods compare by reference, and the two getAndSet methods detach the current list by swapping
 * in a marker node.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WaiterUpdaters extends StringUtils {
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;

    /**
     * Argument order differs from field order: thread, next, listeners, waiters, value; swapping
     * two arguments would bind the wrong field.
     */
    public WaiterUpdaters(AtomicReferenceFieldUpdater atomicreferencefieldupdater, AtomicReferenceFieldUpdater atomicreferencefieldupdater1, AtomicReferenceFieldUpdater atomicreferencefieldupdater2, AtomicReferenceFieldUpdater atomicreferencefieldupdater3, AtomicReferenceFieldUpdater atomicreferencefieldupdater4) {
        waiterThreadUpdater = atomicreferencefieldupdater;
        waiterNextUpdater = atomicreferencefieldupdater1;
        listenersUpdater = atomicreferencefieldupdater2;
        waitersUpdater = atomicreferencefieldupdater3;
        valueUpdater = atomicreferencefieldupdater4;
    }

    @Override
    public final void setWaiterNext(ListenerNode waiter, ListenerNode newNext) {
        // lazySet is an ordered store that other threads may see later, so these writes do not
        // publish the node immediately.
        waiterNextUpdater.lazySet(waiter, newNext);
    }

    @Override
    public final void setWaiterThread(ListenerNode waiter, Thread newValue) {
        waiterThreadUpdater.lazySet(waiter, newValue);
    }

    @Override
    public final boolean casWaiters(com.google.common.util.concurrent.b future, WaiterNode expect, WaiterNode update) {
        // Retries only while the field still holds expect; once another value is seen it returns
        // false, so true always means this call made the swap.
        while (!waitersUpdater.compareAndSet(future, expect, update)) {
            if (waitersUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casValue(com.google.common.util.concurrent.b future, Object expected, Object newValue) {
        while (!valueUpdater.compareAndSet(future, expected, newValue)) {
            if (valueUpdater.get(future) != expected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casListeners(com.google.common.util.concurrent.b future, ListenerNode expect, ListenerNode update) {
        while (!listenersUpdater.compareAndSet(future, expect, update)) {
            if (listenersUpdater.get(future) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final WaiterNode getAndSetWaiters(com.google.common.util.concurrent.b future) {
        // Swaps in the sentinel and returns the old head, so any later casWaiters that expects the
        // old head fails.
        return (WaiterNode) this.waitersUpdater.getAndSet(future, WaiterNode.SENTINEL);
    }

    @Override
    public final ListenerNode getAndSetListeners(com.google.common.util.concurrent.b future) {
        // Same detach as getAndSetWaiters, using TOMBSTONE so a later casListeners expecting the
        // old head fails.
        return (ListenerNode) this.listenersUpdater.getAndSet(future, ListenerNode.TOMBSTONE);
    }
}
