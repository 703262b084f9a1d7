/*
 * Dialog for editing one sale line: quantity, discount percentage and price, with a subtotal kept
 * up to date as the user types. show() fills the views from a TransaccionItem, attaches text
 * watchers and computes a first subtotal. Every edit reruns updateSubtotal, which parses the texts
 * and stores the parsed numbers as tags on the views. When the user confirms, onClick reads those
 * tags to build a new TransaccionItem for the listener, or reports a delete when the quantity is
 * zero or less. Price editing goes through a SimpleTextoModal and is gated by prototype, the
 * password setting and the vendor permission.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.AccessRestrictedManager;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import unnamed.ItemRecord;

public class ItemEditVentaModal extends AlertDialog implements View.OnClickListener, TextWatcher {
    private final TextView labNombre,labSubtotal,labPrecio,labTagDescuento;
    private final EditText txtCantidad, txtDescuento;
    private final FloatingActionButton btnDelete;
    private final NumeroFormato numeroFormato;

    private final String moneda;
    private OnResultItemEditTransaccion listener;
    private TransaccionItem item;

    private ViewGroup contentDescuento;
    /**
     * bloquearDescuento and isVendedor are read once in the constructor; the two vendor
     * permissions default to true and change only through the setters, taking effect on the next
     * show() or price tap.
     */
    private boolean bloquearDescuento, permitirDescuentoVendedor, permitirModificarPreciosVendedor,
            isVendedor;
    /**
     * requestPassword is fixed at construction; precioEditado is reset by each show() and set only
     * by the price dialog.
     */
    private boolean requestPassword, precioEditado;

    public ItemEditVentaModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_edit_venta,null,false);
        labNombre=view.findViewById(R.id.labNombre);
        labSubtotal=view.findViewById(R.id.labSubtotal);
        txtCantidad=view.findViewById(R.id.txtCantidad);
        labPrecio=view.findViewById(R.id.labPrecio);
        btnDelete=view.findViewById(R.id.btnDelete);
        txtDescuento=view.findViewById(R.id.txtDescuento);
        contentDescuento=view.findViewById(R.id.contentDescuento);
        labTagDescuento=view.findViewById(R.id.labTagDescuento);


        view.findViewById(R.id.btnDone).setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        view.findViewById(R.id.btnMas).setOnClickListener(this);
        view.findViewById(R.id.btnMenos).setOnClickListener(this);
        labPrecio.setOnClickListener(this);

        numeroFormato= NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        this.moneda = AppConfig.getMoneda(getContext());
        ((TextView) view.findViewById(R.id.labTagMoneda)).setText(moneda);

        bloquearDescuento=AppConfig.getBloquearDescuentoVentas(context);
        permitirDescuentoVendedor=true;
        permitirModificarPreciosVendedor=true;
        isVendedor= AppConfig.userModo(context)==AppConfig.VENDEDOR_MODO;

        // When this is true, tapping the price does nothing for the life of this dialog.
        requestPassword =  AccessRestrictedManager.requestPassword(getContext(),
                AppConfig.getBloquearEditarPrecioVenta(getContext()));

        setView(view);
    }

    public void setPermitirDescuentoVendedor(boolean permitirDescuentoVendedor) {
        this.permitirDescuentoVendedor = permitirDescuentoVendedor;
    }
    public void setPermitirEditarPrecioVendedor(boolean permitirModificarPreciosVendedor) {
        this.permitirModificarPreciosVendedor = permitirModificarPreciosVendedor;
    }

    public void show(TransaccionItem item, OnResultItemEditTransaccion listener){

        this.listener=listener;
        this.item=item;

        switch (item.getPrototipo()){
            case ItemRecord.PRODUCTO_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_producto_18dp,0,0,0);
                break;
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_extension_black_18,0,0,0);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_work_black_18,0,0,0);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_developer_board_black_18,0,0,0);
                break;
        }

        labNombre.setText(item.getNombre());

        txtCantidad.setText(numeroFormato.formato(item.getCantidad()));

        // The shown price is getPrecio() times getFactorPorcentaje(), passed through
        // getDoubleFormat; for example 10 with a factor of 1.16 shows 11.6. The tag holds the
        // number that updateSubtotal reads back.
        double precio=numeroFormato.getDoubleFormat(item.getPrecio()*item.getFactorPorcentaje());
        labPrecio.setText(numeroFormato.formatoShow(precio));
        labPrecio.setTag(precio);
        // Unless the user edits the price, the factored value shown here is never sent back;
        // onClick uses getPrecio() instead.
        precioEditado=false;

        // A zero discount is shown as empty text, which updateSubtotal reads as 0.
        txtDescuento.setText(item.getDescuento()==0?"":numeroFormato.formato(item.getDescuento()));
        // Because && binds tighter than ||, a vendor sees the discount when the item already has
        // one, or when vendor discounts are allowed and discounts are not blocked. Other users see
        // it unless discounts are blocked and the item's discount is 0.
        if(isVendedor){
            contentDescuento.setVisibility((item.getDescuento()>0 || permitirDescuentoVendedor && !bloquearDescuento)?View.VISIBLE:View.GONE);
        }else{
            contentDescuento.setVisibility(!bloquearDescuento ||item.getDescuento()!=0?View.VISIBLE:View.GONE);
        }
        labTagDescuento.setVisibility(contentDescuento.getVisibility());

        txtCantidad.addTextChangedListener(this);
        txtDescuento.addTextChangedListener(this);

        // Items whose id is -1L get no delete button, so only the quantity path can remove them.
        if(item.getId()==-1L)
            btnDelete.setVisibility(View.INVISIBLE);
        else
            btnDelete.setVisibility(View.VISIBLE);

        // Runs before the dialog appears so that every tag onClick casts is already set.
        updateSubtotal();

        super.show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btnDone){
            // Continues only when the quantity parses, so the tag casts below never see a null
            // quantity.
            if(updateSubtotal()){
                super.dismiss();

                // A quantity of zero or less, for example typing "0", reports a delete instead of
                // an edit.
                if((double) txtCantidad.getTag() <=0){
                    listener.deleteResultItemEditTransaccion(item);
                    super.dismiss();
                    return;
                }

                double precio=(double)labPrecio.getTag();
                // Si es recurso no modificar el precio
                if(item.getPrototipo()==ItemRecord.MANUFACTURA_PROTOTIPO || !precioEditado)
                    precio=item.getPrecio();

                // The listener gets a new item and the original stays in `item`. The price comes
                // from the tag only when it was edited and the item is not a recurso; otherwise
                // it is getPrecio().
                TransaccionItem itemEdit=new TransaccionItem(
                        item.getId(), item.getItem(),item.getClave(), item.getUnidad(), item.getNombre(),item.getCosto(),item.getCostoPromedio(),precio,(double)txtCantidad.getTag(),(double)txtDescuento.getTag(),item.getPorcentaje(),item.getPrototipo()
                );
                // The child items and the production flag are not constructor arguments, so they
                // are copied across separately.
                itemEdit.setItems(item.getItems());
                itemEdit.setProduccion(item.isProduccion());

                listener.doneResultItemEditTransaccion(itemEdit);
            }
        }else if(v.getId()==R.id.btnDelete){
            listener.deleteResultItemEditTransaccion(item);
            super.dismiss();
        } else if (v.getId() == R.id.btnMas) {
            // Text that does not parse becomes "1"; otherwise the value goes up by one. Either
            // setText fires the watcher and refreshes the subtotal.
            if (ValidarInput.isNumberParse(txtCantidad.getText().toString())) {
                txtCantidad.setText(
                        numeroFormato.formato(Double.parseDouble(txtCantidad.getText().toString()) + 1));
            } else {
                txtCantidad.setText("1");
            }
        } else if (v.getId() == R.id.btnMenos) {
            if (!ValidarInput.isNumberParse(txtCantidad.getText().toString())) {
                txtCantidad.setText("1");
            } else {
                double num = Double.parseDouble(txtCantidad.getText().toString());
                // The quantity never reaches zero through this button: 1 stays 1, while 1.5
                // becomes 0.5.
                if (num - 1 > 0)
                    txtCantidad.setText(numeroFormato.formato(num - 1));
            }
        }else if(v.getId()==R.id.labPrecio){
            // El precio de un recurso no se edita
            if(item.getPrototipo()==ItemRecord.MANUFACTURA_PROTOTIPO || requestPassword || !permitirModificarPreciosVendedor){
                return;
            }

            final SimpleTextoModal simpleTextoModal = new SimpleTextoModal(getContext());
            simpleTextoModal.setLines(1);
            simpleTextoModal.setHint(getContext().getString(R.string.precio));
            simpleTextoModal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The input is pre-filled with the base getPrecio(), not the factored price on screen.
            // Input that does not parse is ignored and the price stays as it was.
            simpleTextoModal.show(numeroFormato.getDoubleFormat(item.getPrecio())+"",input -> {
                if(!ValidarInput.isNumberParse(input))
                    return;

                double precio=numeroFormato.getDoubleFormat(Double.parseDouble(input));
                labPrecio.setText(numeroFormato.formatoShow(precio));
                labPrecio.setTag(precio);
                precioEditado=true;
                updateSubtotal();
            });
        }
    }

    /**
     * Returns the item passed to the last show(); edits never change it.
     */
    public TransaccionItem getItemReferencia(){
        return item;
    }

    /**
     * Returns false, and shows "...", only when the quantity text does not parse. The tags are
     * still written in that case, leaving a null quantity tag.
     */
    private boolean updateSubtotal(){
        Double cantidad;

        // Validar cantidad
        if(ValidarInput.isNumberParse(txtCantidad.getText().toString())) {
            cantidad = numeroFormato.getDoubleFormat(Double.parseDouble(txtCantidad.getText().toString()));
        }else {
            cantidad = null;
        }

        // Validar precio
        double precio=numeroFormato.getDoubleFormat(Double.parseDouble(labPrecio.getTag().toString()));

        // Validar porcentaje
        double descuento;
        if(ValidarInput.isNumberParse(txtDescuento.getText().toString()))
            descuento=numeroFormato.getDoubleFormat(Double.parseDouble(txtDescuento.getText().toString()));
        else
            descuento=0;
        // The percentage becomes a fraction; anything over 100 is clamped, so 150 is stored as 100
        // and gives a subtotal of 0.
        double porcentajeDecimal=descuento/100;

        // Validar porcentaje decimal
        if (porcentajeDecimal>1){
            descuento=100;
            porcentajeDecimal=1;
        }

        // Actualizar tag y subtotal
        txtCantidad.setTag(cantidad);
        labPrecio.setTag(precio);
        txtDescuento.setTag(descuento);

        if(cantidad==null){
            labSubtotal.setText("...");
            return false;
        }
        // Example: price 50, discount 10 and quantity 3 give 50 × 0.9 × 3 = 135.
        labSubtotal.setText(String.format("%s  %s%s",
                getContext().getString(R.string.subtotal),
                moneda,
                numeroFormato.formatoShow((precio*(1-porcentajeDecimal)) *cantidad)));

        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {
        updateSubtotal();
    }


    /**
     * done receives a newly built item; delete receives the original item given to show().
     */
    public interface OnResultItemEditTransaccion{
        void doneResultItemEditTransaccion(TransaccionItem itemEdit);
        void deleteResultItemEditTransaccion(TransaccionItem item);
    }
}
