/*
 * Backs the manufactured-product grid. getView fills a recycled product cell from items, using the
 * owner's currency symbol, price format and user mode. getFilter creates a single ListFilter and
 * reuses it.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.util.ImageTools;

import java.io.File;
import java.util.List;

/**
 * Grid cells of the manufactured products of owner's picker, as ProductGridAdapter is for the
 * products: allItems holds every product and items those shown, which ListFilter(9) filters.
 */
public final class ManufacturaListAdapter extends BaseAdapter implements Filterable {
    public final CategoriaManufacturaAdapter owner;
    public List allItems;
    public List items;
    public ListFilter filter;

    public ManufacturaListAdapter(CategoriaManufacturaAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // Before the first list is set, items is null and the grid is empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the filter changes items.
        return position;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created once, so every search goes through the same filter instance.
            filter = new ListFilter(9, this);
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is refilled in place, and a new one is inflated only when none is given.
        View view = convertView != null ? convertView : SharedUtils.inflateLayout(parent, R.layout.item_producto_grid, parent, false);
        Manufactura manufactura = (Manufactura) items.get(position);
        ((TextView) view.findViewById(R.id.labClave)).setText(manufactura.getClave() == null ? parent.getContext().getString(R.string.sin_clave) : manufactura.getClave());
        ((TextView) view.findViewById(R.id.labNombre)).setText(manufactura.getNombre());
        // Like the category list, no stock is shown for a manufactured product.
        view.findViewById(R.id.labCantidad).setVisibility(View.INVISIBLE);
        // The price slot shows the manufacture's cost.
        SharedUtils.setConcatenatedText(owner.currencySymbol,
                owner.priceFormat.decimalFormat.format(manufactura.getCosto()),
                (TextView) view.findViewById(R.id.labPrecio));
        // Seller mode looks the image up among vendor images. Other modes look for a JPG by the
        // same key, and either lookup may give null.
        File imageFile = owner.userMode == AppConfig.VENDEDOR_MODO
                ? ImageFileUtils.findVendorImageFile(parent.getContext(), manufactura.getImgKey())
                : ImageFileUtils.findImageFile(parent.getContext(), ImageTools.JPG_FORMAT, manufactura.getImgKey());
        ImageView imageView = view.findViewById(R.id.img);
        // A recycled cell could still show another product's image, so a missing file sets the
        // default icon.
        if (imageFile == null) {
            imageView.setImageResource(R.drawable.ic_producto_default);
        } else {
            imageView.setImageURI(Uri.fromFile(imageFile));
        }
        return view;
    }
}
