/*
 * Counterpart of DelayedRefreshTask for VentaMultipleAdd: onPreExecute resets the running flag and
 * tick count, the worker loop posts a DelayedRunnable2 (code 19) to the screen's activity on each
 * tick, and onPostExecute calls the listener.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.os.AsyncTask;

import unnamed.DelayedRunnable2;

public final class MultipleAddDelayTask extends AsyncTask<Void, Void, Void> {
    public final VentaMultipleAdd screen;
    public final VentaMultipleAdd.SleepViewSuccesListener listener;
    /**
     * Volatile because the worker loop reads it while it may be changed from another thread;
     * clearing it ends the loop early.
     */
    public volatile boolean running;
    public int ticks;

    public MultipleAddDelayTask(final VentaMultipleAdd screen, final VentaMultipleAdd.SleepViewSuccesListener listener) {
        this.screen = screen;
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
        while (running && ticks < 6) {
            screen.activity.runOnUiThread(new DelayedRunnable2(19, this));
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Counted even after an interrupted sleep, so the loop never exceeds six posts.
            ticks++;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void s) {
        // Runs on the UI thread once the loop ends.
        listener.sleepViewSuccesListener();
    }
}
