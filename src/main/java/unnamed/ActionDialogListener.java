/*
 * Runs one action per dialog click, chosen by an integer type fixed at construction, and casts the
 * stored target and data to whatever that action expects. The actions include picking a Bluetooth
 * device, copying the items of a saved purchase or sale into an add screen, moving a purchase to
 * another warehouse, starting a background task on a database name, opening a listed image,
 * cropping an image with UCrop, loading a picked image, removing a manufacture item and assigning
 * a client. In several cases the clicked index `which` selects from a list or array held in data.
 * The casts are unchecked, so the type number, target and data must be built to match.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.bluetooth.BluetoothConnections;
import com.seldatia.minegocioplus.fragments.compras.CompraAdd;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioAdd;
import com.seldatia.minegocioplus.fragments.rentas.RentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modelo.Almacen;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPlantilla;
import com.seldatia.minegocioplus.modelo.controllers.CompraController;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * All three fields are final, so one listener always repeats the same action. Any type without its
 * own case, including 12, 14, negative values and anything above 16, falls to the default branch,
 * which treats target as an AppAsyncTask hosting a VentaMultipleAdd.
 */
public final class ActionDialogListener implements DialogInterface.OnClickListener {
    /**
     * data is the payload for the action: a list, device array, file, intent, view, client or
     * warehouse. target is the screen or helper the action works on.
     */
    public final Object data;
    public final int type;
    public final Object target;

    public ActionDialogListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        // Counts template items that were not found in the current catalog. Cases 1 and 15 and the
        // default branch use it, and it starts at zero on every click.
        int skipped = 0;
        Object data = this.data;
        Object target = this.target;
        switch (type) {
            // Entry 0 of the dialog is a "none" choice that passes null. Entry i (i ≥ 1) maps to
            // devices[i - 1], so the list shows one extra leading row. For example, which = 2
            // selects devices[1].
            case 0:
                BluetoothConnections.DevicesBluetooth devicesBluetooth = (BluetoothConnections.DevicesBluetooth) target;
                devicesBluetooth.deviceBluetoothSelect(which != 0 ? ((BluetoothDevice[]) data)[which - 1] : null);
                return;
            // The clicked index selects a TransaccionInfo, and its id loads the full purchase
            // through CompraController. Each item is then added to the CompraAdd screen with its
            // quantity. An item that is found but is neither a product nor a raw material is
            // neither added nor counted as skipped.
            case 1:
                List list = (List) data;
                CompraAdd compraAdd = (CompraAdd) ((AppAsyncTask) target).host;
                Compra compraModel = new CompraController(compraAdd.activity).getCompra(((TransaccionInfo) list.get(which)).id);
                Iterator<TransaccionItem> it = compraModel.items.iterator();
                while (it.hasNext()) {
                    TransaccionItem next = it.next();
                    // Looks in the catalog's products first and falls back to its raw materials;
                    // only a miss in both counts as skipped.
                    Producto producto = compraAdd.catalogoSheet.findProductoInListById(next.getItem());
                    if (producto == null) {
                        producto = compraAdd.catalogoSheet.findMateriaPrimaById(next.getItem());
                    }
                    if (producto == null) {
                        skipped++;
                    } else if (producto.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
                        compraAdd.addProducto(producto, next.getCantidad());
                    } else if (producto.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
                        compraAdd.addMateriaPrima(producto, next.getCantidad());
                    }
                }
                DocumentoAdapter compraAdapter = compraAdd.adapter;
                Compra adapterModel = (Compra) compraAdapter.model;
                // Copies the supplier onto the adapter's model, then redraws the footer row (the
                // one just after the last item) once all items are added.
                adapterModel.proveedor = compraModel.proveedor;
                compraAdapter.notifyItemChanged(adapterModel.items.size());
                // The alert joins the count and the message, for example "2 " plus the text when
                // two items were missing. When nothing is skipped, the method returns silently.
                if (skipped > 0) {
                    Mensaje.alert(compraAdd.activity, skipped + " " + compraAdd.getString(R.string.items_no_agregados_transaccion), null);
                    return;
                }
                return;
            // Choosing the warehouse the purchase already has only shows the saved toast and
            // writes nothing. Any other choice persists the purchase and the new warehouse through
            // CallbackAdapter3 kind 0. The warehouse field text is updated only when persistAll
            // reports success; otherwise an error alert is shown.
            case 2:
                TextViewHelperHolder textViewHelperHolder = (TextViewHelperHolder) target;
                Almacen almacen = (Almacen) data;
                CompraDetail compraDetail = (CompraDetail) textViewHelperHolder.owner;
                if (compraDetail.compra.almacen != null && compraDetail.compra.almacen.getId() == almacen.getId()) {
                    Toast.makeText(compraDetail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                Compra compra = compraDetail.compra;
                Activity activity = compraDetail.activity;
                // Throws NullPointerException here if the purchase is null, before any database
                // work starts.
                compra.getClass();
                if (new DbAccess(activity).persistAll(new CallbackAdapter3(0, compra, almacen))) {
                    compraDetail.almacenEdit.setText(almacen.getAlias());
                    Toast.makeText(compraDetail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                Mensaje.alert(compraDetail.activity, R.string.error_transferencia_alamacen, null);
                return;
            // The progress dialog ignores back presses and outside touches. It is created here but
            // not shown; it is handed to BackgroundLoadTask together with the database name and
            // the activity.
            case 3:
                Activity hostActivity = (Activity) target;
                String dbName = (String) data;
                ProgressDialog progressDialog = new ProgressDialog(hostActivity);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(hostActivity.getString(R.string.eliminar_informacion));
                new BackgroundLoadTask(progressDialog, dbName, hostActivity).execute(new Void[0]);
                return;
            // The clicked index picks a File from the ArrayList in data and opens it through the
            // FileShareDialog target.
            case 4:
                ((FileShareDialog) target).openImage((File) ((ArrayList) data).get(which));
                return;
            case 5:
                ManufacturaAdd manufacturaAdd = (ManufacturaAdd) target;
                File file = (File) data;
                // The configured image size becomes both the maximum width and the maximum height
                // of the crop result.
                int imageItemSize = SettingsStore.getImageItemSize(manufacturaAdd.mActivity);
                // Crops in place (same source and destination URI), capped at the configured size
                // on both sides; the result returns under UCrop.REQUEST_CROP.
                // useSourceImageAspectRatio comes last, so it replaces the 16:10 ratio.
                UCrop.of(Uri.fromFile(file), Uri.fromFile(file)).withOptions(ImageFileUtils.buildCropOptions(manufacturaAdd.mActivity, ImageTools.JPG_FORMAT)).withAspectRatio(16.0f, 10.0f).withMaxResultSize(imageItemSize, imageItemSize).useSourceImageAspectRatio().start(manufacturaAdd.mActivity, manufacturaAdd, UCrop.REQUEST_CROP);
                return;
            // Uses the same crop setup as case 5, but for ManufacturaDetail, so the result is
            // delivered to that fragment.
            case 6:
                ManufacturaDetail manufacturaDetail = (ManufacturaDetail) target;
                File fileDetalle = (File) data;
                int imageItemSizeDetalle = SettingsStore.getImageItemSize(manufacturaDetail.actividad);
                UCrop.of(Uri.fromFile(fileDetalle), Uri.fromFile(fileDetalle)).withOptions(ImageFileUtils.buildCropOptions(manufacturaDetail.actividad, ImageTools.JPG_FORMAT)).withAspectRatio(16.0f, 10.0f).withMaxResultSize(imageItemSizeDetalle, imageItemSizeDetalle).useSourceImageAspectRatio().start(manufacturaDetail.actividad, manufacturaDetail, UCrop.REQUEST_CROP);
                return;
            // data is the Intent returned by an image picker. Its URI is decoded and scaled down
            // to the configured image size. A null bitmap shows the load error and leaves the view
            // unchanged.
            case 7:
                ManufacturaDetail manufacturaDetail2 = (ManufacturaDetail) target;
                Intent intent = (Intent) data;
                Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(manufacturaDetail2.actividad, intent.getData(), SettingsStore.getImageItemSize(manufacturaDetail2.actividad));
                if (bitmap == null) {
                    Mensaje.alert(manufacturaDetail2.actividad, R.string.error_cargar_info, null);
                    return;
                }
                manufacturaDetail2.imagenView.setImageBitmap(null);
                manufacturaDetail2.imagenView.setImageBitmap(bitmap);
                manufacturaDetail2.verImagenButton.setVisibility(View.VISIBLE);
                // Reads the bitmap back from the view, which assumes the drawable is a
                // BitmapDrawable. If that bitmap is null, actualizarImagen runs instead. Otherwise
                // the bitmap is saved as JPG in the image directory under the manufacture's image
                // key, and actualizarImagen is not called.
                Bitmap viewBitmap = ((BitmapDrawable) manufacturaDetail2.imagenView.getDrawable()).getBitmap();
                if (viewBitmap == null) {
                    manufacturaDetail2.actualizarImagen();
                    return;
                } else {
                    Activity actividad = manufacturaDetail2.actividad;
                    ImageFileUtils.saveBitmap(actividad, viewBitmap, ImageFileUtils.getImageDirName(actividad), manufacturaDetail2.manufactura.getImgKey(), ImageTools.JPG_FORMAT);
                    return;
                }
            // The ClickDispatcher's target is the item adapter, whose owner is the
            // ManufacturaDetail. data is the clicked row view, and its Integer tag is the item's
            // position in the adapter. An item can be removed only while more than one remains, so
            // a manufacture keeps at least one item. For example, with a single item the
            // minimo_elementos alert appears.
            case 8:
                ClickDispatcher clickDispatcher = (ClickDispatcher) target;
                View view = (View) data;
                ItemListAdapter itemListAdapter = (ItemListAdapter) clickDispatcher.target;
                ManufacturaDetail manufacturaDetail3 = (ManufacturaDetail) itemListAdapter.owner;
                if (itemListAdapter.items.size() > 1) {
                    if (manufacturaDetail3.manufactura.removeItem(manufacturaDetail3.actividad, (ManufacturaItem) itemListAdapter.items.get(((Integer) view.getTag()).intValue()))) {
                        // On a successful removal, the list is refreshed before the totals are
                        // recomputed. A failed removal only shows a toast and changes neither.
                        itemListAdapter.refresh();
                        manufacturaDetail3.actualizarTotales();
                        return;
                    } else {
                        Toast.makeText(manufacturaDetail3.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Mensaje.alert(manufacturaDetail3.actividad, R.string.minimo_elementos, null);
                return;
            // Uses the same crop setup as case 5, for ProductoAdd.
            case 9:
                ProductoAdd productoAdd = (ProductoAdd) target;
                File fileProducto = (File) data;
                int imageItemSizeProducto = SettingsStore.getImageItemSize(productoAdd.activity);
                UCrop.of(Uri.fromFile(fileProducto), Uri.fromFile(fileProducto)).withOptions(ImageFileUtils.buildCropOptions(productoAdd.activity, ImageTools.JPG_FORMAT)).withAspectRatio(16.0f, 10.0f).withMaxResultSize(imageItemSizeProducto, imageItemSizeProducto).useSourceImageAspectRatio().start(productoAdd.activity, productoAdd, UCrop.REQUEST_CROP);
                return;
            // Attaches the chosen client to the rental. The client label is redrawn only if saving
            // succeeds; otherwise an error alert is shown.
            case 10:
                RentaDetail rentaDetail = (RentaDetail) target;
                if (rentaDetail.renta.shareWithClient(rentaDetail.activity, (Cliente) data, null)) {
                    rentaDetail.updateClienteView();
                    return;
                } else {
                    Mensaje.alert(rentaDetail.activity, R.string.error_guardar, null);
                    return;
                }
            // Uses the same crop setup as case 5, for ServicioAdd.
            case 11:
                ServicioAdd servicioAdd = (ServicioAdd) target;
                File fileServicio = (File) data;
                int imageItemSizeServicio = SettingsStore.getImageItemSize(servicioAdd.activity);
                UCrop.of(Uri.fromFile(fileServicio), Uri.fromFile(fileServicio)).withOptions(ImageFileUtils.buildCropOptions(servicioAdd.activity, ImageTools.JPG_FORMAT)).withAspectRatio(16.0f, 10.0f).withMaxResultSize(imageItemSizeServicio, imageItemSizeServicio).useSourceImageAspectRatio().start(servicioAdd.activity, servicioAdd, UCrop.REQUEST_CROP);
                return;
            // The clicked index picks a File from the ArrayList in data and opens it through the
            // SuccessTransactionDialog target.
            case 13:
                ((SuccessTransactionDialog) target).openImage((File) ((ArrayList) data).get(which));
                return;
            // Sale-template counterpart of case 1. The sale is loaded by id from VentaRepository.
            // If no sale is found, an alert is shown and nothing is added.
            case 15:
                List plantillasVenta = (List) data;
                VentaAdd ventaAdd = (VentaAdd) ((AppAsyncTask) target).host;
                Venta venta = new VentaRepository(ventaAdd.activity).findVentaById(((TransaccionInfo) plantillasVenta.get(which)).id);
                if (venta == null) {
                    Mensaje.alert(ventaAdd.activity, R.string.sin_informacion, null);
                    return;
                }
                Iterator<TransaccionItem> itVenta = venta.getItems().iterator();
                while (itVenta.hasNext()) {
                    TransaccionItem itemVenta = itVenta.next();
                    // Products, services and manufactures are added; any other kind is ignored
                    // and not counted as skipped.
                    switch (itemVenta.getPrototipo()) {
                        case ItemRecord.PRODUCTO_PROTOTIPO:
                            Producto producto2 = ventaAdd.catalogoBottomSheet.findProductoInListById(itemVenta.getItem());
                            if (producto2 != null) {
                                ventaAdd.addProducto(producto2, itemVenta.getCantidad());
                                break;
                            } else {
                                skipped++;
                                break;
                            }
                        case ItemRecord.SERVICIO_PROTOTIPO:
                            Servicio servicio = ventaAdd.catalogoBottomSheet.findServicioById(itemVenta.getItem());
                            if (servicio != null) {
                                ventaAdd.addServicio(servicio, itemVenta.getCantidad());
                                break;
                            } else {
                                skipped++;
                                break;
                            }
                        case ItemRecord.MANUFACTURA_PROTOTIPO:
                            Manufactura manufactura = ventaAdd.catalogoBottomSheet.findManufacturaById(itemVenta.getItem());
                            if (manufactura != null) {
                                ventaAdd.addManufactura(manufactura, itemVenta.getCantidad());
                                break;
                            } else {
                                skipped++;
                                break;
                            }
                        default:
                            break;
                    }
                }
                // Records a Crashlytics custom key, so any crash report from this point names the
                // template-selection step.
                FirebaseCrashlytics.getInstance().setCustomKey("VentaAdd", "selectPlantillaCliente");
                ((Venta) ventaAdd.itemsAdapter.model).setCliente(venta.getCliente());
                ((Venta) ventaAdd.itemsAdapter.model).setClienteTemp(null);
                MiscUtils.setSaleItemCount((Venta) ventaAdd.itemsAdapter.model, ventaAdd.itemsAdapter);
                if (skipped > 0) {
                    Mensaje.alert(ventaAdd.activity, skipped + " " + ventaAdd.getString(R.string.items_no_agregados_transaccion), null);
                    return;
                }
                return;
            // Saves the chosen client on the sale. The client label is refreshed only when the
            // save succeeds; otherwise an error alert is shown.
            case 16:
                VentaDetail ventaDetail = (VentaDetail) target;
                Cliente cliente = (Cliente) data;
                if (ventaDetail.venta.saveClienteData(ventaDetail.activity, cliente, null)) {
                    ventaDetail.updateClientLabel();
                    return;
                } else {
                    Mensaje.alert(ventaDetail.activity, R.string.error_guardar, null);
                    return;
                }
            // Works the same way as case 15, but for VentaMultipleAdd. Manufactures go through
            // addCatalogItem, and the client and item count are set on ventaAdapter.venta using
            // setSaleItemCountAlt.
            default:
                List plantillasMultiple = (List) data;
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) ((AppAsyncTask) target).host;
                Venta plantillaMultiple = new VentaRepository(ventaMultipleAdd.activity).findVentaById(((TransaccionInfo) plantillasMultiple.get(which)).id);
                if (plantillaMultiple == null) {
                    Mensaje.alert(ventaMultipleAdd.activity, R.string.sin_informacion, null);
                    return;
                }
                Iterator<TransaccionItem> itMultiple = plantillaMultiple.getItems().iterator();
                while (itMultiple.hasNext()) {
                    TransaccionItem itemMultiple = itMultiple.next();
                    switch (itemMultiple.getPrototipo()) {
                        case ItemRecord.PRODUCTO_PROTOTIPO:
                            Producto producto3 = ventaMultipleAdd.catalogoSheet.findProductoInListById(itemMultiple.getItem());
                            if (producto3 != null) {
                                ventaMultipleAdd.addProducto(producto3, itemMultiple.getCantidad());
                                break;
                            } else {
                                skipped++;
                                break;
                            }
                        case ItemRecord.SERVICIO_PROTOTIPO:
                            Servicio servicio2 = ventaMultipleAdd.catalogoSheet.findServicioById(itemMultiple.getItem());
                            if (servicio2 != null) {
                                ventaMultipleAdd.addServicio(servicio2, itemMultiple.getCantidad());
                                break;
                            } else {
                                skipped++;
                                break;
                            }
                        case ItemRecord.MANUFACTURA_PROTOTIPO:
                            Manufactura manufactura2 = ventaMultipleAdd.catalogoSheet.findManufacturaById(itemMultiple.getItem());
                            if (manufactura2 != null) {
                                ventaMultipleAdd.addCatalogItem(manufactura2, itemMultiple.getCantidad());
                                break;
                            } else {
                                skipped++;
                                break;
                            }
                        default:
                            break;
                    }
                }
                ventaMultipleAdd.ventaAdapter.venta.setCliente(plantillaMultiple.getCliente());
                ventaMultipleAdd.ventaAdapter.venta.setClienteTemp(null);
                VentaItemsAdapter multipleAdapter = ventaMultipleAdd.ventaAdapter;
                MiscUtils.setSaleItemCountAlt(multipleAdapter.venta, multipleAdapter);
                if (skipped > 0) {
                    Mensaje.alert(ventaMultipleAdd.activity, skipped + " " + ventaMultipleAdd.getString(R.string.items_no_agregados_transaccion), null);
                    return;
                }
                return;
        }
    }
}
