package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoAdd;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;

import java.text.DecimalFormat;

/**
 * Text typed for the loan form: kind 0 the total, 1 the interest percentage (both redraw the
 * debt), 2 the additional info. A blank or non-numeric amount counts as 0.
 */
public final class InputResultListener implements SimpleTextoModal.OnTextDone {
    public final int kind;
    public final PrestamoAdd add;

    public InputResultListener(PrestamoAdd add, int kind) {
        this.kind = kind;
        this.add = add;
    }

    @Override
    public void setOnTextDone(String text) {
        double valor = StringUtils.isNumeric(text) ? add.numberFormat.round(Double.parseDouble(text)) : 0.0d;
        DecimalFormat decimalFormat = add.numberFormat.decimalFormat;
        switch (kind) {
            case 0:
                add.totalLab.setText(valor == 0.0d ? null : decimalFormat.format(valor));
                add.totalLab.setTag(valor);
                add.updateDeuda();
                return;
            case 1:
                // The label itself shows the interest amount, which updateDeuda writes.
                add.interesLab.setTag(valor);
                add.tagInteresLab.setText(MiscUtils.concatFiveString(add.getString(R.string.interes), " (", PriceCalculator.appendFormatted(decimalFormat, valor, new StringBuilder(), "%"), ") ", add.monedaSimbolo));
                add.updateDeuda();
                return;
            default:
                add.infoLab.setText(text);
        }
    }
}
