package unnamed;

import android.app.ProgressDialog;

/**
 * Moves the horizontal progress of Reportes' ad wait on the UI thread: stages 5 to 8 show 25, 50,
 * 75 and 100.
 */
public final class ProgressUpdater implements Runnable {
    public final ProgressDialog dialog;
    public final int stage;

    public ProgressUpdater(ProgressDialog dialog, int stage) {
        this.dialog = dialog;
        this.stage = stage;
    }

    @Override
    public final void run() {
        this.dialog.setProgress((this.stage - 4) * 25);
    }
}
