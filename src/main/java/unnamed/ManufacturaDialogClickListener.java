/*
 * Dialog click handler for a ManufacturaDetail screen, where actionId picks the behavior and the
 * click index i picks an option within some behaviors. Action 0 renders the item key as a barcode
 * and shows it. Action 1 deletes the record and closes the screen; if that fails, it opens a
 * confirm dialog whose listener is this class with action 4. Actions 2 and 4 enable or disable the
 * record and swap a menu item, 3 edits the key or starts a scan, and 5 opens one of three lists.
 * Any other value loads a temporary image into the view. Every branch reads and updates the fields
 * of the detail it holds.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.FileOutputStream;

public final class ManufacturaDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick; any value outside 0 to 5 reaches the default image-loading
     * branch.
     */
    public final int actionId;
    public final ManufacturaDetail detail;

    public ManufacturaDialogClickListener(ManufacturaDetail manufacturaDetail, int actionId) {
        this.actionId = actionId;
        this.detail = manufacturaDetail;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ManufacturaDetail manufacturaDetail = this.detail;
        switch (this.actionId) {
            case 0:
                BarcodeEncoder encoder = new BarcodeEncoder();
                ItemRecord itemRecord = manufacturaDetail.manufactura;
                try {
                    Bitmap bitmap;
                    // Option 1 gives a 400x120 CODE_128 barcode; every other option gives a
                    // 400x400 QR code.
                    if (i == 1) {
                        bitmap = encoder.encodeBitmap(itemRecord.getClave(), BarcodeFormat.CODE_128, 400, 120);
                    } else {
                        bitmap = encoder.encodeBitmap(itemRecord.getClave(), BarcodeFormat.QR_CODE, 400, 400);
                    }
                    // The PNG goes to temp image file 1 before the dialog shows it. Any exception
                    // from encoding, writing or showing removes that file and shows an error.
                    FileOutputStream fileOutputStream = new FileOutputStream(ImageFileUtils.createTempImageFile(manufacturaDetail.actividad, ImageTools.PNG_FORMAT));
                    // PNG is lossless, so the quality argument of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // The bitmap is shown from memory with the key as its text; the file just
                    // written is not read back here.
                    manufacturaDetail.dialogoCargando.showImageAndText(manufacturaDetail.manufactura.getClave(), bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    ImageFileUtils.createTempImageFile(manufacturaDetail.actividad, ImageTools.PNG_FORMAT).delete();
                    Mensaje.alert(manufacturaDetail.actividad, R.string.error_cargar_info, null);
                }
                return;
            case 1:
                Manufactura manufactura = manufacturaDetail.manufactura;
                // A ServicioOperation built with the value 2 is persisted through DbAccess. Only
                // when that succeeds is the stored JPG for imgKey removed, the activity finished
                // and a done toast shown.
                if (new DbAccess(manufacturaDetail.actividad).persistAll(new ServicioOperation(manufactura, 2))) {
                    ImageFileUtils.deleteImage(manufacturaDetail.actividad, ImageTools.JPG_FORMAT, manufacturaDetail.manufactura.getImgKey());
                    manufacturaDetail.actividad.finish();
                    Toast.makeText(manufacturaDetail.actividad, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                // On failure the user is asked to confirm instead, and the listener uses action 4,
                // which disables the record rather than deleting it.
                Mensaje.confirm(manufacturaDetail.actividad, null, manufacturaDetail.getString(R.string.error_eliminar_elemento), new ManufacturaDialogClickListener(manufacturaDetail, 4), null);
                return;
            case 2:
                if (manufacturaDetail.manufactura.enable(manufacturaDetail.actividad)) {
                    // Enabling swaps menu item 200 for item 100, which has the delete icon and is
                    // always shown as an action. Action 4 does the reverse, so successive toggles
                    // alternate the two ids.
                    manufacturaDetail.menu.removeItem(200);
                    manufacturaDetail.menu.add(Menu.NONE, 100, Menu.NONE, "").setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    Toast.makeText(manufacturaDetail.actividad, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                // On failure the menu is left unchanged and an error alert is shown.
                Mensaje.alert(manufacturaDetail.actividad, R.string.error_guardar, null);
                return;
            case 3:
                if (i == 0) {
                    // Option 0 reuses the shared text dialog for the key with one upper-case line,
                    // prefilled with the current key. A ManufacturaDetailListener in mode 2
                    // receives the result.
                    manufacturaDetail.textoDialog.setHint(this.detail.getString(R.string.clave));
                    // The length runs from 1 to the claveLength resource.
                    manufacturaDetail.textoDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    manufacturaDetail.textoDialog.setLines(1);
                    manufacturaDetail.textoDialog.setTextLenght(this.detail.getResources().getInteger(R.integer.claveLength));
                    manufacturaDetail.textoDialog.show(manufacturaDetail.manufactura.getClave(), new ManufacturaDetailListener(manufacturaDetail, 2));
                    return;
                } else if (i == 1) {
                    // Option 1 picks how to obtain a code. If isPinEnabled is true, progresoDialog
                    // is shown with listener mode 3. If the pin mode is 2000, a PIN is requested
                    // with listener mode 4. Otherwise a scan starts directly through IntentComun.
                    if (SettingsStore.isPinEnabled(manufacturaDetail.actividad)) {
                        manufacturaDetail.progresoDialog.show(false, new ManufacturaDetailListener(manufacturaDetail, 3));
                        return;
                    } else if (SettingsStore.getPinMode(manufacturaDetail.actividad) == 2000) {
                        SettingsStore.requestPin(manufacturaDetail.actividad, new ManufacturaDetailListener(manufacturaDetail, 4));
                        return;
                    } else {
                        IntentComun.initScan(manufacturaDetail);
                        return;
                    }
                } else {
                    // Any other option index does nothing.
                    return;
                }
            case 4:
                if (manufacturaDetail.manufactura.disable(manufacturaDetail.actividad)) {
                    manufacturaDetail.menu.removeItem(100);
                    // Swaps item 100 back to item 200; here the icon is given as a raw resource id
                    // instead of a named R constant.
                    manufacturaDetail.menu.add(Menu.NONE, 200, Menu.NONE, "").setIcon(2131231073).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    Toast.makeText(manufacturaDetail.actividad, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                Mensaje.alert(manufacturaDetail.actividad, R.string.error_guardar, null);
                return;
            case 5:
                // Options 0, 1 and 2 launch the primary list, the secondary list and the service list;
                // other indices do nothing.
                if (i == 0) {
                    manufacturaDetail.listaPrincipal.show(manufacturaDetail);
                    return;
                } else if (i == 1) {
                    manufacturaDetail.listaSecundaria.show(manufacturaDetail);
                    return;
                } else if (i == 2) {
                    manufacturaDetail.catalogoSheet.show(manufacturaDetail);
                    return;
                } else {
                    return;
                }
            default:
                Activity activity = manufacturaDetail.actividad;
                // The temporary JPG file is decoded at the size from
                // SettingsStore.getImageItemSize. A null bitmap means nothing usable was read, so
                // the action ends with an alert.
                Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(activity, Uri.fromFile(ImageFileUtils.createTempImageFile(activity, ImageTools.JPG_FORMAT)), SettingsStore.getImageItemSize(manufacturaDetail.actividad));
                if (bitmap == null) {
                    Mensaje.alert(manufacturaDetail.actividad, R.string.error_cargar_info, null);
                    return;
                }
                // The view is cleared before the new bitmap is set. The button for viewing the
                // image becomes visible once an image is present.
                manufacturaDetail.imagenView.setImageBitmap(null);
                manufacturaDetail.imagenView.setImageBitmap(bitmap);
                manufacturaDetail.verImagenButton.setVisibility(View.VISIBLE);
                // The bitmap is read back from the view's drawable, which setImageBitmap supplies
                // as a BitmapDrawable. If that bitmap is null, actualizarImagen runs instead of
                // saving.
                Bitmap viewBitmap = ((BitmapDrawable) manufacturaDetail.imagenView.getDrawable()).getBitmap();
                if (viewBitmap == null) {
                    manufacturaDetail.actualizarImagen();
                    return;
                }
                // Saves the bitmap as a JPG named by the record's imgKey, the same key the delete
                // branch uses to remove the image.
                ImageFileUtils.saveBitmap(activity, viewBitmap, ImageFileUtils.getImageDirName(activity), manufacturaDetail.manufactura.getImgKey(), ImageTools.JPG_FORMAT);
                return;
        }
    }
}
