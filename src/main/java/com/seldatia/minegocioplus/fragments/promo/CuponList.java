/*
 * Shows coupons in a searchable grid, with a reusable add dialog and one shared detail dialog.
 * onViewCreated wires the grid and the load indicator's button, and builds the add dialog by
 * setting its input fields straight from an inflated layout; onAddPressed resets those fields
 * before each showing. onResume starts a BackgroundLoader with this fragment whenever none is
 * held, and onPause cancels and clears it, so the list reloads on every resume. Search text
 * reaches CuponSearchListener through the menu's SearchView, and tapping a coupon opens the detail
 * dialog with a CallbackDispatcher for this fragment.
 */
package com.seldatia.minegocioplus.fragments.promo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.modal.CuponAddModal;
import com.seldatia.minegocioplus.modal.CuponDetailModal;
import com.seldatia.minegocioplus.modelo.Cupon;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;

import unnamed.DateFormatter;
import unnamed.CallbackDispatcher;
import unnamed.NumberFormats;
import unnamed.StringUtils;
import unnamed.CuponListAddListener;
import unnamed.BackgroundLoader;
import unnamed.ListenerRouter;
import unnamed.CuponSearchListener;
import unnamed.CuponAdapter;
import unnamed.SettingsStore;
import unnamed.MiscUtils;
import unnamed.DbResultAdapter;
import unnamed.PriceCalculator;

public class CuponList extends Fragment implements AddBottomNavigationListener, AdapterView.OnItemClickListener {

    public Activity activity;
    public ActionBar actionBar;
    public CuponAdapter cuponAdapter;
    public DateFormatter formatter;
    public NumberFormats settings;
    public CuponAddModal addDialog;
    public CuponDetailModal detailDialog;
    public BackgroundLoader loadTask;
    public IndicadorLoadView loadIndicator;
    /**
     * Set in onCreateOptionsMenu. onAddPressed uses it, so the menu must exist before a coupon is
     * added.
     */
    public MenuItem searchItem;
    public ListenerRouter cuponRepo;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The cast requires a MainActivity host, and onAttach has already set activity.
        MainActivity mainActivity = (MainActivity) activity;
        actionBar = mainActivity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(R.string.cupon);

        formatter = DateFormatter.getInstance();
        cuponRepo = ListenerRouter.getInstance();
        return inflater.inflate(R.layout.fragment_cupon_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        GridView cuponGrid = view.findViewById(R.id.gridCupon);
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        // The indicator's button uses the same listener class that onAddPressed gives the add
        // dialog.
        loadIndicator.setButton(getString(R.string.ver_tutorial), new CuponListAddListener(this));
        cuponAdapter = new CuponAdapter(this);
        cuponGrid.setAdapter(cuponAdapter);
        cuponGrid.setOnItemClickListener(this);

        // Dialog used to add a new coupon
        CuponAddModal cuponDialog = new CuponAddModal(activity, 0);
        // Inflated without a parent because it becomes the dialog's content through setView.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_add_cupon, null, false);
        ((TextInputLayout) dialogView.findViewById(R.id.inputDescuento))
                .setHint(activity.getString(R.string.descuento) + " " + activity.getString(R.string.porcentaje));
        cuponDialog.numberInput = dialogView.findViewById(R.id.txtNumCupon);
        cuponDialog.discountInput = dialogView.findViewById(R.id.txtDescuento);
        cuponDialog.additionalInput = dialogView.findViewById(R.id.txtAdicional);
        cuponDialog.expirationGroup = dialogView.findViewById(R.id.contentCaducidad);
        ((RadioButton) dialogView.findViewById(R.id.radExp30)).setText("30 " + activity.getString(R.string.dias));
        ((RadioButton) dialogView.findViewById(R.id.radExp60)).setText("60 " + activity.getString(R.string.dias));
        ((RadioButton) dialogView.findViewById(R.id.radExp90)).setText("90 " + activity.getString(R.string.dias));
        // Done clicks go straight to the dialog object, which also holds the input fields assigned
        // above.
        dialogView.findViewById(R.id.btnDone).setOnClickListener(cuponDialog);
        cuponDialog.formatter = DateFormatter.getInstance();
        cuponDialog.setView(dialogView);
        addDialog = cuponDialog;

        settings = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        // One detail dialog is shared by every coupon. show() overwrites its labels on each
        // tap.
        detailDialog = new CuponDetailModal(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadTask is null on the first resume and after each onPause, so coupons load on every
        // resume. A second resume with no pause in between does not start another load.
        if (loadTask == null) {
            loadTask = new BackgroundLoader(9, this);
            loadTask.execute();
        }
    }

    @Override
    public void onPause() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onAddPressed() {
        // Collapses the search view before the dialog opens. searchItem is set only once the
        // options menu has been created.
        searchItem.collapseActionView();
        // The same dialog is reused, so the listener and every input are reset before each
        // showing. The expiry choice goes back to the 60-day option every time.
        addDialog.onAddListener = new CuponListAddListener(this);
        addDialog.numberInput.getText().clear();
        addDialog.discountInput.getText().clear();
        ((TextInputEditText) addDialog.additionalInput).getText().clear();
        ((RadioGroup) addDialog.expirationGroup).check(R.id.radExp60);
        addDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity)context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses the shared search-and-filter menu and removes the filter item, leaving only
        // search.
        inflater.inflate(R.menu.menu_search_filtro, menu);
        menu.removeItem(R.id.action_filtro);
        searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView)searchItem.getActionView();
        searchView.setFocusable(false);
        searchView.setQueryHint(getString(R.string.cupon));
        searchView.setOnQueryTextListener(new CuponSearchListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getItemAtPosition reads from the grid's adapter, so its items must be Cupon.
        Cupon cupon = (Cupon)adapterView.getItemAtPosition(position);
        detailDialog.show(cupon, new CallbackDispatcher(12, this));
    }
}
