/*
 * Routes callbacks from the sale detail screen. As a payment-method deletion listener it opens the
 * discount, add-item or tax options chosen by action, and as a thread result it starts item
 * scanning once loading has finished.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import unnamed.SettingsStore;
import unnamed.VentaDetailCallback;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.util.IntentComun;

public final class VentaDetailActionListener
        implements VentaDetail.ResultThread, VentaDetail.DeleteFormasPagoListner {
    public final VentaDetail detail;
    public final int action;

    public VentaDetailActionListener(VentaDetail detail, int i) {
        this.action = i;
        this.detail = detail;
    }

    @Override
    public void onDeleteFormasPagoListner() {
        // Action 0 opens the discount, 1 opens the add-item options, and any other value opens the
        // tax options.
        switch (action){
            case 0:
                detail.showDescuento();
                break;
            case 1:
                detail.showAddItemOptions();
                break;
            default:
                detail.showImpuestoOptions();
        }
    }

    @Override
    public void finishThread() {
        // In advanced mode the print helper is shown; otherwise the scanner type setting chooses
        // between the scanner service and the intent-based scan started from the detail.
        if (detail.showAdvanced)
            detail.printHelper.show(false, new VentaDetailCallback(detail));
        else if (SettingsStore.getScannerType(detail.activity) == AppConfig.GO_SCANNER_TIPO)
            SettingsStore.startBarcodeScan(detail.activity, new VentaDetailCallback(detail));
        else
            IntentComun.initScan(detail);
    }
}
