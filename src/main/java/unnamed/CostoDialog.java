package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.CostoPrecioEditarModal;
import com.seldatia.minegocioplus.util.ValidarInput;

/**
 * Edits the cost and the price of a purchase item (layout view_costo_precio). The caller fills
 * the fields, the listener and the price link before show(): vinculoLabel carries the link as its
 * tag (a positive value is a percentage over cost, a negative one a fixed amount), and with a link
 * the price follows the cost.
 */
public final class CostoDialog extends AlertDialog implements View.OnClickListener {
    public final TextView costoLabel;
    public final TextInputEditText precioInput;
    public final TextInputLayout precioLayout;
    public final TextView vinculoLabel;
    public final NumberFormats formats;
    public CostoPrecioEditarModal.OnCostoPrecioListener listener;

    public CostoDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_costo_precio, null, false);
        costoLabel = view.findViewById(R.id.txtCosto);
        precioInput = view.findViewById(R.id.txtPrecio);
        precioLayout = view.findViewById(R.id.inputPrecio);
        ((TextView) view.findViewById(R.id.labTitulo)).setText(MiscUtils.concatFour(context.getString(R.string.costo), " & ", context.getString(R.string.precio), ""));
        vinculoLabel = new TextView(context);
        vinculoLabel.setText(R.string.vincular_costo);
        ((ViewGroup) view).addView(vinculoLabel, 1);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        formats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        setView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            String costoText = costoLabel.getText().toString();
            // Text that is not a number is reported as null, as in CostoPrecioEditarModal.
            Double costo = ValidarInput.isNumberParse(costoText) ? formats.round(Double.parseDouble(costoText)) : null;
            Double vinculo = (Double) vinculoLabel.getTag();
            Double precio;
            if (precioLayout.getVisibility() == View.GONE) {
                precio = costo;
            } else if (vinculo != null && costo != null) {
                precio = formats.round(vinculo > 0.0 ? (vinculo / 100.0 + 1.0) * costo : Math.abs(vinculo) + costo);
            } else {
                String precioText = precioInput.getText().toString();
                precio = ValidarInput.isNumberParse(precioText) ? formats.round(Double.parseDouble(precioText)) : null;
            }
            listener.costoPrecioResultListener(costo, precio);
            dismiss();
        }
    }
}
