package unnamed;

import android.content.DialogInterface;

/**
 * Answers of ProgramarPagosDialog's confirmations: 0 and 3 save and close, 1 and 4 close without
 * saving (back button and cancel), 2 removes every scheduled payment.
 */
public final class PagosDialogAction implements DialogInterface.OnClickListener {
    public final ProgramarPagosDialog dialog;
    public final int kind;

    public PagosDialogAction(ProgramarPagosDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
            case 3:
                dialog.saveChanges();
                return;
            case 2:
                dialog.adapter.items = null;
                dialog.adapter.notifyDataSetChanged();
                dialog.updateTotals(true);
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
