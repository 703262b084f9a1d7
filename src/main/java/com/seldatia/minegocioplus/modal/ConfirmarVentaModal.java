/*
 * A sale confirmation dialog that shows the total and, in cash mode, a received-amount field that
 * recomputes the change on every edit. show has to be called before the button can fire, because
 * it sets the total and the listener. On confirm the dialog closes and then passes the parsed
 * amount, or null.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.NumeroFormato;

/**
 * Confirma el cobro de una venta: muestra el total y, si se cobra en efectivo, lo que el cliente
 * entrega y el cambio. El listener recibe lo entregado, o null si no se capturó.
 */
public class ConfirmarVentaModal extends AlertDialog implements View.OnClickListener, TextWatcher {

    private final TextView labTotal;
    private final TextView labCambio;
    private final TextView labTagCambio;
    private final TextView labTagRecibo;
    private final EditText txtRecibe;
    private final NumeroFormato numeroFormato;
    private final String moneda;
    /**
     * Set by each show call; afterTextChanged compares the received amount against it.
     */
    private double total;
    private OnConfirmVenta onConfirmVenta;

    public interface OnConfirmVenta {
        void confirmVentaListaner(Double recibe);
    }

    public ConfirmarVentaModal(@NonNull Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_confirmar_venta, null, false);
        labTotal = v.findViewById(R.id.labTotal);
        labCambio = v.findViewById(R.id.labCambio);
        labTagCambio = v.findViewById(R.id.labTagCambio);
        labTagRecibo = v.findViewById(R.id.labTagRecibo);
        txtRecibe = v.findViewById(R.id.txtRecibe);
        ((TextView) v.findViewById(R.id.labTagTotal)).setText(R.string.total);
        labTagCambio.setText(R.string.cambio);
        txtRecibe.addTextChangedListener(this);
        v.findViewById(R.id.btnDone).setOnClickListener(this);
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        moneda = AppConfig.getMoneda(context);
        // The number format and currency are read once here, so a changed setting only shows in a
        // dialog made after it.
        setView(v);
    }

    /**
     * soloTotal oculta lo recibido y el cambio: solo se confirma el total (un pago ya capturado).
     */
    public void show(double total, OnConfirmVenta onConfirmVenta, boolean soloTotal) {
        this.total = total;
        this.onConfirmVenta = onConfirmVenta;
        labTotal.setText(moneda + numeroFormato.formatoShow(total));
        // Clearing the field fires afterTextChanged, which blanks the change, so the last sale's
        // amount never carries over.
        txtRecibe.setText(null);
        labCambio.setText(null);
        // soloTotal hides the field, and getRecibe then returns null whatever text it holds.
        int visibilidad = soloTotal ? View.GONE : View.VISIBLE;
        txtRecibe.setVisibility(visibilidad);
        labTagRecibo.setVisibility(visibilidad);
        labTagCambio.setVisibility(visibilidad);
        labCambio.setVisibility(visibilidad);
        super.show();
    }

    private Double getRecibe() {
        String texto = txtRecibe.getText().toString().trim();
        // Null means nothing was captured: a hidden field, blank text, or text that does not
        // parse, such as "12,5" with a comma.
        if (txtRecibe.getVisibility() != View.VISIBLE || texto.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(texto);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            // Dismissed before the listener runs, so the listener runs with this dialog already
            // closed.
            dismiss();
            onConfirmVenta.confirmVentaListaner(getRecibe());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Double recibe = getRecibe();
        // Change shows only when the amount covers the total. With a total of 85, receiving 100
        // shows the currency plus 15; receiving 80, or leaving the field empty, shows nothing.
        labCambio.setText(recibe == null || recibe < total ? null : moneda + numeroFormato.formatoShow(recibe - total));
    }
}
