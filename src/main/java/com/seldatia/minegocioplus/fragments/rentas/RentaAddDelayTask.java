/*
 * Runs a short timed pause for RentaAdd. It posts a DelayedRunnable2 to the UI thread every 500
 * ms, up to six times or about three seconds, then calls the callback's sleepViewSuccesListener on
 * the UI thread.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.os.AsyncTask;

import unnamed.DelayedRunnable2;

public final class RentaAddDelayTask extends AsyncTask<Void, Void, Void> {

    public final RentaAdd rentaAdd;
    public final RentaActionCallback callback;

    /**
     * This field is volatile so that clearing it from another thread ends the loop before its next
     * post.
     */
    public volatile boolean running;
    public int tick;

    public RentaAddDelayTask(RentaAdd rentaAdd, RentaActionCallback callback) {
        super();
        this.rentaAdd = rentaAdd;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        running = true;
        tick = 0;
    }

    @Override
    public Void doInBackground(Void... voids) {
        while (running && tick < 6) {
            rentaAdd.activity.runOnUiThread(new DelayedRunnable2(6, this));
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            tick++;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        callback.sleepViewSuccesListener();
    }
}
