package unnamed;

import android.os.AsyncTask;

import com.seldatia.minegocioplus.modelo.CategoriaProducto;

import java.util.List;

/**
 * Loads a picker's list off the UI thread and shows the picker when done; kind picks the picker.
 * Kind 18: the products by category of a ProductoSelectDialog, of its prototipo (filterType).
 */
public final class BackgroundTask extends AsyncTask<Void, Void, List> {
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    protected final void onPreExecute() {
        ((ProductoSelectDialog) this.target).progressDialog.show();
    }

    @Override
    protected final List doInBackground(Void... voids) {
        ProductoSelectDialog dialog = (ProductoSelectDialog) this.target;
        return CategoriaProducto.loadProductosByPrototipo(dialog.getContext(), dialog.filterType);
    }

    @Override
    protected final void onPostExecute(List list) {
        ProductoSelectDialog dialog = (ProductoSelectDialog) this.target;
        dialog.progressDialog.dismiss();
        // setProductos sorts the list in place, so a null result is stored as is.
        if (list == null) {
            dialog.categorias = null;
        } else {
            dialog.setProductos(list);
        }
        dialog.loaded = true;
        dialog.showList();
    }
}
