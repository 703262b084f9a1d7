/*
 * Shows the latest inventory modification movements in a grid. onCreateView sets the action bar
 * title and subtitle and prepares a non-cancellable progress dialog, then onViewCreated attaches a
 * ReportAdapter and starts a BackgroundLoader on this fragment. A menu item shows a help alert.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.Mensaje;

import unnamed.BackgroundLoader;
import unnamed.DbResultAdapter;
import unnamed.ReportAdapter;

/**
 * Muestra los últimos movimientos de modificación de inventario
 */
public class InventarioModificacionReporte extends Fragment {
    /**
     * Host activity, set in onAttach and cleared in onDetach.
     */
    public Activity activity;
    public ReportAdapter adapter;
    /**
     * Not shown in this class. Since it is non-cancellable and ignores outside touches, once shown
     * it stays until code dismisses it.
     */
    public ProgressDialog progressDialog;

    public InventarioModificacionReporte() { }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        try {
            this.activity = (Activity) context;
        } catch (ClassCastException exp) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The cast assumes a DetailActivity host, which supplies the support action bar.
        DetailActivity detailActivity = (DetailActivity) activity;
        ActionBar actionBar      = detailActivity.getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.modificacion_inventario);
            actionBar.setSubtitle(R.string.ultimos_movimientos);
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.fragment_inventario_modificacion_reporte, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        GridView list = view.findViewById(R.id.list);
        adapter      = new ReportAdapter(this, 6);
        list.setAdapter(adapter);
        // Loading starts once per view creation, after the adapter is attached to the grid.
        BackgroundLoader task =new BackgroundLoader(13, this);
        task.execute();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        menu.add(Menu.NONE,  400, 400, "").setIcon(R.drawable.ic_help).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The help item breaks out to the super call and returns its result, while home returns
        // true directly.
        switch (item.getItemId()) {
            case 400:
                Mensaje.alert(activity, R.string.ins_reprote_modificacion_inv, null);
                break;
            case android.R.id.home:
                activity.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.activity = null;
    }
}
