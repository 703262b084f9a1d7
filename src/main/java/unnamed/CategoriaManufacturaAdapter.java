/*
 * Shows manufactured products in an expandable list grouped by category and passes the tapped one
 * to the caller's listener. show stores the listener and clears the search. It then either
 * redisplays categorias or starts the loading task with this dialog as its completion callback.
 * postLoadInfoManufacturaByCategoriaListener pushes categorias into the expandable adapter,
 * toggles the empty hint, expands a lone category, and shows the dialog sized to a share of the
 * screen. Typed text drives the adapter's filter.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ManufacturaByCategoriaModal;
import com.seldatia.minegocioplus.modelo.Manufactura;

import java.util.List;

/**
 * Picker of manufactured products grouped by category, with a search filter. The categories are
 * loaded on the first show (AppAsyncTask 10) and kept; in seller mode (200) nothing is loaded.
 * With selectionMode or filterOnly the dialog closes after a pick.
 */
public final class CategoriaManufacturaAdapter extends AlertDialog implements ExpandableListView.OnChildClickListener, View.OnClickListener, TextWatcher, ManufacturaByCategoriaModal.PostLoadInfoManufacturaByCategoria {
    public final int userMode;
    public final NumberFormats priceFormat;
    public final String currencySymbol;
    public final ProgressDialog progressDialog;
    public final ExpandableListView listView;
    public final TextView labHint;
    public final EditText txtSearch;
    public final ImageButton btnBackspace;
    /**
     * Not assigned in this class; each display copies it into the expandable adapter's groups.
     */
    public List categorias;
    public ManufacturaByCategoriaModal.OnSelectProducto listener;
    /**
     * selectionMode and filterOnly act the same here: either one closes the dialog after a pick.
     */
    public boolean selectionMode;
    public boolean filterOnly;

    public CategoriaManufacturaAdapter(Activity activity) {
        super(activity, R.style.AlertDialogCustom);
        this.userMode = SettingsStore.getUserMode(activity);
        this.priceFormat = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        this.currencySymbol = SettingsStore.getCurrency(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_producto_by_categoria, null, false);
        listView = view.findViewById(R.id.listExpandible);
        listView.setAdapter(new CategoriaExpandableAdapter(this));
        listView.setOnChildClickListener(this);
        // The grid, its toggle label and the add button are hidden, so only the expandable list is
        // used.
        view.findViewById(R.id.gridView).setVisibility(View.GONE);
        view.findViewById(R.id.labCuadrilla).setVisibility(View.GONE);
        view.findViewById(R.id.btnAdd).setVisibility(View.GONE);
        labHint = view.findViewById(R.id.labHint);
        txtSearch = view.findViewById(R.id.txtSearch);
        txtSearch.addTextChangedListener(this);
        btnBackspace = view.findViewById(R.id.btnBackspace);
        btnBackspace.setOnClickListener(this);
        // Stays hidden until the search box has text.
        btnBackspace.setVisibility(View.INVISIBLE);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        // Neither back nor an outside touch closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getString(R.string.load_info));
        setView(view);
    }

    /**
     * The picked product goes to listener. A list already loaded is shown at once, otherwise it is
     * loaded first.
     */
    public final void show(ManufacturaByCategoriaModal.OnSelectProducto listener) {
        this.listener = listener;
        txtSearch.getText().clear();
        // A non-empty list is shown at once; an empty one is loaded again on every show.
        if (categorias != null && categorias.size() > 0) {
            postLoadInfoManufacturaByCategoriaListener();
            return;
        }
        // This dialog is passed both as the owner and as the completion callback, so
        // postLoadInfoManufacturaByCategoriaListener runs when the task finishes.
        new AppAsyncTask(10, this, this).execute();
    }

    @Override
    public final void postLoadInfoManufacturaByCategoriaListener() {
        CategoriaExpandableAdapter adapter = (CategoriaExpandableAdapter) listView.getExpandableListAdapter();
        // The adapter shares the same list object rather than a copy.
        adapter.groups = categorias;
        adapter.notifyDataSetChanged();
        // The hint shows when the list is null or empty.
        labHint.setVisibility(categorias == null || categorias.size() == 0 ? View.VISIBLE : View.GONE);
        // A single category is expanded at once.
        if (categorias != null && categorias.size() == 1) {
            listView.expandGroup(0);
        }
        super.show();
        // Without a window the dialog keeps its default size.
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // tipo_device 1 gets 90% of the screen width and 80% of its height, while other devices
        // get 75% and 70%; a 1200 px wide screen gives 1080 or 900 px.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        } else {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Every child the expandable adapter holds must be a Manufactura, and listener must
        // already be set, as it is called without a null check.
        listener.SetOnSelectProducto((Manufactura) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
        if (selectionMode || filterOnly) {
            dismiss();
        }
        // Returning true tells the list the click is handled.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBackspace) {
            // Setting null text reruns afterTextChanged with an empty string, which clears the
            // filter and hides this button.
            txtSearch.setText(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String texto = s.toString();
        ((CategoriaExpandableAdapter) listView.getExpandableListAdapter()).getFilter().filter(texto);
        // The filter runs asynchronously, so the list changes once it publishes.
        btnBackspace.setVisibility(texto.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
