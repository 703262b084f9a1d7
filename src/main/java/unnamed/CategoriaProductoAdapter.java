/*
 * Shows products or raw materials by category, either as an expandable list or as a flat grid, and
 * passes each pick to the caller's listener. show stores the listener and clears the search and
 * the last-added message. It then either calls refresh on the cached categorias or starts loading
 * task 14 through a DelegatingListener. refresh pushes categorias into the list adapter and a
 * flattened product list into the grid adapter, then shows and sizes the dialog. findById and
 * findByCodigo reuse categorias, loading them directly through CategoriaProducto when they are
 * still empty.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker of products (prototipo 10) or raw materials (15) grouped by category, with a search
 * filter and a grid view. The categories are loaded on the first show and kept until categorias is
 * set to null; in seller mode (200) nothing is loaded.
 */
public final class CategoriaProductoAdapter extends AlertDialog implements ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener, View.OnClickListener, TextWatcher {
    /**
     * Passed to CategoriaProducto.loadProductosByPrototipo to choose which kind of product is
     * loaded.
     */
    public final int prototipo;
    /**
     * Compared with AppConfig.VENDEDOR_MODO; in that mode cargados never loads.
     */
    public final int mode;
    public final NumberFormats numberFormats;
    public final String currencySymbol;
    public final ProgressDialog progressDialog;
    public final ExpandableListView listView;
    public final GridView gridView;
    public final TextView labHint;
    /** Shows the last product added while the dialog stays open ("name: #quantity"). */
    public final TextView labelMensaje;
    public final EditText txtSearch;
    public final ImageButton btnBackspace;
    public List categorias;
    public ProductoByCategoriaModal.OnSelectProducto listener;
    /** The dialog closes after a pick; otherwise several products can be picked in a row. */
    public boolean closeOnSelect;
    /** Shows the sale price instead of the cost. */
    public boolean useSalePrice;
    /** Shows the average cost instead of the last cost. */
    public boolean useAveragePrice;
    /**
     * Starts false, matching the grid hidden in the constructor; onClick on labCuadrilla flips it.
     */
    public boolean gridMode;

    public CategoriaProductoAdapter(Activity activity, int prototipo) {
        super(activity, R.style.AlertDialogCustom);
        this.prototipo = prototipo;
        this.mode = SettingsStore.getUserMode(activity);
        this.numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        this.currencySymbol = SettingsStore.getCurrency(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_producto_by_categoria, null, false);
        listView = view.findViewById(R.id.listExpandible);
        // Both adapters receive this dialog; refresh fills them and afterTextChanged filters them.
        listView.setAdapter(new ProductCategoryAdapter(this));
        listView.setOnChildClickListener(this);
        gridView = view.findViewById(R.id.gridView);
        gridView.setAdapter(new ProductGridAdapter(this));
        gridView.setOnItemClickListener(this);
        gridView.setVisibility(View.GONE);
        labHint = view.findViewById(R.id.labHint);
        labelMensaje = view.findViewById(R.id.labMarcador);
        txtSearch = view.findViewById(R.id.txtSearch);
        txtSearch.addTextChangedListener(this);
        btnBackspace = view.findViewById(R.id.btnBackspace);
        btnBackspace.setOnClickListener(this);
        btnBackspace.setVisibility(View.INVISIBLE);
        // labCuadrilla is the switch between list and grid, handled in onClick.
        view.findViewById(R.id.labCuadrilla).setOnClickListener(this);
        view.findViewById(R.id.btnAdd).setVisibility(View.GONE);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getString(R.string.load_info));
        setView(view);
    }

    /**
     * The picked product goes to listener. A list already loaded is shown at once, otherwise it is
     * loaded first (AppAsyncTask 14, which calls refresh when done).
     */
    public final void show(ProductoByCategoriaModal.OnSelectProducto listener) {
        this.listener = listener;
        // Clearing the text restores the whole list of an earlier search.
        txtSearch.getText().clear();
        // Clears the last-added message left from an earlier session.
        labelMensaje.setText(null);
        // A non-empty cached list is reused; an empty one is fetched again.
        if (categorias != null && categorias.size() > 0) {
            refresh();
            return;
        }
        new AppAsyncTask(14, this, new DelegatingListener(14, this)).execute();
    }

    public final void refresh() {
        ProductCategoryAdapter adapter = (ProductCategoryAdapter) listView.getExpandableListAdapter();
        // The list adapter shares the categorias object itself.
        adapter.groups = categorias;
        adapter.notifyDataSetChanged();
        ProductGridAdapter grid = (ProductGridAdapter) gridView.getAdapter();
        // The grid gets a fresh flat list; with category A holding 3 products and category B with
        // null productos, it gets 3 items.
        grid.items = productos();
        grid.notifyDataSetChanged();
        labHint.setVisibility(categorias == null || categorias.size() == 0 ? View.VISIBLE : View.GONE);
        // A single category is expanded at once.
        if (categorias != null && categorias.size() == 1) {
            listView.expandGroup(0);
        }
        super.show();
        if (getWindow() == null) {
            // Without a window the dialog keeps its default size.
            return;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // tipo_device 1 takes 90% by 80% of the screen and all others 75% by 70%; the int cast
        // drops fractions, so 0.75 of 1366 px gives 1024.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        } else {
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.75);
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * The product with this key, or null. The categories are loaded here when no show did it yet.
     */
    public final Producto findByCodigo(String codigo) {
        // Each call rebuilds the flat product list, so a lookup is one pass over every product;
        // codigo must not be null, and a product with a null key never matches.
        for (Producto producto : cargados()) {
            if (codigo.equals(producto.getClave())) {
                return producto;
            }
        }
        return null;
    }

    public final Producto findById(long id) {
        // The first product with this id wins; with nothing loaded, or in seller mode, the result
        // is null.
        for (Producto producto : cargados()) {
            if (producto.getId() == id) {
                return producto;
            }
        }
        return null;
    }

    private List<Producto> cargados() {
        // Loads directly on the calling thread, without the progress dialog, when categorias is
        // null or empty and the user is not in seller mode; in seller mode the result stays empty.
        if ((categorias == null || categorias.size() < 1) && mode != AppConfig.VENDEDOR_MODO) {
            categorias = CategoriaProducto.loadProductosByPrototipo(getContext(), prototipo);
        }
        return productos();
    }

    private List<Producto> productos() {
        List<Producto> productos = new ArrayList<>();
        if (categorias != null) {
            // The unchecked cast assumes every element is a CategoriaProducto; a category with
            // null productos adds nothing.
            for (CategoriaProducto categoria : (List<CategoriaProducto>) categorias) {
                if (categoria.getProductos() != null) {
                    productos.addAll(categoria.getProductos());
                }
            }
        }
        return productos;
    }

    private void seleccionar(Producto producto) {
        // Shared by list and grid taps so both follow the same closing rule; listener must be set
        // before any tap.
        listener.SetOnSelectProducto(producto);
        if (closeOnSelect) {
            dismiss();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        seleccionar((Producto) parent.getExpandableListAdapter().getChild(groupPosition, childPosition));
        // true marks the child click as handled.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        seleccionar((Producto) parent.getItemAtPosition(position));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBackspace) {
            txtSearch.setText(null);
        } else if (view.getId() == R.id.labCuadrilla) {
            // Switches between the list by category and the grid of all products.
            gridMode = !gridMode;
            // The two views are never visible together; the switch leaves the search text and
            // filters as they are.
            gridView.setVisibility(gridMode ? View.VISIBLE : View.GONE);
            listView.setVisibility(gridMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String texto = s.toString();
        ((ProductCategoryAdapter) listView.getExpandableListAdapter()).getFilter().filter(texto);
        ((ProductGridAdapter) gridView.getAdapter()).getFilter().filter(texto);
        // Both views are filtered by the same text, so the one switched to later already reflects
        // the search.
        btnBackspace.setVisibility(texto.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
