/*
 * Runs a short timed loop on a background thread, posting a runnable to the sale-add screen's UI
 * thread every half second, then calls the listener when the loop ends. At most six iterations
 * run, so the listener fires after about three seconds unless isRunning is cleared sooner.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.os.AsyncTask;

import unnamed.DelayedRunnable2;

public final class SleepLoopTask extends AsyncTask<Void, Void, Void> {
    public final VentaAdd ventaAdd;
    public final VentaAdd.SleepViewSuccesListener sleepViewSuccesListener;
    /**
     * Volatile because onPreExecute writes it on the UI thread while the background loop reads it.
     */
    public volatile boolean isRunning;
    public int countDown;

    public SleepLoopTask(VentaAdd ventaAdd, VentaAdd.SleepViewSuccesListener sleepViewSuccesListener) {
        this.ventaAdd = ventaAdd;
        this.sleepViewSuccesListener = sleepViewSuccesListener;
    }

    // Background method
    @Override
    public Void doInBackground(Void... params) {
        while (this.isRunning && this.countDown < 6) {
            this.ventaAdd.activity.runOnUiThread(new DelayedRunnable2(16, this));
            try {
                // An interrupt is only logged and the count still advances, so the loop keeps
                // going; a cancelled task reaches onCancelled rather than onPostExecute, as
                // AsyncTask does.
                Thread.sleep(500);
            } catch (InterruptedException IE) {
                IE.printStackTrace();
            }
            this.countDown++;
        }
        return null;
    }

    // Pre Task execute method
    @Override
    public void onPreExecute() {
        this.isRunning = true;
        this.countDown = 0;
    }

    // Task Post method
    @Override
    public void onPostExecute(Void result) {
        sleepViewSuccesListener.sleepViewSuccesListener();
    }
}
