/*
 * Groups are the categories in items, and the children are their products. getGroupCount and
 * getChildrenCount guard against null lists, so an unloaded list or a category without products
 * draws nothing. On every bind the checkbox tag is reset to the row's object and its state is read
 * from that object's own tag. The checked marks therefore live in the model objects, not in the
 * recycled views. Child rows also show the key, a name sized to its length, price and cost in the
 * dialog's format, and a stored image or a default.
 */
package unnamed;

import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.ImageTools;

import java.io.File;
import java.util.List;

/**
 * Categories (groups) and their products (children) of ProductoSelectDialog, each with a checkbox
 * whose tag is the category or product; the dialog handles the clicks. items is the dialog's
 * categorias, copied in by showList.
 */
public final class CategoriaProductoSelectAdapter extends BaseExpandableListAdapter {
    public final ProductoSelectDialog dialog;
    public List items;

    public CategoriaProductoSelectAdapter(ProductoSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose product list is null shows no children.
        List<Producto> productos = ((CategoriaProducto) items.get(groupPosition)).getProductos();
        return productos == null ? 0 : productos.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the category's product list is non-null.
        return ((CategoriaProducto) items.get(groupPosition)).getProductos().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categoria_group_select, parent, false);
            // The listener is attached once per inflated view and recycled views keep it, while
            // the tag below is reset on each bind to the current category.
            convertView.findViewById(R.id.checkbox).setOnClickListener(dialog);
        }
        CategoriaProducto categoria = (CategoriaProducto) items.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.lab)).setText(categoria.getNombre());
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        checkBox.setTag(categoria);
        // A null tag counts as unchecked.
        checkBox.setChecked(categoria.getTag() != null && (boolean) categoria.getTag());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categoria_producto_select, parent, false);
            convertView.findViewById(R.id.checkbox).setOnClickListener(dialog);
        }
        Producto producto = (Producto) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.labClave)).setText(producto.getClave() == null ? parent.getContext().getString(R.string.sin_clave) : producto.getClave());
        TextView labNombre = convertView.findViewById(R.id.labNombre);
        labNombre.setText(producto.getNombre());
        // Long names get smaller text so they fit on one line.
        if (producto.getNombre().length() > 45) {
            labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else if (producto.getNombre().length() > 35) {
            labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        } else {
            // The size is always set, since a recycled row may still carry a smaller size from a
            // longer name.
            labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        ((TextView) convertView.findViewById(R.id.labPrecio)).setText(dialog.currency + dialog.numberFormat.format(producto.getPrecio()));
        ((TextView) convertView.findViewById(R.id.labCosto)).setText(dialog.currency + dialog.numberFormat.format(producto.getCosto()));
        File archivo = ImageFileUtils.findImageFile(parent.getContext(), ImageTools.JPG_FORMAT, producto.getImgKey());
        ImageView img = convertView.findViewById(R.id.img);
        // Without a file for the product's image key the default drawable is set, which also
        // replaces an image left by a recycled row.
        if (archivo == null) {
            img.setImageResource(R.drawable.ic_producto_default);
        } else {
            img.setImageURI(Uri.fromFile(archivo));
        }
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        checkBox.setTag(producto);
        // Product tags follow the same rule as category tags: null or false counts as unchecked.
        checkBox.setChecked(producto.getTag() != null && (boolean) producto.getTag());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Selection happens only through the checkboxes.
        return false;
    }
}
