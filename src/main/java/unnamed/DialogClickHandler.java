/*
 * Runs the work behind a positive click on one of several dialogs, chosen by the action code given
 * at construction, which also fixes how owner, data and extra are cast. Action 0 starts an export
 * to a Uri, with or without a picked employee. Action 2 deletes a list of products and shows the
 * outcome in a dialog that can only be closed by accepting. Actions 1, 3, 4 and every other code
 * give a prepared record the id held in extra and persist it through DbAccess. On success they
 * store any newly picked image, toast, clear the form and drop a cached list; a failed persist
 * shows the unique-name error instead.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaAdd;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.fragments.ventas.AdministradorVendedores;
import com.seldatia.minegocioplus.modal.MasivaEliminacionModal;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

import java.util.ArrayList;
import java.util.List;

/**
 * All four fields are final and set only by the constructor; a wrong runtime type for owner, data
 * or extra under a given action surfaces as a ClassCastException when the dialog is clicked.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object data;
    public final Object extra;

    public DialogClickHandler(int action, Object owner, Object data, Object extra) {
        this.action = action;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Empleado empleado = null;
        switch(this.action) {
            case 0: {
                // Action 0 expects the AdministradorVendedores screen as owner, a List of Empleado
                // as data and the export Uri as extra.
                AdministradorVendedores vendedores = (AdministradorVendedores)this.owner;
                List list = (List)this.data;
                Uri uri = (Uri)this.extra;
                // Item 0 exports with no employee and item 1 opens the add-employee dialog, whose
                // TaskAction saves the new employee and exports with it. Any later item exports
                // list.get(which), so the list must be indexed like the dialog items.
                if (which != 0) {
                    if (which == 1) {
                        // The return skips the export below, which would otherwise start at once
                        // with a null employee.
                        vendedores.fabHelper.show(new TaskAction(vendedores, list, uri));
                        return;
                    }
                    // Example: a click on item 3 exports the employee at list index 3; indexes 0
                    // and 1 are never read.
                    empleado = (Empleado)list.get(which);
                }
                vendedores.startExportTask(uri, empleado, true);
                return;
            }
            case 1: {
                ManufacturaAdd add = (ManufacturaAdd)this.owner;
                Manufactura manufactura = (Manufactura)this.data;
                // Extra must be a Long; the id is set before persisting so the record handed to
                // ManufacturaPersistence carries it.
                manufactura.setId((Long)this.extra);
                // A false result from persistAll is reported as a clash with a unique key or name.
                if (new DbAccess(add.mActivity).persistAll(new ManufacturaPersistence(manufactura))) {
                    // A tag of 1 marks an image picked by the user that still has to be stored.
                    if (((Integer)add.img.getTag()).intValue() == 1) {
                        // The picked image is written only after the record saved, as a JPG named
                        // by the record's image key in the app image directory, and the view's
                        // drawable must be a BitmapDrawable for the cast to hold.
                        ImageFileUtils.saveBitmap(add.mActivity, ((BitmapDrawable)add.img.getDrawable()).getBitmap(),
                                ImageFileUtils.getImageDirName(add.mActivity), manufactura.getImgKey(), ImageTools.JPG_FORMAT);
                    }
                    Toast.makeText(add.getActivity(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    add.clearForm();
                    // Nulling categorias drops the category list cached on the loading dialog.
                    add.loadingDialog.categorias = null;
                } else {
                    Mensaje.alert(add.getActivity(), R.string.error_clave_nombre_unico, null);
                }
                return;
            }
            case 2: {
                Context context = (Context)this.owner;
                ArrayList list = (ArrayList)this.data;
                // Action 2 expects a Context as owner, a list of Producto as data and the
                // completion listener as extra.
                MasivaEliminacionModal.EliminacionMasivaListener listener = (MasivaEliminacionModal.EliminacionMasivaListener)this.extra;
                // Each item is deleted, or deactivated (status 2) when it can't be deleted; the
                // names of items that allowed neither come back one per line.
                String errorText = ItemRecord.deleteOrDesactivar(context, (List<Producto>) list);
                // Empty errors show the success message, otherwise the errors are shown; either
                // way the accept button tells the listener the mass deletion is done.
                DialogInterface.OnClickListener onAccept = (d, w) -> listener.eliminacionMasivaDone();
                if (StringUtils.isEmpty(errorText)) {
                    String message = context.getString(R.string.done_guardar);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.aceptar, onAccept);
                    Dialog dialog = builder.create();
                    // Back presses and outside touches cannot close the dialog, so the accept
                    // button is the only way out and the listener is always told.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    // Example: with two failed items A and B the message is the save-error text, a
                    // colon, a blank line, then A and B on lines of their own.
                    String message = context.getString(R.string.error_guardar) + ":\n\n" + errorText;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.aceptar, onAccept);
                    Dialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                return;
            }
            case 3: {
                MateriaPrimaAdd add = (MateriaPrimaAdd)this.owner;
                Producto producto = (Producto)this.data;
                // The Producto is saved with the same second argument, 1, as in action 4, but
                // unlike the other save branches no image is stored.
                producto.setId((Long)this.extra);
                if (new DbAccess(add.activity).persistAll(new ProductoPersistence(producto, 1))) {
                    Toast.makeText(add.getActivity(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    add.clearForm();
                    // Here the cached categories live on dataSaver rather than on a loading
                    // dialog.
                    add.dataSaver.categorias = null;
                } else {
                    Mensaje.alert(add.getActivity(), R.string.error_clave_nombre_unico, null);
                }
                return;
            }
            case 4: {
                ProductoAdd add = (ProductoAdd)this.owner;
                Producto producto = (Producto)this.data;
                producto.setId((Long)this.extra);
                if (new DbAccess(add.activity).persistAll(new ProductoPersistence(producto, 1))) {
                    // Same image rule as action 1, with the picture taken from imagenView.
                    if (((Integer)add.imagenView.getTag()).intValue() == 1) {
                        ImageFileUtils.saveBitmap(add.activity, ((BitmapDrawable)add.imagenView.getDrawable()).getBitmap(),
                                ImageFileUtils.getImageDirName(add.activity), producto.getImgKey(), ImageTools.JPG_FORMAT);
                    }
                    Toast.makeText(add.getActivity(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    add.limpiarFormulario();
                    add.loadingDialog.categorias = null;
                } else {
                    Mensaje.alert(add.getActivity(), R.string.error_clave_nombre_unico, null);
                }
                return;
            }
            default: {
                // Every action code outside 0 to 4 lands here, so owner must then be a ServicioAdd
                // and extra a Long.
                ServicioAdd add = (ServicioAdd)this.owner;
                Servicio servicio = (Servicio)this.data;
                servicio.setId((Long)this.extra);
                // The id is no longer -1, so Servicio.save rewrites the stored item and servicio
                // rows instead of inserting.
                if (new DbAccess(add.activity).persistAll(db -> servicio.save(new ContentValues(), db))) {
                    if (((Integer)add.img.getTag()).intValue() == 1) {
                        ImageFileUtils.saveBitmap(add.activity, ((BitmapDrawable)add.img.getDrawable()).getBitmap(),
                                ImageFileUtils.getImageDirName(add.activity), servicio.getImgKey(), ImageTools.JPG_FORMAT);
                    }
                    Toast.makeText(add.getActivity(), R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    add.clearForm();
                    // The catalog list is dropped so that the next show reloads it.
                    add.catalogoBottomSheet.adapter.items = null;
                    // Both the full and the filtered lists are cleared so neither keeps stale
                    // entries.
                    add.catalogoBottomSheet.adapter.filteredList = null;
                } else {
                    Mensaje.alert(add.getActivity(), R.string.error_clave_nombre_unico, null);
                }
                return;
            }
        }
    }
}
