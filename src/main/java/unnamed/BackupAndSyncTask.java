/*
 * Runs one of two background jobs for the main activity, chosen by the mode given to the
 * constructor. Mode 0 writes an automatic backup, and any other mode builds the category list for
 * the product picker. onPreExecute shows the activity's shared progress dialog, doInBackground
 * does the work, and onPostExecute dismisses the dialog and then either reports the backup result
 * or opens the picker. Mode 0 yields a Boolean and the other mode yields null, and onPostExecute
 * casts by the same mode.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Backup;
import com.seldatia.minegocioplus.modelo.CategoriaManufactura;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class BackupAndSyncTask extends AsyncTask {
    public final int mode;
    public final MainActivity activity;

    public BackupAndSyncTask(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                File file = Backup.createBackupFile(mainActivity);
                // A backup file that could not be created counts as a failed save, so in this mode
                // onPostExecute always receives a non-null Boolean.
                return file == null ? Boolean.FALSE : Boolean.valueOf(Backup.saveBackup(mainActivity, file));
            }
            default: {
                List categorias = CategoriaProducto.loadProductosByPrototipo(mainActivity, ItemRecord.PRODUCTO_PROTOTIPO);
                // A null category list is replaced with an empty one so services and manufactured
                // items can still be added.
                if (categorias == null) {
                    categorias = new ArrayList<>();
                }
                List servicios = Servicio.getAll(mainActivity, 1);
                if (servicios != null) {
                    // Services are grouped under a synthetic category with id -10, each turned
                    // into a Producto whose three price fields all take the service price. The
                    // category is inserted at index 0 so it heads the list.
                    CategoriaProducto serviciosCategoria = new CategoriaProducto(-10L, mainActivity.getString(R.string.servicios));
                    ArrayList productos = new ArrayList<>();
                    for (Servicio servicio : (List<Servicio>) servicios) {
                        productos.add(new Producto(servicio.getId(), servicio.getClave(), servicio.getNombre(), servicio.getPrecio(),
                                servicio.getPrecio(), servicio.getPrecio(), servicio.getPreciosAdicionalJson(), servicio.getInfo(), servicio.getStatus(), null,
                                null, 0.0, 0.0, servicio.getPrototipo()));
                    }
                    serviciosCategoria.setProductos(productos);
                    categorias.add(0, serviciosCategoria);
                }
                List manufacturas = CategoriaManufactura.listManufacturasSinCosto(mainActivity);
                if (manufacturas != null) {
                    // a manufacture category joins the product category with the same id, or is appended
                    nextCategory:
                    for (CategoriaProducto manufactura : (List<CategoriaProducto>) manufacturas) {
                        for (CategoriaProducto categoria : (List<CategoriaProducto>) categorias) {
                            if (manufactura.getId() == categoria.getId()) {
                                categoria.getProductos().addAll(manufactura.getProductos());
                                // The labelled continue skips the append after merging, so a
                                // category that matches by id is never added a second time.
                                continue nextCategory;
                            }
                        }
                        categorias.add(manufactura);
                    }
                }
                for (CategoriaProducto categoria : (List<CategoriaProducto>) categorias) {
                    // Sorting runs after the merge, so products from manufactures are ordered
                    // together with the ones already there.
                    Collections.sort(categoria.getProductos(), new ComparatorFactory(1));
                }
                // The picker dialog gets its data here on the worker thread, but it is only opened
                // later in onPostExecute.
                mainActivity.productoPicker.dialog.setProductos(categorias);
                return null;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                mainActivity.progressDialog.setMessage(mainActivity.getString(R.string.creando_backup_automatico));
                mainActivity.progressDialog.show();
                // Both the last-backup and last-reminder dates are stamped before the backup runs,
                // so they are updated even if the save fails.
                String date = DateFormatter.getInstance().format(Calendar.getInstance());
                SettingsStore.setLastBackup(mainActivity, date);
                SettingsStore.setLastReminderBackup(mainActivity, date);
                return;
            default:
                mainActivity.progressDialog.show();
                return;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int i = this.mode;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                Boolean saved = (Boolean) obj;
                try {
                    if (mainActivity.progressDialog.isShowing()) {
                        mainActivity.progressDialog.dismiss();
                        // The message is reset to the general loading text so later uses of the
                        // shared progress dialog do not keep the backup wording.
                        mainActivity.progressDialog.setMessage(mainActivity.getString(R.string.load_info));
                    }
                    if (saved) {
                        Mensaje.alert(mainActivity, R.string.save_automatica_backup, null);
                    } else {
                        Mensaje.alert(mainActivity, R.string.error_automatica_backup, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (saved) {
                        Toast.makeText(mainActivity, R.string.save_automatica_backup, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mainActivity, R.string.error_automatica_backup, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                mainActivity.progressDialog.dismiss();
                ProductoPicker picker = mainActivity.productoPicker;
                // An IntCallback in mode 24 that holds this task is installed on the picker before
                // the picker is opened.
                picker.callback = new IntCallback(24, this);
                picker.dialog.open(picker, false);
                return;
            }
        }
    }
}
