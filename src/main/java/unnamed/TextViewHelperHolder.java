package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.MenuItemCompat;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoDetail;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * kind picks the owner: 23 the search item of MateriaPrimaList (expand and collapse), 27 the
 * confirmed full payment of a loan (PrestamoDetail), 28 the access check before adding a product
 * (ProductoList opens ProductoAdd, code 200).
 */
public final class TextViewHelperHolder implements MenuItemCompat.OnActionExpandListener, PagoModal.SetOnPago, PasswordAccessModal.AccessSection {
    public final int kind;
    public final Object owner;

    public TextViewHelperHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        ((MateriaPrimaList) owner).searchView.setTag(Boolean.TRUE);
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        MateriaPrimaList list = (MateriaPrimaList) owner;
        boolean expanded = list.searchView.getTag() != null;
        if (expanded) {
            ((InputMethodManager) list.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(list.searchView.getWindowToken(), 0);
            list.searchView.postDelayed(new SwitchRunnable(25, this), 400L);
        }
        // The collapse is refused while the search view, just expanded, still has focus.
        return !expanded || !list.searchView.hasFocus();
    }

    @Override
    public final void OnPago(TransaccionPago pago) {
        PrestamoDetail detail = (PrestamoDetail) owner;
        // The screen is refreshed and the debt shown as confirmed only when the payment was saved.
        if (detail.prestamo.addPago(detail.activity, pago)) {
            detail.refreshDetail();
            Mensaje.alert(detail.activity, R.string.deuda_confirmada, null);
        }
    }

    @Override
    public final void OnPagoRemove(TransaccionPago pago) {
    }

    @Override
    public final void accessSectionLstener() {
        ProductoList list = (ProductoList) owner;
        Intent intent = new Intent(list.activity, DetailActivity.class);
        intent.putExtra("fragment", 200);
        list.startActivityForResult(intent, 200);
    }
}
