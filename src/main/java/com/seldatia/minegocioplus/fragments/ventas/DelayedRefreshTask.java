package com.seldatia.minegocioplus.fragments.ventas;

import android.os.AsyncTask;

import unnamed.DelayedRunnable2;

/**
 * Waits about three seconds off the UI thread, posting a UI update on every half-second tick, then
 * calls the listener on the UI thread once the loop ends.
 */
public final class DelayedRefreshTask extends AsyncTask<Void, Void, Void> {
    public final VentaDetail detail;
    public final VentaDetail.SleepViewSuccesListener listener;
    public volatile boolean running;
    public int ticks;

    public DelayedRefreshTask(final VentaDetail detail, final VentaDetail.SleepViewSuccesListener listener) {
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        running = true;
        ticks = 0;
    }

    // Posts a UI update up to six times, half a second apart, then notifies the listener.
    @Override
    public final Void doInBackground(final Void... voids) {
        // Ends after six ticks, or after the current tick once running is false. An interrupted
        // sleep still counts as a tick.
        while (running && ticks < 6) {
            // The fragment may have been detached, and onDetach sets activity to null.
            android.app.Activity activity = detail.activity;
            if (activity != null) {
                activity.runOnUiThread(new DelayedRunnable2(17, this));
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ticks++;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void s) {
        // A detached fragment has no activity to read the contact with.
        if (detail.activity != null) {
            listener.sleepViewSuccesListener();
        }
    }
}
