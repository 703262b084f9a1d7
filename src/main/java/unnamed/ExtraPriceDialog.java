/*
 * Dialog for applying an increase or a discount to a cost, either as a percentage or as a fixed
 * amount, with a live preview of the resulting total. bindValues must be called first: it stores
 * the rounded cost as the tag of costLabel, sets both radio groups and the input from a signed
 * stored value, and shows the dialog. From then on, text edits and radio changes recompute the
 * preview through updateTotal, which reads that tag. The Done button sends the signed value and a
 * form code (20 for fixed, 10 for percentage) to the listener, then dismisses.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeFijoModal;

import androidx.appcompat.app.AlertDialog;

public final class ExtraPriceDialog extends AlertDialog implements TextWatcher, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public final TextView costLabel;
    public final TextView titleLabel;
    public final TextView totalLabel;
    public final EditText percentInput;
    public final TextView percentTag;
    public final RadioGroup typeGroup;
    public final RadioGroup formGroup;
    /**
     * Prefixed to every amount shown, and used as the input suffix in fixed mode.
     */
    public final String currencySymbol;
    /**
     * Supplies rounding and the two number formats: decimalFormat for displayed amounts and
     * inputFormat for the editable value.
     */
    public final NumberFormats priceCalculator;
    /**
     * Set by bindValues; onClick calls it without a null check, so bindValues must run before Done
     * is pressed.
     */
    public PrecioPorcentajeFijoModal.ListenerDonePrecioPorcentajeExtra listener;

    public ExtraPriceDialog(Context context) {
        super(context, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.view_precio_porcentaje_extra, null, false);
        this.costLabel = (TextView) view.findViewById(R.id.labCosto);
        this.percentInput = (EditText) view.findViewById(R.id.txtPorcentaje);
        this.totalLabel = (TextView) view.findViewById(R.id.labTotal);
        this.titleLabel = (TextView) view.findViewById(R.id.labTitulo);
        this.typeGroup = (RadioGroup) view.findViewById(R.id.contentRad);
        this.percentTag = (TextView) view.findViewById(R.id.labTagPorcentaje);
        this.formGroup = (RadioGroup) view.findViewById(R.id.contentForma);
        // Every text change recomputes the total, including the setText calls made inside
        // bindValues.
        this.percentInput.addTextChangedListener(this);
        this.currencySymbol = SettingsStore.getCurrency(context);
        this.priceCalculator = NumberFormats.create(SettingsStore.getNumericFormat(context));
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        this.typeGroup.setOnCheckedChangeListener(this);
        this.formGroup.setOnCheckedChangeListener(this);
        setView(view);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        updateTotal();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            double value;
            // With an empty input the listener is not called, and the dialog just closes.
            if (StringUtils.isNotEmpty(this.percentInput.getText().toString())) {
                // A discount is sent as a negative number and an increase as a positive one.
                double sign = this.typeGroup.getCheckedRadioButtonId() == R.id.radDescuento ? -1.0d : 1.0d;
                if (this.formGroup.getCheckedRadioButtonId() == R.id.radFijo) {
                    value = this.priceCalculator.round(Double.parseDouble(this.percentInput.getText().toString()));
                    double costo = ((Double) this.costLabel.getTag()).doubleValue();
                    // A fixed discount cannot exceed the cost: for a cost of 50 and an entry of
                    // 80, the value is capped to 50 and -50 is sent with code 20.
                    if (this.typeGroup.getCheckedRadioButtonId() == R.id.radDescuento && value > costo) {
                        value = costo;
                    }
                    this.listener.donePrecioPorcentajeExtra(this.priceCalculator.round(value * sign), 20);
                } else {
                    value = this.priceCalculator.round(Double.parseDouble(this.percentInput.getText().toString()));
                    // A percentage discount is capped at 100, so -100 with code 10 is the lowest
                    // value sent.
                    if (this.typeGroup.getCheckedRadioButtonId() == R.id.radDescuento && value > 100.0d) {
                        value = 100.0d;
                    }
                    this.listener.donePrecioPorcentajeExtra(this.priceCalculator.round(value * sign), 10);
                }
            }
            dismiss();
        }
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateTotal();
        if (group == this.formGroup) {
            // The suffix becomes "%" in percentage mode and the currency symbol in fixed mode. The
            // total is refreshed above, before the suffix changes.
            String valor = checkedId == R.id.radPorcentaje ? "%" : this.currencySymbol;
            this.percentTag.setText(valor);
        }
    }

    public void updateTotal() {
        double costo;
        double porcentaje;
        String cadena;
        double increase;
        // With an empty input the preview shows the unchanged cost.
        if (StringUtils.isNotEmpty(this.percentInput.getText().toString())) {
            double increase2;
            if (this.formGroup.getCheckedRadioButtonId() == R.id.radFijo) {
                porcentaje = this.priceCalculator.round(Double.parseDouble(this.percentInput.getText().toString()));
                costo = ((Double) this.costLabel.getTag()).doubleValue();
                if (this.typeGroup.getCheckedRadioButtonId() == R.id.radDescuento && porcentaje > costo) {
                    porcentaje = costo;
                }
                if (this.typeGroup.getCheckedRadioButtonId() == R.id.radDescuento) {
                    increase2 = -1.0d;
                } else {
                    increase2 = 1.0d;
                }
                // Fixed mode adds the signed amount to the cost: a cost of 200 with an increase of
                // 15 previews 215.
                cadena = this.priceCalculator.decimalFormat.format((porcentaje * increase2) + costo);
            } else {
                // The input is rounded first and then turned into a fraction, so an entry of 10
                // becomes 0.10.
                porcentaje = this.priceCalculator.round(Double.parseDouble(this.percentInput.getText().toString())) / 100.0d;
                if (this.typeGroup.getCheckedRadioButtonId() == R.id.radDescuento) {
                    increase = -1.0d;
                } else {
                    increase = 1.0d;
                }
                double concat3Strings = porcentaje * increase;
                // a discount can never take more than the whole cost
                if (concat3Strings < -1.0d) {
                    concat3Strings = -1.0d;
                }
                // The total is (1 + signed fraction) × cost. A 10% discount on 200 gives 0.9 × 200
                // = 180, and a 150% discount is clamped to -1, giving 0.
                cadena = this.priceCalculator.decimalFormat.format((concat3Strings + 1.0d) * ((Double) this.costLabel.getTag()).doubleValue());
            }
        } else {
            costo = ((Double) this.costLabel.getTag()).doubleValue();
            cadena = this.priceCalculator.decimalFormat.format(costo);
        }
        SharedUtils.setConcatenatedText(this.currencySymbol, cadena, this.totalLabel);
    }

    public void bindValues(double costo, Double porcentaje, Integer formaIncremento, PrecioPorcentajeFijoModal.ListenerDonePrecioPorcentajeExtra listener) {
        int checkedId;
        boolean isFijo = true;
        boolean isDescuento = false;
        this.listener = listener;
        // The cost is stored before any radio check or setText below. Those calls fire
        // onCheckedChanged or afterTextChanged, which call updateTotal, and updateTotal reads this
        // tag.
        this.costLabel.setTag(this.priceCalculator.round(costo));
        SharedUtils.setConcatenatedText(this.currencySymbol, this.priceCalculator.decimalFormat.format(((Double) this.costLabel.getTag()).doubleValue()), this.costLabel);
        this.percentInput.setHint(this.priceCalculator.decimalFormat.format(0.0d));
        // Only form code 20 selects fixed mode; null or any other code falls back to percentage.
        if (formaIncremento == null || formaIncremento.intValue() != 20) {
            isFijo = false;
        }
        if (isFijo) {
            checkedId = R.id.radFijo;
        } else {
            checkedId = R.id.radPorcentaje;
        }
        this.formGroup.check(checkedId);
        String suffix = isFijo ? this.currencySymbol : "%";
        this.percentTag.setText(suffix);
        // With no stored value the dialog opens in discount mode, with an empty input and the
        // plain cost as the total.
        if (porcentaje == null) {
            this.typeGroup.check(R.id.radDescuento);
            this.percentInput.setText((CharSequence) null);
            SharedUtils.setConcatenatedText(this.currencySymbol, this.priceCalculator.decimalFormat.format(((Double) this.costLabel.getTag()).doubleValue()), this.totalLabel);
        } else {
            // a non-positive value is shown as a discount
            if (porcentaje.doubleValue() <= 0.0d) {
                isDescuento = true;
            }
            this.typeGroup.check(isDescuento ? R.id.radDescuento : R.id.radAumento);
            // The stored sign is split into the radio choice and an unsigned number in the input.
            // For example, -30 becomes discount plus "30".
            double m = Math.abs(porcentaje.doubleValue());
            double signo = isDescuento ? -1.0d : 1.0d;
            this.percentInput.setText(this.priceCalculator.inputFormat.format(m));
            if (isFijo) {
                // This preview is written after setText, so it replaces what updateTotal showed.
                // For a fixed -30 on a cost of 100, it shows 70.
                SharedUtils.setConcatenatedText(this.currencySymbol, this.priceCalculator.decimalFormat.format(this.priceCalculator.round((m * signo) + ((Double) this.costLabel.getTag()).doubleValue())), this.totalLabel);
            } else {
                // For a percentage of 25 on a cost of 80, the preview is (1 + 0.25) × 80 = 100.
                SharedUtils.setConcatenatedText(this.currencySymbol, this.priceCalculator.decimalFormat.format(this.priceCalculator.round((1.0d + ((m * signo) / 100.0d)) * ((Double) this.costLabel.getTag()).doubleValue())), this.totalLabel);
            }
        }
        show();
    }
}
