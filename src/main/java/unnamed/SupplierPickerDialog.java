/*
 * Shows suppliers in a searchable grid and reports the one chosen. The constructor inflates the
 * layout, wires the adapter, search field and add and import buttons, and builds a progress dialog
 * that cannot be cancelled. open stores the listener, clears the search, and either starts
 * BackgroundLoader(21) when no items are loaded yet or calls showList directly. Typing filters the
 * adapter, and tapping an entry passes it to the listener and closes the dialog. Adding a supplier
 * hands control to addHelper with this dialog as receiver, and the result returns through
 * addProveedorResult.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ProveedorAddModal;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SupplierPickerDialog extends AlertDialog implements AdapterView.OnItemClickListener,
        View.OnClickListener, ProveedorAddModal.AddProveedorResult, TextWatcher {

    public final ItemAdapter adapter;
    public final ContactDialog addHelper;
    public final TextView hintLabel;
    public final EditText searchInput;
    public final FloatingActionButton addButton;
    public final FloatingActionButton importButton;
    public final ProgressDialog progressDialog;
    public ProveedorModal.SetProveedorResult listener;

    public SupplierPickerDialog(Context context) {
        super(context, R.style.AlertDialogCustom);
        View root = LayoutInflater.from(context).inflate(R.layout.view_proveedor_list, null, false);
        GridView list = root.findViewById(R.id.list);
        adapter = new ItemAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        hintLabel = root.findViewById(R.id.labHint);
        searchInput = root.findViewById(R.id.txtSearch);
        addHelper = new ContactDialog(context, 2);
        ((FloatingActionButton) addHelper.whatsBusinessView).hide();
        addButton = root.findViewById(R.id.btnAdd);
        importButton = root.findViewById(R.id.btnImportContact);
        addButton.setOnClickListener(this);
        importButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        // The hint joins the supplier and company labels with a slash.
        searchInput.setHint(context.getString(R.string.proveedor) + "/" + context.getString(R.string.empresa));
        progressDialog = new ProgressDialog(context);
        // Both settings keep the progress dialog open through back presses and outside touches.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));
        setView(root);
    }

    @Override
    public final void importContact()
    {

    }

    @Override
    public final void addProveedorResult(Proveedor proveedor)
    {
        // Without a listener the new supplier is neither reported nor added to the list.
        if (listener != null) {
            listener.selectProveedor(proveedor);
            ItemAdapter prov = adapter;
            // If nothing has been loaded yet, a new list is created so the supplier can still be
            // stored.
            List<Proveedor> att = prov.items == null ? new ArrayList() : prov.items;
            prov.items = att;
            att.add(proveedor);
            // The whole list is re-sorted after each addition so the new supplier takes its sorted
            // place.
            Collections.sort(prov.items, new SortComparator(8));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onClick(View vid) {
        if (vid.getId() == R.id.btnAdd)
        {
            // This dialog closes before the add flow starts; the result comes back through
            // addProveedorResult.
            dismiss();
            addHelper.prepareSupplierAdd(this);
        }
        else if (vid.getId() == R.id.btnImportContact)
        {
            dismiss();
            // The listener is used without a null check, so open must have set it first.
            listener.importContact();
        }
    }




    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ProveedorModal.SetProveedorResult f = listener;
        if (f != null) {
            // The entry is read from the grid's adapter at the tapped position; with no listener
            // the tap only logs.
            f.selectProveedor((Proveedor) parent.getItemAtPosition(position));
            dismiss();
        }
        Log.d("traza", "sfsf");
    }

    @Override
    public final void onTextChanged(CharSequence tt, int start, int dart, int tart) {
        // Each edit re-runs the adapter's filter on the full current text.
        adapter.getFilter().filter(tt);
    }

    public final void updateButtons() {
        // Both buttons are hidden, and nothing in this class shows them again.
        addButton.hide();
        importButton.hide();
    }

    public final void showList() {
        ItemAdapter adapter = this.adapter;
        // Resetting source to the full items list drops any earlier filtered view before the grid
        // refreshes.
        adapter.source = adapter.items;
        adapter.notifyDataSetChanged();
        List source = (List) adapter.source;
        // Hide the hint when there are entries to show
        int visibility = source != null && source.size() != 0 ? View.GONE : View.VISIBLE;
        hintLabel.setVisibility(visibility);
        // The size is applied after show(), replacing the width and height the window had when
        // first shown.
        this.show();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(this.getWindow().getAttributes());
            // A tipo_device value of 1 gives 90% of the width and 80% of the height, otherwise 70%
            // of each; on a 1080x1920 display that is 972x1536 or 756x1344.
            if (this.getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
                lp.width = (int)((double) this.getContext().getResources().getDisplayMetrics().widthPixels * 0.90);
                lp.height = (int)((double)this.getContext().getResources().getDisplayMetrics().heightPixels * 0.80);
            } else {
                lp.width = (int)((double)this.getContext().getResources().getDisplayMetrics().widthPixels * 0.70);
                lp.height = (int)((double)this.getContext().getResources().getDisplayMetrics().heightPixels * 0.70);
            }
            getWindow().setAttributes(lp);
        }
    }

    public final void open(ProveedorModal.SetProveedorResult mSetListener) {
        listener = mSetListener;
        searchInput.getText().clear();
        // Null items means no load has happened yet, so the background loader fetches them;
        // otherwise the cached list is shown at once.
        if (adapter.items == null) {
            new BackgroundLoader(21, this).execute(new Void[0]);
        } else {
            showList();
        }
    }

}
