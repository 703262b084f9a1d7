/*
 * Runs the same timed pause for RentaDetail: up to six UI-thread posts of DelayedRunnable2, 500 ms
 * apart, followed by the callback's sleepViewSuccesListener on the UI thread.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.os.AsyncTask;

import unnamed.DelayedRunnable2;

public final class RentaDetailDelayTask extends AsyncTask<Void, Void, Void> {

    public final RentaDetail detail;
    public final RentaActionCallback callback;

    public volatile boolean running;
    public int tick;

    public RentaDetailDelayTask(RentaDetail detail, RentaActionCallback callback) {
        super();
        this.detail = detail;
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
            detail.activity.runOnUiThread(new DelayedRunnable2(7, this));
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
