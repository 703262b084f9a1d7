/*
 * Once the password modal grants access, builds an explicit Intent for DetailActivity from one
 * event and starts it for a result. Each branch puts the event's reference, or for sales in seller
 * mode its key, under an extra name specific to that screen. It also adds a "fragment" code, and
 * the same number is passed as the request code, so the host sees it again in onActivityResult.
 * host.getActivity() is read only when access is granted, not at construction.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;

import java.io.Serializable;

/**
 * Opens the detail screen that matches an event's section once the password modal reports access;
 * sectionId picks the screen. The host is the Agenda or the Notificaciones list.
 */
public final class SectionLauncher implements PasswordAccessModal.AccessSection {

    public final int sectionId;
    public final Fragment host;
    public final Evento event;

    public SectionLauncher(Fragment host, Evento event, int sectionId) {
        this.sectionId = sectionId;
        this.host = host;
        this.event = event;
    }

    @Override
    public final void accessSectionLstener() {
        switch (sectionId) {
            case 0:
                // Only the product branch is wrapped in try. Any exception from building the
                // Producto or starting the activity is printed, and no screen opens.
                try {
                    // The Producto object itself goes into the extra, so its class has to match
                    // one of putExtra's object overloads for this call to compile.
                    Producto productoReferencia = new Producto(this.host.getActivity(), this.event.getReferencia(), null);
                    Intent productDetail = new Intent(this.host.getActivity(), DetailActivity.class);
                    productDetail.putExtra("fragment", 202);
                    productDetail.putExtra("producto", productoReferencia);
                    this.host.startActivityForResult(productDetail, 202);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 1:
                // The Serializable casts make both arms of the conditional resolve to the
                // putExtra(String, Serializable) overload, whatever types the key and reference
                // have.
                Intent saleDetail = new Intent(this.host.getActivity(), DetailActivity.class);
                // In seller mode the sale is identified by the event key, otherwise by its reference
                saleDetail.putExtra("venta", SettingsStore.getUserModeCached(this.host.getActivity()) == AppConfig.VENDEDOR_MODO
                        ? (Serializable) this.event.getClave()
                        : (Serializable) this.event.getReferencia());
                saleDetail.putExtra("fragment", 206);
                this.host.startActivityForResult(saleDetail, 206);
                break;
            case 2:
                Intent purchaseDetail = new Intent(this.host.getActivity(), DetailActivity.class);
                // Because the reference is held in a Long, putExtra picks the Serializable
                // overload over the primitive long one, so the detail screen must read it back as
                // a Serializable.
                Long purchaseId   = event.getReferencia();
                purchaseDetail.putExtra("compra", purchaseId);
                purchaseDetail.putExtra("fragment", 219);
                this.host.startActivityForResult(purchaseDetail, 219);
                break;
            case 3:
                Intent cashFlowDetail = new Intent(this.host.getActivity(), DetailActivity.class);
                cashFlowDetail.putExtra("tran_extra", this.event.getReferencia());
                cashFlowDetail.putExtra("fragment", 228);
                this.host.startActivityForResult(cashFlowDetail, 228);
                break;
            case 4:
                Intent loanDetail = new Intent(this.host.getActivity(), DetailActivity.class);
                Long prestamoReference  = this.event.getReferencia();
                loanDetail.putExtra("prestamo", prestamoReference);
                loanDetail.putExtra("fragment", 233);
                this.host.startActivityForResult(loanDetail, 233);
                break;
            // Any sectionId outside 0 to 4, negatives included, ends here and opens the rent
            // screen.
            default:
                Intent rentDetail = new Intent(this.host.getActivity(), DetailActivity.class);
                Long rentReference  = this.event.getReferencia();
                rentDetail.putExtra("renta", rentReference);
                rentDetail.putExtra("fragment", 236);
                this.host.startActivityForResult(rentDetail, 236);
                break;
        }
    }
}
