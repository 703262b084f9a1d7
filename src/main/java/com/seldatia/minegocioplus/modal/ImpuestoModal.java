/*
 * Edits a single tax as a name and a value inside a dialog. The constructor tries to load the
 * stored tax from the context, and show fills the fields from it or clears them when none is
 * loaded. On Done the input is checked, a new tax is built with an uppercased name and saved, and
 * on success it is kept and passed to the callback. After disabled(), the dialog only displays the
 * tax and Done simply closes it.
 */
package com.seldatia.minegocioplus.modal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ImpuestoModal extends AlertDialog implements View.OnClickListener {

    private final NumeroFormato numeroFormato;
    private final TextInputLayout inputNombre, inputValor;
    private final TextInputEditText txtNombre, txtValor;
    private ImpuestoResult impuestoResult;
    /**
     * May stay null when loading fails; setImpuesto replaces it, and the next show displays
     * whatever it holds.
     */
    private Impuesto impuesto;

    public ImpuestoModal(Context context) {
        super(context);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.view_impuesto, null, false);
        this.inputNombre = (TextInputLayout) view.findViewById(R.id.inputNombre);
        this.inputValor = (TextInputLayout) view.findViewById(R.id.inputValor);
        this.txtNombre = (TextInputEditText) view.findViewById(R.id.txtNombre);
        this.txtValor = (TextInputEditText) view.findViewById(R.id.txtValor);

        view.findViewById(R.id.btnDone).setOnClickListener(this);

        this.numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        // A load failure is only printed, so the dialog still opens, with empty fields.
        try {
            this.impuesto = new Impuesto(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.setView(view);
    }

    public void show(ImpuestoResult result) {
        this.impuestoResult = result;

        if (this.impuesto == null) {
            this.txtNombre.setText(null);
            this.txtValor.setText(null);
        } else {
            this.txtNombre.setText(impuesto.getNombre());
            this.txtValor.setText(this.numeroFormato.formato(impuesto.getValor()));
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Done does nothing until show has supplied a callback.
        if (v.getId() == R.id.btnDone && this.impuestoResult != null) {

            // Once disabled() has run, Done closes the dialog without validating or saving.
            if (!this.inputNombre.isEnabled() || !this.inputValor.isEnabled()) {
                super.dismiss();
                return;
            }

            if (this.txtNombre.getText() == null || this.txtValor.getText() == null) {
                return;
            }

            if (ValidarInput.isEmpty(this.txtNombre.getText().toString())) {
                this.inputNombre.setError(getContext().getText(R.string.obligatorio));
                this.txtNombre.requestFocus();
                return;
            }
            this.inputNombre.setError(null);

            // The value must parse as a number; the same "required" message is reused for an
            // unparsable value.
            if (!ValidarInput.isNumberParse(this.txtValor.getText().toString())) {
                this.inputValor.setError(getContext().getText(R.string.obligatorio));
                this.txtValor.requestFocus();
                return;
            }
            this.inputValor.setError(null);

            // Saved as a new object with the name uppercased and the parsed value passed through
            // the configured number format.
            Impuesto impuesto = new Impuesto(AppConfig.NEW_OBJECT, this.txtNombre.getText().toString().toUpperCase(), this.numeroFormato.getDoubleFormat(Double.parseDouble(this.txtValor.getText().toString())));
            // If saving fails, the dialog still closes, but the callback is skipped and the
            // previous tax is kept.
            if (impuesto.save(getContext())) {
                this.impuesto = impuesto;
                impuestoResult.setImpuesto(impuesto);
            }
            super.dismiss();
        }
    }

    public void setImpuesto(Impuesto impuesto) {
        this.impuesto = impuesto;
    }

    public Impuesto getImpuesto() {
        return this.impuesto;
    }

    public void disabled() {
        this.inputNombre.setEnabled(false);
        this.inputValor.setEnabled(false);
    }

    public interface ImpuestoResult {
        void setImpuesto(Impuesto impuesto);
    }
}
