package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.ImageTools;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * One adapter serves several lists, and adapterType picks the source, row layout, item class and
 * filter. Type 0 is AlmacenHome with InventoryItem, 1 is IdentificadorFragment with
 * IdentificadorSummary, 2 is ManufacturaList with Manufactura, 3 is MateriaPrimaList with
 * Producto, and 4 is ProductoList with Producto. Type 5 uses source itself as the List of
 * Proveedor, and any other value means ServicioList with Servicio.
 */
public final class ItemAdapter extends BaseAdapter implements Filterable {

    public final int adapterType;
    public Filter filter;

    public List items;
    public Object source;

    /**
     * Type 5 with a null source, so getCount is 0 until source is assigned a List.
     */
    public ItemAdapter() { this.adapterType = 5; }

    public ItemAdapter(ProductoList l) {
        this.adapterType = 4;
        source = l;
        l.getResources().getDimensionPixelSize(R.dimen.width_thumb_default);
        l.getResources().getDimensionPixelSize(R.dimen.height_thumb_default);
    }

    /**
     * src must match the type. getView, setItems and getFilter cast source, and a mismatch throws
     * ClassCastException.
     */
    public ItemAdapter(int type, Object src) {
        this.adapterType = type;
        source = src;
    }

    /**
     * Only types 2, 3 and 4 have their own branch. Every other type reaches the default branch,
     * which casts source to ServicioList.
     */
    public void setItems(List list) {
        View v;
        switch (adapterType) {
            case 2:
                items = list;
                v = ((ManufacturaList) source).loadIndicator;
                // 0 is View.VISIBLE and 8 is View.GONE. The load indicator shows for a null or
                // empty list, so an empty result leaves it visible.
                v.setVisibility((list == null || list.size() == 0) ? 0 : 8);
                notifyDataSetChanged();
                break;
            case 3:
                items = list;
                v = ((MateriaPrimaList)source).indicadorLoadView;
                v.setVisibility((list == null || list.size() == 0) ? 0 : 8);
                notifyDataSetChanged();
                break;
            case 4:
                items = list;
                notifyDataSetChanged();
                v = ((ProductoList)source).loadIndicator;
                v.setVisibility((list == null || list.size() == 0) ? 0 : 8);
                break;
            default:
                items = list;
                notifyDataSetChanged();
                v = ((ServicioList)source).loadIndicator;
                v.setVisibility((list == null || list.size() == 0) ? 0 : 8);
                break;
        }
    }

    /**
     * A null items list counts as 0 rows, and type 5 counts the source list instead.
     */
    @Override
    public int getCount() {
        switch (adapterType) {
            case 0:
                return items != null ? items.size() : 0;
            case 1:
                return items != null ? items.size() : 0;
            case 2:
                return items != null ? items.size() : 0;
            case 3:
                return items != null ? items.size() : 0;
            case 4:
                return items != null ? items.size() : 0;
            case 5:
                return source != null ? ((List)source).size() : 0;
            default:
                return items != null ? items.size() : 0;
        }
    }

    /**
     * The filter is built on first request and reused afterwards. Type 1 binds it to the fragment
     * and every other type binds it to this adapter.
     */
    @Override
    public Filter getFilter() {
        Filter f;
        switch (adapterType) {
            case 0:
                f = this.filter;
                if (f == null) {
                    f = new ListFilter(0, this);
                    this.filter = f;
                }
                return f;
            case 1:
                f = this.filter;
                if (f == null) {
                    f = new ListFilter(7, (IdentificadorFragment)this.source);
                    this.filter = f;
                }
                return f;
            case 2:
                f = this.filter;
                if (f == null) {
                    f = new ListFilter(11, this);
                    this.filter = f;
                }
                return f;
            case 3:
                f = this.filter;
                if (f == null) {
                    f = new ListFilter(12, this);
                    this.filter = f;
                }
                return f;
            case 4:
                f = this.filter;
                if (f == null) {
                    f = new ListFilter(15, this);
                    this.filter = f;
                }
                return f;
            case 5:
                f = this.filter;
                if (f == null) {
                    f = new ListFilter(17, this);
                    this.filter = f;
                }
                return f;
            default:
                f = this.filter;
                if (f == null) {
                    f = new ListFilter(18, this);
                    this.filter = f;
                }
                return f;
        }
    }

    /**
     * Unlike getCount there is no null guard, so this is only valid for positions below getCount.
     */
    @Override
    public Object getItem(int position) {
        switch (adapterType) {
            case 0:
                return items.get(position);
            case 1:
                return this.items.get(position);
            case 2:
                return this.items.get(position);
            case 3:
                return this.items.get(position);
            case 4:
                return this.items.get(position);
            case 5:
                return ((List)this.source).get(position);
            default:
                return this.items.get(position);
        }
    }

    /**
     * Ids are row positions in every type, so they change whenever the data changes.
     */
    @Override
    public long getItemId(int position) {
        switch (adapterType) {
            case 0:
                return (long) position;
            case 1:
                return (long) position;
            case 2:
                return (long) position;
            case 3:
                return (long) position;
            case 4:
                return (long) position;
            case 5:
                return (long) position;
            default:
                return (long) position;
        }
    }

    /**
     * Rows are recycled through convertView. Types 0 and 4 keep a view holder in the tag, and the
     * other types look up their views by id on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (adapterType) {
            case 0:
                AlmacenHome fragment0 = (AlmacenHome) this.source;
                View itemView0;
                View view0;
                ProductoViewHolder holder0;
                // A recycled view is assumed to come from this same layout, since the adapter
                // reports a single view type.
                if (convertView == null) {
                    view0 = SharedUtils.inflateLayout(parent, R.layout.item_producto, parent, false);
                    holder0 = new ProductoViewHolder();
                    holder0.clave = view0.findViewById(R.id.labClave);
                    holder0.unidad = view0.findViewById(R.id.labUnidad);
                    holder0.nombre = view0.findViewById(R.id.labNombre);
                    holder0.cantidad = view0.findViewById(R.id.labCantidad);
                    // INVISIBLE rather than GONE keeps the cost column's space, so row layout
                    // matches the other lists.
                    view0.findViewById(R.id.labCosto).setVisibility(View.INVISIBLE);
                    holder0.imagen = view0.findViewById(R.id.imgProducto);
                    view0.setTag(holder0);
                    itemView0 = view0;
                } else {
                    itemView0 = convertView;
                    holder0 = (ProductoViewHolder) itemView0.getTag();
                }
                InventoryItem item0 = (InventoryItem)this.items.get(position);
                holder0.clave.setText(StringUtils.isEmpty(item0.clave) ? fragment0.getString(R.string.sin_clave) : item0.clave);
                TextView view1 = holder0.unidad;
                String unit0 = item0.unidad;
                // Only a null unit gets the placeholder. An empty unit string is shown as it is,
                // unlike the key above.
                view1.setText(unit0 == null ? fragment0.getString(R.string.sin_unidad) : unit0);
                holder0.nombre.setText(item0.name);
                TextView view2 = holder0.cantidad;
                NumberFormats dataHelper0 = fragment0.repository;
                double d = item0.quantity;
                // The quantity is shown as "#" followed by the number in the repository's
                // DecimalFormat.
                MiscUtils.setConcatText("#", dataHelper0.decimalFormat.format(d), view2);
                ImageView imageView1 = holder0.imagen;
                // Clears the recycled row's old bitmap so it does not show while the new image
                // loads.
                imageView1.setImageBitmap(null);
                Context context = parent.getContext();
                // This type looks files up as "img_" + imgKey. The other types pass imgKey without
                // a prefix.
                String fileName0 = "img_" + item0.productId;
                File file1 = ImageFileUtils.findImageFile(context, ImageTools.JPG_FORMAT, fileName0);
                if (file1 != null) {
                    // On this device type the thumbnail bypasses Picasso's memory cache
                    if (fragment0.getResources().getInteger(R.integer.tipo_device) == 1) {
                        Picasso.get().load(file1)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(imageView1);
                    } else {
                        Picasso.get().load(file1)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().into(imageView1);
                    }
                    imageView1.setVisibility(View.VISIBLE);
                } else {
                    imageView1.setImageBitmap(null);
                    // Without an image file the thumbnail collapses, so the row takes no image
                    // space.
                    imageView1.setVisibility(View.GONE);
                }
                return itemView0;
            case 1:
                IdentificadorFragment fragment = (IdentificadorFragment)this.source;
                NumberFormats dataHelper = fragment.currencyFormatter;
                String rep = fragment.currencySymbol;
                View itemView;
                if (convertView == null) {
                    itemView = LayoutInflater.from (fragment.getContext())
                            .inflate(R.layout.item_identificador_resumen, parent, false);
                } else {
                    itemView = convertView;
                }

                IdentificadorSummary summary = (IdentificadorSummary) items.get(position);

                TextView labIdentificador = itemView.findViewById(R.id.labIdentificador);
                labIdentificador.setText(summary.label);
                int q = fragment.tipo;

                // The left icon depends only on the fragment's tipo. Tipo 10 and 20 share one
                // drawable, and every other tipo uses the other.
                int drawable = (q == 10 || q == 20) ? 2131231322 : 2131231058;

                labIdentificador.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

                TextView labTotal = itemView.findViewById(R.id.labTotal);
                double aDouble = summary.total;
                TextView labPagos = (TextView) PriceCalculator.setTextAndFindView(rep, dataHelper.decimalFormat.format(aDouble), labTotal, itemView, R.id.labPagos);
                double aDouble3 = summary.amount;
                String string = "-";
                MiscUtils.setConcatTextThree(string, rep, dataHelper.decimalFormat.format(aDouble3), labPagos);
                TextView labDeuda = itemView.findViewById(R.id.labDeuda);
                // The debt is total minus paid, e.g. total 150 and paid 100 show "=" with the
                // symbol and 50. It turns negative when paid exceeds total.
                double deuda = summary.total - summary.amount;
                String string2 = "=";
                MiscUtils.setConcatTextThree(string2, rep, dataHelper.decimalFormat.format(deuda), labDeuda);
                TextView labTag = itemView.findViewById(R.id.labTag);
                String text = summary.registrado ? fragment.getContext().getString(R.string.registrado) : fragment.getContext().getString(R.string.no_registrado);
                labTag.setText(text);
                TextView labCantidad = itemView.findViewById(R.id.labCantidad);
                // The count is concatenated as it is, without the DecimalFormat.
                labCantidad.setText("#" + summary.count);
                return itemView;
            case 2:
                ManufacturaList fragment1 = (ManufacturaList)this.source;
                View itemView1;
                if (convertView == null) {
                    itemView1 = SharedUtils.inflateLayout(parent, R.layout.item_producto, parent, false);
                    TextView labNombre = (TextView) itemView1.findViewById(R.id.labNombre);
                    // The icon is set only on a freshly inflated row. Recycled type 2 rows already
                    // carry it.
                    labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_manufactura, 0, 0, 0);
                } else {
                    itemView1 = convertView;
                }
                Manufactura item1 =  (Manufactura)items.get(position);
                ((TextView)itemView1.findViewById(R.id.labClave)).setText(StringUtils.isEmpty(item1.getClave()) ? fragment1.getString(R.string.sin_clave) : item1.getClave());
                ((TextView)itemView1.findViewById(R.id.labUnidad)).setText(  item1.getUnidad() == null ? fragment1.getString(R.string.sin_unidad) : item1.getUnidad().getNombre());
                ((TextView)itemView1.findViewById(R.id.labNombre)).setText(item1.getNombre());
                TextView labCosto = itemView1.findViewById(R.id.labCosto);
                ImageView imgProducto = itemView1.findViewById(R.id.imgProducto);
                String rep1 = fragment1.companyId;
                NumberFormats dataHelper1 = fragment1.database;
                double aDouble1 = item1.getCosto();
                String formatted = dataHelper1.decimalFormat.format(aDouble1);
                String string3 = rep1 + formatted;
                labCosto.setText(string3);
                imgProducto.setImageBitmap(null);
                Context context1 = parent.getContext();
                String imgKey = item1.getImgKey();
                File file2 = ImageFileUtils.findImageFile(context1, ImageTools.JPG_FORMAT, imgKey);
                if (file2 != null) {
                    // Same device check as in type 0: device type 1 loads thumbnails without
                    // Picasso's memory cache.
                    if (fragment1.getResources().getInteger(R.integer.tipo_device) == 1) {
                        Picasso.get().load(file2)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(imgProducto);
                    } else {
                        Picasso.get().load(file2)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().into(imgProducto);
                    }
                    imgProducto.setVisibility(View.VISIBLE);
                } else {
                    imgProducto.setImageBitmap(null);
                    imgProducto.setVisibility(View.GONE);
                }
                return itemView1;
            case 3:
                MateriaPrimaList materiaPrimaList = (MateriaPrimaList)this.source;
                View itemView3;
                if (convertView == null) {
                    itemView3 = SharedUtils.inflateLayout(parent, R.layout.item_materia_prima, parent, false);
                } else {
                    itemView3 = convertView;
                }
                Producto item3 = (Producto) items.get(position);
                TextView textView = itemView3.findViewById(R.id.labClave);
                String clave = item3.getClave();
                String claveText = StringUtils.isEmpty(clave) ? materiaPrimaList.getString(R.string.sin_clave) : item3.getClave();
                textView.setText(claveText);
                TextView textView2 = itemView3.findViewById(R.id.labUnidad);
                String unidadText = item3.getUnidad() == null ? materiaPrimaList.getString(R.string.sin_unidad) : item3.getUnidad().getNombre();
                textView2.setText(unidadText);
                TextView textView3 = itemView3.findViewById(R.id.labNombre);
                String nombre = item3.getNombre();
                textView3.setText(nombre);
                TextView targetView = itemView3.findViewById(R.id.labCantidad);
                NumberFormats currencyFormatter = materiaPrimaList.dataHelper;
                double cantidad = item3.getCantidad();
                String text2 = currencyFormatter.decimalFormat.format(cantidad);
                String s = "#" + text2;
                targetView.setText(s);
                double cantidad2 = item3.getCantidad();
                double reserva = item3.getReserva();
                // A quantity above the reserve is gray. At or below the reserve it is red.
                int colorRes = cantidad2 > reserva ? R.color.colorTextGris : R.color.colorRojo;
                int colorValue0 = materiaPrimaList.activity.getColor(colorRes);
                targetView.setTextColor(colorValue0);
                TextView labCosto0 = itemView3.findViewById(R.id.labCosto);
                String rep2 = materiaPrimaList.companyKey;
                NumberFormats dataHelper2 = materiaPrimaList.dataHelper;
                double costo = item3.getCosto();
                String formattedCosto = dataHelper2.decimalFormat.format(costo);
                SharedUtils.setConcatenatedText(rep2, formattedCosto, labCosto0);
                return itemView3;
            case 4:
                ProductoList f = (ProductoList) this.source;
                View view;
                ProductoViewHolder holder;
                if (convertView == null) {
                    view = SharedUtils.inflateLayout(parent, R.layout.item_producto, parent, false);
                    holder = new ProductoViewHolder();
                    holder.clave = view.findViewById(R.id.labClave);
                    holder.unidad = view.findViewById(R.id.labUnidad);
                    holder.nombre = view.findViewById(R.id.labNombre);
                    holder.cantidad = view.findViewById(R.id.labCantidad);
                    holder.costo = view.findViewById(R.id.labCosto);
                    holder.imagen = view.findViewById(R.id.imgProducto);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ProductoViewHolder) view.getTag();
                }
                Producto item4 = (Producto)this.items.get(position);
                holder.clave.setText(  StringUtils.isEmpty(item4.getClave()) ?
                        f.getString(R.string.sin_clave) : item4.getClave());
                holder.unidad.setText(  item4.getUnidad() == null ?
                        f.getString(R.string.sin_unidad) : item4.getUnidad().getNombre());
                holder.nombre.setText(  item4.getNombre());
                TextView txtCantidad = holder.cantidad;
                NumberFormats dataHelper4 = f.database;
                double aDouble4 = item4.getCantidad();
                String cantidadStr = dataHelper4.decimalFormat.format(aDouble4);
                String cantidadLabel0 = "#" + cantidadStr;
                txtCantidad.setText(cantidadLabel0);
                double aDouble5 = item4.getCantidad();
                double aDouble6 = item4.getReserva();
                // Base color: gray above the reserve, red otherwise. For example, with a reserve
                // of 5, a quantity of 8 stays gray and 0 stays red.
                int stock0 = aDouble5 > aDouble6 ? R.color.colorTextGris : R.color.colorTextRojo;
                txtCantidad.setTextColor(f.activity.getColor(stock0));

                // A positive quantity at or below the reserve switches to amber, e.g. 3 with a
                // reserve of 5. A zero or negative quantity keeps the red set above.
                if (item4.getCantidad() > 0 && item4.getCantidad() <= item4.getReserva()) {
                    double aDouble7 = item4.getCantidad();
                    double aDouble8 = item4.getReserva();
                    // Within this branch the quantity never exceeds the reserve, so the result is
                    // always amber.
                    int stock = aDouble7 > aDouble8 ? R.color.colorTextGris : R.color.colorTextAmarillo;
                    txtCantidad.setTextColor(f.activity.getColor(stock));
                }
                TextView costo1 = holder.costo;
                ImageView imagen = holder.imagen;
                String simbolo = f.companyId;
                NumberFormats dataHelper5 = f.database;
                // Type 4 shows the sale price (getPrecio) in the cost label, not getCosto.
                double precio = item4.getPrecio();
                String precioConcat = dataHelper5.decimalFormat.format(precio);
                String simboloPrecio = simbolo + precioConcat;
                costo1.setText(simboloPrecio);
                int estado = item4.getStatus();
                // Estado 15 draws the price in the opaque gray, and any other estado uses normal
                // gray.
                int color = estado == 15 ? R.color.colorTextGrisOpaco : R.color.colorTextGris;
                costo1.setTextColor(f.activity.getColor(color));
                imagen.setImageBitmap(null);
                Context context3 = parent.getContext();
                String imgKey1 = item4.getImgKey();
                File file3 = ImageFileUtils.findImageFile(context3, ImageTools.JPG_FORMAT, imgKey1);
                if (file3 != null) {
                    if (f.getResources().getInteger(R.integer.tipo_device) == 1) {
                        Picasso.get().load(file3)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(imagen);
                    } else {
                        Picasso.get().load(file3)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().into(imagen);
                    }
                    imagen.setVisibility(View.VISIBLE);
                } else {
                    imagen.setImageBitmap(null);
                    imagen.setVisibility(View.GONE);
                }
                return view;
            case 5:
                View s_itemView;
                if (convertView == null) {
                    s_itemView = SharedUtils.inflateLayout(parent, R.layout.item_proveedor_simple, parent, false);
                } else {
                    s_itemView = convertView;
                }
                // Type 5 reads rows from the source list and never from items.
                Proveedor proveedor = (Proveedor) ((List)this.source).get(position);
                ((TextView)s_itemView.findViewById(R.id.labNombre)).setText(proveedor.getNombre());
                TextView sEmpresa = s_itemView.findViewById(R.id.labEmpresa);
                Context context5 = parent.getContext();
                sEmpresa.setText(StringUtils.isEmpty(proveedor.getEmpresa()) ? context5.getString(R.string.sin_informacion) : proveedor.getEmpresa());
                // INVISIBLE keeps the icon slots so names and companies line up across rows.
                s_itemView.findViewById(R.id.imgCorreo).setVisibility(StringUtils.isEmpty(proveedor.getCorreo()) ? View.INVISIBLE : View.VISIBLE);
                s_itemView.findViewById(R.id.imgTelefono).setVisibility(StringUtils.isEmpty(proveedor.getTelefono()) ? View.INVISIBLE : View.VISIBLE);
                return s_itemView;
            default:
                ServicioList fragment6 = (ServicioList)this.source;
                View itemView6;
                if (convertView == null) {
                    itemView6 = SharedUtils.inflateLayout(parent, R.layout.item_servicio, parent, false);
                } else {
                    itemView6 = convertView;
                }
                Servicio item6 = (Servicio)items.get(position);
                ((TextView)itemView6.findViewById(R.id.labClave)).setText(StringUtils.isEmpty(item6.getClave()) ? fragment6.getString(R.string.sin_clave) : item6.getClave());
                ((TextView)itemView6.findViewById(R.id.labNombre)).setText(item6.getNombre());
                TextView labCosto6 = itemView6.findViewById(R.id.labCosto);
                String rep3 = fragment6.storeId;
                NumberFormats dataHelper6 = fragment6.sessionInfo;
                double aDouble9 = item6.getCosto();
                // The cost goes into labCosto and the call returns the price label, which the next
                // call fills with the price.
                TextView labPrecio = (TextView) PriceCalculator.setTextAndFindView(rep3, dataHelper6.decimalFormat.format(aDouble9), labCosto6, itemView6, R.id.labPrecio);
                String rep4 = fragment6.storeId;
                NumberFormats dataHelper7 = fragment6.sessionInfo;
                double aDouble10 = item6.getPrecio();
                ImageView imgServicio = (ImageView) PriceCalculator.setTextAndFindView(rep4, dataHelper7.decimalFormat.format(aDouble10), labPrecio, itemView6, R.id.imgServicio);
                imgServicio.setImageBitmap(null);
                Context context6 = parent.getContext();
                String imgKey2 = item6.getImgKey();
                File file4 = ImageFileUtils.findImageFile(context6, ImageTools.JPG_FORMAT, imgKey2);
                if (file4 != null) {
                    if (fragment6.getResources().getInteger(R.integer.tipo_device) == 1) {
                        Picasso.get().load(file4)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(imgServicio);
                    } else {
                        Picasso.get().load(file4)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().into(imgServicio);
                    }
                    imgServicio.setVisibility(View.VISIBLE);
                } else {
                    imgServicio.setImageBitmap(null);
                    imgServicio.setVisibility(View.GONE);
                }
                return itemView6;
        }
    }
}
