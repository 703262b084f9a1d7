/*
 * Dialog that applies a percentage to a price, raising it or, in discount mode, lowering it, and
 * shows the resulting total live as the user types. show() stores the callbacks, writes the
 * formatted base price into labPrecio and keeps its rounded number in that view's tag.
 * afterTextChanged reads that tag on every edit to recompute the total. Done passes the entered
 * percentage to the done listener when it parses, and delete calls the delete listener.
 * setDescuento has to be called before show and before typing, because both calculations read the
 * flag at that moment.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PrecioPorcentajeModal extends AlertDialog implements TextWatcher, View.OnClickListener{

    private TextView labTotal, labTitulo, labPrecio;
    private EditText txtPorcentaje;
    private FloatingActionButton btnDelete;
    private String moneda;
    /**
     * When true, the percentage is subtracted and capped at 100, so the total cannot drop below
     * zero. The constructor sets it to false.
     */
    private boolean descuento;
    private NumeroFormato numeroFormato;
    private ListenerDonePrecioPorcentaje listenerDone;
    private ListenerDeletePrecioPorcentaje listenerDelete;
    public PrecioPorcentajeModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_precio_porcentaje,null,false);
        labPrecio= view.findViewById(R.id.labCosto);
        txtPorcentaje = view.findViewById(R.id.txtPorcentaje);
        labTotal = view.findViewById(R.id.labTotal);
        labTitulo = view.findViewById(R.id.labTitulo);
        btnDelete = view.findViewById(R.id.btnDelete);
        txtPorcentaje.addTextChangedListener(this);
        moneda = AppConfig.getMoneda(context);
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        descuento = false;
        this.setView(view);
    }

    public void setTitulo(String titulo){
        labTitulo.setText(titulo);
    }

    public boolean isDescuento() {
        return descuento;
    }

    public void setDescuento(boolean descuento) {
        this.descuento = descuento;
    }

    /**
     * A null or zero porcentaje means none has been applied yet. A null listenerDelete hides the
     * delete button.
     */
    public void show(double precio, Double porcentaje, ListenerDonePrecioPorcentaje listenerDone, ListenerDeletePrecioPorcentaje listenerDelete){
        this.listenerDone = listenerDone;
        this.listenerDelete = listenerDelete;

        double n = numeroFormato.getDoubleFormat(precio);
        labPrecio.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(n)));
        // The tag must be set before txtPorcentaje.setText below, because that call fires
        // afterTextChanged, which unboxes this tag.
        labPrecio.setTag(Double.valueOf(n)); //para efectuar calculo rapido


        txtPorcentaje.setHint(numeroFormato.formatoShow(0));
        //mostar precio modificado
        if(porcentaje == null || porcentaje == 0){
            txtPorcentaje.setText(null);
            labTotal.setText(String.format("%s%s",moneda,numeroFormato.formatoShow((Double)labPrecio.getTag())));
        }else{
            // With a price of 200 and p = 15, the total is 200*(1+15/100) = 230. In discount mode
            // p = 120 is capped at 100, giving 200*(1-1) = 0.
            Double p = numeroFormato.getDoubleFormat(porcentaje);
            txtPorcentaje.setText(numeroFormato.formatoShow(p));
            labTotal.setText(String.format("%s%s",moneda, numeroFormato.formatoShow(numeroFormato.getDoubleFormat(
                    n * (1 +((descuento?-1:1) * (descuento ? Math.min(p, 100) : p))/100)))));
        }

        //comprobar si hay eliminar
        if(listenerDelete == null){
            btnDelete.hide();
        }else{
            btnDelete.show();
        }
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnDone:
                // Input that is empty or does not parse closes the dialog without calling the done
                // listener.
                if(ValidarInput.isNumberParse(txtPorcentaje.getText().toString()))
                    listenerDone.donePrecioPorcentaje(numeroFormato.getDoubleFormat(Double.parseDouble(txtPorcentaje.getText().toString())));
                super.dismiss();
                break;
            case R.id.btnDelete:
                // The button is visible only when show received a non-null delete listener.
                listenerDelete.deletePrecioPorcentaje();
                super.dismiss();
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

        // This uses the same formula as show, with n as a fraction of the raw parsed text. For
        // example, "25" in discount mode on 80 gives n = 0.25 and 80*(1-0.25) = 60.
        if(ValidarInput.isNumberParse(txtPorcentaje.getText().toString())){
            double n = Double.parseDouble(txtPorcentaje.getText().toString()) / 100;
            if(descuento && n > 1) n = 1;
            labTotal.setText(String.format("%s%s",moneda,numeroFormato.formatoShow((Double)labPrecio.getTag() * (1 +((descuento?-1:1)*n)))));
        }else{
            // Unparseable or empty input falls back to the unchanged base price.
            labTotal.setText(String.format("%s%s",moneda,numeroFormato.formatoShow((Double)labPrecio.getTag())));
        }
    }


    public interface ListenerDonePrecioPorcentaje{
        void donePrecioPorcentaje(double porcentaje);
    }

    public interface ListenerDeletePrecioPorcentaje{
        void deletePrecioPorcentaje();
    }

}
