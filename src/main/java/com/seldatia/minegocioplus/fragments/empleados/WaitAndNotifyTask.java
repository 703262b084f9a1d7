package com.seldatia.minegocioplus.fragments.empleados;

import android.os.AsyncTask;

import unnamed.SwitchRunnable;

/**
 * Tarea que espera (hasta 6 intentos de 500 ms) y al finalizar notifica al listener de importación desde contactos.
 */
public final class WaitAndNotifyTask extends AsyncTask<Void, Void, Void> {

    public final EmpleadoList fragment;
    public final ContactImportListener listener;
    public volatile boolean running;
    public int attempts;

    public WaitAndNotifyTask(EmpleadoList fragment, ContactImportListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
        this.running = true;
        this.attempts = 0;
    }

    @Override
    public final Void doInBackground(Void... params) {
        // At most 6 passes of 500 ms, about 3 seconds. The loop ends early if running becomes
        // false.
        while (this.running && this.attempts < 6) { // up to 6 checks, 500 ms apart
            // The fragment may have been detached, and onDetach sets activity to null.
            android.app.Activity activity = this.fragment.activity;
            if (activity != null) {
                activity.runOnUiThread(new SwitchRunnable(16,this));
            }
            // An interrupt is only logged and the pass still counts, so the loop stays bounded.
            try{Thread.sleep(500); }catch(InterruptedException e) { e.printStackTrace(); }
            ++this.attempts;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // onPostExecute runs on the UI thread, so the listener may update views. A detached
        // fragment has no activity to read the contact with, so nothing is imported then.
        if (this.fragment.activity != null) {
            this.listener.sleepViewSuccesListener();
        }
    }
}
