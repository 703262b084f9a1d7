/*
 * Pauses the scanner, waits in the background, then hides the hint and resumes decoding.
 * onPreExecute pauses the barcode view. doInBackground posts a SwitchRunnable and then a latch
 * countdown to the activity's UI thread, sleeps 500 ms, waits for the latch, and sleeps 300 or
 * 1500 ms depending on shortDelay. onPostExecute hides hintView and resumes the scanner, and the
 * scanner view's activity must be set before the task runs.
 */
package com.seldatia.minegocioplus.view;

import android.os.AsyncTask;
import android.view.View;

import java.util.concurrent.CountDownLatch;

import unnamed.SwitchRunnable;

@SuppressWarnings("deprecation")
public final class ScannerStartTask extends AsyncTask<Void, Void, Void> {

    public final String text;
    // when set, the second pause before resuming the scanner is shorter
    public boolean shortDelay;
    public final LectorBottomSheetView scannerView;

    public ScannerStartTask(LectorBottomSheetView scannerView, String str) {
        this.scannerView = scannerView;
        text = str;
    }

    @Override
    protected final void onPreExecute() {
        this.scannerView.barcodeView.pause();
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // Reads scannerView.activity, so it fails if setActivity was never called.
        scannerView.activity.runOnUiThread(new SwitchRunnable(20, this));
        // Posted after it, so the count reaches zero once shortDelay is set.
        final CountDownLatch handled = new CountDownLatch(1);
        scannerView.activity.runOnUiThread(handled::countDown);

        try {
            // This first pause is fixed and does not depend on the latch.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            handled.await();
            // The total wait is about 800 ms when shortDelay is set (500 + 300) and about 2000 ms
            // otherwise.
            Thread.sleep(shortDelay ? 300 : 1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Runs on the UI thread after both sleeps; it resumes the decoding that onPreExecute
        // paused.
        this.scannerView.hintView.setVisibility(View.INVISIBLE);
        this.scannerView.barcodeView.resume();
    }
}
