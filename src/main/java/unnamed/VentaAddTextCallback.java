package unnamed;

import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;

/**
 * A coupon code for the sale being added, typed (kind 4) or read by the camera sheet (kind 5), is
 * redeemed by its adapter. An empty code is ignored; a read code closes the sheet.
 */
public final class VentaAddTextCallback implements SimpleTextoModal.OnTextDone, LectorBottomSheetView.OnResultScanner {
    public final VentaAddClickListener listener;
    public final int kind;

    public VentaAddTextCallback(VentaAddClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void setOnTextDone(String codigo) {
        if (!StringUtils.isEmpty(codigo)) {
            listener.presenter.canjearCupon(codigo.trim());
        }
    }

    @Override
    public final boolean resultScanListener(String codigo) {
        if (StringUtils.isEmpty(codigo)) {
            return false;
        }
        VentaAdd add = (VentaAdd) listener.presenter.host;
        add.dimissScanBackListener();
        add.lectorBottomSheet.collapse();
        setOnTextDone(codigo);
        return true;
    }

    @Override
    public final void dimissScanBackListener() {
        ((VentaAdd) listener.presenter.host).dimissScanBackListener();
    }
}
