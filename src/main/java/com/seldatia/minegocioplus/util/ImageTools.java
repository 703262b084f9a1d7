/*
 * Keeps item and seller images as files in app-private directories, loads and downsamples bitmaps
 * from files and content URIs, and saves bitmaps back as PNG or JPEG. Each file name is a base
 * name plus an extension picked from PNG_FORMAT or JPG_FORMAT, so a caller must pass the same
 * format value when saving, finding, loading and deleting one image. The general item directory
 * depends on the active database name, so each database gets its own image set. It also tints
 * drawables, converts bitmaps to and from Base64, sets up crop options, and renders a 600x900
 * flyer from a layout into a folder the user picked.
 */
package com.seldatia.minegocioplus.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.documentfile.provider.DocumentFile;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.AppConfig.SystemApp;
import com.seldatia.minegocioplus.R;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class ImageTools {

    public static final int PNG_FORMAT = 1;
    public static final int JPG_FORMAT = 2;
    public static final int INTERNAL_ACCES = 10;
    public static final int EXTERNAL_ACCES = 20;
    public static final String IMAGE_TEMP = "temp";

    private static final String ITEMS_DIR = "items";
    private static final String ITEMS_VENDEDOR_DIR = "items_vendedor";

    /**
     * Returns "items" when the active database is "MiNegocio2.db" and otherwise the database name
     * itself, so images saved under one database are not visible from another.
     */
    public static String getImageDirectorio(Context context) {
        if (SystemApp.baseDatos(context).equals("MiNegocio2.db")) {
            return ITEMS_DIR;
        } else {
            return SystemApp.baseDatos(context);
        }
    }

    /**
     * The temp image lives in the app's external pictures directory rather than a private getDir
     * folder; a format value other than PNG_FORMAT gives "temp.jpg".
     */
    public static File getTemp(Context context, int formatImage) {
        String name = String.format("%s.%s", IMAGE_TEMP, (PNG_FORMAT == formatImage) ? "png" : "jpg");
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    }

    /**
     * Always points at the "items" directory whatever database is active, unlike getPathImages.
     */
    public static File getPathImagesBase(Context context) {
        File f = context.getDir(ITEMS_DIR, Context.MODE_PRIVATE);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getPathImages(Context context) {

        File f = context.getDir(getImageDirectorio(context), Context.MODE_PRIVATE);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getPathImagesVendedor(Context context) {
        File f = context.getDir(ITEMS_VENDEDOR_DIR, Context.MODE_PRIVATE);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * Resolves the directory with the same database check as getImageDirectorio and returns null
     * rather than a File when the image is absent, so callers can test for a missing image with a
     * null check.
     */
    public static File getItem(Context context, String nameFile, int formatImage) {
        File file;
        // Only PNG_FORMAT maps to png; every other value falls back to jpg.
        String name = String.format("%s.%s", nameFile, ((PNG_FORMAT == formatImage) ? "png" : "jpg"));
        if (SystemApp.baseDatos(context).equals("MiNegocio2.db")) {
            file = new File(context.getDir(ITEMS_DIR, Context.MODE_PRIVATE), name);
        } else {
            file = new File(context.getDir(SystemApp.baseDatos(context), Context.MODE_PRIVATE), name);
        }
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getItem but fixed to the seller directory; returns null when no such file
     * exists.
     */
    public static File getItemVendedor(Context context, String nameFile, int formatImage) {
        String name = String.format("%s.%s", nameFile, ((PNG_FORMAT == formatImage) ? "png" : "jpg"));
        File file = new File(context.getDir(ITEMS_VENDEDOR_DIR, Context.MODE_PRIVATE), name);
        if (file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * @param file  , archivo ruta de la imagen
     * @param sizeW , ancho de salida
     * @param sizeH , altura de salida
     * @return crea un bitmap con el tamaño deseado
     */
    public static Bitmap getImageScalingFileOptimo(File file, int sizeW, int sizeH) {
        // Two decode passes: the first, with inJustDecodeBounds, reads only the width and height
        // without allocating pixels, and the second decodes with the computed sample size.
        BitmapFactory.Options option = new BitmapFactory.Options();
        Bitmap bitmap;
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), option);
        final int sizeIm_H = option.outHeight;
        final int sizeIm_W = option.outWidth;
        // The scale doubles while half the source size divided by it still reaches the target in
        // both dimensions, so the result stays at least as large as requested. Example: a 4000
        // wide by 3000 high image with sizeW 800 and sizeH 600 gives halves 2000 and 1500; scale 1
        // passes, scale 2 passes (1000 and 750), scale 4 fails (500 and 375), leaving 4 and a
        // bitmap of about 1000 by 750.
        int scale = 1;

        if (sizeIm_H > sizeH || sizeIm_W > sizeW) {
            final int halfHeight = sizeIm_H / 2;
            final int halfWidth = sizeIm_W / 2;
            while ((halfHeight / scale) >= sizeH
                    && (halfWidth / scale) >= sizeW) {
                scale *= 2;
            }
        }
        Log.d("traza", "scale:" + scale + " " + sizeIm_H + " " + sizeIm_W);
        option.inSampleSize = scale;
        option.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), option);

        return bitmap;
    }

    /**
     * Decodes bounds first, then picks the sample size as the larger of width/factor and
     * height/factor. Example: 3000x2000 with factor 500 gives max(6, 4) = 6, which BitmapFactory
     * rounds down to the power of two 4, yielding about 750x500; an image smaller than factor
     * gives 0, which decodes at full size. Any failure returns null.
     */
    public static Bitmap scalingUri(Context context, Uri uri, int factor) {
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, option);
            int sampleSize = Math.max((option.outWidth / factor), option.outHeight / factor);
            option.inJustDecodeBounds = false;
            option.inSampleSize = sampleSize;
            // inMutable lets callers draw on or edit the returned bitmap.
            option.inMutable = true;
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, option);
            parcelFileDescriptor.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true when the file does not exist, so a missing image counts as already deleted;
     * false only when an existing file cannot be removed.
     */
    public static boolean deleteItem(Context context, String nameItem, int formatImage) {
        String name = String.format("%s.%s", nameItem, ((PNG_FORMAT == formatImage) ? "png" : "jpg"));
        File file = new File(context.getDir(getImageDirectorio(context), Context.MODE_PRIVATE), name);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    /**
     * INTERNAL_ACCES reads from the private directory named by dir; any other value, such as
     * EXTERNAL_ACCES, reads from the external pictures directory and ignores dir. Returns null
     * when the file is missing or cannot be decoded, and a mutable bitmap otherwise.
     */
    public static Bitmap loadBitmap(Context context, String dir, String namefile, int formatImage, int typeAcces) {
        Bitmap bitmap = null;
        String name = String.format("%s.%s", namefile, (PNG_FORMAT == formatImage) ? "png" : "jpg");
        File file;
        try {
            if (typeAcces == INTERNAL_ACCES) {
                file = new File(context.getDir(dir, Context.MODE_PRIVATE), name);
            } else {
                file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
            }
            if (!file.exists()) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Unlike the other loaders this one passes IOException to the caller instead of returning
     * null.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
    }


    /**
     * Writes over any existing file of the same name, at quality 100, which only matters for JPEG
     * since PNG is lossless.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String dir, String nameFile, int formatImage) {
        String name = String.format("%s.%s", nameFile, ((PNG_FORMAT == formatImage) ? "png" : "jpg"));
        File file = new File(context.getDir(dir, Context.MODE_PRIVATE), name);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress((PNG_FORMAT == formatImage) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops Picasso's cached copy of this file so the next load shows the new image instead of
        // a stale one; this runs even when the write failed.
        Picasso.get().invalidate(file);
    }

    /**
     * Always writes JPEG whatever extension the given file has, and does not clear Picasso's
     * cache.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, File file) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * colorId is passed straight to setTint, which treats it as a color value, not a resource id
     * to resolve. Returns null if the drawable cannot be loaded or tinting throws.
     */
    public static Drawable tint(Context context, int imageRes, int colorId) {
        try {
            Drawable wrappedDrawable = AppCompatResources.getDrawable(context, imageRes);

            if (wrappedDrawable == null) {
                return null;
            }

            // Wrapping lets DrawableCompat apply the tint on older API levels as well.
            wrappedDrawable = DrawableCompat.wrap(wrappedDrawable);
            DrawableCompat.setTint(wrappedDrawable, colorId);
            return wrappedDrawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * PNG keeps the image lossless; Base64.DEFAULT wraps the output with line breaks.
     */
    public static String getBase64FromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Returns null when the decoded bytes are not an image; text that is not valid Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    public static Bitmap getBitmapFromString(String base64) {
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    public static UCrop.Options getOptionsUcrop(Context context, int formatImage) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat((PNG_FORMAT == formatImage) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        TypedValue typedValue = new TypedValue();
        // Reads the theme's colorPrimary so the crop screen's toolbar and status bar match the app
        // theme; typedValue.data holds the color once references are resolved.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        options.setToolbarColor(color);
        options.setStatusBarColor(color);
        options.setToolbarWidgetColor(ContextCompat.getColor(context, android.R.color.white));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(context, R.color.colorAzul));
        options.setFreeStyleCropEnabled(true);
        return options;
    }

    /**
     * Renders the flyer off screen and saves it as a JPEG in the folder whose tree URI is stored
     * in AppConfig. Returns the new DocumentFile, or null when no folder is set, the folder cannot
     * be opened, the file cannot be created or the write fails.
     */
    public static DocumentFile createFolleto(Context context, String titulo, String Contenido, Bitmap bitmap, @ColorInt int colorFondo, @ColorInt int colorLetras) {

        Bitmap bitmapFolleto = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapFolleto);

        String negocio = AppConfig.getNegocio(context);
        String contacto = AppConfig.getContacto(context);
        String telefono = AppConfig.getTelefono(context);
        String correo = AppConfig.getCorreo(context);

        // Joins contact, phone and email on separate lines, skipping empty values so no blank
        // lines appear.
        StringBuilder stringBuilder = new StringBuilder("");
        if (!ValidarInput.isEmpty(contacto)) {
            stringBuilder.append(contacto)
                    .append("\n");
        }

        if (!ValidarInput.isEmpty(telefono)) {
            stringBuilder.append(telefono)
                    .append("\n");
        }

        if (!ValidarInput.isEmpty(correo)) {
            stringBuilder.append(correo);
        }

        final View view = LayoutInflater.from(context).inflate(R.layout.static_view_folleto, null, false);
        view.setBackgroundColor(colorFondo);

        TextView labNegocio = view.findViewById(R.id.labNegocio);
        labNegocio.setText((ValidarInput.isEmpty(negocio)) ? "" : negocio);
        labNegocio.setTextColor(colorLetras);

        TextView labContacto = view.findViewById(R.id.labInfo);
        labContacto.setText((!ValidarInput.isEmpty(stringBuilder.toString())) ? stringBuilder.toString() : "");
        labContacto.setTextColor(colorLetras);

        // Uses the "logo" PNG from the current database's image directory; when it is missing the
        // logo view is hidden so it takes no space.
        File logo = ImageTools.getItem(context, "logo", PNG_FORMAT);
        if (logo != null) {
            ((ImageView) view.findViewById(R.id.logo)).setImageURI(Uri.fromFile(logo));
        } else {
            view.findViewById(R.id.logo).setVisibility(View.GONE);
        }

        TextView labTitulo = view.findViewById(R.id.labTitulo);
        labTitulo.setText(titulo);
        labTitulo.setTextColor(colorLetras);

        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(bitmap);

        TextView labPie = view.findViewById(R.id.labPie);
        labPie.setText(Contenido);
        labPie.setTextColor(colorLetras);


        // The view was inflated without a parent and is never attached to a window, so it must be
        // measured and laid out at exactly 600x900 here; otherwise it would have zero size and
        // draw nothing onto the canvas.
        view.measure(View.MeasureSpec.makeMeasureSpec(bitmapFolleto.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmapFolleto.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, bitmapFolleto.getWidth(), bitmapFolleto.getHeight());
        canvas.save();
        canvas.translate(0, 0);
        view.draw(canvas);
        canvas.restore();

        Uri uri = null;
        String pathSave = AppConfig.getUrlFolleto(context);
        if (!ValidarInput.isEmpty(pathSave)) {
            uri = Uri.parse(pathSave);
        }

        if (uri == null) {
            return null;
        } else {
            try {
                DocumentFile folleto = null;
                DocumentFile pickedDir = DocumentFile.fromTreeUri(context, uri);
                if (pickedDir != null) {
                    FechaFormato fechaFormato = FechaFormato.getInstance();
                    Calendar calendar = Calendar.getInstance();

                    // The name combines a string resource with the formatted current date, with
                    // colons and spaces replaced by underscores.
                    folleto = pickedDir.createFile("image/jpeg", String.format("%s_%s_fl.jpg", context.getString(R.string.folleto_extension), fechaFormato.getFormatoShow(calendar).replaceAll(":", "_").replaceAll(" ", "_")));
                }
                if (folleto != null) {
                    // Opening the document's file descriptor in write mode lets a plain
                    // FileOutputStream write the JPEG bytes into the provider-backed file; both
                    // are closed by the try block.
                    try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(folleto.getUri(), "w");
                         FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor())) {
                        bitmapFolleto.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    Log.d("traza", "succes folleto");
                    return folleto;
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

    }
}
