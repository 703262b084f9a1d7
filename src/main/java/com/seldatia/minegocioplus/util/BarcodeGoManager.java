/*
 * Opens the Google Play services code scanner for every barcode format and hands the scanned raw
 * text to a BarcodeResult callback. If the scan task fails, it shows an alert with the error
 * message instead.
 */
package com.seldatia.minegocioplus.util;

import android.content.Context;

import com.seldatia.minegocioplus.R;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

public class BarcodeGoManager {

    public static void launch(Context context, BarcodeResult listener) {
        GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions.Builder()
            .setBarcodeFormats( Barcode.FORMAT_ALL_FORMATS )
            .build();

        GmsBarcodeScanner scanner = GmsBarcodeScanning.getClient(context, options);
        scanner.startScan()
            .addOnSuccessListener(barcode -> {
                // Passes the raw value unchanged; no format or content check happens before the
                // callback.
                listener.onBarcodeResult( barcode.getRawValue() );
            })
            .addOnFailureListener(e -> {
                Mensaje.alert(context, String.format( "%s: %s", context.getString(R.string.error_accion), e.getMessage() ), null);
            });
    }

    /**
     * Receives only successful scans; failures are shown as an alert and never reach it.
     */
    public interface BarcodeResult { void onBarcodeResult(String valor); }
}
