package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Kind 0: the kind of item to add to the new manufacture (0 raw material, 1 product, 2 service),
 * each from its picker. Kind 1: the camera picture in the temp file is used as it is (not edited);
 * the image tag becomes 1 so the save writes it.
 */
public final class ListClickListener implements DialogInterface.OnClickListener {
    public final ManufacturaAdd add;
    public final int kind;

    public ListClickListener(ManufacturaAdd add, int kind) {
        this.add = add;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            if (which == 0) {
                add.addMateriaPrimaModal.show(add);
            } else if (which == 1) {
                add.addProductoModal.show(add);
            } else {
                add.addItemModal.show(add);
            }
            return;
        }
        Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(add.mActivity, Uri.fromFile(ImageFileUtils.createTempImageFile(add.mActivity, ImageTools.JPG_FORMAT)), SettingsStore.getImageItemSize(add.mActivity));
        if (bitmap == null) {
            Mensaje.alert(add.mActivity, R.string.error_cargar_info, null);
            return;
        }
        add.img.setImageBitmap(null);
        add.img.setImageBitmap(bitmap);
        if (((BitmapDrawable) add.img.getDrawable()).getBitmap() == null) {
            add.img.setImageResource(R.drawable.ic_producto_default);
            add.img.setTag(0);
            Mensaje.alert(add.mActivity, R.string.error_cargar_info, null);
        } else {
            add.img.setTag(1);
        }
    }
}
