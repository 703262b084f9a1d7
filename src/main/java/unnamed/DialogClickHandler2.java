/*
 * Handles a choice in one of many dialogs. The case number given at construction picks the action,
 * and the stored target is cast to the screen or helper that case expects. Cases store
 * preferences, delete records through DbAccess with a second operation as fallback, start export
 * or load tasks, filter or sort adapter data, load a captured photo, or open a coupon entry path.
 * Every case ends in return, so none falls into the next. Any number without its own case reaches
 * the final multi-sale coupon branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.clientes.ClienteDetail;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaAdd;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaDetail;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.fragments.notificacion.Notificaciones;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoDetail;
import com.seldatia.minegocioplus.fragments.promo.FolletoList;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorDetail;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.fragments.reporte.PresupuestoReporte;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. The target's runtime type must match what that branch casts
     * to, or the cast throws ClassCastException.
     */
    public final int caseId;
    /**
     * The screen or helper the chosen branch acts on. It is never checked for null before its
     * fields are read.
     */
    public final Object target;
    public DialogClickHandler2(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseId) {
            case 1: {
                // Stores the chosen sheet height as a percentage of the screen height
                CatalogoBottomSheetView view = (CatalogoBottomSheetView) this.target;
                // Items 0, 1 and 2 map to 50, 70 and 100 percent. Any other index throws
                // ArrayIndexOutOfBoundsException before anything is stored.
                float percent = new float[]{50.0F, 70.0F, 100.0F}[which];
                // Saved in the config preferences so the choice is kept for later use. apply
                // writes in the background, so the view update below does not wait on disk.
                view.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                        .putFloat("height_catalogo_bottomSheet", percent).apply();
                // For example, 70 percent of a 2000-pixel-high display gives a max height of 1400.
                // The int cast drops any fraction.
                int height = (int) (percent / 100.0F * view.getContext().getResources().getDisplayMetrics().heightPixels);
                view.bottomSheet.setMaxHeight(height);
                view.itemAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                ClienteDetail detail = (ClienteDetail) this.target;
                dialog.dismiss();
                int mode = detail.mode;
                Cliente cliente = detail.cliente;
                Activity activity = detail.activity;
                // Mode 200 deletes the client by its reference; any other mode uses the plain
                // delete. When that delete returns false, a ClientePersistenceRequest with
                // operation 2 or 1 is run through DbAccess. Only when that also fails is the error
                // alert shown, and the screen stays open.
                if (mode == 200) {
                    if (!cliente.deleteByReferencia(activity)) {
                        Cliente current = detail.cliente;
                        if (!new DbAccess(detail.activity).persistAll(new ClientePersistenceRequest(current, 2))) {
                            Mensaje.alert(detail.activity, R.string.error_guardar, null);
                            return;
                        }
                    }
                } else if (!cliente.delete(activity)) {
                    Cliente current = detail.cliente;
                    if (!new DbAccess(detail.activity).persistAll(new ClientePersistenceRequest(current, 1))) {
                        Mensaje.alert(detail.activity, R.string.error_guardar, null);
                        return;
                    }
                }
                // Reached when either the direct delete or its fallback succeeds: the detail
                // screen goes back and its activity finishes.
                detail.onBackPressed();
                detail.activity.finish();
                return;
            }
            case 3: {
                Configuracion config = (Configuracion) ((PersistenceAction) this.target).fragment;
                Context context = config.requireContext();
                // Item 1 selects the GO scanner type and every other item the default type. The
                // summary is refreshed only after the preference has been written.
                int scannerType = which == 1 ? AppConfig.GO_SCANNER_TIPO : AppConfig.DEFAULT_SCANNER_TIPO;
                context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("tipo_scanner", scannerType).apply();
                config.updateScannerSummary();
                if (which == 1) {
                    // Only item 1 logs an analytics event, with a bundle built from the key
                    // select_scanner_goo_event and the value launch.
                    Bundle bundle = DescriptorBuilder.bundleOf("select_scanner_goo_event", "launch");
                    FirebaseAnalytics.getInstance(context).logEvent("log_select_scanner_goo", bundle);
                }
                return;
            }
            case 4: {
                EmpleadoDetail detail = (EmpleadoDetail) this.target;
                dialog.dismiss();
                Empleado empleado = detail.empleado;
                Activity activity = detail.activity;
                // Operation 1 is tried first, then operation 2 with the same employee. The error
                // alert appears only when both return false; otherwise the screen goes back and
                // finishes.
                if (!new DbAccess(activity).persistAll(new EmpleadoOperation(empleado, 1))) {
                    Empleado current = detail.empleado;
                    Activity currentActivity = detail.activity;
                    if (!new DbAccess(currentActivity).persistAll(new EmpleadoOperation(current, 2))) {
                        Mensaje.alert(detail.activity, R.string.error_guardar, null);
                        return;
                    }
                }
                detail.onBackPressed();
                detail.activity.finish();
                return;
            }
            case 5: {
                FolletoList list = ((SelectTextListener) this.target).folletoList;
                // Clears the brochure: the path label shows the no-information text, and putString
                // with null removes the url_folleto key from the config preferences. The adapter
                // is then given null in place of a list.
                list.pathView.setText(list.getString(R.string.sin_informacion));
                list.activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("url_folleto", null).apply();
                list.adapter.setFolletos(null);
                return;
            }
            case 6: {
                BackPressCallback holder = (BackPressCallback) this.target;
                // The callback is disabled first so the dispatcher skips it. The back press then
                // reaches the next enabled callback, or the activity's default handling, instead
                // of looping back here.
                holder.setEnabled(false);
                ((MainActivity) holder.activity).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 7: {
                ManufacturaList list = (ManufacturaList) this.target;
                List items = list.adapter.items;
                // Exporting needs at least one item, otherwise an alert is shown. Items 0, 1 and 2
                // start the load task with codes 1020, 1021 and 1022; other indexes do nothing.
                if (items != null && items.size() >= 1) {
                    if (which == 0) {
                        new ManufacturaLoadTask(list, 1020, 0).execute(new Void[0]);
                    } else if (which == 1) {
                        new ManufacturaLoadTask(list, 1021, 0).execute(new Void[0]);
                    } else if (which == 2) {
                        new ManufacturaLoadTask(list, 1022, 0).execute(new Void[0]);
                    }
                } else {
                    Mensaje.alert(list.activity, R.string.sin_informacion_exportar, null);
                }
                return;
            }
            case 8: {
                MateriaPrimaList list = (MateriaPrimaList) this.target;
                // Unlike case 7, there is no check for an empty list. Item 0 uses code 1020 and
                // item 1 uses code 1022; other indexes do nothing.
                if (which == 0) {
                    new MateriaPrimaExportTask(list, 1020, 0).execute(new Void[0]);
                } else if (which == 1) {
                    new MateriaPrimaExportTask(list, 1022, 0).execute(new Void[0]);
                }
                return;
            }
            case 9: {
                MermaAdd add = (MermaAdd) this.target;
                // Opens the product selector, passing the waste screen itself as its argument.
                add.productSelector.show(add);
                return;
            }
            case 10: {
                MermaDetail detail = (MermaDetail) this.target;
                Merma merma = detail.merma;
                Activity activity = detail.activity;
                // The boolean from MermaOperation with code 0 alone decides whether the activity
                // finishes or the error alert appears.
                boolean deleted = new DbAccess(activity).persistAll(new MermaOperation(merma, 0));
                Activity current = detail.activity;
                if (deleted) {
                    current.finish();
                } else {
                    Mensaje.alert(current, R.string.error_guardar, null);
                }
                return;
            }
            case 11: {
                // Filters the notifications by event type
                ProductAdapter adapter = ((Notificaciones) this.target).eventosAdapter;
                // Nothing changes until the events are loaded.
                if (adapter.products != null) {
                    if (which == 0) {
                        // Option 0 copies all the events into a new list, so the in-place
                        // filtering below never alters them.
                        adapter.data = new ArrayList<>(adapter.products);
                    } else if (which >= 1 && which <= 4) {
                        // Items 1 to 4 map to event types 3, 4, 2 and 1. For example, item 2 keeps
                        // only events whose tipo is 4.
                        int tipo = which == 1 ? 3 : which == 2 ? 4 : which == 3 ? 2 : 1;
                        ((ArrayList) adapter.data).clear();
                        for (Evento evento : (List<Evento>) adapter.products) {
                            if (evento.getTipo() == tipo) {
                                ((ArrayList) adapter.data).add(evento);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 12: {
                PrestamoDetail detail = (PrestamoDetail) this.target;
                SaleRecord prestamo = detail.prestamo;
                Activity activity = detail.activity;
                // An id of -1 short-circuits the check: no database call is made and the error
                // alert shows. Any other id runs RecordOperation with code 1 through DbAccess.
                boolean deleted = prestamo.getId() != -1L && new DbAccess(activity).persistAll(new RecordOperation(1, prestamo, activity));
                Activity current = detail.activity;
                if (deleted) {
                    // The toast uses the activity that was just told to finish. finish does not
                    // end the activity at once, so that activity can still show the toast.
                    current.finish();
                    Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    Mensaje.alert(current, R.string.error_guardar, null);
                }
                return;
            }
            case 13: {
                PresupuestoReporte reporte = (PresupuestoReporte) this.target;
                List items = (List) reporte.gridAdapter.data;
                // Sorting happens only when there is data. Items 0 and 1 use SortComparator codes
                // 28 and 29, and items 2 and 3 use PresupuestoComparator 0 and 1. Each sorts the
                // list in place before the grid refreshes.
                if (items != null && items.size() >= 1) {
                    if (which == 0) {
                        Collections.sort((List) reporte.gridAdapter.data, new SortComparator(28));
                        reporte.gridAdapter.notifyDataSetChanged();
                    } else if (which == 1) {
                        Collections.sort((List) reporte.gridAdapter.data, new SortComparator(29));
                        reporte.gridAdapter.notifyDataSetChanged();
                    } else if (which == 2) {
                        Collections.sort((List) reporte.gridAdapter.data, new PresupuestoComparator(0));
                        reporte.gridAdapter.notifyDataSetChanged();
                    } else if (which == 3) {
                        Collections.sort((List) reporte.gridAdapter.data, new PresupuestoComparator(1));
                        reporte.gridAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 14: {
                ProductoAdd add = (ProductoAdd) this.target;
                Activity activity = add.activity;
                // Decodes the temp JPG file from createTempImageFile, scaled by the max image size
                // from SettingsStore. A null result shows the load error and leaves the image view
                // as it was.
                Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(activity, Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT)), SettingsStore.getImageMaxSize(add.activity));
                if (bitmap == null) {
                    Mensaje.alert(add.activity, R.string.error_cargar_info, null);
                } else {
                    // Clearing the view before setting the new bitmap means the drawable read back
                    // next is the one from this load.
                    add.imagenView.setImageBitmap(null);
                    add.imagenView.setImageBitmap(bitmap);
                    // The drawable is read back as a BitmapDrawable. Tag 1 marks a loaded photo,
                    // and tag 0 marks the default product icon, which goes with an error alert.
                    Bitmap shown = ((BitmapDrawable) add.imagenView.getDrawable()).getBitmap();
                    ImageView view = add.imagenView;
                    if (shown == null) {
                        view.setImageResource(R.drawable.ic_producto_default);
                        add.imagenView.setTag(Integer.valueOf(0));
                        Mensaje.alert(add.activity, R.string.error_cargar_info, null);
                    } else {
                        view.setTag(Integer.valueOf(1));
                    }
                }
                return;
            }
            case 15: {
                ProveedorDetail detail = (ProveedorDetail) this.target;
                dialog.dismiss();
                // Same pattern as the client case: a direct delete, then ProveedorOperation 1 as
                // fallback. The error alert appears only when both fail; otherwise the screen goes
                // back and finishes.
                if (!detail.proveedor.delete(detail.activity)) {
                    Proveedor proveedor = detail.proveedor;
                    Activity activity = detail.activity;
                    if (!new DbAccess(activity).persistAll(new ProveedorOperation(proveedor, 1))) {
                        Mensaje.alert(detail.activity, R.string.error_guardar, null);
                        return;
                    }
                }
                detail.onBackPressed();
                detail.activity.finish();
                return;
            }
            case 16: {
                ProveedorList list = (ProveedorList) this.target;
                // Asks the system document picker for any openable file type. If no app resolves
                // the intent, an alert is shown in place of the picker. The pick comes back to the
                // list with request code 4562.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                if (intent.resolveActivity(list.activity.getPackageManager()) == null) {
                    Mensaje.alert(list.activity, R.string.sin_navegador_archivos, null);
                } else {
                    list.startActivityForResult(intent, 4562);
                }
                return;
            }
            case 17: {
                ServicioAdd add = (ServicioAdd) this.target;
                Activity activity = add.activity;
                // Mirrors case 14 for the service screen, with its own placeholder image.
                Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(activity, Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT)), SettingsStore.getImageMaxSize(add.activity));
                if (bitmap == null) {
                    Mensaje.alert(add.activity, R.string.error_cargar_info, null);
                } else {
                    add.img.setImageBitmap(null);
                    add.img.setImageBitmap(bitmap);
                    Bitmap shown = ((BitmapDrawable) add.img.getDrawable()).getBitmap();
                    if (shown == null) {
                        add.img.setImageResource(R.drawable.outline_work_240);
                        add.img.setTag(Integer.valueOf(0));
                        Mensaje.alert(add.activity, R.string.error_cargar_info, null);
                    } else {
                        // Logs the width and height of the shown bitmap under the traza tag before
                        // marking it with tag 1.
                        Log.d("traza", shown.getWidth() + "  " + shown.getHeight());
                        add.img.setTag(Integer.valueOf(1));
                    }
                }
                return;
            }
            case 19: {
                TranExtraDetail detail = (TranExtraDetail) this.target;
                SaleRecord transaccion = detail.modelo;
                Activity activity = detail.actividad;
                // Mirrors case 12 for extra transactions: an id of -1 fails without a database
                // call, and any other id runs RecordOperation with code 5.
                boolean deleted = transaccion.getId() != -1L && new DbAccess(activity).persistAll(new RecordOperation(5, transaccion, activity));
                Activity current = detail.actividad;
                if (deleted) {
                    current.finish();
                    Toast.makeText(detail.actividad, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    Mensaje.alert(current, R.string.error_guardar, null);
                }
                return;
            }
            case 20: {
                // Option 0 asks for the coupon as text, option 1 reads it with the camera
                VentaAddClickListener listener = (VentaAddClickListener) this.target;
                VentaAdd add = (VentaAdd) listener.presenter.host;
                if (which == 0) {
                    // The text path sets one line, capital-letter text input and a length of 6.
                    // The entry is reported through the callback with code 4.
                    add.precioInput.setHint(add.getString(R.string.cupon));
                    add.precioInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    add.precioInput.setLines(1);
                    add.precioInput.setTextLenght(6);
                    add.precioInput.show(null, new VentaAddTextCallback(listener, 4));
                } else if (which == 1) {
                    // Without camera permission, this click only requests it and does not open the
                    // reader. With permission, the reader opens and reports through the callback
                    // with code 5.
                    if (ContextCompat.checkSelfPermission(add.activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        add.requestPermissions(new String[]{"android.permission.CAMERA"}, AppConfig.PERMISO_CAMARA);
                    } else {
                        add.showLector(false, new VentaAddTextCallback(listener, 5));
                    }
                }
                return;
            }
            default: {
                // Mirrors case 20 for the multi-sale screen, using the same callback codes: 4 for
                // typed text and 5 for the scanner.
                VentaMultipleClickListener listener = (VentaMultipleClickListener) this.target;
                VentaMultipleAdd add = listener.state.fragment;
                if (which == 0) {
                    add.inventarioDialog.setHint(add.getString(R.string.cupon));
                    add.inventarioDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    add.inventarioDialog.setLines(1);
                    add.inventarioDialog.setTextLenght(6);
                    add.inventarioDialog.show(null, new VentaMultipleTextCallback(listener, 4));
                } else if (which == 1) {
                    if (ContextCompat.checkSelfPermission(add.activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        add.requestPermissions(new String[]{"android.permission.CAMERA"}, AppConfig.PERMISO_CAMARA);
                    } else {
                        add.showScanner(false, new VentaMultipleTextCallback(listener, 5));
                    }
                }
                return;
            }
        }
    }
}
