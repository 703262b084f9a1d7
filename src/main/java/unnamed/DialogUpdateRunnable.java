package unnamed;

import android.app.ProgressDialog;

/**
 * Progress of the import of an old backup after the base data: 0 sales read (45%), 1 purchases
 * (60%), 2 events (75%), 3 everything written (90%), 4 old files removed (100%). Posted to the UI
 * thread.
 */
public final class DialogUpdateRunnable implements Runnable {
    public final ProgressDialog bar;
    public final int step;

    public DialogUpdateRunnable(ProgressDialog bar, int step) {
        this.bar = bar;
        this.step = step;
    }

    @Override
    public final void run() {
        bar.setProgress(Math.min(100, 45 + 15 * step));
    }
}
