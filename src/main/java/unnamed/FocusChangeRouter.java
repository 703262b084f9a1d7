/*
 * Routes focus changes to one of four screens, so a single listener class can serve all of them,
 * with the screen chosen by an integer type fixed at construction. When a view gains focus, the
 * stored target is cast to the screen class for that type and its scanner or bottom-sheet method
 * is called with false. Losing focus does nothing.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;

public final class FocusChangeRouter implements View.OnFocusChangeListener {
    public final Object target;
    public final int type;

    /**
     * type and target must agree, but nothing checks this here: the cast happens only when focus
     * arrives, so a mismatch shows up then as a ClassCastException.
     */
    public FocusChangeRouter(int type, Object target){
        this.type = type;
        this.target = target;
    }

    // Forwards the focus change to the target selected by type.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object t = this.target;
        switch (this.type){
            case 0:
                if (hasFocus) {
                    ((CompraAdd) t).resetScanner(false);
                }
                return;
            case 1:
                if (hasFocus) {
                    ((CotizacionAdd) t).resetScannerLayout(false);
                }
                return;
            case 3:
                if (hasFocus) {
                    ((VentaAdd) t).hideLector(false);
                }
                return;
            // Any type other than 0, 1 or 3, including 2, lands here, so the target must then be a
            // VentaMultipleAdd.
            default:
                if (hasFocus) {
                    VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) t;
                    ventaMultipleAdd.updateBottomSheets(false);
                }
        }
    }
}
