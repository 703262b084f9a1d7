/*
 * Takes each breadcrumb string, stamps it with the milliseconds elapsed since the reporter's start
 * time, and queues a BreadcrumbLogTask on the reporter's background executor.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;

public final class BreadcrumbForwarder implements BreadcrumbHandler {
    public final CrashReporter reporter;

    public BreadcrumbForwarder(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void handleBreadcrumb(String str) {
        CrashReporter reporter = this.reporter;
        // Throws NullPointerException here if no reporter was supplied.
        reporter.getClass();
        long currentTimeMillis = System.currentTimeMillis() - reporter.startTime;
        ((TaskQueue) reporter.backgroundWorker.executor).submit(new BreadcrumbLogTask(reporter, currentTimeMillis, str));
    }
}
