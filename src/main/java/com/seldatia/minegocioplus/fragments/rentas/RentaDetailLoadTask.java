/*
 * Fills RentaDetail's product category and service caches in the background behind a loading
 * dialog. When done, it dismisses the dialog and runs the given ResultThread on the UI thread.
 * Each cache is loaded only when it is null or empty, so repeat runs reuse earlier results. The
 * callback runs after the loads whether or not they loaded anything.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.os.AsyncTask;

import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Servicio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CatalogoAdapter;
import unnamed.SortComparator;

public final class RentaDetailLoadTask extends AsyncTask<Void, Void, Void> {

    public final RentaDetail detail;

    public final RentaDetail.ResultThread thread;

    public RentaDetailLoadTask(RentaDetail detail, RentaDetail.ResultThread thread) {
        super();
        this.detail = detail;
        this.thread = thread;
    }

    @Override
    public void onPreExecute() {
        detail.loadingDialog.show();
    }

    @Override
    public Void doInBackground(Void... params) {
        List productos = detail.productoDb.categorias;
        // An empty or null result is stored as it is, so the next run tries loading again.
        if (productos == null || productos.size() < 1) {
            List items = CategoriaProducto.loadProductosByPrototipo(
                    detail.activity, 10);
            if (items != null) {
                // Each category's products are sorted in place before the list is published to
                // productoDb.
                for (CategoriaProducto mCategoriaProducto : (List<CategoriaProducto>) items) {
                    Collections.sort(mCategoriaProducto.getProductos(),
                            new SortComparator(10));
                }
            }
            detail.productoDb.categorias = items;
        }
        List servicios = detail.servicioDb.adapter.items;
        // Services are cached on servicioDb's catalog adapter, so the adapter's lists are the
        // cache that this emptiness check reads.
        if (servicios == null || servicios.size() < 1) {
            List items = Servicio.getAll(
                    detail.activity, 1);
            // A copy of the loaded list; `items` and `filteredList` start as the same list.
            ArrayList list = items == null ? null : new ArrayList<>(items);
            CatalogoAdapter adapter = detail.servicioDb.adapter;
            adapter.items = list;
            adapter.filteredList = list;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {
        detail.loadingDialog.dismiss();
        thread.finishThread();
    }
}
