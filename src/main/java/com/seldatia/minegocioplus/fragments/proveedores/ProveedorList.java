/*
 * Shows suppliers in a searchable grid filled by ProveedorLoadTask in mode 1 and opens a tapped
 * supplier in DetailActivity under request 225. Suppliers are added through ContactDialog or from
 * a device contact. The menu offers CSV export (item 200, a mode 0 task) and CSV import (item 100,
 * a confirm dialog, then a picked file under request 4562). A list load in progress is tracked in
 * loadTask: onPause cancels and clears it, and onResume starts it again if the indicator still
 * shows loading. Request 225 reloads the list after the detail screen returns OK.
 */
package com.seldatia.minegocioplus.fragments.proveedores;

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
import com.seldatia.minegocioplus.modal.ProveedorAddModal.AddProveedorResult;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.AppAsyncTask;
import unnamed.CatalogoAdapter;
import unnamed.PriceCalculator;
import unnamed.ContactDialog;
import unnamed.DelayedRunnable2;
import unnamed.DelegatingListener;
import unnamed.DialogClickHandler2;
import unnamed.DbResultAdapter;
import com.seldatia.minegocioplus.util.ImportarContactoAgenda;
import unnamed.MultiListenerHolder;
import unnamed.ProveedorLoadTask;
import unnamed.QueryTextListener;

public class ProveedorList extends Fragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, AddProveedorResult {

    public Activity activity;
    public CatalogoAdapter adapter;
    public IndicadorLoadView loadIndicator;
    public ProgressDialog progressDialog;
    /**
     * Only list loads are stored here. Mode 0 tasks started from export or the 2323 permission
     * result are not kept, so onPause does not cancel them.
     */
    public ProveedorLoadTask loadTask;
    public ContactDialog modal;
    public Menu menu;
    /**
     * The activity's root content view. The insets listener is set on it in onCreateOptionsMenu
     * and removed in onDestroyView.
     */
    public View contentView = null;
    public SearchView searchView;
    public ActionBar actionBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        actionBar = ((MainActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.proveedores);
            actionBar.setSubtitle("");
        }

        // Created once per view and used by the add button through prepareSupplierAdd.
        modal = new ContactDialog(activity, 2);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        // Cannot be dismissed by back or an outside touch; only code can close it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        return inflater.inflate(R.layout.fragment_proveedor_list, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        this.menu = menu;

        inflater.inflate(R.menu.menu_search_filtro, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView = (SearchView) item.getActionView();
        searchView.setFocusable(false);
        searchView.setQueryHint(getString(R.string.nombre) + "/" + getString(R.string.clave));
        searchView.setOnQueryTextListener(new QueryTextListener(this));

        // The shared search menu brings a filter item that this screen drops. Order 90 puts export
        // before import at 100.
        menu.removeItem(R.id.action_filtro);
        menu.add(Menu.NONE, 200, 90, PriceCalculator.concat2(getString(R.string.exportar), " CSV"));
        menu.add(Menu.NONE, 100, 100, PriceCalculator.concat2(getString(R.string.importar), " CSV"));

        // requireActivity throws if the fragment is not attached when the menu is built.
        contentView = requireActivity().findViewById(android.R.id.content);
        DelegatingListener db = new DelegatingListener(11, this);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, db);

        contentView.post(new DelayedRunnable2(3, this));

        MenuItem searchMenuItem = this.menu.findItem(R.id.action_search);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MultiListenerHolder(26, this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GridView gridView = view.findViewById(R.id.gridView);
        adapter = new CatalogoAdapter(5, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        loadIndicator = view.findViewById(R.id.indicadorLoad);

        view.findViewById(R.id.btnAdd).setOnClickListener(this);

        loadProveedores();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnAdd) {
            if (menu != null) {
                // An expanded search is collapsed before the add dialog opens.
                menu.findItem(R.id.action_search).collapseActionView();
            }
            modal.prepareSupplierAdd(this);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent i = new Intent(activity, DetailActivity.class);
        i.putExtra("fragment", 225);
        // Sent under the same "proveedor" key that ProveedorDetail reads from its arguments.
        i.putExtra("proveedor", (Proveedor) parent.getItemAtPosition(position));
        startActivityForResult(i, 225);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A load is restarted only when none is running and the indicator still shows loading,
        // which is the case after onPause cancelled a load that had not finished.
        if (loadTask == null && loadIndicator.isLoading()) {
            loadProveedores();
        }
    }

    @Override
    public void onPause() {
        if (loadTask != null) {
            // Clearing the field after cancelling is what lets onResume tell that it has to
            // restart the load.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (contentView != null) {
            // Detaches the listener from the activity's root so that it no longer holds this
            // fragment once the view is gone.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, null);
        }

        super.onDestroyView();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == AppConfig.REQUEST_CONTACTO) {
            // An empty result array means the request was interrupted. It is treated like a
            // denial, and nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
            }
        } else if (requestCode == 2323) {

            // A granted 2323 permission starts the same mode 0 task as the export menu item.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                new ProveedorLoadTask(this, 0).execute();
        }
    }

    @Override
    public void importContact() {
        IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
    }

    @Override
    public void addProveedorResult(Proveedor proveedor) {
        adapter.addProveedor(proveedor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == AppConfig.REQUEST_CONTACTO) {

                if (data != null && data.getData() != null) {
                    Proveedor proveedor = new ImportarContactoAgenda(activity, data.getData()).getProveedor();
                    if (proveedor != null) {
                        adapter.addProveedor(proveedor);
                    } else {
                        // A null result from the importer shows an alert that the email or phone
                        // is already registered.
                        Mensaje.alert(getContext(), R.string.error_correo_telefono_registrados, null);
                    }
                } else {
                    Toast.makeText(activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == 225) {

                // Skips the reload while a load is already running. Otherwise the search is
                // collapsed first and the list is reloaded.
                if (loadIndicator.isLoading())
                    return;

                if (menu != null)
                    menu.findItem(R.id.action_search).collapseActionView();
                loadProveedores();

            } else if (requestCode == 4562) {

                if (data == null || data.getData() == null) {
                    Mensaje.alert(activity, R.string.error_cargar_info, null);
                    return;
                }

                Uri uri = data.getData();

                // The picked CSV file's URI goes to AppAsyncTask in mode 15.
                new AppAsyncTask(15, this, uri).execute();
            }
        }
    }

    public void loadProveedores() {
        // Replaces any earlier task reference without cancelling it.
        loadTask = new ProveedorLoadTask(this, 1);
        loadTask.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == 200) {
            List list = adapter.items;
            // Exports only when the adapter holds at least one supplier. A null or empty list
            // shows the nothing-to-export alert instead.
            if (list != null && list.size() >= 1) {
                new ProveedorLoadTask(this, 0).execute();
            } else {
                Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            }
            return true;
        } else if (item.getItemId() == 100) {

            // Shows the CSV import instructions first. The confirm choice is handled by
            // DialogClickHandler2 in mode 16.
            Mensaje.confirm(activity, null, getString(R.string.inst_import_proveedor_csv), new DialogClickHandler2(16, this), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
