package com.seldatia.minegocioplus.fragments.compras;

import android.os.AsyncTask;

import unnamed.SwitchRunnable;

/**
 * Same timed wait as AddSleepTask, driven by a CompraDetail: up to 6 ticks of 500 ms, then the
 * listener on the UI thread. Clearing running ends the wait early.
 */
public final class DetailSleepTask extends AsyncTask<Void, Void, Void> {
    public final CompraDetail detail;
    public final CompraDetail.SleepViewSuccesListener listener;
    public volatile boolean running;
    public int elapsed;

    public DetailSleepTask(CompraDetail detail, CompraDetail.SleepViewSuccesListener listener) {
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        elapsed = 0;
        running = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        while (running && elapsed < 6) {
            // The fragment may have been detached, and onDetach sets activity to null.
            android.app.Activity activity = detail.activity;
            if (activity != null) {
                activity.runOnUiThread(new SwitchRunnable(12, this));
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            elapsed++;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // A detached fragment has no activity to read the contact with.
        if (detail.activity != null) {
            listener.sleepViewSuccesListener();
        }
    }
}
