package unnamed;

import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;

/**
 * A coupon code for the multiple sale, typed (kind 4) or read by the camera sheet (kind 5), is
 * redeemed by its adapter. An empty code is ignored; a read code closes the sheet.
 */
public final class VentaMultipleTextCallback implements SimpleTextoModal.OnTextDone, LectorBottomSheetView.OnResultScanner {
    public final VentaMultipleClickListener listener;
    public final int kind;

    public VentaMultipleTextCallback(VentaMultipleClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void setOnTextDone(String codigo) {
        if (!StringUtils.isEmpty(codigo)) {
            listener.state.canjearCupon(codigo.trim());
        }
    }

    @Override
    public final boolean resultScanListener(String codigo) {
        if (StringUtils.isEmpty(codigo)) {
            return false;
        }
        VentaMultipleAdd add = listener.state.fragment;
        add.dimissScanBackListener();
        add.lectorSheet.collapse();
        setOnTextDone(codigo);
        return true;
    }

    @Override
    public final void dimissScanBackListener() {
        (listener.state.fragment).dimissScanBackListener();
    }
}
