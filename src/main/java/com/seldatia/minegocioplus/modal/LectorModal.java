/*
 * Shows a camera barcode scanner in a dialog that only decodes QR and Code 39. It passes each
 * decoded text to a listener supplied through show(listener) and shows a status label. When a code
 * is read, a background task pauses the camera and runs the listener on the UI thread. It then
 * waits and resumes scanning. dismiss() cancels any pending task, turns the torch off, resets the
 * flash button and pauses the camera. The flash button's tag holds the torch state, shared by
 * onClick and dismiss.
 */
package com.seldatia.minegocioplus.modal;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LectorModal extends AlertDialog implements View.OnClickListener {
    private final DecoratedBarcodeView barcodeView;
    private final ImageView btnFlash;
    private final Activity activity;
    private final TextView lab;
    private TaskSearchItem taskSearchItem;
    private final BeepManager beepManager;
    private OnResultScanner listener;

    /**
     * Reads with null text are ignored. Each read replaces taskSearchItem with a new task.
     * onPreExecute pauses the camera, so no further reads arrive until onPostExecute resumes it.
     */
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
           if(result.getText() == null) {
              return;
           }
            beepManager.playBeepSoundAndVibrate();

            taskSearchItem = new TaskSearchItem(result.getText());

            taskSearchItem.execute();
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {}
    };

    public LectorModal(Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_lector, null, false);
        barcodeView = view.findViewById(R.id.barcode_scanner);
        btnFlash = view.findViewById(R.id.btnFlash);
        // constantes de "tipos de codigo de barra" de google zxing
        List<BarcodeFormat> formatList = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formatList));
        // Scan settings are taken from the hosting activity's intent.
        barcodeView.initializeFromIntent(context.getIntent());
        barcodeView.decodeContinuous(callback);
        barcodeView.setStatusText("");

        // The settings object is fetched, changed and then applied again. When the front-camera
        // option is on, camera id 1 is requested; otherwise the default camera is kept.
        CameraSettings cameraSettings = barcodeView.getCameraSettings();
        if(AppConfig.getScannerCamaraFrontal(context))
            cameraSettings.setRequestedCameraId(1);
        barcodeView.setCameraSettings(cameraSettings);

        this.activity = context;

        lab = view.findViewById(R.id.lab);
        // The label starts as GONE. show() switches it to INVISIBLE so it keeps its space while
        // hidden.
        lab.setVisibility(View.GONE);

        beepManager = new BeepManager(context);

        view.findViewById(R.id.btnBack).setOnClickListener(this);
        btnFlash.setOnClickListener(this);
        // Tag 0 means the torch is off and 1 means it is on. onClick parses this value to decide
        // which way to toggle.
        btnFlash.setTag(0);

        setView(view);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * A listener is needed before any scan, because the task calls it without checking for null.
     */
    public void show(OnResultScanner listener) {
        this.listener = listener;
        lab.setVisibility(View.INVISIBLE);
        barcodeView.resume();
        super.show();

    }

    @Override
    public void dismiss() {

        // cancel(true) interrupts the task's sleeps. A cancelled AsyncTask skips onPostExecute, so
        // the camera stays paused until the next show().
        if(taskSearchItem != null)
            taskSearchItem.cancel(true);

        barcodeView.setTorchOff();
        btnFlash.setTag(0);
        btnFlash.setImageResource(R.drawable.flash_on_white_24dp);
        barcodeView.pause();
        super.dismiss();

        Log.d("traza","dimiss");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnBack)
            dismiss();
        else if(v.getId() == R.id.btnFlash) {
            if(Integer.parseInt(v.getTag().toString()) == 0) {
                btnFlash.setImageResource(R.drawable.flash_off_white_24dp);
                btnFlash.setTag(1);
                barcodeView.setTorchOn();
            } else {
                btnFlash.setImageResource(R.drawable.flash_on_white_24dp);
                btnFlash.setTag(0);
                barcodeView.setTorchOff();
            }
        }
    }


    /**
     * Meant for the listener to report a result. When error is true, the text is red with an error
     * icon above it; otherwise it is white with a done icon.
     */
    public void setTextInfo(String content, boolean error) {
        lab.setText(content);
        lab.setTextColor(error ? Color.RED : Color.WHITE);
        lab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, error ? R.drawable.error_24dp : R.drawable.done_circle_24dp, 0, 0);
    }

    /**
     * A true return marks the scan as accepted and shortens the pause that follows.
     */
    public interface OnResultScanner {
        boolean resultScanListener(String result);
    }

    private class TaskSearchItem extends AsyncTask<Void, Void, Void> {
        private final String clave;
        private boolean result;

        public TaskSearchItem(String clave) {
            this.clave = clave;
        }

        @Override
        protected void onPreExecute() {
            barcodeView.pause();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The latch makes sure result is read only after the listener has run on the UI
            // thread.
            final CountDownLatch handled = new CountDownLatch(1);
            activity.runOnUiThread(() -> {
               result = listener.resultScanListener(clave);
               lab.setVisibility(View.VISIBLE);
               handled.countDown();
            });

            try {
                // This first 500 ms overlaps the UI callback. Scanning therefore stays paused for
                // about 800 ms after an accepted result, or 2000 ms after a rejected one.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
            try {
                handled.await();
                Thread.sleep(result ? 300 : 1500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Hides the feedback and restarts continuous decoding.
            lab.setVisibility(View.INVISIBLE);
            barcodeView.resume();
        }
    }
}
