/*
 * Dialog for entering a non-negative quantity with a text field and plus/minus buttons, handing
 * the final value to a ListenerNumberIncrement. show() fills the field from the given number, asks
 * for the keyboard and stores the listener. The buttons edit the text in place. The done button
 * closes the dialog and reports the parsed value after SimpleNumeroFormato.getDoubleFormat, and
 * text that does not parse is never reported.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

public class NumberIncrementModal extends AlertDialog implements View.OnClickListener {
    private final EditText txtNumber;
    private ListenerNumberIncrement listener;
    private final SimpleNumeroFormato numeroFormato;
    private final TextView labTitulo;
    /**
     * Caller-supplied value kept with the dialog and handed back unchanged by getTag().
     */
    private Integer tag;
    public NumberIncrementModal(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View alertCustomdialog = inflater.inflate(R.layout.view_number_increment, null, false);
        txtNumber=alertCustomdialog.findViewById(R.id.txtNumber);
        alertCustomdialog.findViewById(R.id.btnDone).setOnClickListener(this);
        alertCustomdialog.findViewById(R.id.btnMas).setOnClickListener(this);
        alertCustomdialog.findViewById(R.id.btnMenos).setOnClickListener(this);
        numeroFormato=SimpleNumeroFormato.getInstance();
        labTitulo=alertCustomdialog.findViewById(R.id.labTitulo);
        setView(alertCustomdialog);
    }
    public Integer getTag(){
        return tag;
    }
    public void setTag(Integer tag){
        this.tag=tag;
    }
    public void show(double numero, ListenerNumberIncrement listener){
        // Zero is shown as an empty field rather than a formatted 0.
        txtNumber.setText(numero==0?"":numeroFormato.formato(numero));
        this.listener=listener;
        txtNumber.requestFocus();
        if(getWindow()!=null){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // Places the cursor after the existing text so typing appends; any failure there is only
        // logged, and the dialog still opens.
        try {
            if(!ValidarInput.isEmpty(txtNumber.getText().toString())){
                txtNumber.setSelection(txtNumber.getText().toString().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show();
    }
    public void setTitulo(String titulo){
        labTitulo.setText(titulo);
    }
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.btnDone){
            // The dialog closes even when the text does not parse; in that case the listener is
            // not called.
            super.dismiss();
            if(ValidarInput.isNumberParse(txtNumber.getText().toString())){
                listener.doneNumberIncrement(numeroFormato.getDoubleFormat(Double.parseDouble(txtNumber.getText().toString())));
            }
        }else if(id==R.id.btnMas){
            if(ValidarInput.isNumberParse(txtNumber.getText().toString())){
                // Plus works on the parsed value: "2" becomes the formatted 3, and an unparseable
                // field restarts at "1".
                txtNumber.setText(numeroFormato.formato(Double.parseDouble(txtNumber.getText().toString())+1));
            }else {
                txtNumber.setText("1");
            }
        }else if(id==R.id.btnMenos){
            if(ValidarInput.isNumberParse(txtNumber.getText().toString())){
                double op=Double.parseDouble(txtNumber.getText().toString())-1;
                // Minus stops at zero: "0.5" would give -0.5, so the field keeps 0.5.
                if(op>=0){
                    txtNumber.setText(numeroFormato.formato(op));
                }
            }else {
                txtNumber.setText("1");
            }
        }
    }
    public interface ListenerNumberIncrement{
        void doneNumberIncrement(double number);
    }
}
