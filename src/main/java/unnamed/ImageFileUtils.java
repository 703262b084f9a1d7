/*
 * Stores, finds and prepares images in app-private directories, and offers a few standalone bitmap
 * helpers. The item image folder depends on the database name from SettingsStore, so deleteImage,
 * findImageFile and getImageDir all resolve the same folder. The output flag must match between
 * saving and lookup, or the extension differs and the file is not found. The other helpers render
 * a Code 128 barcode, build themed uCrop options, write bitmaps to files and decode a downscaled
 * bitmap from a content Uri.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.TypedValue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.OneDimensionalCodeWriter;
import com.squareup.picasso.Picasso;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.util.ImageTools;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Image helpers whose output flag picks the format: PNG_FORMAT means PNG (".png"), any other value JPEG
 * (".jpg").
 */
public abstract class ImageFileUtils {

    public static boolean deleteImage(Context context, int output, String name) {
        name = SharedUtils.concat3Strings(name, ".", output == ImageTools.PNG_FORMAT ? "png" : "jpg");
        File file = new File(context.getDir(getImageDirName(context), Context.MODE_PRIVATE), name);
        // Returns true when the file is already absent or was deleted, so a missing image counts
        // as success.
        return !file.exists() || file.delete();
    }

    public static Bitmap createBarcodeBitmap(int size, String txt) {
        Map<EncodeHintType, Object> hint = new HashMap<>();
        hint.put(EncodeHintType.MARGIN, 0);
        OneDimensionalCodeWriter encoder = new Code128Writer();
        // This first encode, with width 0, only measures the code: with MARGIN 0 the matrix width
        // equals its module count.
        int width = encoder.encode(txt, BarcodeFormat.CODE_128, 0, size, hint).getWidth();
        // Scale each module so the code fills up to 90 pixels
        int show_width = (int) Math.floor(90.0 / width);
        // Codes wider than 90 modules give a factor of 0, which is clamped to 1. A code of 120
        // modules therefore stays 120 pixels wide and is never scaled down.
        if (show_width < 1) show_width = 1;
        width *= show_width;
        // The second encode requests the scaled width, so each module becomes show_width pixel
        // columns. The height is size in both passes.
        BitMatrix result = encoder.encode(txt, BarcodeFormat.CODE_128, width, size, hint);
        Bitmap src = Bitmap.createBitmap(width, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < size; ++y) {
                src.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The result is 90 pixels wide, or as wide as the code when it needs more. It is filled white first so columns the code leaves
        // uncovered are white, not transparent. For example, 40 modules scale by 2 to 80 pixels,
        // leaving 10 white columns on the right.
        Bitmap dst = Bitmap.createBitmap(Math.max(90, width), size, Bitmap.Config.ARGB_8888);
        new Canvas(dst).drawColor(Color.WHITE);
        new Canvas(dst).drawBitmap(src, 0, 0, new Paint());
        return dst;
    }

    public static String getImageDirName(Context context) {
        // When the database name equals the literal compared here, images use the "items" folder.
        // Any other database gets a folder named after itself, which keeps each database's images
        // apart.
        return SettingsStore.getDatabaseName(context).equals("MiNegocio2.db") ? "items" : SettingsStore.getDatabaseName(context);
    }

    public static File findImageFile(Context context, int output, String name) {
        name = SharedUtils.concat3Strings(name, ".", output == ImageTools.PNG_FORMAT ? "png" : "jpg");
        File file;
        if (SettingsStore.getDatabaseName(context).equals("MiNegocio2.db"))
            file = new File(context.getDir("items", Context.MODE_PRIVATE), name);
        else
            file = new File(context.getDir(SettingsStore.getDatabaseName(context), Context.MODE_PRIVATE), name);
        return file.exists() ? file : null;
    }

    public static File findVendorImageFile(Context context, String name) {
        // Vendor images always use the jpg extension and take no output flag.
        File file = new File(context.getDir("items_vendedor", Context.MODE_PRIVATE), SharedUtils.concat3Strings(name, ".", "jpg"));
        return file.exists() ? file : null;
    }

    public static UCrop.Options buildCropOptions(Context context, int output) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat((output == ImageTools.PNG_FORMAT) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        TypedValue typedValue = new TypedValue();
        // The toolbar and status bar take the theme's colorPrimary. Resolving with references on
        // yields the final color value rather than a resource reference.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        options.setToolbarColor(color);
        options.setStatusBarColor(color);
        options.setToolbarWidgetColor(context.getColor(android.R.color.white));
        options.setActiveControlsWidgetColor(context.getColor(com.seldatia.minegocioplus.R.color.colorAzul));
        options.setFreeStyleCropEnabled(true);
        return options;
    }

    public static File getImageDir(Context context) {
        File dir = context.getDir(getImageDirName(context), Context.MODE_PRIVATE);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
	
	public static File createTempImageFile(Context context, int output) {
        String ext = (output == ImageTools.PNG_FORMAT) ? "png" : "jpg";
        String name = "temp." + ext;
        // Because the name is fixed, every call for the same format returns the same path, so each
        // new temporary image replaces the previous one.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
	}
	
    public static void saveBitmap(Context context, Bitmap bitmap, String dir, String name, int output) {
        File image_to = new File(context.getDir(dir, Context.MODE_PRIVATE), SharedUtils.concat3Strings(name, ".", output == ImageTools.PNG_FORMAT ? "png" : "jpg"));
        // Write errors are printed and swallowed, so the caller gets no signal that a save failed.
        try (FileOutputStream out = new FileOutputStream(image_to)) {
            if (output == ImageTools.PNG_FORMAT) bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            else bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Picasso's cache entry for this file is invalidated even after a failed write, so the
        // next load reads the file from disk.
        Picasso.get().invalidate(image_to);
    }

    /**
     * Unlike saveBitmap, this always writes JPEG to the given file and leaves Picasso's cache
     * untouched.
     */
    public static void saveJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int compressSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            ParcelFileDescriptor image_descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor image_file_descriptor = image_descriptor.getFileDescriptor();
            BitmapFactory.decodeFileDescriptor(image_file_descriptor, null, options);
            // The sample factor comes from the bounds-only first pass. A 4000x3000 image with
            // compressSize 1000 gives max(4, 3) = 4 and decodes to about 1000x750. BitmapFactory
            // treats factors below 1 as 1 and rounds others down to a power of two, so 3 acts as
            // 2. A compressSize of 0 throws ArithmeticException, and the method then returns null.
            int mScale = Math.max(options.outWidth / compressSize, options.outHeight / compressSize);
            options.inJustDecodeBounds = false;
            options.inSampleSize = mScale;
            options.inMutable = true;
            Bitmap scaled = BitmapFactory.decodeFileDescriptor(image_file_descriptor, null, options);
            image_descriptor.close();
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
