/*
 * Runs a bulk delete: it builds a category list that depends on tipo, lets the user tick items in
 * a ProductoByCategoriaSelectModal, and gathers the items whose tag is Boolean true. After a
 * confirmation that shows how many items were picked, it passes them to
 * ItemRecord.deleteOrDesactivar. Success or failure is shown in an alert, and the listener is told
 * once either alert is acknowledged. An empty selection ends the flow without calling the
 * listener.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import unnamed.ItemRecord;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.util.ArrayList;
import java.util.List;

public class MasivaEliminacionModal {

    public MasivaEliminacionModal() {

    }

    /**
     * SERVICIO_PROTOTIPO wraps all services in one category. MANUFACTURA_PROTOTIPO merges
     * manufacturing categories. Any other tipo passes an empty list with isList set to true.
     */
    public void show(Context context, int tipo, EliminacionMasivaListener listener) {
        ProductoByCategoriaSelectModal productoByPrototipoSelectModal;
        List<CategoriaProducto> categoriaProductoList = new ArrayList<>();
        boolean isList = false;
        if (tipo == ItemRecord.SERVICIO_PROTOTIPO) {
            List<Servicio> servicioList = Servicio.getAll(context, ItemRecord.ACTIVO_STATUS);
            if (servicioList != null) {
                // All services go into one built category with id -10 and the localized services
                // name.
                CategoriaProducto categoriaProducto = new CategoriaProducto(
                        -10L, context.getString(R.string.servicios)
                );
                List<Producto> mProducto = new ArrayList<>();
                for (Servicio servicio : servicioList) {
                    // Each service becomes a Producto; its cost fills two arguments, and the
                    // fields a service lacks get null or 0.0.
                    mProducto.add(
                            new Producto(servicio.getId(), servicio.getClave(), servicio.getNombre(), servicio.getCosto(), servicio.getCosto(), servicio.getPrecio(), servicio.getPreciosAdicionalJson(), servicio.getInfo(), servicio.getStatus(), null, null, 0.0, 0.0, servicio.getPrototipo())
                    );
                }
                categoriaProducto.setProductos(mProducto);
                // The list is still empty here, so inserting at index 0 equals a plain add.
                categoriaProductoList.add(0, categoriaProducto);
            }
        } else if (tipo == ItemRecord.MANUFACTURA_PROTOTIPO) {
            List<CategoriaProducto> categoriaProductoListCastCategoria = CategoriaManufactura.listManufacturasSinCosto(context);
            if (categoriaProductoListCastCategoria != null) {
                for (CategoriaProducto categoriaProductoCast : categoriaProductoListCastCategoria) {
                    // A category whose id matches one already collected has its products appended
                    // to that entry's list and is not added again. For example, ids 1[p1], 2[p2],
                    // 1[p3] become 1[p1,p3] and 2[p2].
                    boolean canAdd = true;
                    for (CategoriaProducto categoriaProductoCastLocal : categoriaProductoList) {
                        canAdd = categoriaProductoCast.getId() != categoriaProductoCastLocal.getId();
                        if (!canAdd) {
                            // This changes the product list owned by the first category with that
                            // id.
                            categoriaProductoCastLocal.getProductos().addAll(categoriaProductoCast.getProductos());
                            break;
                        }
                    }
                    if (canAdd) {
                        categoriaProductoList.add(categoriaProductoCast);
                    }

                }

            }
        } else {
            // The list stays empty for other types, and only this flag changes what is passed to
            // the selection modal.
            isList = true;
        }
        productoByPrototipoSelectModal = new ProductoByCategoriaSelectModal(context, tipo);
        productoByPrototipoSelectModal.update(categoriaProductoList);
        productoByPrototipoSelectModal.show(categoriaProductoListResponse -> {
            List<Producto> productoResponseList = new ArrayList<>();
            for (CategoriaProducto categoriaProducto : categoriaProductoListResponse) {
                for (Producto producto : categoriaProducto.getProductos()) {
                    // An item counts as picked only when its tag is present and true; a null tag
                    // means it was not picked.
                    if (producto.getTag() != null && (boolean) producto.getTag()) {
                        productoResponseList.add(producto);
                    }
                }
            }
            if (productoResponseList.isEmpty()) {
                return;
            }
            Mensaje.confirm(context, null, String.format("%s %s: %s\n\n%s", context.getString(R.string.eliminar), context.getString(R.string.elementos), productoResponseList.size(), context.getString(R.string.eliminacion_masiva_elementos)), (dialog, which) -> {
                //elemina producto
                String e = ItemRecord.deleteOrDesactivar(context, productoResponseList);
                if (ValidarInput.isEmpty(e)) {
                    Mensaje.alertForce(context, context.getString(R.string.done_guardar), (dialog1, which1) -> {
                        listener.eliminacionMasivaDone();
                    });
                } else {
                    // The listener is called on the error path as well, so the caller refreshes in
                    // both cases.
                    Mensaje.alertForce(context, String.format("%s:\n\n%s", context.getString(R.string.error_guardar), e), (dialog1, which1) -> {
                        listener.eliminacionMasivaDone();
                    });
                }

            }, null);
        }, isList);
    }

    public interface EliminacionMasivaListener {
        void eliminacionMasivaDone();
    }

}
