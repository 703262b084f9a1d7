/*
 * Routes results from the product detail screen's number dialogs, text dialogs, scanners, popup
 * menu and price dialogs back to one ProductoDetail. A change is written to the database through
 * DbAccess.persistAll with a task object, or through a Producto update method, and the matching
 * field is redrawn from producto. A failed write shows a toast or an alert instead. The mode
 * passed at construction selects a branch in the callbacks that switch on it. The popup menu
 * itself creates listeners with modes 10, 11 and 12.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoDetail;
import com.seldatia.minegocioplus.modal.AlamaceTransferenciaModal.AlmacenDoneListaner;
import com.seldatia.minegocioplus.modal.EscannerExternoModal.CodigoExternoReconocido;
import com.seldatia.minegocioplus.modal.NumberIncrementModal.ListenerNumberIncrement;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal.ListenerDeletePrecioAdicional;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeAdicionalModal.ListenerDonePrecioAdicional;
import com.seldatia.minegocioplus.modal.SimpleTextoModal.OnTextDone;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.BarcodeGoManager.BarcodeResult;
import com.seldatia.minegocioplus.util.Mensaje;


public final class ProductoDetailListener implements ListenerNumberIncrement, OnMenuItemClickListener, OnTextDone, CodigoExternoReconocido, BarcodeResult, AlmacenDoneListaner, ListenerDonePrecioAdicional, ListenerDeletePrecioAdicional {
    /**
     * Only doneNumberIncrement, donePrecioAdicional and setOnTextDone read this. Values that match
     * no case fall to each switch's default branch.
     */
    public final int mode;
    public final ProductoDetail detail;

    @Override
    public final void codigoExternoReconocidoListener(String clave) {
        ProductoDetail productoDetail = this.detail;
        // A false result from updateClave leaves the field untouched and shows the
        // error_clave_nombre_unico alert. An empty key is shown as the sin_clave text.
        if (productoDetail.producto.updateClave(productoDetail.activity, clave)) {
            productoDetail.claveEdit.setText(StringUtils.isEmpty(productoDetail.producto.getClave()) ? productoDetail.getString(R.string.sin_clave) : productoDetail.producto.getClave());
        } else {
            Mensaje.alert(productoDetail.activity, R.string.error_clave_nombre_unico, null);
        }
    }

    @Override
    public final void deletePrecioAdicional() {
        ProductoDetail productoDetail = this.detail;
        Producto producto = productoDetail.producto;
        Activity activity = productoDetail.activity;
        double precio = productoDetail.producto.getPrecio();
        if (new DbAccess(activity).persistAll(new SaveProductoTask(producto, activity, precio, null))) {
            productoDetail.updatePrecioField();
        } else {
            Toast.makeText(productoDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void doneNumberIncrement(double d) {
        // Each numeric branch compares the new value and the stored value only after formatting
        // both with inputFormat. Input equal at that precision writes nothing; for example, if
        // inputFormat keeps two decimals, 3.001 and 3.0 both format as 3.00.
        switch (this.mode) {
            case 0:
                ProductoDetail productoDetail = this.detail;
                // Mode 0 handles the reserve, using ProductoValueTask with selector 1. On success
                // the field shows "#" plus the reserve read back from producto.
                if (!productoDetail.numberFormatter.inputFormat.format(d).equals(productoDetail.numberFormatter.inputFormat.format(productoDetail.producto.getReserva()))) {
                    if (new DbAccess(productoDetail.activity).persistAll(new ProductoValueTask(productoDetail.producto, d, 1))) {
                        productoDetail.reservaEdit.setText("#" + productoDetail.numberFormatter.decimalFormat.format(productoDetail.producto.getReserva()));
                    } else {
                        Toast.makeText(productoDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 7:
                // Mode 7 handles the quantity, using ProductoActivityValueTask with selector 0.
                if (!detail.numberFormatter.inputFormat.format(d).equals(detail.numberFormatter.inputFormat.format(detail.producto.getCantidad()))) {
                    if (new DbAccess(detail.activity).persistAll(new ProductoActivityValueTask(detail.producto, detail.activity, d, 0))) {
                        detail.cantidadEdit.setText("#" + detail.numberFormatter.decimalFormat.format(detail.producto.getCantidad()));
                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 8:
                if (!detail.numberFormatter.inputFormat.format(d).equals(detail.numberFormatter.inputFormat.format(detail.producto.getCostoPromedio()))) {
                    // A cost above the current price is refused with an alert before any write.
                    // For example, with price 10, input 12 is refused and input 10 is accepted.
                    if (d > detail.producto.getPrecio()) {
                        Mensaje.alert(detail.activity, R.string.precio_mayor_costo, null);
                    } else if (new DbAccess(detail.activity).persistAll(new ProductoActivityValueTask(detail.producto, detail.activity, d, 1))) {
                        MiscUtils.setConcatEditText(detail.currencySymbol, detail.numberFormatter.decimalFormat.format(detail.producto.getCostoPromedio()), detail.compraPromedioEdit);
                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 9:
                if (!detail.numberFormatter.inputFormat.format(d).equals(detail.numberFormatter.inputFormat.format(detail.producto.getCosto()))) {
                    if (d > detail.producto.getPrecio()) {
                        Mensaje.alert(detail.activity, R.string.precio_mayor_costo, null);
                    } else if (detail.producto.tryUpdateCosto(detail.activity, d)) {
                        MiscUtils.setConcatEditText(detail.currencySymbol, detail.numberFormatter.decimalFormat.format(detail.producto.getCosto()), detail.compraEdit);
                        MiscUtils.setConcatEditText(detail.currencySymbol, detail.numberFormatter.decimalFormat.format(detail.producto.getCostoPromedio()), detail.compraPromedioEdit);
                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            default:
                // Reached by mode 10, the menu's price editor. Unlike the other branches it has no
                // unchanged-value check and no cost check, and it saves with a null link.
                Producto producto = detail.producto;
                Activity activity = detail.activity;
                if (new DbAccess(activity).persistAll(new SaveProductoTask(producto, activity, d, null))) {
                    detail.updatePrecioField();
                } else {
                    Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public final void donePrecioAdicional(PriceAdjustment precioAdicional) {
        switch (this.mode) {
            case 11:
                ProductoDetail productoDetail = this.detail;
                // Mode 11 wraps the chosen value and its flat flag. The new price is then derived
                // from the current cost by applyTo.
                EmptyNamedValue named = new EmptyNamedValue(precioAdicional.value, precioAdicional.isFlat);
                Producto producto = productoDetail.producto;
                Activity activity = productoDetail.activity;
                double precio = named.applyTo(producto.getCosto());
                if (new DbAccess(activity).persistAll(new SaveProductoTask(producto, activity, precio, named))) {
                    productoDetail.updatePrecioField();
                    return;
                } else {
                    Toast.makeText(productoDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // A zero value is dropped without touching the list or the database.
                if (precioAdicional.value != 0.0d) {
                    // Hides the empty-list hint once an entry exists.
                    detail.hintAddPrecio.setVisibility(View.GONE);
                    detail.preciosAdapter.add(precioAdicional);
                    // The whole list, including the new entry, is serialised and saved as the
                    // product's JSON text with selector 0.
                    String json = PriceAdjustment.listToJson(detail.preciosAdapter.items);
                    if (!new DbAccess(detail.activity).persistAll(new ProductoTextTask(detail.producto, json, 0))) {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is reloaded from producto's JSON whether or not the save worked.
                    // The list shown therefore follows the product's data, not the local add.
                    detail.preciosAdapter.setPrecios(detail.producto.getPreciosAdicionalJson());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAlmacenDoneListaner(Double cantidad) {
        ProductoDetail productoDetail = this.detail;
        // A null amount means the warehouse transfer failed, so the quantity is left unchanged.
        if (cantidad == null) {
            Mensaje.alert(productoDetail.activity, R.string.error_transferencia_alamacen, null);
            return;
        }
        Producto producto = productoDetail.producto;
        // Adds the transferred amount to the quantity in memory only, with no database write here.
        // For example, 5 plus 3 gives 8, shown as "#8".
        producto.setCantidad(cantidad.doubleValue() + producto.getCantidad());
        productoDetail.cantidadEdit.setText("#" + productoDetail.numberFormatter.decimalFormat.format(productoDetail.producto.getCantidad()));
        Toast.makeText(productoDetail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBarcodeResult(String clave) {
        this.detail.applyClave(clave);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The editar item opens the reserve dialog, retitled to price, with a mode-10 listener.
        // The vincular item opens the link-to-cost dialog. Any other item returns false and stays
        // unhandled.
        int itemId = menuItem.getItemId();
        ProductoDetail productoDetail = this.detail;
        if (itemId == R.id.editar) {
            productoDetail.reservaDialog.setTitulo(productoDetail.getString(R.string.precio));
            productoDetail.reservaDialog.show(productoDetail.producto.getPrecio(), new ProductoDetailListener(productoDetail, 10));
            return true;
        }
        if (itemId != R.id.vincular) {
            return false;
        }
        PrecioPorcentajeView precioPorcentajeView = new PrecioPorcentajeView(productoDetail.activity);
        precioPorcentajeView.setTitulo(productoDetail.getString(R.string.vincular_costo));
        // The sign of the stored link selects its kind. A link of -5 presets (5, flat), 5 presets
        // (5, not flat), and null presets nothing. Mode 11 handles done and mode 12 handles
        // delete.
        precioPorcentajeView.show(productoDetail.producto.getCosto(), productoDetail.producto.getVinculo() == null ? null : new EmptyNamedValue(Math.abs(productoDetail.producto.getVinculo().doubleValue()), productoDetail.producto.getVinculo().doubleValue() < 0.0d), new ProductoDetailListener(productoDetail, 11), new ProductoDetailListener(productoDetail, 12));
        return true;
    }

    @Override
    public final void setOnTextDone(String text) {
        switch (this.mode) {
            case 2:
                ProductoDetail productoDetail = this.detail;
                Producto producto = productoDetail.producto;
                Activity activity = productoDetail.activity;
                // Mode 2 saves the info text with ProductoTextTask selector 1. Empty info is shown
                // as the sin_informacion text.
                if (new DbAccess(activity).persistAll(new ProductoTextTask(producto, text, 1))) {
                    productoDetail.infoEdit.setText(StringUtils.isEmpty(productoDetail.producto.getInfo()) ? productoDetail.getString(R.string.sin_informacion) : productoDetail.producto.getInfo());
                } else {
                    Toast.makeText(productoDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                // Mode 3 upper-cases and trims the key, so " ab1 " becomes "AB1". An unchanged key
                // is skipped, and an empty key is stored as null to clear it.
                String clave = text.toUpperCase().trim();
                if (detail.producto.getClave() == null || !detail.producto.getClave().equals(clave)) {
                    if (StringUtils.isEmpty(clave)) {
                        clave = null;
                    }
                    if (detail.producto.updateClave(detail.activity, clave)) {
                        detail.claveEdit.setText(StringUtils.isEmpty(detail.producto.getClave()) ? detail.getString(R.string.sin_clave) : detail.producto.getClave());
                        return;
                    } else {
                        Mensaje.alert(detail.activity, R.string.error_clave_nombre_unico, null);
                        return;
                    }
                }
                return;
            default:
                // The default branch handles the name. An empty or unchanged name is ignored, so a
                // name cannot be cleared. getNombre must not return null here.
                String nombre = text.toUpperCase().trim();
                if (StringUtils.isEmpty(nombre) || detail.producto.getNombre().equals(nombre)) {
                    return;
                }
                if (detail.producto.updateNombre(detail.activity, nombre)) {
                    detail.nombreEdit.setText(detail.producto.getNombre());
                } else {
                    Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    public ProductoDetailListener(ProductoDetail productoDetail, int mode) {
        this.mode = mode;
        this.detail = productoDetail;
    }
}
