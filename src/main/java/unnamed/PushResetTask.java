/*
 * Task that removes a stream id from its connection's currentPushRequests while holding the
 * connection's lock.
 */
package unnamed;

public final class PushResetTask extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;

    public PushResetTask(Http2Connection connection, Object[] args, int streamId, ErrorCode errorCode) {
        super("OkHttp %s Push Reset[%s]", args);
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final void execute() {
        // getClass() throws NullPointerException if pushObserver is null, so that check runs
        // before the lock is taken.
        this.connection.pushObserver.getClass();
        synchronized (this.connection) {
            this.connection.currentPushRequests.remove(this.streamId);
        }
    }
}
