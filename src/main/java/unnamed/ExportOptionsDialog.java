/*
 * Receives the products picked in settings through doneSelectProducto, keeps them and shows
 * itself. Each checkbox writes its state to preferences as soon as it is toggled. The done button
 * then closes the dialog and forwards the kept items to listener. The checkbox fields, listener
 * and the view (through bindContentView) must be set before the dialog is used, because
 * onCheckedChanged and onClick read them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaSelectModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;

import java.util.List;

/**
 * What the inventory exported for the sellers carries. The screen builds the view; each option is
 * saved in "config_extra" when it changes. The products are picked first in settings; done hands
 * them to the listener, which writes the export.
 */
public final class ExportOptionsDialog extends AlertDialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        ProductoByCategoriaSelectModal.OnSelectProductos {
    public ProductoSelectDialog settings;
    public ProductoByCategoriaSelectModal.OnSelectProductos listener;
    public List<CategoriaProducto> items;
    public CheckBox checkClave, checkUnidad, checkInfo, checkPrecioAdicional, checkEtiquetas, checkFormaPago,
            checkImpuesto, checkRecibo, checkImages, checkPermitirDescuentos, checkModificarPrecios;

    public ExportOptionsDialog(Context context, int theme) {
        super(context, theme);
    }

    public void bindContentView(View view) {
        setView(view);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Each checkbox is matched by identity against the fields to pick its preference key; the
        // final branch covers checkModificarPrecios and any other button this listener is attached
        // to.
        String key;
        if (button == checkClave) key = "clave_export_vendedor";
        else if (button == checkUnidad) key = "unidad_export_vendedor";
        else if (button == checkInfo) key = "info_export_vendedor";
        else if (button == checkPrecioAdicional) key = "precios_export_vendedor";
        else if (button == checkEtiquetas) key = "etiquetas_export_vendedor";
        else if (button == checkFormaPago) key = "forma_pago_export_vendedor";
        else if (button == checkImpuesto) key = "impuesto_export_vendedor";
        else if (button == checkRecibo) key = "nombre_logo_export_vendedor";
        else if (button == checkPermitirDescuentos) key = "permitir_descuento_export_vendedor";
        else key = "modificar_precio_vendedor";
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, so the export sees the new value without waiting.
        getContext().getSharedPreferences("config_extra", Context.MODE_PRIVATE).edit().putBoolean(key, checked).apply();
    }

    /**
     * The products picked in settings; the options are shown next.
     */
    @Override
    public void doneSelectProducto(List<CategoriaProducto> items) {
        // Kept until done is pressed; a second call before that replaces them.
        this.items = items;
        show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            // Closed before forwarding, so the listener's export work runs with the dialog already
            // gone; a tap on any other view wired to this listener does nothing.
            dismiss();
            listener.doneSelectProducto(items);
        }
    }
}
