/*
 * Runs a barcode scanner screen that decodes continuously and delivers every result to
 * barcodeCallback. onCreate wires the scanner, hides the content panel, prepares a beep manager
 * and a dialog the user cannot dismiss, then starts a background loader. onResume and onPause
 * resume and pause the scanner view. onPause also cancels asyncTask when it is set.
 */
package com.seldatia.minegocioplus;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.Arrays;
import java.util.List;

import unnamed.AppAsyncTask;
import unnamed.BackgroundLoader;
import unnamed.DispatchHolder;

public class ScannerContinuousActivity extends AppCompatActivity {
    public BeepManager beepManager;
    public final DispatchHolder barcodeCallback = new DispatchHolder(27, this);
    public List formats;
    public FrameLayout contentLayout;
    public AppAsyncTask asyncTask;
    public TextView labelView;
    public ProgressDialog progressDialog;
    public DecoratedBarcodeView scannerView;

    @Override // androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scanner_continuouss);
        this.scannerView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);
        // Limiting the decoder to QR and Code 39 keeps other barcode formats from being reported.
        List asList = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
        this.scannerView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(asList));
        this.scannerView.initializeFromIntent(getIntent());
        // Continuous decoding starts here, before the rest of the screen is set up, and keeps
        // reporting through the same callback.
        this.scannerView.decodeContinuous(this.barcodeCallback);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content);
        this.contentLayout = frameLayout;
        frameLayout.setVisibility(View.GONE);
        this.labelView = (TextView) findViewById(R.id.lab);
        this.beepManager = new BeepManager(this);
        ProgressDialog progressDialog = new ProgressDialog(this);
        this.progressDialog = progressDialog;
        // Neither the back key nor a tap outside can dismiss the progress dialog.
        progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        new BackgroundLoader(23, this).execute(new Void[0]);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The scanner view sees each key first; only keys it does not consume reach the default
        // Activity handling.
        return this.scannerView.onKeyDown(i, keyEvent) || super.onKeyDown(i, keyEvent);
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        AppAsyncTask appAsyncTask = this.asyncTask;
        if (appAsyncTask != null) {
            // Passing true allows interrupting a task that is already running, so its work stops
            // along with the paused screen.
            appAsyncTask.cancel(true);
        }
        this.scannerView.pause();
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        this.scannerView.resume();
    }

    public void triggerScan(View view) {
        // Requests one decode through the same callback that continuous decoding uses; the View
        // argument is not used.
        this.scannerView.decodeSingle(this.barcodeCallback);
    }
}
