package com.seldatia.minegocioplus;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.seldatia.minegocioplus.fragments.inventario.Datos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The continuous lookup scanner: each code the camera decodes is looked up among the items. */
@RunWith(RobolectricTestRunner.class)
public class ScannerContinuousActivityTest {

    private void escanea(ScannerContinuousActivity activity, String codigo) {
        activity.barcodeCallback.barcodeResult(new BarcodeResult(new Result(codigo, null, null, BarcodeFormat.QR_CODE), null));
        Screens.idle();
    }

    @Test
    public void buscaCadaCodigoEscaneado() {
        Inputs.startProcess();
        Datos.producto(10, "C1", "CAFE", 5, 10, 3, null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ScannerContinuousActivity activity = Robolectric.buildActivity(ScannerContinuousActivity.class).setup().get();
        Screens.idle();
        // No beep: closing the sound file needs java.io opened to the test JVM (JDK module rules).
        activity.beepManager.setBeepEnabled(false);

        escanea(activity, "C1");
        assertEquals("C1\n\n#3", activity.labelView.getText().toString());
        escanea(activity, "X9");
        assertEquals("X9\n\n++No s encontro", activity.labelView.getText().toString());
    }
}
