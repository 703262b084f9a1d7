/*
 * Thread that, once started, sets its own priority from the shared config through
 * Process.setThreadPriority and then runs target on itself.
 */
package unnamed;

import android.os.Process;

public final class PriorityThread extends Thread {
    public final Runnable target;
    public final ThreadFactoryConfig config;

    @Override
    public final void run() {
        Process.setThreadPriority(this.config.priority);
        this.target.run();
    }

    public PriorityThread(ThreadFactoryConfig config, Runnable runnable, String name, Runnable target) {
        super(runnable, name);
        this.target = target;
        this.config = config;
    }
}
