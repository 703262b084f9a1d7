package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioDetail;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * The answer to "edit the picture?" on the service detail, for a camera picture in file. Mode 0
 * crops the file in place (result code 69, which stores it); any other mode stores it at once
 * under the service's image name.
 */
public final class ImageEditListener implements DialogInterface.OnClickListener {
    public final ServicioDetail detail;
    public final File file;
    public final int mode;

    public ImageEditListener(ServicioDetail detail, File file, int mode) {
        this.detail = detail;
        this.file = file;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int targetSize = SettingsStore.getImageItemSize(detail.activity);
        if (mode == 0) {
            UCrop.of(Uri.fromFile(file), Uri.fromFile(file))
                    .withOptions(ImageFileUtils.buildCropOptions(detail.activity, ImageTools.JPG_FORMAT))
                    .withAspectRatio(16, 10)
                    .withMaxResultSize(targetSize, targetSize)
                    .useSourceImageAspectRatio()
                    .start(detail.activity, detail, 69);
            return;
        }
        Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(detail.activity, Uri.fromFile(file), targetSize);
        if (bitmap == null) {
            Mensaje.alert(detail.activity, R.string.error_cargar_info, null);
            return;
        }
        detail.imageView.setImageBitmap(null);
        detail.imageView.setImageBitmap(bitmap);
        detail.viewButton.setVisibility(View.VISIBLE);
        Bitmap shown = ((BitmapDrawable) detail.imageView.getDrawable()).getBitmap();
        // Without a bitmap the stored image (or the placeholder) is shown again.
        if (shown == null) {
            detail.loadImage();
            return;
        }
        Activity activity = detail.activity;
        ImageFileUtils.saveBitmap(activity, shown, ImageFileUtils.getImageDirName(activity), detail.servicio.getImgKey(), ImageTools.JPG_FORMAT);
    }
}
