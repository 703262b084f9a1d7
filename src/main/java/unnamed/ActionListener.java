package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

/**
 * The warehouse screen's indicator button (asks to pick a warehouse) and its external scanner: a
 * code is kept upper-cased and the rebuilt menu opens the search with it, as a camera scan does.
 */
public final class ActionListener implements IndicadorLoadView.ListenerButton, EscannerExternoModal.CodigoExternoReconocido {
    public final AlmacenHome almacen;

    public ActionListener(AlmacenHome almacenHome) {
        this.almacen = almacenHome;
    }

    @Override
    public final void onListenerButton() {
        Mensaje.alert(almacen.requireActivity(), R.string.seleccione_almacen, null);
    }

    @Override
    public final void codigoExternoReconocidoListener(String codigo) {
        almacen.scannedCode = codigo.toUpperCase();
        almacen.requireActivity().invalidateOptionsMenu();
    }
}
