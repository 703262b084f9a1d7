/*
 * Chooses what RentaDetail does after a ResultThread finishes. A custom printer opens the report
 * helper, a GO_SCANNER_TIPO scanner setting starts SettingsStore's barcode scan, and anything else
 * falls back to IntentComun.initScan; the first two report back through DetailCallback.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import unnamed.DetailCallback;
import unnamed.SettingsStore;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.util.IntentComun;

public final class RentaFinishCallback implements RentaDetail.ResultThread {

    public final RentaDetail detail;

    public RentaFinishCallback(RentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void finishThread() {
        if (detail.hasCustomPrinter) {
            detail.reportHelper.show(false,
                    new DetailCallback(detail));
        } else if (SettingsStore.getScannerType(detail.activity) == AppConfig.GO_SCANNER_TIPO) {
            SettingsStore.startBarcodeScan(detail.activity, new DetailCallback(detail));
        } else {
            IntentComun.initScan(detail);
        }
    }
}
