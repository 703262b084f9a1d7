/*
 * Fills the sale detail screen's product, manufacture and service catalogs on a background thread.
 * Each catalog is loaded only when its current list is null or empty, so a later run reuses what
 * an earlier one stored in the detail's search objects. The loading dialog is shown before the
 * work starts and dismissed afterwards, and then the callback's finishThread runs on the UI
 * thread, so the caller continues only once the catalogs are in place. When the user mode equals
 * the seller mode nothing is loaded, but the dialog and the callback still run.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.os.AsyncTask;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Servicio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CatalogoAdapter;
import unnamed.SortComparator;

public final class LoadCategoriasTask extends AsyncTask<Void, Void, Void> {
    public final VentaDetail detail;
    public final VentaDetail.ResultThread thread;

    public LoadCategoriasTask(VentaDetail detail, VentaDetail.ResultThread callbackThread) {
        this.detail = detail;
        this.thread = callbackThread;
    }

    // previt para cargar la lista de categorias
    @Override
    public Void doInBackground(Void... params) {
        if (detail.userMode != AppConfig.VENDEDOR_MODO) {
            //cargamos los items
            List<CategoriaProducto> catList = detail.productSearch.categorias;
            // The loaded list is stored back even when it is null, so a failed or empty load is
            // tried again on the next run.
            if(null==catList || catList.size()<1){
                catList = CategoriaProducto.loadProductosByPrototipo(detail.activity, 10);
                if(null!=catList)
                    for (CategoriaProducto category : catList)
                        Collections.sort(category.getProductos(), new SortComparator(22));
                detail.productSearch.categorias = catList;
            }
            // cargamos las manufacturas
            List<CategoriaManufactura> categoryList = detail.manufacturaSearch.categorias;
            if(null==categoryList || categoryList.size()<1){
                categoryList = CategoriaManufactura.listManufacturasConCosto(detail.activity);
                if(null!=categoryList)
                    for (CategoriaManufactura category: categoryList)
                        Collections.sort(category.getProductos(), new SortComparator(23));
                detail.manufacturaSearch.categorias = categoryList;
            }
            // cargamos los servicios
            List itemList = detail.serviceSearch.adapter.items;
            if (itemList == null || itemList.size() < 1) {
                // If services is null, both adapter fields are set to null and the next run tries
                // the load again.
                List services = Servicio.getAll(detail.activity, 1);
                // A single copy is shared by items and filteredList, so both start with the same
                // entries.
                ArrayList serviceList = services == null ? null : new ArrayList<>(services);
                CatalogoAdapter catalogo = detail.serviceSearch.adapter;
                catalogo.items = serviceList;
                catalogo.filteredList = serviceList;
            }
        }
        return null;
    }

    // Pre method
    @Override
    public void onPreExecute() {
        detail.loadDialog.show();
    }

    // Post method
    @Override
    public void onPostExecute(Void result) {
        detail.loadDialog.dismiss();
        thread.finishThread();
    }
}
