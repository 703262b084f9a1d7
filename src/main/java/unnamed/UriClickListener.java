package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Buttons of FileShareDialog in image mode, for an image given by its URI: kind 0 opens it in a
 * viewer, kind 1 shares it.
 */
public final class UriClickListener implements View.OnClickListener {
    public final FileShareDialog dialog;
    public final Uri uri;
    public final int kind;

    public UriClickListener(FileShareDialog dialog, Uri uri, int kind) {
        this.dialog = dialog;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        if (kind == 0) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        // The read grant lets the chosen app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        dialog.getContext().startActivity(Intent.createChooser(intent, ""));
    }
}
