/*
 * Edits a single extra price applied to a base price, as a discount or an increase given either as
 * a percentage or as a fixed amount. It reports a signed value plus a form code from AppConfig.
 * show rounds the base price into the tag of the base-price label, presets both radio groups and
 * the amount from the previous value, and fills in the total. After that, every text edit or radio
 * change recomputes the total through updateUI, which reads that tag. Done sends the result to the
 * listener stored by show and closes the dialog.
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
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PrecioPorcentajeFijoModal extends AlertDialog implements TextWatcher, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView labPrecio;
    private EditText txtPorcentaje;
    private TextView labTotal;
    private String moneda;
    private NumeroFormato numeroFormato;
    private ListenerDonePrecioPorcentajeExtra listenerDone;
    private RadioGroup contentRad;
    private FloatingActionButton btnDelete;
    private TextView labTitulo;
    private TextView labTagForma;
    private RadioGroup contentRadForma;

    public PrecioPorcentajeFijoModal(@NonNull Context context) {
        super(context);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context).inflate(R.layout.view_precio_porcentaje_extra, null, false);
        labPrecio = dialogView.findViewById(R.id.labCosto);
        txtPorcentaje = dialogView.findViewById(R.id.txtPorcentaje);
        labTotal = dialogView.findViewById(R.id.labTotal);
        labTitulo = dialogView.findViewById(R.id.labTitulo);
        btnDelete = dialogView.findViewById(R.id.btnDelete);
        contentRad = dialogView.findViewById(R.id.contentRad);
        labTagForma = dialogView.findViewById(R.id.labTagPorcentaje);
        contentRadForma = dialogView.findViewById(R.id.contentForma);

        txtPorcentaje.addTextChangedListener(this);

        this.moneda = AppConfig.getMoneda(context);
        this.numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));

        dialogView.findViewById(R.id.btnDone).setOnClickListener(this);
        contentRad.setOnCheckedChangeListener(this);
        contentRadForma.setOnCheckedChangeListener(this);

        setView(dialogView);
    }

    public void setTitulo(String titulo) {
        this.labTitulo.setText(titulo);
    }

    public void show(double precioBase, Double porcentajeExtra, Integer forma, ListenerDonePrecioPorcentajeExtra listenerDone) {
        this.listenerDone = listenerDone;

        // The rounded base price lives in this tag and is set first, because the check and setText
        // calls below fire callbacks that reach updateUI, which unboxes it.
        this.labPrecio.setTag(numeroFormato.getDoubleFormat(precioBase));

        labPrecio.setText(String.format("%s%s", moneda, numeroFormato.formatoShow((double) labPrecio.getTag())));

        txtPorcentaje.setHint(numeroFormato.formatoShow(0));

        // Only an explicit VALOR_FIJO selects the fixed form; a null or any other code opens in
        // percentage mode. The unit tag is set here directly, because RadioGroup.check does not
        // call the listener when that button is already checked.
        boolean isFijo = forma != null && forma == AppConfig.VALOR_FIJO;
        contentRadForma.check(isFijo ? R.id.radFijo : R.id.radPorcentaje);
        labTagForma.setText(isFijo ? moneda : "%");

        // With no previous value, the dialog opens as a discount with an empty amount and a total
        // equal to the base price.
        if (porcentajeExtra == null) {
            contentRad.check(R.id.radDescuento);
            txtPorcentaje.setText(null);
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow((double) labPrecio.getTag())));
        } else {
            // Positive values open as increases, and zero or negative ones as discounts, with the
            // magnitude shown in the field.
            contentRad.check(porcentajeExtra > 0 ? R.id.radAumento : R.id.radDescuento);
            double porcentaje = Math.abs(porcentajeExtra);
            txtPorcentaje.setText(numeroFormato.formato(porcentaje));
            // Sets the total after setText has already run updateUI. With base 80 and a previous
            // value of -25, the percentage form gives 80 * (1 - 0.25) = 60 and the fixed form
            // gives 55.
            if (!isFijo) {
                labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(numeroFormato.getDoubleFormat((double) labPrecio.getTag() * (1 + (((porcentaje * (porcentajeExtra > 0 ? 1 : -1))) / 100))))));
            } else {
                labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(numeroFormato.getDoubleFormat((double) labPrecio.getTag() + (porcentaje * (porcentajeExtra > 0 ? 1 : -1))))));
            }
        }

        super.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateUI();
        if (group == contentRadForma) {
            labTagForma.setText(checkedId == R.id.radPorcentaje ? "%" : moneda);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            if (ValidarInput.isNumberParse(txtPorcentaje.getText().toString())) {
                // multiplicador turns the discount choice into a negative sign shared by both
                // forms.
                int multiplicador = 1;
                if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento) {
                    multiplicador = -1;
                }
                if (contentRadForma.getCheckedRadioButtonId() == R.id.radFijo) {
                    double fijo = numeroFormato.getDoubleFormat(Double.parseDouble(txtPorcentaje.getText().toString()));
                    double precioBase2 = (double) labPrecio.getTag();

                    // A fixed discount is capped at the base price before the sign is applied.
                    // With base 40 and a discount of 60, -40 is sent with VALOR_FIJO.
                    if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento && fijo > precioBase2) {
                        fijo = precioBase2;
                    }

                    listenerDone.donePrecioPorcentajeExtra(numeroFormato.getDoubleFormat(fijo * multiplicador), AppConfig.VALOR_FIJO);
                } else {
                    double porcentaje = numeroFormato.getDoubleFormat(Double.parseDouble(txtPorcentaje.getText().toString()));

                    // A percentage discount is capped at 100 before the sign, so 130 percent off
                    // is sent as -100 with VALOR_PORCENTAJE; increases are not capped.
                    if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento && porcentaje > 100) {
                        porcentaje = 100;
                    }
                    listenerDone.donePrecioPorcentajeExtra(numeroFormato.getDoubleFormat(porcentaje * multiplicador), AppConfig.VALOR_PORCENTAJE);
                }
            }
            // Dismisses even when the amount does not parse, in which case the listener is not
            // called.
            super.dismiss();

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateUI();
    }

    /**
     * Mirrors the caps of onClick for the live total. Here the percentage cap is applied to the
     * signed factor: a discount of 150 gives -1.5, which is clamped to -1 for a total of 0.
     */
    private void updateUI() {
        if (ValidarInput.isNumberParse(txtPorcentaje.getText().toString())) {
            if (contentRadForma.getCheckedRadioButtonId() == R.id.radFijo) {
                double fijo = numeroFormato.getDoubleFormat(Double.parseDouble(txtPorcentaje.getText().toString()));
                double precioBase2 = (double) labPrecio.getTag();

                if (contentRad.getCheckedRadioButtonId() == R.id.radDescuento && fijo > precioBase2) {
                    fijo = precioBase2;
                }
                double porcentaje = fijo * (contentRad.getCheckedRadioButtonId() == R.id.radDescuento ? -1 : 1);
                labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(precioBase2 + porcentaje)));
            } else {
                double porcentaje = numeroFormato.getDoubleFormat(Double.parseDouble(txtPorcentaje.getText().toString())) / 100;
                porcentaje = porcentaje * (contentRad.getCheckedRadioButtonId() == R.id.radDescuento ? -1 : 1);

                if (porcentaje < -1) {
                    porcentaje = -1;
                }

                labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(((double) labPrecio.getTag()) * (porcentaje + 1))));
            }
        } else {
            // An empty or unparsable amount shows the base price as the total.
            labTotal.setText(String.format("%s%s", moneda, numeroFormato.formatoShow((double) labPrecio.getTag())));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Receives the signed amount and AppConfig.VALOR_FIJO or AppConfig.VALOR_PORCENTAJE, which say
     * how the amount is to be applied.
     */
    public interface ListenerDonePrecioPorcentajeExtra {
        void donePrecioPorcentajeExtra(double porcentaje, int forma);
    }
}
