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
import com.seldatia.minegocioplus.view.TextEditView;


/**
 * One instance serves one dialog or menu, and mode picks which product field a callback edits.
 * Modes used here: 0 reserve, 7 quantity, 8 average cost, 9 cost, 10 price, 11 cost link done, 12
 * cost link delete; any other mode falls to the default branches.
 */
public final class ProductoDetailListener implements ListenerNumberIncrement, OnMenuItemClickListener, OnTextDone, CodigoExternoReconocido, BarcodeResult, AlmacenDoneListaner, ListenerDonePrecioAdicional, ListenerDeletePrecioAdicional {
    public final int mode;
    public final ProductoDetail detail;

    @Override
    public final void codigoExternoReconocidoListener(String str) {
        ProductoDetail productoDetail = this.detail;
        // A true result refreshes the key field from the product (placeholder when empty); false
        // shows the unique-key error.
        if (productoDetail.producto.updateClave(productoDetail.activity, str)) {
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
        // Saves the current price again with a null adjustment, so the price stays the same and
        // only the adjustment argument changes.
        double f = productoDetail.producto.getPrecio();
        if (new DbAccess(activity).persistAll(new SaveProductoTask(producto, activity, f, null))) {
            productoDetail.updatePrecioField();
        } else {
            Toast.makeText(productoDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void doneNumberIncrement(double d) {
        // Each branch first compares both values through valueFormat, so values that format to the
        // same text count as unchanged and nothing is saved.
        switch (this.mode) {
            case 0:
                ProductoDetail productoDetail = this.detail;
                if (!productoDetail.numberFormatter.inputFormat.format(d).equals(productoDetail.numberFormatter.inputFormat.format(productoDetail.producto.getReserva()))) {
                    if (new DbAccess(productoDetail.activity).persistAll(new ProductoValueTask(productoDetail.producto, d, 1))) {
                        TextEditView textEditView = productoDetail.reservaEdit;
                        // The field is refilled from the product, not from d, so it shows what the
                        // task stored.
                        textEditView.setText("#" + productoDetail.numberFormatter.decimalFormat.format(productoDetail.producto.getReserva()));
                    } else {
                        Toast.makeText(productoDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 7:
                ProductoDetail productoDetail2 = this.detail;
                if (!productoDetail2.numberFormatter.inputFormat.format(d).equals(productoDetail2.numberFormatter.inputFormat.format(productoDetail2.producto.getCantidad()))) {
                    if (new DbAccess(productoDetail2.activity).persistAll(new ProductoActivityValueTask(productoDetail2.producto, productoDetail2.activity, d, 0))) {
                        TextEditView textEditView2 = productoDetail2.cantidadEdit;
                        textEditView2.setText("#" + productoDetail2.numberFormatter.decimalFormat.format(productoDetail2.producto.getCantidad()));
                    } else {
                        Toast.makeText(productoDetail2.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 8:
                ProductoDetail productoDetail3 = this.detail;
                if (!productoDetail3.numberFormatter.inputFormat.format(d).equals(productoDetail3.numberFormatter.inputFormat.format(productoDetail3.producto.getCostoPromedio()))) {
                    // A cost above the price is rejected; a cost equal to the price is allowed.
                    if (d > productoDetail3.producto.getPrecio()) {
                        Mensaje.alert(productoDetail3.activity, R.string.precio_mayor_costo, null);
                    } else if (new DbAccess(productoDetail3.activity).persistAll(new ProductoActivityValueTask(productoDetail3.producto, productoDetail3.activity, d, 1))) {
                        TextEditView textEditView3 = productoDetail3.compraPromedioEdit;
                        String str = productoDetail3.currencySymbol;
                        MiscUtils.setConcatEditText(str, productoDetail3.numberFormatter.decimalFormat.format(productoDetail3.producto.getCostoPromedio()), textEditView3);
                    } else {
                        Toast.makeText(productoDetail3.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 9:
                ProductoDetail productoDetail4 = this.detail;
                if (!productoDetail4.numberFormatter.inputFormat.format(d).equals(productoDetail4.numberFormatter.inputFormat.format(productoDetail4.producto.getCosto()))) {
                    if (d > productoDetail4.producto.getPrecio()) {
                        Mensaje.alert(productoDetail4.activity, R.string.precio_mayor_costo, null);
                    } else if (productoDetail4.producto.tryUpdateCosto(productoDetail4.activity, d)) {
                        TextEditView textEditView4 = productoDetail4.compraEdit;
                        String str2 = productoDetail4.currencySymbol;
                        MiscUtils.setConcatEditText(str2, productoDetail4.numberFormatter.decimalFormat.format(productoDetail4.producto.getCosto()), textEditView4);
                        TextEditView textEditView5 = productoDetail4.compraPromedioEdit;
                        String str3 = productoDetail4.currencySymbol;
                        MiscUtils.setConcatEditText(str3, productoDetail4.numberFormatter.decimalFormat.format(productoDetail4.producto.getCostoPromedio()), textEditView5);
                    } else {
                        Toast.makeText(productoDetail4.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            default:
                // Mode 10, opened from the edit menu item, lands here and saves d as the new price
                // with no adjustment.
                ProductoDetail productoDetail5 = this.detail;
                Producto producto = productoDetail5.producto;
                Activity activity = productoDetail5.activity;
                if (new DbAccess(activity).persistAll(new SaveProductoTask(producto, activity, d, null))) {
                    productoDetail5.updatePrecioField();
                } else {
                    Toast.makeText(productoDetail5.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public final void donePrecioAdicional(PriceAdjustment precioAdicional) {
        switch (this.mode) {
            case 11:
                ProductoDetail productoDetail = this.detail;
                // The adjustment is rebuilt from value and fixedAmount, and the new price is
                // derived from the current cost.
                EmptyNamedValue named = new EmptyNamedValue(precioAdicional.value, precioAdicional.isFlat);
                Producto producto = productoDetail.producto;
                Activity activity = productoDetail.activity;
                double applyTo = named.applyTo(producto.getCosto());
                if (new DbAccess(activity).persistAll(new SaveProductoTask(producto, activity, applyTo, named))) {
                    productoDetail.updatePrecioField();
                    return;
                } else {
                    Toast.makeText(productoDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // A zero-value extra price is dropped without saving.
                if (precioAdicional.value != 0.0d) {
                    ProductoDetail productoDetail2 = this.detail;
                    // Hides the empty-list hint once an entry exists.
                    productoDetail2.hintAddPrecio.setVisibility(View.GONE);
                    productoDetail2.preciosAdapter.add(precioAdicional);
                    Producto producto2 = productoDetail2.producto;
                    Activity activity2 = productoDetail2.activity;
                    // The whole list, including the new entry, is stored as one JSON text.
                    String json = PriceAdjustment.listToJson(productoDetail2.preciosAdapter.items);
                    if (!new DbAccess(activity2).persistAll(new ProductoTextTask(producto2, json, 0))) {
                        Toast.makeText(productoDetail2.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                    // The adapter is reloaded from the product's JSON, so its contents follow what
                    // the product holds after the save.
                    productoDetail2.preciosAdapter.setPrecios(productoDetail2.producto.getPreciosAdicionalJson());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAlmacenDoneListaner(Double d) {
        ProductoDetail productoDetail = this.detail;
        // Null means the transfer failed.
        if (d == null) {
            Mensaje.alert(productoDetail.activity, R.string.error_transferencia_alamacen, null);
            return;
        }
        Producto producto = productoDetail.producto;
        // Adds the transferred amount to the in-memory quantity only; nothing is persisted in this
        // method.
        producto.setCantidad(d.doubleValue() + producto.getCantidad());
        productoDetail.cantidadEdit.setText("#" + productoDetail.numberFormatter.decimalFormat.format(productoDetail.producto.getCantidad()));
        Toast.makeText(productoDetail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBarcodeResult(String str) {
        this.detail.applyClave(str);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ProductoDetail productoDetail = this.detail;
        if (itemId == R.id.editar) {
            productoDetail.reservaDialog.setTitulo(productoDetail.getString(R.string.precio));
            // Mode 10 sends the entered value to the default branch of doneNumberIncrement, which
            // saves it as the price.
            productoDetail.reservaDialog.show(productoDetail.producto.getPrecio(), new ProductoDetailListener(productoDetail, 10));
            return true;
        }
        // Items other than edit and link return false so they are not consumed here.
        if (itemId != R.id.vincular) {
            return false;
        }
        PrecioPorcentajeView precioPorcentajeView = new PrecioPorcentajeView(productoDetail.activity);
        String string = productoDetail.getString(R.string.vincular_costo);
        precioPorcentajeView.setTitulo(string);
        // The sign of the link carries the fixed flag: -5.0 becomes value 5.0 with the flag true,
        // 5.0 becomes 5.0 with it false. Mode 11 handles done and mode 12 handles delete.
        precioPorcentajeView.show(productoDetail.producto.getCosto(), productoDetail.producto.getVinculo() == null ? null : new EmptyNamedValue(Math.abs(productoDetail.producto.getVinculo().doubleValue()), productoDetail.producto.getVinculo().doubleValue() < 0.0d), new ProductoDetailListener(productoDetail, 11), new ProductoDetailListener(productoDetail, 12));
        return true;
    }

    @Override
    public final void setOnTextDone(String str) {
        switch (this.mode) {
            case 2:
                ProductoDetail productoDetail = this.detail;
                Producto producto = productoDetail.producto;
                Activity activity = productoDetail.activity;
                if (new DbAccess(activity).persistAll(new ProductoTextTask(producto, str, 1))) {
                    // An empty info text shows the "no information" placeholder.
                    productoDetail.infoEdit.setText(StringUtils.isEmpty(productoDetail.producto.getInfo()) ? productoDetail.getString(R.string.sin_informacion) : productoDetail.producto.getInfo());
                } else {
                    Toast.makeText(productoDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                ProductoDetail productoDetail2 = this.detail;
                // Keys are compared and stored uppercased and trimmed.
                String upperTrim = str.toUpperCase().trim();
                if (productoDetail2.producto.getClave() == null || !productoDetail2.producto.getClave().equals(upperTrim)) {
                    // An empty key is passed as null.
                    if (StringUtils.isEmpty(upperTrim)) {
                        upperTrim = null;
                    }
                    // A true result refreshes the key field; false shows the unique-key error.
                    if (productoDetail2.producto.updateClave(productoDetail2.activity, upperTrim)) {
                        productoDetail2.claveEdit.setText(StringUtils.isEmpty(productoDetail2.producto.getClave()) ? productoDetail2.getString(R.string.sin_clave) : productoDetail2.producto.getClave());
                        return;
                    } else {
                        Mensaje.alert(productoDetail2.activity, R.string.error_clave_nombre_unico, null);
                        return;
                    }
                }
                return;
            default:
                ProductoDetail productoDetail3 = this.detail;
                // Names are uppercased and trimmed; an empty or unchanged name is ignored.
                String trim = str.toUpperCase().trim();
                if (StringUtils.isEmpty(trim) || productoDetail3.producto.getNombre().equals(trim)) {
                    return;
                }
                // A true result refreshes the name field; false shows the save error.
                if (productoDetail3.producto.updateNombre(productoDetail3.activity, trim)) {
                    productoDetail3.nombreEdit.setText(productoDetail3.producto.getNombre());
                } else {
                    Toast.makeText(productoDetail3.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    public ProductoDetailListener(ProductoDetail productoDetail, int i) {
        this.mode = i;
        this.detail = productoDetail;
    }
}
