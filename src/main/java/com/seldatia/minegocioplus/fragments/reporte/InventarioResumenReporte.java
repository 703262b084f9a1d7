/*
 * Fragment that shows an inventory summary report: item count, count at or below reserve, and
 * stock value, sales value and profit totals, with a product grid and a horizontal per-unit list.
 * onCreateView reads the display settings and builds the category selector and progress dialog,
 * and onViewCreated binds the views and adapters and starts an InventoryReportTask. updateSummary
 * does the totals and fills both adapters, but only once the shared productos list has been set.
 * Picking a category calls updateSummary with that category's id, while menu item 300 and the
 * checkbox each start a new task.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Producto;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.NumberFormats;
import unnamed.PagoSortComparator;
import unnamed.ResumenListAdapter;
import unnamed.ReportAdapter;
import unnamed.SettingsStore;
import unnamed.MiscUtils;
import unnamed.SharedUtils;
import unnamed.DbResultAdapter;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;
import unnamed.InventoryReportTask;
import unnamed.ItemRecord;

public class InventarioResumenReporte extends Fragment implements SimpleSelectItemModal.OnItemListener, CheckBox.OnCheckedChangeListener {
    public Activity activity;
    public ActionBar actionBar;
    public SimpleSelectItemModal categoriaSelector;
    public int itemType;
    public ProgressDialog progressDialog;
    public boolean useAltPrice;
    public String currencySymbol;
    public NumberFormats numberFormats;
    /**
     * Raw list read as Producto elements, and not assigned in this class; updateSummary returns at
     * once while it is null.
     */
    public List productos;
    public CheckBox incluirAlmacenCheck;
    public TextView numTotalLabel;
    public TextView invTotalLabel;
    public TextView reservaNumLabel;
    public TextView ventasTotalLabel;
    public TextView gananciasTotalLabel;
    public TextView gananciasTagLabel;
    public TextView ventasTagLabel;
    public TextView hintLabel;
    /**
     * Grid adapter whose data is replaced with the filtered products on each summary.
     */
    public ReportAdapter productAdapter;
    /**
     * Horizontal list adapter that receives the per-unit rows built in updateSummary.
     */
    public ResumenListAdapter unitAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must be an Activity, and later onCreateView also casts it to DetailActivity
            // for the action bar; a failed cast is passed to DbResultAdapter.throwClassCast.
            this.activity = (Activity) context;
        } catch (ClassCastException e) {
            DbResultAdapter.throwClassCast();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        if (getArguments() == null) {
            activity.finish();
        } else {
            itemType = getArguments().getInt("producto", ItemRecord.PRODUCTO_PROTOTIPO);
        }
        setHasOptionsMenu(true);
        actionBar = ((DetailActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(itemType == 10 ? R.string.producto_inventario_resumen : R.string.materia_prima_inventario_resumen);
            // The subtitle starts as the all-items text and is replaced with the category name
            // when one is picked.
            actionBar.setSubtitle(getString(R.string.todos));
        }
        categoriaSelector = new SimpleSelectItemModal(activity, getString(R.string.categoria), new Categoria());
        // The selector is only used to choose a category, so editItem below is left empty.
        categoriaSelector.setOnlySelect(true);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.load_info));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Formats, currency symbol and the average-cost flag are read once here, so a settings
        // change shows only when the view is created again.
        numberFormats = NumberFormats.create(SettingsStore.getFormatPreference(activity));
        currencySymbol = SettingsStore.getCurrencySymbol(activity);
        useAltPrice = SettingsStore.isAltPriceEnabled(activity);
        return layoutInflater.inflate(R.layout.fragment_inventario_resumen_reporte, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        hintLabel = view.findViewById(R.id.labHint);
        GridView adapterView = view.findViewById(R.id.gridView);
        productAdapter = new ReportAdapter(this, 7);
        adapterView.setAdapter(productAdapter);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listUnidad);
        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        unitAdapter = new ResumenListAdapter(this, 1);
        recyclerView.setAdapter(unitAdapter);

        incluirAlmacenCheck = view.findViewById(R.id.checkIncluirAlmacen);
        numTotalLabel = view.findViewById(R.id.labNumTotal);
        invTotalLabel = view.findViewById(R.id.labInvTotal);
        reservaNumLabel = view.findViewById(R.id.labNumReserva);
        ventasTotalLabel = view.findViewById(R.id.labVentasTotal);
        gananciasTotalLabel = view.findViewById(R.id.labGanaciasTotal);
        gananciasTagLabel = view.findViewById(R.id.labTagGanaciasTotal);
        ventasTagLabel = view.findViewById(R.id.labTagVentasTotal);

        incluirAlmacenCheck.setOnCheckedChangeListener(this);
        // First load starts as soon as the views and adapters exist, so anything that later calls
        // updateSummary finds its labels bound.
        new InventoryReportTask(this, 1).execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Item ids 400 and 300 must match the cases in onOptionsItemSelected.
        menu.add(Menu.NONE, 400, 400, "").setIcon(2131230981).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 300, 300, "").setIcon(2131231284).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 300:
                new InventoryReportTask(this, 0).execute();
                return true;
            case 400:
                categoriaSelector.show(this);
                // Unlike the other cases this one breaks, so the super call also sees the item.
                break;
            case android.R.id.home:
                activity.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference so the fragment does not keep the activity after it is detached.
        this.activity = null;
    }

    @Override
    public void editItem(SimpleSelectItem item) {

    }

    @Override
    public void selectItem(SimpleSelectItem item) {
        if (item instanceof Categoria) {
            // The category id becomes the filter for the summary, and the subtitle follows the
            // chosen category.
            updateSummary(((Categoria) item).getId());
            actionBar.setSubtitle(item.getItemText());
        }
    }

    // A category id of -1 summarizes all products
    public void updateSummary(long idUnidad) {
        if (productos == null) {
            return;
        }
        int numReserva = 0;
        // costoPromedio is recomputed for every product from the useAltPrice setting, using the
        // average cost when it is on and the plain cost when it is off.
        double invTotal = 0, ventasTotal = 0, gananciasTotal = 0, costoPromedio;
        List<Producto> filterProductos;
        HashMap<Long, GrupoAtributoItem> unidadMap = new HashMap<>();
        GrupoAtributoItem row;

        if (idUnidad == -1) {
            // With no filter the shared list itself becomes the adapter data, with no copy made.
            filterProductos = productos;
            for (Producto i : filterProductos) {
                costoPromedio = useAltPrice ? i.getCostoPromedio() : i.getCosto();
                // Each product's terms are clamped at zero before they are added, so negative
                // stock or a loss does not lower a total; for example, 5 units at cost 2 and price
                // 3 add 10 to inventory, 15 to sales and 5 to profit, while price 1 would add 0 to
                // profit.
                invTotal += Math.max(i.getCantidad() * costoPromedio, 0);
                ventasTotal += Math.max(i.getCantidad() * i.getPrecio(), 0);
                gananciasTotal += Math.max(i.getCantidad() * (i.getPrecio() - costoPromedio), 0);
                // Stock equal to the reserve counts too, and negative stock always counts when the
                // reserve is zero or more.
                if (i.getCantidad() <= i.getReserva()) numReserva++;

                // Rows are keyed by unit id, and products with no unit share the null key.
                row = unidadMap.get(i.getUnidad() == null ? null : i.getUnidad().getId());
                if (row == null) {
                    Long unidadId = i.getUnidad() == null ? null : i.getUnidad().getId();
                    unidadMap.put(unidadId, new GrupoAtributoItem(
                            unidadId == null ? 0 : unidadId,
                            unidadId == null ? "*" + getString(R.string.sin_unidad) : i.getUnidad().getNombre(),
                            null,
                            Math.max(i.getCantidad(), 0),
                            Math.max(i.getCantidad() * costoPromedio, 0),
                            0
                    ));
                } else {
                    // Later products of the same unit add to the row; 3 and 4 units at cost 2 give
                    // cantidad 7 and total 14.
                    row.cantidad = row.cantidad + Math.max(i.getCantidad(), 0);
                    row.total = row.total + Math.max(i.getCantidad() * costoPromedio, 0);
                }
            }
        } else {
            filterProductos = new ArrayList<>();
            for (Producto i : (List<Producto>) productos) {
                costoPromedio = useAltPrice ? i.getCostoPromedio() : i.getCosto();
                // Only products whose category id matches are counted and collected, and products
                // without a category are skipped.
                if (i.getCategoria() != null && i.getCategoria().getId() == idUnidad) {
                    invTotal += Math.max(i.getCantidad() * costoPromedio, 0);
                    ventasTotal += Math.max(i.getCantidad() * i.getPrecio(), 0);
                    gananciasTotal += Math.max(i.getCantidad() * (i.getPrecio() - costoPromedio), 0);
                    if (i.getCantidad() <= i.getReserva()) numReserva++;

                    filterProductos.add(i);

                    row = unidadMap.get(i.getUnidad() == null ? null : i.getUnidad().getId());
                    if (row == null) {
                        Long unidadId = i.getUnidad() == null ? null : i.getUnidad().getId();
                        unidadMap.put(unidadId, new GrupoAtributoItem(
                                unidadId == null ? 0 : unidadId,
                                unidadId == null ? "*" + getString(R.string.sin_unidad) : i.getUnidad().getNombre(),
                                null,
                                Math.max(i.getCantidad(), 0),
                                Math.max(i.getCantidad() * costoPromedio, 0),
                                0
                        ));
                    } else {
                        row.cantidad = row.cantidad + Math.max(i.getCantidad(), 0);
                        row.total = row.total + Math.max(i.getCantidad() * costoPromedio, 0);
                    }
                }
            }
        }
        // Counts go through the same decimal format as the money values, and the # prefix is
        // joined by MiscUtils.setConcatText.
        MiscUtils.setConcatText("#", numberFormats.decimalFormat.format((double) filterProductos.size()), numTotalLabel);
        MiscUtils.setConcatText("#", numberFormats.decimalFormat.format((double) numReserva), reservaNumLabel);
        // Money labels get the currency symbol from settings as their prefix.
        SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(Math.max(invTotal, 0)), invTotalLabel);
        SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(Math.max(ventasTotal, 0)), ventasTotalLabel);
        SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(Math.max(gananciasTotal, 0)), gananciasTotalLabel);
        productAdapter.data = filterProductos;
        productAdapter.notifyDataSetChanged();
        ((InventarioResumenReporte) productAdapter.fragment).hintLabel.setVisibility(filterProductos.size() == 0 ? View.VISIBLE : View.GONE);
        // Per-unit summary
        ArrayList<GrupoAtributoItem> listResumen = new ArrayList<>(unidadMap.values());
        // Per-unit rows come out of the HashMap in no fixed order, so they are sorted before
        // display.
        Collections.sort(listResumen, new PagoSortComparator(14));
        unitAdapter.items = listResumen;
        unitAdapter.refresh();
        // For item type 15 the sales and profit labels and their tags are hidden, and nothing here
        // makes them visible again.
        if (itemType == 15) {
            gananciasTagLabel.setVisibility(View.GONE);
            gananciasTotalLabel.setVisibility(View.GONE);
            ventasTagLabel.setVisibility(View.GONE);
            ventasTotalLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Either state of the include-warehouse box starts a fresh report task, so the summary is
        // rebuilt on each toggle.
        new InventoryReportTask(this, 1).execute();
    }
}
