/*
 * Feeds an expandable list with product categories as groups and each category's products as
 * children, taking display mode, number format, currency symbol and price choice from the owning
 * CategoriaProductoAdapter. groups is assigned from outside; a null list gives zero groups, and a
 * category whose product list is null gives zero children. Group and child ids are just positions
 * and hasStableIds is false, so ids shift whenever the lists change. getFilter builds one
 * ListFilter on first use and returns that same instance afterwards.
 */
package unnamed;

import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.ImageTools;

import java.io.File;
import java.util.List;

public final class ProductCategoryAdapter extends BaseExpandableListAdapter implements Filterable {
   public static final int UNSET = 0;
   public ListFilter filter;
   public List groups;
   public final CategoriaProductoAdapter host;

   public ProductCategoryAdapter(CategoriaProductoAdapter host) {
      this.host = host;
   }

   @Override
   public final boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
   }

   @Override
   public final boolean hasStableIds() {
      return false;
   }

   @Override
   public final Object getGroup(int groupPosition) {
      return this.groups.get(groupPosition);
   }

   @Override
   public final int getGroupCount() {
      return this.groups == null ? 0 : this.groups.size();
   }

   @Override
   public final long getGroupId(int groupPosition) {
      return (long)groupPosition;
   }

   @Override
   public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      View v;
      // A recycled view is reused as is; the name label is overwritten on every bind.
      if (convertView == null) {
         v = SharedUtils.inflateLayout(parent, R.layout.item_categoria_group, parent, false);
      } else {
         v = convertView;
      }

      ((TextView)v.findViewById(R.id.lab)).setText(((CategoriaProducto)this.groups.get(groupPosition)).getNombre());
      return v;
   }

   @Override
   public final Object getChild(int groupPosition, int childPosition) {
      // Expects a non-null product list for the group; only getChildrenCount treats null as empty.
      return ((CategoriaProducto)this.groups.get(groupPosition)).getProductos().get(childPosition);
   }

   @Override
   public final long getChildId(int groupPosition, int childPosition) {
      return (long)childPosition;
   }

   @Override
   public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      // Mode and number format are read from the host on each bind, so changes there show up on
      // the next redraw.
      int viewMode = this.host.mode;
      NumberFormats numberFormats = this.host.numberFormats;
      View v;
      if (convertView == null) {
         v = SharedUtils.inflateLayout(parent, R.layout.item_categoria_producto, parent, false);
      } else {
         v = convertView;
      }

      // A null clave shows the sin_clave string instead.
      Producto p = ((CategoriaProducto)this.groups.get(groupPosition)).getProductos().get(childPosition);
      ((TextView)v.findViewById(R.id.labClave))
            .setText(p.getClave() == null ? parent.getContext().getString(R.string.sin_clave) : p.getClave());

      TextView labNombre = (TextView)v.findViewById(R.id.labNombre);
      labNombre.setText(p.getNombre());
      // The size is set on every bind because recycled rows keep the previous size. Over 45
      // characters gives 12dp, 36 to 45 gives 13dp, otherwise 15dp.
      if (p.getNombre().length() > 45) {
         labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
      } else if (p.getNombre().length() > 35) {
         labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
      } else {
         labNombre.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
      }

      TextView labCantidad = (TextView)v.findViewById(R.id.labCantidad);
      // Colour by stock: zero or below is red, above zero but under reserva is yellow, otherwise
      // grey. For example, cantidad 3 with reserva 5 gives yellow, and cantidad 5 with reserva 5
      // gives grey.
      if (p.getCantidad() <= 0.0) {
         labCantidad.setTextColor(this.host.getContext().getColor(R.color.colorTextRojo));
      } else if (p.getCantidad() < p.getReserva()) {
         labCantidad.setTextColor(this.host.getContext().getColor(R.color.colorTextAmarillo));
      } else {
         labCantidad.setTextColor(this.host.getContext().getColor(R.color.colorTextGris));
      }

      double cantidad = p.getCantidad();
      // The label is filled from "#" and the quantity formatted with the host's decimal format.
      MiscUtils.setConcatText("#", numberFormats.decimalFormat.format(cantidad), labCantidad);
      // Quantity is hidden (INVISIBLE) in seller mode
      labCantidad.setVisibility(viewMode == AppConfig.VENDEDOR_MODO ? View.INVISIBLE : View.VISIBLE);

      TextView labCosto = (TextView)v.findViewById(R.id.labCosto);
      String costLabel = this.host.currencySymbol;
      // useSalePrice takes precedence over useAveragePrice; with neither set the plain cost is
      // shown, and with both set the sale price wins.
      double costo = this.host.useSalePrice ? p.getPrecio() : this.host.useAveragePrice ? p.getCostoPromedio() : p.getCosto();
      SharedUtils.setConcatenatedText(costLabel, numberFormats.decimalFormat.format(costo), labCosto);

      File imageFile;
      // Seller mode looks up vendor images; every other mode uses the regular lookup.
      if (viewMode == AppConfig.VENDEDOR_MODO) {
         imageFile = ImageFileUtils.findVendorImageFile(parent.getContext(), p.getImgKey());
      } else {
         imageFile = ImageFileUtils.findImageFile(parent.getContext(), ImageTools.JPG_FORMAT, p.getImgKey());
      }

      ImageView imgProducto = (ImageView)v.findViewById(R.id.img);
      // With no image file found, the default product icon replaces any picture left from a
      // recycled row.
      if (imageFile == null) {
         imgProducto.setImageResource(R.drawable.ic_producto_default);
         return v;
      }

      imgProducto.setImageURI(Uri.fromFile(imageFile));
      return v;
   }

   @Override
   public final int getChildrenCount(int groupPosition) {
      // A null product list counts as zero children instead of failing on size().
      if (((CategoriaProducto)this.groups.get(groupPosition)).getProductos() == null) {
         return 0;
      }
      return ((CategoriaProducto)this.groups.get(groupPosition)).getProductos().size();
   }

   @Override
   public final Filter getFilter() {
      if (this.filter == null) {
         this.filter = new ListFilter(14, this.host);
      }
      return this.filter;
   }
}
