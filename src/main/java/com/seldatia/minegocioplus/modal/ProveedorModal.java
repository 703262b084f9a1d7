/*
 * Shows a searchable grid of suppliers in a dialog and reports the chosen one to a
 * SetProveedorResult caller. show loads the list on a background task only when the adapter has
 * none, then launch refreshes the grid and sizes the window; later calls reuse the cached list.
 * Typing in the search box runs the adapter's Filter, which narrows currents while proveedors
 * keeps the full sorted list. The add button hands control to ProveedorAddModal, whose result
 * comes back through addProveedorResult, which selects the new supplier and adds it to the cache.
 */
package com.seldatia.minegocioplus.modal;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProveedorModal extends AlertDialog implements AdapterView.OnItemClickListener, View.OnClickListener, ProveedorAddModal.AddProveedorResult, TextWatcher {
    private SetProveedorResult setProveedorResult;
    private TextView labHint;
    private FloatingActionButton btnAdd;
    private FloatingActionButton btnImport;
    /**
     * Holds both the full list and the filtered list; the dialog reads and writes the adapter's
     * lists directly.
     */
    private Adaptador adaptador;
    private ProgressDialog progressDialog;
    private EditText txtSearch;
    private ProveedorAddModal proveedorAddModal;

    public ProveedorModal(@NonNull Context context) {
        super(context, R.style.AlertDialogCustom);
        View view = LayoutInflater.from(context).inflate(R.layout.view_proveedor_list, null, false);
        GridView gridView = (GridView) view.findViewById(R.id.list);
        adaptador = new Adaptador();
        gridView.setAdapter(adaptador);
        gridView.setOnItemClickListener(this);
        labHint = (TextView) view.findViewById(R.id.labHint);
        txtSearch = (EditText) view.findViewById(R.id.txtSearch);
        proveedorAddModal = new ProveedorAddModal(context);
        // The add dialog's own import button is hidden because this dialog has its own import
        // button.
        proveedorAddModal.buttonImportContactoVisible(false);

        btnAdd = (FloatingActionButton) view.findViewById(R.id.btnAdd);
        btnImport = (FloatingActionButton) view.findViewById(R.id.btnImportContact);
        btnAdd.setOnClickListener(this);
        btnImport.setOnClickListener(this);
        txtSearch.addTextChangedListener(this);
        txtSearch.setHint(String.format("%s/%s", context.getString(R.string.proveedor), context.getString(R.string.empresa)));


        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the user cannot dismiss it while the list is still loading.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));
        setView(view);
    }


    /**
     * Shows the progress dialog, fills proveedors off the main thread, then dismisses the progress
     * dialog and calls launch back on the main thread.
     */
    private void loadInfoTask() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Only assigns the list here; the grid is refreshed later on the main thread by
                // launch through update.
                adaptador.proveedors = Proveedor.getAll(getContext(), false);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                progressDialog.dismiss();
                launch();
            }
        }.execute();
    }

    /**
     * Adds and re-sorts without notifying the grid; the new row shows up after the next update,
     * which launch calls.
     */
    public void addProveedor(Proveedor proveedor) {
        adaptador.add(proveedor);
    }

    public void hideButtons() {
        btnAdd.hide();
        btnImport.hide();
    }

    private void launch() {
        // update resets currents to the full list, so a filter left over from an earlier showing
        // is dropped; the hint shows when the list is null or empty.
        adaptador.update();
        labHint.setVisibility(adaptador.proveedors == null || adaptador.proveedors.size() == 0 ? View.VISIBLE : View.GONE);
        super.show();
        if (getWindow() == null)
            return;
        // Size the dialog relative to the screen, depending on the device type
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps the window's current attributes, so only width and height change; this
        // runs after super.show, once the window exists.
        layoutParams.copyFrom(getWindow().getAttributes());
        int device_size = getContext().getResources().getInteger(R.integer.tipo_device);

        // A tipo_device value of 1 gives 90% width and 80% height, any other value 70% of each; on
        // a 1080x1920 screen with value 1 that is 972x1536.
        if (device_size == 1) {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        } else {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(layoutParams);
    }


    public List<Proveedor> getItems() {
        return adaptador.proveedors;
    }

    /**
     * Replaces the cached list without refreshing the grid; a non-null list also makes show skip
     * loading.
     */
    public void setItems(List<Proveedor> proveedors) {
        adaptador.proveedors = proveedors;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (setProveedorResult != null) {
            // getItemAtPosition reads from currents, so the position refers to the filtered list;
            // the dialog closes only when a listener is set.
            setProveedorResult.selectProveedor((Proveedor) parent.getItemAtPosition(position));
            super.dismiss();
        }
        Log.d("traza", "sfsf");
    }


    @Override
    public void addProveedorResult(Proveedor proveedor) {
        if (setProveedorResult != null) {
            setProveedorResult.selectProveedor(proveedor);
            adaptador.add(proveedor);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each text change starts a filter pass; Filter runs performFiltering off the main thread
        // and publishResults on it.
        adaptador.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss this dialog first, so it is closed before the add dialog opens or
        // the contact import starts; this is passed as the AddProveedorResult.
        if (view.getId() == R.id.btnAdd) {
            super.dismiss();
            proveedorAddModal.show(this);
        } else if (view.getId() == R.id.btnImportContact) {
            super.dismiss();
            setProveedorResult.importContact();
        }
    }

    /**
     * Searches the full list, not the filtered one, and returns null when the list is not loaded
     * or no id matches.
     */
    public Proveedor searchId(long idProveedor) {
        if (adaptador.proveedors == null)
            return null;
        for (Proveedor proveedor : adaptador.proveedors) {
            if (proveedor.getId() == idProveedor)
                return proveedor;
        }
        return null;
    }


    public void show(SetProveedorResult setProveedorResult) {
        this.setProveedorResult = setProveedorResult;
        // Clearing the text fires onTextChanged, which filters with an empty query and so restores
        // the full list.
        txtSearch.getText().clear();
        if (adaptador.proveedors == null) {
            loadInfoTask();
        } else {
            launch();
        }

    }

    @Override
    public void importContact() {

    }

    public interface SetProveedorResult {
        void selectProveedor(Proveedor proveedor);

        void importContact();
    }

    /**
     * proveedors is the full sorted list and currents is what the grid shows; getItemId returns
     * the position.
     */
    private static class Adaptador extends BaseAdapter implements Filterable {
        private List<Proveedor> proveedors;
        private List<Proveedor> currents;
        private Filtro filtro;

        public void update() {
            currents = proveedors;
            notifyDataSetChanged();
        }

        private void add(Proveedor proveedor) {
            if (proveedors == null)
                proveedors = new ArrayList<>();
            proveedors.add(proveedor);
            // Re-sorts the whole list by name, ignoring case, on every add; "beta", "Alfa" becomes
            // "Alfa", "beta".
            Collections.sort(proveedors, (o1, o2) -> o1.getNombre().compareToIgnoreCase(o2.getNombre()));
        }

        @Override
        public int getCount() {
            if (currents == null)
                return 0;
            return currents.size();
        }

        @Override
        public Object getItem(int i) {
            return currents.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null)
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_proveedor_simple, viewGroup, false);
            Proveedor proveedor = currents.get(i);
            TextView textView = (TextView) view.findViewById(R.id.labNombre);
            textView.setText(proveedor.getNombre());

            textView = (TextView) view.findViewById(R.id.labEmpresa);
            // An empty company shows a placeholder text; the mail and phone icons turn INVISIBLE
            // rather than GONE, so they keep their space.
            textView.setText(ValidarInput.isEmpty(proveedor.getEmpresa()) ? viewGroup.getContext().getString(R.string.sin_informacion) : proveedor.getEmpresa());
            view.findViewById(R.id.imgCorreo).setVisibility(ValidarInput.isEmpty(proveedor.getCorreo()) ? View.INVISIBLE : View.VISIBLE);
            view.findViewById(R.id.imgTelefono).setVisibility(ValidarInput.isEmpty(proveedor.getTelefono()) ? View.INVISIBLE : View.VISIBLE);


            return view;
        }


        @Override
        public Filter getFilter() {
            if (filtro == null)
                filtro = new Filtro();
            return filtro;
        }

        private class Filtro extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence sequence) {

                FilterResults filterResults = new FilterResults();
                // Spaces are removed only to decide if the query is empty, so "  " returns the
                // full list; a non-empty query is matched with its spaces as a case-insensitive
                // substring of the name or the company.
                String stringFind = sequence != null ? sequence.toString().replaceAll(" ", "") : "";
                if (stringFind.length() == 0) {
                    // The full list itself is returned, not a copy.
                    filterResults.values = proveedors;
                    filterResults.count = proveedors == null ? 0 : proveedors.size();
                    return filterResults;
                }
                List<Proveedor> proveedorList = new ArrayList<>();
                for (Proveedor proveedor : proveedors) {
                    if (proveedor.getNombre().toLowerCase().contains(sequence.toString().toLowerCase())
                            || (proveedor.getEmpresa() != null
                            && proveedor.getEmpresa().toLowerCase().contains(sequence.toString().toLowerCase()))) {
                        proveedorList.add(proveedor);
                    }
                }
                filterResults.values = proveedorList;
                filterResults.count = proveedorList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence sequence, FilterResults filterResults) {
                // Runs on the main thread and replaces the list the grid shows.
                currents = (List<Proveedor>) filterResults.values;
                notifyDataSetChanged();

            }
        }


    }

}
