/*
 * Fragment that shows employees in a grid and lets the user search them, use the export menu item,
 * add one by hand or import one from the phone's contacts, and open a detail screen for each item.
 * onViewCreated starts an EmpleadoTask in mode 1 and keeps it in loadTask; onPause cancels it, and
 * onResume restarts it while the load indicator still reports loading. New employees come from the
 * add modal through addEmpleadoResult, or from a picked contact through onActivityResult,
 * WaitAndNotifyTask and ContactImportListener. Both paths end in addEmpleado, which rejects
 * duplicates, saves, and updates the adapter list, sort order and subtitle in place. An OK result
 * from the detail screen (request 226) reloads the whole list.
 */
package com.seldatia.minegocioplus.fragments.empleados;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.EmpleadoAddModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.CatalogoAdapter;
import unnamed.PriceCalculator;
import unnamed.CursorRowParser;
import unnamed.DbAccess;
import unnamed.DbResultAdapter;
import unnamed.DelegatingListener;
import unnamed.EmpleadoSearchListener;
import unnamed.EmpleadoTask;
import unnamed.ListenerRouter;
import unnamed.PagoSortComparator;
import unnamed.StringUtils;
import unnamed.SwitchRunnable;

public class EmpleadoList extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, EmpleadoAddModal.AddEmpleadoResult {

    /**
     * The adapter's items list holds the data and filteredList is what the grid shows; addEmpleado
     * writes both.
     */
    public CatalogoAdapter adapter;
    public Activity activity;
    public ProgressDialog progressDialog;
    public EmpleadoTask loadTask;
    public ActionBar actionBar;
    /**
     * Its isLoading state decides whether onResume and the detail-return path start a new load.
     */
    public IndicadorLoadView loadIndicator;
    public EmpleadoAddModal addModal;
    public View contentView = null;
    public Menu menu;
    public SearchView searchView;

    public EmpleadoList() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity. It is used for dialogs, toasts, database access and the
        // contact import, and onDetach clears it.
        try {
            this.activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        //assign action bar
        ActionBar actionBar = ((MainActivity) this.activity).getSupportActionBar();
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here. The subtitle is cleared here and later set to "#count" by addEmpleado.
        this.actionBar = actionBar;
        if (actionBar != null) {
            this.actionBar.setTitle(R.string.empleados);
            this.actionBar.setSubtitle("");
        }

        // The modal is built once per view and reused for every tap on the add button.
        this.addModal = new EmpleadoAddModal(this.activity);

        //progres Dialog
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage(getString(R.string.load_info));
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.fragment_empleado_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GridView gridView = (GridView) view.findViewById(R.id.gridClientes);
        this.adapter = new CatalogoAdapter(3, this);
        gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(this);
        this.loadIndicator = (IndicadorLoadView) view.findViewById(R.id.indicadorLoad);

        //Buttom add
        View addView = view.findViewById(R.id.btnAdd);
        addView.setOnClickListener(this);

        //init data
        loadTask = new EmpleadoTask(this, 1);
        loadTask.execute();
    }

    @Override
    public void onPause() {
        // Cancelling with interrupt and clearing the field marks the load as stopped; onResume
        // reads the null field to know it must restart.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a load that was cut short is restarted. If the indicator no longer reports loading,
        // the data is already shown and nothing is redone.
        if (this.loadTask == null && this.loadIndicator.isLoading()) {
            this.loadTask = new EmpleadoTask(this, 1);
            this.loadTask.execute();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that code running after detach, such as WaitAndNotifyTask, sees the fragment
        // has no host and skips the import.
        this.activity = null;
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        this.menu = menu;
        inflater.inflate(R.menu.menu_search_filtro, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        this.searchView = (SearchView) searchItem.getActionView();
        this.searchView.setFocusable(false);
        this.searchView.setQueryHint(getString(R.string.nombre) + "/" + getString(R.string.clave));
        this.searchView.setOnQueryTextListener(new EmpleadoSearchListener(this));

        // The shared search/filter menu resource is reused without its filter item. Item id 200,
        // added next, is the export action handled in onOptionsItemSelected.
        menu.removeItem(R.id.action_filtro);

        //add export info
        menu.add(Menu.NONE, 200, 200, "")
                .setIcon(R.drawable.export_info_24px)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The content view is kept so onDestroyView can remove the insets listener registered on
        // it, because the activity outlives this fragment's view.
        this.contentView = requireActivity().findViewById(android.R.id.content);
        //Listener
        DelegatingListener callback = new DelegatingListener(18, this);
        ViewCompat.setOnApplyWindowInsetsListener(this.contentView, callback);
        this.contentView.post(new SwitchRunnable(15, this));

        //Listenr de vista expandida
        MenuItemCompat.setOnActionExpandListener(this.menu.findItem(R.id.action_search), new ListenerRouter(13,this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Item 200 is the export action added in onCreateOptionsMenu; other items fall through to
        // the default handling.
        if(itemId == 200) {
            // Export needs at least one loaded item; a null or empty adapter list only shows an
            // alert.
            if (this.adapter.items != null && this.adapter.items.size() >= 1) {
                new EmpleadoTask(this, 0).execute();
            } else {
                Mensaje.alert(activity, R.string.sin_informacion_exportar, null);
            }
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Nothing happens when the first permission was denied or the result array is empty, as
        // happens when the request is interrupted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            if (requestCode == AppConfig.REQUEST_CONTACTO) {
                // After the grant, the contact picker is opened again with the same request code,
                // so the pick arrives in onActivityResult.
                IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
            }else if(requestCode == 2323){
                // Request 2323 runs the same mode 0 task as the export menu item.
                new EmpleadoTask(this, 0).execute();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (this.contentView != null){
            // Clearing the listener stops the activity's content view from holding this fragment
            // after its view is gone.
            ViewCompat.setOnApplyWindowInsetsListener(this.contentView, null);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConfig.REQUEST_CONTACTO) { //Add from contacs
                if (data != null && data.getData() != null) { // Success
                    // The contact is not read here. WaitAndNotifyTask loops up to six times, 500
                    // ms apart (about 3 s); then, if the fragment still has an activity,
                    // ContactImportListener reads the contact and passes it to addEmpleado.
                    new WaitAndNotifyTask(this, new ContactImportListener(this, data)).execute();
                } else {
                    Toast.makeText(this.activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
                }
            }else if(requestCode == 226){
                // Request 226 is the detail screen started in onItemClick. An OK result collapses
                // the search and reloads the list, unless a load is already in progress.
                if (!this.loadIndicator.isLoading()) {
                    if (this.menu != null) this.menu.findItem(R.id.action_search).collapseActionView();
                    this.loadTask = new EmpleadoTask(this, 1);
                    this.loadTask.execute();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DetailActivity.class);
        // The same 226 is sent as the extra and used as the request code, so onActivityResult can
        // recognise this screen's result. The Empleado extra requires the class to be Parcelable
        // or Serializable.
        intent.putExtra("fragment", 226);
        intent.putExtra("empleado", (Empleado) parent.getItemAtPosition(position)); // Send item
        startActivityForResult(intent, 226);
    }

    /*****************************
     *
     * PUBLIC METHODS
     *
     ****************************/
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.btnAdd) {
            if (this.menu != null) this.menu.findItem(R.id.action_search).collapseActionView();
            // The modal is handed this fragment, whose addEmpleadoResult and importarEmpleado
            // implement the EmpleadoAddModal.AddEmpleadoResult callbacks.
            this.addModal.show(this);
        }
    }

    @Override
    public final void importarEmpleado() {
        // Opens the contact picker. The chosen contact arrives in onActivityResult under
        // REQUEST_CONTACTO, and onRequestPermissionsResult repeats this call once that request's
        // permission is granted.
        IntentComun.importContact(this, AppConfig.REQUEST_CONTACTO);
    }

    /**
     * Implemented by ContactImportListener and called by WaitAndNotifyTask after its wait, on the
     * UI thread.
     */
    public interface SleepViewSuccesListener{
        void sleepViewSuccesListener();
    }

    @Override
    public final void addEmpleadoResult(Empleado empleado) {
        addEmpleado(empleado);
    }

    /**
     * Shared end point for manual adds and contact imports. It rejects duplicates, saves, then
     * updates the grid without reloading.
     */
    public final void addEmpleado(Empleado empleado) {
        List<Empleado> list = this.adapter.items;
        if (list == null) {
            // When the adapter has no list yet, the comparison set is read straight from the
            // empleado table, ordered by nombre.
            list = (List<Empleado>) new DbAccess(this.activity).queryTableObject("empleado", null, "status=100", "nombre", null, new CursorRowParser(8));
        }
        if (list != null) {
            for (final Empleado next : list) {
                // An employee is a duplicate if the name matches ignoring case, or if a non-empty
                // phone or email matches exactly. Example: an existing "Ana" with phone "555" and
                // a new "ANA" with no phone match on the name. A new "Luis" with an empty phone
                // never matches another empty phone, because of the isEmpty guard. The first match
                // shows the empleado_unico dialog with that name and returns without saving.
                if (empleado.getNombre().equalsIgnoreCase(next.getNombre()) || (!StringUtils.isEmpty(empleado.getTelefono()) && empleado.getTelefono().equals(next.getTelefono())) || (!StringUtils.isEmpty(empleado.getCorreo()) && empleado.getCorreo().equals(next.getCorreo()))) {
                    PriceCalculator.showConfirmDialog(this.getString(R.string.empleado_unico), ": ", next.getNombre(), this.activity, null); return;
                }
            }
        }
        // Only a successful save touches the adapter, so the grid never shows an unsaved employee.
        if (empleado.save(this.activity)) {
            // Add the saved item to the adapter, keep it sorted and refresh the counter
            // This cast requires that the adapter was created with this fragment as owner, as in
            // onViewCreated.
            EmpleadoList owner = (EmpleadoList) adapter.owner;
            owner.loadIndicator.setVisibility(View.GONE);
            List<Empleado> items = adapter.items;
            if (items == null) {
                // A new list is attached when none was loaded yet, so the first add still appears.
                items = new ArrayList<>();
                adapter.items = items;
            }
            items.add(empleado);
            Collections.sort(adapter.items, new PagoSortComparator(4));
            ActionBar ownerActionBar = owner.actionBar;
            if (ownerActionBar != null) {
                // The subtitle shows the new count: 4 loaded items plus this one gives "#5".
                ownerActionBar.setSubtitle("#" + (adapter.items == null ? 0 : adapter.items.size()));
            }
            // Pointing filteredList at the full list means the grid shows every item after an add,
            // not a filtered subset.
            adapter.filteredList = adapter.items;
            adapter.notifyDataSetChanged();
            return;
        }
        // Reached only when save returns false; duplicates already left through the dialog.
        Mensaje.alert(this.activity, R.string.error_guardar, null);
    }
}
