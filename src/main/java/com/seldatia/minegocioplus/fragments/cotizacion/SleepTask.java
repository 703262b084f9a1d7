/*
 * Timed wait before importing a picked contact: doInBackground posts SwitchRunnable(13, this) to
 * the activity's UI thread, sleeps 500 ms and repeats while running is true and fewer than 6
 * passes are done; onPostExecute then calls the listener on the UI thread.
 */
package com.seldatia.minegocioplus.fragments.cotizacion;

import android.os.AsyncTask;

import unnamed.SwitchRunnable;

public final class SleepTask extends AsyncTask<Void, Void, Void>
{
    public final ClientIntentListener listener;
    public final CotizacionAdd cotizacionAdd;
    public int elapsed;
    /**
     * Volatile so that a false value written on another thread is seen by the loop.
     */
    public volatile boolean running;

    public SleepTask(CotizacionAdd compraAdd, ClientIntentListener clientIntentListener)
    {
        this.cotizacionAdd = compraAdd;
        this.listener = clientIntentListener;
    }

    @Override
    protected void onPreExecute()
    {
        elapsed = 0;
        running = true;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        int SLEEP_TIME = 500;
        int PAUSE_LIMIT = 6;
        // Six passes of 500 ms, about 3 seconds at most; clearing running ends it at the next
        // check.
        while (running && elapsed < PAUSE_LIMIT)
        {
            cotizacionAdd.activity.runOnUiThread(new SwitchRunnable(13, this));
            try
            {
                Thread.sleep(SLEEP_TIME);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            elapsed++;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid)
    {
        // AsyncTask skips this when the task is cancelled, so the contact is then not imported.
        listener.sleepViewSuccesListener();
    }
}
