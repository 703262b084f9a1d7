/*
 * Shows a bottom sheet catalog where the user picks a product, manufactured item, raw material or
 * service, narrowing the list by type chip, category chip or search text. The host supplies the
 * four source lists and the mode flags (vendedor, compra, renta) through the setters, then calls
 * selectFilterChip to open the sheet; that call and every chip click go through loadFilteredItems.
 * loadFilteredItems feeds either the flat GridView with its category strip (itemAdapter,
 * categoryAdapter) or the grouped RecyclerView (groupedAdapter), depending on groupCheckBox.
 * Typing in searchText filters whichever adapter is showing, and picks, the create action and the
 * scanner button are all reported through the ItemSelectCatalogoBottomSheet listener. Display
 * choices (hidden images, grid mode, grouping, in-stock-only) are saved in the "config"
 * SharedPreferences or SettingsStore and restored by the constructor.
 */
package com.seldatia.minegocioplus.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SwitchRunnable;
import unnamed.ItemRecord;
import unnamed.GridSpanLookup;
import unnamed.NumberFormats;
import unnamed.CatalogoAdapter;
import unnamed.StringUtils;
import unnamed.ReportGroup;
import unnamed.CategoryAdapter;
import unnamed.SettingsStore;
import unnamed.ItemListAdapter;
import unnamed.DialogClickHandler2;
import unnamed.ComparatorFactory;

public class CatalogoBottomSheetView extends LinearLayout implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener, TextWatcher {

    public static final int DEFAULT_INDEX = 0;

    /**
     * itemCreateCatalogoListener receives the current filter code (an ItemRecord prototipo).
     */
    public interface ItemSelectCatalogoBottomSheet {
        void itemSelectCatalogoListener(ItemRecord itemRecord);
        void itemCreateCatalogoListener(int item);
        void launchScannerCatalogoListener();
    }

    /**
     * Controls the sheet state; it starts hidden and is expanded by selectFilterChip or the
     * control button.
     */
    public final BottomSheetBehavior bottomSheet;
    public final ImageView controlButton;
    /**
     * Flat item adapter behind gridItems; after loadFilteredItems its items and filteredList point
     * to the same freshly built list.
     */
    public final CatalogoAdapter itemAdapter;
    /**
     * Grouped adapter behind categoryRecycler; items holds the groups from loadFilteredItems and
     * extra holds what onTextChanged keeps after filtering.
     */
    public final ItemListAdapter groupedAdapter;
    public final CategoryAdapter categoryAdapter;
    public final GridView gridItems;
    public final RecyclerView categoryRecycler;
    public final RecyclerView categoryList;
    public final EditText searchText;
    public final InputMethodManager inputMethodManager;
    /**
     * Takes focus in clearSearch so the search field does not get it back after the keyboard
     * closes.
     */
    public final View focusView;
    public final ChipGroup currentChipGroup;
    public final Handler handler = new Handler();
    public final NumberFormats repository;
    public final String accountName;
    public final CheckBox groupCheckBox;
    public final CheckBox existenciaCheckBox;
    /**
     * May be null; clicks that need it do nothing until setListener is called.
     */
    public ItemSelectCatalogoBottomSheet listener;
    public boolean hideImages;
    public boolean gridMode;
    /**
     * Last filter passed to loadFilteredItems; reused when a checkbox reloads the list and passed
     * on when the add label is tapped.
     */
    public int currentFilter;
    public List<CategoriaProducto> productos;
    public List<CategoriaProducto> materiaPrimas;
    public List<CategoriaManufactura> manufacturas;
    public List<Servicio> servicios;
    public boolean isVendedor;
    public boolean isCompra;
    public boolean isRenta;
    public final ImageButton notImageButton;
    public final ImageButton gridButton;
    public final TextView addLabel;
    public final TextView hintLabel;

    public List<Servicio> getServicios() {
        return servicios;
    }

    public List<CategoriaProducto> getMateriaPrimas() {
        return materiaPrimas;
    }

    public List<CategoriaManufactura> getManufacturas() {
        return manufacturas;
    }

    public List<CategoriaProducto> getProductos() {
        return productos;
    }

    public boolean isBottomSheetExpanded() {
        return bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public CatalogoBottomSheetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_catalogo_bottom_sheet, this, true);

        // Inicializa los componentes de la UI
        LinearLayout bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        bottomSheet = BottomSheetBehavior.from(bottomSheetLayout);

        // The stored value is a percent of the screen height and defaults to 60; on a 2000 px tall
        // screen 60 gives 2000 * 0.6 = 1200 px as the maximum sheet height.
        float screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        SharedPreferences prefs = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        float heightPercentage = prefs.getFloat("height_catalogo_bottomSheet", 60.0F);

        int halfPeekHeight = (int) (screenHeight * (heightPercentage / 100.0F));

        bottomSheet.setMaxHeight(halfPeekHeight);
        bottomSheet.setExpandedOffset(0);

        // The sheet starts hidden, so nothing shows until selectFilterChip or the control button
        // expands it.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.setSkipCollapsed(false);

        // Passing this lets the adapter reach back into this view.
        itemAdapter = new CatalogoAdapter(0, this);

        gridItems = findViewById(R.id.gridItems);
        gridItems.setAdapter(itemAdapter);
        gridItems.setOnItemClickListener(this);

        categoryAdapter = new CategoryAdapter(this);
        categoryList = findViewById(R.id.listCategoria);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        searchText = findViewById(R.id.txtSearchCatalogo);
        controlButton = findViewById(R.id.btnControl);

        findViewById(R.id.chipProducto).setOnClickListener(this);
        findViewById(R.id.chipManufactura).setOnClickListener(this);
        findViewById(R.id.chipServicio).setOnClickListener(this);
        findViewById(R.id.chipMateriaPrima).setOnClickListener(this);

        notImageButton = findViewById(R.id.btnNotImage);
        notImageButton.setOnClickListener(this);

        gridButton = findViewById(R.id.btnGrid);
        gridButton.setOnClickListener(this);

        findViewById(R.id.btnScanner).setOnClickListener(this);
        bottomSheetLayout.setOnClickListener(this);
        findViewById(R.id.btnHeight).setOnClickListener(this);
        controlButton.setOnClickListener(this);

        searchText.addTextChangedListener(this);
        findViewById(R.id.btnClearText).setOnClickListener(this);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        repository = NumberFormats.create(SettingsStore.getNumericFormat(getContext()));
        accountName = SettingsStore.getCurrency(getContext());

        groupCheckBox = findViewById(R.id.checkGroup);
        existenciaCheckBox = findViewById(R.id.checkExistencia);

        addLabel = findViewById(R.id.labAdd);
        addLabel.setOnClickListener(this);

        hintLabel = findViewById(R.id.labHintItemAdd);

        // Images are hidden by default when the key has never been saved.
        hideImages = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("hide_image_cat_bottom_sheet", true);
        gridMode = SettingsStore.isGridItems(getContext());
        currentChipGroup = findViewById(R.id.chipGroupProto);
        focusView = findViewById(R.id.viewFocus);
        groupCheckBox.setOnClickListener(this);
        existenciaCheckBox.setOnClickListener(this);

        categoryRecycler = findViewById(R.id.listCategory);
        groupedAdapter = new ItemListAdapter(this);
        categoryRecycler.setAdapter(groupedAdapter);

        // The grouping choice must be restored before the update calls at the end, because
        // updateGridLayout and updateNotImageColor both branch on groupCheckBox.
        boolean groupCheck = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("group_category", false);
        groupCheckBox.setChecked(groupCheck);

        boolean soloTransaccion = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("productos_existencias_transaccion", false);
        existenciaCheckBox.setChecked(soloTransaccion);

        // Brings the button tints, layout manager and chip colors in line with the restored
        // settings.
        updateNotImageColor(hideImages);
        updateGridLayout(gridMode);
        updateChipStyles();
    }

    public void setListener(ItemSelectCatalogoBottomSheet listener) {
        this.listener = listener;
    }

    /**
     * Shows the given text in the hint label with a 300 ms slide-in animation; loadFilteredItems
     * clears this text on each reload.
     */
    public void setMarcador(String nombre) {
        this.hintLabel.setText(nombre);
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_horizontal);
        slideIn.setDuration(300);
        this.hintLabel.startAnimation(slideIn);
    }

    /**
     * The catalog setters only store references; nothing is shown until loadFilteredItems runs,
     * normally through selectFilterChip or a chip click.
     */
    public void setProductos(List<CategoriaProducto> productos) {
        this.productos = productos;
    }

    public void setManufacturas(List<CategoriaManufactura> manufacturas) {
        this.manufacturas = manufacturas;
    }

    public void setMateriaPrima(List<CategoriaProducto> materiaPrimas) {
        this.materiaPrimas = materiaPrimas;
    }

    public void setServicios(List<Servicio> servicios) {
        this.servicios = servicios;
    }

    public void setVendedor(boolean vendedor) {
        isVendedor = vendedor;
    }

    public void setCompra(boolean compra) {
        isCompra = compra;
    }

    public void setRenta(boolean renta) {
        isRenta = renta;
    }

    /**
     * Entry point for the host: opens the sheet, checks the chip that matches filter, restyles the
     * chips and loads the items for that filter.
     */
    public void selectFilterChip(int filter) {
        this.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        controlButton.setImageResource(R.drawable.baseline_arrow_downward_24);

        // The in-stock checkbox only makes sense for plain products outside compra and vendedor
        // modes, so it is hidden for every other combination.
        int vis = (isCompra || isVendedor || filter != ItemRecord.PRODUCTO_PROTOTIPO) ? View.GONE : View.VISIBLE;
        existenciaCheckBox.setVisibility(vis);

        // Any other value leaves the chip selection as it was.
        if (filter == ItemRecord.PRODUCTO_PROTOTIPO) {
            currentChipGroup.check(R.id.chipProducto);
        } else if (filter == ItemRecord.MANUFACTURA_PROTOTIPO) {
            currentChipGroup.check(R.id.chipManufactura);
        } else if (filter == ItemRecord.SERVICIO_PROTOTIPO) {
            currentChipGroup.check(R.id.chipServicio);
        } else if (filter == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
            currentChipGroup.check(R.id.chipMateriaPrima);
        }

        updateChipStyles();
        loadFilteredItems(filter);
    }

    /**
     * Empties and unfocuses the search field, hides the keyboard using the field's window token
     * and parks focus on focusView; the rest is left to the SwitchRunnable posted 250 ms later.
     */
    public void clearSearch() {
        searchText.getText().clear();
        searchText.clearFocus();
        IBinder binder = searchText.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(binder, 0);
        focusView.requestFocus();
        handler.postDelayed(new SwitchRunnable(5, this), 250L);
    }

    @Override
    public void onClick(View view) {
        // The control button toggles: an expanded sheet goes through clearSearch, any other state
        // expands the sheet and shows the down arrow.
        if (view.getId() == R.id.btnControl) {
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                clearSearch();
            } else {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                controlButton.setImageResource(R.drawable.baseline_arrow_downward_24);
            }
            return;
        }

        // Each type chip clears the search text before loading, so the new list starts unfiltered;
        // only the product chip can show the in-stock checkbox.
        if (view.getId() == R.id.chipProducto) {
            int vis = (isCompra || isVendedor) ? View.GONE : View.VISIBLE;
            existenciaCheckBox.setVisibility(vis);
            searchText.getText().clear();
            loadFilteredItems(ItemRecord.PRODUCTO_PROTOTIPO);
            updateChipStyles();
        } else if (view.getId() == R.id.chipMateriaPrima) {
            existenciaCheckBox.setVisibility(View.GONE);
            searchText.getText().clear();
            loadFilteredItems(ItemRecord.MATERIA_PRIMA_PROTOTIPO);
            updateChipStyles();
        } else if (view.getId() == R.id.chipManufactura) {
            existenciaCheckBox.setVisibility(View.GONE);
            searchText.getText().clear();
            loadFilteredItems(ItemRecord.MANUFACTURA_PROTOTIPO);
            updateChipStyles();
        } else if (view.getId() == R.id.chipServicio) {
            existenciaCheckBox.setVisibility(View.GONE);
            searchText.getText().clear();
            loadFilteredItems(ItemRecord.SERVICIO_PROTOTIPO);
            updateChipStyles();
        } else if (view.getId() == R.id.btnScanner) {
            // Without a listener the scanner button does nothing, not even clearing the search.
            if (listener != null) {
                clearSearch();
                listener.launchScannerCatalogoListener();
            }
        } else if (view == notImageButton) {
            // Flips the hide-images flag, saves it under the same key the constructor reads, and
            // refreshes the tint and the visible adapter.
            hideImages = !hideImages;
            getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit().putBoolean("hide_image_cat_bottom_sheet", hideImages).apply();
            updateNotImageColor(hideImages);
        } else if (view == gridButton) {
            // Grid mode is stored in SettingsStore rather than in the "config" preferences file.
            gridMode = !gridMode;
            SettingsStore.setGridItems(getContext(), gridMode);
            updateGridLayout(gridMode);
        } else if (view.getId() == R.id.btnHeight) {
            // Offers three height choices; the pick is handled by DialogClickHandler2 with this
            // view, and the constructor reads the height only when it builds the view.
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setItems(new String[]{"50%", "70%", "100%"}, new DialogClickHandler2(1, this))
                    .create();
            dialog.show();
        } else if (view.getId() == R.id.btnClearText) {
            // Setting a one-character text and then clearing it makes the watcher receive a change
            // to empty text even when the field was already empty, so the current filter is run
            // again.
            searchText.setText("&");
            searchText.getText().clear();
        } else if (view.getId() == R.id.checkGroup) {
            // After loadFilteredItems both adapter fields point to one fresh list, so clearing
            // them empties the display without touching productos or the other source lists.
            if (itemAdapter.filteredList != null) itemAdapter.filteredList.clear();
            if (itemAdapter.items != null) itemAdapter.items.clear();

            if (groupedAdapter.extra != null) ((List) groupedAdapter.extra).clear();
            if (groupedAdapter.items != null) groupedAdapter.items.clear();

            // The new grouping choice is saved before reloading, and the layout and tint refresh
            // come after, because they read the checkbox to pick which adapter to update.
            boolean group = groupCheckBox.isChecked();
            view.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit().putBoolean("group_category", group).apply();
            loadFilteredItems(currentFilter);
            updateNotImageColor(hideImages);
            updateGridLayout(gridMode);
        } else if (view.getId() == R.id.checkExistencia && listener != null) {
            if (itemAdapter.filteredList != null) itemAdapter.filteredList.clear();
            if (itemAdapter.items != null) itemAdapter.items.clear();

            if (groupedAdapter.extra != null) ((List) groupedAdapter.extra).clear();
            if (groupedAdapter.items != null) groupedAdapter.items.clear();

            // Saves the in-stock-only choice that loadFilteredItems reads back from preferences,
            // then reloads the current filter so it takes effect at once.
            boolean existencias = existenciaCheckBox.isChecked();
            view.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                    .edit().putBoolean("productos_existencias_transaccion", existencias).apply();
            loadFilteredItems(currentFilter);
            updateNotImageColor(hideImages);
            updateGridLayout(gridMode);
        } else if (view.getId() == R.id.labAdd && listener != null) {
            listener.itemCreateCatalogoListener(currentFilter);
        }
    }

    /**
     * Linear search through every category; returns the first item with that id, or null when the
     * list is unset or has no match.
     */
    public Manufactura findManufacturaById(long id) {
        if (manufacturas == null) return null;
        for (CategoriaManufactura cat : manufacturas) {
            if (cat.getProductos() != null) {
                for (Manufactura m : cat.getProductos()) {
                    if (m.getId() == id) return m;
                }
            }
        }
        return null;
    }

    /**
     * Matches on getClave, exactly and case-sensitively; nombre must not be null, because equals
     * is called on it.
     */
    public Manufactura findManufacturaByName(String nombre) {
        if (manufacturas == null) return null;
        for (CategoriaManufactura cat : manufacturas) {
            if (cat.getProductos() != null) {
                for (Manufactura m : cat.getProductos()) {
                    if (nombre.equals(m.getClave())) return m;
                }
            }
        }
        return null;
    }

    public Producto findProductoInListById(long id) {
        if (productos == null) return null;
        for (CategoriaProducto cat : productos) {
            if (cat.getProductos() != null) {
                for (Producto p : cat.getProductos()) {
                    if (p.getId() == id) return p;
                }
            }
        }
        return null;
    }

    /**
     * Matches on getClave with an exact, case-sensitive comparison; products without a clave are
     * skipped, and a null nombre simply finds nothing.
     */
    public Producto findProductoInListByName(String nombre) {
        if (productos == null) return null;
        for (CategoriaProducto cat : productos) {
            if (cat.getProductos() != null) {
                for (Producto p : cat.getProductos()) {
                    if (p.getClave() != null && p.getClave().equals(nombre)) return p;
                }
            }
        }
        return null;
    }

    public Producto findMateriaPrimaById(long id) {
        if (materiaPrimas == null) return null;
        for (CategoriaProducto cat : materiaPrimas) {
            if (cat.getProductos() != null) {
                for (Producto p : cat.getProductos()) {
                    if (p.getId() == id) return p;
                }
            }
        }
        return null;
    }

    /**
     * Same clave match as findProductoInListByName, applied to the raw-material categories.
     */
    public Producto findMateriaPrimaByName(String nombre) {
        if (materiaPrimas == null) return null;
        for (CategoriaProducto cat : materiaPrimas) {
            if (cat.getProductos() != null) {
                for (Producto p : cat.getProductos()) {
                    if (p.getClave() != null && p.getClave().equals(nombre)) return p;
                }
            }
        }
        return null;
    }

    /**
     * Services are a flat list, so there is no inner category loop.
     */
    public Servicio findServicioById(long id) {
        if (servicios == null) return null;
        for (Servicio s : servicios) {
            if (s.getId() == id) return s;
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on getClave; nombre must not be null.
     */
    public Servicio findServicioByName(String nombre) {
        if (servicios == null) return null;
        for (Servicio s : servicios) {
            if (nombre.equals(s.getClave())) return s;
        }
        return null;
    }

    /**
     * Outside vendedor mode position 0 of the grid is not passed on as an item; it goes through
     * notifyItemSelected with a null record.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 0 && !isVendedor) notifyItemSelected(0, null);
        else notifyItemSelected(i, (ItemRecord) adapterView.getItemAtPosition(i));
    }

    /**
     * Index 0 outside vendedor mode with grouping off becomes a request to create an item of
     * currentFilter's type; every other case forwards itemRecord as a selection.
     */
    public void notifyItemSelected(int index, ItemRecord itemRecord) {
        if (listener != null) {
            if (index == 0 && !isVendedor && !groupCheckBox.isChecked())
                listener.itemCreateCatalogoListener(currentFilter);
            else
                listener.itemSelectCatalogoListener(itemRecord);
        }
    }

    /**
     * Target column width is 150 dp in grid mode or 300 dp in list mode, converted to pixels; e.g.
     * at density 2.75, 150 dp = 412.5 px, so a 1080 px wide screen gets 1080 / 412.5 = 2.6,
     * truncated to 2 spans.
     */
    public void updateGridLayout(boolean isGrid) {
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isGrid ? 150 : 300, this.getResources().getDisplayMetrics());
        if (groupCheckBox.isChecked()) {
            // Grouped mode replaces the layout manager on each call so the span count follows the
            // current mode.
            int spanCount = (int) (getResources().getDisplayMetrics().widthPixels / width);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            categoryRecycler.setLayoutManager(layoutManager);

            // The lookup gets the span count, so group rows can be sized against the full row
            // width.
            layoutManager.setSpanSizeLookup(new GridSpanLookup(this, spanCount));
            groupedAdapter.notifyDataSetChanged();

        } else {
            // Ungrouped mode keeps the GridView and only changes its column width, leaving the
            // column count to the GridView.
            gridItems.setColumnWidth((int) width); // ancho de las columnas en el GridView
            itemAdapter.notifyDataSetChanged(); // para refrescar el adapter
        }

        int colorId = isGrid ? R.color.colorMorado : R.color.colorGrisOpaco;
        int color = getContext().getColor(colorId);
        gridButton.setColorFilter(color);
    }

    /**
     * Tints the hide-images button purple when active and grey otherwise, then refreshes whichever
     * adapter is on screen so its rows are bound again.
     */
    public void updateNotImageColor(boolean isNot) {
        int colorId = isNot ? R.color.colorMorado : R.color.colorGrisOpaco;
        int color = getContext().getColor(colorId);
        notImageButton.setColorFilter(color);

        if (groupCheckBox.isChecked()) groupedAdapter.notifyDataSetChanged();
        else itemAdapter.notifyDataSetChanged();
    }

    /**
     * Resets all four chips to the unselected colors, sets visibility for the current mode, then
     * highlights only the checked chip.
     */
    public void updateChipStyles() {
        Chip chipProducto = currentChipGroup.findViewById(R.id.chipProducto);
        Chip chipManufactura = currentChipGroup.findViewById(R.id.chipManufactura);
        Chip chipServicio = currentChipGroup.findViewById(R.id.chipServicio);
        Chip chipMateriaPrima = currentChipGroup.findViewById(R.id.chipMateriaPrima);

        chipProducto.setChipBackgroundColorResource(R.color.colorBlancoMenor);
        chipProducto.setTextColor(getContext().getColor(R.color.colorTextGris));
        chipManufactura.setChipBackgroundColorResource(R.color.colorBlancoMenor);
        chipManufactura.setTextColor(getContext().getColor(R.color.colorTextGris));
        chipServicio.setChipBackgroundColorResource(R.color.colorBlancoMenor);
        chipServicio.setTextColor(getContext().getColor(R.color.colorTextGris));
        chipMateriaPrima.setChipBackgroundColorResource(R.color.colorBlancoMenor);
        chipMateriaPrima.setTextColor(getContext().getColor(R.color.colorTextGris));

        // Compra shows raw materials instead of manufactures and services; renta shows only
        // services besides products; any other mode shows manufactures and services. The product
        // chip's visibility is never changed here.
        if (isCompra) {
            chipManufactura.setVisibility(View.GONE);
            chipServicio.setVisibility(View.GONE);
            chipMateriaPrima.setVisibility(View.VISIBLE);
        } else if (isRenta) {
            chipServicio.setVisibility(View.VISIBLE);
            chipMateriaPrima.setVisibility(View.GONE);
            chipManufactura.setVisibility(View.GONE);
        } else {
            chipManufactura.setVisibility(View.VISIBLE);
            chipServicio.setVisibility(View.VISIBLE);
            chipMateriaPrima.setVisibility(View.GONE);
        }

        if (currentChipGroup.getCheckedChipId() == R.id.chipProducto) {
            chipProducto.setChipBackgroundColorResource(R.color.colorMoradoLigero);
            chipProducto.setTextColor(Color.WHITE);
        } else if (currentChipGroup.getCheckedChipId() == R.id.chipManufactura) {
            chipManufactura.setChipBackgroundColorResource(R.color.colorMoradoLigero);
            chipManufactura.setTextColor(Color.WHITE);
        } else if (currentChipGroup.getCheckedChipId() == R.id.chipServicio) {
            chipServicio.setChipBackgroundColorResource(R.color.colorMoradoLigero);
            chipServicio.setTextColor(Color.WHITE);
        } else if (currentChipGroup.getCheckedChipId() == R.id.chipMateriaPrima) {
            chipMateriaPrima.setChipBackgroundColorResource(R.color.colorMoradoLigero);
            chipMateriaPrima.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Filtering runs on each keystroke, in the grouped list or the flat grid depending on
     * groupCheckBox.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (groupCheckBox.isChecked()) {
            String cadena = s.toString();
            String busqueda = cadena.trim().toLowerCase();
            if (groupedAdapter.items != null) {
                String busquedaLower = busqueda.toLowerCase();
                ArrayList filtrados;
                // An empty query shows the unfiltered groups directly, so extra and items become
                // the same list.
                if (StringUtils.isEmpty(busqueda)) {
                    filtrados = (ArrayList) groupedAdapter.items;
                    groupedAdapter.extra = filtrados;
                } else {
                    filtrados = new ArrayList<>();
                    // Conserva en cada grupo solo los items cuyo nombre contiene el texto o cuyo código empieza por él
                    for (Object o : (ArrayList) groupedAdapter.items) {
                        ReportGroup grupo = (ReportGroup) o;
                        ArrayList coincidencias = new ArrayList<>();
                        for (Object o1 : grupo.entries) {
                            ItemRecord item = (ItemRecord) o1;
                            // Keeps an item when its lowercased name contains the query or its
                            // clave starts with it; e.g. query "ca" keeps a name "Café" and a
                            // clave "CA-01", but not a clave "XCA".
                            if (!item.getNombre().toLowerCase().contains(busquedaLower)
                                    && (item.getClave() == null || !item.getClave().toLowerCase().startsWith(busquedaLower))) {
                                continue;
                            }
                            coincidencias.add(item);
                        }
                        if (!coincidencias.isEmpty()) {
                            // Matching groups are copied so that filtering never removes entries
                            // from the unfiltered groups; the copy keeps the original's expanded
                            // state.
                            ReportGroup copia = new ReportGroup(grupo.identifier, grupo.name, coincidencias);
                            copia.expanded = grupo.expanded;
                            filtrados.add(copia);
                        }
                    }
                    groupedAdapter.extra = filtrados;
                }
                // When exactly one group survives it is expanded, so its matches are visible
                // without a tap.
                if (filtrados.size() == 1) {
                    ((ReportGroup) ((ArrayList) groupedAdapter.extra).get(0)).expanded = true;
                }
                groupedAdapter.notifyDataSetChanged();
            }
        } else {
            if (categoryList.getTag() == null) {
                if (categoryAdapter.selectedPosition != 0) {
                    categoryAdapter.resetSelection();
                    categoryList.smoothScrollToPosition(0);
                }
                itemAdapter.getFilter().filter(s);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Rebuilds what the sheet shows for one item type: every container is hidden first and only
     * the ones for the current mode are shown again. A filter value outside the four cases leaves
     * everything hidden but is still stored in currentFilter.
     */
    public void loadFilteredItems(int filter) {
        // Desactivar vistas
        categoryList.setVisibility(View.GONE);
        categoryRecycler.setVisibility(View.GONE);
        gridItems.setVisibility(View.GONE);
        hintLabel.setText(null);

        switch (filter) {
            case ItemRecord.PRODUCTO_PROTOTIPO:
                // In-stock-only applies only to products, and only when the saved option is on and
                // the sheet is in neither compra nor vendedor mode.
                boolean soloTransaccion = getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                        .getBoolean("productos_existencias_transaccion", false)
                        && !isCompra && !isVendedor;

                if (groupCheckBox.isChecked()) {
                    categoryRecycler.setVisibility(View.VISIBLE);

                    ArrayList<ReportGroup> grupoItemRecords = new ArrayList<>();
                    if (productos != null) {
                        for (CategoriaProducto cat : productos) {
                            if (cat.getProductos() != null) {
                                // With in-stock-only on, only products with a quantity above zero
                                // are kept, and categories left empty are dropped; e.g. a category
                                // holding quantities 0 and 3 keeps one product.
                                if (soloTransaccion) {
                                    ArrayList<Producto> filtrados = new ArrayList<>();
                                    for (Producto p : cat.getProductos()) {
                                        if (p.getCantidad() > 0) {
                                            filtrados.add(p);
                                        }
                                    }
                                    if (filtrados.isEmpty()) continue;
                                    grupoItemRecords.add(new ReportGroup(cat.getId(), cat.getNombre(), filtrados));
                                } else {
                                    // Group entries are new lists, so later filtering or clearing
                                    // never changes the category's own product list.
                                    grupoItemRecords.add(new ReportGroup(cat.getId(), cat.getNombre(), new ArrayList<>(cat.getProductos())));
                                }
                            }
                        }
                    }

                    groupedAdapter.setItems(grupoItemRecords);
                    addLabel.setText(R.string.crear_producto_nuevo);
                } else {
                    categoryList.setVisibility(View.VISIBLE);
                    gridItems.setVisibility(View.VISIBLE);

                    // Flat mode merges all categories into one sorted list; the category strip
                    // lists every category name, even one whose products were all filtered out.
                    List<ItemRecord> todosItems = new ArrayList<>();
                    List<String> todosCategories = new ArrayList<>();
                    if (productos != null) {
                        for (CategoriaProducto cat : productos) {
                            if (soloTransaccion) {
                                List<Producto> filtrados = new ArrayList<>();
                                for (Producto p : cat.getProductos()) {
                                    if (p.getCantidad() > 0) {
                                        filtrados.add(p);
                                    }
                                }
                                todosItems.addAll(filtrados);
                            } else {
                                todosItems.addAll(cat.getProductos());
                            }
                            todosCategories.add(cat.getNombre());
                        }
                        Collections.sort(todosItems, new ComparatorFactory(4));
                    }
                    todosCategories.add(0, getResources().getString(R.string.todos));
                    categoryAdapter.categories = todosCategories;
                    categoryAdapter.notifyDataSetChanged();
                    categoryAdapter.resetSelection();

                    // Both fields get the same list; the adapter's filter later narrows
                    // filteredList from items.
                    itemAdapter.filteredList = todosItems;
                    itemAdapter.items = todosItems;
                    itemAdapter.notifyDataSetChanged();
                }
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                if (groupCheckBox.isChecked()) {
                    categoryRecycler.setVisibility(View.VISIBLE);

                    ArrayList<ReportGroup> grupoItemRecords = new ArrayList<>();
                    if (manufacturas != null) {
                        for (CategoriaManufactura cat : manufacturas) {
                            if (cat.getProductos() != null) {
                                grupoItemRecords.add(new ReportGroup(cat.getId(), cat.getNombre(), new ArrayList<>(cat.getProductos())));
                            }
                        }
                    }

                    groupedAdapter.setItems(grupoItemRecords);
                    addLabel.setText(R.string.crear_manufactura_nuevo);
                } else {
                    categoryList.setVisibility(View.VISIBLE);
                    gridItems.setVisibility(View.VISIBLE);

                    List<ItemRecord> todosItems = new ArrayList<>();
                    List<String> todosCategories = new ArrayList<>();
                    if (manufacturas != null) {
                        for (CategoriaManufactura cat : manufacturas) {
                            todosItems.addAll(cat.getProductos());
                            todosCategories.add(cat.getNombre());
                        }
                        Collections.sort(todosItems, new ComparatorFactory(6));
                    }
                    todosCategories.add(0, getResources().getString(R.string.todos));
                    categoryAdapter.categories = todosCategories;
                    categoryAdapter.notifyDataSetChanged();
                    categoryAdapter.resetSelection();

                    itemAdapter.filteredList = todosItems;
                    itemAdapter.items = todosItems;
                    itemAdapter.notifyDataSetChanged();
                }
                break;
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                if (groupCheckBox.isChecked()) {
                    categoryRecycler.setVisibility(View.VISIBLE);

                    ArrayList<ReportGroup> grupoItemRecords = new ArrayList<>();
                    if (materiaPrimas != null) {
                        for (CategoriaProducto cat : materiaPrimas) {
                            if (cat.getProductos() != null) {
                                grupoItemRecords.add(new ReportGroup(cat.getId(), cat.getNombre(), new ArrayList<>(cat.getProductos())));
                            }
                        }
                    }

                    groupedAdapter.setItems(grupoItemRecords);
                    addLabel.setText(R.string.crear_materia_prima_nuevo);
                } else {
                    categoryList.setVisibility(View.VISIBLE);
                    gridItems.setVisibility(View.VISIBLE);

                    List<ItemRecord> todosItems = new ArrayList<>();
                    List<String> todosCategories = new ArrayList<>();
                    if (materiaPrimas != null) {
                        for (CategoriaProducto cat : materiaPrimas) {
                            todosItems.addAll(cat.getProductos());
                            todosCategories.add(cat.getNombre());
                        }
                        Collections.sort(todosItems, new ComparatorFactory(5));
                    }
                    todosCategories.add(0, getResources().getString(R.string.todos));
                    categoryAdapter.categories = todosCategories;
                    categoryAdapter.notifyDataSetChanged();
                    categoryAdapter.resetSelection();

                    itemAdapter.filteredList = todosItems;
                    itemAdapter.items = todosItems;
                    itemAdapter.notifyDataSetChanged();
                }
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                if (groupCheckBox.isChecked()) {
                    categoryRecycler.setVisibility(View.VISIBLE);

                    ArrayList<ReportGroup> grupoItemRecords = new ArrayList<>();
                    if (servicios != null) {
                        grupoItemRecords.add(new ReportGroup(-1L, getContext().getString(R.string.todos), new ArrayList<>(servicios)));
                    }

                    groupedAdapter.setItems(grupoItemRecords);
                    addLabel.setText(R.string.crear_servicio_nuevo);
                } else {
                    categoryList.setVisibility(View.VISIBLE);
                    gridItems.setVisibility(View.VISIBLE);

                    List<String> todosCategories = new ArrayList<>();
                    todosCategories.add(0, getResources().getString(R.string.todos));
                    categoryAdapter.categories = todosCategories;
                    categoryAdapter.notifyDataSetChanged();
                    categoryAdapter.resetSelection();

                    // When servicios is null both adapter fields become null rather than an empty
                    // list.
                    List filteredItems = servicios != null ? new ArrayList<>(servicios) : null;
                    itemAdapter.filteredList = filteredItems;
                    itemAdapter.items = filteredItems;
                    itemAdapter.notifyDataSetChanged();
                }
                break;
        }

        boolean group = groupCheckBox.isChecked();
        // The add label shows only in grouped mode outside vendedor mode; in the flat grid,
        // creating an item goes through position 0 instead.
        int vis = (isVendedor || !group) ? View.GONE : View.VISIBLE;
        addLabel.setVisibility(vis);

        // Stored last, so the checkbox reloads and the add label use the filter that was just
        // shown.
        currentFilter = filter;
    }
}
