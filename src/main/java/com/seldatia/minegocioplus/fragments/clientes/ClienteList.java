/*
 * Shows the saved clients in a grid and lets the user add them by hand, from the phone's contacts
 * or from a CSV file, and export them as CSV. Loading runs in a BackgroundLoader started by
 * loadData and kept in loadTask, so onPause can cancel it and onResume can restart it while the
 * load indicator still reports loading. Every new client, whatever its source, goes through
 * saveCliente, which reports a match on email or phone and otherwise stores the client and inserts
 * it into the adapter's list in place. The search view and the CSV entries live in the options
 * menu, whose item ids are matched in onOptionsItemSelected.
 */
package com.seldatia.minegocioplus.fragments.clientes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ClienteAddModal;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.SwitchRunnable;
import unnamed.IntCallback;
import unnamed.AppAsyncTask;
import unnamed.NumberFormats;
import unnamed.CatalogoAdapter;
import unnamed.StringUtils;
import unnamed.BackgroundLoader;
import unnamed.ListenerRouter;
import unnamed.SettingsStore;
import unnamed.ContactDialog;
import unnamed.ClienteDialogListener;
import unnamed.ClienteSearchListener;
import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;
import unnamed.ComparatorFactory;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;

/**
 * Acts as click listener for the add button, as result receiver for ClienteAddModal and as item
 * listener for the grid.
 */
public class ClienteList extends Fragment
        implements View.OnClickListener,
        ClienteAddModal.AddClienteResult,
        AdapterView.OnItemClickListener {

    public ActionBar actionBar;
    public SearchView searchView;
    public Menu optionsMenu;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    public Activity activity;
    /**
     * Holds the client list; saveCliente edits its items and filteredList directly and treats its
     * owner as this fragment.
     */
    public CatalogoAdapter clientesAdapter;
    public IndicadorLoadView loadIndicator;
    /**
     * Current loader; null when none was started or after onPause cancelled it.
     */
    public BackgroundLoader loadTask;
    public ProgressDialog progressDialog;
    public ContactDialog addModal;

    /**
     * Read once in onCreateView and compared with AppConfig.VENDEDOR_MODO in saveCliente to choose
     * how a new client is stored.
     */
    public int userMode;
    /**
     * Root content view that receives the window-insets listener, kept so onDestroyView can remove
     * that listener.
     */
    public View contentView = null;

    @Override
    public void addClienteResult(Cliente e) { saveCliente(e);  }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other context goes to DbResultAdapter.throwClassCast
        // instead of being stored.
        try { this.activity = (Activity)context;
        } catch (ClassCastException e) { DbResultAdapter.throwClassCast(); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onCreateOptionsMenu is called and the search view and CSV items appear.
        this.setHasOptionsMenu(true);

        // Assumes the host is MainActivity; any other Activity makes this cast fail.
        this.actionBar = ((MainActivity)this.activity).getSupportActionBar();
        if(this.actionBar != null){
            this.actionBar.setTitle(R.string.clientes);
            // Clears any subtitle left by a previous screen; saveCliente later writes the client
            // count here.
            this.actionBar.setSubtitle("");
        }
        this.addModal = new ContactDialog(this.activity, 0);

        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(getString(R.string.load_info));
        // Neither back nor an outside touch closes it, so it stays until code dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.userMode = SettingsStore.getUserModeCached(this.activity);

        return inflater.inflate(R.layout.fragment_cliente_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GridView gridView = view.findViewById(R.id.gridClientes);
        this.clientesAdapter = new CatalogoAdapter(1, this);
        gridView.setAdapter(this.clientesAdapter);
        gridView.setOnItemClickListener(this);

        this.loadIndicator = view.findViewById(R.id.indicadorLoad);
        view.findViewById(R.id.btnAdd).setOnClickListener(this);

        // Loading starts only after the adapter and load indicator exist, since onResume and
        // saveCliente use both.
        this.loadData();
    }

    /**
     * Callbacks
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if(resultCode == MainActivity.RESULT_OK){
            switch (requestCode){
                case AppConfig.REQUEST_CONTACTO:
                    if(data != null && data.getData() != null){
                        Uri contact = data.getData();
                        // The contact Uri becomes a Cliente saved through saveCliente, so a
                        // contact whose email or phone already exists is reported instead of
                        // added.
                        Cliente cliente = new ImportarContactoAgenda(this.activity, contact).getCliente();
                        this.saveCliente(cliente);
                    }else Toast.makeText(this.activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                    break;
                // Request 224 is the one started by onItemClick for the client detail screen.
                case 224:
                    // A load already running is not restarted; otherwise the search is collapsed
                    // first so the refreshed list shows without the old query.
                    if(!this.loadIndicator.isLoading()){
                        if(this.optionsMenu != null){
                            MenuItem searchItem = this.optionsMenu.findItem(R.id.action_search);
                            searchItem.collapseActionView();
                        }

                        this.loadData();
                    }
                    break;
                case 4561:
                    if(data != null && data.getData() != null){
                        Uri file = data.getData();
                        // The chosen file Uri is handed to AppAsyncTask mode 2; a missing Uri only
                        // shows an error.
                        new AppAsyncTask(2, this, file).execute();
                    }else Mensaje.alert(this.activity, R.string.error_cargar_info, null);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked; a denied or empty result does nothing for either
        // request.
        if(requestCode == AppConfig.REQUEST_CONTACTO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
        else if(requestCode == 2323 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // Same confirm text as the export menu item, but with listener modes 3 and 4.
            Mensaje.confirm(this.activity,
                    null,
                    getString(R.string.export_client_identificador_confirm),
                    new ClienteDialogListener(this, 3),
                    new ClienteDialogListener(this, 4));
        }
    }

    @Override
    public void onPause() {
        if(this.loadTask != null){
            // loadTask is nulled after cancelling so onResume can tell that a load was
            // interrupted.
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removes the insets listener added in onCreateOptionsMenu, which holds this fragment.
        if(this.contentView != null) ViewCompat.setOnApplyWindowInsetsListener(this.contentView, null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts a load cancelled by onPause: no task, but the indicator still in its loading
        // state.
        if(this.loadTask == null && this.loadIndicator.isLoading())
            this.loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, DetailActivity.class);
        intent.putExtra("fragment", 224);
        // The tapped Cliente travels as the "cliente" extra; request 224 makes onActivityResult
        // reload the list when the detail screen returns RESULT_OK.
        intent.putExtra("cliente", (Cliente)parent.getItemAtPosition(position));
        this.startActivityForResult(intent, 224);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnAdd){
            // optionsMenu stays null until onCreateOptionsMenu has run, so the collapse is skipped
            // then.
            if(this.optionsMenu != null) {
                MenuItem searchItem = this.optionsMenu.findItem(R.id.action_search);
                searchItem.collapseActionView();
            }
            this.addModal.prepareClientAdd(this);
        }
    }

    /****** Search ***********/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Kept so onClick and onActivityResult can collapse the search item later.
        this.optionsMenu = menu;
        inflater.inflate(R.menu.menu_search_filtro, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        this.searchView = (SearchView) searchItem.getActionView();
        this.searchView.setFocusable(false);
        this.searchView.setQueryHint(getString(R.string.nombre) + "/" + getString(R.string.clave));
        this.searchView.setOnQueryTextListener(new ClienteSearchListener(this));

        // The inflated menu includes a filter item this screen drops.
        menu.removeItem(R.id.action_filtro);

        // Export gets order 90 and import 100, so export is listed first; ids 200 and 100 are
        // matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 200, 90, PriceCalculator.concat2(getString(R.string.exportar)," CSV"));
        menu.add(Menu.NONE, 100, 100, PriceCalculator.concat2(getString(R.string.importar), " CSV"));

        this.contentView = this.requireActivity().findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(
                this.contentView,
                new IntCallback(6, this));
        // Posted to the content view's queue so it runs after the current UI pass rather than
        // during menu creation.
        this.contentView.post(new SwitchRunnable(7, this));

        MenuItem searchMenuItem = this.optionsMenu.findItem(R.id.action_search);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new ListenerRouter(3, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case 200:
                List items = this.clientesAdapter.items;
                // Export needs at least one loaded client; with a null or empty list only a notice
                // is shown.
                if(items != null && items.size() >= 1) {
                    Mensaje.confirm(
                            this.activity,
                            null,
                            getString(R.string.export_client_identificador_confirm),
                            new ClienteDialogListener(this, 0),
                            new ClienteDialogListener(this, 1));

                }else Mensaje.alert(this.activity, R.string.sin_informacion_exportar, null);
                break;
            case 100:
                // The import confirm has no negative listener, so declining just closes the
                // dialog.
                Mensaje.confirm(
                        this.activity,
                        null,
                        this.getString(R.string.inst_import_clients_csv),
                        new ClienteDialogListener(this, 2),
                        null);
                break;
            default: return super.onOptionsItemSelected(item);
        }

        // true tells the framework that ids 200 and 100 were handled here.
        return true;
    }

    /****** Custom methods ***********/

    public final void loadData(){
        // Each call replaces the stored reference; onPause cancels only the task held here.
        this.loadTask = new BackgroundLoader(5, this);
        this.loadTask.execute();
    }

    /**
     * A null cliente, for example from a contact that could not be read, reaches the error alert
     * below.
     */
    public final void saveCliente(@Nullable Cliente cliente){
        Cliente duplicado = null;

    // Looks for an existing client with the same email or phone
    if(this.clientesAdapter.items != null && cliente != null){
        // Null email or phone is handed to clearCorreo or clearTelefono before the loop, whose
        // comparisons call equals and replaceAll on the new client's values.
        if(cliente.getCorreo() == null) cliente.clearCorreo();
        if(cliente.getTelefono() == null) cliente.clearTelefono();

        for (Object item : this.clientesAdapter.items) {
            Cliente c = (Cliente) item;
            // An existing client matches when it has a non-empty email equal to the new one, or a
            // non-empty phone whose digits and dots equal the new one's; "(55) 1234-5678" and "55
            // 1234 5678" both reduce to "5512345678" and match. The first match wins.
            if ((!StringUtils.isEmpty(c.getCorreo()) && cliente.getCorreo().equals(c.getCorreo())) || (!StringUtils.isEmpty(c.getTelefono()) && cliente.getTelefono().replaceAll("[^\\d.]", "").equals(c.getTelefono().replaceAll("[^\\d.]", ""))) ) {
                duplicado = c;
                break;
            }
        }
    }

        if(cliente == null) {
            Mensaje.alert(this.activity, R.string.error_guardar, null);
        } else if (duplicado == null){
            // userMode 200 saves through assignUniqueReference and any other mode through
            // saveIfNew. The list changes only when that call returns true.
            boolean ok = (this.userMode == AppConfig.VENDEDOR_MODO) ? cliente.assignUniqueReference(this.activity) : cliente.save(this.activity);
            if(ok){
                CatalogoAdapter adapter = this.clientesAdapter;
                // The adapter's owner is cast back to ClienteList, which holds because
                // onViewCreated builds the adapter with this fragment.
                ClienteList owner = (ClienteList) adapter.owner;
                List items = adapter.items;
                // A list that was never loaded is created here so the first client can still be
                // shown.
                if(items == null) {
                    items = new ArrayList<>();
                    adapter.items = items;
                }
                items.add(cliente);
                // Sorted after each insert so the new client takes its place in order instead of
                // staying at the end.
                Collections.sort(adapter.items, new ComparatorFactory(7));
                if(owner.actionBar != null) {
                    List all = adapter.items;
                    int num = all == null ? 0 : all.size();
                    // The subtitle shows the count after the insert; with 11 clients before saving
                    // it becomes "#12".
                    owner.actionBar.setSubtitle("#" + num);
                }
                // Pointing filteredList at the full list drops any search filter, so the new
                // client is visible.
                adapter.filteredList = adapter.items;
                adapter.notifyDataSetChanged();
                owner.loadIndicator.setVisibility(View.GONE);
            } else Mensaje.alert(this.activity, R.string.error_guardar, null);
        } else {

            // The alert names the existing client, its alias or sin_alias, and adds phone and
            // email only when they are non-empty.
            String message =
                    getString(R.string.duplicado_telefono_correo) + ":\n" +
                            duplicado.getNombre() + ", " +
                            (StringUtils.isEmpty(duplicado.getAlias()) ? getString(R.string.sin_alias) : duplicado.getAlias()) +
                            (StringUtils.isEmpty(duplicado.getTelefono()) ? "" : " ," + duplicado.getTelefono()) +
                            (StringUtils.isEmpty(duplicado.getCorreo()) ? "" : " ," + duplicado.getCorreo());

            Mensaje.alert(this.activity, message, null);
        }
    }

    @Override
    public void importarCliente() {
        // Opens the contact picker with REQUEST_CONTACTO; the pick returns through
        // onActivityResult.
        IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
    }

}
