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

/**
 * Routes text from the modal, external scanner codes and camera barcodes to cotizacionAdd; mode
 * matters only for barcodes.
 */
public final class CotizacionInputHandler implements SimpleTextoModal.OnTextDone, EscannerExternoModal.CodigoExternoReconocido,
        BarcodeGoManager.BarcodeResult {
    public final int mode;
    public final CotizacionAdd cotizacionAdd;

    public CotizacionInputHandler(CotizacionAdd cotizacionAdd2, int i) {
        this.mode = i;
        this.cotizacionAdd = cotizacionAdd2;
    }

    @Override
    public void codigoExternoReconocidoListener(String str) {
        // Null or empty external codes are dropped; the rest pass false.
        if (!StringUtils.isEmpty(str)) {
            this.cotizacionAdd.processScannedCode(str, false);
        }
    }

    @Override
    public void onBarcodeResult(String code) {
        // Mode 2 forwards cotizacionAdd's current cameraEnabled flag; every other mode always
        // passes true.
        switch (this.mode) {
            case 2:
                CotizacionAdd cotizacionAdd2 = this.cotizacionAdd;
                cotizacionAdd2.processScannedCode(code, cotizacionAdd2.cameraEnabled);
                return;
            default:
                this.cotizacionAdd.processScannedCode(code, true);
                return;
        }
    }

    // Each entry after the first "*" has the form "quantity->name:...:code".
    @Override
    public void setOnTextDone(String str) {
        // The "*" is escaped because split takes a regex. Text before the first "*" is ignored:
        // "x*2->Pan:u:P1" yields ["x", "2->Pan:u:P1"].
        String[] split = str.split("\\*");
        // Split drops trailing empty pieces, so "a*" also gives one element and lands here.
        if (split.length <= 1) {
            Mensaje.alert(this.cotizacionAdd.activity, R.string.error_cargar_info, null);
            return;
        }
        // Items are cleared only after the input passes this check, so rejected text leaves them
        // untouched.
        this.cotizacionAdd.presenter.resetCotizacion();
        // Collects each entry that could not be loaded, one per line, for a single report at the
        // end.
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < split.length; i++) {
            String str2 = split[i];
            try {
                if (str2.contains("->") && str2.contains(":")) {
                    String[] split2 = str2.split("->");
                    if (StringUtils.isNumeric(split2[0])) {
                        double parseDouble = Double.parseDouble(split2[0]);
                        // "2->Pan:u:P1" gives quantity 2.0, name "Pan" and code "P1".
                        String[] split3 = split2[1].split(":");
                        String trim = split3[0].trim();
                        // With fewer than three ":" parts this index throws, and the catch reports
                        // the entry.
                        String trim2 = split3[2].trim();
                        // Code lookup tries productos, then manufacturas, then servicios; names
                        // are searched only if all three fail.
                        ItemRecord h = this.cotizacionAdd.catalogoSheet.findProductoInListByName(trim2);
                        if (h == null) {
                            h = this.cotizacionAdd.catalogoSheet.findManufacturaByName(trim2);
                        }
                        if (h == null) {
                            h = this.cotizacionAdd.catalogoSheet.findServicioByName(trim2);
                        }
                        foundProducto:
                        {
                            // Categories with a null product list are skipped; the first exact
                            // name match wins.
                            if (h == null) {
                                List<CategoriaProducto> list = this.cotizacionAdd.catalogoSheet.getProductos();
                                if (list != null) {
                                    categoriasProducto:
                                    for (CategoriaProducto categoriaProducto : list) {
                                        if (categoriaProducto.getProductos() != null) {
                                            Iterator it = categoriaProducto.getProductos().iterator();
                                            do {
                                                if (!it.hasNext()) {
                                                    continue categoriasProducto;
                                                }
                                                h = (Producto) it.next();
                                            } while (!h.getNombre().equals(trim));
                                            break foundProducto;
                                        }
                                    }
                                }
                                // Reached only when no name matched, so the last product iterated
                                // is not kept.
                                h = null;
                            }
                        }
                        foundManufactura:
                        {
                            // Same name search over manufacturas, run only when no product
                            // matched.
                            if (h == null) {
                                List<CategoriaManufactura> list2 = this.cotizacionAdd.catalogoSheet.getManufacturas();
                                if (list2 != null) {
                                    categoriasManufactura:
                                    for (CategoriaManufactura categoriaManufactura : list2) {
                                        if (categoriaManufactura.getProductos() != null) {
                                            Iterator it2 = categoriaManufactura.getProductos().iterator();
                                            do {
                                                if (!it2.hasNext()) {
                                                    continue categoriasManufactura;
                                                }
                                                h = (Manufactura) it2.next();
                                            } while (!trim.equals(h.getNombre()));
                                            break foundManufactura;
                                        }
                                    }
                                }
                                h = null;
                            }
                        }
                        foundServicio:
                        {
                            if (h == null) {
                                List<ItemRecord> list3 = (List) this.cotizacionAdd.catalogoSheet.getServicios();
                                if (list3 != null) {
                                    Iterator it3 = list3.iterator();
                                    while (true) {
                                        if (!it3.hasNext()) {
                                            break;
                                        }
                                        h = (ItemRecord) it3.next();
                                        if (trim.equals(h.getNombre())) {
                                            break foundServicio;
                                        }
                                    }
                                }
                                h = null;
                            }
                        }
                        // Entries matching neither code nor name are reported verbatim.
                        if (h == null) {
                            sb.append(str2.concat("\n"));
                        } else {
                            // prototipo decides the cast: 10 Producto, 20 Servicio, 30
                            // Manufactura; any other value adds nothing.
                            int prototipo = h.getPrototipo();
                            if (prototipo == ItemRecord.PRODUCTO_PROTOTIPO) {
                                Producto producto = (Producto) h;
                                // Quantity comes from the entry; the catalog price also becomes
                                // precioRef, and additional prices are parsed from the item's
                                // JSON.
                                TransaccionItem transaccionItem = new TransaccionItem(-1L, producto.getId(), producto.getClave(), producto.getUnidad() == null ? null : producto.getUnidad().getNombre(), producto.getNombre(), producto.getCosto(), producto.getCostoPromedio(), producto.getPrecio(), parseDouble, 0.0d, 0.0d, producto.getPrototipo());
                                transaccionItem.setPrecioRef(producto.getPrecio());
                                transaccionItem.setPrecioAdicionals(PriceAdjustment.listFromJson(producto.getPreciosAdicionalJson()));
                                this.cotizacionAdd.presenter.addItem(transaccionItem);
                            } else if (prototipo == ItemRecord.SERVICIO_PROTOTIPO) {
                                Servicio servicio = (Servicio) h;
                                TransaccionItem transaccionItem2 = new TransaccionItem(-1L, servicio.getId(), servicio.getClave(), null, servicio.getNombre(), servicio.getPrecio(), servicio.getCosto(), servicio.getPrecio(), parseDouble, 0.0d, 0.0d, 20);
                                transaccionItem2.setPrecioRef(servicio.getPrecio());
                                transaccionItem2.setPrecioAdicionals(PriceAdjustment.listFromJson(servicio.getPreciosAdicionalJson()));
                                this.cotizacionAdd.presenter.addItem(transaccionItem2);
                            } else if (prototipo == ItemRecord.MANUFACTURA_PROTOTIPO) {
                                Manufactura manufactura = (Manufactura) h;
                                // Manufactura items carry getValorAdicional and get no precioRef
                                // or additional prices.
                                this.cotizacionAdd.presenter.addItem(new TransaccionItem(-1L, manufactura.getId(), manufactura.getClave(), manufactura.getUnidad() == null ? null : manufactura.getUnidad().getNombre(), manufactura.getNombre(), manufactura.getPrecio(), manufactura.getCosto(), manufactura.getPrecio(), parseDouble, 0.0d, manufactura.getPorcentaje(), 30));
                            }
                        }
                    } else {
                        sb.append(str2.concat("\n"));
                    }
                } else {
                    sb.append(str2.concat("\n"));
                }
            } catch (Exception e) {
                // A failure here affects only this entry; the remaining entries still load.
                sb.append(str2.concat("\n"));
                e.printStackTrace();
            }
        }
        // Shown only if some entry failed; entries already added stay in the list.
        if (!StringUtils.isEmpty(sb.toString())) {
            PriceCalculator.showConfirmDialog(this.cotizacionAdd.getString(R.string.error_cargar_info), ":\n", sb.toString(), this.cotizacionAdd.activity, null);
        }
    }
}
