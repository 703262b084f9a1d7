/*
 * Acts on a dialog choice for an image picked through the stored intent, using the mode fixed at
 * construction. Mode 0 hands the intent's URI to uCrop, which writes the crop into a new temporary
 * JPEG and reports back to the fragment under UCrop.REQUEST_CROP. Any other mode decodes the image
 * directly, shows it in the fragment's image view and writes a JPEG copy to a new temporary file.
 * The view's tag is set to 1 after that copy is written, or to 0 when the default product drawable
 * is put back.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public final class ManufacturaImageClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final ManufacturaAdd fragment;
    public final Intent intent;

    public ManufacturaImageClickListener(ManufacturaAdd fragment, Intent intent, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // The one size setting bounds both width and height, so the crop result fits
                // within a square of that many pixels.
                int maxDimension = SettingsStore.getImageItemSize(fragment.mActivity);
                // uCrop is started from the fragment, so the crop result arrives in that
                // fragment's activity-result handling with the REQUEST_CROP code.
                UCrop.of(intent.getData(), Uri.fromFile(ImageFileUtils.createTempImageFile(fragment.mActivity, ImageTools.JPG_FORMAT)))
                        .withOptions(ImageFileUtils.buildCropOptions(fragment.mActivity, ImageTools.JPG_FORMAT))
                        .withAspectRatio(16, 10)
                        .withMaxResultSize(maxDimension, maxDimension)
                        .useSourceImageAspectRatio()
                        .start(fragment.mActivity, fragment, UCrop.REQUEST_CROP);
                break;
            default:
                int maxDimension2 = SettingsStore.getImageItemSize(fragment.mActivity);
                // The same size setting limits the decoded bitmap, so the direct path and the crop
                // path share one size limit.
                Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(fragment.mActivity, intent.getData(), maxDimension2);
                // If decoding fails, only a message is shown and the current image is left as it
                // was.
                if (bitmap == null) {
                    Mensaje.alert(fragment.mActivity, R.string.error_cargar_info, null);
                } else {
                    fragment.img.setImageBitmap(null);
                    fragment.img.setImageBitmap(bitmap);
                    // The bitmap is read back through the view's drawable, which must be a
                    // BitmapDrawable for this cast to succeed.
                    Bitmap bitmap2 = ((BitmapDrawable) (fragment.img.getDrawable())).getBitmap();
                    if (bitmap2 == null) {
                        // A null bitmap here restores the default product image and marks the tag
                        // 0, so nothing is saved.
                        fragment.img.setImageResource(R.drawable.ic_producto_default);
                        fragment.img.setTag(0);
                    } else {
                        Log.d("traza", bitmap2.getWidth() + "  " + bitmap2.getHeight());
                        File producto = ImageFileUtils.createTempImageFile(fragment.mActivity, ImageTools.JPG_FORMAT);
                        ImageFileUtils.saveJpeg(bitmap2, producto);
                        fragment.img.setTag(1);
                    }
                }
        }

    }
}
