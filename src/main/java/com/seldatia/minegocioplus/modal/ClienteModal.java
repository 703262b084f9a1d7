/*
 * Client picker dialog: a searchable grid of clients that hands the chosen one to the
 * SetClienteResult given to show(). The full list is loaded once, on an AsyncTask behind a
 * non-cancelable progress dialog, from the vendedor or general query depending on userModo, and
 * cached in adaptador.clientes; later shows reuse it until setItems replaces it. The user can also
 * tap add, which opens ClienteAddModal with this dialog as its callback, request an import, or
 * type a temporary name. A radio group switches between registered and temporary panes, stores the
 * choice in AppConfig and resizes the window. checkSaveCliente checks a client against the cache
 * by email or phone before saving it.
 */
package com.seldatia.minegocioplus.modal;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClienteModal extends AlertDialog implements View.OnClickListener, AdapterView.OnItemClickListener, ClienteAddModal.AddClienteResult, TextWatcher, RadioGroup.OnCheckedChangeListener {

    private final TextView labHint;
    private final FloatingActionButton btnAdd;
    private final FloatingActionButton btnImport;
    private final EditText txtSearch;
    private final Adaptador adaptador;
    private final ClienteAddModal clienteAddModal;

    private final ProgressDialog progressDialog;
    /**
     * Set by each show(); every pick, added client, import request and temporary name goes to it.
     */
    private SetClienteResult setClienteResult;
    private final RadioGroup contentRadTipo;
    private final ViewGroup contentRegistro;
    private final ViewGroup contentTemporal;
    /**
     * Free-text name for a temporary client, read by Done.
     */
    private final EditText txt;


    /**
     * Read once in the constructor from AppConfig; decides which query loads the list and whether
     * new clients are saved or given a unique reference.
     */
    private int userModo;


    public ClienteModal(Context context) {
        super(context, R.style.AlertDialogCustom);

        View v = LayoutInflater.from(context).inflate(R.layout.view_cliente_list, null, false);
        GridView gridView = v.findViewById(R.id.list);
        this.adaptador = new Adaptador();
        gridView.setAdapter(adaptador);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemClickListener(this);
        labHint = v.findViewById(R.id.labHint);
        txtSearch = v.findViewById(R.id.txtSearch);
        clienteAddModal = new ClienteAddModal(context);
        // The nested add dialog's import button is hidden; this dialog offers btnImportContact
        // instead.
        clienteAddModal.buttonImportContactoVisible(false);
        btnAdd = v.findViewById(R.id.btnAdd);
        btnImport = v.findViewById(R.id.btnImportContact);
        btnAdd.setOnClickListener(this);
        btnImport.setOnClickListener(this);
        txtSearch.addTextChangedListener(this);
        txtSearch.setHint(String.format("%s/%s", context.getString(R.string.cliente), context.getString(R.string.alias)));

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));

        contentRadTipo = v.findViewById(R.id.contentRadTipo);
        contentRegistro = v.findViewById(R.id.contentRegistrado);
        contentTemporal = v.findViewById(R.id.contentTemporal);
        ((RadioButton)v.findViewById(R.id.radTemporal)).setText(String.format("%s\n%s", context.getString(R.string.cliente), context.getString(R.string.temporal)));
        ((RadioButton)v.findViewById(R.id.radRegistro)).setText(String.format("%s\n%s", context.getString(R.string.cliente), context.getString(R.string.registrado)));
        txt = v.findViewById(R.id.txt);
        v.findViewById(R.id.btnDone).setOnClickListener(this);
        v.findViewById(R.id.btnHelp).setOnClickListener(this);

        contentRadTipo.setOnCheckedChangeListener(this);

        userModo = AppConfig.userModo(getContext());

        setView(v);
    }

    // clienteTipo REGISTRADO_CLIENTE: registrado, otherwise temporal
    private void updateContentTipo(int clienteTipo) {

        // Resizes from the current window attributes: the registered pane takes 90% by 80% of the
        // screen on a phone (tipo_device 1) and 70% by 70% elsewhere; the temporary pane takes 90%
        // or 50% of the width, with height wrapping its content. A 1080-pixel-wide phone gives 972
        // pixels.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());

        if (clienteTipo == AppConfig.REGISTRADO_CLIENTE) {
            // check() can fire onCheckedChanged, which stores this same tipo and calls back here
            // once; checking the id already checked fires nothing, so the calls stop.
            if (contentRadTipo.getVisibility() == View.VISIBLE)
                contentRadTipo.check(R.id.radRegistro);
            contentRegistro.setVisibility(View.VISIBLE);
            contentTemporal.setVisibility(View.GONE);
            if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
                layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
            } else {
                layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
                layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            }
        } else {
            if (contentRadTipo.getVisibility() == View.VISIBLE)
                contentRadTipo.check(R.id.radTemporal);
            contentRegistro.setVisibility(View.GONE);
            contentTemporal.setVisibility(View.VISIBLE);
            if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
                layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            } else {
                layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5);
            }
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnAdd) {
            // Closes the picker first; the new client comes back through addClienteResult below.
            super.dismiss();
            clienteAddModal.show(this);
        }
        else if (view.getId() == R.id.btnImportContact) {
            super.dismiss();
            setClienteResult.importCliente();
        }
        else if (view.getId() == R.id.btnDone) {
            super.dismiss();
            // Done always closes the dialog; only a non-blank trimmed name is sent, as a new
            // Cliente with selectList false.
            String nombre = txt.getText().toString().trim();
            if (!ValidarInput.isEmpty(nombre)) {
                setClienteResult.selectCliente(new Cliente(nombre, null, null, null, 0), false);
            }
        }
        else if (view.getId() == R.id.btnHelp) {
            Mensaje.alert(getContext(), R.string.add_cliente_help, null);
        }
    }

    public void hideButtons() {
        btnAdd.hide();
        btnImport.hide();
    }

    public void hideContentTipo() {
        contentRadTipo.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke runs the adapter filter; results reach currents through publishResults.
        adaptador.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Linear search over the full cached list, not the filtered view; returns null when the list
     * is not loaded or no id matches.
     */
    public Cliente searchId(long clienteId) {
        if (adaptador.clientes == null) {
            return null;
        }
        for (Cliente cliente : adaptador.clientes) {
            if (cliente.getId() == clienteId) {
                return cliente;
            }
        }
        return null;
    }

    public void show(SetClienteResult setClienteResult) {
        this.setClienteResult = setClienteResult;
        // Clearing the search box fires onTextChanged with empty text, which resets the grid to
        // the full list.
        txtSearch.getText().clear();
        txt.getText().clear();
        // The first show loads the list in the background; later shows reuse the cache.
        if (adaptador.clientes == null) {
            loadInfoTask();
        }
        else {
            launch();
        }
    }

    private void loadInfoTask() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs off the main thread and writes adaptador.clientes directly; onPostExecute
                // then shows the dialog on the main thread.
                if (userModo == AppConfig.VENDEDOR_MODO) {
                    adaptador.clientes = Cliente.listVendedorClientes(getContext(), false);
                } else {
                    adaptador.clientes = Cliente.listClientes(getContext(), false, true);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                progressDialog.dismiss();
                launch();
            }
        }.execute();
    }

    private void launch() {
        // update() points currents back at the full list, dropping any filter left from the last
        // show.
        adaptador.update();
        labHint.setVisibility(adaptador.clientes == null || adaptador.clientes.size() == 0 ? View.VISIBLE : View.GONE);
        super.show();
        // With the radio group hidden, the registered pane is always used; otherwise the choice
        // saved in AppConfig is used.
        int clienteTipo = AppConfig.REGISTRADO_CLIENTE;
        if (contentRadTipo.getVisibility() == View.VISIBLE) {
            clienteTipo = AppConfig.getClienteTipo(getContext());
        }
        updateContentTipo(clienteTipo);
    }

    public List<Cliente> getItems() {
        return adaptador.clientes;
    }

    /**
     * Replaces the cache used by search, checkSaveCliente and the next show; passing null makes
     * the next show() reload from storage.
     */
    public void setItems(List<Cliente> clientes) {
        adaptador.clientes = clientes;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (setClienteResult != null) {
            // The position refers to the list on screen, which may be filtered; selectList true
            // marks a pick from the grid.
            setClienteResult.selectCliente((Cliente) adapterView.getItemAtPosition(i), true);
            super.dismiss();
        }
    }

    /**
     * Left empty; the add dialog built here has its import button hidden.
     */
    @Override
    public void importarCliente() {

    }

    /**
     * Passes the client from ClienteAddModal on as entered, with selectList false; nothing happens
     * without a callback.
     */
    @Override
    public void addClienteResult(Cliente cliente) {
        if (setClienteResult != null) {
            setClienteResult.selectCliente(cliente, false);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any checked id other than radRegistro stores TEMPORAL_CLIENTE; the pane is then rebuilt
        // from the stored value.
        AppConfig.setClienteTipo(getContext(), i == R.id.radRegistro ? AppConfig.REGISTRADO_CLIENTE : AppConfig.TEMPORAL_CLIENTE);
        updateContentTipo(AppConfig.getClienteTipo(getContext()));
    }

    /**
     * Returns the cached client that matches by email or phone; or null after a new client is
     * saved and added to the cache; or a new Cliente built with nulls and -1 when saving fails.
     */
    public Cliente checkSaveCliente(Cliente cliente) {
        // If the list was never loaded, the same query as loadInfoTask runs here synchronously on
        // the caller's thread.
        if (adaptador.clientes == null) {
            if (userModo == AppConfig.VENDEDOR_MODO) {
                adaptador.clientes = Cliente.listVendedorClientes(getContext(), false);
            } else {
                adaptador.clientes = Cliente.listClientes(getContext(), false, true);
            }
        }
        Cliente clienteExistente = null;
        if (adaptador.clientes != null) {
            if (cliente.getCorreo() == null) {
                cliente.clearCorreo();
            }
            if (cliente.getTelefono() == null) {
                cliente.clearTelefono();
            }
            // an existing cliente matches by correo or by telefono digits
            for (Cliente item : adaptador.clientes) {
                // Only digits and dots are kept, so "(12) 34-56" and "123456" match; an empty
                // email or phone on either side never counts as a match.
                String telefonoCliente = cliente.getTelefono().replaceAll("[^\\d.]", "");
                String telefonoItem = item.getTelefono().replaceAll("[^\\d.]", "");
                if ((!ValidarInput.isEmpty(cliente.getCorreo()) && !ValidarInput.isEmpty(item.getCorreo()) && cliente.getCorreo().equals(item.getCorreo()))
                        || (!ValidarInput.isEmpty(telefonoCliente) && !ValidarInput.isEmpty(telefonoItem) && telefonoCliente.equals(telefonoItem))) {
                    clienteExistente = item;
                    break;
                }
            }
        }

        if (clienteExistente == null) {
            final boolean success;
            // Vendedor mode calls assignUniqueReference instead of save; either way, success adds
            // the client to the cache in name order.
            if (userModo == AppConfig.VENDEDOR_MODO) {
                success = cliente.assignUniqueReference(getContext());
            } else {
                success = cliente.save(getContext());
            }
            if (success) {
                adaptador.add(cliente);
            } else {
                return new Cliente(null, null, null, null, -1);
            }
            return clienteExistente;
        }

        return clienteExistente;
    }

    public interface SetClienteResult {
        void selectCliente(Cliente cliente, boolean selectList);

        void importCliente();
    }

    /**
     * Grid adapter: clientes holds the full cached list and currents the list on screen, which is
     * either that same list or a filtered copy.
     */
    private class Adaptador extends BaseAdapter implements Filterable {

        private Filtro filtro;
        private List<Cliente> clientes;
        private List<Cliente> currents;

        @Override
        public int getCount() {
            return currents == null ? 0 : currents.size();
        }

        @Override
        public Object getItem(int i) {
            return currents.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row view when the grid passes one.
            View v = view;
            if (v == null) {
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cliente_simple, viewGroup, false);
            }

            // The alias label falls back to sin_alias when the alias is empty.
            Cliente cliente = currents.get(i);

            ((TextView) v.findViewById(R.id.labNombre)).setText(cliente.getNombre());
            ((TextView) v.findViewById(R.id.labAlias)).setText(ValidarInput.isEmpty(cliente.getAlias()) ? getContext().getString(R.string.sin_alias) : cliente.getAlias());

            return v;
        }

        @Override
        public Filter getFilter() {
            // One Filtro is made on first use and reused after that.
            if (filtro == null) {
                filtro = new Filtro();
            }
            return filtro;
        }

        private void add(Cliente cliente) {
            if (clientes == null) {
                clientes = new ArrayList<>();
            }
            clientes.add(cliente);
            // The list is re-sorted by name, ignoring case, after each add; "beto", "Ana" becomes
            // "Ana", "beto".
            Collections.sort(clientes, (cliente1, t1) -> cliente1.getNombre().compareToIgnoreCase(t1.getNombre()));
        }

        public void update() {
            currents = clientes;
            notifyDataSetChanged();
        }

        private class Filtro extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // Spaces are stripped only to test for an empty query, so a search of only spaces
                // shows the full list; matching below uses the text as typed.
                String query = charSequence != null ? charSequence.toString().replaceAll(" ", "") : "";

                if (query.length() == 0) {
                    filterResults.values = clientes;
                    filterResults.count = clientes == null ? 0 : clientes.size();
                    return filterResults;
                }

                List<Cliente> nfilters = new ArrayList<>();
                for (Cliente cliente : clientes) {
                    // Case-insensitive substring match on name or alias; "ana" matches "Mariana".
                    if (cliente.getNombre().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                            cliente.getAlias().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        nfilters.add(cliente);
                    }
                }

                filterResults.values = nfilters;
                filterResults.count = nfilters.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after performFiltering, swapping the list on screen and
                // refreshing the grid.
                currents = (List<Cliente>) filterResults.values;
                notifyDataSetChanged();
            }
        }

    }

}
