/*
 * Collects one bulk-adjustment setting (which of price and cost to change, increase or decrease,
 * percentage or fixed amount, and a value) and hands it to the listener given to show(listener).
 * The two radio groups share one change handler that keeps the sign label and the unit label in
 * step with the choices. Pressing done closes the dialog first and only reports when the typed
 * value parses as a number. The reported ConfiguracionMasiva then computes adjusted values itself
 * through getNewValor.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

public class MasivaConfiguracionModal
        extends AlertDialog
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * Holds the chosen adjustment; valor is always a magnitude and the direction comes only from
     * isAumento.
     */
    public static class ConfiguracionMasiva {
        public boolean precio;
        public boolean costo;
        public boolean isAumento;
        public boolean isPorcentaje;
        public double valor;

        public ConfiguracionMasiva(boolean precio, boolean costo, boolean isAumento, boolean isPorcentaje, double valor) {
            this.precio = precio;
            this.costo = costo;
            this.isAumento = isAumento;
            this.isPorcentaje = isPorcentaje;
            this.valor = valor;
        }

        /**
         * For a percentage, original 200, decrease, valor 10 gives 200 * (1 - 0.10) = 180; for a
         * fixed amount, increase, valor 10 gives 200 + 10 = 210.
         */
        public double getNewValor(double valorOriginal) {
            if (isPorcentaje) {
                return valorOriginal * (1 + ((isAumento ? 1: -1) * (valor / 100d)));
            } else {
                return valorOriginal + (isAumento ? 1: -1) * valor;
            }
        }
    }

    private RadioGroup contentRadTipo;
    private RadioGroup contentRadForma;
    private CheckBox checkPrecio;
    private CheckBox checkCosto;
    private EditText txtValor;
    private TextView labTagSigno;
    private TextView labTagSimbolo;
    private String simbolo;

    private MasivaConfiguracionListener listener;

    public MasivaConfiguracionModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_configuracion_masiva, null, false);
        this.contentRadTipo = (RadioGroup) view.findViewById(R.id.contentTipo);
        this.contentRadForma = (RadioGroup) view.findViewById(R.id.contentForma);
        this.checkPrecio = (CheckBox) view.findViewById(R.id.checkPrecio);
        this.checkCosto = (CheckBox) view.findViewById(R.id.checkCosto);
        this.txtValor = (EditText) view.findViewById(R.id.txtValor);
        this.labTagSigno = (TextView) view.findViewById(R.id.labTagSigno);
        this.labTagSimbolo = (TextView) view.findViewById(R.id.labTagSimbolo);

        // The currency symbol is kept so the unit label can show it whenever the fixed-amount
        // option is checked.
        this.simbolo = AppConfig.getMoneda(context);
        // The labels start as percentage and increase; only a radio change rewrites them
        // afterwards.
        this.labTagSimbolo.setText("%");
        this.labTagSigno.setText("+");


        this.contentRadTipo.setOnCheckedChangeListener(this);
        this.contentRadForma.setOnCheckedChangeListener(this);
        view.findViewById(R.id.btnDone).setOnClickListener(this);

        setView(view);

    }

    /**
     * Hides the price option and checks cost, so a configuration built afterwards always has costo
     * true.
     */
    public void hideCheckPrecio() {
        this.checkPrecio.setVisibility(View.GONE);
        this.checkCosto.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups report here, so the group is told apart by reference; any checked id other
        // than radAumento shows "-".
        if (contentRadTipo == group) {
            this.labTagSigno.setText(
                    checkedId == R.id.radAumento
                            ? "+"
                            : "-"
            );
        } else if (contentRadForma == group) {
            this.labTagSimbolo.setText(
                    checkedId == R.id.radPorcentaje
                            ? "%"
                            : simbolo
            );
        }
    }

    /**
     * Use this rather than show() so the listener is in place before done can be pressed, since
     * onClick calls it directly.
     */
    public void show(MasivaConfiguracionListener listener) {
        this.listener = listener;
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            // The dialog closes before validation, so a value that does not parse closes it
            // without any callback.
            super.dismiss();
            if (ValidarInput.isNumberParse(this.txtValor.getText().toString())) {
                // The parsed number goes through SimpleNumeroFormato.getDoubleFormat before it is
                // stored as valor.
                double valor = SimpleNumeroFormato.getInstance()
                        .getDoubleFormat(
                                Double.parseDouble(this.txtValor.getText().toString())
                        );
                this.listener
                        .masivaConfiguracionDone(
                                new ConfiguracionMasiva(
                                        this.checkPrecio.isChecked(),
                                        this.checkCosto.isChecked(),
                                        this.contentRadTipo.getCheckedRadioButtonId() == R.id.radAumento,
                                        this.contentRadForma.getCheckedRadioButtonId() == R.id.radPorcentaje,
                                        valor
                                )
                        );
            }

        }
    }

    public interface MasivaConfiguracionListener {
        void masivaConfiguracionDone(ConfiguracionMasiva response);
    }
}
