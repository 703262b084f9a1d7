package com.seldatia.minegocioplus.fragments.compras;

import android.os.AsyncTask;

import unnamed.SwitchRunnable;

/**
 * Polls the UI every 500 ms for at most 6 ticks, about 3 s, then notifies the listener on the UI
 * thread. Clearing running ends the wait early.
 */
public final class AddSleepTask extends AsyncTask<Void, Void, Void> {
    public final CompraAdd add;
    public final CompraAdd.SleepViewSuccesListener listener;
    public volatile boolean running;
    public int elapsed;

    public AddSleepTask(CompraAdd add, CompraAdd.SleepViewSuccesListener listener) {
        this.add = add;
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
            android.app.Activity activity = add.activity;
            if (activity != null) {
                activity.runOnUiThread(new SwitchRunnable(11, this));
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
        if (add.activity != null) {
            listener.sleepViewSuccesListener();
        }
    }
}
