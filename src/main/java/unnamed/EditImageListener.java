package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.seldatia.minegocioplus.fragments.promo.FolletoAdd;
import com.seldatia.minegocioplus.util.ImageTools;
import com.yalantis.ucrop.UCrop;

/**
 * "Edit image" answer for the flyer image picked in FolletoAdd: the picked image goes to the
 * cropper, which writes the JPEG temp file (kind 2) that FolletoAdd reads back under
 * UCrop.REQUEST_CROP.
 */
public final class EditImageListener implements DialogInterface.OnClickListener {
    public final FolletoAdd fragment;
    public final Intent intent;

    public EditImageListener(FolletoAdd fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int maxDimension = SettingsStore.getImageItemSize(fragment.activity);
        UCrop.of(intent.getData(), Uri.fromFile(ImageFileUtils.createTempImageFile(fragment.activity, ImageTools.JPG_FORMAT)))
                .withOptions(ImageFileUtils.buildCropOptions(fragment.activity, ImageTools.JPG_FORMAT))
                .withMaxResultSize(maxDimension, maxDimension)
                .useSourceImageAspectRatio()
                .start(fragment.activity, fragment, UCrop.REQUEST_CROP);
    }
}
