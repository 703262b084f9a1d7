package unnamed;

import android.content.DialogInterface;

import com.seldatia.minegocioplus.fragments.reporte.Reportes;

/**
 * The "yes" answers of the report menu's dialogs: 0 the store could not be reached (connects
 * again, waits and retries the purchase), 1 the product was not loaded yet (waits and retries),
 * 2 no report views left (offers the ways to get more).
 */
public final class ReportesDialogListener implements DialogInterface.OnClickListener {
    public final Reportes reportes;
    public final int kind;

    public ReportesDialogListener(Reportes reportes, int kind) {
        this.reportes = reportes;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.reportes.refreshData(true);
                return;
            case 1:
                this.reportes.refreshData(false);
                return;
            default:
                this.reportes.optionsDialog.show(this.reportes);
                return;
        }
    }
}
