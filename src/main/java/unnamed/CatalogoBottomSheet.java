/*
 * Shows the loaded services in a searchable list dialog and passes the tapped one to a listener
 * the caller supplies. show stores the listener and clears the search. It then either redisplays
 * the cached adapter items through launch or starts the loading task with launch as its completion
 * callback. launch refreshes the list, toggles the empty hint, shows the dialog and sizes its
 * window to a share of the screen. Typed text drives the adapter's filter, while findById and
 * findByCodigo scan the loaded items directly.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ItemModal;

/**
 * Picker of the active services (the unnamed form of modal.ItemModal with prototipo 20). The list
 * is loaded on the first show (AppAsyncTask 9) and kept until adapter.items is set to null; in
 * seller mode (200) nothing is loaded.
 */
public final class CatalogoBottomSheet extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher {
    public final int listType;
    public final int userMode;
    public final String accountName;
    public final NumberFormats repository;
    public final CatalogoAdapter adapter;
    public final ProgressDialog progressDialog;
    public final TextView labHint;
    public final EditText txtSearch;
    public final ImageButton btnBackspace;
    public ItemModal.OnSelectItem listener;
    /** The dialog closes after a pick; otherwise several services can be picked in a row. */
    public boolean closeOnSelect;

    public CatalogoBottomSheet(Activity activity) {
        super(activity, R.style.AlertDialogCustom);
        this.listType = 20;
        this.userMode = SettingsStore.getUserMode(activity);
        this.accountName = SettingsStore.getCurrency(activity);
        this.repository = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        View view = LayoutInflater.from(activity).inflate(R.layout.view_item, null, false);
        ListView list = view.findViewById(R.id.list);
        list.setAdapter(adapter = new CatalogoAdapter(4, this));
        list.setOnItemClickListener(this);
        labHint = view.findViewById(R.id.labHint);
        txtSearch = view.findViewById(R.id.txtSearch);
        txtSearch.addTextChangedListener(this);
        btnBackspace = view.findViewById(R.id.btnBackspace);
        btnBackspace.setOnClickListener(this);
        // Hidden while the search box is empty; afterTextChanged shows it once text is typed.
        btnBackspace.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.btnAdd).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(activity);
        // Neither back nor an outside touch closes it, so it stays up until code dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getString(R.string.load_info));
        setView(view);
    }

    public final void show(ItemModal.OnSelectItem listener) {
        // Must be set before any tap, as onItemClick calls it without a null check.
        this.listener = listener;
        // Clearing the text restores the whole list of an earlier search.
        txtSearch.getText().clear();
        // An empty list counts as not loaded, so it is fetched again on every show until something
        // loads.
        if (adapter.items != null && adapter.items.size() > 0) {
            launch();
            return;
        }
        // The cast picks which callback interface the method reference becomes, so the task runs
        // launch when it finishes.
        new AppAsyncTask(9, this, (ItemModal.PostLoadInfoItem) this::launch).execute();
    }

    public final void launch() {
        adapter.notifyDataSetChanged();
        labHint.setVisibility(adapter.items == null || adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
        super.show();
        // Without a window the dialog keeps its default size.
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // Devices with tipo_device 1 take 90% by 80% of the screen and all others 75% by 70%; on a
        // 1080 by 1920 px screen that gives 972 by 1536 or 810 by 1344, with the int cast dropping
        // any fraction.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        } else {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Searches the whole loaded list; null when nothing is loaded or nothing matches.
     */
    public final ItemRecord findById(long id) {
        if (adapter.items != null) {
            for (Object o : adapter.items) {
                // Each entry is cast to ItemRecord, so every element of adapter.items must be one;
                // the first match wins.
                if (((ItemRecord) o).getId() == id) {
                    return (ItemRecord) o;
                }
            }
        }
        return null;
    }

    public final ItemRecord findByCodigo(String codigo) {
        if (adapter.items != null) {
            for (Object o : adapter.items) {
                // codigo must not be null, as equals is called on it; an item whose getClave is
                // null never matches.
                if (codigo.equals(((ItemRecord) o).getClave())) {
                    return (ItemRecord) o;
                }
            }
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record is whatever the list's adapter reports at the tapped position.
        listener.SetOnSelectItem((ItemRecord) parent.getItemAtPosition(position));
        if (closeOnSelect) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBackspace) {
            // Clearing the box runs afterTextChanged with empty text, which lifts the filter and
            // hides this button again.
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
        // Android filters run off the UI thread and publish later, so the list updates after this
        // method returns.
        adapter.getFilter().filter(texto);
        btnBackspace.setVisibility(texto.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
