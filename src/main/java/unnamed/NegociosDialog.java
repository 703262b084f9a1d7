/*
 * Builds the business picker dialog from a layout, reloads its list from the backup databases each
 * time it is shown, and sizes its window to a fraction of the screen. Row taps go to the listener
 * supplied in showForListener, so that method must run before any row can be picked. The add
 * button closes this dialog. It then either refuses a new business once the list is full, or opens
 * a one-line text prompt whose result goes to an IndexedCallback bound to this dialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.NegociosModal;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Negocio;
import com.seldatia.minegocioplus.util.Mensaje;
import androidx.appcompat.app.AlertDialog;

/**
 * Lists backup databases as businesses. Tapping one hands that Negocio to the listener, and the
 * add button asks for a new business name.
 */
public final class NegociosDialog extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    public final NegociosAdapter adapter;

    public final FloatingActionButton addButton;

    public final SimpleTextoModal inputDialog;

    public NegociosModal.NegociosChangeListener listener;

    public final TextView titleView;

    public boolean busy;

    public NegociosDialog(final Context context) {
        super(context, R.style.AlertDialogCustom);

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.view_negocios, null, false);

        // The name prompt is built once and reused. It is a single text line with sentence
        // capitalisation, and its maximum length comes from the normalExtraLength resource.
        this.inputDialog = new SimpleTextoModal(context);
        this.inputDialog.setHint(context.getString(R.string.nombre_negocio));
        this.inputDialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        this.inputDialog.setLines(1);
        this.inputDialog.setTextLenght(context.getResources().getInteger(R.integer.normalExtraLength));
        final ListView list = view.findViewById(R.id.list);
        this.titleView = view.findViewById(R.id.labTitulo);
        // Items are assigned in showForListener, right before the dialog appears.
        this.adapter = new NegociosAdapter(this, 0);
        list.setAdapter(this.adapter);
        list.setOnItemClickListener(this);
        this.addButton = view.findViewById(R.id.btnAdd);
        this.addButton.setOnClickListener(this);
        this.busy = false;

        setView(view);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The listener stays null until showForListener runs, and the row object must be a
        // Negocio.
        listener.succesChange((Negocio) parent.getItemAtPosition(position));
    }

    public final void showForListener(NegociosModal.NegociosChangeListener listener) {
        this.listener = listener;
        // Rereading the backup databases on every show keeps the list in step with databases added
        // or removed since the last time.
        this.adapter.items = AppUtils.listBackupDatabases(getContext());
        this.adapter.notifyDataSetChanged();
        show();
        // The window is sized only after show() has run. Without a window, the default size stays.
        if (getWindow() == null)
            return;
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // When the tipo_device resource is 1, the window takes 80% of the screen width and 45% of
        // its height; otherwise it takes 50% and 40%. On a 1080 by 1920 screen that gives 864 by
        // 864, or 540 by 768.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.45);
        } else {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.4);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnAdd) {
            // The picker closes before either the limit alert or the name prompt appears.
            dismiss();
            // At most eight businesses may exist
            if (((ArrayList) adapter.items).size() > 7)
                Mensaje.alert(getContext(), R.string.limite_negocios, null);
            else {
                // Reached only with seven or fewer listed businesses. The prompt's result is
                // handled by the callback built with code 25 and this dialog.
                final IndexedCallback callback = new IndexedCallback(25, this);
                inputDialog.show(null, callback);
            }
        }
    }
}
