/*
 * Applies the values returned by number, text, external-scanner and barcode dialogs to the product
 * shown on a raw-material detail screen. The action code fixed at construction picks which field a
 * dialog edits. Each handler saves through the product or a DbAccess task, then refreshes the
 * matching view from the product. A failed save shows a toast or an alert.
 */
package unnamed;

import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaDetail;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.util.BarcodeGoManager;
import com.seldatia.minegocioplus.util.Mensaje;


public final class MateriaPrimaDetailCallbacks
        implements NumberIncrementModal.ListenerNumberIncrement,
        SimpleTextoModal.OnTextDone ,
        EscannerExternoModal.CodigoExternoReconocido,
        BarcodeGoManager.BarcodeResult {

    /**
     * In the number handler, 0 is cost, 6 quantity, 5 average cost and any other value the
     * reserve. In the text handler, 2 is the key, 1 the info and any other value the name.
     */
    public final int action;
    public final MateriaPrimaDetail detail;

    public MateriaPrimaDetailCallbacks(MateriaPrimaDetail detail, int action) {
        this.action = action;
        this.detail = detail;
    }



    @Override
    public void  doneNumberIncrement(double value) {

        switch (action) {

            case 0:

                // Values are compared as formatted strings, so differences the input format does
                // not show count as unchanged. If it shows two decimals, 10.001 and 10.00 match
                // and nothing is saved.
                if (!detail.numberFormatter.inputFormat.format(value).equals(detail.numberFormatter.inputFormat.format(detail.producto.getCosto()))) {
                    if (detail.producto.tryUpdateCosto(detail.activity, value)) {

                        // Both cost and average-cost views are reread from the product after the
                        // update, so either value it changed is shown.
                        MiscUtils.setConcatEditText(detail.moneda, detail.numberFormatter.decimalFormat.format( detail.producto.getCosto()), detail.compraView);
                        MiscUtils.setConcatEditText(detail.moneda, detail.numberFormatter.decimalFormat.format( detail.producto.getCostoPromedio()), detail.costoPromedioView);

                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();

                    }
                }
                break;

            case 6:

                if (!detail.numberFormatter.inputFormat.format(value).equals(detail.numberFormatter.inputFormat.format(detail.producto.getCantidad()))) {

                    // The view is refreshed from the product, not from value, so it shows what was
                    // actually stored.
                    if (new DbAccess(detail.activity).persistAll(new ProductoActivityValueTask(detail.producto, detail.activity, value, 0))) {

                        detail.cantidadView.setText("#" + detail.numberFormatter.decimalFormat.format(detail.producto.getCantidad()));

                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 5:

                if (!detail.numberFormatter.inputFormat.format(value).equals(detail.numberFormatter.inputFormat.format(detail.producto.getCostoPromedio()))) {

                    if (new DbAccess(detail.activity).persistAll(new ProductoActivityValueTask(detail.producto, detail.activity, value, 1))) {

                        MiscUtils.setConcatEditText(detail.moneda, detail.numberFormatter.decimalFormat.format(detail.producto.getCostoPromedio()), detail.costoPromedioView);

                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();

                    }
                }

                break;

            default:

                if (!detail.numberFormatter.inputFormat.format(value).equals(detail.numberFormatter.inputFormat.format(detail.producto.getReserva()))) {

                    // Unlike the quantity and average-cost tasks, this task is built without the
                    // activity.
                    if (new DbAccess(detail.activity).persistAll(new ProductoValueTask(detail.producto,  value, 1))) {
                        detail.reservaView.setText("#" + detail.numberFormatter.decimalFormat.format(detail.producto.getReserva()));

                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }

                break;

        }

    }


    @Override
    public void setOnTextDone(String newCantidad) {

        switch (action) {

            case 2:

                // Input is upper-cased and trimmed before comparing, so " abc " matches a stored
                // "ABC" and nothing is saved.
                newCantidad = newCantidad.toUpperCase().trim();

                if (detail.producto.getClave() != null && detail.producto.getClave().equals(newCantidad)) {

                } else {
                    // An empty key is stored as null, which clears it; the view then shows the
                    // no-key placeholder.
                    if (StringUtils.isEmpty(newCantidad)) newCantidad = null;
                    if (detail.producto.updateClave(detail.activity, newCantidad)) {
                        detail.claveView.setText(StringUtils.isEmpty(detail.producto.getClave()) ? detail.getString(R.string.sin_clave) : detail.producto.getClave());
                    } else {
                        Mensaje.alert(detail.activity, R.string.error_clave_nombre_unico, null);
                    }
                }



                break;

            // The default label sits before case 1, but Java matches by value, so action 1 still
            // reaches case 1. Only codes other than 1 and 2 land here.
            default:

                newCantidad = newCantidad.toUpperCase().trim();

                // An empty name is ignored rather than saved, unlike the key, which can be
                // cleared.
                if (StringUtils.isEmpty(newCantidad) || detail.producto.getNombre().equals(newCantidad)) {

                } else {
                    if (detail.producto.updateNombre(detail.activity, newCantidad)) {
                        detail.nombreView.setText(detail.producto.getNombre());
                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }


                break;

            case 1:

                // Info text is saved as typed, without upper-casing or trimming, and even when it
                // is unchanged.
                if (new DbAccess(detail.activity).persistAll(new ProductoTextTask(detail.producto,  newCantidad, 1))) {

                    detail.infoView.setText(StringUtils.isEmpty(detail.producto.getInfo()) ? detail.getString(R.string.sin_informacion) : detail.producto.getInfo());

                } else {
                    Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    @Override
    public void codigoExternoReconocidoListener(String clave) {

        // A scanned code is saved as received, with no normalising or unchanged check, unlike a
        // typed key.
        if (detail.producto.updateClave(detail.activity, clave)) {
            detail.claveView.setText(StringUtils.isEmpty(detail.producto.getClave()) ? detail.getString(R.string.sin_clave) : detail.producto.getClave());
        } else {
            Mensaje.alert(detail.activity, R.string.error_clave_nombre_unico, null);
        }
    }

    @Override
    public void onBarcodeResult(String result) {
        // Barcode results go through the detail screen's own key update, not through this class's
        // key handling.
        detail.updateClave(result);
    }
}
