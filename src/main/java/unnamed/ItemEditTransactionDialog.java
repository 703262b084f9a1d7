/*
 * Dialog for editing one transaction item's quantity and price. bind fills the views from the item
 * and shows the dialog, and each text change recomputes the subtotal. onClick turns the buttons
 * into results for the listener. bind reads the view and formatter fields directly, so they must
 * be set first. The parsed and rounded values pass from updateSubtotal to onClick through the two
 * EditTexts' tags.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ItemEditCompraModal;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AlertDialog;

public final class ItemEditTransactionDialog extends AlertDialog implements View.OnClickListener, TextWatcher
{
    /**
     * onClick copies each value it does not change from this item when it builds the result.
     */
    public TransaccionItem item;
    public TextView nameView;
    public EditText quantityEditText;
    public EditText priceEditText;
    public TextView subtotalView;
    public FloatingActionButton deleteButton;
    /**
     * Transaction type passed to bind. On Done, onClick sends an edited item only for 10 and 20.
     */
    public int transactionType;
    public String currencySymbol;
    /**
     * Supplies inputFormat for the editable fields, decimalFormat for the subtotal and round for
     * parsed values.
     */
    public NumberFormats formatters;
    public ItemEditCompraModal.OnResultItemEditTransaccion resultListener;

    public ItemEditTransactionDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public final void bind(TransaccionItem item, int type, ItemEditCompraModal.OnResultItemEditTransaccion resultListener)
    {
        TextView priceView = this.priceEditText;
        NumberFormats formats = this.formatters;
        TextView quantityView = this.quantityEditText;
        TextView titleView = this.nameView;
        this.resultListener = resultListener;
        this.item = item;
        this.transactionType = type;
        // Icon shown next to the name depends on the kind of item
        switch (item.getPrototipo())
        {
            case 10:
                titleView.setCompoundDrawablesWithIntrinsicBounds(2131231096, 0, 0, 0);
                break;

            case 15:
                titleView.setCompoundDrawablesWithIntrinsicBounds(2131230928, 0, 0, 0);
                break;

            case 20:
                titleView.setCompoundDrawablesWithIntrinsicBounds(2131230966, 0, 0, 0);
                break;

            case 30:
                titleView.setCompoundDrawablesWithIntrinsicBounds(2131230921, 0, 0, 0);
        }

        // A prototype other than 10, 15, 20 or 30 sets no drawable, so whatever the view already
        // showed stays.
        titleView.setText(item.getNombre());
        double quantity = item.getCantidad();
        // The quantity uses inputFormat, the same format the plus and minus buttons write back.
        quantityView.setText(formats.inputFormat.format(quantity));
        double price;
        // For type 20 the price field shows item.getCosto(). For any other type it shows a value derived
        // by PriceCalculator.unitPrice from item.getPrecio().
        if (type == 20)
        {
            price = item.getCosto();
        }
        else
        {
            price = PriceCalculator.computeItemTotal(item, item.getPrecio());
        }

        priceView.setText(formats.inputFormat.format(price));
        // The listeners are attached only after both setText calls, so filling the fields does not
        // run updateSubtotal; it runs once explicitly below.
        quantityView.addTextChangedListener(this);
        priceView.addTextChangedListener(this);

        // An item whose id is -1 gets no delete button. INVISIBLE keeps the button's layout
        // space, so the layout doesn't shift.
        if (item.getId() == -1L)
        {
            this.deleteButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.deleteButton.setVisibility(View.VISIBLE);
        }

        // Shows the starting subtotal. For example, quantity 2 and price 3.5 give 7.0.
        this.updateSubtotal();
        this.show();
    }

    /**
     * Parses and rounds both fields and stores the results as view tags, which onClick reads
     * later. Returns true only when both fields hold a number. Text that isn't a number is
     * treated like an empty field.
     */
    public final boolean updateSubtotal()
    {
        TextView subtotal = this.subtotalView;
        EditText priceText = this.priceEditText;
        NumberFormats formats = this.formatters;
        EditText quantityText = this.quantityEditText;
        // price starts as null, so an empty price field leaves it null without an else branch,
        // unlike quantity.
        Double price = null;
        Double quantity;
        if (StringUtils.isNotEmpty(quantityText.getText().toString()))
        {
            try
            {
                quantity = formats.round(Double.parseDouble(quantityText.getText().toString()));
            }
            catch (NumberFormatException e)
            {
                quantity = null;
            }
        }
        else
        {
            quantity = null;
        }

        if (StringUtils.isNotEmpty(priceText.getText().toString()))
        {
            try
            {
                price = formats.round(Double.parseDouble(priceText.getText().toString()));
            }
            catch (NumberFormatException e)
            {
                price = null;
            }
        }

        // The tags are set even when a value is null, so onClick never reads a number left over
        // from an earlier edit.
        quantityText.setTag(quantity);
        priceText.setTag(price);
        if (quantity != null && price != null)
        {
            // The product uses the rounded values. For example, 1.5 and 4.0 give 6.0, which goes
            // to setTextConcat with the label, two spaces and the currency symbol.
            PriceCalculator.setTextConcat(this.getContext().getString(R.string.subtotal), "  ", this.currencySymbol, formats.decimalFormat.format(quantity * price), subtotal);
            return true;
        }
        else
        {
            // The ellipsis shows when at least one field is empty or not a number.
            subtotal.setText("...");
            return false;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Both fields share this watcher, so an edit in either one recomputes the subtotal.
        this.updateSubtotal();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
    {
    }

    @Override
    public final void onClick(View view)
    {
        TextView priceView = this.priceEditText;
        NumberFormats formats = this.formatters;
        EditText quantityText = this.quantityEditText;

        switch (view.getId())
        {
            // Delete sends the item unchanged and closes the dialog without reading the fields.
            case R.id.btnDelete:
                this.resultListener.deleteResultItemEditTransaccion(this.item);
                this.dismiss();
                return;

            case R.id.btnDone:
                // While either field lacks a number, Done does nothing and the dialog stays open
                // for correction.
                if (this.updateSubtotal())
                {
                    this.dismiss();
                    // The updateSubtotal call just above refreshed this tag and returned true, so
                    // it is non-null. A quantity of 0 or less is sent as a delete, not an edit.
                    if ((Double) quantityText.getTag() <= 0.0D)
                    {
                        this.resultListener.deleteResultItemEditTransaccion(this.item);
                        this.dismiss();
                        break;
                    }
                    else if (this.transactionType == 20)
                    {
                        // Type 20 puts the edited price in the sixth constructor argument, the
                        // cost. Every other value is copied from the item except the
                        // quantity.
                        this.resultListener.doneResultItemEditTransaccion(new TransaccionItem(this.item.getId(), this.item.getItem(), this.item.getClave(), this.item.getUnidad(), this.item.getNombre(), (Double) priceView.getTag(), this.item.getCostoPromedio(), this.item.getPrecio(), (Double) quantityText.getTag(), this.item.getDescuento(), this.item.getPorcentaje(), this.item.getPrototipo()));
                        break;
                    }
                    else if (this.transactionType == 10)
                    {
                        double salePrice;
                        // For type 10, items of kind 30 keep their own price and ignore the
                        // edited price. All other kinds take the edited price.
                        if (this.item.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO)
                        {
                            salePrice = this.item.getPrecio();
                        }
                        else
                        {
                            // Non-null here because updateSubtotal returned true.
                            salePrice = (Double) priceView.getTag();
                        }

                        // The item keeps its own cost; only the sale price and the quantity can
                        // change.
                        TransaccionItem editedItem = new TransaccionItem(this.item.getId(), this.item.getItem(), this.item.getClave(), this.item.getUnidad(), this.item.getNombre(), this.item.getCosto(), this.item.getCostoPromedio(), salePrice, (Double) quantityText.getTag(), this.item.getDescuento(), this.item.getPorcentaje(), this.item.getPrototipo());
                        // The components are carried over with setItems, not through the constructor arguments.
                        editedItem.setItems(this.item.getItems());
                        this.resultListener.doneResultItemEditTransaccion(editedItem);
                        break;
                    }
                }
                // Reached when a field holds no number, which leaves the dialog open. Also reached
                // for a transaction type other than 10 and 20, where the dialog has closed and the
                // listener gets no result.
                break;

            case R.id.btnMas:
                // An empty field counts as zero, so plus sets it to 1.
                if (StringUtils.isNotEmpty(quantityText.getText().toString()))
                {
                    double current = Double.parseDouble(quantityText.getText().toString());
                    // Writing the text fires afterTextChanged, which recomputes the subtotal. For
                    // example, 2.5 becomes 3.5.
                    quantityText.setText(formats.inputFormat.format(current + 1.0D));
                    return;
                }

                quantityText.setText("1");
                return;

            case R.id.btnMenos:
                if (StringUtils.isNotEmpty(quantityText.getText().toString()))
                {
                    double current = Double.parseDouble(quantityText.getText().toString());
                    // Minus never takes the quantity to zero or below: 1.0 stays as it is because
                    // 0.0 fails the check, while 1.5 becomes 0.5.
                    if (current - 1.0D <= 0.0D)
                    {
                        break;
                    }

                    quantityText.setText(formats.inputFormat.format(current - 1.0D));
                    return;
                }

                // An empty field is also set to 1 here, the same as plus.
                quantityText.setText("1");
                break;

            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
    }
}
