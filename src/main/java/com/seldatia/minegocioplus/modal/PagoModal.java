/*
 * Dialog that captures one payment (amount, date and time, and payment method) and returns it
 * through SetOnPago either as a TransaccionPago or as a removal request. Each show variant stores
 * the callback and calls init(), which resets every field from the given payment or from the
 * current moment; each variant then locks what it needs to, so those changes have to follow
 * init(). The chosen moment lives in a Calendar kept as labFecha's tag and changed in place by the
 * date and time pickers. txtPago's tag keeps the payment being edited, and labFormaPago's tag
 * keeps the chosen FormaPago; the done button reads all three.
 */
package com.seldatia.minegocioplus.modal;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.seldatia.minegocioplus.view.SelectTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PagoModal extends AlertDialog implements SelectTextView.OnClickSelectTextView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {
    private final TextInputEditText txtPago;
    private final TextView labFecha;
    private final TextView labHora;
    private final SelectTextView labFormaPago;
    private final FloatingActionButton btnDone;
    private final FloatingActionButton btnRemove;
    private final TextView labTitulo;
    private final FechaFormato fechaFormato;
    private SetOnPago setOnPago;
    /**
     * Picker for payment methods; its list is filled by updateFormaPago.
     */
    private final SimpleSelectItemModal<FormaPago> formaPagoModal;
    private final NumeroFormato numeroFormato;
    private final TextInputLayout inputPago;
    private ViewGroup contentFecha;

    public PagoModal(@NonNull Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View alertCustomdialog = inflater.inflate(R.layout.view_pago, null, false);
        inputPago=alertCustomdialog.findViewById(R.id.inputPago);
        txtPago=alertCustomdialog.findViewById(R.id.txtPago);
        labFecha=alertCustomdialog.findViewById(R.id.labFecha);
        labHora=alertCustomdialog.findViewById(R.id.labHora);
        labFormaPago=alertCustomdialog.findViewById(R.id.labFormaPago);
        btnDone=alertCustomdialog.findViewById(R.id.btnDone);
        btnRemove=alertCustomdialog.findViewById(R.id.btnRemove);
        labTitulo=alertCustomdialog.findViewById(R.id.labTitulo);
        contentFecha=alertCustomdialog.findViewById(R.id.contentFecha);

        labFormaPago.setHint(context.getString(R.string.forma_pago));
        labFormaPago.setThumb(R.drawable.ic_forma_pago);
        labFormaPago.clear();
        labFecha.setOnClickListener(this);
        labHora.setOnClickListener(this);
        labFormaPago.setOnClickSelectTextView(this);
        fechaFormato=FechaFormato.getInstance();
        numeroFormato=NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        formaPagoModal=new SimpleSelectItemModal<>(getContext(),getContext().getString(R.string.forma_pago),new FormaPago());

        btnRemove.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        setView(alertCustomdialog);
    }
    public void show(TransaccionPago transaccionPago,SetOnPago setOnPago,String fechaMinima){
        this.setOnPago=setOnPago;
        // Remove is shown only when an existing payment is passed in.
        btnRemove.setVisibility(transaccionPago==null?View.GONE:View.VISIBLE);
        init(transaccionPago,fechaMinima);
        super.show();
    }
        /**
     * util para pagar solo una cantidad en especifico sin editar
     * */
    public void show(double pago,SetOnPago setOnPago,String fechaMinima){
        this.setOnPago=setOnPago;
        btnRemove.setVisibility(View.GONE);
        init(null,fechaMinima);
        // This runs after init(), which clears and re-enables the amount, so the fixed amount and
        // the locked field stay in place.
        txtPago.setText(numeroFormato.formato(pago));
        txtPago.setEnabled(false);
        inputPago.setEnabled(false);
        super.show();
    }
    /**
     * mostrar pagos en modo solo lectura
     * */
    public void showOnlyRemove(TransaccionPago transaccionPago,SetOnPago setOnPago,String fechaMinima){
        this.setOnPago=setOnPago;
        btnRemove.setVisibility(View.VISIBLE);
        init(transaccionPago,fechaMinima);
        // init() turns the amount, date and time back on and shows the done button, so each of
        // these has to be switched off after it, which leaves only the remove button to act.
        txtPago.setEnabled(false);
        inputPago.setEnabled(false);

        btnDone.setVisibility(View.GONE);
        labFecha.setEnabled(false);
        labHora.setEnabled(false);
        super.show();
    }
    public void setVisibilityFecha(boolean showFecha){
        contentFecha.setVisibility(showFecha?View.VISIBLE:View.GONE);
    }
    public void updateFormaPago(List<SimpleSelectItem> formaPagoList){
        formaPagoModal.update(formaPagoList);
        formaPagoModal.setOnlySelect(true);
    }
    private void init(TransaccionPago transaccionPago,String fechaMinima){
        inputPago.setError(null);
        txtPago.setEnabled(true);
        inputPago.setEnabled(true);
        // Zero or negative amounts leave the field empty; the original payment is kept as the tag
        // so that done can reuse its id and remove can return it.
        txtPago.setText(transaccionPago==null || transaccionPago.getPago()<=0?null:numeroFormato.formato(transaccionPago.getPago()));
        txtPago.setTag(transaccionPago);
        btnDone.setVisibility(View.VISIBLE);
        labFormaPago.setText(transaccionPago==null || transaccionPago.getFormaPago()==null?null:transaccionPago.getFormaPago().getNombre());
        labFormaPago.setTag(transaccionPago==null?null:transaccionPago.getFormaPago());
        // Starts from now and switches to the payment's stored date when that date parses; an
        // unparseable date keeps the current time.
        Calendar calendar=Calendar.getInstance();
        if(transaccionPago!=null){
            Date fecha=fechaFormato.getDateFormatoSimple(transaccionPago.getFecha());
            if(fecha!=null){
                calendar.setTime(fecha);
            }
        }
        // The pickers are built once, on the first init(); their date range is fixed then, using
        // the fechaMinima of that first call, and later calls only move the selected date and
        // time.
        if(datePickerDialog==null || timePickerDialog==null){
            datePickerDialog =new DatePickerDialog(getContext(),PagoModal.this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
            timePickerDialog=new TimePickerDialog(getContext(),PagoModal.this,calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
            // The upper bound is the end of today: calendar1 starts at now, and its hour, minute,
            // second and millisecond are pushed to their maximums (23, 59, 59, 999).
            Calendar calendar1=Calendar.getInstance();
            calendar1.set(Calendar.HOUR_OF_DAY,calendar.getMaximum(Calendar.HOUR_OF_DAY));
            calendar1.set(Calendar.MINUTE,calendar.getMaximum(Calendar.MINUTE));
            calendar1.set(Calendar.SECOND,calendar.getMaximum(Calendar.SECOND));
            calendar1.set(Calendar.MILLISECOND,calendar.getMaximum(Calendar.MILLISECOND));
            datePickerDialog.getDatePicker().setMaxDate(calendar1.getTimeInMillis());
            // When fechaMinima parses, the lower bound is the very start of that day, with every
            // time field at its minimum; otherwise no lower bound is set.
            Date fechaLimite=fechaFormato.getDateFormatoSimple(fechaMinima);
            if(fechaLimite!=null){
                calendar1.setTime(fechaLimite);
                calendar1.set(Calendar.HOUR_OF_DAY,calendar1.getMinimum(Calendar.HOUR_OF_DAY));
                calendar1.set(Calendar.MINUTE,calendar1.getMinimum(Calendar.MINUTE));
                calendar1.set(Calendar.SECOND,calendar1.getMinimum(Calendar.SECOND));
                calendar1.set(Calendar.MILLISECOND,calendar1.getMinimum(Calendar.MILLISECOND));
                datePickerDialog.getDatePicker().setMinDate(calendar1.getTimeInMillis());
            }

        }else {
            datePickerDialog.getDatePicker().updateDate(calendar.get(Calendar.YEAR) , calendar.get(Calendar.MONTH) , calendar.get(Calendar.DATE));
            timePickerDialog.updateTime(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
        }

        labFecha.setText(fechaFormato.getFormatDate(calendar));
        labHora.setText(fechaFormato.getFormatTime(calendar));
        // Both pickers write into this Calendar and done formats it, so the labels, the pickers
        // and the saved date all share one object.
        labFecha.setTag(calendar);
        labFecha.setEnabled(true);
        labHora.setEnabled(true);
    }
    public void setTitulo(String titulo){
        labTitulo.setText(titulo);
    }

    @Override
    public void setOnClickSelectTextView(View v) {
        if(v.getId()==R.id.labFormaPago){
            formaPagoModal.show(onItemListenerFormaPago);
        }
    }

    @Override
    public void setOnClickSelectTextViewClean(View v) {
        if(v.getId()==R.id.labFormaPago){
            labFormaPago.setText(null);
            labFormaPago.setTag(null);
        }
    }

    /**
     * Created in init() the first time a show method runs; onClick relies on that having happened.
     */
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    @Override
    public void onClick(View v) {
        Log.d("traza","fecha 1");
        int id=v.getId();
        if(id==R.id.labFecha){
            datePickerDialog.show();
            Log.d("traza","fecha 2");
        }else if(id==R.id.labHora){
            timePickerDialog.show();
        }else if(id==R.id.btnDone){
            // Saves only when the text exists and parses. A new payment gets id -1, while an
            // edited one keeps its id. For input "12.5", the parsed 12.5 goes through
            // getDoubleFormat into the new TransaccionPago, together with the formatted Calendar
            // date and the chosen FormaPago.
            if(!(txtPago.getText()==null || !ValidarInput.isNumberParse(txtPago.getText().toString()))){
                setOnPago.OnPago(new TransaccionPago(txtPago.getTag()==null?-1:((TransaccionPago)txtPago.getTag()).getId(),
                        fechaFormato.getFormatoSimple((Calendar) labFecha.getTag()),(FormaPago)labFormaPago.getTag(),
                        numeroFormato.getDoubleFormat(Double.parseDouble(txtPago.getText().toString()))));
                super.dismiss();
                return;
            }
            // On bad input the dialog stays open with the field marked as required.
            inputPago.setError(getContext().getString(R.string.obligatorio));
            txtPago.requestFocus();

        }else if(id==R.id.btnRemove){
            // Sends back the payment kept in txtPago's tag by init().
            setOnPago.OnPagoRemove((TransaccionPago) txtPago.getTag());
            super.dismiss();
        }
    }

    /**
     * Has to be called after a show method, since init() enables both labels again.
     */
    public void disableDateTime(){
        labFecha.setEnabled(false);
        labHora.setEnabled(false);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Acts only while the picker's view is on screen; it changes the shared Calendar in place
        // and then refreshes the date label.
        if(view.isShown()){
            Calendar calendar= (Calendar) labFecha.getTag();
            calendar.set(Calendar.YEAR,year);
            calendar.set(Calendar.MONTH,month);
            calendar.set(Calendar.DATE,dayOfMonth);
            labFecha.setText(fechaFormato.getFormatDate(calendar));
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Works like the date callback but for hour and minute, on the same Calendar, so date and
        // time changes combine.
        if(view.isShown()){
            Calendar calendar= (Calendar) labFecha.getTag();
            calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
            calendar.set(Calendar.MINUTE,minute);
            labHora.setText(fechaFormato.getFormatTime(calendar));
        }
    }
    /**
     * Keeps the method field in step with the picker: a selection replaces both the text and the
     * tag.
     */
    private final SimpleSelectItemModal.OnItemListener onItemListenerFormaPago=new SimpleSelectItemModal.OnItemListener() {
        @Override
        public void selectItem(SimpleSelectItem item) {
            FormaPago formaPago= (FormaPago) item;
            labFormaPago.setText(formaPago.getNombre());
            labFormaPago.setTag(formaPago);
        }

        @Override
        public void editItem(SimpleSelectItem item) {
            // An edit matters only if it hits the method currently chosen, matched by id. A null
            // name clears the field and its tag, and any other name refreshes both.
            FormaPago current= (FormaPago) labFormaPago.getTag();
            if(current==null ||current.getId()!=((FormaPago) item).getId()){
                return;
            }
            FormaPago formaPago= (FormaPago) item;
            if(formaPago.getNombre()==null){
                labFormaPago.setText(null);
                labFormaPago.setTag(null);
            }else {
                labFormaPago.setText(formaPago.getNombre());
                labFormaPago.setTag(formaPago);
            }

        }
    };
    /**
     * OnPago receives the saved payment and OnPagoRemove the one to delete; each is called just
     * before the dialog closes.
     */
    public interface SetOnPago{
        void OnPago(TransaccionPago transaccionPago);
        void OnPagoRemove(TransaccionPago transaccionPago);
    }
}
