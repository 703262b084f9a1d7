/*
 * Handles clicks from the dialogs of a service detail screen, with action choosing the behaviour.
 * 0 persists a ServicioOperation with code 0, 1 disables the service, 2 enables it, 3 handles the
 * choice of how to set its clave, and any other value renders the clave as a barcode image. The
 * listener holds no state of its own. It reads and changes the ServicioDetail's servicio,
 * activity, menu and dialogs, and chains to a new listener of action 1 when persisting fails.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.IntentComun;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ServicioDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog this listener handles.
    public final int action;
    public final ServicioDetail detail;

    public ServicioDialogClickListener(ServicioDetail detail, int action) {
        this.action = action;
        this.detail = detail;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                Servicio servicio = detail.servicio;
                // Only when persistAll reports success is the stored JPG image removed and the
                // screen closed. Otherwise a confirm dialog shows the error, and confirming it
                // runs action 1 on the same detail, which disables the service instead.
                if (new DbAccess(detail.activity).persistAll(new ServicioOperation(servicio, 0))) {
                    ImageFileUtils.deleteImage(detail.activity, ImageTools.JPG_FORMAT, detail.servicio.getImgKey());
                    detail.activity.finish();
                    Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                Mensaje.confirm(detail.activity, null, detail.getString(R.string.error_eliminar_elemento), new ServicioDialogClickListener(detail, 1), null);
                return;
            case 1:
                if (detail.servicio.disable(detail.activity)) {
                    // Replaces menu item 100 with item 200, shown always as an action; case 2 does
                    // the reverse, so the menu item follows the service's enabled state.
                    detail.menu.removeItem(100);
                    detail.menu.add(Menu.NONE, 200, Menu.NONE, "").setIcon(2131231073).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                Mensaje.alert(detail.activity, R.string.error_guardar, null);
                return;
            case 2:
                if (detail.servicio.enable(detail.activity)) {
                    detail.menu.removeItem(200);
                    detail.menu.add(Menu.NONE, 100, Menu.NONE, "").setIcon(R.drawable.outline_delete_outline_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    Toast.makeText(detail.activity, R.string.done_guardar, Toast.LENGTH_SHORT).show();
                    return;
                }
                Mensaje.alert(detail.activity, R.string.error_guardar, null);
                return;
            case 3:
                // which is the index of the chosen option. 0 opens the text input set up for an
                // uppercase single-line clave limited to claveLength and prefilled with the
                // current clave. 1 starts a scan. Other indexes do nothing. Input and the GO
                // scanner both report back through ServicioDetailCallbacks with code 0.
                if (which == 0) {
                    detail.inputDialog.setHint(detail.getString(R.string.clave));
                    detail.inputDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    detail.inputDialog.setLines(1);
                    detail.inputDialog.setTextLenght(detail.getResources().getInteger(R.integer.claveLength));
                    detail.inputDialog.show(detail.servicio.getClave(), new ServicioDetailCallbacks(detail, 0));
                    return;
                } else if (which == 1) {
                    // Scanning starts only with GO_SCANNER_TIPO. For any other type the
                    // user sees the scanner-unavailable dialog.
                    if (SettingsStore.getScannerType(detail.activity) == AppConfig.GO_SCANNER_TIPO) {
                        SettingsStore.startBarcodeScan(detail.activity, new ServicioDetailCallbacks(detail, 0));
                        return;
                    } else {
                        IntentComun.initScan(detail);
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Any other action turns the clave into a barcode: option 1 gives a 400x120
                // CODE_128 image, and every other option a 400x400 QR code.
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                ItemRecord itemRecord = detail.servicio;
                try {
                    Bitmap bitmap;
                    if (which == 1) {
                        bitmap = barcodeEncoder.encodeBitmap(itemRecord.getClave(), BarcodeFormat.CODE_128, 400, 120);
                    } else {
                        bitmap = barcodeEncoder.encodeBitmap(itemRecord.getClave(), BarcodeFormat.QR_CODE, 400, 400);
                    }
                    // The bitmap is written as PNG at quality 100 to a new temp image file before
                    // it is shown beside the clave in the action dialog.
                    OutputStream fileOutputStream = new FileOutputStream(ImageFileUtils.createTempImageFile(detail.activity, ImageTools.PNG_FORMAT));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                    detail.actionDialog.showImageAndText(detail.servicio.getClave(), bitmap);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Mensaje.alert(detail.activity, R.string.error_guardar, null);
                    return;
                }
        }
    }
}
