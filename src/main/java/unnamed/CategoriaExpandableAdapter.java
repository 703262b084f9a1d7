/*
 * Feeds an expandable list where each group is a CategoriaManufactura taken from the groups list
 * and its children are that category's productos. Group rows show the category name. Child rows
 * show key, name, formatted cost and an image, using the currency symbol, price format and user
 * mode of the owner adapter. Counts treat a null groups list or a null product list as empty. Ids
 * are plain positions, so they are not stable across data changes, and filtering goes through a
 * ListFilter built lazily around the same owner.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.util.ImageTools;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public final class CategoriaExpandableAdapter extends BaseExpandableListAdapter implements Filterable {
    public static final int DEFAULT_TYPE = 0;
    public final CategoriaManufacturaAdapter owner;
    /**
     * Raw list that is cast to CategoriaManufactura on each access; it may be null, in which case
     * getGroupCount reports 0 and the list view asks for no group or child.
     */
    public List groups;
    public ListFilter filter;


    public CategoriaExpandableAdapter(CategoriaManufacturaAdapter owner){
        this.owner = owner;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        CategoriaManufactura categoria = ((List<CategoriaManufactura>)groups).get(groupPosition);
        return categoria.getProductos().get(childPosition);
    }

    @Override
    public long getChildId(int i, int i1) {
        // The child id is only the child position, so group 2 child 0 and group 5 child 0 both get
        // id 0.
        return i1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View cView, ViewGroup viewGroup) {
        View view = cView;
        if (view == null) {
            // A recycled view is reused and only a null convertView inflates a new row, so every
            // label and the image below must be rewritten on each call.
            view = SharedUtils.inflateLayout(viewGroup, R.layout.item_categoria_producto, viewGroup, false);
        }
        TextView labClave = view.findViewById(R.id.labClave);
        TextView labNombre = view.findViewById(R.id.labNombre);
        TextView labCantidad = view.findViewById(R.id.labCantidad);
        TextView labCosto = view.findViewById(R.id.labCosto);

        CategoriaManufactura categoria = ((List<CategoriaManufactura>) groups).get(groupPosition);
        Manufactura manufactura = categoria.getProductos().get(childPosition);
        // A null key shows the sin_clave string instead of an empty label.
        String clave = (manufactura.getClave() == null)?viewGroup.getContext().getString(R.string.sin_clave):
                manufactura.getClave();
        labClave.setText(clave);
        labNombre.setText(manufactura.getNombre());

        // The quantity label is hidden but keeps its space in the row, because INVISIBLE is used
        // and not GONE.
        labCantidad.setVisibility(View.INVISIBLE);
        SharedUtils.setConcatenatedText(owner.currencySymbol,
                owner.priceFormat.decimalFormat.format(manufactura.getCosto()),
                labCosto);

        // In vendor mode the image is looked up with the vendor helper; other modes look for a JPG
        // file by the same image key. When no file is found, the default product icon is shown.
        File imgProdCat = (owner.userMode == AppConfig.VENDEDOR_MODO)?
                ImageFileUtils.findVendorImageFile(viewGroup.getContext(), manufactura.getImgKey()):
                ImageFileUtils.findImageFile(viewGroup.getContext(), ImageTools.JPG_FORMAT, manufactura.getImgKey());
        ImageView imageView = view.findViewById(R.id.img);
        if (imgProdCat == null) {
            imageView.setImageResource(R.drawable.ic_producto_default);
        } else imageView.setImageURI(Uri.fromFile(imgProdCat));

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        CategoriaManufactura categoriaManufactura = ((List<CategoriaManufactura>)groups).get(groupPosition);
        return (categoriaManufactura.getProductos() == null)?0:
                categoriaManufactura.getProductos().size();
    }

    @Override
    public Filter getFilter() {
        // Created on the first request and reused on later calls.
        if (filter == null) filter = new ListFilter(10, owner);
        return filter;
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public int getGroupCount() {
        return (groups == null)?0:groups.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View cView, ViewGroup viewGroup) {
        View view = cView;
        if (view == null) {
            view = SharedUtils.inflateLayout(viewGroup, R.layout.item_categoria_group, viewGroup, false);
        }
        TextView lab = view.findViewById(R.id.lab);
        lab.setText(((CategoriaManufactura)groups.get(groupPosition)).getNombre());
        return view;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

}
