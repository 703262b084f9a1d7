/*
 * Loads each sale item's extras on a worker thread while detail.loadDialog is shown, then calls
 * its OnPostLoadItemExtra listener, which ItemEditFlow uses to delete an item.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.os.AsyncTask;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;


public final class LoadItemExtrasTask extends AsyncTask<Void, Void, Void> {
    public final VentaDetail detail;
    public final VentaDetail.OnPostLoadItemExtra extraListener;

    public LoadItemExtrasTask(final VentaDetail detail, final VentaDetail.OnPostLoadItemExtra listener) {
        this.detail = detail;
        this.extraListener = listener;
    }

    @Override
    public final void onPreExecute() {
        // Shown on the UI thread before the background work; onPostExecute dismisses it even when
        // nothing was loaded.
        detail.loadDialog.show();
    }

    @Override
    public final Void doInBackground(Void... voids) {
        // With userMode 200 nothing is loaded. Items that already have extras are skipped, so a
        // repeated run does not reload them.
        if (detail.userMode != AppConfig.VENDEDOR_MODO) {
            for (TransaccionItem item : detail.venta.getItems()) {
                if (item.getItems() == null) {
                    // loadItems is called on the worker thread with detail.activity, on the items
                    // held in venta's own list.
                    item.loadItems(detail.activity);
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void s) {
        detail.loadDialog.dismiss();
        // The listener runs after the dialog closes, on the UI thread.
        extraListener.postLoadItemExtra();
    }
}
