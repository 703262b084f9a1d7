/*
 * A single BaseAdapter serves six different lists, chosen by listType at construction, and casts
 * owner to the screen type that list needs. Type 0 is the item catalog of a
 * CatalogoBottomSheetView, 1 is clients in a ClienteList, 2 is clients in a ClienteDialog, 3 is
 * employees in an EmpleadoList, 4 is services in a CatalogoBottomSheet, and any other value is
 * suppliers in a ProveedorList. Types 1, 3 and the default read filteredList, while 0, 2 and 4
 * read items. getCount, getItem and getView pick the same list for each type, so positions stay in
 * range. getFilter builds one ListFilter per adapter with a code per type and caches it in filter.
 */
package unnamed;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CatalogoAdapter extends BaseAdapter implements Filterable {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_TYPE = 0;
    public static final int DEFAULT_STATE;
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Data source for listType 1, 3 and any value above 4. It starts null, and counts treat null
     * as empty.
     */
    public List filteredList;
    /**
     * Data source for listType 0, 2 and 4. For type 0 its indexes are shifted by one when a create
     * cell leads the grid.
     */
    public List items;
    /**
     * Created lazily by getFilter and then reused. getFilter casts it to ListFilter, so it must
     * hold a ListFilter or null.
     */
    public Filter filter;
    /**
     * Fixed at construction, and every switch below branches on it to choose the list, the layout,
     * the owner's type and the filter code.
     */
    public final int listType;
    /**
     * Cast to a different class for each listType. A listType paired with the wrong owner fails
     * with ClassCastException on first use.
     */
    public final Object owner;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Both lists and the filter start null. Until a list is set, getCount is 0, or 1 for a type 0
     * owner that is not isVendedor.
     */
    public CatalogoAdapter(int listType, Object owner) {
        this.listType = listType;
        this.owner = owner;
    }

    /**
     * Creates items on first use, keeps it sorted with SortComparator(8) and points filteredList
     * at it, which replaces any filtered result. Works only when owner is a ProveedorList.
     */
    public void addProveedor(Proveedor proveedor) {
        if (items == null) {
            this.items = new ArrayList();
        }
        items.add(proveedor);
        Collections.sort(this.items, new SortComparator(8));
        // After this line both fields point at the same list object, so a later add to items also
        // appears in filteredList.
        this.filteredList = this.items;
        // Runs only after sorting and the reassignment, so the list view rereads the final order.
        notifyDataSetChanged();
        ((ProveedorList) owner).loadIndicator.setVisibility(View.GONE);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        switch (this.listType) {
            case 0:
                // Type 0 adds one extra cell unless the owner isVendedor. For example, 3 items
                // give 4 cells, or 3 when isVendedor. With null items the count is 1 or 0.
                return (items != null ? items.size() : 0) + (!((CatalogoBottomSheetView) owner).isVendedor ? 1 : 0);
            case 1:
                return filteredList != null ? filteredList.size() : 0;
            case 2:
                return items != null ? items.size() : 0;
            case 3:
                return filteredList != null ? filteredList.size() : 0;
            case 4:
                return items != null ? items.size() : 0;
            default:
                return filteredList != null ? filteredList.size() : 0;
        }
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        // Filter codes by listType are 0→1, 1→2, 2→3, 3→6, 4→8, and any other value →16. The first
        // call stores the filter, and later calls return that same instance.
        switch (listType) {
            case 0:
                ListFilter catalogoFilter = (ListFilter) this.filter;
                if (catalogoFilter == null) {
                    catalogoFilter = new ListFilter(1, this);
                    this.filter = catalogoFilter;
                }
                return catalogoFilter;
            case 1:
                ListFilter clienteFilter = (ListFilter) this.filter;
                if (clienteFilter == null) {
                    clienteFilter = new ListFilter(2, this);
                    this.filter = clienteFilter;
                }
                return clienteFilter;
            case 2:
                ListFilter clienteDialogFilter = (ListFilter) this.filter;
                if (clienteDialogFilter == null) {
                    clienteDialogFilter = new ListFilter(3, this);
                    this.filter = clienteDialogFilter;
                }
                return clienteDialogFilter;
            case 3:
                ListFilter empleadoFilter = (ListFilter) this.filter;
                if (empleadoFilter == null) {
                    empleadoFilter = new ListFilter(6, this);
                    this.filter = empleadoFilter;
                }
                return empleadoFilter;
            case 4:
                ListFilter servicioFilter = (ListFilter) this.filter;
                if (servicioFilter == null) {
                    servicioFilter = new ListFilter(8, this);
                    this.filter = servicioFilter;
                }
                return servicioFilter;
            default:
                ListFilter proveedorFilter = (ListFilter) this.filter;
                if (proveedorFilter == null) {
                    proveedorFilter = new ListFilter(16, this);
                    this.filter = proveedorFilter;
                }
                return proveedorFilter;
        }
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Outside type 0, each branch reads the same list that getCount counts for that type.
        if (listType != 0) {
            if (listType != 1) {
                if (listType != 2) {
                    if (listType != 3) {
                        return listType != 4 ? filteredList.get(i) : this.items.get(i);
                    }
                    return filteredList.get(i);
                }
                return items.get(i);
            }
            return filteredList.get(i);
        }
        // The first cell is the "create new" entry unless the view is in vendor mode.
        int index = i + (((CatalogoBottomSheetView) this.owner).isVendedor ? 0 : -1);
        // An index at or past the end returns null instead of throwing. For example, with 3 items
        // and a leading create cell, positions 1..3 map to 0..2.
        if (index < this.items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Every listType uses the position as the id, so ids change whenever the list is resorted
        // or filtered.
        switch (this.listType) {
            case 0:
                return i;
            case 1:
                return i;
            case 2:
                return i;
            case 3:
                return i;
            case 4:
                return i;
            default:
                return i;
        }
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public int getItemViewType(int i) {
        // Type 0 returns 0 in gridMode and 1 otherwise, which selects item_grid_item_transaccion_1
        // or _2 in getView. Other types keep BaseAdapter's single type 0.
        return this.listType == 0 ? !((CatalogoBottomSheetView) this.owner).gridMode ? 1 : 0 : super.getItemViewType(i);
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (listType) {
            case 0: {
                CatalogoBottomSheetView catalogoBottomSheetView = (CatalogoBottomSheetView) owner;
                String accountName = catalogoBottomSheetView.accountName;
                NumberFormats numberFormats = catalogoBottomSheetView.repository;
                View itemView;
                if (view == null) {
                    // A new view is inflated only when none is recycled. Because the two layouts
                    // are separate view types, a recycled view always matches the current mode.
                    itemView = LayoutInflater.from(viewGroup.getContext())
                            .inflate(getItemViewType(i) == 0 ? R.layout.item_grid_item_transaccion_1
                            : R.layout.item_grid_item_transaccion_2, viewGroup, false);
                } else {
                    itemView = view;
                }
                TextView labHint = (TextView) itemView.findViewById(R.id.labHint);
                View content = (ViewGroup) itemView.findViewById(R.id.content);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.img);
                // Cancelling the pending Picasso load and clearing the bitmap stops a recycled
                // cell from showing an earlier row's image when an old load finishes late.
                Picasso.get().cancelRequest(imageView);
                imageView.setImageBitmap(null);
                imageView.setVisibility(catalogoBottomSheetView.hideImages ? View.GONE : View.VISIBLE);
                // The create cell is position 0 under the same condition that adds the extra count
                // in getCount.
                if (i == 0 && !catalogoBottomSheetView.isVendedor) {
                    imageView.setImageResource(R.drawable.baseline_add_circle_outline_90);
                    labHint.setVisibility(View.VISIBLE);
                    // The content keeps its layout space while hidden.
                    content.setVisibility(View.INVISIBLE);
                    // currentFilter picks the hint: 10 gives producto, 15 materia prima, 20
                    // servicio and 30 manufactura. Any other value leaves labHint's text as it
                    // was.
                    int currentFilter = catalogoBottomSheetView.currentFilter;
                    if (currentFilter != 10) {
                        if (currentFilter == 15) {
                            labHint.setText(R.string.crear_materia_prima_nuevo);
                        } else if (currentFilter == 20) {
                            labHint.setText(R.string.crear_servicio_nuevo);
                        } else if (currentFilter == 30) {
                            labHint.setText(R.string.crear_manufactura_nuevo);
                        }
                    } else {
                        labHint.setText(R.string.crear_producto_nuevo);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the hint's space, so normal cells keep the
                    // same size as the create cell.
                    labHint.setVisibility(View.INVISIBLE);
                    content.setVisibility(View.VISIBLE);
                    // getItem returns null for positions past items. A placeholder ItemRecord then
                    // lets the cell bind without a null check on every field.
                    ItemRecord itemRecord = (ItemRecord) getItem(i);
                    if (itemRecord == null) {
                        itemRecord = new ItemRecord(1, 0, -1L, "", null);
                    }
                    ((TextView) itemView.findViewById(R.id.labNombre)).setText(itemRecord.getNombre());
                    TextView labUnidad = (TextView) itemView.findViewById(R.id.labUnidad);
                    TextView labCantidad = (TextView) itemView.findViewById(R.id.labCantidad);
                    TextView labPrecio = (TextView) itemView.findViewById(R.id.labPrecio);
                    TextView labClave = (TextView) itemView.findViewById(R.id.labClave);
                    // An item without a clave shows sin_clave in normal style. A real clave is
                    // shown bold.
                    if (StringUtils.isEmpty(itemRecord.getClave())) {
                        labClave.setText(catalogoBottomSheetView.getContext().getString(R.string.sin_clave));
                        labClave.setTypeface(null, Typeface.NORMAL);
                    } else {
                        labClave.setText(itemRecord.getClave());
                        labClave.setTypeface(null, Typeface.BOLD);
                    }
                    // Visibility and text color are reset on every bind because a recycled cell
                    // may still carry GONE or a red or yellow quantity from its previous item.
                    labUnidad.setVisibility(View.VISIBLE);
                    labCantidad.setVisibility(View.VISIBLE);
                    labPrecio.setVisibility(View.VISIBLE);
                    labCantidad.setTextColor(catalogoBottomSheetView.getContext().getColor(R.color.colorTextGris));
                    // Producto and materia prima prototypes are both bound as Producto. Servicio
                    // and manufactura each have their own branch. Any other prototype hides unit,
                    // quantity and price and gets no image file.
                    int prototipo = itemRecord.getPrototipo();
                    File imageFile;
                    if (prototipo != ItemRecord.PRODUCTO_PROTOTIPO && prototipo != ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
                        if (prototipo != ItemRecord.SERVICIO_PROTOTIPO) {
                            if (prototipo != ItemRecord.MANUFACTURA_PROTOTIPO) {
                                labUnidad.setVisibility(View.GONE);
                                labCantidad.setVisibility(View.GONE);
                                labPrecio.setVisibility(View.GONE);
                                imageFile = null;
                            } else {
                                Manufactura manufactura = (Manufactura) itemRecord;
                                // In isVendedor mode the image is found by findVendorImageFile
                                // with the imgKey. Otherwise findImageFile looks it up with the
                                // JPG format and the same key.
                                imageFile = catalogoBottomSheetView.isVendedor ? ImageFileUtils.findVendorImageFile(viewGroup.getContext(), manufactura.getImgKey()) : ImageFileUtils.findImageFile(viewGroup.getContext(), ImageTools.JPG_FORMAT, manufactura.getImgKey());
                                // A null unidad shows the sin_unidad string instead of a unit
                                // name.
                                labUnidad.setText(manufactura.getUnidad() == null ? catalogoBottomSheetView.getContext().getString(R.string.sin_unidad) : manufactura.getUnidad().getNombre());
                                labCantidad.setVisibility(View.GONE);
                                double precio = manufactura.getPrecio();
                                // A manufactura shows its unit and price but never a quantity.
                                SharedUtils.setConcatenatedText(accountName, numberFormats.decimalFormat.format(precio), labPrecio);
                            }
                        } else {
                            // A servicio shows only its price, with unit and quantity hidden.
                            Servicio servicio = (Servicio) itemRecord;
                            imageFile = catalogoBottomSheetView.isVendedor ? ImageFileUtils.findVendorImageFile(viewGroup.getContext(), servicio.getImgKey()) : ImageFileUtils.findImageFile(viewGroup.getContext(), ImageTools.JPG_FORMAT, servicio.getImgKey());
                            labUnidad.setVisibility(View.GONE);
                            labCantidad.setVisibility(View.GONE);
                            double precio = servicio.getPrecio();
                            SharedUtils.setConcatenatedText(accountName, numberFormats.decimalFormat.format(precio), labPrecio);
                        }
                    } else {
                        Producto producto = (Producto) itemRecord;
                        imageFile = catalogoBottomSheetView.isVendedor ? ImageFileUtils.findVendorImageFile(viewGroup.getContext(), producto.getImgKey()) : ImageFileUtils.findImageFile(viewGroup.getContext(), ImageTools.JPG_FORMAT, producto.getImgKey());
                        labUnidad.setText(producto.getUnidad() == null ? catalogoBottomSheetView.getContext().getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
                        double cantidad = producto.getCantidad();
                        MiscUtils.setConcatText("#", numberFormats.decimalFormat.format(cantidad), labCantidad);
                        // In isCompra mode the cell shows the product's costo, otherwise its
                        // precio.
                        double costo = catalogoBottomSheetView.isCompra ? producto.getCosto() : producto.getPrecio();
                        labPrecio.setText(PriceCalculator.concat2(accountName, numberFormats.decimalFormat.format(costo)));
                        // Color thresholds: cantidad ≤ 0 is red, and 0 < cantidad < reserva is
                        // yellow. Otherwise the gray set above stays. For example, cantidad 2 with
                        // reserva 5 is yellow, and cantidad 0 is red even when reserva is 0.
                        if (producto.getCantidad() <= 0.0d) {
                            labCantidad.setTextColor(catalogoBottomSheetView.getContext().getColor(R.color.colorTextRojo));
                        } else if (producto.getCantidad() < producto.getReserva()) {
                            labCantidad.setTextColor(catalogoBottomSheetView.getContext().getColor(R.color.colorTextAmarillo));
                        }
                        // This overrides the VISIBLE set earlier, so in isVendedor mode the
                        // quantity is never shown.
                        labCantidad.setVisibility(catalogoBottomSheetView.isVendedor ? View.GONE : View.VISIBLE);
                    }
                    // Picasso loads the file resized to the default thumb dimensions and centered
                    // inside. A missing file, or hideImages, falls back to ic_producto_default.
                    if (imageFile != null && !catalogoBottomSheetView.hideImages) {
                        Picasso.get().load(imageFile).resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default).centerInside().into(imageView);
                    } else {
                        imageView.setImageBitmap(null);
                        imageView.setImageResource(R.drawable.ic_producto_default);
                    }
                }
                return itemView;
            }
            case 1: {
                if (view == null) {
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_cliente, viewGroup, false);
                }
                // Clients are bound from filteredList, so the rows follow the last filter result.
                // Each contact icon appears only when its field is not empty.
                Cliente cliente = (Cliente) filteredList.get(i);
                ((TextView) view.findViewById(R.id.labNombre)).setText(cliente.getNombre());
                ((TextView) view.findViewById(R.id.labAlias)).setText(StringUtils.isEmpty(cliente.getAlias()) ? ((ClienteList) owner).getString(R.string.sin_informacion) : cliente.getAlias());
                view.findViewById(R.id.iconTelefono).setVisibility(StringUtils.isEmpty(cliente.getTelefono()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconCorreo).setVisibility(StringUtils.isEmpty(cliente.getCorreo()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconDireccion).setVisibility(StringUtils.isEmpty(cliente.getDireccion()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconInfo).setVisibility(StringUtils.isEmpty(cliente.getInfo()) ? View.GONE : View.VISIBLE);
                return view;
            }
            case 2: {
                if (view == null) {
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_cliente_simple, viewGroup, false);
                }
                // This type binds from items, as getCount and getItem do for type 2, and takes its
                // strings from the ClienteDialog owner's context.
                Cliente cliente = (Cliente) items.get(i);
                ((TextView) view.findViewById(R.id.labNombre)).setText(cliente.getNombre());
                ((TextView) view.findViewById(R.id.labAlias)).setText(StringUtils.isEmpty(cliente.getAlias()) ? ((ClienteDialog) owner).getContext().getString(R.string.sin_alias) : cliente.getAlias());
                return view;
            }
            case 3: {
                if (view == null) {
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_empleado, viewGroup, false);
                }
                Empleado empleado = (Empleado) filteredList.get(i);
                ((TextView) view.findViewById(R.id.labNombre)).setText(empleado.getNombre());
                ((TextView) view.findViewById(R.id.labPuesto)).setText(StringUtils.isEmpty(empleado.getPuesto()) ? ((EmpleadoList) owner).getString(R.string.sin_informacion) : empleado.getPuesto());
                view.findViewById(R.id.iconTelefono).setVisibility(StringUtils.isEmpty(empleado.getTelefono()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconCorreo).setVisibility(StringUtils.isEmpty(empleado.getCorreo()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconDireccion).setVisibility(StringUtils.isEmpty(empleado.getDireccion()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconInfo).setVisibility(StringUtils.isEmpty(empleado.getInfo()) ? View.GONE : View.VISIBLE);
                return view;
            }
            case 4: {
                // catalogoBottomSheet.listType below is the owner's own field, separate from this
                // adapter's listType, which is 4 here.
                CatalogoBottomSheet catalogoBottomSheet = (CatalogoBottomSheet) owner;
                if (view == null) {
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_basic_item, viewGroup, false);
                }
                ItemRecord itemRecord = (ItemRecord) items.get(i);
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                // Only listType 20 fills the cell. For any other filter only the image is
                // hidden.
                if (catalogoBottomSheet.listType != 20) {
                    imageView.setVisibility(View.GONE);
                } else {
                    Servicio servicio = (Servicio) itemRecord;
                    TextView labClave = (TextView) view.findViewById(R.id.labClave);
                    String clave = servicio.getClave();
                    // Only a null clave is replaced by sin_clave. An empty clave is shown as it
                    // is, unlike type 0, which tests with isEmpty.
                    if (clave == null) {
                        clave = catalogoBottomSheet.getContext().getString(R.string.sin_clave);
                    }
                    labClave.setText(clave);
                    ((TextView) view.findViewById(R.id.labNombre)).setText(servicio.getNombre());
                    TextView labPrecio = (TextView) view.findViewById(R.id.labPrecio);
                    String accountName = catalogoBottomSheet.accountName;
                    NumberFormats numberFormats = catalogoBottomSheet.repository;
                    double precio = servicio.getPrecio();
                    SharedUtils.setConcatenatedText(accountName, numberFormats.decimalFormat.format(precio), labPrecio);
                    // VENDEDOR_MODO selects the vendor image lookup.
                    File imageFile = catalogoBottomSheet.userMode == AppConfig.VENDEDOR_MODO ? ImageFileUtils.findVendorImageFile(viewGroup.getContext(), servicio.getImgKey()) : ImageFileUtils.findImageFile(viewGroup.getContext(), ImageTools.JPG_FORMAT, servicio.getImgKey());
                    // Without an image file the servicio_catalogo drawable is used. Otherwise the
                    // file URI goes straight to the ImageView, with no Picasso resize or cancel as
                    // in type 0.
                    if (imageFile == null) {
                        imageView.setImageResource(R.drawable.servicio_catalogo);
                    } else {
                        imageView.setImageURI(Uri.fromFile(imageFile));
                    }
                }
                return view;
            }
            default: {
                if (view == null) {
                    view = SharedUtils.inflateLayout(viewGroup, R.layout.item_proveedor, viewGroup, false);
                }
                // Suppliers are bound from filteredList. An empty empresa shows sin_informacion
                // from the ProveedorList owner.
                Proveedor proveedor = (Proveedor) filteredList.get(i);
                ((TextView) view.findViewById(R.id.labNombre)).setText(proveedor.getNombre());
                ((TextView) view.findViewById(R.id.labEmpresa)).setText(StringUtils.isEmpty(proveedor.getEmpresa()) ? ((ProveedorList) owner).getString(R.string.sin_informacion) : proveedor.getEmpresa());
                view.findViewById(R.id.iconTelefono).setVisibility(StringUtils.isEmpty(proveedor.getTelefono()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconCorreo).setVisibility(StringUtils.isEmpty(proveedor.getCorreo()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconDireccion).setVisibility(StringUtils.isEmpty(proveedor.getDireccion()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.iconInfo).setVisibility(StringUtils.isEmpty(proveedor.getInfo()) ? View.GONE : View.VISIBLE);
                return view;
            }
        }
    }

    @Override // android.widget.Adapter
    public int getViewTypeCount() {
        // Type 0 declares two view types to match the 0 and 1 that getItemViewType returns. Other
        // types keep BaseAdapter's count of one.
        return this.listType == 0 ? 2 : super.getViewTypeCount();
    }
}
