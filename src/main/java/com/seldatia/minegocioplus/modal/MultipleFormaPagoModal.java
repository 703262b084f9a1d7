/*
 * Splits a sale total across several payment methods. The given transactions are cut down to one
 * per payment-method id, and each gets a row with an amount field. One shared text watcher keeps
 * an "entered/total" label up to date as amounts change. Done accepts only when the formatted sum
 * equals the formatted total; it then sets each transaction's pago and passes those with a
 * positive amount to the listener, otherwise it shows an alert and stays open.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleFormaPagoModal extends AlertDialog {

    private final ViewGroup content;
    private final TextView labTotal;
    private final TextView btnDone;
    final SimpleNumeroFormato simpleNumeroFormato = SimpleNumeroFormato.getInstance();

    public MultipleFormaPagoModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_multiple_forma_pago, null, false);
        this.labTotal = (TextView) view.findViewById(R.id.labTotal);
        this.content = (ViewGroup) view.findViewById(R.id.content);
        this.btnDone = (TextView) view.findViewById(R.id.btnDone);
        setView(view);
    }

    public void show(List<TransaccionPago> transaccionPagoList, double total, MultipleFormaPagoListener listener) {
        final NumeroFormato fNum = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(getContext()));
        // Only the first transaction for each payment-method id is kept, and transactions without
        // a payment method are skipped.
        Map<Long, TransaccionPago> hashMap = new HashMap<>();
        for (TransaccionPago transaccionPago: transaccionPagoList) {
            if (transaccionPago.getFormaPago() != null && !hashMap.containsKey(transaccionPago.getFormaPago().getId())) {
                hashMap.put(transaccionPago.getFormaPago().getId(), transaccionPago);
            }
        }
        this.labTotal.setText(String.format("%s/%s", fNum.formatoShow(0.0), fNum.formatoShow(total)));

        // One watcher serves every row and sums all rows again on each edit, so the label always
        // shows the full sum.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                labTotal.setText(String.format("%s/%s", fNum.formatoShow(calcularTotal()), fNum.formatoShow(total)));
            }
        };

        // Rows are added in this list's order, so row i in content and item i here refer to the
        // same transaction; getPagos depends on that.
        List<TransaccionPago> transaccionPagoListNew = new ArrayList<>(hashMap.values());
        for (TransaccionPago transaccionPago: transaccionPagoListNew) {
            View vista = LayoutInflater.from(getContext()).inflate(R.layout.item_multiple_forma_pago_set, null, false);
            ((TextView) vista.findViewById(R.id.lab)).setText(transaccionPago.getFormaPago().getNombre());
            ((EditText) vista.findViewById(R.id.txt)).addTextChangedListener(textWatcher);
            content.addView(vista);
        }
        btnDone.setOnClickListener(v -> {
            double[] pagos = getPagos();
            double totalMultiple = 0;
            for (double d: pagos)
                totalMultiple += d;
            // Both sides go through the same getDoubleFormat before the exact == comparison.
            totalMultiple = fNum.getDoubleFormat(totalMultiple);
            double totalFormato = fNum.getDoubleFormat(total);
            List<TransaccionPago> pagoList = new ArrayList<>();
            if (totalMultiple == totalFormato) {
                // For total 100 with cash 60, card 40 and transfer 0, all three get their pago
                // set, but only cash and card are reported.
                for (int i = 0; i < pagos.length; i++) {
                    transaccionPagoListNew.get(i).setPago(pagos[i]);
                    if (pagos[i] > 0) {
                        pagoList.add(transaccionPagoListNew.get(i));
                    }
                }
                // The dialog closes before the listener runs.
                super.dismiss();
                listener.setMultipleFormaPagoListener(pagoList);
            } else {
                Mensaje.alert(getContext(), R.string.acumulado_multiple_forma_pago, null);
            }
        });
        super.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        // A tipo_device value of 1 gets half the screen height and others get 40%.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * .5);
        } else {
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * .4);
        }
        getWindow().setAttributes(layoutParams);
    }

    /**
     * A field that does not parse as a number counts as 0, so an empty field does not block the
     * running total.
     */
    private double calcularTotal() {

        double total = 0;

        for (int i = 0; i < content.getChildCount(); i++) {
            EditText editText = (EditText) content.getChildAt(i).findViewById(R.id.txt);
            total += ValidarInput.isNumberParse(editText.getText().toString()) ?
                    simpleNumeroFormato.getDoubleFormat(Double.parseDouble(editText.getText().toString())) : 0;
        }

        return total;
    }

    /**
     * Returns one amount per row, in row order, with unparsable fields read as 0.
     */
    private double[] getPagos() {

        double[] pagos = new double[content.getChildCount()];

        for (int i = 0; i < content.getChildCount(); i++) {
            EditText editText = (EditText) content.getChildAt(i).findViewById(R.id.txt);
            pagos[i] = ValidarInput.isNumberParse(editText.getText().toString()) ?
                    simpleNumeroFormato.getDoubleFormat(Double.parseDouble(editText.getText().toString())) : 0;
        }

        return pagos;
    }

    public interface MultipleFormaPagoListener
    {
        void setMultipleFormaPagoListener(List<TransaccionPago> pagos);
    }
}
