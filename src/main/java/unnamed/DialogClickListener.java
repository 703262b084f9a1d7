package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.modal.ProductoByCategoriaModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Dialog answers of the purchase detail, by kind: 0 deletes the split payment methods and then
 * offers to add an item, 1 is the add-item choice (0 product, 1 raw material, 2 scanner), 2
 * deletes the split payment methods, 3 sends the purchase's items from its warehouse back to the
 * general inventory. Built for the warehouse transfer dialog it starts the bulk transfer from
 * origen to destino instead.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener,
        CompraDetail.DeleteFormasPagoListner, ProductoByCategoriaModal.OnSelectProducto {
    public final int kind;
    public final CompraDetail detail;
    public final Object transferDialog, origen, destino;

    public DialogClickListener(CompraDetail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.transferDialog = null;
        this.origen = null;
        this.destino = null;
    }

    public DialogClickListener(int kind, AlmacenTransferDialog transferDialog, Almacen origen, Almacen destino) {
        this.kind = kind;
        this.detail = null;
        this.transferDialog = transferDialog;
        this.origen = origen;
        this.destino = destino;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (transferDialog != null) {
            new BackgroundLoader(3, this).execute();
            return;
        }
        switch (kind) {
            case 0:
                detail.deleteFormasPago(this);
                return;
            case 1:
                if (i == 0) {
                    detail.productoSearch.show(this);
                } else if (i == 1) {
                    detail.materiaSearch.show(this);
                } else if (i == 2) {
                    // The result comes back to onActivityResult, which searches the code.
                    IntentComun.initScan(detail);
                }
                return;
            case 2:
                detail.deleteFormasPago(null);
                return;
            default:
                // Id -1 is the general inventory: the purchase keeps no warehouse afterwards.
                if (new DbAccess(detail.activity).persistAll(new CallbackAdapter3(0, detail.compra, new Almacen(-1L, "")))) {
                    detail.almacenEdit.setText(null);
                    Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                }
        }
    }

    @Override
    public void onDeleteFormasPagoListner() {
        detail.showAddItemDialog();
    }

    @Override
    public void SetOnSelectProducto(Producto producto) {
        detail.addProductoItem(producto);
    }
}
