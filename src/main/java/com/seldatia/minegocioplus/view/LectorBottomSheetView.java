/*
 * Bottom sheet with a continuous barcode scanner that decodes only QR and Code 39. The constructor
 * creates the sheet hidden, sizes it to a fraction of the screen height, and connects the decode
 * and sheet-state callbacks. setActivity supplies the Activity used by the help alert, the beep
 * manager, the camera settings and ScannerStartTask. show stores an OnResultScanner, resumes the
 * camera and expands the sheet. The close button calls dimissScanBackListener and hides the sheet,
 * and the flash chip keeps the torch state in its tag.
 */
package com.seldatia.minegocioplus.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.util.Arrays;
import java.util.List;

import unnamed.DispatchHolder;
import unnamed.SheetStateCallback;
import androidx.preference.PreferenceManager;

public class LectorBottomSheetView extends LinearLayout implements View.OnClickListener {

    /**
     * Given to show by the caller; dimissScanBackListener runs when the user taps the close
     * button.
     */
    public interface OnResultScanner{

        boolean resultScanListener(String value);
        void dimissScanBackListener();
    }

    public static final int DEFAULT_VALUE = 0;

    public final BottomSheetBehavior sheetBehavior;
    public final DecoratedBarcodeView barcodeView;
    public final TextView hintView;
    public final Chip flashChip;
    /**
     * Sheet height in pixels, used as both peek height and max height; 0 means not yet computed,
     * which show checks before expanding.
     */
    public int heightShow = DEFAULT_VALUE;
    public BeepManager beepManager;
    public ScannerStartTask scanTask;
    public Activity activity;

    @Override
    public final void onClick(View v) {

        // Notifies the listener, if one is set, before hiding the sheet; with a null listener the
        // sheet is just hidden.
        if (v.getId() == R.id.btnClose) {

            if(resultListener != null)
                resultListener.dimissScanBackListener();

            collapse();
            return;
        }

        if (v.getId() == R.id.btnFlash) {

            // The tag is an Integer that the constructor sets to 0 (torch off); each tap flips it
            // between 0 and 1 together with the icon and the torch.
            if(Integer.parseInt(v.getTag().toString()) == 0){
                flashChip.setChipIconResource(2131231036);
                flashChip.setTag(1);
                barcodeView.setTorchOn();
            } else {
                flashChip.setChipIconResource(2131231037);
                flashChip.setTag(0);
                barcodeView.setTorchOff();
            }

            return;
        }

        if(v.getId() == R.id.btnAyuda){
            // Hides the sheet, then shows the scanner_ayuda alert on the stored activity, so
            // setActivity must already have run.
            collapse();
            Mensaje.alert(activity, R.string.scanner_ayuda, null);
            return;
        }
    }

    public OnResultScanner resultListener;

    /**
     * Returns true only in STATE_EXPANDED; dragging, settling and hidden all return false.
     */
    public final boolean isExpanded(){
        return sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Moves to STATE_HIDDEN rather than STATE_COLLAPSED, so the sheet disappears completely
     * instead of staying at peek height.
     */
    public final void collapse() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public int getHeightShow() {
        return heightShow;
    }

    public void setHeightShow(int heightShow) {
        this.heightShow = heightShow;
    }

    public LectorBottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before inflation and passed to decodeContinuous below as the callback that
        // receives scan results.
        DispatchHolder barcodeCallback = new DispatchHolder(17, this);
        LayoutInflater.from(context).inflate(R.layout.view_lector_bottom_sheet, this, true);

        sheetBehavior = BottomSheetBehavior.from((RelativeLayout) findViewById(R.id.bottom_sheet_layout));
        // With an expanded offset of 0 and a hidden starting state, the sheet cannot be seen until
        // show expands it.
        sheetBehavior.setExpandedOffset(0);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Registered once, so sheet state changes reach this view through the SheetStateCallback
        // that holds it.
        SheetStateCallback sheetCallback = new SheetStateCallback(this, 2);
        // register the sheet callback only once
        sheetBehavior.addBottomSheetCallback(sheetCallback);

        // The height is 0.55 of the screen height when tipo_device is 1 and 0.45 otherwise; for
        // example, a 2000 px screen with any other value gives 900 px.
        setHeightShow((int) (getContext().getResources().getDisplayMetrics().heightPixels *
                (getContext().getResources().getInteger(R.integer.tipo_device) == 1 ? 0.55: 0.45)));

        // Peek height and max height are equal, so the expanded sheet never grows beyond this
        // size.
        sheetBehavior.setPeekHeight(heightShow);

        sheetBehavior.setMaxHeight(heightShow);
        barcodeView = findViewById(R.id.barcode_scanner);
        flashChip = findViewById(R.id.btnFlash);
        // Only these two formats are decoded; other barcode types are ignored.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(formats));
        barcodeView.decodeContinuous(barcodeCallback);
        // Clears the library's own status prompt, since messages are shown through hintView and
        // setStatus instead.
        barcodeView.setStatusText("");
        hintView = findViewById(R.id.lab);
        hintView.setVisibility(GONE);

        flashChip.setOnClickListener(this);
        // Starts at 0 to match the torch-off branch in onClick.
        flashChip.setTag(0);
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.btnAyuda).setOnClickListener(this);

    }


    /**
     * isRed selects red text with one top drawable for errors, or white text with another drawable
     * otherwise.
     */
    public final void setStatus(String str, boolean isRed) {
        hintView.setText(str);
        hintView.setTextColor(isRed ? Color.RED : Color.WHITE);
        hintView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isRed ? 2131231028 : 2131231023, 0, 0);
    }

    public final void show(OnResultScanner listener){
        // Used when the height is still 0, e.g. after setHeightShow(0). This path uses 0.55 for
        // tipo_device 1, so a 2000 px screen gives 1100 px.
        if(heightShow == 0){
            setHeightShow((int) (getContext().getResources().getDisplayMetrics().heightPixels *
                    (getContext().getResources().getInteger(R.integer.tipo_device) == 1 ? 0.55: 0.45)));

            sheetBehavior.setPeekHeight(heightShow);

            sheetBehavior.setMaxHeight(heightShow);
        }

        resultListener = listener;
        // INVISIBLE keeps the hint's space in the layout, so a later setStatus does not shift it.
        hintView.setVisibility(INVISIBLE);
        // The camera resumes before the sheet expands, so decoding is already running when the
        // sheet opens.
        barcodeView.resume();
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setActivity(Activity a) {
        activity = a;
        final Intent intent = activity.getIntent();
        // Scanner options are read from the Intent that started the activity, before the beep
        // manager and camera settings are set up.
        barcodeView.initializeFromIntent(intent);
        beepManager = new BeepManager(activity);
        CameraSettings settings = this.barcodeView.getCameraSettings();

        // When the scannerCamara preference is true, camera id 1 is requested; otherwise the
        // library's default camera is used.
        if (PreferenceManager.getDefaultSharedPreferences(a).getBoolean("scannerCamara", false)) {
            // usar frontal
            settings.setRequestedCameraId(1);
        }
        this.barcodeView.setCameraSettings(settings);
    }


}
