/*
 * Receives results from modal dialogs and the barcode reader for a ManufacturaDetail screen, saves
 * them to its manufacture record and refreshes that screen's views. The mode given at construction
 * picks the action: in doneNumberIncrement 6 records a production run and any other value takes
 * the default branch; in setOnTextDone 0 edits the name, 1 the info text and anything else the
 * key. Writes go through DbAccess.persistAll, whose boolean result chooses between updating the
 * screen and showing an error.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modal.PrecioPorcentajeFijoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.gsn.ItemTransaccionProduccion;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.seldatia.minegocioplus.modelo.TransaccionProduccion;
import com.seldatia.minegocioplus.util.Mensaje;

public final class ManufacturaDetailListener implements
        SimpleTextoModal.OnTextDone,
        EscannerExternoModal.CodigoExternoReconocido,
        BarcodeGoManager.BarcodeResult,
        PrecioPorcentajeFijoModal.ListenerDonePrecioPorcentajeExtra,
        NumberIncrementModal.ListenerNumberIncrement {

    public final int mode;
    public final ManufacturaDetail detail;
    public ManufacturaDetailListener(ManufacturaDetail detail, int mode){
        this.mode = mode;
        this.detail = detail;
    }

    @Override
    public void codigoExternoReconocidoListener(String textIn) {
        // Empty text or a key equal to the current one is ignored, so no write happens.
        if(!StringUtils.isEmpty(textIn) && !textIn.equals(this.detail.manufactura.getClave())){
            if(this.detail.manufactura.updateClave(this.detail.actividad, textIn)){
                // The field shows the value read back from the model rather than the raw input.
                this.detail.claveEdit.setText(this.detail.manufactura.getClave());
            }else{
                Toast.makeText(this.detail.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void doneNumberIncrement(double value) {
        switch (mode){
            // Registra una producción con los items actuales
            case 6:
                // Values of zero or below are dropped silently here, while the default branch
                // shows an alert for them.
                if(!(value <= 0.0)){
                    long fecha = Calendar.getInstance().getTimeInMillis();
                    // The production takes the items currently held by the adapter, with the
                    // current time as its date.
                    List items = this.detail.itemsAdapter.items;
                    TransaccionProduccion producTemp = new TransaccionProduccion(fecha, value, items);
                    Manufactura manufactura = this.detail.manufactura;
                    Activity actividad = this.detail.actividad;
                    ContentValues values = new ContentValues();
                    CallbackHub hub = CallbackHub.getInstance();
                    DbAccess db = new DbAccess(actividad);
                    boolean result = db.persistAll(new PersistenceCallback(
                            manufactura, producTemp,
                            hub,
                            values, 3));
                    if(result){
                        // After a successful save, a compact copy of each item's quantity, cost
                        // and product id is attached to the production before it is added to the
                        // list.
                        List<ItemTransaccionProduccion> itemTmp = new ArrayList<>();
                        for(ManufacturaItem item : (List<ManufacturaItem>) items){
                            long idProducto = item.getItem();
                            double cantidad = item.getCantidad();
                            double costo = item.getCosto();
                            itemTmp.add(new ItemTransaccionProduccion(cantidad, costo, idProducto));
                        }
                        producTemp.setItemsCompact(itemTmp);

                        // The new production goes to index 0, so the newest entry is shown first.
                        this.detail.produccionAdapter.add(producTemp);
                        // Scrolling to the top keeps the newly added first entry in view.
                        this.detail.listaProduccion.scrollToPosition(0);
                        this.detail.actualizarProduccion();
                    }else{
                        Mensaje.alert(this.detail.actividad, R.string.error_accion, null);
                    }
                }
                break;
            default:
                // The amount must be positive and no more than manufactura.getCantidad(): with 10
                // available, 4 is saved and 12 shows the sin_existencia_sub alert.
                if(!(value <= 0.0) && !(value > this.detail.manufactura.getCantidad())){
                    Manufactura manufactura = this.detail.manufactura;
                    Activity actividad = this.detail.actividad;
                    // Unlike mode 6, the items come from manufactura.cargarItems rather than from
                    // the on-screen adapter.
                    List items = manufactura.cargarItems(actividad);
                    DbAccess db = new DbAccess(actividad);
                    boolean result = db.persistAll(new SaveProductoTask(manufactura, items, value, actividad));
                    if(result){
                        this.detail.actualizarProduccion();
                        Toast.makeText(this.detail.actividad,R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    }else{
                        Mensaje.alert(this.detail.actividad,R.string.error_accion, null);
                    }
                }else{
                    Mensaje.alert(this.detail.actividad,R.string.sin_existencia_sub, null);
                }
                break;
        }
    }

    @Override
    public void donePrecioPorcentajeExtra(double precio, int tipoAjuste) {
        Manufactura manufactura = this.detail.manufactura;
        Context actividad = this.detail.actividad;
        DbAccess db = new DbAccess(actividad);
        // The lambda takes the database handle supplied by persistAll and passes it to
        // guardarPrecioExtra with the price and adjustment type; on success only the totals are
        // recomputed.
        boolean result = db.persistAll(database -> manufactura.guardarPrecioExtra(actividad, tipoAjuste, precio, database));
        if(result){
            this.detail.actualizarTotales();
        }else{
            Mensaje.alert(this.detail.actividad, R.string.error_guardar, null);
        }
    }

    @Override
    public void onBarcodeResult(String barcode) {
        // Assigning the scanned key is left entirely to the detail screen.
        this.detail.asignarClave(barcode);
    }

    @Override
    public void setOnTextDone(String textIn) {
        switch (mode){
            // nombre
            case 0:
                // Names are upper-cased and trimmed before the comparison, so " pan " matches a
                // stored "PAN" and nothing is written.
                String tmp = textIn.toUpperCase().trim();
                if(!StringUtils.isEmpty(tmp) && !this.detail.manufactura.getNombre().equals(tmp)){
                    if(this.detail.manufactura.updateNombre(this.detail.actividad, tmp)){
                        this.detail.nombreEdit.setText(this.detail.manufactura.getNombre());
                    }else{
                        Toast.makeText(this.detail.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // info
            case 1:
                DbAccess db = new DbAccess(this.detail.actividad);
                boolean result = db.persistAll(new CallbackAdapter3(25, this.detail.manufactura, textIn));
                if(result){
                    // An empty info value is shown as the sin_informacion placeholder text.
                    this.detail.infoEdit.setText(StringUtils.isEmpty(this.detail.manufactura.getInfo())
                            ? this.detail.getString(R.string.sin_informacion) : this.detail.manufactura.getInfo());
                }else{
                    Toast.makeText(this.detail.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                break;
            // clave
            default:
                // The null check comes first so a record without a key can take a new one without
                // a NullPointerException.
                if(this.detail.manufactura.getClave() == null || !this.detail.manufactura.getClave().equals(textIn)){
                    // Empty input becomes null, so submitting "" for a record with key "A1" clears
                    // the key.
                    textIn = StringUtils.isEmpty(textIn) ? null : textIn;
                    if(this.detail.manufactura.updateClave(this.detail.actividad, textIn)){
                        this.detail.claveEdit.setText(this.detail.manufactura.getClave());
                    }else{
                        Toast.makeText(this.detail.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
