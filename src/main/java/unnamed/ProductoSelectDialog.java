/*
 * Dialog for picking products grouped under categories in an expandable list; the picks go to a
 * listener when Done is pressed. Selection lives in the tag flag of each CategoriaProducto and
 * Producto in categorias, a list the adapter also reads through its dialog reference. The
 * check-all box, the out-of-stock box and the per-row checkboxes all rewrite those flags and then
 * refresh the adapter. The list must be stored with setProductos before showList copies it into
 * the adapter. open must run before Done, because Done calls the listener that open stores.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaSelectModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;

import java.util.Collections;
import java.util.List;
import androidx.appcompat.app.AlertDialog;

public final class ProductoSelectDialog extends AlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public final ExpandableListView listExpandible;
    public final TextView labHint;
    public final ViewGroup content;
    public final CheckBox checkAll;
    public final CheckBox checkSinExistencia;
    /**
     * Raw list of CategoriaProducto, null until setProductos runs. Done hands this same list, with
     * its tag flags, to the listener.
     */
    public List categorias;
    public ProductoByCategoriaSelectModal.OnSelectProductos listener;
    public final String currency;
    public final NumberFormats numberFormat;
    public final int filterType;
    public final ProgressDialog progressDialog;
    public boolean loaded;

    public ProductoSelectDialog(Context context, int i) {
        super(context, R.style.AlertDialogCustom);
        this.filterType = i;
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // here. setView at the end attaches the tree to the dialog.
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_producto_by_categoria_select, (ViewGroup) null, false);
        ExpandableListView expandableListView = (ExpandableListView) inflate.findViewById(R.id.listExpandible);
        this.listExpandible = expandableListView;
        TextView textView = (TextView) inflate.findViewById(R.id.labHint);
        this.labHint = textView;
        // Null removes the default expand and collapse arrow from group rows.
        expandableListView.setGroupIndicator(null);
        // The adapter holds this dialog and is pointed at its categorias in showList.
        expandableListView.setAdapter(new CategoriaProductoSelectAdapter(this));
        expandableListView.setOnGroupClickListener(new GroupClickHandler(2));
        this.content = (ViewGroup) inflate.findViewById(R.id.content);
        this.checkAll = (CheckBox) inflate.findViewById(R.id.checkbox);
        this.checkSinExistencia = (CheckBox) inflate.findViewById(R.id.checkSinExistencia);
        // Starts hidden, so the stock filter stays off unless shown elsewhere.
        this.checkSinExistencia.setVisibility(View.GONE);
        // Clicks on Done and on the check-all label, and check changes of both checkboxes, all
        // land in this object's onClick and onCheckedChanged.
        inflate.findViewById(R.id.btnDone).setOnClickListener(this);
        inflate.findViewById(R.id.labTagCheck).setOnClickListener(this);
        this.checkAll.setOnCheckedChangeListener(this);
        this.checkSinExistencia.setOnCheckedChangeListener(this);
        // Currency and number format are read once here, so settings changed later do not reach a
        // dialog that is already built.
        this.currency = SettingsStore.getCurrency(context);
        this.numberFormat = NumberFormats.create(SettingsStore.getNumericFormat(context));
        ProgressDialog progressDialog = new ProgressDialog(context);
        this.progressDialog = progressDialog;
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.load_info));
        this.loaded = false;
        setView(inflate);
    }

    public final void showList() {
        ExpandableListView expandableListView = this.listExpandible;
        CategoriaProductoSelectAdapter adapter = (CategoriaProductoSelectAdapter) expandableListView.getExpandableListAdapter();
        // Points the adapter at the current categorias. A list set after this call is not
        // displayed until showList runs again.
        adapter.items = adapter.dialog.categorias;
        adapter.notifyDataSetChanged();
        // The hint is shown only when there is nothing to list, including when the
        // list is null.
        this.labHint.setVisibility((this.categorias == null || this.categorias.size() == 0) ? View.VISIBLE : View.GONE);
        // When there is exactly one category, it is opened up front.
        if (this.categorias != null && this.categorias.size() == 1) {
            expandableListView.expandGroup(0);
        }
        // The window size below is applied after show(). When getWindow() is null, the dialog
        // keeps its default size.
        show();
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        // When the tipo_device resource is 1, the window takes 90% of the width and 85% of the
        // height, otherwise 75% and 70%. On a 1080 by 1920 screen that is 972 by 1632 or 810 by
        // 1344 pixels.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            layoutParams.width = (int) (((double) getContext().getResources().getDisplayMetrics().widthPixels) * 0.9d);
            layoutParams.height = (int) (((double) getContext().getResources().getDisplayMetrics().heightPixels) * 0.85d);
        } else {
            layoutParams.width = (int) (((double) getContext().getResources().getDisplayMetrics().widthPixels) * 0.75d);
            layoutParams.height = (int) (((double) getContext().getResources().getDisplayMetrics().heightPixels) * 0.7d);
        }
        getWindow().setAttributes(layoutParams);
        // The content view is given the same pixel height as the window.
        ViewGroup viewGroup = this.content;
        ViewGroup.LayoutParams layoutParams2 = viewGroup.getLayoutParams();
        layoutParams2.height = layoutParams.height;
        viewGroup.setLayoutParams(layoutParams2);
    }

    public final void open(ProductoByCategoriaSelectModal.OnSelectProductos productoByCategoriaSelectModal$OnSelectProductos, boolean z2) {
        this.listener = productoByCategoriaSelectModal$OnSelectProductos;
        // Unchecking fires onCheckedChanged only if the box was checked, and then clears every
        // category and product flag. If the box was already unchecked, earlier picks stay.
        this.checkAll.setChecked(false);
        // With z2 true, showing is left to BackgroundLoader instead of happening here.
        if (z2) {
            new BackgroundLoader(18, this).execute(new Void[0]);
            return;
        }
        showList();
    }

    public final void setProductos(List list) {
        CategoriaProducto categoriaProducto;
        // An empty list skips ordering and is stored as is, which later shows the hint. A null
        // list throws NullPointerException here.
        if (list.size() > 0) {
            // Only the first element is tested for id -10. A category with that id is moved back
            // to index 0 after sorting, so [-10, B, A] still starts with -10 whatever the
            // comparator does with it.
            if (((CategoriaProducto) list.get(0)).getId() == -10L) {
                categoriaProducto = (CategoriaProducto) list.get(0);
            } else {
                categoriaProducto = null;
            }
            // Sorts the caller's list in place, so the stored reference and the caller's list are
            // the same object.
            Collections.sort(list, new SortComparator(4));
            if (!(categoriaProducto == null || list.size() <= 1)) {
                list.remove(categoriaProducto);
                list.add(0, categoriaProducto);
            }
        }
        this.categorias = list;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z2) {
        // With no list stored, checkbox changes leave every flag as it was.
        if (this.categorias != null) {
            int id = compoundButton.getId();
            List<CategoriaProducto> list = this.categorias;
            // The out-of-stock box flags only products whose quantity is zero or less: quantities
            // 0, 5 and -2 become true, false, true. Unchecking clears every product flag, and
            // category flags stay as they were.
            if (id == R.id.checkSinExistencia) {
                for (CategoriaProducto productos : list) {
                    for (Producto producto : productos.getProductos()) {
                        producto.setTag(z2 && producto.getCantidad() <= 0.0d);
                    }
                }
            } else {
                // Any other box, such as check-all, sets every category flag and every product
                // flag to the new state.
                for (CategoriaProducto categoriaProducto : list) {
                    categoriaProducto.setTag(z2);
                    for (Producto producto2 : categoriaProducto.getProductos()) {
                        producto2.setTag(z2);
                    }
                }
            }
            ((CategoriaProductoSelectAdapter) this.listExpandible.getExpandableListAdapter()).notifyDataSetChanged();
        }
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            // The dialog is dismissed before the listener runs. listener must already be set by
            // open.
            dismiss();
            this.listener.doneSelectProducto(this.categorias);
        } else if (view.getId() == R.id.labTagCheck) {
            // Toggling checkAll triggers onCheckedChanged, which rewrites every flag.
            this.checkAll.setChecked(!this.checkAll.isChecked());
        } else if (view instanceof CheckBox) {
            // Row checkboxes carry their model object as the view tag. A category box sets the
            // category and all its products to the box state and refreshes the list. Any other
            // tagged box is taken as a product: only that product's flag changes, its category
            // flag is left alone and the adapter is not refreshed.
            if (view.getTag() instanceof CategoriaProducto) {
                CategoriaProducto categoriaProducto = (CategoriaProducto) view.getTag();
                categoriaProducto.setTag(((CheckBox) view).isChecked());
                for (Producto producto : categoriaProducto.getProductos()) {
                    producto.setTag(((CheckBox) view).isChecked());
                }
                ((CategoriaProductoSelectAdapter) this.listExpandible.getExpandableListAdapter()).notifyDataSetChanged();
                Log.d("traza", "check categoria");
                return;
            }
            ((Producto) view.getTag()).setTag(((CheckBox) view).isChecked());
        }
    }
}
