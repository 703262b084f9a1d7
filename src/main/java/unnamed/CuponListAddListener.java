/*
 * Handles the coupon-add dialog's result and the help button of a coupon list. A new batch is
 * accepted only if coupons in status 500 or 400, plus the requested count, stay at or under 200.
 * Accepted batches are stored through one DbAccess persistAll call, and a background reload of the
 * list follows on success.
 */
package unnamed;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.promo.CuponList;
import com.seldatia.minegocioplus.modal.CuponAddModal;
import com.seldatia.minegocioplus.modelo.Cupon;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.util.List;

public final class CuponListAddListener implements CuponAddModal.AddCuponListener, IndicadorLoadView.ListenerButton {
    public final CuponList cuponList;

    public CuponListAddListener(CuponList cuponList1) {
        cuponList = cuponList1;
    }

    @Override
    public void addCuponResult(int cantCupones, double valorPorcent, String titulo, String fecha) {
        // Caps the percentage at 100; values below zero pass through unchanged.
        valorPorcent = (valorPorcent > 100) ? 100 : valorPorcent;
        int ncantCupones = 0;
        if (cuponList.cuponAdapter.items != null) {
            // Only coupons with status 500 or 400 count toward the limit
            for (Cupon item : (List<Cupon>) cuponList.cuponAdapter.items) {
                if (item.getStatus() == 500 || item.getStatus() == 400)
                    ncantCupones++;
            }
        }
        // Example: 190 counted plus 10 requested gives 200, which is allowed; 150 plus 60 gives
        // 210, which is rejected with an alert and saves nothing.
        ncantCupones = ncantCupones + cantCupones;
        if (ncantCupones > 200) {
            Mensaje.alert(cuponList.activity, R.string.limite_cupones, null);
            return;
        }
        // An empty title is stored as null rather than as an empty string.
        titulo = StringUtils.isEmpty(titulo) ? null : titulo;
        DbAccess db = new DbAccess(cuponList.activity);
        if (db.persistAll(new CouponGenerator(cantCupones, valorPorcent, fecha, titulo))) {
            // A new loader replaces the list's task so the list reflects the saved coupons.
            cuponList.loadTask = new BackgroundLoader(9, cuponList);
            cuponList.loadTask.execute();
        } else
            Mensaje.alert(cuponList.activity, R.string.error_guardar, null);
    }

    @Override
    public void onListenerButton() {
        Mensaje.alert(cuponList.activity, R.string.seccion_cupon_help, null);
    }
}
