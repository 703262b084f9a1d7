/*
 * Handles a choice in one of the product detail's dialogs. The kind fixed at construction picks
 * the branch, and which (the pressed button or list item) refines it for kinds 7 to 9. Every
 * branch works on the screen's current producto. It either opens a further dialog with a
 * ProductoDetailListener, starts DetailActivity for a result, swaps an options menu icon, or
 * writes through DbAccess. A failed deletion chains into a new instance of kind 4, so the
 * deactivate branch is also reached from inside this class.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoDetail;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The product detail's dialogs; kind picks the action: 0 edit the cost, 1 edit the average cost
 * (after the warning), 2 and 5 delete, 3 send the stock to merma before deleting, 4 deactivate
 * (when it cannot be deleted), 6 activate, 7 show the key as QR (item 0) or barcode (item 1),
 * 8 change the quantity by a purchase (0), a sale (1) or a merma (2), 9 type (0) or scan (1) the
 * key.
 */
public final class ProductoDetailDialogListener implements DialogInterface.OnClickListener {
    public final ProductoDetail detail;
    public final int kind;

    public ProductoDetailDialogListener(ProductoDetail detail, int kind) {
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ProductoDetail detail = this.detail;
        Producto producto = detail.producto;
        switch (kind) {
            case 0:
                // The reserve dialog is reused for the cost: only its title changes, and the
                // listener of kind 9 is handed to it for the edited number; case 1 does the same
                // with kind 8 for the average cost.
                detail.reservaDialog.setTitulo(detail.getString(R.string.costo));
                detail.reservaDialog.show(producto.getCosto(), new ProductoDetailListener(detail, 9));
                return;
            case 1:
                detail.reservaDialog.setTitulo(detail.getString(R.string.costo_promedio));
                detail.reservaDialog.show(producto.getCostoPromedio(), new ProductoDetailListener(detail, 8));
                return;
            case 3: {
                // The whole stock goes to the merma screen; the product is deleted afterwards.
                Intent intent = new Intent(detail.activity, DetailActivity.class);
                // The fragment number and the request code are both 216, the same pair case 8 uses
                // for a merma, so both arrive back with request code 216.
                intent.putExtra("fragment", 216);
                intent.putExtra("producto", producto);
                intent.putExtra("cantidad", producto.getCantidad());
                detail.startActivityForResult(intent, 216);
                return;
            }
            case 4:
                // Menu items 100 (delete) and 200 (reactivate) take turns. After deactivating, 100
                // is removed and 200 is added with the rotate icon; case 6 does the reverse. While
                // each call succeeds, the menu shows only one of them.
                if (producto.disable(detail.activity)) {
                    detail.optionsMenu.removeItem(100);
                    detail.optionsMenu.add(0, 200, 0, "").setIcon(R.drawable.outline_rotate_left_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                }
                return;
            case 6:
                if (producto.enable(detail.activity)) {
                    detail.optionsMenu.removeItem(200);
                    detail.optionsMenu.add(0, 100, 0, "").setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                }
                return;
            case 7:
                try {
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    // A which of 1 gives a CODE_128 barcode of 400 by 120 pixels; 0 or any other
                    // value gives a 400 by 400 QR code, both from the product key.
                    Bitmap bitmap = which == 1
                            ? barcodeEncoder.encodeBitmap(producto.getClave(), BarcodeFormat.CODE_128, 400, 120)
                            : barcodeEncoder.encodeBitmap(producto.getClave(), BarcodeFormat.QR_CODE, 400, 400);
                    // The image is written to the temp file first; the dialog shares that file.
                    OutputStream out = new FileOutputStream(ImageFileUtils.createTempImageFile(detail.activity, ImageTools.PNG_FORMAT));
                    // Quality 100 is ignored for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    detail.mediaPicker.showImageAndText(producto.getClave(), bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                }
                return;
            case 8: {
                // 0 buys more (CompraAdd, 218), 1 sells (VentaAdd, 201), 2 records a merma
                // (MermaAdd, 216); onActivityResult applies the returned quantity.
                TransaccionItem item = new TransaccionItem(-1L, producto.getId(), producto.getClave(), producto.getUnidad() == null ? null : producto.getUnidad().getNombre(), producto.getNombre(),
                        producto.getCosto(), producto.getCostoPromedio(), producto.getPrecio(), 1.0, 0.0, 0.0, producto.getPrototipo());
                Intent intent = new Intent(detail.activity, DetailActivity.class);
                // Any which other than 0 or 1 maps to 216; for example, 2 opens the merma screen.
                // The same number is both the fragment and the request code.
                int code = which == 0 ? 218 : which == 1 ? 201 : 216;
                intent.putExtra("fragment", code);
                if (which == 0) {
                    intent.putExtra("compra", item);
                } else if (which == 1) {
                    intent.putExtra("venta", item);
                } else {
                    // The merma screen gets the product itself instead of the transaction item.
                    intent.putExtra("producto", producto);
                }
                detail.startActivityForResult(intent, code);
                return;
            }
            case 9:
                // Item 0 types the key. Otherwise the scan source is chosen in order: an external
                // scanner wins over the configured scanner type, and the plain scan intent is the
                // fallback. Typed keys go to a listener of kind 3, scanned ones to kind 4.
                if (which == 0) {
                    detail.textDialog.setHint(detail.getString(R.string.clave));
                    detail.textDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    detail.textDialog.setLines(1);
                    // Input is capped at the key length from resources and forced to capitals.
                    detail.textDialog.setTextLenght(detail.getResources().getInteger(R.integer.claveLength));
                    detail.textDialog.show(producto.getClave(), new ProductoDetailListener(detail, 3));
                } else if (SettingsStore.isExternalScanner(detail.activity)) {
                    detail.loadingHelper.show(false, new ProductoDetailListener(detail, 4));
                } else if (SettingsStore.getScannerType(detail.activity) == AppConfig.GO_SCANNER_TIPO) {
                    SettingsStore.startBarcodeScan(detail.activity, new ProductoDetailListener(detail, 4));
                } else {
                    IntentComun.initScan(detail);
                }
                return;
            // Kinds 2 and 5, and any kind not listed, go through one persistAll call built with
            // operation kind 1.
            default:
                // Deleting fails when the product has movements; it can be deactivated instead.
                if (new DbAccess(detail.activity).persistAll(new ServicioOperation(producto, 1))) {
                    // The product's JPG image is removed only after the database write succeeds,
                    // so a failed deletion keeps it.
                    ImageFileUtils.deleteImage(detail.activity, ImageTools.JPG_FORMAT, producto.getImgKey());
                    Intent result = new Intent();
                    // The OK result carries reload true for the screen that opened this one.
                    result.putExtra("reload", true);
                    detail.activity.setResult(android.app.Activity.RESULT_OK, result);
                    detail.activity.finish();
                    Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                } else {
                    // The confirm's positive button runs kind 4, offering deactivation instead.
                    Mensaje.confirm(detail.activity, null, detail.getString(R.string.error_eliminar_elemento), new ProductoDetailDialogListener(detail, 4), null);
                }
        }
    }
}
