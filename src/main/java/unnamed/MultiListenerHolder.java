/*
 * One class implements many callback interfaces, and each instance is bound to a single target
 * object that its callbacks cast and update. The kind number chosen at construction picks the
 * target's type in the int-only constructor and picks between two behaviours in
 * SetOnSelectProducto, editItem and selectItem. When kind is 20, target is a flat list of
 * alternating names and values, which addHeaderLine, addPair, findValue and removeAll read and
 * change. The three query helpers open a readable database, pass the first row of a cursor to a
 * caller-supplied mapper, and close the database before returning. Calling a method whose cast
 * does not match the instance's target throws ClassCastException.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import android.view.View;

import androidx.core.view.MenuItemCompat;
import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaAdd;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ClienteModal;
import com.seldatia.minegocioplus.modal.EventoModal;
import com.seldatia.minegocioplus.modal.PagoModal;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.AdController.Listener;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.AccessRestrictedManager;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;


/* Shared listener implementation; "kind" selects which role an instance plays and how "target" is read. */
public final class MultiListenerHolder implements ControllerDB.RequestPersistencia, SimpleSelectItemModal.OnItemListener, EventoModal.EventoListener, AccessRestrictedManager.SuccesAccessBiometric, AutoCompleteItemAdapter.CheckSaltoLineaListener, ClienteModal.SetClienteResult, AnalyticsEventLogger, ProductoByCategoriaModal.OnSelectProducto, MenuItemCompat.OnActionExpandListener, PagoModal.SetOnPago {
    /**
     * Selects the behaviour of the switch-based methods: 22 fills the raw-material form in
     * SetOnSelectProducto, and 8 works on a purchase's payments in editItem and selectItem; any
     * other value takes the default branch. The boolean constructor sets it to 3.
     */
    public final int kind;
    /**
     * Set once by a constructor and never replaced; each method casts it to the type that method
     * expects, so only methods matching the constructed target can be called safely.
     */
    public final Object target;

    /**
     * Builds the target from kind alone: 20 gives a list with room for 20 entries (10 name/value
     * pairs), 21 gives an access-ordered LinkedHashMap in which each read moves its entry to the
     * end, 28 gives the LinkedHashSet that removeItem uses, and any other value gives a
     * ConcurrentHashMap.
     */
    public MultiListenerHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                this.target = new ArrayList(20);
                return;
            case 21:
                this.target = new LinkedHashMap(0, 0.75F, true);
                return;
            case 28:
                this.target = new LinkedHashSet();
                return;
            default:
                this.target = new ConcurrentHashMap(16);
                return;
        }
    }

    /**
     * Stores the given target without checking it against kind; the caller must pair them so that
     * later casts succeed.
     */
    public MultiListenerHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Produces an instance of kind 3 that holds an AtomicBoolean starting at the given value.
     */
    public MultiListenerHolder(boolean initialValue) {
        this.kind = 3;
        this.target = new AtomicBoolean(initialValue);
    }

    @Override // com.seldatia.minegocioplus.modal.PagoModal.SetOnPago
    public void OnPago(TransaccionPago transaccionPago) {
        // The payment is appended first, and then the totals row, which sits at items.size(), is
        // redrawn.
        ListPriceState listPriceState = (ListPriceState) ((ClickDispatcher) this.target).target;
        listPriceState.renta.getPagos().add(transaccionPago);
        listPriceState.notifyItemChanged(listPriceState.renta.items.size());
    }

    /**
     * Removal is ignored here, so a payment once added through OnPago stays in the renta's payment
     * list.
     */
    @Override // com.seldatia.minegocioplus.modal.PagoModal.SetOnPago
    public void OnPagoRemove(TransaccionPago transaccionPago) {
    }

    @Override // com.seldatia.minegocioplus.modal.ProductoByCategoriaModal.OnSelectProducto
    public void SetOnSelectProducto(Producto producto) {
        // Both branches clear their form before copying the product, so a field that is skipped
        // below (unit, category, extra prices) keeps its cleared value rather than a value from a
        // previous selection. Numbers are passed through the form's input formatter before being
        // shown.
        switch (this.kind) {
            case 22:
                MateriaPrimaAdd materiaPrimaAdd = (MateriaPrimaAdd) this.target;
                materiaPrimaAdd.clearForm();
                materiaPrimaAdd.editNombre.setText(producto.getNombre());
                materiaPrimaAdd.editCompra.setText(materiaPrimaAdd.numberFormatter.inputFormat.format(producto.getCosto()));
                materiaPrimaAdd.inputClave.setText(producto.getClave());
                materiaPrimaAdd.editCantidad.setText(materiaPrimaAdd.numberFormatter.inputFormat.format(producto.getCantidad()));
                materiaPrimaAdd.editReserva.setText(materiaPrimaAdd.numberFormatter.inputFormat.format(producto.getReserva()));
                if (producto.getUnidad() != null) {
                    materiaPrimaAdd.selectUnidad.setText(producto.getUnidad().getItemText());
                    materiaPrimaAdd.selectUnidad.setTag(producto.getUnidad());
                }
                // A category is copied only when its id is positive; a category with id 0 or below
                // is treated like a missing one.
                if (producto.getCategoria() != null && producto.getCategoria().getId() > 0) {
                    materiaPrimaAdd.selectCategoria.setText(producto.getCategoria().getItemText());
                    materiaPrimaAdd.selectCategoria.setTag(producto.getCategoria());
                }
                materiaPrimaAdd.editInfo.setText(producto.getInfo());
                materiaPrimaAdd.editNombre.requestFocus();
                return;
            default:
                ProductoAdd productoAdd = (ProductoAdd) this.target;
                productoAdd.limpiarFormulario();
                productoAdd.nombreInput.setText(producto.getNombre());
                productoAdd.precioCompraInput.setText(productoAdd.formatoMoneda.inputFormat.format(producto.getCosto()));
                productoAdd.precioVentaInput.setText(productoAdd.formatoMoneda.inputFormat.format(producto.getPrecio()));
                productoAdd.claveInput.setText(producto.getClave());
                productoAdd.cantidadInput.setText(productoAdd.formatoMoneda.inputFormat.format(producto.getCantidad()));
                productoAdd.reservaInput.setText(productoAdd.formatoMoneda.inputFormat.format(producto.getReserva()));
                if (producto.getUnidad() != null) {
                    productoAdd.unidadSelector.setText(producto.getUnidad().getItemText());
                    productoAdd.unidadSelector.setTag(producto.getUnidad());
                }
                if (producto.getCategoria() != null && producto.getCategoria().getId() > 0) {
                    productoAdd.categoriaSelector.setText(producto.getCategoria().getItemText());
                    productoAdd.categoriaSelector.setTag(producto.getCategoria());
                }
                productoAdd.infoInput.setText(producto.getInfo());
                // The extra-price list is filled and its hint label hidden only when the product
                // has extra-price JSON; otherwise the adapter keeps whatever the form reset left.
                if (producto.getPreciosAdicionalJson() != null) {
                    productoAdd.precioAdapter.setPrecios(producto.getPreciosAdicionalJson());
                    productoAdd.precioHintLabel.setVisibility(View.GONE);
                }
                productoAdd.nombreInput.requestFocus();
                return;
        }
    }

    /**
     * Splits one header line at its first colon after position 0, so a leading colon is never
     * taken as the separator. Examples: "Host: a" gives name "Host" and value "a"; ":path:x" gives
     * ":path" and "x"; ":x" gives "" and "x"; "abc" gives "" and "abc".
     */
    public void addHeaderLine(String line) {
        int indexOf = line.indexOf(":", 1);
        if (indexOf != -1) {
            addPair(line.substring(0, indexOf), line.substring(indexOf + 1));
            return;
        }
        if (line.startsWith(":")) {
            addPair("", line.substring(1));
        } else {
            addPair("", line);
        }
    }

    /**
     * Appends the name at an even index and its value at the next odd index; findValue and
     * removeAll rely on this pairing. Only the value is trimmed.
     */
    public void addPair(String name, String value) {
        ArrayList arrayList = (ArrayList) this.target;
        arrayList.add(name);
        arrayList.add(value.trim());
    }

    /**
     * Synchronized so removal cannot interleave with other synchronized access to this holder; it
     * requires the LinkedHashSet target of kind 28.
     */
    public synchronized void removeItem(Listener listener) {
        ((LinkedHashSet) this.target).remove(listener);
    }

    @Override // com.seldatia.minegocioplus.fragments.adapter.AutoCompleteItemAdapter.CheckSaltoLineaListener
    public void chekedSaltoLinea(ItemRecord itemRecord) {
        // The search box is emptied whether or not a catalogue item was found; a null record means
        // nothing matched and is reported with a short toast.
        CotizacionAdd cotizacionAdd = (CotizacionAdd) this.target;
        cotizacionAdd.searchInput.getText().clear();
        if (itemRecord != null) {
            cotizacionAdd.addCatalogItem(itemRecord);
        } else {
            Toast.makeText(cotizacionAdd.activity, R.string.no_encontro, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans pairs from the end so the most recently added value wins, comparing names
     * case-insensitively. For the list [a,1,A,2], findValue("a") returns "2"; a name that is
     * absent returns null.
     */
    public String findValue(String name) {
        ArrayList arrayList = (ArrayList) this.target;
        for (int index = arrayList.size() - 2; index >= 0; index -= 2) {
            if (name.equalsIgnoreCase((String) arrayList.get(index))) {
                return (String) arrayList.get(index + 1);
            }
        }
        return null;
    }

    @Override // com.seldatia.minegocioplus.modal.EventoModal.EventoListener
    public void doneAddEvento(String valor, String info) {
        // The item's expiry list is created on first use so the new event always has a list to
        // join. Each event is built with id -1, type 2, and the item's id.
        TransaccionItem transaccionItem = (TransaccionItem) ((ItemHolder) this.target).item;
        if (transaccionItem.getCaducidad() == null) {
            transaccionItem.setCaducidad(new ArrayList());
        }
        transaccionItem.getCaducidad().add(new Evento(-1L, 2, valor, Long.valueOf(transaccionItem.getItem()), info));
    }

    @Override // com.seldatia.minegocioplus.modal.EventoModal.EventoListener
    public void doneRemoveEvento(Evento evento, int position) {
    }

    /**
     * Queries every column with no selection arguments and passes only a cursor already moved to
     * its first row to the mapper. It returns null for a null or empty cursor and for any
     * Exception, which is printed. Errors that are not Exceptions are rethrown after the database
     * is closed.
     */
    public Object querySingle(String table, String selection, String orderBy, DB_MiNegocioRetro.RequestSearchObject requestSearchObject) {
        SQLiteDatabase database = null;
        Object result;
        try {
            database = ((DB_MiNegocioRetro) this.target).getReadableDatabase();
            Cursor query = database.query(table, null, selection, null, null, null, orderBy, null);
            result = (query == null || !query.moveToFirst()) ? null : requestSearchObject.requestBDObject(query);
            if (query != null) {
                query.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (database != null) {
                database.close();
            }
            return null;
        } catch (Throwable th) {
            if (database != null) {
                database.close();
            }
            throw th;
        }
        database.close();
        return result;
    }

    @Override
    public void editItem(SimpleSelectItem simpleSelectItem) {
        // For kind 8, finds the purchase payment whose payment method has the same id. A named
        // method replaces the stored one, and index is reset to -1 so nothing is removed. A method
        // with a null name leaves index on the match so it is removed. For example, with payments
        // [id1, id2] and an unnamed id2, index 1 is dropped. The row at items.size() is then
        // redrawn in every case.
        switch (this.kind) {
            case 8:
                FormaPago formaPago = (FormaPago) simpleSelectItem;
                DocumentoAdapter documentoAdapter = (DocumentoAdapter) this.target;
                int index = 0;
                while (true) {
                    if (index >= ((Compra) documentoAdapter.model).getPagos().size()) {
                        index = -1;
                        break;
                    }
                    TransaccionPago transaccionPago = ((Compra) documentoAdapter.model).getPagos().get(index);
                    if (transaccionPago.getFormaPago() != null && transaccionPago.getFormaPago().getId() == formaPago.getId()) {
                        // a payment method without a name is removed, otherwise the entry is updated in place
                        if (formaPago.getNombre() != null) {
                            transaccionPago.setFormaPago(formaPago);
                            index = -1;
                        }
                        break;
                    } else {
                        index++;
                    }
                }
                if (index > -1) {
                    ((Compra) documentoAdapter.model).getPagos().remove(index);
                }
                documentoAdapter.notifyItemChanged(((Compra) documentoAdapter.model).items.size());
                return;
            default:
                // The tag's type is reset to normal before the lookup, so indexOf compares the tag
                // in that form. The purchase's tags are only changed and refreshed when the tag is
                // already present; an empty list, a null list or an unknown tag leaves the list as
                // it was.
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                etiqueta.setTipo(Etiqueta.NORMAL_TIPO);
                CompraDetail compraDetail = (CompraDetail) this.target;
                if (compraDetail.compra.getEtiquetas() != null && compraDetail.compra.getEtiquetas().size() > 0) {
                    int indexOf = compraDetail.compra.getEtiquetas().indexOf(etiqueta);
                    if (indexOf > -1) {
                        if (etiqueta.getNombre() == null) {
                            compraDetail.compra.getEtiquetas().remove(indexOf);
                        } else {
                            compraDetail.compra.getEtiquetas().set(indexOf, etiqueta);
                        }
                        compraDetail.refreshEtiquetas();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Behaves like querySingle but runs the SQL string as given, with no bound arguments. It
     * returns null when there are no rows or on an Exception.
     */
    public Object rawQuerySingle(String sql, DB_MiNegocioRetro.RequestSearchObject requestSearchObject) {
        SQLiteDatabase database = null;
        Object result;
        try {
            database = ((DB_MiNegocioRetro) this.target).getReadableDatabase();
            Cursor rawQuery = database.rawQuery(sql, null);
            result = (rawQuery == null || !rawQuery.moveToFirst()) ? null : requestSearchObject.requestBDObject(rawQuery);
            if (rawQuery != null) {
                rawQuery.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (database != null) {
                database.close();
            }
            return null;
        } catch (Throwable th) {
            if (database != null) {
                database.close();
            }
            throw th;
        }
        database.close();
        return result;
    }

    /**
     * Hands the mapper a cursor on its first row and lets it build the whole list. A query with no
     * rows therefore returns null rather than an empty list, as does any Exception.
     */
    public List queryList(String table, String selection, String orderBy, DB_MiNegocioRetro.RequestSearchList requestSearchList) {
        SQLiteDatabase database = null;
        List result;
        try {
            database = ((DB_MiNegocioRetro) this.target).getReadableDatabase();
            Cursor query = database.query(table, null, selection, null, null, null, orderBy, null);
            result = (query == null || !query.moveToFirst()) ? null : requestSearchList.requestBDList(query);
            if (query != null) {
                query.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (database != null) {
                database.close();
            }
            return null;
        } catch (Throwable th) {
            if (database != null) {
                database.close();
            }
            throw th;
        }
        database.close();
        return result;
    }

    /**
     * Removes each matching pair by deleting twice at the same index, since the value shifts into
     * the name's slot. Stepping back by 2 makes the loop re-check that slot, which now holds the
     * next pair. Example: [a,1,b,2,a,3] with "a" becomes [b,2].
     */
    public void removeAll(String name) {
        ArrayList arrayList = (ArrayList) this.target;
        for (int index = 0; index < arrayList.size(); index += 2) {
            if (name.equalsIgnoreCase((String) arrayList.get(index))) {
                arrayList.remove(index);
                arrayList.remove(index);
                index -= 2;
            }
        }
    }

    @Override // androidx.core.view.MenuItemCompat.OnActionExpandListener
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // A non-null tag, set by onMenuItemActionExpand, marks the search view as expanded. In
        // that case the keyboard is hidden and a delayed task bound to this holder is posted to
        // run after 400 ms. This method never clears the tag.
        ProveedorList proveedorList = (ProveedorList) this.target;
        boolean expanded = proveedorList.searchView.getTag() != null;
        if (expanded) {
            ((InputMethodManager) proveedorList.requireContext().getSystemService("input_method")).hideSoftInputFromWindow(proveedorList.searchView.getWindowToken(), 0);
            proveedorList.searchView.postDelayed(new DelayedRunnable2(4, this), 400L);
        }
        // Returning false blocks the collapse, which happens only while the view is expanded and
        // still has focus. In every other case the menu item is allowed to collapse.
        return !expanded || !proveedorList.searchView.hasFocus();
    }

    @Override // androidx.core.view.MenuItemCompat.OnActionExpandListener
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        ((ProveedorList) this.target).searchView.setTag(Boolean.TRUE);
        return true;
    }

    @Override // com.seldatia.minegocioplus.db.ControllerDB.RequestPersistencia
    public void onPersistencia(SQLiteDatabase database) {
        Servicio servicio = (Servicio) this.target;
        long itemId = servicio.insertRow(database);
        if (itemId > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", Long.valueOf(itemId));
            contentValues.put("costo", Double.valueOf(servicio.getCosto()));
            contentValues.put("precio", Double.valueOf(servicio.getPrecio()));
            contentValues.put("precios_adicional_json", servicio.getPreciosAdicionalJson());
            contentValues.put("info", servicio.getInfo());
            // The service's id is set only after the second insert succeeds. A non-positive insert
            // result is turned into an SQL error by throwSqlError.
            if (database.insertOrThrow("servicio", null, contentValues) > 0) {
                servicio.id = itemId;
            } else {
                RowMapperDispatcher.throwSqlError();
            }
        }
    }

    @Override // com.seldatia.minegocioplus.modal.ClienteModal.SetClienteResult
    public void selectCliente(Cliente cliente, boolean registered) {
        ArrayList arrayList = new ArrayList();
        CotizacionList cotizacionList = (CotizacionList) this.target;
        ProductAdapter productAdapter = cotizacionList.listAdapter;
        if (registered) {
            for (CotizacionController.CotizacionInfo clienteCotizacion : (List<CotizacionController.CotizacionInfo>) productAdapter.products) {
                Long clienteId = clienteCotizacion.idPersona;
                if (clienteId != null && clienteId.longValue() == cliente.getId()) {
                    arrayList.add(clienteCotizacion);
                }
            }
        } else {
            Iterator it = ((List<CotizacionController.CotizacionInfo>) productAdapter.products).iterator();
            while (it.hasNext()) {
                CotizacionController.CotizacionInfo clienteCotizacion2 = (CotizacionController.CotizacionInfo) it.next();
                if (clienteCotizacion2.idPersona == null && cliente.getId() == 0 && clienteCotizacion2.persona.equalsIgnoreCase(cliente.getNombre())) {
                    arrayList.add(clienteCotizacion2);
                }
            }
        }
        productAdapter.setItems(arrayList);
    }

    @Override
    public void selectItem(SimpleSelectItem simpleSelectItem) {
        switch (this.kind) {
            case 8:
                FormaPago formaPago = (FormaPago) simpleSelectItem;
                DocumentoAdapter documentoAdapter = (DocumentoAdapter) this.target;
                boolean notAdded = false;
                Iterator it = ((Compra) documentoAdapter.model).getPagos().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        notAdded = true;
                        break;
                    }
                    TransaccionPago transaccionPago = (TransaccionPago) it.next();
                    if (transaccionPago.getFormaPago() != null && transaccionPago.getFormaPago().getId() == formaPago.getId()) {
                        break;
                    }
                }
                if (notAdded) {
                    ((Compra) documentoAdapter.model).getPagos().add(new TransaccionPago(-1L, null, formaPago, 0.0d));
                    documentoAdapter.notifyItemChanged(((Compra) documentoAdapter.model).items.size());
                    return;
                }
                return;
            default:
                Etiqueta etiqueta = (Etiqueta) simpleSelectItem;
                etiqueta.setTipo(Etiqueta.NORMAL_TIPO);
                CompraDetail compraDetail = (CompraDetail) this.target;
                if (compraDetail.compra.getEtiquetas() == null || compraDetail.compra.getEtiquetas().indexOf(etiqueta) < 0) {
                    if (compraDetail.compra.addEtiqueta(compraDetail.activity, etiqueta)) {
                        compraDetail.refreshEtiquetas();
                        return;
                    } else {
                        Toast.makeText(compraDetail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
        }
    }

    @Override // com.seldatia.minegocioplus.util.AccessRestrictedManager.SuccesAccessBiometric
    public void succesAccesBiometricListener() {
        // The biometric flag is stored with apply(), which returns without waiting for the write
        // to finish, before the access settings are opened.
        Configuracion configuracion = ((ConfiguracionHolder) this.target).configuracion;
        PreferenceManager.getDefaultSharedPreferences(configuracion.activity).edit().putBoolean("accesoBiometric", true).apply();
        configuracion.openAccessSettings();
    }

    @Override
    public void importCliente() {
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public void logEvent(String name, Bundle bundle) {
        ((AnalyticsConnector) this.target).logEvent("clx", name, bundle);
    }
}
