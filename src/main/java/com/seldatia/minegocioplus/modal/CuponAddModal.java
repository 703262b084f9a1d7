/*
 * Reads the coupon inputs when the button is tapped, stopping with a field error on the first one
 * that does not parse. It then works out the expiry date from the checked radio button and, after
 * closing, hands the count, percentage, text and formatted date to the listener.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

import java.util.Calendar;

import unnamed.DateFormatter;

/**
 * Asks for a batch of coupons: how many, the discount percentage, an optional text and the
 * expiration (30, 60 or 90 days from now). CuponList sets the view, the inputs and the listener.
 */
public class CuponAddModal extends AlertDialog implements View.OnClickListener {

    public EditText numberInput;
    public EditText discountInput;
    public View additionalInput;
    public View expirationGroup;
    public DateFormatter formatter;
    public AddCuponListener onAddListener;

    /**
     * The public fields are left null here and must all be set before onClick runs.
     */
    public CuponAddModal(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View view) {
        int cantCupones;
        double valorPorcent;
        try {
            // Blank or non-numeric text such as "ten" throws here, marks this field and keeps the
            // dialog open.
            cantCupones = Integer.parseInt(numberInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            numberInput.setError(getContext().getString(R.string.error_numerico));
            return;
        }
        try {
            valorPorcent = Double.parseDouble(discountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            discountInput.setError(getContext().getString(R.string.error_numerico));
            return;
        }
        int checked = ((RadioGroup) expirationGroup).getCheckedRadioButtonId();
        Calendar calendar = Calendar.getInstance();
        // Radio 30 adds 30 days and radio 90 adds 90. Any other id, including -1 when nothing is
        // checked, adds 60, and Calendar rolls the days into later months as needed.
        calendar.add(Calendar.DAY_OF_MONTH, checked == R.id.radExp30 ? 30 : checked == R.id.radExp90 ? 90 : 60);
        // Closed before the listener is called, so the result is handled after this dialog is
        // gone.
        super.dismiss();
        onAddListener.addCuponResult(cantCupones, valorPorcent,
                ((TextView) additionalInput).getText().toString().trim(), formatter.format(calendar));
    }

    public interface AddCuponListener {
        void addCuponResult(int cantCupones, double valorPorcent, String titulo, String fecha);
    }
}
