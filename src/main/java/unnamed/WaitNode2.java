package unnamed;

public final class WaitNode2 {
  /**
   * Shared node whose waiter stays null, because its constructor records no thread.
   */
  public static final WaitNode2 SHARED = new WaitNode2(0);

  public volatile WaitNode2 next;
  public volatile Thread waiter;

  public WaitNode2() {
    WaiterSupport.HELPER.putThread(this, Thread.currentThread());
  }

  // Creates a node without registering the current thread.
  public WaitNode2(int ignored) {}
}
