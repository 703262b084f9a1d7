/*
 * Drives a two-step dialog for deleting a production record from a manufacturing detail screen.
 * Mode 0 checks that stock covers the produced amount and, if it does, opens a choice dialog whose
 * listener is a new instance in mode 1. Mode 1 reads which choice was picked and runs the deletion
 * inside one DbAccess persistAll call, then refreshes the production data and list.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.TransaccionProduccion;
import com.seldatia.minegocioplus.util.Mensaje;

public final class ProduccionRemoveClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ManufacturaDetail detail;
    public final TransaccionProduccion stockItem;

    public ProduccionRemoveClickListener(ManufacturaDetail detail, TransaccionProduccion stockItem, int mode) {
        this.mode = mode;
        this.detail = detail;
        this.stockItem = stockItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                double existencia = detail.manufactura.getCantidad();
                double producido = this.stockItem.cantidad;
                // Example: a stock of 5 with 8 produced shows the no-stock alert; equal amounts go
                // on to the choice dialog.
                if (existencia < producido) {
                    Mensaje.alert(detail.actividad, R.string.sin_existencia_sub, null);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(detail.actividad);
                    String msg = PriceCalculator.concat3(detail.getString(R.string.eliminar), " ", detail.getString(R.string.produccion));
                    builder.setTitle(msg);
                    String[] itemsString = {
                            detail.getString(R.string.devolucion_inevntario),
                            detail.getString(R.string.perdida_inevntario)
                    };
                    // The order of itemsString fixes the meaning of which in mode 1: index 0 is
                    // the first option, any other index the second.
                    builder.setItems(itemsString, new ProduccionRemoveClickListener(detail, stockItem, 1));
                    AlertDialog msgPack = builder.create();
                    msgPack.show();
                }
                break;
            default:
                Manufactura manufactura = detail.manufactura;
                Context context = detail.actividad;
                boolean devolver = true;
                // Only the first list item (which == 0) returns the amount to inventory; every
                // other index deletes it as a loss.
                if (which != 0)
                    devolver = false;
                // Throws NullPointerException here if manufactura is null, before any database
                // work starts.
                manufactura.getClass();
                ContentValues cv;
                cv = new ContentValues();
                CallbackHub iCallback = CallbackHub.getInstance();
                final TransaccionProduccion produccion = stockItem;
                // Final copies so the lambda can capture them.
                final boolean devolverInventario = devolver;
                // persistAll runs the deletion with the parameter it supplies and reports success
                // as a boolean.
                if (new DbAccess(context).persistAll(parameter ->
                        manufactura.eliminarProduccion(produccion, devolverInventario, iCallback, cv, context, parameter)
                )) {
                    detail.actualizarProduccion();
                    // The adapter gets the list as re-read from the activity, so it shows the
                    // state after the deletion.
                    detail.produccionAdapter.update(detail.manufactura.getProducciones(detail.actividad));
                } else
                    Mensaje.alert(detail.actividad, R.string.error_accion, null);
                break;
        }
    }
}
