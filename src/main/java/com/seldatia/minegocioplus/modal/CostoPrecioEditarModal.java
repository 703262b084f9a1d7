/*
 * A dialog for editing a product's cost and price. show() fills both fields and hides the price
 * for raw material. On done, the typed values go to the listener, and the dialog closes.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import unnamed.ItemRecord;

public class CostoPrecioEditarModal extends AlertDialog implements View.OnClickListener {

    public final TextInputEditText txtCosto, txtPrecio;
    private final TextInputLayout inputPrecio;
    private OnCostoPrecioListener onCostoPrecioListener;
    private final SimpleNumeroFormato numeroFormato;


    public CostoPrecioEditarModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_costo_precio, null, false);
        txtCosto = view.findViewById(R.id.txtCosto);
        txtPrecio = view.findViewById(R.id.txtPrecio);
        inputPrecio = view.findViewById(R.id.inputPrecio);
        TextView textView = view.findViewById(R.id.labTitulo);
        textView.setText(String.format("%s & %s", context.getString(R.string.costo), context.getString(R.string.precio)));
        View btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
        numeroFormato = SimpleNumeroFormato.getInstance();

        setView(view);
    }

    /**
     * Numbers are shown through SimpleNumeroFormato, and the listener is replaced on every call.
     */
    public void show(double costo, double precio, int tipoProducto, OnCostoPrecioListener costoPrecioListener) {
        txtCosto.setText(numeroFormato.formato(costo));
        txtPrecio.setText(numeroFormato.formato(precio));
        onCostoPrecioListener = costoPrecioListener;
        // raw material has no separate price; the cost is used as price
        inputPrecio.setVisibility(tipoProducto == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? View.GONE : View.VISIBLE);
        super.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnDone) {
            // Text that won't parse becomes null rather than an error, so the listener must accept
            // null values.
            Double costo = ValidarInput.isNumberParse(txtCosto.getText().toString()) ?
                    numeroFormato.getDoubleFormat(Double.parseDouble(txtCosto.getText().toString())) :
                    null;
            // When the price field is hidden, the price is the same value as the cost, null
            // included.
            Double precio = inputPrecio.getVisibility() == View.GONE ? costo : (
                    ValidarInput.isNumberParse(txtPrecio.getText().toString()) ? numeroFormato.getDoubleFormat(Double.parseDouble(txtPrecio.getText()
                            .toString())) : null);
            // The dialog closes after the callback whether or not the values were valid.
            onCostoPrecioListener.costoPrecioResultListener(costo, precio);
            super.dismiss();
        }

    }

    public static interface OnCostoPrecioListener {
        void costoPrecioResultListener(Double costo, Double precio);
    }
}
