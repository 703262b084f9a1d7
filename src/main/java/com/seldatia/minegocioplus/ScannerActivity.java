/*
 * Reuses the barcode library's CaptureActivity unchanged under an app-specific class name.
 */
package com.seldatia.minegocioplus;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScannerActivity extends CaptureActivity {
}
