/*
 * Shows a dialog for changing the unit price of a transaction item, either by typing a new amount
 * or by tapping one of the item's additional prices in a horizontal list. The caller builds the
 * dialog once and then calls show with the item and a listener. show must run before any click,
 * because the Done button and the list click handler both call the listener it stores. A typed
 * amount reaches the caller through the double overload of the listener and a tapped list entry
 * through the PriceAdjustment overload; either way the dialog then closes itself.
 */
package com.seldatia.minegocioplus.modal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.PreciosAdicionalesAdapter;
import unnamed.PriceAdjustment;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrecioEditTransaccionModal extends AlertDialog implements View.OnClickListener {

    private TextInputEditText txtPrecio;
    private ListenerPrecioEditTransaccion listener;
    private NumeroFormato numeroFormato;
    private String moneda;
    private ViewGroup contentPreciosAdicionales;
    private RecyclerView listPrecios;
    private TextInputLayout inputPrecio;
    private PreciosAdicionalesAdapter adapterPrecios;

    public PrecioEditTransaccionModal(@NonNull Context context) {
        super(context);
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(context).inflate(R.layout.view_precio_edit_transaccion, null, false);
        this.moneda = AppConfig.getMoneda(context);
        this.numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        contentPreciosAdicionales = dialogView.findViewById(R.id.contentPreciosAdicionales);
        inputPrecio = dialogView.findViewById(R.id.inputPrecio);
        txtPrecio = dialogView.findViewById(R.id.txtPrecio);
        listPrecios = dialogView.findViewById(R.id.listPrecios);

        listPrecios.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapterPrecios = new PreciosAdicionalesAdapter(moneda, numeroFormato);
        listPrecios.setAdapter(adapterPrecios);
        // Each list cell carries its adapter position as its view tag. The entry at that position
        // goes to the PriceAdjustment overload of the listener, and the dialog closes without
        // reading the text field.
        adapterPrecios.setOnClickListener(v -> {
            int position = (int) v.getTag();
            listener.resultPrecioEditTransaccion(adapterPrecios.getItem(position));
            super.dismiss();
        });

        TextView labTitulo = dialogView.findViewById(R.id.labTitulo);
        labTitulo.setText(String.format("%s %s", context.getString(R.string.seleccione), context.getString(R.string.precio)));

        dialogView.findViewById(R.id.btnDone).setOnClickListener(this);

        setView(dialogView);
    }

    /**
     * Jumps the list to its last item at once, then after half a second scrolls smoothly back to
     * the first, so the row of prices visibly slides past. Callers pass the list size, so
     * targetPosition - 1 is the last index: with five entries it jumps to index 4.
     */
    private void scrollAnimacion(int targetPosition) {
        final Handler handler = new Handler();
        listPrecios.scrollToPosition(targetPosition - 1);
        handler.postDelayed(() -> smoothScrollToPosition(0), 500);
    }

    /**
     * Builds a slowed scroller. Speed is 100 ms per inch of travel, which at 400 dpi is 0.25 ms
     * per pixel, and every computed duration is then doubled, so a 400-pixel scroll takes about
     * 200 ms instead of 100.
     */
    private void smoothScrollToPosition(int targetPosition) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dx) {
                return super.calculateTimeForScrolling(dx) * 2;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100f / (float) displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(targetPosition);
        listPrecios.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    public void onClick(View v) {
        // An empty or unparsable amount keeps the dialog open, marks the field as required and
        // returns focus to it. The error stays until the next show clears it.
        if (v.getId() == R.id.btnDone && !ValidarInput.isNumberParse(txtPrecio.getText().toString())) {
            inputPrecio.setError(getContext().getString(R.string.obligatorio));
            txtPrecio.requestFocus();
        } else if (v.getId() == R.id.btnDone) {
            // The typed value is rounded through the configured number format before it is
            // reported.
            listener.resultPrecioEditTransaccion(numeroFormato.getDoubleFormat(Double.parseDouble(txtPrecio.getText().toString())));
            super.dismiss();
        }
    }

    public void show(TransaccionItem item, ListenerPrecioEditTransaccion listener) {
        this.listener = listener;
        this.inputPrecio.setError(null);

        txtPrecio.setText(numeroFormato.formato(item.getPrecio()));

        // The additional prices are sorted and shown relative to this reference price, which falls
        // back to the current price when the item has no reference of its own.
        double precioReferencia = item.getPrecioRef() == null ? item.getPrecio() : item.getPrecioRef();

        if (item.getPrecioAdicionals() != null && !item.getPrecioAdicionals().isEmpty()) {
            contentPreciosAdicionales.setVisibility(View.VISIBLE);
            List<PriceAdjustment> preciosbd = new ArrayList<>(item.getPrecioAdicionals());
            // Sorts a copy, so the item's own list keeps its order. Entries are ordered by the
            // price each gives when applied to the reference, lowest first.
            Collections.sort(preciosbd, (a, b) -> Double.compare(a.applyTo(precioReferencia), b.applyTo(precioReferencia)));
            // A zero-valued entry labelled with the generic price caption is placed ahead of the
            // sorted list, so the row always starts with it.
            preciosbd.add(0, new PriceAdjustment(getContext().getString(R.string.precio), 0, false));

            adapterPrecios.setPrecioReferencia(precioReferencia);
            adapterPrecios.update(preciosbd);
            // Because of the added first entry, a size above two means at least two real
            // additional prices; only then is the scroll animation played.
            if (preciosbd.size() > 2) {
                scrollAnimacion(preciosbd.size());
            }
        } else {
            contentPreciosAdicionales.setVisibility(View.GONE);
        }

        super.show();
    }

    /**
     * The two overloads let the caller tell a typed price apart from a chosen additional price.
     */
    public interface ListenerPrecioEditTransaccion {
        void resultPrecioEditTransaccion(double precio);

        void resultPrecioEditTransaccion(PriceAdjustment precio);
    }
}
