/*
 * Filters in-memory lists for a set of list and catalog screens, and runs database queries through
 * a CursorAdapter, with the behavior chosen by the integer cas given at construction. The Android
 * Filter machinery calls performFiltering on a worker thread and then hands its FilterResults to
 * publishResults on the UI thread. Each list case reads a full source list from target in the
 * first step and installs the matches in a display list in the second. Those two lists are held in
 * different fields, so a later, wider query still searches the whole source. Matching is a
 * case-insensitive test on names and, in several cases, on a key field, and a constraint of only
 * spaces returns the whole source list.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

import com.seldatia.minegocioplus.fragments.inventario.almacen.AlmacenHome;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Cupon;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import java.util.ArrayList;
import java.util.List;

/**
 * Both switches key on the same cas, so for any value the filtering branch and the publishing
 * branch must agree on the list type that passes between them through FilterResults.
 */
public final class ListFilter extends Filter {

    /**
     * Selects the branch in both switches. Values 0 to 18 are handled, and any other value makes
     * performFiltering return an empty FilterResults and publishResults do nothing. Value 5 is the
     * cursor path set by the no-argument constructor.
     */
    public final int cas;
    /**
     * The object the selected case reads from and writes to: an ItemAdapter, CatalogoAdapter,
     * CuponAdapter, CursorAdapter, ManufacturaListAdapter, ProductGridAdapter, a category adapter
     * or an IdentificadorFragment, depending on cas. It is cast without a check, so a type that
     * does not match cas throws ClassCastException on the first pass. It is public and non-final,
     * so it can be assigned after construction.
     */
    public Object target;

    /**
     * Pairs a case number with its target. Nothing is validated here, so n and what must already
     * match the way the switches cast them.
     */
    public ListFilter(int n, Object what) {
        cas = n;
        target = what;
    }

    /**
     * utilizado para CursorFilter
     */
    public ListFilter() {
        // target is left null by this constructor and must be set to a CursorAdapter before
        // filtering or converting a result, since case 5 calls methods on it directly.
        cas = 5;
    }

    /**
     * Only the cursor case converts results itself, using the adapter's convertToString on the
     * selected row. Every other cas falls back to the framework Filter, which returns the value's
     * toString, or an empty string for null.
     */
    @Override
    public CharSequence convertResultToString(Object resultValue) {
        switch (cas) {
            case 5:
                CursorAdapter cursorAdapter = (CursorAdapter) target;
                Cursor cursor = (Cursor) resultValue;
                return cursorAdapter.convertToString(cursor);
            default:
                return super.convertResultToString(resultValue);
        }
    }

    /**
     * Runs off the UI thread, so it only reads existing lists and builds new ones, and it leaves
     * every write into adapters to publishResults. Most list cases strip spaces from the
     * constraint to decide whether it is empty but then match with the unstripped text, so a query
     * like "a b" counts as non-empty and is searched with its inner space kept.
     */
    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        // Starts with count 0 and null values, and a cas with no matching branch returns it
        // unchanged.
        FilterResults result = new FilterResults();
        switch (cas) {
            case 0:
                // Case 0 searches the warehouse fragment reached through the ItemAdapter's source
                // field, so matching runs over the fragment's stockItems and not over the rows
                // currently shown.
                AlmacenHome almacenHome = (AlmacenHome) ((ItemAdapter) target).source;
                // constraint must be non-null here, because toString is called on it before any
                // check.
                if (constraint.toString().replace(" ", "").isEmpty()) {
                    // The source list itself is returned, not a copy, so after publishing the
                    // adapter holds the same list object. count falls back to 0 when the list is
                    // null.
                    result.values = almacenHome.stockItems;
                    result.count = (almacenHome.stockItems != null) ? almacenHome.stockItems.size() : 0;
                } else {
                    // Upper-casing both sides makes the match ignore case. clave may be
                    // null and is then skipped, but name must be non-null for every item.
                    String filterString = constraint.toString().toUpperCase();
                    List<InventoryItem> filterList = new ArrayList<>();
                    // Example: with query "tor", an item named "Motor" matches on name, and one
                    // named "Tuerca" with clave "TOR-1" matches on clave. Matches keep the source
                    // order.
                    for (InventoryItem p : (List<InventoryItem>) almacenHome.stockItems) {
                        if (p.name.toUpperCase().contains(filterString)
                                || (p.clave != null && p.clave
                                .toUpperCase().contains(filterString))) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 1:
                // Case 1 reads filteredList while publishResults writes items, so filteredList
                // stays the full search base across queries.
                CatalogoAdapter catalogoAdapter = (CatalogoAdapter) target;
                String query;
                // A null constraint is treated as empty and returns the whole list. Cases 3, 7, 8,
                // 10, 14 and 17 guard the same way, while the other list cases call toString on
                // the constraint directly.
                if (constraint != null) {
                    query = constraint.toString().replaceAll(" ", "");
                } else {
                    query = "";
                }
                if (query.length() == 0) {
                    result.values = catalogoAdapter.filteredList;
                    result.count = (catalogoAdapter.filteredList != null) ? catalogoAdapter.filteredList.size() : 0;
                } else {
                    // Only the ends are trimmed. Example: constraint " Ca b " gives query "Cab",
                    // which is not empty, and filterString "ca b", so a record named "Cable" does
                    // not match because the inner space is kept.
                    String filterString = constraint.toString().toLowerCase()
                            .trim();
                    List<ItemRecord> filterList = new ArrayList<>();
                    for (ItemRecord p : (List<ItemRecord>) catalogoAdapter.filteredList) {
                        // getNombre must be non-null for every record. getClave is optional and,
                        // when present, is matched anywhere in the string.
                        if (p.getNombre().toLowerCase()
                                .contains(filterString)
                                || (p.getClave() != null && p.getClave()
                                .toLowerCase().contains(filterString))) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 2:
                // Case 2 searches items and publishResults fills filteredList, the reverse of
                // cases 1 and 3. A client matches on name or alias, and both must be non-null.
                CatalogoAdapter clienteListAdapter = (CatalogoAdapter) target;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = clienteListAdapter.items;
                    result.count = (clienteListAdapter.items != null) ? clienteListAdapter.items.size() : 0;
                } else {
                    String filterString = constraint.toString().toLowerCase();
                    List<Cliente> filterList = new ArrayList<>();
                    for (Cliente p : (List<Cliente>) clienteListAdapter.items) {
                        if (p.getNombre().toLowerCase().contains(filterString)
                                || p.getAlias().toLowerCase()
                                .contains(filterString)) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 3:
                // Case 3 only trims the constraint, so inner spaces count. "ana  " becomes "ana",
                // while "   " becomes empty and returns the whole filteredList.
                CatalogoAdapter clienteDialogAdapter = (CatalogoAdapter) target;
                String queryCliente;
                if (constraint != null) {
                    queryCliente = constraint.toString().trim();
                } else {
                    queryCliente = "";
                }
                if (queryCliente.isEmpty()) {
                    result.values = clienteDialogAdapter.filteredList;
                    result.count = (clienteDialogAdapter.filteredList != null) ? clienteDialogAdapter.filteredList.size() : 0;
                } else {
                    List<Cliente> filterList = new ArrayList<>();
                    for (Cliente p : (List<Cliente>) clienteDialogAdapter.filteredList) {
                        // A client matches when its name or alias contains the trimmed query in
                        // any letter case. For example, query "LOP" matches alias "lopez".
                        if (p.getNombre().toLowerCase()
                                .contains(queryCliente.toLowerCase())
                                || p.getAlias().toLowerCase()
                                .contains(queryCliente.toLowerCase())) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 4:
                // Case 4 searches coupons by their valor text only. It reads allItems, and
                // publishResults writes items, so allItems keeps every coupon.
                CuponAdapter cuponAdapter = (CuponAdapter) target;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = cuponAdapter.allItems;
                    result.count = (cuponAdapter.allItems != null) ? cuponAdapter.allItems.size() : 0;
                } else {
                    String query4 = constraint.toString().toLowerCase();
                    List<Cupon> filtered = new ArrayList<>();
                    for (Cupon cupon : (List<Cupon>) cuponAdapter.allItems) {
                        // getValor must be non-null for every coupon. Example: query "10" matches
                        // the valores "10%" and "110".
                        if (cupon.getValor().toLowerCase().contains(query4)) {
                            filtered.add(cupon);
                        }
                    }
                    result.values = filtered;
                    result.count = filtered.size();
                }
                break;
            case 5:
                // Case 5 hands the whole query to the CursorAdapter on this worker thread, so the
                // database work happens off the UI thread. When the no-argument constructor was
                // used, target must be a CursorAdapter by now.
                CursorAdapter c = (CursorAdapter) target;
                Cursor cursor = c.runQueryOnBackgroundThread(constraint);
                if (cursor != null) {
                    // The row count is read here, on the worker thread. A null cursor gives count
                    // 0 and null values.
                    result.count = cursor.getCount();
                    result.values = cursor;
                } else {
                    result.count = 0;
                    result.values = null;
                }
                break;
            case 6:
                // Case 6 matches employees by name only. Like case 2, it reads items and publishes
                // into filteredList.
                CatalogoAdapter empleadoAdapter = (CatalogoAdapter) target;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = empleadoAdapter.items;
                    result.count = (empleadoAdapter.items != null) ? empleadoAdapter.items.size() : 0;
                } else {
                    String filterString = constraint.toString().toLowerCase();
                    List<Empleado> filteredList = new ArrayList<>();
                    for (Empleado p : (List<Empleado>) empleadoAdapter.items) {
                        if (p.getNombre().toLowerCase()
                                .contains(filterString)) {
                            filteredList.add(p);
                        }
                    }
                    result.values = filteredList;
                    result.count = filteredList.size();
                }
                break;
            case 7:
                // Case 7 is the only list case whose target is a fragment and not an adapter.
                // publishResults hands the matches to that fragment's adapter.
                IdentificadorFragment identificadorFragment = (IdentificadorFragment) target;
                String queryIdentificador;
                if (constraint != null) {
                    queryIdentificador = constraint.toString().replaceAll(" ", "");
                } else {
                    queryIdentificador = "";
                }
                // Only spaces are removed before this emptiness test, so "  " returns the whole
                // items list, as it does for a null constraint.
                if (queryIdentificador.length() == 0) {
                    result.values = identificadorFragment.items;
                    result.count = (identificadorFragment.items != null) ? identificadorFragment.items.size() : 0;
                } else {
                    List<IdentificadorSummary> filteredList = new ArrayList<>();
                    String filter = constraint.toString().toLowerCase();
                    for (IdentificadorSummary item : (List<IdentificadorSummary>) identificadorFragment.items) {
                        // Items are matched by label only. The full list stays in identificadorFragment.items.
                        if (item.label.toLowerCase().contains(filter)) {
                            filteredList.add(item);
                        }
                    }
                    result.values = filteredList;
                    result.count = filteredList.size();
                }
                break;
            case 8:
                // Case 8 keeps a service record when its name contains the query or its clave
                // starts with it. It reads filteredList, and publishResults writes items.
                CatalogoAdapter servicioAdapter = (CatalogoAdapter) target;
                String queryServicio;
                if (constraint != null) {
                    queryServicio = constraint.toString().replaceAll(" ", "");
                } else {
                    queryServicio = "";
                }
                if (queryServicio.length() == 0) {
                    result.values = servicioAdapter.filteredList;
                    result.count = (servicioAdapter.filteredList != null) ? servicioAdapter.filteredList.size() : 0;
                } else {
                    List<ItemRecord> filterList = new ArrayList<>();
                    for (ItemRecord p : (List<ItemRecord>) servicioAdapter.filteredList) {
                        // Example: query "ab" matches clave "AB-12" by prefix but not clave
                        // "X-AB". A record named "Tabla" also matches, because names are tested
                        // with contains.
                        if (p.getNombre().toLowerCase()
                                .contains(constraint.toString().toLowerCase())
                                || (p.getClave() != null && p.getClave()
                                .toLowerCase()
                                .startsWith(constraint.toString().toLowerCase()))) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 9:
                // Case 9 searches the adapter's allItems by name or clave substring, both compared
                // upper-cased. The matches are published to items only when at least one was
                // found.
                ManufacturaListAdapter manufacturaAdapter = (ManufacturaListAdapter) target;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = manufacturaAdapter.allItems;
                    result.count = (manufacturaAdapter.allItems != null) ? manufacturaAdapter.allItems.size() : 0;
                } else {
                    String filterString = constraint.toString().toUpperCase();
                    List<ItemRecord> filterList = new ArrayList<>();
                    for (Manufactura p : (List<Manufactura>) manufacturaAdapter.allItems) {
                        if (p.getNombre().toUpperCase()
                                .contains(filterString)
                                || (p.getClave() != null && p.getClave()
                                .toUpperCase().contains(filterString))) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 10:
                // Case 10 filters a two-level structure. Each category's products are matched, and
                // only categories with at least one match are kept, rebuilt as new
                // CategoriaManufactura objects, so the original categories keep their full product
                // lists.
                CategoriaManufacturaAdapter categoriaManufacturaAdapter = (CategoriaManufacturaAdapter) target;
                String queryManufactura;
                if (constraint != null) {
                    queryManufactura = constraint.toString().replaceAll(" ", "");
                } else {
                    queryManufactura = "";
                }
                if (queryManufactura.length() == 0) {
                    result.values = categoriaManufacturaAdapter.categorias;
                    result.count = (categoriaManufacturaAdapter.categorias != null) ? categoriaManufacturaAdapter.categorias
                            .size() : 0;
                } else {
                    List<CategoriaManufactura> filtered = new ArrayList<>();
                    for (CategoriaManufactura cat : (List<CategoriaManufactura>) categoriaManufacturaAdapter.categorias) {
                        List<Manufactura> list = new ArrayList<>();
                        // Categories whose product list is null are skipped, so they drop out of
                        // any non-empty search.
                        if (cat.getProductos() == null) continue;
                        for (Manufactura p : cat.getProductos()) {
                            // A product matches on a name substring or a clave prefix, both
                            // compared upper-cased.
                            if (p.getNombre().toUpperCase()
                                    .contains(constraint.toString()
                                            .toUpperCase())
                                    || (p.getClave() != null && p
                                    .getClave()
                                    .toUpperCase()
                                    .startsWith(
                                            constraint.toString()
                                                    .toUpperCase()))) {
                                list.add(p);
                            }
                        }
                        if (list.size() > 0) {
                            // Example: a category holding "Mesa" and "Silla", with no claves,
                            // searched with "me" yields a new category with the same id and name
                            // that holds only "Mesa".
                            CategoriaManufactura nc = new CategoriaManufactura(
                                    cat.getId(), cat.getNombre());
                            nc.setProductos(list);
                            filtered.add(nc);
                        }
                    }
                    result.values = filtered;
                    // count is the number of surviving categories, not products. For example, two
                    // categories with five matching products in total give count 2.
                    result.count = filtered.size();
                }
                break;
            case 11:
                // Case 11 reads the ManufacturaList fragment behind the ItemAdapter and matches
                // name or clave as upper-cased substrings. publishResults writes the adapter's
                // items and hides that fragment's load indicator.
                ManufacturaList manufacturaList = (ManufacturaList) ((ItemAdapter) target).source;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = manufacturaList.items;
                    result.count = (manufacturaList.items != null) ? manufacturaList.items.size() : 0;
                } else {
                    String filterString = constraint.toString().toUpperCase();
                    List<Manufactura> filterList = new ArrayList<>();
                    for (Manufactura p : (List<Manufactura>) manufacturaList.items) {
                        if (p.getNombre().toUpperCase()
                                .contains(filterString)
                                || (p.getClave() != null && p.getClave()
                                .toUpperCase().contains(filterString))) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 12:
                // Case 12 matches the same way as case 11, over the MateriaPrimaList fragment's
                // productos, but its publishing step leaves any load indicator alone.
                MateriaPrimaList materiaPrimaList = (MateriaPrimaList) ((ItemAdapter) target).source;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = materiaPrimaList.productos;
                    result.count = (materiaPrimaList.productos != null) ? materiaPrimaList.productos.size() : 0;
                } else {
                    String filterString = constraint.toString().toUpperCase();
                    List<Producto> filterList = new ArrayList<>();
                    for (Producto p : (List<Producto>) materiaPrimaList.productos) {
                        if (p.getNombre().toUpperCase()
                                .contains(filterString)
                                || (p.getClave() != null && p.getClave()
                                .toUpperCase().contains(filterString))) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 13:
                // Case 13 matches products in allItems by name or clave substring. On an empty
                // result, publishResults only invalidates the grid.
                ProductGridAdapter productGridAdapter = (ProductGridAdapter) target;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = productGridAdapter.allItems;
                    result.count = (productGridAdapter.allItems != null) ? productGridAdapter.allItems.size() : 0;
                } else {
                    String filterString = constraint.toString().toUpperCase();
                    List<ItemRecord> filterList = new ArrayList<>();
                    for (Producto p : (List<Producto>) productGridAdapter.allItems) {
                        if (p.getNombre().toUpperCase()
                                .contains(filterString)
                                || (p.getClave() != null && p.getClave()
                                .toUpperCase().contains(filterString))) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 14:
                // Case 14 is the product counterpart of case 10. It keeps only categories with
                // matching products, as new CategoriaProducto copies, and compares in lower case
                // where case 10 uses upper case.
                CategoriaProductoAdapter categoriaProductoAdapter = (CategoriaProductoAdapter) target;
                String queryProducto;
                if (constraint != null) {
                    queryProducto = constraint.toString().replaceAll(" ", "");
                } else {
                    queryProducto = "";
                }
                if (queryProducto.length() == 0) {
                    result.values = categoriaProductoAdapter.categorias;
                    result.count = (categoriaProductoAdapter.categorias != null) ? categoriaProductoAdapter.categorias
                            .size() : 0;
                } else {
                    List<CategoriaProducto> filterList = new ArrayList<>();
                    for (CategoriaProducto cat : (List<CategoriaProducto>) categoriaProductoAdapter.categorias) {
                        List<Producto> list = new ArrayList<>();
                        if (cat.getProductos() == null) continue;
                        for (Producto p : cat
                                .getProductos()) {
                            // Name is matched anywhere and clave only as a prefix. Example: query
                            // "pa" keeps a product with clave "PA01" but not one with clave "XPA",
                            // unless its name contains "pa".
                            if (p.getNombre().toLowerCase()
                                    .contains(constraint.toString()
                                            .toLowerCase())
                                    || (p.getClave() != null && p
                                    .getClave()
                                    .toLowerCase()
                                    .startsWith(
                                            constraint.toString()
                                                    .toLowerCase()))) {
                                list.add(p);
                            }
                        }
                        // A category with no matching products is left out, so an empty filterList
                        // means no product in any category matched.
                        if (list.size() > 0) {
                            CategoriaProducto nc = new CategoriaProducto(
                                    cat.getId(), cat.getNombre());
                            nc.setProductos(list);
                            filterList.add(nc);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 15:
                // Case 15 repeats case 11 over the ProductoList fragment's productos, and its
                // publishing step also hides that fragment's load indicator.
                ProductoList productoList = (ProductoList) ((ItemAdapter) target).source;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = productoList.productos;
                    result.count = (productoList.productos != null) ? productoList.productos.size() : 0;
                } else {
                    String filterString = constraint.toString().toUpperCase();
                    List<Producto> filterList = new ArrayList<>();
                    for (Producto p : (List<Producto>) productoList.productos) {
                        if (p.getNombre().toUpperCase()
                                .contains(filterString)
                                || (p.getClave() != null && p.getClave()
                                .toUpperCase().contains(filterString))) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 16:
                // Case 16 matches suppliers on name or company name, both of which must be
                // non-null. It reads items and publishes into filteredList.
                CatalogoAdapter proveedorAdapter = (CatalogoAdapter) target;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = proveedorAdapter.items;
                    result.count = (proveedorAdapter.items != null) ? proveedorAdapter.items.size() : 0;
                } else {
                    String filterString = constraint.toString().toLowerCase();
                    List<Proveedor> filterList = new ArrayList<>();
                    for (Proveedor p : (List<Proveedor>) proveedorAdapter.items) {
                        if (p.getNombre().toLowerCase().contains(filterString)
                                || p.getEmpresa().toLowerCase()
                                .contains(filterString)) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 17:
                // Case 17 searches the ItemAdapter's own items for suppliers by name or company.
                // publishResults stores the matches in source and does not reassign items, so the
                // next pass again searches the full list.
                ItemAdapter itemAdapter = (ItemAdapter) target;
                String queryProveedor;
                if (constraint != null) {
                    queryProveedor = constraint.toString().replaceAll(" ", "");
                } else {
                    queryProveedor = "";
                }
                if (queryProveedor.length() == 0) {
                    result.values = itemAdapter.items;
                    result.count = (itemAdapter.items != null) ? itemAdapter.items.size() : 0;
                } else {
                    List<Proveedor> filterList = new ArrayList<>();
                    for (Proveedor p : (List<Proveedor>) itemAdapter.items) {
                        if (p.getNombre().toLowerCase()
                                .contains(constraint.toString().toLowerCase())
                                || p.getEmpresa().toLowerCase()
                                .contains(constraint.toString().toLowerCase())) {
                            filterList.add(p);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
            case 18:
                // Case 18 matches services of the ServicioList fragment by name or clave substring
                // and publishes them into the adapter's items with no load indicator change.
                ServicioList servicioList = (ServicioList) ((ItemAdapter) target).source;
                if (constraint.toString().replaceAll(" ", "").length() == 0) {
                    result.values = servicioList.items;
                    result.count = (servicioList.items != null) ? servicioList.items.size() : 0;
                } else {
                    String filterString = constraint.toString().toUpperCase();
                    List<Servicio> filterList = new ArrayList<>();
                    for (Servicio s : (List<Servicio>) servicioList.items) {
                        if (s.getNombre().toUpperCase()
                                .contains(filterString)
                                || (s.getClave() != null && s.getClave()
                                .toUpperCase().contains(filterString))) {
                            filterList.add(s);
                        }
                    }
                    result.values = filterList;
                    result.count = filterList.size();
                }
                break;
        }
        // The framework passes this object, unchanged, to publishResults on the UI thread.
        return result;
    }

    /**
     * Runs on the UI thread with the object that performFiltering returned. Each case casts
     * results.values back to the list type its filtering branch built. A null values field, which
     * case 0 produces for a null stockItems and an empty query, is installed as it is.
     */
    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        switch (cas) {
            case 0:
                // The warehouse fragment's load indicator is hidden before notifying, so it goes
                // away even when the result is empty.
                ItemAdapter a = (ItemAdapter) target;
                a.items = (List<InventoryItem>) results.values;
                ((AlmacenHome) a.source).loadIndicator
                        .setVisibility(View.GONE);
                a.notifyDataSetChanged();
                break;
            // Writes items while performFiltering reads filteredList, so the catalog's search base
            // is kept intact across queries.
            case 1:
                ((CatalogoAdapter) target).items = (List<ItemRecord>) results.values;
                ((CatalogoAdapter) target).notifyDataSetChanged();
                break;
            case 2:
                CatalogoAdapter clienteListAdapter = (CatalogoAdapter) target;
                // An empty result only invalidates the view. filteredList keeps its last non-empty
                // contents, so the previous rows stay in the adapter. Cases 6, 9, 13 and 16 follow
                // the same rule.
                if (results.count > 0) {
                    clienteListAdapter.filteredList = (List<Cliente>) results.values;
                    clienteListAdapter.notifyDataSetChanged();
                } else {
                    clienteListAdapter.notifyDataSetInvalidated();
                }
                break;
            case 3:
                CatalogoAdapter clienteDialogAdapter = (CatalogoAdapter) target;
                // Same split as case 1: items gets the matches, and filteredList, the search base,
                // is not reassigned.
                clienteDialogAdapter.items = (List<Cliente>) results.values;
                clienteDialogAdapter.notifyDataSetChanged();
                break;
            case 4:
                CuponAdapter cuponAdapter = (CuponAdapter) target;
                // allItems is not reassigned, so clearing the query brings back every coupon.
                cuponAdapter.items = (List<Cupon>) results.values;
                cuponAdapter.notifyDataSetChanged();
                break;
            case 5:
                CursorAdapter c = (CursorAdapter) target;
                // The current cursor is read only to compare it with the new one.
                Cursor cursor = c.getCursor();
                // A null result leaves the current cursor in place, and a cursor is never swapped
                // for itself. changeCursor closes the cursor it replaces.
                if (results.values != null && results.values != cursor) {
                    c.changeCursor((Cursor) results.values);
                }
                break;
            case 6:
                CatalogoAdapter empleadoAdapter = (CatalogoAdapter) target;
                if (results.count > 0) {
                    empleadoAdapter.filteredList = (List<Empleado>) results.values;
                    empleadoAdapter.notifyDataSetChanged();
                } else {
                    empleadoAdapter.notifyDataSetInvalidated();
                }
                break;
            case 7:
                IdentificadorFragment identificadorFragment = (IdentificadorFragment) target;
                // The fragment's adapter must already be set when results arrive, because it is
                // dereferenced without a check.
                ItemAdapter fragmentAdapter = identificadorFragment.adapter;
                fragmentAdapter.items = (List<IdentificadorSummary>) results.values;
                fragmentAdapter.notifyDataSetChanged();
                break;
            case 8:
                CatalogoAdapter servicioAdapter = (CatalogoAdapter) target;
                // Writes items, leaving filteredList as the search base for the next pass.
                servicioAdapter.items = (List<ItemRecord>) results.values;
                servicioAdapter.notifyDataSetChanged();
                break;
            case 9:
                ManufacturaListAdapter manufacturaAdapter = (ManufacturaListAdapter) target;
                if (results.count > 0) {
                    manufacturaAdapter.items = (List<Manufactura>) results.values;
                    manufacturaAdapter.notifyDataSetChanged();
                } else {
                    manufacturaAdapter.notifyDataSetInvalidated();
                }
                break;
            case 10:
                CategoriaManufacturaAdapter categoriaManufacturaAdapter = (CategoriaManufacturaAdapter) target;
                // The matches go into the expandable adapter attached to the target's listView,
                // not into the target, and that adapter is the one refreshed.
                CategoriaExpandableAdapter categoriaExpandableAdapter = (CategoriaExpandableAdapter) categoriaManufacturaAdapter.listView
                        .getExpandableListAdapter();
                categoriaExpandableAdapter.groups = (List<CategoriaManufactura>) results.values;
                categoriaExpandableAdapter.notifyDataSetChanged();
                // When the search leaves exactly one category, that group is expanded so its
                // matching products are listed at once.
                if (categoriaManufacturaAdapter.listView.getExpandableListAdapter()
                        .getGroupCount() == 1) {
                    categoriaManufacturaAdapter.listView.expandGroup(0);
                }
                break;
            case 11:
                // Publishes like case 0 but hides the ManufacturaList fragment's indicator.
                a = (ItemAdapter) target;
                a.items = (List<Manufactura>) results.values;
                ((ManufacturaList) a.source).loadIndicator
                        .setVisibility(View.GONE);
                a.notifyDataSetChanged();
                break;
            case 12:
                // Installs the raw materials with no indicator change.
                a = (ItemAdapter) target;
                a.items = (List<Producto>) results.values;
                a.notifyDataSetChanged();
                break;
            case 13:
                ProductGridAdapter productGridAdapter = (ProductGridAdapter) target;
                if (results.count > 0) {
                    productGridAdapter.items = (List<Producto>) results.values;
                    productGridAdapter.notifyDataSetChanged();
                } else {
                    productGridAdapter.notifyDataSetInvalidated();
                }
                break;
            case 14:
                CategoriaProductoAdapter categoriaProductoAdapter = (CategoriaProductoAdapter) target;
                // Mirrors case 10 for product categories, including expanding a single remaining
                // group.
                ProductCategoryAdapter productCategoryAdapter = (ProductCategoryAdapter) categoriaProductoAdapter.listView
                        .getExpandableListAdapter();
                productCategoryAdapter.groups = (List<CategoriaProducto>) results.values;
                productCategoryAdapter.notifyDataSetChanged();
                if (categoriaProductoAdapter.listView.getExpandableListAdapter().getGroupCount() == 1) {
                    categoriaProductoAdapter.listView.expandGroup(0);
                }
                break;
            case 15:
                // Hides the ProductoList fragment's load indicator, as cases 0 and 11 do for
                // theirs.
                a = (ItemAdapter) target;
                a.items = (List<Producto>) results.values;
                ((ProductoList) a.source).loadIndicator
                        .setVisibility(View.GONE);
                a.notifyDataSetChanged();
                break;
            case 16:
                CatalogoAdapter proveedorAdapter = (CatalogoAdapter) target;
                if (results.count > 0) {
                    proveedorAdapter.filteredList = (List<Proveedor>) results.values;
                    proveedorAdapter.notifyDataSetChanged();
                } else {
                    proveedorAdapter.notifyDataSetInvalidated();
                }
                break;
            case 17:
                a = (ItemAdapter) target;
                a.source = results.values;
                a.notifyDataSetChanged();
                break;
            case 18:
                // Publishes like case 12 and does not change any indicator.
                a = (ItemAdapter) target;
                a.items = (List<Servicio>) results.values;
                a.notifyDataSetChanged();
                break;
        } // fin del switch
    } // fin del publishResults
}
