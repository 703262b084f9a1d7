package unnamed;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.seldatia.minegocioplus.modelo.Evento;

/**
 * Options of a scheduled payment in ProgramarPagosDialog. Built with the event before the list it
 * edits the payment, built with the list first it removes it.
 */
public final class PagosItemAction implements DialogInterface.OnClickListener {
    public final ProgramarPagosDialog dialog;
    public final Evento evento;
    public final AdapterView adapterView;
    public final boolean remove;

    public PagosItemAction(ProgramarPagosDialog dialog, Evento evento, AdapterView adapterView) {
        this.dialog = dialog;
        this.evento = evento;
        this.adapterView = adapterView;
        this.remove = false;
    }

    public PagosItemAction(ProgramarPagosDialog dialog, AdapterView adapterView, Evento evento) {
        this.dialog = dialog;
        this.evento = evento;
        this.adapterView = adapterView;
        this.remove = true;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (remove) {
            PaymentEventAdapter adapter = (PaymentEventAdapter) adapterView.getAdapter();
            adapter.items.remove(evento);
            adapter.notifyDataSetChanged();
            dialog.updateTotals(true);
        } else {
            // PersistenceAction2 writes the edited date, amount and note back into the event.
            dialog.addPaymentDialog.open(evento, new PersistenceAction2(9, dialog, evento, adapterView));
        }
    }
}
