/*
 * Dialog for entering a tax name and value, saving it as an Impuesto and passing the result back
 * through an ImpuestoModal.ImpuestoResult callback. The constructor inflates the layout, wires the
 * done button to onClick and tries to load an Impuesto from the context. populate stores the
 * callback, fills the fields from that loaded object or clears them, and shows the dialog. onClick
 * checks both fields, rounds the value with the numeric format from settings, saves a new Impuesto
 * and calls the callback only when the save succeeds.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ImpuestoModal;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;

public final class ImpuestoDialog extends AlertDialog implements View.OnClickListener {
    public final TextInputEditText nameInput, valueInput;
    public final TextInputLayout nameLayout, valueLayout;
    public final NumberFormats formats;
    public ImpuestoModal.ImpuestoResult callback;
    public Impuesto impuesto;

    public ImpuestoDialog(Context context) {
        super(context, 0);
        // Tags crash reports with this dialog's class name under the key "Dialogo".
        FirebaseCrashlytics.getInstance().setCustomKey("Dialogo", this.getClass().getSimpleName());
        View v = LayoutInflater.from(context).inflate(R.layout.view_impuesto, null, false);
        nameLayout = v.findViewById(R.id.inputNombre);
        valueLayout = v.findViewById(R.id.inputValor);
        nameInput = v.findViewById(R.id.txtNombre);
        valueInput = v.findViewById(R.id.txtValor);
        nameLayout.setCounterEnabled(true);
        nameLayout.setCounterMaxLength(context.getResources().getInteger(R.integer.impuestoLength));
        nameLayout.setHelperTextEnabled(true);
        nameLayout.setHelperText(context.getString(R.string.obligatorio_impuesto));
        valueLayout.setHelperTextEnabled(true);
        valueLayout.setHelperText(context.getString(R.string.obligatorio));
        v.findViewById(R.id.btnDone).setOnClickListener(this);
        formats = NumberFormats.create(SettingsStore.getNumericFormat(context));

        // A failure here is only printed; impuesto stays null and populate then shows empty
        // fields.
        try {
            impuesto = new Impuesto(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setView(v);
    }

    public final void populate(ImpuestoModal.ImpuestoResult set) {
        this.callback = set;
        if (impuesto == null) {
            nameInput.setText(null);
            valueInput.setText(null);
        } else {
            nameInput.setText(impuesto.getNombre());
            double factor = impuesto.getValor();
            valueInput.setText(formats.inputFormat.format(factor));
        }
        show();
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until populate has set a callback.
        if (v.getId() == R.id.btnDone && callback != null) {
            // If either layout is disabled, the click just closes the dialog without saving.
            if (nameLayout.isEnabled() && valueLayout.isEnabled()) {
                if (nameInput.getText() == null || valueInput.getText() == null) {
                    return;
                }

                if (StringUtils.isEmpty(nameInput.getText().toString())) {
                    nameLayout.setError(getContext().getText(R.string.obligatorio));
                    nameInput.requestFocus();
                    return;
                } else {
                    nameLayout.setError(null);
                }

                // The value must pass StringUtils.isNumeric before Double.parseDouble runs below.
                if (!StringUtils.isNumeric(valueInput.getText().toString())) {
                    valueLayout.setError(getContext().getText(R.string.obligatorio));
                    valueInput.requestFocus();
                    return;
                } else {
                    valueLayout.setError(null);
                }
                // The name is upper-cased, and the record is always built with id -1L, whatever
                // Impuesto was loaded earlier.
                String nombre = nameInput.getText().toString().toUpperCase();
                double valor = formats.round(Double.parseDouble(valueInput.getText().toString()));
                Impuesto impuesto = new Impuesto(-1L, nombre, valor);
                if (impuesto.save(getContext())) {
                    this.impuesto = impuesto;
                    callback.setImpuesto(impuesto);
                }
                // The dialog closes whether or not the save succeeded; on failure the callback is
                // skipped and impuesto keeps its previous value.
                dismiss();
            } else {
                dismiss();
            }
        }
    }
}
