package unnamed;

public final class Waiter2 {
    /**
     * Built with the int constructor, so the sentinel never records a thread.
     */
    public static final Waiter2 sentinel = new Waiter2(0);
    public volatile Thread thread;
    public volatile Waiter2 next;

    public Waiter2(){
        final Thread current = Thread.currentThread();
        FutureSupport.atomicHelper.putThread((Waiter2)this, current);
    }

    // Creates a waiter without registering the current thread.
    public Waiter2(int unused){}
}
