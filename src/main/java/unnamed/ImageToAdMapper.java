/*
 * Turns a decoded Bitmap into a zzbmg ad image by wrapping it in a BitmapDrawable and pairing it
 * with the stored URI, scale, width and height.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.android.gms.internal.ads.zzbmg;
import com.google.android.gms.internal.ads.zzgub;

public final class ImageToAdMapper implements zzgub {
    public final String uri;
    public final double scale;
    public final int width;
    public final int height;

    public ImageToAdMapper(String uri, double scale, int width, int height) {
        this.uri = uri;
        this.scale = scale;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object apply(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // Uses system Resources, as the class holds no Context; the URI string is parsed anew on
        // each call.
        BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        Uri imageUri = Uri.parse(this.uri);
        return new zzbmg(drawable, imageUri, this.scale, this.width, this.height, null);
    }
}
