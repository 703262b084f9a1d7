package unnamed;

/**
 * Node of a queue of waiting threads.
 */
public final class WaitNode {
    /** Next node in the queue. */
    public volatile WaitNode next;

    /** Waiting thread; null for the sentinel. */
    public volatile Thread thread;

    // CONSTRUCTION

    public WaitNode() {
        // Records the creating thread as the waiter through the shared atomic helper.
        CompletableFutureBase.atomicHelper.putThread(this, Thread.currentThread());
    }

    /**
     * Leaves thread null; marker is ignored.
     */
    public WaitNode(int marker) {}

    public static final WaitNode SENTINEL = new WaitNode(0);
}
