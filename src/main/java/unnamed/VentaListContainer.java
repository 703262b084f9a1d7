package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.modal.SimpleTextoModal;

/**
 * The pending sales (pre-sales) of VentaMultipleAdd. The screen builds its view and fills the
 * fields; a tap picks a pre-sale, the add button asks for the alias of a new one.
 */
public final class VentaListContainer extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    public PreventaAdapter adapter;
    public NumberFormats formats;
    public String sucursalId;
    public SimpleTextoModal aliasDialog;
    public PreventaListener listener;

    public VentaListContainer(Context context, int theme) {
        super(context, theme);
    }

    public void setContentLayout(View view) {
        setView(view);
    }

    /**
     * Only the add button is wired here: the dialog closes and the alias goes to the listener.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        aliasDialog.show(null, alias -> listener.addPreventa(alias));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (listener != null) {
            listener.selectPreventa((PreSaleRecord) adapter.getItem(position));
        }
        dismiss();
    }

    public interface PreventaListener {
        void selectPreventa(PreSaleRecord preventa);

        void deletePreventa(long id);

        void addPreventa(String alias);

        void updateAliasPreventa(long id, String alias);
    }
}
