/*
 * Dialog click handler that starts a UCrop session on the image URI held in the stored intent,
 * writing the crop to a new temporary JPG file and returning to the fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.util.ImageTools;
import com.yalantis.ucrop.UCrop;

public final class CropDialogClickListener implements DialogInterface.OnClickListener {

    public final ManufacturaDetail fragment;
    public final Intent intent;

    public CropDialogClickListener(ManufacturaDetail fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The stored image-size setting caps both the width and the height of the cropped result.
        int maxSize = SettingsStore.getImageItemSize(this.fragment.actividad);
        // The source is the intent's data URI, the destination is a file URI for the new temp
        // file, and UCrop reports back to the fragment under request code 69.
        UCrop.of(
                this.intent.getData(),
                Uri.fromFile(ImageFileUtils.createTempImageFile(this.fragment.actividad, ImageTools.JPG_FORMAT))
        )
                .withOptions(ImageFileUtils.buildCropOptions(this.fragment.actividad, ImageTools.JPG_FORMAT))
                .withAspectRatio(16.0f, 10.0f)
                .withMaxResultSize(maxSize, maxSize)
                .useSourceImageAspectRatio()
                .start(this.fragment.actividad, this.fragment, 69);
    }
}
