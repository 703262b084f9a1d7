/*
 * Dialog click handler for a product's image file. In mode 0 it opens a UCrop screen that crops
 * the file in place. Otherwise it decodes the file scaled to the configured item size, shows it in
 * the product detail view and saves it as JPEG under the product's image key.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoDetail;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public final class ProductoImageClickListener implements DialogInterface.OnClickListener {

  public final ProductoDetail detail;

  public final File outputFile;

  // 0 starts cropping the image, any other value loads it into the product view
  public final int mode;

  public ProductoImageClickListener(ProductoDetail detail, File producto, int x) {
    this.mode = x;
    this.detail = detail;
    this.outputFile = producto;
  }

  @Override
  public void onClick(DialogInterface dialog, int i) {
    switch (mode) {
      case 0:
        // The one configured size bounds both result dimensions, and the source and destination
        // URIs are the same file, so the crop overwrites the original.
        int targetSize = SettingsStore.getImageItemSize(detail.activity);
        UCrop uCrop =
            UCrop.of(Uri.fromFile(outputFile), Uri.fromFile(outputFile))
                .withOptions(ImageFileUtils.buildCropOptions(detail.activity, ImageTools.JPG_FORMAT))
                .withAspectRatio(16, 10)
                .withMaxResultSize(targetSize, targetSize);
        // useSourceImageAspectRatio replaces the 16:10 ratio set above. The crop result is
        // delivered to detail with request code UCrop.REQUEST_CROP.
        uCrop.useSourceImageAspectRatio().start(detail.activity, detail, UCrop.REQUEST_CROP);
        return;
      default:
        Bitmap newImage =
            ImageFileUtils.decodeScaledBitmap(
                detail.activity,
                Uri.fromFile(outputFile),
                SettingsStore.getImageItemSize(detail.activity));
        // A null decode shows an error alert and leaves the current image as it was.
        if (newImage == null) {
          Mensaje.alert(detail.activity, R.string.error_cargar_info, null);
          return;
        } else {
          detail.productImage.setImageBitmap(null);
          detail.productImage.setImageBitmap(newImage);
          detail.imageViewButton.setVisibility(View.VISIBLE);
          // The bitmap is read back from the view's drawable, so the cast relies on setImageBitmap
          // having left a BitmapDrawable there; a null bitmap makes the view reload through
          // loadImage instead of saving.
          Bitmap b = ((BitmapDrawable) detail.productImage.getDrawable()).getBitmap();
          if (b == null) {
            detail.loadImage();
            return;
          }
          Activity act = detail.activity;
          // Writes the shown bitmap as JPEG into the activity's image directory, named by the
          // product's image key.
          ImageFileUtils.saveBitmap(
              act, b, ImageFileUtils.getImageDirName(act), detail.producto.getImgKey(), ImageTools.JPG_FORMAT);
          return;
        }
    }
  }
}
