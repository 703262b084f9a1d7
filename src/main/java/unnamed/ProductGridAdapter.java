/*
 * Fills grid cells with products: getView reuses or inflates a cell, then sets the image, key,
 * name, stock and price of the Producto at that position. Every display setting is read from the
 * owning CategoriaProductoAdapter on each call: number format, mode, currency symbol and which
 * price to show. Changes there therefore apply to cells bound afterwards. getFilter hands out one
 * ListFilter built with this adapter.
 */
package unnamed;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.ImageTools;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

public final class ProductGridAdapter extends BaseAdapter implements Filterable {
    /**
     * List shown by the grid. getCount treats null as empty, while getItem and getView index it
     * directly and need a valid position.
     */
    public List items;
    public final CategoriaProductoAdapter owner;
    public List allItems;
    public static final int DEFAULT_INDEX = 0;
    public ListFilter filter;

    public ProductGridAdapter(CategoriaProductoAdapter host) {
        this.owner = host;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            // Built on first request and cached, so every later call returns the same filter.
            filter = new ListFilter(13, this);
        }
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so an id names a different product once the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoriaProductoAdapter host = this.owner;
        NumberFormats formatter = host.numberFormats;
        int listMode = host.mode;

        View view;
        // A recycled cell still shows its previous product, so every view below is set on each
        // call, never only when a value exists.
        if (convertView == null) {
            view = SharedUtils.inflateLayout(parent, R.layout.item_producto_grid, parent, false);
        } else {
            view = convertView;
        }

        // Get the product from items at index `position`
        Producto producto = (Producto) items.get(position);

        // Find product image file
        File imageFile;
        // Seller mode looks images up with findVendorImageFile; every other mode uses findImageFile.
        if (listMode == AppConfig.VENDEDOR_MODO) {
            imageFile = ImageFileUtils.findVendorImageFile(parent.getContext(), producto.getImgKey());
        } else {
            imageFile = ImageFileUtils.findImageFile(parent.getContext(), ImageTools.JPG_FORMAT, producto.getImgKey());
        }

        // Set image or default icon
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // Cancelling first stops a load still running for this recycled ImageView from replacing
        // the default icon afterwards.
        if (imageFile == null) {
            Picasso.get().cancelRequest(img);
            img.setImageResource(R.drawable.ic_producto_default);
        } else {
            // Scaled to the thumbnail dimensions and fitted inside them. NO_CACHE skips the memory
            // cache lookup and NO_STORE keeps the result out of it, so a file changed on disk is
            // read again.
            RequestCreator request = Picasso.get()
                .load(imageFile)
                .resizeDimen(R.dimen.width_thumb_default_2, R.dimen.height_thumb_default_2)
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[]{MemoryPolicy.NO_STORE});
            request.into(img);
        }

        // Set key
        TextView labClave = (TextView) view.findViewById(R.id.labClave);
        if (producto.getClave() == null) {
            labClave.setText(parent.getContext().getString(R.string.sin_clave));
        } else {
            labClave.setText(producto.getClave());
        }

        // Set name
        TextView labNombre = (TextView) view.findViewById(R.id.labNombre);
        labNombre.setText(producto.getNombre());
        // Longer names get smaller text: more than 45 characters use 10dp, 36 to 45 use 11dp, the
        // rest 12dp. A 40-character name gets 11dp.
        int nameLen = producto.getNombre().length();
        if (nameLen > 45) {
            labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
        } else if (nameLen > 35) {
            labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
        } else {
            labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        }

        // Set cantidad
        TextView labCantidad = (TextView) view.findViewById(R.id.labCantidad);
        double cantidad = producto.getCantidad();
        // Every branch sets a color so a recycled view never keeps an old one. Zero or less is
        // red, below the minimum is yellow, otherwise white.
        if (cantidad <= 0.0) {
            labCantidad.setTextColor(host.getContext().getColor(R.color.colorTextRojo));
        } else if (cantidad < producto.getReserva()) {
            labCantidad.setTextColor(host.getContext().getColor(R.color.colorTextAmarillo));
        } else {
            labCantidad.setTextColor(Color.WHITE);
        }

        // Format cantidad
        double cantidadVal = producto.getCantidad();
        String formattedCantidad = formatter.decimalFormat.format(cantidadVal);
        // Joins "#" with the quantity, formatted by the owner's decimal format, into the label.
        MiscUtils.setConcatText("#", formattedCantidad, labCantidad);

        // Set visibility based on listMode
        int cantidadVisibility = (listMode == AppConfig.VENDEDOR_MODO) ? View.INVISIBLE : View.VISIBLE;
        // INVISIBLE rather than GONE keeps the quantity's space, so seller-mode cells keep the
        // same layout.
        labCantidad.setVisibility(cantidadVisibility);

        // Set price
        TextView labPrecio = (TextView) view.findViewById(R.id.labPrecio);
        String symbol = host.currencySymbol;
        double precioVal;
        // The sale price wins over the average cost; with neither set the cost is shown.
        if (host.useSalePrice) {
            precioVal = producto.getPrecio();
        } else if (host.useAveragePrice) {
            precioVal = producto.getCostoPromedio();
        } else {
            precioVal = producto.getCosto();
        }

        String formattedPrecio = formatter.decimalFormat.format(precioVal);
        // The price label joins the owner's currency symbol with the amount picked above.
        SharedUtils.setConcatenatedText(symbol, formattedPrecio, labPrecio);

        return view;
    }
}
