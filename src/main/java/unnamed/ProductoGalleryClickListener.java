package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoDetail;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.yalantis.ucrop.UCrop;

/**
 * The answer to "edit the picked image?" on the product detail, for a gallery image. Mode 0 crops
 * it into the temp file (request code UCrop.REQUEST_CROP, which stores it); any other mode stores it at once under
 * the product's image name.
 */
public final class ProductoGalleryClickListener implements DialogInterface.OnClickListener {
    public final ProductoDetail detail;
    public final Intent intent;
    public final int mode;

    public ProductoGalleryClickListener(ProductoDetail detail, Intent intent, int mode) {
        this.detail = detail;
        this.intent = intent;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int targetSize = SettingsStore.getImageItemSize(detail.activity);
        if (mode == 0) {
            UCrop.of(intent.getData(), Uri.fromFile(ImageFileUtils.createTempImageFile(detail.activity, ImageTools.JPG_FORMAT)))
                    .withOptions(ImageFileUtils.buildCropOptions(detail.activity, ImageTools.JPG_FORMAT))
                    .withAspectRatio(16, 10)
                    .withMaxResultSize(targetSize, targetSize)
                    .useSourceImageAspectRatio()
                    .start(detail.activity, detail, UCrop.REQUEST_CROP);
            return;
        }
        Bitmap newImage = ImageFileUtils.decodeScaledBitmap(detail.activity, intent.getData(), targetSize);
        if (newImage == null) {
            Mensaje.alert(detail.activity, R.string.error_cargar_info, null);
            return;
        }
        detail.productImage.setImageBitmap(null);
        detail.productImage.setImageBitmap(newImage);
        detail.imageViewButton.setVisibility(View.VISIBLE);
        Bitmap b = ((BitmapDrawable) detail.productImage.getDrawable()).getBitmap();
        // Without a bitmap the stored image is reloaded and nothing is saved.
        if (b == null) {
            detail.loadImage();
            return;
        }
        Activity act = detail.activity;
        ImageFileUtils.saveBitmap(act, b, ImageFileUtils.getImageDirName(act), detail.producto.getImgKey(), ImageTools.JPG_FORMAT);
    }
}
