/*
 * Forwards run() to one call on a field of the given service. Both kind branches make that same
 * call.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final com.google.android.play.core.hsdp.service.e service;

    public DeferredRunnable(com.google.android.play.core.hsdp.service.e service, int i) {
        this.kind = i;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.service.f.a();
                return;
            default:
                this.service.f.a();
                return;
        }
    }
}
