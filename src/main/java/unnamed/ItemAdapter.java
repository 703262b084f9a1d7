/*
 * Supplies list rows for seven row types from one adapter, with adapterType choosing the behaviour
 * of every method: 0 AlmacenHome, 1 IdentificadorFragment, 2 ManufacturaList, 3 MateriaPrimaList,
 * 4 ProductoList, 5 a list of Proveedor, and any other value ServicioList. The source field holds
 * the owning screen, whose formatters, prefix strings and resources getView reads; for type 5
 * source is the row list itself. Other types keep rows in items, which setItems replaces before
 * refreshing the list and toggling the screen's load indicator. getFilter hands out one cached
 * ListFilter per adapter, and getView reuses convertView and loads local thumbnails through
 * Picasso.
 */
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

public final class ItemAdapter extends BaseAdapter implements Filterable {

    /**
     * Fixed per instance; every switch below branches on it, and values outside 0 to 5 take the
     * default ServicioList branches.
     */
    public final int adapterType;
    /**
     * Created on the first getFilter call and reused by every later call.
     */
    public Filter filter;

    /**
     * Row data for every type except 5; may be null, which getCount reports as zero rows.
     */
    public List items;
    /**
     * Owning screen for types 0 to 4 and the default type, cast in each branch to the class that
     * type expects; for type 5 it is the List of rows.
     */
    public Object source;

    /**
     * Type 5 with no source yet, so getCount reports 0 until source is assigned.
     */
    public ItemAdapter() { this.adapterType = 5; }

    public ItemAdapter(ProductoList l) {
        this.adapterType = 4;
        source = l;
        l.getResources().getDimensionPixelSize(R.dimen.width_thumb_default);
        l.getResources().getDimensionPixelSize(R.dimen.height_thumb_default);
    }

    /**
     * src must be the class the chosen type casts to in getView and setItems, or a List for type
     * 5.
     */
    public ItemAdapter(int type, Object src) {
        this.adapterType = type;
        source = src;
    }

    /**
     * Every branch stores the list as given, including null. Cases 2 and 3 update the load
     * indicator before notifyDataSetChanged, while case 4 and the default update it after. Any
     * type other than 2, 3 or 4 reaches the default branch, which casts source to ServicioList.
     */
    public void setItems(List list) {
        View v;
        switch (adapterType) {
            case 2:
                items = list;
                v = ((ManufacturaList) source).loadIndicator;
                // The load indicator shows for a null or empty list, so an empty result leaves it
                // visible.
                v.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.GONE);
                notifyDataSetChanged();
                break;
            case 3:
                items = list;
                v = ((MateriaPrimaList)source).indicadorLoadView;
                v.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.GONE);
                notifyDataSetChanged();
                break;
            case 4:
                items = list;
                notifyDataSetChanged();
                v = ((ProductoList)source).loadIndicator;
                v.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.GONE);
                break;
            default:
                items = list;
                notifyDataSetChanged();
                v = ((ServicioList)source).loadIndicator;
                v.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.GONE);
                break;
        }
    }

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (adapterType) {
            case 0:
                AlmacenHome almacenHome = (AlmacenHome) this.source;
                View almacenItemView;
                View almacenView;
                ProductoViewHolder almacenHolder;
                // Types 0 and 4 keep a ProductoViewHolder in the view tag so recycled rows skip
                // findViewById. Here labCosto is set INVISIBLE only at inflation, which keeps its
                // space; every row this adapter creates passes through this step.
                if (convertView == null) {
                    almacenView = SharedUtils.inflateLayout(parent, R.layout.item_producto, parent, false);
                    almacenHolder = new ProductoViewHolder();
                    almacenHolder.clave = almacenView.findViewById(R.id.labClave);
                    almacenHolder.unidad = almacenView.findViewById(R.id.labUnidad);
                    almacenHolder.nombre = almacenView.findViewById(R.id.labNombre);
                    almacenHolder.cantidad = almacenView.findViewById(R.id.labCantidad);
                    almacenView.findViewById(R.id.labCosto).setVisibility(View.INVISIBLE);
                    almacenHolder.imagen = almacenView.findViewById(R.id.imgProducto);
                    almacenView.setTag(almacenHolder);
                    almacenItemView = almacenView;
                } else {
                    almacenItemView = convertView;
                    almacenHolder = (ProductoViewHolder) almacenItemView.getTag();
                }
                InventoryItem inventoryItem = (InventoryItem)this.items.get(position);
                // When StringUtils.isEmpty reports the clave empty, the sin_clave string is shown;
                // unidad is tested only against null.
                almacenHolder.clave.setText(StringUtils.isEmpty(inventoryItem.clave) ? almacenHome.getString(R.string.sin_clave) : inventoryItem.clave);
                TextView labUnidadAlmacen = almacenHolder.unidad;
                String unidad = inventoryItem.unidad;
                labUnidadAlmacen.setText(unidad == null ? almacenHome.getString(R.string.sin_unidad) : unidad);
                almacenHolder.nombre.setText(inventoryItem.name);
                TextView labCantidadAlmacen = almacenHolder.cantidad;
                NumberFormats almacenFormats = almacenHome.repository;
                double d = inventoryItem.quantity;
                MiscUtils.setConcatText("#", almacenFormats.decimalFormat.format(d), labCantidadAlmacen);
                ImageView imgAlmacen = almacenHolder.imagen;
                // The previous bitmap is cleared first so that a recycled row does not keep the
                // last item's thumbnail while Picasso loads, or when no file is found.
                imgAlmacen.setImageBitmap(null);
                Context context = parent.getContext();
                // Type 0 looks files up by "img_" plus productId, while types 2, 4 and the default
                // use the item's own image key.
                String almacenFileName = "img_" + inventoryItem.productId;
                File almacenImage = ImageFileUtils.findImageFile(context, ImageTools.JPG_FORMAT, almacenFileName);
                // A found file is loaded at the default thumbnail dimensions with centerInside.
                // With no file, the ImageView is set GONE, so the row takes no space for it.
                if (almacenImage != null) {
                    // On this device type the thumbnail bypasses Picasso's memory cache
                    if (almacenHome.getResources().getInteger(R.integer.tipo_device) == 1) {
                        Picasso.get().load(almacenImage)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(imgAlmacen);
                    } else {
                        Picasso.get().load(almacenImage)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().into(imgAlmacen);
                    }
                    imgAlmacen.setVisibility(View.VISIBLE);
                } else {
                    imgAlmacen.setImageBitmap(null);
                    imgAlmacen.setVisibility(View.GONE);
                }
                return almacenItemView;
            case 1:
                IdentificadorFragment fragment = (IdentificadorFragment)this.source;
                NumberFormats dataHelper = fragment.currencyFormatter;
                String currencySymbol = fragment.currencySymbol;
                View itemView;
                if (convertView == null) {
                    itemView = LayoutInflater.from (fragment.getContext())
                            .inflate(R.layout.item_identificador_resumen, parent, false);
                } else {
                    itemView = convertView;
                }

                // Type 1 rows have no view holder, so every label is looked up again on each bind.
                IdentificadorSummary summary = (IdentificadorSummary) items.get(position);

                TextView labIdentificador = itemView.findViewById(R.id.labIdentificador);
                labIdentificador.setText(summary.label);
                int tipo = fragment.tipo;

                // A tipo of 10 or 20 picks the first of two drawable ids written as literals; any
                // other tipo picks the second.
                int drawable = (tipo == 10 || tipo == 20) ? 2131231322 : 2131231058;

                labIdentificador.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

                TextView labTotal = itemView.findViewById(R.id.labTotal);
                double total = summary.total;
                // PriceCalculator.setTextAndFindView is given the symbol, the formatted total,
                // labTotal and the labPagos id, and its cast result is used as the labPagos view.
                TextView labPagos = (TextView) PriceCalculator.setTextAndFindView(currencySymbol, dataHelper.decimalFormat.format(total), labTotal, itemView, R.id.labPagos);
                double pagado = summary.amount;
                MiscUtils.setConcatTextThree("-", currencySymbol, dataHelper.decimalFormat.format(pagado), labPagos);
                TextView labDeuda = itemView.findViewById(R.id.labDeuda);
                // The remaining balance is total minus amount; for example, 250.0 - 100.0 gives
                // 150.0. It is passed with "=", just as the amount is passed with "-". An amount
                // above the total gives a negative value.
                double deuda = summary.total - summary.amount;
                MiscUtils.setConcatTextThree("=", currencySymbol, dataHelper.decimalFormat.format(deuda), labDeuda);
                TextView labTag = itemView.findViewById(R.id.labTag);
                String text = summary.registrado ? fragment.getContext().getString(R.string.registrado) : fragment.getContext().getString(R.string.no_registrado);
                labTag.setText(text);
                TextView labCantidad = itemView.findViewById(R.id.labCantidad);
                labCantidad.setText("#" + summary.count);
                return itemView;
            case 2:
                ManufacturaList manufacturaList = (ManufacturaList)this.source;
                View manufacturaView;
                if (convertView == null) {
                    manufacturaView = SharedUtils.inflateLayout(parent, R.layout.item_producto, parent, false);
                    TextView labNombre = (TextView) manufacturaView.findViewById(R.id.labNombre);
                    // The compound drawable is set only on a newly inflated row; recycled rows
                    // from this adapter already carry it.
                    labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_manufactura, 0, 0, 0);
                } else {
                    manufacturaView = convertView;
                }
                Manufactura manufactura =  (Manufactura)items.get(position);
                ((TextView)manufacturaView.findViewById(R.id.labClave)).setText(StringUtils.isEmpty(manufactura.getClave()) ? manufacturaList.getString(R.string.sin_clave) : manufactura.getClave());
                ((TextView)manufacturaView.findViewById(R.id.labUnidad)).setText(  manufactura.getUnidad() == null ? manufacturaList.getString(R.string.sin_unidad) : manufactura.getUnidad().getNombre());
                ((TextView)manufacturaView.findViewById(R.id.labNombre)).setText(manufactura.getNombre());
                TextView labCosto = manufacturaView.findViewById(R.id.labCosto);
                ImageView imgProducto = manufacturaView.findViewById(R.id.imgProducto);
                // The string in companyId is placed directly before the formatted costo with no
                // separator.
                String simboloManufactura = manufacturaList.companyId;
                NumberFormats manufacturaFormats = manufacturaList.database;
                double costoManufactura = manufactura.getCosto();
                String formatted = manufacturaFormats.decimalFormat.format(costoManufactura);
                String costoText = simboloManufactura + formatted;
                labCosto.setText(costoText);
                imgProducto.setImageBitmap(null);
                Context manufacturaContext = parent.getContext();
                String imgKey = manufactura.getImgKey();
                File manufacturaImage = ImageFileUtils.findImageFile(manufacturaContext, ImageTools.JPG_FORMAT, imgKey);
                if (manufacturaImage != null) {
                    if (manufacturaList.getResources().getInteger(R.integer.tipo_device) == 1) {
                        Picasso.get().load(manufacturaImage)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(imgProducto);
                    } else {
                        Picasso.get().load(manufacturaImage)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().into(imgProducto);
                    }
                    imgProducto.setVisibility(View.VISIBLE);
                } else {
                    imgProducto.setImageBitmap(null);
                    imgProducto.setVisibility(View.GONE);
                }
                return manufacturaView;
            case 3:
                MateriaPrimaList materiaPrimaList = (MateriaPrimaList)this.source;
                View materiaView;
                if (convertView == null) {
                    materiaView = SharedUtils.inflateLayout(parent, R.layout.item_materia_prima, parent, false);
                } else {
                    materiaView = convertView;
                }
                Producto materiaPrima = (Producto) items.get(position);
                TextView labClaveMateria = materiaView.findViewById(R.id.labClave);
                String clave = materiaPrima.getClave();
                String claveText = StringUtils.isEmpty(clave) ? materiaPrimaList.getString(R.string.sin_clave) : materiaPrima.getClave();
                labClaveMateria.setText(claveText);
                TextView labUnidadMateria = materiaView.findViewById(R.id.labUnidad);
                String unidadText = materiaPrima.getUnidad() == null ? materiaPrimaList.getString(R.string.sin_unidad) : materiaPrima.getUnidad().getNombre();
                labUnidadMateria.setText(unidadText);
                TextView labNombreMateria = materiaView.findViewById(R.id.labNombre);
                String nombre = materiaPrima.getNombre();
                labNombreMateria.setText(nombre);
                TextView targetView = materiaView.findViewById(R.id.labCantidad);
                NumberFormats currencyFormatter = materiaPrimaList.dataHelper;
                double cantidad = materiaPrima.getCantidad();
                String cantidadText = currencyFormatter.decimalFormat.format(cantidad);
                String s = "#" + cantidadText;
                targetView.setText(s);
                double reserva = materiaPrima.getReserva();
                // Quantity uses colorRojo when it is at or below reserva and colorTextGris only
                // when strictly above it, so cantidad 5 with reserva 5 is shown in colorRojo.
                int colorRes = cantidad > reserva ? R.color.colorTextGris : R.color.colorRojo;
                int colorValue = materiaPrimaList.activity.getColor(colorRes);
                targetView.setTextColor(colorValue);
                TextView labCostoMateria = materiaView.findViewById(R.id.labCosto);
                String simboloMateria = materiaPrimaList.companyKey;
                NumberFormats costoFormats = materiaPrimaList.dataHelper;
                double costo = materiaPrima.getCosto();
                String formattedCosto = costoFormats.decimalFormat.format(costo);
                SharedUtils.setConcatenatedText(simboloMateria, formattedCosto, labCostoMateria);
                return materiaView;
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
                Producto producto = (Producto)this.items.get(position);
                holder.clave.setText(  StringUtils.isEmpty(producto.getClave()) ?
                        f.getString(R.string.sin_clave) : producto.getClave());
                holder.unidad.setText(  producto.getUnidad() == null ?
                        f.getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
                holder.nombre.setText(  producto.getNombre());
                TextView txtCantidad = holder.cantidad;
                NumberFormats cantidadFormats = f.database;
                double cantidadProducto = producto.getCantidad();
                String cantidadStr = cantidadFormats.decimalFormat.format(cantidadProducto);
                String cantidadLabel = "#" + cantidadStr;
                txtCantidad.setText(cantidadLabel);
                double cantidadBase = producto.getCantidad();
                double reservaBase = producto.getReserva();
                // Quantity colour ends in three bands: colorTextGris above reserva,
                // colorTextAmarillo for values above 0 up to reserva, and colorTextRojo for 0 or
                // less. With reserva 10, cantidad 12 gets colorTextGris, 4 gets colorTextAmarillo
                // and 0 keeps colorTextRojo.
                int colorBase = cantidadBase > reservaBase ? R.color.colorTextGris : R.color.colorTextRojo;
                txtCantidad.setTextColor(f.activity.getColor(colorBase));

                if (producto.getCantidad() > 0 && producto.getCantidad() <= producto.getReserva()) {
                    double cantidadAmbar = producto.getCantidad();
                    double reservaAmbar = producto.getReserva();
                    // Inside this test cantidad never exceeds reserva, so the ternary always
                    // yields colorTextAmarillo.
                    int stock = cantidadAmbar > reservaAmbar ? R.color.colorTextGris : R.color.colorTextAmarillo;
                    txtCantidad.setTextColor(f.activity.getColor(stock));
                }
                TextView txtPrecio = holder.costo;
                ImageView imagen = holder.imagen;
                String simbolo = f.companyId;
                NumberFormats precioFormats = f.database;
                double precio = producto.getPrecio();
                String precioConcat = precioFormats.decimalFormat.format(precio);
                String simboloPrecio = simbolo + precioConcat;
                txtPrecio.setText(simboloPrecio);
                int estado = producto.getStatus();
                // A status of 15 draws the price with colorTextGrisOpaco; every other status uses
                // colorTextGris.
                int color = estado == 15 ? R.color.colorTextGrisOpaco : R.color.colorTextGris;
                txtPrecio.setTextColor(f.activity.getColor(color));
                imagen.setImageBitmap(null);
                Context productoContext = parent.getContext();
                String productoImgKey = producto.getImgKey();
                File productoImage = ImageFileUtils.findImageFile(productoContext, ImageTools.JPG_FORMAT, productoImgKey);
                if (productoImage != null) {
                    if (f.getResources().getInteger(R.integer.tipo_device) == 1) {
                        Picasso.get().load(productoImage)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(imagen);
                    } else {
                        Picasso.get().load(productoImage)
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
                // Type 5 reads rows from source rather than items, matching getCount and getItem.
                Proveedor proveedor = (Proveedor) ((List)this.source).get(position);
                ((TextView)s_itemView.findViewById(R.id.labNombre)).setText(proveedor.getNombre());
                TextView sEmpresa = s_itemView.findViewById(R.id.labEmpresa);
                Context proveedorContext = parent.getContext();
                sEmpresa.setText(StringUtils.isEmpty(proveedor.getEmpresa()) ? proveedorContext.getString(R.string.sin_informacion) : proveedor.getEmpresa());
                // The contact icons use INVISIBLE rather than GONE, so the row keeps their space
                // when StringUtils.isEmpty reports correo or telefono empty.
                s_itemView.findViewById(R.id.imgCorreo).setVisibility(StringUtils.isEmpty(proveedor.getCorreo()) ? View.INVISIBLE : View.VISIBLE);
                s_itemView.findViewById(R.id.imgTelefono).setVisibility(StringUtils.isEmpty(proveedor.getTelefono()) ? View.INVISIBLE : View.VISIBLE);
                return s_itemView;
            default:
                ServicioList servicioList = (ServicioList)this.source;
                View servicioView;
                if (convertView == null) {
                    servicioView = SharedUtils.inflateLayout(parent, R.layout.item_servicio, parent, false);
                } else {
                    servicioView = convertView;
                }
                Servicio servicio = (Servicio)items.get(position);
                ((TextView)servicioView.findViewById(R.id.labClave)).setText(StringUtils.isEmpty(servicio.getClave()) ? servicioList.getString(R.string.sin_clave) : servicio.getClave());
                ((TextView)servicioView.findViewById(R.id.labNombre)).setText(servicio.getNombre());
                TextView labCostoServicio = servicioView.findViewById(R.id.labCosto);
                // storeId supplies the prefix for both costo and precio.
                String simboloCosto = servicioList.storeId;
                NumberFormats costoServicioFormats = servicioList.sessionInfo;
                double costoServicio = servicio.getCosto();
                // setTextAndFindView is chained twice. The first call gets the formatted costo and
                // labCostoServicio, and its result is used as labPrecio. The second gets the
                // formatted precio and labPrecio, and its result is used as the ImageView.
                TextView labPrecio = (TextView) PriceCalculator.setTextAndFindView(simboloCosto, costoServicioFormats.decimalFormat.format(costoServicio), labCostoServicio, servicioView, R.id.labPrecio);
                String simboloServicio = servicioList.storeId;
                NumberFormats precioServicioFormats = servicioList.sessionInfo;
                double precioServicio = servicio.getPrecio();
                ImageView imgServicio = (ImageView) PriceCalculator.setTextAndFindView(simboloServicio, precioServicioFormats.decimalFormat.format(precioServicio), labPrecio, servicioView, R.id.imgServicio);
                imgServicio.setImageBitmap(null);
                Context servicioContext = parent.getContext();
                String servicioImgKey = servicio.getImgKey();
                File servicioImage = ImageFileUtils.findImageFile(servicioContext, ImageTools.JPG_FORMAT, servicioImgKey);
                if (servicioImage != null) {
                    if (servicioList.getResources().getInteger(R.integer.tipo_device) == 1) {
                        Picasso.get().load(servicioImage)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .into(imgServicio);
                    } else {
                        Picasso.get().load(servicioImage)
                                .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                                .centerInside().into(imgServicio);
                    }
                    imgServicio.setVisibility(View.VISIBLE);
                } else {
                    imgServicio.setImageBitmap(null);
                    imgServicio.setVisibility(View.GONE);
                }
                return servicioView;
        }
    }
}
