/*
 * Turns three kinds of input into items on the wrapped quotation screen. Codes from an external
 * scanner and barcode results go straight to CotizacionAdd.processScannedCode. Pasted text is
 * split into entries, and each entry is matched against the catalog sheet and added through the
 * screen's presenter. Entries that cannot be parsed or matched are collected and shown together in
 * one dialog at the end, so one bad line does not stop the rest.
 */
package unnamed;

import com.seldatia.minegocioplus.util.Mensaje;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionAdd;
import com.seldatia.minegocioplus.modal.EscannerExternoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.BarcodeGoManager;

import java.util.Iterator;
import java.util.List;

public final class CotizacionInputHandler implements SimpleTextoModal.OnTextDone, EscannerExternoModal.CodigoExternoReconocido,
        BarcodeGoManager.BarcodeResult {
    /**
     * Decides the flag that barcode results pass to processScannedCode; only the value 2 is
     * handled differently.
     */
    public final int mode;
    public final CotizacionAdd cotizacionAdd;

    public CotizacionInputHandler(CotizacionAdd cotizacionAdd, int mode) {
        this.mode = mode;
        this.cotizacionAdd = cotizacionAdd;
    }

    @Override
    public void codigoExternoReconocidoListener(String codigo) {
        // Empty codes are dropped, and scanner codes always pass false as the flag.
        if (!StringUtils.isEmpty(codigo)) {
            this.cotizacionAdd.processScannedCode(codigo, false);
        }
    }

    @Override
    public void onBarcodeResult(String code) {
        // In mode 2 the flag follows the screen's cameraEnabled field; every other mode passes
        // true.
        switch (this.mode) {
            case 2:
                this.cotizacionAdd.processScannedCode(code, this.cotizacionAdd.cameraEnabled);
                return;
            default:
                this.cotizacionAdd.processScannedCode(code, true);
                return;
        }
    }

    // Each entry after the first "*" has the form "quantity->name:...:code".
    @Override
    public void setOnTextDone(String texto) {
        // Everything before the first "*" is a header and is skipped, so "hdr*2->Tornillo:pza:T01"
        // yields one entry; text with no "*" leaves only the header and triggers the alert.
        String[] entradas = texto.split("\\*");
        if (entradas.length <= 1) {
            Mensaje.alert(this.cotizacionAdd.activity, R.string.error_cargar_info, null);
            return;
        }
        // Runs only after the length check, so text rejected above never resets the current
        // quotation.
        this.cotizacionAdd.presenter.resetCotizacion();
        // Collects every skipped entry, one per line, for the summary dialog at the end.
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < entradas.length; i++) {
            String entrada = entradas[i];
            try {
                if (entrada.contains("->") && entrada.contains(":")) {
                    // For "2->Tornillo:pza:T01", partes is ["2", "Tornillo:pza:T01"], cantidad
                    // becomes 2.0, nombre "Tornillo" and clave "T01"; a quantity that fails
                    // isNumeric sends the raw entry to the unmatched list.
                    String[] partes = entrada.split("->");
                    if (StringUtils.isNumeric(partes[0])) {
                        double cantidad = Double.parseDouble(partes[0]);
                        String[] campos = partes[1].split(":");
                        String nombre = campos[0].trim();
                        // Needs at least three colon-separated fields; with fewer,
                        // ArrayIndexOutOfBoundsException is thrown and the catch below records the
                        // entry as unmatched.
                        String clave = campos[2].trim();
                        // The first lookup pass uses the code field and tries products, then
                        // manufacturas, then services, stopping at the first hit.
                        ItemRecord item = this.cotizacionAdd.catalogoSheet.findProductoInListByName(clave);
                        if (item == null) {
                            item = this.cotizacionAdd.catalogoSheet.findManufacturaByName(clave);
                        }
                        if (item == null) {
                            item = this.cotizacionAdd.catalogoSheet.findServicioByName(clave);
                        }
                        // The second pass scans every product category by the name field. A match
                        // leaves the block through break with item set. If every category is
                        // exhausted, control falls through and item is cleared, because the inner
                        // loop leaves item holding the last product it compared.
                        foundProducto:
                        {
                            if (item == null) {
                                List<CategoriaProducto> categorias = this.cotizacionAdd.catalogoSheet.getProductos();
                                if (categorias != null) {
                                    categoriasProducto:
                                    for (CategoriaProducto categoriaProducto : categorias) {
                                        if (categoriaProducto.getProductos() != null) {
                                            Iterator it = categoriaProducto.getProductos().iterator();
                                            do {
                                                if (!it.hasNext()) {
                                                    continue categoriasProducto;
                                                }
                                                item = (Producto) it.next();
                                            } while (!item.getNombre().equals(nombre));
                                            break foundProducto;
                                        }
                                    }
                                }
                                item = null;
                            }
                        }
                        // The same name scan over manufactura categories runs only if nothing
                        // matched yet; it compares with nombre.equals, so a manufactura with a
                        // null name simply does not match.
                        foundManufactura:
                        {
                            if (item == null) {
                                List<CategoriaManufactura> categorias = this.cotizacionAdd.catalogoSheet.getManufacturas();
                                if (categorias != null) {
                                    categoriasManufactura:
                                    for (CategoriaManufactura categoriaManufactura : categorias) {
                                        if (categoriaManufactura.getProductos() != null) {
                                            Iterator it = categoriaManufactura.getProductos().iterator();
                                            do {
                                                if (!it.hasNext()) {
                                                    continue categoriasManufactura;
                                                }
                                                item = (Manufactura) it.next();
                                            } while (!nombre.equals(item.getNombre()));
                                            break foundManufactura;
                                        }
                                    }
                                }
                                item = null;
                            }
                        }
                        // The last name scan walks the flat service list; without a hit item is
                        // cleared again, so a null item below means neither the code nor the name
                        // matched.
                        foundServicio:
                        {
                            if (item == null) {
                                List<ItemRecord> servicios = (List) this.cotizacionAdd.catalogoSheet.getServicios();
                                if (servicios != null) {
                                    Iterator it = servicios.iterator();
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        }
                                        item = (ItemRecord) it.next();
                                        if (nombre.equals(item.getNombre())) {
                                            break foundServicio;
                                        }
                                    }
                                }
                                item = null;
                            }
                        }
                        // Unmatched entries are recorded verbatim, each followed by a newline.
                        if (item == null) {
                            sb.append(entrada.concat("\n"));
                        } else {
                            // An item whose prototipo equals none of the three constants is
                            // neither added nor reported as unmatched.
                            int prototipo = item.getPrototipo();
                            if (prototipo == ItemRecord.PRODUCTO_PROTOTIPO) {
                                Producto producto = (Producto) item;
                                // Products carry their unit name when a unit is set, their cost,
                                // average cost and price, and their own prototipo; the leading -1
                                // and the two zeros after the quantity are fixed for every pasted
                                // line.
                                TransaccionItem transaccionItem = new TransaccionItem(-1L, producto.getId(), producto.getClave(), producto.getUnidad() == null ? null : producto.getUnidad().getNombre(), producto.getNombre(), producto.getCosto(), producto.getCostoPromedio(), producto.getPrecio(), cantidad, 0.0d, 0.0d, producto.getPrototipo());
                                // The current price is also kept as the reference price, and extra
                                // prices are parsed from the item's JSON through
                                // PriceAdjustment.listFromJson.
                                transaccionItem.setPrecioRef(producto.getPrecio());
                                transaccionItem.setPrecioAdicionals(PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson()));
                                this.cotizacionAdd.presenter.addItem(transaccionItem);
                            } else if (prototipo == ItemRecord.SERVICIO_PROTOTIPO) {
                                Servicio servicio = (Servicio) item;
                                // Services pass no unit, put their price in the slot where
                                // products pass cost and their cost in the next slot, and end with
                                // a fixed 20 instead of their own prototipo.
                                TransaccionItem transaccionItem = new TransaccionItem(-1L, servicio.getId(), servicio.getClave(), null, servicio.getNombre(), servicio.getPrecio(), servicio.getCosto(), servicio.getPrecio(), cantidad, 0.0d, 0.0d, 20);
                                transaccionItem.setPrecioRef(servicio.getPrecio());
                                transaccionItem.setPrecioAdicionals(PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson()));
                                this.cotizacionAdd.presenter.addItem(transaccionItem);
                            } else if (prototipo == ItemRecord.MANUFACTURA_PROTOTIPO) {
                                Manufactura manufactura = (Manufactura) item;
                                // Manufacturas put their price in the first cost slot and their
                                // porcentaje in the second slot after the quantity, end with a
                                // fixed 30, and get no reference price or extra prices.
                                this.cotizacionAdd.presenter.addItem(new TransaccionItem(-1L, manufactura.getId(), manufactura.getClave(), manufactura.getUnidad() == null ? null : manufactura.getUnidad().getNombre(), manufactura.getNombre(), manufactura.getPrecio(), manufactura.getCosto(), manufactura.getPrecio(), cantidad, 0.0d, manufactura.getPorcentaje(), 30));
                            }
                        }
                    } else {
                        sb.append(entrada.concat("\n"));
                    }
                } else {
                    sb.append(entrada.concat("\n"));
                }
            } catch (Exception e) {
                // Any exception while parsing or building an item records the entry as unmatched
                // and moves on, so items already added stay in the quotation.
                sb.append(entrada.concat("\n"));
                e.printStackTrace();
            }
        }
        if (!StringUtils.isEmpty(sb.toString())) {
            // Shown once after all entries are processed, listing every unmatched line under the
            // error text.
            PriceCalculator.showConfirmDialog(this.cotizacionAdd.getString(R.string.error_cargar_info), ":\n", sb.toString(), this.cotizacionAdd.activity, null);
        }
    }
}
