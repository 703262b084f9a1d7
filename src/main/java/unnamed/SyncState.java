/*
 * Holds a volatile state value starting at 1, a volatile last-update time starting at 0, and a
 * final lock object.
 */
package unnamed;

public final class SyncState {
    public final Object lock = new Object();
    public volatile int state;
    public volatile long lastUpdate;

    public SyncState() {
        this.state = 1;
        this.lastUpdate = 0;
    }
}
