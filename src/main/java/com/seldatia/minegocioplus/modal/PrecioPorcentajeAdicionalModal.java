/*
 * Edits or creates one additional price for an item as a discount or an increase, given either as
 * a percentage of a base price or as a fixed amount. show stores the rounded base price as the tag
 * of the base-price label, and updateUI and onClick read that tag back as a double, so show must
 * run before any input or radio change. Every text edit and every radio change recomputes the
 * preview total through updateUI. Done packs the sign, amount, alias and fixed flag into a
 * PriceAdjustment for the done listener. The delete button is shown only when a delete listener
 * was given.
 */
package com.seldatia.minegocioplus.modal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import unnamed.PriceAdjustment;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public class PrecioPorcentajeAdicionalModal extends AlertDialog implements TextWatcher, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView labPrecio;
    private EditText txtPorcentaje;
    private TextView labTotal;
    private String moneda;
    private NumeroFormato numeroFormato;
    private ListenerDonePrecioAdicional listenerDone;
    private ListenerDeletePrecioAdicional listenerDelete;
    private RadioGroup contentRad;
    private FloatingActionButton btnDelete;
    private TextInputEditText txtAlias;
    private TextView labTitulo;
    private TextView labTagForma;
    private RadioGroup contentRadForma;

    public PrecioPorcentajeAdicionalModal(@NonNull Context context) {
        super(context);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context).inflate(R.layout.view_precio_adicional, null, false);
        labPrecio = dialogView.findViewById(R.id.labCosto);
        txtPorcentaje = dialogView.findViewById(R.id.txtPorcentaje);
        labTotal = dialogView.findViewById(R.id.labTotal);
        labTitulo = dialogView.findViewById(R.id.labTitulo);
        btnDelete = dialogView.findViewById(R.id.btnDelete);
        contentRad = dialogView.findViewById(R.id.contentRad);
        txtAlias = dialogView.findViewById(R.id.txtAlias);
        contentRadForma = dialogView.findViewById(R.id.contentForma);
        labTagForma = dialogView.findViewById(R.id.labTagPorcentaje);

        txtPorcentaje.addTextChangedListener(this);

        this.moneda = AppConfig.getMoneda(context);
        this.numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));

        dialogView.findViewById(R.id.btnDone).setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        contentRad.setOnCheckedChangeListener(this);
        contentRadForma.setOnCheckedChangeListener(this);

        setView(dialogView);
    }

    public void setTitulo(String titulo) {
        this.labTitulo.setText(titulo);
    }

    public void show(double precioBase, PriceAdjustment precioAdicional, ListenerDonePrecioAdicional listenerDone, ListenerDeletePrecioAdicional listenerDelete) {
        this.listenerDone = listenerDone;
        this.listenerDelete = listenerDelete;

        // The base price is rounded once and kept in the label's tag. The tag must be set before
        // the radio checks and setText calls below, because those fire onCheckedChanged or
        // afterTextChanged, and both reach updateUI, which unboxes the tag.
        double precioBase2 = numeroFormato.getDoubleFormat(precioBase);

        labPrecio.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(precioBase2)));
        labPrecio.setTag(precioBase2);

        txtPorcentaje.setHint(numeroFormato.formatoShow(0));

        // A null adjustment means a new entry: a percentage discount with an empty alias and
        // amount. Setting the amount text, even to null, triggers afterTextChanged, so the preview
        // total is refreshed without an explicit call.
        if (precioAdicional == null) {
            txtAlias.setText(null);
            contentRad.check(R.id.radDescuento);
            contentRadForma.check(R.id.radPorcentaje);
            txtPorcentaje.setText(null);
        } else {
            contentRadForma.check(precioAdicional.isFlat ? R.id.radFijo : R.id.radPorcentaje);
            txtAlias.setText(precioAdicional.label);
            // The stored value carries the sign. Only strictly positive values select increase, so
            // zero reopens as a discount, and the field shows the magnitude: -15 shows as a
            // discount of 15.
            contentRad.check(precioAdicional.value > 0 ? R.id.radAumento : R.id.radDescuento);
            txtPorcentaje.setText(numeroFormato.formato(Math.abs(precioAdicional.value)));
        }

        // The delete button appears only when the caller supplied a delete listener, so onClick
        // can reach deletePrecioAdicional only when one is set.
        if (listenerDelete == null) {
            btnDelete.hide();
        } else {
            btnDelete.show();
        }

        super.show();
    }


    /**
     * Either radio group recomputes the preview; only the form group switches the unit tag between
     * % and the currency symbol.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateUI();
        if (group == contentRadForma) {
            labTagForma.setText(checkedId == R.id.radPorcentaje ? "%" : moneda);
        }
    }

    @Override
    public void onClick(View v) {
        // Text that does not parse reports nothing, yet the dialog still closes.
        if (v.getId() == R.id.btnDone) {
            if (ValidarInput.isNumberParse(txtPorcentaje.getText().toString())) {
                if (contentRadForma.getCheckedRadioButtonId() == R.id.radFijo) {
                    int multiplicador;
                    if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento) {
                        multiplicador = -1;
                    } else {
                        multiplicador = 1;
                    }
                    double fijo = numeroFormato.getDoubleFormat(Double.parseDouble(txtPorcentaje.getText().toString()));
                    double precioBase2 = (double) labPrecio.getTag();
                    // A fixed discount is capped at the base price, so the result cannot drop
                    // below zero. With base 50 and a fixed discount of 80, the value sent is -50.
                    if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento && fijo > precioBase2) {
                        fijo = precioBase2;
                    }
                    fijo *= multiplicador;

                    // A missing alias is sent as an empty string. true marks a fixed amount; the
                    // percentage branch below passes false.
                    listenerDone.donePrecioAdicional(new PriceAdjustment(txtAlias.getText() != null ? txtAlias.getText().toString() : "", fijo, true));
                } else {
                    int multiplicador;
                    if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento) {
                        multiplicador = -1;
                    } else {
                        multiplicador = 1;
                    }
                    // The sign is applied before rounding, and only discounts are bounded: -120
                    // becomes -100, while an increase of 250 passes unchanged.
                    double porcentaje = numeroFormato.getDoubleFormat(Double.parseDouble(txtPorcentaje.getText().toString()) * multiplicador);

                    if (porcentaje < -100) {
                        porcentaje = -100;
                    }
                    listenerDone.donePrecioAdicional(new PriceAdjustment(txtAlias.getText() != null ? txtAlias.getText().toString() : "", porcentaje, false));
                }
            }
            super.dismiss();

        } else if (v.getId() == R.id.btnDelete) {
            listenerDelete.deletePrecioAdicional();
            super.dismiss();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateUI();
    }

    /**
     * Recomputes the preview total from the tagged base price, the current text and both radios,
     * with the same discount caps as onClick. An unparsable amount shows the base price unchanged.
     */
    private void updateUI() {
        if (ValidarInput.isNumberParse(txtPorcentaje.getText().toString())) {
            if (contentRadForma.getCheckedRadioButtonId() == R.id.radFijo) {
                double fijo = Double.parseDouble(txtPorcentaje.getText().toString());
                double precioBase2 = (double) labPrecio.getTag();

                if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento && fijo > precioBase2) {
                    fijo = precioBase2;
                }
                double porcentaje = fijo * (contentRad.getCheckedRadioButtonId() == R.id.radDescuento ? -1 : 1);
                labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(precioBase2 + porcentaje)));
            } else {
                // The percentage becomes a factor. With base 200 and a discount of 15, 0.15 turns
                // into -0.15 and the total is 200 * 0.85 = 170. A discount above 100 is capped at
                // factor 1, which gives a total of 0.
                double porcentaje = Double.parseDouble(txtPorcentaje.getText().toString()) / 100;
                if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento) {
                    porcentaje = Math.min(porcentaje, 1);
                }
                porcentaje *= (contentRad.getCheckedRadioButtonId() == R.id.radDescuento ? -1 : 1);
                labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(((double) labPrecio.getTag()) * (porcentaje + 1))));
            }
        } else {
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(((double) labPrecio.getTag()))));
        }
    }

    /**
     * Only the final text matters for the preview, so the other two TextWatcher callbacks are left
     * empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface ListenerDonePrecioAdicional {
        void donePrecioAdicional(PriceAdjustment precioAdicional);
    }

    public interface ListenerDeletePrecioAdicional {
        void deletePrecioAdicional();
    }
}
