package unnamed;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.ClientConnectThread;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaDetail;
import com.seldatia.minegocioplus.interfaces.SimpleSelectItem;
import com.seldatia.minegocioplus.modal.ProveedorModal;
import com.seldatia.minegocioplus.modal.SimpleSelectItemModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.util.AccessRestrictedManager;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * One class serves several callbacks; kind picks the target and the work:
 * 6 stores a new Categoria (target) in "categoria";
 * 9 the warehouse picked for the purchase being added (target: the footer's ClickDispatcher);
 * 10 the warehouse picked for a saved purchase (target: CompraDetail);
 * 11 a biometric check passed before removing the access password (target: Configuracion);
 * 12 the supplier picked for a quote (target: the quote footer's ClickDispatcher);
 * 18 the progress of a Bluetooth print (target: a DispatchHolder printing a FileShareDialog);
 * 24 the additional info typed for a waste entry (target: MermaDetail).
 */
public final class ComponentWrapper implements ControllerDB.RequestPersistencia, SimpleSelectItemModal.OnItemListener,
        AccessRestrictedManager.SuccesAccessBiometric, ProveedorModal.SetProveedorResult,
        ClientConnectThread.PrintUpdate, SimpleTextoModal.OnTextDone {
    public final int kind;
    public final Object target;

    public ComponentWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPersistencia(SQLiteDatabase db) {
        Categoria categoria = (Categoria) this.target;
        long id = db.insertOrThrow("categoria", null, MiscUtils.contentValuesOf("nombre", categoria.getNombre()));
        if (id < 1) {
            throw new SQLException();
        }
        Categoria.zero(categoria, id);
    }

    @Override
    public final void selectItem(SimpleSelectItem item) {
        Almacen almacen = (Almacen) item;
        switch (this.kind) {
            case 9: {
                DocumentoAdapter adapter = (DocumentoAdapter) ((ClickDispatcher) this.target).target;
                Compra compra = (Compra) adapter.model;
                compra.almacen = almacen;
                adapter.notifyItemChanged(compra.getItems().size());
                return;
            }
            default: {
                CompraDetail detail = (CompraDetail) this.target;
                // The stock moves to the new warehouse in the same write that stores it.
                if (new DbAccess(detail.activity).persistAll(new CallbackAdapter3(0, detail.compra, almacen))) {
                    detail.almacenEdit.setText(detail.compra.almacen == null ? null : detail.compra.almacen.getAlias());
                } else {
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                }
            }
        }
    }

    @Override
    public final void editItem(SimpleSelectItem item) {
    }

    @Override
    public final void succesAccesBiometricListener() {
        ((Configuracion) this.target).showDeletePasswordDialog();
    }

    @Override
    public final void selectProveedor(Proveedor proveedor) {
        CotizacionItemsAdapter adapter = ((FooterHolder) ((ClickDispatcher) this.target).target).adapter;
        adapter.cotizacion.setProveedor(proveedor);
        PriceCalculator.reportQuoteSize(adapter.cotizacion, adapter);
    }

    @Override
    public final void importContact() {
    }

    @Override
    public final void printUpdateListener(Integer percent) {
        // The update comes off the UI thread.
        FileShareDialog dialog = (FileShareDialog) ((DispatchHolder) this.target).target;
        dialog.hostActivity.runOnUiThread(new DispatchRunnable(11, this, percent));
    }

    @Override
    public final void setOnTextDone(String text) {
        MermaDetail detail = (MermaDetail) this.target;
        if (text.equals(detail.merma.getInfo())) {
            return;
        }
        if (new DbAccess(detail.activity).persistAll(db -> detail.merma.updateInfo(MiscUtils.contentValuesOf("info", text), db, text))) {
            detail.infoView.setText(StringUtils.isEmpty(text) ? detail.getString(R.string.sin_informacion) : text);
        } else {
            Mensaje.alert(detail.activity, R.string.error_guardar, null);
        }
    }
}
