/*
 * Shows an edit dialog for one TransaccionItem, where the user changes quantity and a price, sees
 * a live subtotal, and confirms or removes the line through an OnResultItemEditTransaccion
 * callback. show fills the fields from the item and tipo. Text watchers then rerun updateSubtotal,
 * which parses both fields and caches the numbers in each EditText's tag. Done reads those tags: a
 * quantity of zero or less reports a delete. Otherwise a new TransaccionItem is built, taking the
 * price field as costo for tipo 20 and as precio with the percentage applied for tipo 10.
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
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import unnamed.ItemRecord;

public class ItemEditCompraModal extends androidx.appcompat.app.AlertDialog implements View.OnClickListener,
        TextWatcher {

    private TextView labNombre;
    private EditText txtCantidad;
    private EditText txtPrecio;
    private TextView labSubtotal;
    private FloatingActionButton btnDelete;

    private OnResultItemEditTransaccion listener;
    /**
     * The item passed to show. Done reports a newly built copy of it, while delete reports this
     * same instance.
     */
    private TransaccionItem item;
    private NumeroFormato numeroFormato;
    private String moneda;
    /**
     * With a positive quantity, Done handles only 20, which edits costo, and 10, which edits
     * precio; any other value closes the dialog without a callback.
     */
    private int tipo;

    public ItemEditCompraModal(@NonNull Context context) {
        super(context);

        View v = LayoutInflater.from(context).inflate(R.layout.view_item_edit_compra, null, false);
        labNombre = v.findViewById(R.id.labNombre);
        labSubtotal = v.findViewById(R.id.labSubtotal);
        txtCantidad = v.findViewById(R.id.txtCantidad);
        txtPrecio = v.findViewById(R.id.txtPrecio);
        btnDelete = v.findViewById(R.id.btnDelete);

        v.findViewById(R.id.btnDone).setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        v.findViewById(R.id.btnMas).setOnClickListener(this);
        v.findViewById(R.id.btnMenos).setOnClickListener(this);

        // The number format and currency are read once, in the constructor, so later AppConfig
        // changes do not reach an existing dialog.
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        moneda = AppConfig.getMoneda(getContext());
        ((TextView) v.findViewById(R.id.labTagMoneda)).setText(moneda);
        setView(v);
    }

    public void show(TransaccionItem item, int tipo, OnResultItemEditTransaccion listener){
        this.listener = listener;
        this.item = item;
        this.tipo = tipo;

        // The icon beside the name follows the prototype; an unknown prototype keeps whatever
        // drawable the label already had.
        switch (item.getPrototipo()){
            case ItemRecord.PRODUCTO_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_producto_18dp, 0,0,0);
                break;
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_extension_black_18, 0,0,0);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_work_black_18, 0,0,0);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_developer_board_black_18, 0,0,0);
                break;
        }

        labNombre.setText(item.getNombre());
        txtCantidad.setText(numeroFormato.formato(item.getCantidad()));
        // For tipo 20 the field shows costo; otherwise it shows precio scaled by the percentage
        // factor. For example, precio 100 with factor 1.16 shows 116, which Done divides back to
        // 100.
        txtPrecio.setText(numeroFormato.formato(tipo == 20 ? item.getCosto() : item.getPrecio()*item.getFactorPorcentaje().doubleValue()));
        // The watchers are added after the fields are filled, so filling them does not trigger
        // updateSubtotal, which is instead called once explicitly below.
        txtCantidad.addTextChangedListener(this);
        txtPrecio.addTextChangedListener(this);
        // An item whose id equals AppConfig.NEW_OBJECT cannot be deleted here; INVISIBLE hides its
        // delete button but keeps its layout space.
        if(item.getId() == AppConfig.NEW_OBJECT) btnDelete.setVisibility(View.INVISIBLE);
        else btnDelete.setVisibility(View.VISIBLE);
        updateSubtotal();
        super.show();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnDone:
                // updateSubtotal refreshes both tags from the current text. If either field does
                // not parse it returns false, so the tap does nothing and the dialog stays open.
                if(updateSubtotal()) {
                    super.dismiss();
                    // A quantity of 0 or less turns Done into a delete of the original item.
                    if(((Double)txtCantidad.getTag()) <= 0d){
                        listener.deleteResultItemEditTransaccion(item);
                        super.dismiss();
                        return;
                    }
                    if(tipo == 20){
                        // The edited price is passed as costo, and the stored precio is kept
                        // unchanged.
                        listener.doneResultItemEditTransaccion(new TransaccionItem(
                                item.getId(),
                                item.getItem(),
                                item.getClave(),
                                item.getUnidad(),
                                item.getNombre(),
                                ((Double)txtPrecio.getTag()),
                                item.getCostoPromedio(),
                                item.getPrecio(),
                                ((Double)txtCantidad.getTag()),
                                item.getDescuento(),
                                item.getPorcentaje(),
                                item.getPrototipo()));
                    }else if(tipo == 10){
                        double nuevoPrecio = (Double)txtPrecio.getTag();
                        // The field shows precio with the percentage applied, so it is turned back
                        // into the base precio before the percentage is stored with it again.
                        double factor = item.getFactorPorcentaje().doubleValue();
                        // A factor of 0 skips the division, which would otherwise give an infinite
                        // or NaN precio; the typed value is then stored as entered.
                        if(factor != 0d)
                            nuevoPrecio = numeroFormato.getDoubleFormat(nuevoPrecio / factor);
                        // Manufactured items keep their stored precio whatever was typed, so only
                        // the quantity change takes effect.
                        if(item.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO){
                            nuevoPrecio = item.getPrecio();
                        }
                        TransaccionItem itemTemp = new TransaccionItem(
                                item.getId(),
                                item.getItem(),
                                item.getClave(),
                                item.getUnidad(),
                                item.getNombre(),
                                item.getCosto(),
                                item.getCostoPromedio(),
                                nuevoPrecio, //precio
                                ((Double)txtCantidad.getTag()),
                                item.getDescuento(),
                                item.getPorcentaje(),
                                item.getPrototipo());
                        // The constructor takes no sub-item list, so the original's getItems()
                        // result is set on the copy afterwards.
                        itemTemp.setItems(item.getItems());
                        listener.doneResultItemEditTransaccion(itemTemp);
                    }
                }
                break;
            case R.id.btnDelete:
                listener.deleteResultItemEditTransaccion(item);
                super.dismiss();
                break;
            case R.id.btnMas:
                // Plus adds one to a parsable quantity and resets unparsable text to 1; setting
                // the text fires afterTextChanged, which updates the subtotal.
                if(ValidarInput.isNumberParse(txtCantidad.getText().toString()))
                    txtCantidad.setText(numeroFormato.formato(Double.parseDouble(txtCantidad.getText().toString()) + 1d));
                else
                    txtCantidad.setText("1");
                break;
            case R.id.btnMenos:
                if(ValidarInput.isNumberParse(txtCantidad.getText().toString())){
                    double cantidadTemp = Double.parseDouble(txtCantidad.getText().toString());
                    cantidadTemp =cantidadTemp - 1d;
                    // Minus never takes the quantity to zero or below: 1 stays 1, while 1.5
                    // becomes 0.5. Removing the line goes through Done with 0 or through the
                    // delete button.
                    if(cantidadTemp > 0d)
                        txtCantidad.setText(numeroFormato.formato(cantidadTemp));
                }else
                    txtCantidad.setText("1");
                break;
        }
    }
    /**
     * Returns the item given to show, not the edited copy; it is null before show is called.
     */
    public TransaccionItem getItemReferencia(){
        return item;
    }
    /**
     * Unparsable text stores a null tag, which is why Done checks the return value before casting
     * the tags. For example, quantity 3 and price 116 show the subtotal label, the currency and
     * 348 formatted by numeroFormato.formatoShow.
     */
    private boolean updateSubtotal(){
        Double cantidad = null;
        Double precio = null;

        if(ValidarInput.isNumberParse(txtCantidad.getText().toString()))
            cantidad = numeroFormato.getDoubleFormat(Double.parseDouble(txtCantidad.getText().toString()));
        if(ValidarInput.isNumberParse(txtPrecio.getText().toString()))
            precio = numeroFormato.getDoubleFormat(Double.parseDouble(txtPrecio.getText().toString()));

        txtCantidad.setTag(cantidad);
        txtPrecio.setTag(precio);
        if(cantidad != null && precio != null){
            labSubtotal.setText(String.format("%s  %s%s",
                    getContext().getString(R.string.subtotal),
                    moneda,
                    numeroFormato.formatoShow(precio*cantidad)));
            return true;
        }else
            labSubtotal.setText("...");
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateSubtotal();
    }
    /**
     * done receives a newly built item, and delete receives the instance passed to show.
     */
    public interface OnResultItemEditTransaccion{
        void doneResultItemEditTransaccion(TransaccionItem itemTransaccion);
        void deleteResultItemEditTransaccion(TransaccionItem itemTransaccion);
    }
}
