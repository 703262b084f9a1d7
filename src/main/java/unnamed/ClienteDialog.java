/*
 * Client picker dialog with a grid of stored clients that a search field filters on every
 * keystroke, plus a radio choice between picking a registered client and typing a temporary name.
 * open stores the SetClienteResult listener and then either starts a BackgroundLoader or shows the
 * cached list at once; picks from the grid, the done button and added clients are all reported
 * through that listener. The chosen type is kept in the private "config" preferences under
 * "cliente_tipo" and decides which container is visible and how large the window is. The adapter's
 * filteredList serves as the shared cache of loaded clients.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.modal.ClienteAddModal;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ClienteDialog extends AlertDialog implements View.OnClickListener, AdapterView.OnItemClickListener, ClienteAddModal.AddClienteResult, TextWatcher, RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the client grid; its filteredList is the loaded-client cache that open,
     * findOrAddCliente and showWithList read and fill.
     */
    public final CatalogoAdapter adapter;
    public final TextView hintLabel;
    public final EditText searchField;
    /**
     * Secondary dialog that the add button uses to create a client; its whatsBusinessView is
     * hidden at construction.
     */
    public final ContactDialog selector;
    public final FloatingActionButton addButton;
    public final FloatingActionButton importButton;
    public final ProgressDialog progressDialog;
    public final RadioGroup tipoGroup;
    public final ViewGroup registradoContainer;
    public final ViewGroup temporalContainer;
    public final EditText textInput;
    /**
     * Set only by open; onClick calls it without a null check for the import and done buttons, so
     * open must run before those buttons are used.
     */
    public ClienteModal.SetClienteResult listener;
    /**
     * User mode read once at construction; VENDEDOR_MODO changes both the list source and how a
     * new client is stored in findOrAddCliente.
     */
    public final int deviceType;

    public ClienteDialog(Context context) {
        super(context, R.style.AlertDialogCustom);
        FirebaseCrashlytics.getInstance().setCustomKey("Dialogo", ClienteDialog.class.getSimpleName());
        // Inflated with a null parent because setView attaches the layout at the end of the
        // constructor.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_cliente_list, null, false);
        GridView gridView = inflate.findViewById(R.id.list);
        CatalogoAdapter catalogoAdapter = new CatalogoAdapter(2, this);
        this.adapter = catalogoAdapter;
        gridView.setAdapter(catalogoAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemClickListener(this);
        this.hintLabel = inflate.findViewById(R.id.labHint);
        this.searchField = inflate.findViewById(R.id.txtSearch);
        this.selector = new ContactDialog(context, 0);
        ((FloatingActionButton) this.selector.whatsBusinessView).hide();
        this.addButton = inflate.findViewById(R.id.btnAdd);
        this.importButton = inflate.findViewById(R.id.btnImportContact);
        this.addButton.setOnClickListener(this);
        this.importButton.setOnClickListener(this);
        this.searchField.addTextChangedListener(this);
        // The search hint is the client label and the alias label joined by a slash.
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.cliente));
        sb.append("/");
        sb.append(context.getString(R.string.alias));
        this.searchField.setHint(sb.toString());
        // The loading dialog cannot be cancelled by back or by touching outside it.
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(context.getString(R.string.load_info));
        this.tipoGroup = inflate.findViewById(R.id.contentRadTipo);
        this.registradoContainer = inflate.findViewById(R.id.contentRegistrado);
        this.temporalContainer = inflate.findViewById(R.id.contentTemporal);
        // Each radio label puts the client label and its type label on two lines.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(context.getString(R.string.cliente));
        sb2.append("\n");
        sb2.append(context.getString(R.string.temporal));
        RadioButton radioTemporal = inflate.findViewById(R.id.radTemporal);
        radioTemporal.setText(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append(context.getString(R.string.cliente));
        sb3.append("\n");
        sb3.append(context.getString(R.string.registrado));
        RadioButton radioRegistro = inflate.findViewById(R.id.radRegistro);
        radioRegistro.setText(sb3.toString());
        this.textInput = inflate.findViewById(R.id.txt);
        inflate.findViewById(R.id.btnDone).setOnClickListener(this);
        inflate.findViewById(R.id.btnHelp).setOnClickListener(this);
        this.tipoGroup.setOnCheckedChangeListener(this);
        this.deviceType = SettingsStore.getUserModeCached(getContext());
        setView(inflate);
    }

    @Override
    public final void addClienteResult(Cliente cliente) {
        // Clients created through ClienteAddModal are passed on with false, the same flag the done
        // button uses, while picks from the grid pass true.
        ClienteModal.SetClienteResult listener = this.listener;
        if (listener != null) {
            listener.selectCliente(cliente, false);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Returns the cached client that matches cliente. When none matches, cliente is stored, added
     * to the cache and null is returned. A failed store returns a placeholder Cliente with null
     * fields and -1, so callers tell the three outcomes apart by null, the placeholder or an
     * existing object.
     */
    public final Cliente findOrAddCliente(Cliente cliente) {
        List<Cliente> listCliente;
        Cliente existente = null;
        CatalogoAdapter catalogoAdapter = this.adapter;
        List list = catalogoAdapter.filteredList;
        int modo = this.deviceType;
        // An empty cache is filled synchronously: seller clients in VENDEDOR_MODO, the general
        // client list otherwise.
        if (list == null) {
            if (modo == AppConfig.VENDEDOR_MODO) {
                listCliente = Cliente.listVendedorClientes(getContext(), false);
            } else {
                listCliente = Cliente.listClientes(getContext(), false, true);
            }
            catalogoAdapter.filteredList = listCliente;
        }
        if (catalogoAdapter.filteredList != null) {
            // A missing e-mail or phone is cleared through the Cliente methods before the
            // comparison reads it.
            if (cliente.getCorreo() == null) {
                cliente.clearCorreo();
            }
            if (cliente.getTelefono() == null) {
                cliente.clearTelefono();
            }
            Iterator it = this.adapter.filteredList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Cliente candidate = (Cliente) it.next();
                String telefono = cliente.getTelefono();
                String telefonoCandidato = candidate.getTelefono();
                // The pattern keeps only digits and dots, so formatting is ignored: "(55)
                // 1234-5678" and "55-1234-5678" both become "5512345678" and match.
                String digitos = telefono.replaceAll("[^\\d.]", "");
                String digitosCandidato = telefonoCandidato.replaceAll("[^\\d.]", "");
                boolean mismoTelefono = false;
                // Empty e-mails never count as equal, so two clients without an e-mail are not
                // matched on that field.
                boolean mismoCorreo = !StringUtils.isEmpty(cliente.getCorreo()) && !StringUtils.isEmpty(candidate.getCorreo()) && cliente.getCorreo().equals(candidate.getCorreo());
                if (!StringUtils.isEmpty(digitos) && !StringUtils.isEmpty(digitosCandidato) && digitos.equals(digitosCandidato)) {
                    mismoTelefono = true;
                }
                // An existing client matches by e-mail or by the digits of the phone number
                if (mismoCorreo || mismoTelefono) {
                    existente = candidate;
                    break;
                }
            }
        }
        if (existente != null) {
            return existente;
        }
        // Sellers give the new client a unique reference and other modes save it; if either step
        // fails, the method returns before the cache is touched.
        if (modo == AppConfig.VENDEDOR_MODO) {
            if (!cliente.assignUniqueReference(getContext())) {
                return new Cliente(null, null, null, null, -1);
            }
        } else if (!cliente.save(getContext())) {
            return new Cliente(null, null, null, null, -1);
        }
        // If the cache is still null a new list is created; the client is then added and the list
        // re-sorted with ComparatorFactory(8) so the grid keeps its order.
        List clientes = this.adapter.filteredList;
        if (clientes == null) {
            clientes = new ArrayList();
            this.adapter.filteredList = clientes;
        }
        clientes.add(cliente);
        Collections.sort(this.adapter.filteredList, new ComparatorFactory(8));
        return null;
    }

    @Override
    public final void importarCliente() {
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Stores the registered or the temporary type, then applies the stored value.
        getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("cliente_tipo", checkedId == R.id.radRegistro ? AppConfig.REGISTRADO_CLIENTE : AppConfig.TEMPORAL_CLIENTE).apply();
        applyLayoutForType(getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("cliente_tipo", AppConfig.REGISTRADO_CLIENTE));
    }

    @Override
    public final void onClick(View view) {
        // Every button dismisses the dialog first. The add button passes this dialog, which
        // implements AddClienteResult, to the selector.
        if (view.getId() == R.id.btnAdd) {
            dismiss();
            this.selector.prepareClientAdd(this);
        } else if (view.getId() == R.id.btnImportContact) {
            dismiss();
            this.listener.importCliente();
        } else if (view.getId() == R.id.btnDone) {
            dismiss();
            // A blank or whitespace-only name selects nothing; otherwise a Cliente built here from
            // that name and 0 goes to the listener.
            String nombre = this.textInput.getText().toString().trim();
            if (!StringUtils.isEmpty(nombre)) {
                this.listener.selectCliente(new Cliente(nombre, null, null, null, 0), false);
            }
        } else if (view.getId() == R.id.btnHelp) {
            Mensaje.alert(getContext(), R.string.add_cliente_help, null);
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Without a listener the click is ignored and the dialog stays open.
        ClienteModal.SetClienteResult listener = this.listener;
        if (listener != null) {
            listener.selectCliente((Cliente) adapterView.getItemAtPosition(position), true);
            dismiss();
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Every keystroke reruns the adapter filter with the whole current text.
        this.adapter.getFilter().filter(charSequence);
    }

    public final void open(ClienteModal.SetClienteResult listener) {
        this.listener = listener;
        // Both text fields are cleared on each open, so no earlier search or temporary name
        // carries over.
        this.searchField.getText().clear();
        this.textInput.getText().clear();
        // Only the first open, while the cache is null, starts the loader; later opens reuse the
        // cached list.
        if (this.adapter.filteredList == null) {
            new BackgroundLoader(6, this).execute(new Void[0]);
        } else {
            showWithList();
        }
    }

    public final void refreshFabs() {
        this.addButton.hide();
        this.importButton.hide();
    }

    /**
     * Sizes the window from the display. Registered clients get 90% by 80% of the screen where
     * tipo_device is 1 (e.g. 972 by 1536 pixels on a 1080 by 1920 display) and 70% by 70%
     * elsewhere. Temporary clients get 90% or 50% of the width.
     */
    public final void applyLayoutForType(int tipo) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the current window attributes so that only width and height change.
        layoutParams.copyFrom(getWindow().getAttributes());
        if (tipo == AppConfig.REGISTRADO_CLIENTE) {
            // The radio is synced only while the type choice is shown.
            if (this.tipoGroup.getVisibility() == View.VISIBLE) {
                this.tipoGroup.check(R.id.radRegistro);
            }
            this.registradoContainer.setVisibility(View.VISIBLE);
            this.temporalContainer.setVisibility(View.GONE);
            if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
                layoutParams.width = (int) (((double) getContext().getResources().getDisplayMetrics().widthPixels) * 0.9d);
                layoutParams.height = (int) (((double) getContext().getResources().getDisplayMetrics().heightPixels) * 0.8d);
            } else {
                layoutParams.width = (int) (((double) getContext().getResources().getDisplayMetrics().widthPixels) * 0.7d);
                layoutParams.height = (int) (((double) getContext().getResources().getDisplayMetrics().heightPixels) * 0.7d);
            }
        } else {
            if (this.tipoGroup.getVisibility() == View.VISIBLE) {
                this.tipoGroup.check(R.id.radTemporal);
            }
            this.registradoContainer.setVisibility(View.GONE);
            this.temporalContainer.setVisibility(View.VISIBLE);
            if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
                layoutParams.width = (int) (((double) getContext().getResources().getDisplayMetrics().widthPixels) * 0.9d);
            } else {
                layoutParams.width = (int) (((double) getContext().getResources().getDisplayMetrics().widthPixels) * 0.5d);
            }
            // The temporary form only takes the height it needs.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The edited copy is written back to the window.
        getWindow().setAttributes(layoutParams);
    }

    public final void showWithList() {
        CatalogoAdapter catalogoAdapter = this.adapter;
        List list = catalogoAdapter.filteredList;
        // The hint is visible only when there are no clients, and gone otherwise.
        this.hintLabel.setVisibility((list == null || list.isEmpty()) ? View.VISIBLE : View.GONE);
        // show runs before applyLayoutForType, which then resizes the already visible window.
        show();
        // While the type choice is hidden, the registered layout is used whatever is stored.
        int tipo = this.tipoGroup.getVisibility() == View.VISIBLE ? getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("cliente_tipo", AppConfig.REGISTRADO_CLIENTE) : AppConfig.REGISTRADO_CLIENTE;
        applyLayoutForType(tipo);
        // The grid is pointed back at the whole cached list.
        catalogoAdapter.items = catalogoAdapter.filteredList;
        catalogoAdapter.notifyDataSetChanged();
        EditText editText = this.searchField;
        // Setting a space and then an empty string fires onTextChanged twice and ends with an
        // empty filter, so the grid refreshes even if the field was already empty.
        editText.setText(" ");
        editText.setText("");
    }
}
