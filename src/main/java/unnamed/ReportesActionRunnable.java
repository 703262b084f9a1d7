/*
 * Runs one of two actions on a Reportes fragment, chosen by kind: kind 0 hides the content card,
 * and any other kind shows an alert with the purchase error message.
 */
package unnamed;

import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.util.Mensaje;

public final class ReportesActionRunnable implements Runnable {
    public final int kind;
    public final Reportes fragment;

    /**
     * The constructor takes the fragment before kind, the reverse of the field order.
     */
    public ReportesActionRunnable(final Reportes fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Reportes fragment = this.fragment;
        switch (kind) {
            case 0:
                final View contentCard = fragment.contentCard;
                // contentCard is checked first, so the action does nothing when there is no card.
                if (contentCard != null) {
                    contentCard.setVisibility(View.GONE);
                }
                break;

            default:
                Mensaje.alert(fragment.activity, R.string.error_compra_google_play, null);
        }
    }
}
