/*
 * Tapping a brochure in the grid remembers its DocumentFile, decodes a scaled preview and opens
 * the detail dialog with this object as its listener. The dialog's delete and share callbacks then
 * act on that remembered file, so onItemClick must have run first. Delete removes the document and
 * reloads the grid from the brochure folder's stored tree URI. Share offers the same options as a
 * new brochure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.AdapterView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.promo.FolletoList;
import com.seldatia.minegocioplus.modal.FolletoDetailModal;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;

/**
 * Kind 3: a brochure tapped in FolletoList opens in the detail dialog; its share and delete
 * buttons come back here for the tapped file.
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener, FolletoDetailModal.FolletoDetailListener {
    public final int kind;
    public final FolletoList folletoList;
    /**
     * Set on each tap and read by both dialog callbacks; it stays null until the first tap.
     */
    public DocumentFile folleto;

    public GridItemClickListener(int kind, FolletoList folletoList) {
        this.kind = kind;
        this.folletoList = folletoList;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        folleto = (DocumentFile) adapterView.getItemAtPosition(position);
        // The size setting caps the decoded preview; a null bitmap means the file could not be
        // read.
        Bitmap bitmap = ImageFileUtils.decodeScaledBitmap(folletoList.activity, folleto.uri, SettingsStore.getImageItemSize(folletoList.activity));
        if (bitmap == null) {
            Mensaje.alert(folletoList.activity, R.string.error_cargar_info, null);
            return;
        }
        folletoList.detailHelper.show(bitmap, this);
    }

    @Override
    public final void deleteFolletoListener() {
        try {
            // On failure the alert shows and the grid is left as it was, so no row disappears
            // unless the file is gone.
            DocumentsContract.deleteDocument(folletoList.activity.getContentResolver(), folleto.uri);
        } catch (Exception e) {
            e.printStackTrace();
            Mensaje.alert(folletoList.activity, R.string.error_guardar, null);
            return;
        }
        String url = SettingsStore.getBrochureUrl(folletoList.activity);
        // Lists the folder again instead of removing one row, so the grid matches what is actually
        // stored.
        folletoList.adapter.setFolletos(DocumentFile.fromTreeUri(folletoList.activity, Uri.parse(url)).listFiles());
    }

    @Override
    public final void sharerFolletoListener() {
        // The same share options as a brochure just made (FolletoList.onActivityResult).
        FileShareDialog helper = new FileShareDialog(folletoList.activity, true);
        helper.showImageOptions(folleto.uri);
        helper.showFile(folletoList.activity, 20, new File(""), folletoList.getString(R.string.folleto));
    }
}
