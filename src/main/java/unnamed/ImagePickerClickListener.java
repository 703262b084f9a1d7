/*
 * Handles a dialog button press for a ServicioDetail by acting on the image URI carried in the
 * stored intent. When mode is 0 the image is decoded at the configured item size, shown in the
 * detail's image view and written as a JPG under the service's image key. Any other mode instead
 * launches a UCrop session whose result is delivered back to the detail fragment with
 * UCrop.REQUEST_CROP. The dialog and the button index are ignored; only the stored mode chooses
 * the path.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.yalantis.ucrop.UCrop;

public final class ImagePickerClickListener implements DialogInterface.OnClickListener {

    public final ServicioDetail detail;

    public final Intent intent;

    public final int mode;

    public ImagePickerClickListener(ServicioDetail detail, Intent intent, int mode) {
        this.mode = mode;
        this.detail = detail;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Decodes the picked URI scaled to the item size from SettingsStore; a null result
                // is reported to the user as a load error and nothing else changes.
                Bitmap bitmap =
                        ImageFileUtils.decodeScaledBitmap(
                                detail.activity,
                                intent.getData(),
                                SettingsStore.getImageItemSize(detail.activity));

                if (bitmap == null) {
                    Mensaje.alert(detail.activity, R.string.error_cargar_info, null);
                } else {
                    detail.imageView.setImageBitmap(null);
                    detail.imageView.setImageBitmap(bitmap);
                    detail.viewButton.setVisibility(View.VISIBLE);
                    // Reads the bitmap back from the view rather than reusing the local one; if
                    // the drawable holds none, the detail reloads its image instead of saving
                    // anything.
                    Bitmap viewBitmap = ((BitmapDrawable) detail.imageView.getDrawable()).getBitmap();
                    if (viewBitmap == null) {
                        detail.loadImage();
                    } else {
                        Activity activity = detail.activity;
                        ImageFileUtils.saveBitmap(
                                activity,
                                viewBitmap,
                                ImageFileUtils.getImageDirName(activity),
                                detail.servicio.getImgKey(),
                                ImageTools.JPG_FORMAT);
                    }
                }
                return;

            default:
                int mediumSize = SettingsStore.getImageItemSize(detail.activity);

                Uri destinationUri = Uri.fromFile(ImageFileUtils.createTempImageFile(detail.activity, ImageTools.JPG_FORMAT));
                UCrop.of(intent.getData(), destinationUri)
                        .withOptions(ImageFileUtils.buildCropOptions(detail.activity, ImageTools.JPG_FORMAT))
                        .withAspectRatio(16.0F, 10.0F)
                        .withMaxResultSize(mediumSize, mediumSize)
                        .useSourceImageAspectRatio()
                        .start(detail.activity, detail, UCrop.REQUEST_CROP);
                return;
        }
    }
}
