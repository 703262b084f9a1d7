package unnamed;

import android.app.ProgressDialog;

/**
 * Progress of the import of an old backup, first steps: 1 when the catalogue has been read (10%),
 * 0 when the rest of the base data has (25%). Posted to the UI thread.
 */
public final class DialogStepRunnable implements Runnable {
    public final ProgressDialog bar;
    public final int step;

    public DialogStepRunnable(ProgressDialog bar, int step) {
        this.bar = bar;
        this.step = step;
    }

    @Override
    public final void run() {
        bar.setProgress(step == 1 ? 10 : 25);
    }
}
