/*
 * Linked waiter node: the no-argument constructor records the calling thread; SENTINEL's
 * constructor records none.
 */
package unnamed;

public final class WaiterNode {
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode() {
        ListenableTask.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    public WaiterNode(int i) {
    }
}
