package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seldatia.minegocioplus.fragments.config.ReciboConfig;
import com.seldatia.minegocioplus.util.ImageTools;
import com.yalantis.ucrop.UCrop;

/**
 * "Edit image" answer for the logo picked in ReciboConfig: the picked image goes to the cropper,
 * which writes the PNG temp file (kind 1) that ReciboConfig reads back under UCrop.REQUEST_CROP.
 */
public final class ImageEditHandler implements DialogInterface.OnClickListener {
    public final ReciboConfig config;
    public final Intent intent;

    public ImageEditHandler(ReciboConfig config, Intent intent) {
        this.config = config;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int maxDimension = SettingsStore.getImageItemSize(config.activity);
        UCrop.of(intent.getData(), Uri.fromFile(ImageFileUtils.createTempImageFile(config.activity, ImageTools.PNG_FORMAT)))
                .withOptions(ImageFileUtils.buildCropOptions(config.activity, ImageTools.PNG_FORMAT))
                .withMaxResultSize(maxDimension, maxDimension)
                .useSourceImageAspectRatio()
                .start(config.activity, config, UCrop.REQUEST_CROP);
    }
}
