/*
 * Dialog for entering the price of a TransaccionItem, optionally by picking one of the item's
 * additional prices from a horizontal list. The constructor builds the views once, sends adapter
 * clicks to a CatalogClickHandler and sends the done button to onClick. showItem must then be
 * called for each use: it sets the listener, fills the fields and shows the dialog. On done, the
 * typed text is parsed, rounded by the stored numeric format and passed to the listener, and then
 * the dialog closes.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.PrecioEditTransaccionModal;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PriceEditDialog extends AlertDialog implements View.OnClickListener {

    public final TextInputLayout priceInputLayout;
    public final TextInputEditText priceInput;
    public final PriceListAdapter adapter;
    public final ViewGroup additionalPricesContainer;
    public final RecyclerView pricesList;
    /**
     * Set by showItem; onClick calls it without a check, so showItem must run before the done
     * button is pressed.
     */
    public PrecioEditTransaccionModal.ListenerPrecioEditTransaccion listener;
    /**
     * Built from the stored numeric format setting; it formats the price shown in the input and
     * rounds the price entered.
     */
    public final NumberFormats formatter;

    public PriceEditDialog(Context context) {
        super(context);
        // Stores this dialog's class name under the Crashlytics key "Dialogo", so later crash
        // reports carry it.
        FirebaseCrashlytics.getInstance().setCustomKey("Dialogo", PriceEditDialog.class.getSimpleName());
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_precio_edit_transaccion, null, false);
        String currency = SettingsStore.getCurrency(context);
        this.formatter = NumberFormats.create(SettingsStore.getNumericFormat(context));
        this.additionalPricesContainer = inflate.findViewById(R.id.contentPreciosAdicionales);
        this.priceInputLayout = inflate.findViewById(R.id.inputPrecio);
        this.priceInput = inflate.findViewById(R.id.txtPrecio);
        this.pricesList = inflate.findViewById(R.id.listPrecios);
        this.pricesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new PriceListAdapter(currency, this.formatter);
        this.pricesList.setAdapter(this.adapter);
        // Price taps in the list go to a CatalogClickHandler built with 13 and this dialog.
        this.adapter.clickListener = new CatalogClickHandler(13, this);
        TextView textView = inflate.findViewById(R.id.labTitulo);
        MiscUtils.setConcatTextTwo(context.getString(R.string.seleccione), " ", context.getString(R.string.precio), textView);
        inflate.findViewById(R.id.btnDone).setOnClickListener(this);
        setView(inflate);
    }

    public final void showItem(TransaccionItem item, PrecioEditTransaccionModal.ListenerPrecioEditTransaccion listenerPrecioEditTransaccion) {
        this.listener = listenerPrecioEditTransaccion;
        // The views persist between calls, so a required-field error from an earlier showing is
        // cleared.
        this.priceInputLayout.setError(null);
        this.priceInput.setText(this.formatter.inputFormat.format(item.getPrecio()));
        // The reference price, when present, is the base for both sorting and the adapter; for
        // example precio 12 with precioRef 10 uses 10.
        double d = item.getPrecioRef() == null ? item.getPrecio() : item.getPrecioRef();
        if (item.getPrecioAdicionals() == null || item.getPrecioAdicionals().isEmpty()) {
            this.additionalPricesContainer.setVisibility(View.GONE);
        } else {
            this.additionalPricesContainer.setVisibility(View.VISIBLE);
            // Sorting a copy leaves the item's own list in its original order.
            List<PriceAdjustment> prices = new ArrayList<>(item.getPrecioAdicionals());
            Collections.sort(prices, new ValueComparator(d));
            // A zero-offset entry labelled with the precio string is inserted after sorting, so it
            // always heads the list.
            prices.add(0, new PriceAdjustment(getContext().getString(R.string.precio), 0.0d, false));
            PriceListAdapter priceAdapter = this.adapter;
            priceAdapter.setPrecioBase(Double.valueOf(d));
            priceAdapter.items = prices;
            priceAdapter.notifyDataSetChanged();
            // With more than two entries (the base plus at least two extras), the list jumps to
            // the last index and SwitchRunnable is posted 500 ms later.
            if (prices.size() > 2) {
                int size = prices.size();
                Handler handler = new Handler();
                this.pricesList.scrollToPosition(size - 1);
                handler.postDelayed(new SwitchRunnable(29, this), 500L);
            }
        }
        show();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            // When MiscUtils.isTextEmpty returns false, the field is marked as required and the
            // dialog stays open.
            if (!MiscUtils.isTextEmpty(this.priceInput)) {
                this.priceInputLayout.setError(getContext().getString(R.string.obligatorio));
                this.priceInput.requestFocus();
                return;
            }
            // Text that Double.parseDouble cannot read throws NumberFormatException here.
            // Otherwise the listener receives the rounded value before the dialog is dismissed.
            this.listener.resultPrecioEditTransaccion(this.formatter.round(Double.parseDouble(this.priceInput.getText().toString())));
            dismiss();
        }
    }
}
