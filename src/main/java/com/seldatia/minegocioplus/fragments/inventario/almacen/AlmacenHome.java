/*
 * Shows a grid of products held in a chosen warehouse (Almacen) and offers stock transfer, barcode
 * scanning and export actions on it. The warehouse the user picks from the header modal is kept as
 * the tag of almacenContent, and each chip action first checks that tag, alerting the user when no
 * warehouse is set. Loading runs through AppAsyncTask, held in loadTask: onPause cancels and
 * clears it, and onResume starts a new load if the indicator still shows loading. A scanned code
 * is uppercased into scannedCode and the options menu is invalidated so it is rebuilt.
 */
package com.seldatia.minegocioplus.fragments.inventario.almacen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.InventarioConfigModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.Collections;
import java.util.List;

import unnamed.ActionListener;
import unnamed.AlmacenMenuProvider;
import unnamed.AlmacenTransferDialog;
import unnamed.AppAsyncTask;
import unnamed.BackgroundLoader;
import unnamed.CallbackAdapter3;
import unnamed.CallbackDispatcher;
import unnamed.PriceCalculator;
import unnamed.ItemAdapter;
import unnamed.InventoryItem;
import unnamed.NumberFormats;
import unnamed.SettingsStore;

public class AlmacenHome extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, InventarioConfigModal.SetOnInventarioConfigOption {
    public NumberFormats repository;
    public IndicadorLoadView loadIndicator;
    public ItemAdapter productAdapter;
    public ViewGroup almacenContent;
    public SimpleSelectItemModal almacenHeader;
    public ActionBar actionBar;
    public ProgressDialog progressDialog;

    public SearchView searchView;
    public Menu menu;
    /**
     * Null until a scan returns contents; set only in onActivityResult.
     */
    public String scannedCode = null;
    public EscannerExternoModal optionsDialog;
    /**
     * Read by the transfer chip but never assigned in this class.
     */
    public List stockItems;
    public int productoId;
    /**
     * Non-null only while a load started by loadProducts is tracked; null tells onResume no load
     * is running.
     */
    public AppAsyncTask loadTask;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a DetailActivity, or this cast throws ClassCastException.
        ActionBar supportActionBar = ((DetailActivity) requireActivity()).getSupportActionBar();
        actionBar = supportActionBar;
        if (null != supportActionBar) {
            supportActionBar.setTitle(R.string.almacen);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The numeric format setting is read once, each time the view is created.
        repository = NumberFormats.create(SettingsStore.getNumericFormat(requireActivity()));
        return inflater.inflate(R.layout.fragment_almacen_home, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tying the provider to the view lifecycle with RESUMED adds the menu only while resumed
        // and removes it when the view is destroyed.
        requireActivity().addMenuProvider(new AlmacenMenuProvider(this), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        GridView gridView = view.findViewById(R.id.gridProductos);
        loadIndicator = view.findViewById(R.id.indicadorLoad);
        gridView.setAdapter(productAdapter = new ItemAdapter(0, this));
        gridView.setOnItemClickListener(this);
        (almacenContent = view.findViewById(R.id.contentAlmacen)).setOnClickListener(this);
        view.findViewById(R.id.chipTransferencia).setOnClickListener(this);
        view.findViewById(R.id.chipScanner).setOnClickListener(this);
        view.findViewById(R.id.chipExportar).setOnClickListener(this);

        almacenHeader = new SimpleSelectItemModal(requireActivity(), getString(R.string.almacen), new Almacen());
        almacenHeader.setIconDrawable(R.drawable.almacen_24px);

        loadIndicator.setButton(getString(R.string.ver_tutorial), new ActionListener(this));

        // The modal is built and its header hidden, but no reference to it is kept.
        new InventarioConfigModal(requireActivity(),
            PriceCalculator.concat3(getString(R.string.productos), " ",
                getString(R.string.configuracion)), 10).hideContentHeader();

        optionsDialog = new EscannerExternoModal(requireActivity());
        // getArguments() must be non-null here; a missing "producto" key yields 0.
        productoId = getArguments().getInt("producto", 0);
        (progressDialog = new ProgressDialog(requireActivity())).setMessage(getString(R.string.load_info));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
    }

    /**
     * The task is stored before execute so onPause can cancel it; almacen may be null, as onResume
     * passes.
     */
    public final void loadProducts(Almacen almacen) {
        (loadTask = new AppAsyncTask(1, this, almacen, false)).execute();
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.contentAlmacen) {
            almacenHeader.show(new CallbackDispatcher(1, this));
        } else if (v.getId() == R.id.chipTransferencia) {
            // A null tag means no warehouse has been chosen yet.
            if (almacenContent.getTag() == null) {
                Mensaje.alert(requireActivity(), R.string.seleccione_almacen, null);
            } else if (null != stockItems && !stockItems.isEmpty()) {
                Almacen almacen = (Almacen) almacenContent.getTag();

                new AlmacenTransferDialog(getContext()).setupTransfer(almacen.getAlias(), stockItems, null, new CallbackAdapter3(10, this, almacen));
            } else Mensaje.alert(requireActivity(), R.string.sin_informacion, null);
        } else if (v.getId() == R.id.chipScanner) {
            // Collapsing the search view first keeps a search from staying open while scanning.
            if (menu != null) {
                menu.findItem(R.id.action_search).collapseActionView();
            }

            // Taps are ignored while a load is in progress.
            if (!loadIndicator.isLoading()) {
                if (almacenContent.getTag() == null) {
                    Mensaje.alert(requireActivity(), R.string.seleccione_almacen, null);
                } else if (SettingsStore.isExternalScanner(requireActivity())) {
                    optionsDialog.show(false, new ActionListener(this));
                } else IntentComun.initScan(this);
            }
        } else if (v.getId() == R.id.chipExportar) {
            if (almacenContent.getTag() == null) {
                Mensaje.alert(requireActivity(), R.string.seleccione_almacen, null);
            } else if (null == productAdapter.items || productAdapter.items.isEmpty()) {
                Mensaje.alert(requireActivity(), getString(R.string.sin_informacion), null);
            } else {
                new BackgroundLoader(4, this).execute();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the ZXing request code with RESULT_OK are handled; a cancelled scan
        // shows nothing.
        if (resultCode == Activity.RESULT_OK && IntentIntegrator.REQUEST_CODE == requestCode) {
            final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null && result.getContents() != null) {
                // For example, contents "abc123" are stored as "ABC123".
                scannedCode = result.getContents().toUpperCase();
                requireActivity().invalidateOptionsMenu();
            } else
                Mensaje.alert(requireActivity(), R.string.sin_informacion, null);
        }
    }

    @Override
    public final void onDestroyView() {
        // Null when the activity has no content view yet, in which case the listener and
        // searchView are left as they are.
        View decorView = requireActivity().findViewById(android.R.id.content);
        if (null != decorView) {
            // Clears the insets listener set on the activity's content view and drops the
            // SearchView, since neither should outlive this view.
            ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
            searchView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onInventarioConfigOption(int optionSelected) {
    }

    @Override
    public final void onPause() {
        // Cancelling with interrupt and then nulling the field lets onResume see that the load did
        // not finish.
        if (null != loadTask) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // Closing the scanner modal on pause keeps it from staying over a paused screen.
        optionsDialog.dismiss();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // For example, a pause during loading cancels the task while the indicator still reports
        // loading, so the next resume reloads with a null warehouse.
        if (null == loadTask && loadIndicator.isLoading()) loadProducts(null);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the adapter's items directly, so the grid must show exactly that list.
        InventoryItem inventoryItem = ((InventoryItem) productAdapter.items.get(position));
        Almacen almacen = (Almacen) almacenContent.getTag();

        // Builds a one-item list copying the clicked item's ids, name, unit and code with quantity
        // 0.0; the callback goes in the third argument and null in the fourth, the reverse of the
        // transfer chip's call.
        new AlmacenTransferDialog(getContext()).setupTransfer(almacen.getAlias(), Collections.singletonList(new InventoryItem(inventoryItem.almacenId, inventoryItem.productId, 0.0, inventoryItem.name, inventoryItem.unidad, inventoryItem.clave)), new CallbackAdapter3(9, this, inventoryItem), null);
    }
}
