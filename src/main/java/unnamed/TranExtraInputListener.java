package unnamed;

import android.widget.TextView;

import com.seldatia.minegocioplus.fragments.tranextra.TranExtraAdd;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;


/**
 * Text typed for the extra income or expense form: kind 0 the total, 1 the initial payment (both
 * redraw the debt), 2 the additional info. A blank or non-numeric amount counts as 0.
 */
public final class TranExtraInputListener implements SimpleTextoModal.OnTextDone {
    public final int kind;
    public final TranExtraAdd add;

    public TranExtraInputListener(TranExtraAdd add, int kind) {
        this.kind = kind;
        this.add = add;
    }

    @Override
    public void setOnTextDone(String text) {
        switch (kind) {
            case 0:
            case 1:
                double valor = StringUtils.isNumeric(text) ? add.formatSoles.round(Double.parseDouble(text)) : 0.0d;
                TextView label = kind == 0 ? add.labTotalId : add.labPagoId;
                label.setText(valor == 0.0d ? null : add.formatSoles.decimalFormat.format(valor));
                label.setTag(valor);
                add.updateDebt();
                return;
            default:
                add.labInfoId.setText(text);
        }
    }
}
