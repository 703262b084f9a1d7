package unnamed;

import android.content.ContentValues;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.rentas.RentasList;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modal.ItemModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.util.Calendar;

/**
 * One listener serving the modals of a RentasList: 0 the tutorial button, 1 the export interval,
 * 2 the folio typed, 3 a code read by the external scanner, 4 the info typed, 5 a product, 6 a
 * service. Every filter clears values before filling it, so each search replaces the previous
 * one.
 */
public final class RentasCallback implements IndicadorLoadView.ListenerButton, IntervaloModal.OnSelectIntervaloListener, SimpleTextoModal.OnTextDone, EscannerExternoModal.CodigoExternoReconocido, ProductoByCategoriaModal.OnSelectProducto, ItemModal.OnSelectItem {
    public final int kind;
    public final RentasList fragment;

    public RentasCallback(RentasList fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onListenerButton() {
        Mensaje.alert(fragment.activity, R.string.renta_tutorial, null);
    }

    @Override
    public void selectIntervaloListener(Calendar inicio, Calendar fin) {
        // The bounds span whole days, so the last date is included up to 23:59:59.
        ContentValues values = new ContentValues();
        values.put("fecha_inicial", fragment.dateFormatter.formatSql(inicio) + " 00:00:00");
        values.put("fecha_final", fragment.dateFormatter.formatSql(fin) + " 23:59:59");
        new AppAsyncTask(19, fragment, values).execute();
    }

    @Override
    public void setOnTextDone(String text) {
        switch (kind) {
            case 2:
                // Only numeric text is searched as a folio; other text is ignored.
                if (StringUtils.isNumeric(text)) {
                    fragment.values.clear();
                    fragment.values.put("folio", Long.parseLong(text));
                    fragment.reloadData();
                }
                return;
            default:
                if (!StringUtils.isEmpty(text)) {
                    fragment.values.clear();
                    fragment.values.put("info", text);
                    fragment.reloadData();
                }
        }
    }

    @Override
    public void codigoExternoReconocidoListener(String codigo) {
        // Same reading as the camera scan of RentasList: a ticket ("&vt&" before the folio), a
        // reference (digits#digits) or else the clave of an item.
        if (StringUtils.isEmpty(codigo)) {
            return;
        }
        fragment.values.clear();
        if (codigo.contains("&vt&")) {
            try {
                String[] partes = codigo.split("&vt&");
                fragment.values.put("id", Long.parseLong(partes[1]));
                fragment.values.put("fecha", partes[0].substring(1, 9));
            } catch (Exception e) {
                e.printStackTrace();
                Mensaje.alert(fragment.activity, R.string.sin_informacion, null);
                return;
            }
        } else if (codigo.matches("\\d+#\\d+")) {
            fragment.values.put("referencia", codigo);
        } else {
            fragment.values.put("clave", codigo);
        }
        fragment.reloadData();
    }

    @Override
    public void SetOnSelectProducto(Producto producto) {
        fragment.values.clear();
        fragment.values.put("item", producto.getId());
        fragment.values.put("nombre", producto.getNombre());
        fragment.reloadData();
    }

    @Override
    public void SetOnSelectItem(ItemRecord itemRecord) {
        fragment.values.clear();
        fragment.values.put("item", itemRecord.getId());
        fragment.values.put("nombre", itemRecord.getNombre());
        fragment.reloadData();
    }
}
