package unnamed;

import android.app.Activity;

import com.seldatia.minegocioplus.modal.ProductoByCategoriaSelectModal;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;

import java.util.List;

/**
 * MainActivity's product choice for the catalog: the products are picked in dialog and handed to
 * callback (BackupAndSyncTask sets it before opening the dialog).
 */
public final class ProductoPicker implements ProductoByCategoriaSelectModal.OnSelectProductos {
    public final ProductoSelectDialog dialog;
    public ProductoByCategoriaSelectModal.OnSelectProductos callback;

    public ProductoPicker(Activity activity, int prototipo) {
        this.dialog = new ProductoSelectDialog(activity, prototipo);
    }

    @Override
    public void doneSelectProducto(List<CategoriaProducto> items) {
        callback.doneSelectProducto(items);
    }
}
