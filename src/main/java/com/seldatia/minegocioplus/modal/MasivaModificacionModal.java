/*
 * Runs a three-step bulk edit of price and cost. show(listener) opens the product selection;
 * doneSelectProducto keeps the ticked products in the productos field and opens the adjustment
 * dialog. masivaConfiguracionDone loads the adapter with that setting and the same products, then
 * shows this dialog as a preview of new and old values. Done applies the change through
 * Producto.modificacionMasiva and passes its boolean result to the listener. Each step relies on
 * the state left by the one before, so the order is fixed.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.NumeroFormato;

import java.util.ArrayList;
import java.util.List;
import unnamed.ItemRecord;

public class MasivaModificacionModal
        extends AlertDialog
        implements View.OnClickListener,
        ProductoByCategoriaSelectModal.OnSelectProductos,
        MasivaConfiguracionModal.MasivaConfiguracionListener {

    private ProductoByCategoriaSelectModal productoByCategoriaSelectModal;
    private MasivaConfiguracionModal configuracionModal;
    /**
     * Holds the setting that onClick later applies, so the applied change matches the previewed
     * one.
     */
    private Adapatdor adapatdor;
    private List<Producto> productos;
    private NumeroFormato numeroFormato;
    private String simbolo;
    private int prototipo;
    private ModificacionMasivaListener listener;

    public MasivaModificacionModal(Context context, int prototipo) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_result_masivo, null, false);
        this.adapatdor = new Adapatdor();
        this.prototipo = prototipo;
        ((ListView) view.findViewById(R.id.list))
                .setAdapter(this.adapatdor);
        view.findViewById(R.id.btnDone)
                .setOnClickListener(this);
        this.numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        this.simbolo = AppConfig.getMoneda(context);
        // Both child dialogs are built once here and reused each time the flow runs.
        this.productoByCategoriaSelectModal = new ProductoByCategoriaSelectModal(context, prototipo);
        this.configuracionModal = new MasivaConfiguracionModal(context);

        // For raw materials only the cost can be changed, so the price option is hidden and cost
        // is checked.
        if (prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
            this.configuracionModal.hideCheckPrecio();
        }

        setView(view);
    }

    public void show(ModificacionMasivaListener listener) {
        this.listener = listener;
        // This dialog itself stays hidden until an adjustment has been chosen.
        this.productoByCategoriaSelectModal.show(this);
    }

    @Override
    public void doneSelectProducto(List<CategoriaProducto> categoriaProductoList) {
        // A null or empty selection ends the flow quietly; if categories come back but none is
        // ticked, productos is empty and the adjustment dialog still opens.
        if (categoriaProductoList == null || categoriaProductoList.size() == 0) {
            return;
        }
        this.productos = new ArrayList<>();
        for (CategoriaProducto categoriaProducto: categoriaProductoList) {
            for (Producto producto: categoriaProducto.getProductos()) {
                if (producto.getTag() != null && (boolean) producto.getTag()) {
                    this.productos.add(producto);
                }
            }
        }
        this.configuracionModal.show(this);
    }

    @Override
    public void masivaConfiguracionDone(MasivaConfiguracionModal.ConfiguracionMasiva response) {
        this.adapatdor.update(response, this.productos);
        // The height is changed after show() so it starts from the window's live attributes.
        super.show();

        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        // A tipo_device value of 1 gets 80% of the screen height and others get 60%; on a 2000 px
        // screen that is 1600 or 1200 px.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        } else {
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
        }
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            this.listener.modificacionMasivaDone(
                    Producto.modificacionMasiva(getContext(), this.adapatdor.configuracionMasiva, this.productos)
            );
            super.dismiss();
        }
    }

    /**
     * Lists each chosen product with its price and cost, and shows the adjusted value next to the
     * current one for each field that is being changed.
     */
    private class Adapatdor
            extends BaseAdapter {

        private MasivaConfiguracionModal.ConfiguracionMasiva configuracionMasiva;
        private List<Producto> productos;

        private void update(MasivaConfiguracionModal.ConfiguracionMasiva configuracionMasiva, List<Producto> productos) {
            this.configuracionMasiva = configuracionMasiva;
            this.productos = productos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before the first update there is no list, so the preview is empty rather than
            // failing.
            return this.productos == null ? 0 : this.productos.size();
        }

        @Override
        public Object getItem(int position) {
            return this.productos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every row field below is set again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_masiva_result_producto, null, false);
            }
            Producto producto = this.productos.get(position);
            TextView labNombre = (TextView) convertView.findViewById(R.id.labNombre);
            labNombre.setText(producto.getNombre());
            // The icon follows the prototype given to the outer dialog, not anything on the
            // product.
            labNombre.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO
                            ? R.drawable.baseline_extension_black_18
                            : R.drawable.ic_producto_18dp,
                    0,
                    0,
                    0
            );

            TextView labPrecio = (TextView) convertView.findViewById(R.id.labPrecio);
            TextView labCosto = (TextView) convertView.findViewById(R.id.labCosto);

            // With price selected, price 100 and +10% show the symbol, the formatted 110, then the
            // formatted 100 in parentheses without a symbol.
            if (this.configuracionMasiva.precio) {
                labPrecio.setText(
                        String.format(
                                "%s%s (%s)",
                                simbolo,
                                numeroFormato.formatoShow(
                                        this.configuracionMasiva.getNewValor(
                                                producto.getPrecio()
                                        )
                                ),
                                numeroFormato.formatoShow(
                                        producto.getPrecio()
                                )
                        )
                );
            } else {
                labPrecio.setText(
                        String.format(
                                "%s%s",
                                simbolo,
                                numeroFormato.formatoShow(
                                        producto.getPrecio()
                                )
                        )
                );
            }
            // Cost follows the same pattern, so a field that is not being changed shows only its
            // current value.
            if (this.configuracionMasiva.costo) {
                labCosto.setText(
                        String.format(
                                "%s%s (%s)",
                                simbolo,
                                numeroFormato.formatoShow(
                                        this.configuracionMasiva.getNewValor(
                                                producto.getCosto()
                                        )
                                ),
                                numeroFormato.formatoShow(
                                        producto.getCosto()
                                )
                        )
                );
            } else {
                labCosto.setText(
                        String.format(
                                "%s%s",
                                simbolo,
                                numeroFormato.formatoShow(
                                        producto.getCosto()
                                )
                        )
                );
            }

            return convertView;
        }
    }

    public interface ModificacionMasivaListener {
        void modificacionMasivaDone(boolean huboModificaciones);
    }

}
