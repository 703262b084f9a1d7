/*
 * Adds a Manufactura as a sale line on one of two sale screens, chosen by mode. Mode 0 means
 * VentaAdd, and any other value means VentaMultipleAdd; the fragment is cast to match in every
 * phase. In the background the manufactura's component items are loaded, except in VENDEDOR_MODO.
 * Afterwards the dialog is dismissed and a TransaccionItem is built from the record and the given
 * sale amount, then added to that screen's adapter. A source that is not a Manufactura only gets
 * the dialog shown and dismissed.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;

public final class ManufacturaSaveTask extends AsyncTask {

    public ManufacturaSaveTask(Fragment fragment, ItemRecord reg, double saleAmount, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.source = reg;
        this.saleAmount = saleAmount;
    }

    public final Fragment fragment;
    public final ItemRecord source;
    public final double saleAmount;
    public final int mode;

    @Override
    public final void onPreExecute() {
        switch(mode) {
            case 0:
                ((VentaAdd) fragment).progressDialog.show();
                break;
            default:
                ((VentaMultipleAdd) fragment).loadingDialog.show();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                VentaAdd ventaAdd = (VentaAdd) fragment;
                // prepareFor is skipped when tipoUsuario is VENDEDOR_MODO. Sources that are not Manufactura
                // are never prepared.
                if(ventaAdd.tipoUsuario != AppConfig.VENDEDOR_MODO && source instanceof Manufactura)
                    ((Manufactura)source).cargarItems(ventaAdd.activity);
                break;
            default:
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) fragment;
                // Same rule as mode 0, but checked against tipoVenta instead of tipoUsuario.
                if(ventaMultipleAdd.tipoVenta != AppConfig.VENDEDOR_MODO && source instanceof Manufactura)
                    ((Manufactura)source).cargarItems(ventaMultipleAdd.activity);
                break;
        }
        // Nothing is returned. The loaded items stay on the source record, which onPostExecute
        // reads.
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {

        switch(mode) {
            case 0:
                VentaAdd ventaAdd = (VentaAdd) fragment;
                ventaAdd.progressDialog.dismiss();
                if (source instanceof Manufactura) {
                    Manufactura manufactura = (Manufactura) source;
                    // The arguments -1L, 0.0 and 30 are fixed. saleAmount comes from the
                    // constructor, and a null categoria gives a null category name.
                    TransaccionItem ti = new TransaccionItem(-1L, manufactura.getId(), manufactura.getClave(),
                            manufactura.getCategoria() == null ? null : manufactura.getCategoria().getNombre(),
                            manufactura.getNombre(), manufactura.getCosto(), manufactura.getCostoPromedio(),
                            manufactura.getPrecio(), saleAmount, 0.0, manufactura.getPorcentaje(),
                            30);
                    // Without a cantidad, the inventory quantity falls back to cantidadMaxima and
                    // produccion stays unset. With one, that quantity is used and the line is
                    // marked as production.
                    if (manufactura.getCantidad() == null) {
                        ti.setCantidadInventario(manufactura.getCantidadMaxima());
                    } else {
                        ti.setCantidadInventario(manufactura.getCantidad());
                        ti.setProduccion(true);
                    }
                    // A null item list shows a save error and no line is added. Otherwise a new
                    // ArrayList copy is attached, so later additions to or removals from the
                    // manufactura's list do not change the line.
                    if (manufactura.getItems() == null) {
                        Mensaje.alert(ventaAdd.activity,R.string.error_guardar,null);
                    } else {
                        ti.setItems(new ArrayList<>(manufactura.getItems()));
                        ventaAdd.itemsAdapter.addItem(ti);
                    }
                }
                break;
            default:
                // Mirrors mode 0. Only the dialog field, the alert's activity and the adapter
                // (ventaAdapter) differ.
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) fragment;
                ventaMultipleAdd.loadingDialog.dismiss();
                if (source instanceof Manufactura) {
                    Manufactura manufactura = (Manufactura) source;
                    TransaccionItem ti = new TransaccionItem(-1L, manufactura.getId(), manufactura.getClave(),
                            manufactura.getCategoria() == null ? null : manufactura.getCategoria().getNombre(),
                            manufactura.getNombre(), manufactura.getCosto(), manufactura.getCostoPromedio(),
                            manufactura.getPrecio(), saleAmount, 0.0, manufactura.getPorcentaje(),
                            30);
                    if (manufactura.getCantidad() == null) {
                        ti.setCantidadInventario(manufactura.getCantidadMaxima());
                    } else {
                        ti.setCantidadInventario(manufactura.getCantidad());
                        ti.setProduccion(true);
                    }
                    if (manufactura.getItems() == null) {
                        Mensaje.alert(ventaMultipleAdd.activity, R.string.error_guardar, null);
                    } else {
                        ti.setItems(new ArrayList<>(manufactura.getItems()));
                        ventaMultipleAdd.ventaAdapter.addItem(ti);
                    }
                }
                break;
        }
    }
}
