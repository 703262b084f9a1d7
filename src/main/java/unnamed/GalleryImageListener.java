package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoAdd;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.yalantis.ucrop.UCrop;

/**
 * The answer to "edit the picked image?" on the new-product form. Mode 0 crops the gallery image
 * into the temp file (result code 69); any other mode loads it as it is. Either way the picture is
 * in the temp file and the image tag is 1, so the save writes it out.
 */
public final class GalleryImageListener implements DialogInterface.OnClickListener {
    public final ProductoAdd fragment;
    public final Intent intent;
    public final int mode;

    public GalleryImageListener(ProductoAdd fragment, Intent intent, int mode) {
        this.fragment = fragment;
        this.intent = intent;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int maxDimension = SettingsStore.getImageItemSize(fragment.activity);
        if (mode == 0) {
            UCrop.of(intent.getData(), Uri.fromFile(ImageFileUtils.createTempImageFile(fragment.activity, ImageTools.JPG_FORMAT)))
                    .withOptions(ImageFileUtils.buildCropOptions(fragment.activity, ImageTools.JPG_FORMAT))
                    .withAspectRatio(16, 10)
                    .withMaxResultSize(maxDimension, maxDimension)
                    .useSourceImageAspectRatio()
                    .start(fragment.activity, fragment, 69);
            return;
        }
        Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(fragment.activity, intent.getData(), maxDimension);
        if (bitmap == null) {
            Mensaje.alert(fragment.activity, R.string.error_cargar_info, null);
            return;
        }
        fragment.imagenView.setImageBitmap(null);
        fragment.imagenView.setImageBitmap(bitmap);
        Bitmap shown = ((BitmapDrawable) fragment.imagenView.getDrawable()).getBitmap();
        if (shown == null) {
            fragment.imagenView.setImageResource(R.drawable.ic_producto_default);
            fragment.imagenView.setTag(0);
        } else {
            ImageFileUtils.saveJpeg(shown, ImageFileUtils.createTempImageFile(fragment.activity, ImageTools.JPG_FORMAT));
            fragment.imagenView.setTag(1);
        }
    }
}
