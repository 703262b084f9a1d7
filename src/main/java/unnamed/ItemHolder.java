/*
 * Dispatches a dialog button click to one of several screens by kind. host is the screen, or for
 * kind 2 a ClickDispatcher wrapping the purchase adapter, and item is the object the dialog was
 * built around. The clicked index i is read only by kinds 2 and 9; every other kind acts the same
 * whatever was pressed. Client choices store the Cliente on the document and refresh its totals or
 * client row. Image choices decode the Intent's data at the configured item size. Kind 9 starts an
 * export or opens an interval picker.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.ReciboConfig;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoAdd;
import com.seldatia.minegocioplus.fragments.promo.FolletoAdd;
import com.seldatia.minegocioplus.fragments.rentas.RentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.EventoModal;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.Calendar;
import java.util.List;

/**
 * Dialog answers that carry one object, by kind. 3, 5, 7, 8 and 10 take the registered client the
 * user was asked to review as the document's client (quote, loan, rental, sale, multiple sale). 2
 * is the expiry-date choice of a purchase line: 0 adds one, 1 lists them to remove one. 4 and 6
 * use the picked image as it is, without editing (flyer, receipt logo). 9 is the CSV export choice
 * of the sales list: 0 the current list, 1 a date interval. 11 moves the multiple sale to the
 * current time and saves it.
 */
public final class ItemHolder implements DialogInterface.OnClickListener {
    /**
     * Any kind without its own case, such as 0 or 1, falls to the default branch and is handled as
     * a multiple sale save.
     */
    public final int kind;
    public final Object host;
    public final Object item;

    public ItemHolder(int kind, Object host, Object item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 2: {
                TransaccionItem transaccionItem = (TransaccionItem) item;
                // For this kind, host's target must be a DocumentoAdapter whose pickerHelper is an
                // EventoModal.
                DocumentoAdapter adapter = (DocumentoAdapter) ((ClickDispatcher) host).target;
                // The picked date comes back through MultiListenerHolder kind 2.
                if (i == 0) {
                    ((EventoModal) adapter.pickerHelper).show(new MultiListenerHolder(2, this));
                } else {
                    List<Evento> caducidades = transaccionItem.getCaducidad();
                    // A null or empty list has nothing to remove, so an alert replaces the list.
                    if (caducidades == null || caducidades.isEmpty()) {
                        Mensaje.alert(adapter.host.getContext(), R.string.sin_informacion, null);
                        return;
                    }
                    // Dates keep the order of getCaducidad, so the index that MultiClickListener
                    // kind 4 receives is the position of that Evento in the list.
                    String[] fechas = new String[caducidades.size()];
                    for (int n = 0; n < fechas.length; n++) {
                        fechas[n] = caducidades.get(n).getFecha();
                    }
                    new AlertDialog.Builder(adapter.host.getContext()).setTitle(R.string.caducidad)
                            .setItems(fechas, new MultiClickListener(4, this)).show();
                }
                return;
            }
            case 3: {
                CotizacionAdd add = (CotizacionAdd) host;
                add.presenter.cotizacion.setCliente((Cliente) item);
                // The temporary client is nulled right after the registered one is stored, the
                // same pairing kinds 8 and 10 use.
                add.presenter.cotizacion.setClienteTemp(null);
                PriceCalculator.reportQuoteSize(add.presenter.cotizacion, add.presenter);
                return;
            }
            case 4: {
                FolletoAdd add = (FolletoAdd) host;
                // null means the picked image could not be read or decoded.
                Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(add.activity, ((Intent) item).getData(), SettingsStore.getImageItemSize(add.activity));
                // An unreadable image keeps the current one and its tag.
                if (bitmap == null) {
                    Mensaje.alert(add.activity, R.string.error_cargar_info, null);
                    return;
                }
                add.imageView.setImageBitmap(bitmap);
                // Tag 1 lets the save check accept the image.
                add.imageView.setTag(1);
                return;
            }
            case 5: {
                PrestamoAdd add = (PrestamoAdd) host;
                add.contactoSet.setText(((Cliente) item).getNombre());
                // The tag keeps the Cliente object itself attached to the field, not only its
                // shown name.
                add.contactoSet.setTag(item);
                return;
            }
            case 6: {
                ReciboConfig config = (ReciboConfig) host;
                Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(config.activity, ((Intent) item).getData(), SettingsStore.getImageItemSize(config.activity));
                if (bitmap == null) {
                    Mensaje.alert(config.activity, R.string.error_cargar_info, null);
                    return;
                }
                config.logoView.setImageBitmap(bitmap);
                // Unlike the flyer image, the logo is also written as a PNG named logo in the
                // image directory. The main activity then refreshes its logo when it is the host's
                // activity.
                ImageFileUtils.saveBitmap(config.activity, bitmap, ImageFileUtils.getImageDirName(config.activity), "logo", ImageTools.PNG_FORMAT);
                if (config.activity instanceof MainActivity) {
                    ((MainActivity) config.activity).updateLogo();
                }
                return;
            }
            case 7: {
                RentaAdd add = (RentaAdd) host;
                add.itemAdapter.renta.client = (Cliente) item;
                add.itemAdapter.renta.note = null;
                // The client row sits after the last item, so its adapter position equals the item
                // count: with 3 items it is position 3.
                add.itemAdapter.notifyItemChanged(add.itemAdapter.renta.items.size());
                return;
            }
            case 8: {
                // The sale is held as the adapter's generic model, so each use casts it to Venta.
                DocumentoAdapter adapter = ((VentaAdd) host).itemsAdapter;
                ((Venta) adapter.model).setCliente((Cliente) item);
                ((Venta) adapter.model).setClienteTemp(null);
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
                return;
            }
            case 9: {
                VentaList list = (VentaList) host;
                // item is an Object array whose third element is the Boolean delete flag passed to
                // the export. The whole array is also handed to the interval callback.
                boolean deleteMode = (Boolean) ((Object[]) item)[2];
                if (i == 0) {
                    // Choice 0 exports with the list's current filters. Indexes other than 0 and 1
                    // do nothing.
                    new ExportTask2(list, deleteMode, list.filterValues).execute();
                } else if (i == 1) {
                    IntervaloModal intervaloModal = new IntervaloModal(list.activity);
                    intervaloModal.setOffset(AppConfig.HISTORICO_TIME_TRANSACCION);
                    // DispatchCallback kind 0 receives the chosen interval together with the same
                    // item array.
                    intervaloModal.show(new DispatchCallback(0, this, item));
                }
                return;
            }
            case 10: {
                VentaItemsAdapter adapter = ((VentaMultipleAdd) host).ventaAdapter;
                adapter.venta.setCliente((Cliente) item);
                adapter.venta.setClienteTemp(null);
                // The multiple sale uses the Alt count helper with its VentaItemsAdapter, as
                // ItemDescuentoCallback does.
                MiscUtils.setSaleItemCountAlt(adapter.venta, adapter);
                return;
            }
            // Here item must be the Venta itself. Its date is replaced with the current time
            // before the save runs with false.
            default: {
                VentaMultipleAdd add = (VentaMultipleAdd) host;
                ((Venta) item).setFecha(add.dateFormats.format(Calendar.getInstance()));
                add.validarYGuardarVenta(false);
            }
        }
    }
}
