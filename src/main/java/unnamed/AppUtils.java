/*
 * Static helpers used across the app: backup zip restore and import, content-resolver queries,
 * file copying and deletion, color math, view geometry, precondition checks, and gating on a
 * password or biometrics. restoreBackupFiles, extractZipEntries and importBackup each open the
 * same zip Uri more than once, first to validate and then to extract, so the Uri must stay
 * readable for the whole call. The restore methods write into the database folder and
 * app_-prefixed private folders, then delete what the archive did not supply. importBackup also
 * queries through DB_MiNegocioRetro, writes the results into MiNegocio2.db, and updates a
 * ProgressDialog through runnables posted to the activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.SolicitudPassword;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.FileData;
import com.seldatia.minegocioplus.util.AccessRestrictedManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.utilities.ColorUtils;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.sessions.SharedSessionRepository;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import com.seldatia.minegocioplus.modelo.Negocio;
import com.seldatia.minegocioplus.db.DB_MiNegocioRetro;
import androidx.preference.PreferenceManager;

/**
 * Abstract, and a Predicate over characters: apply unboxes its argument to a char and defers to
 * matchesChar, which a subclass supplies together with the other abstract members.
 */
public abstract class AppUtils implements Predicate
{
    /**
     * Static and mutable, so every caller that reads it sees the last value assigned anywhere in
     * the process.
     */
    public static SharedSessionRepository sessionRepository;
    public static final int zeroFlag = 0x00000000;
    public static final int zeroValue = 0x00000000;

    public static final byte[] profileV015 = new byte[]{48, 49, 53, 0};
    public static final byte[] profileV010 = new byte[]{48, 49, 48, 0};
    public static final byte[] profileV009 = new byte[]{48, 48, 57, 0};
    public static final byte[] profileV005 = new byte[]{48, 48, 53, 0};
    public static final byte[] profileV001 = new byte[]{48, 48, 49, 0};
    public static final byte[] metadataV001 = new byte[]{48, 48, 49, 0};
    public static final byte[] metadataV002 = new byte[]{48, 48, 50, 0};

    /**
     * When external storage is mounted, the folder is created if missing. The cache-dir fallback
     * is created the same way.
     */
    public static @Nullable File getAppStorageDir(@NonNull Context context) {
        String state = Environment.getExternalStorageState();
        File file;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), context.getString(R.string.app_name));
            } else {
                file = new File(context.getExternalFilesDir((String)null), context.getString(R.string.app_name));
            }

            if (!file.exists()) {
                file.mkdirs();
            }

            return file;
        } else {
            file = new File(context.getCacheDir(), context.getString(R.string.app_name));
            file.mkdirs();
            return file;
        }
    }

    /**
     * Used to get a fresh, empty temp file in the cache folder. Names carry the process and thread
     * ids, so concurrent threads do not race for the same name.
     */
    public static @Nullable File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        } else {
            // Example: pid 1200 and tid 1200 give the prefix ".font1200-1200-". The loop counter
            // is then combined with the prefix through MiscUtils.concatIntString.
            String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";

            // createNewFile returns false when the name already exists, so the loop moves on to
            // the next counter. An IOException is treated the same way. After 100 misses the
            // method gives up and returns null.
            for(int i = 0; i < 100; ++i) {
                File file = new File(cacheDir, MiscUtils.concatIntString(i, prefix));

                try {
                    if (file.createNewFile()) {
                        return file;
                    }
                } catch (IOException ignored) {
                }
            }

            return null;
        }
    }

    /**
     * With animated true, the method first tries the WindowInsetsController, which hides the IME
     * as an inset change. It returns as soon as that controller exists. Without a controller, or
     * with animated false, it falls back to InputMethodManager using the view's window token.
     */
    public static void hideKeyboard(View view, boolean animated) {
        if (animated) {
            WindowInsetsControllerCompat insetsController = ViewCompat.getWindowInsetsController(view);
            if (insetsController != null) {
                insetsController.hide(WindowInsetsCompat.Type.ime());
                return;
            }
        }

        InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Turns a CIE L* lightness into a gray ARGB color. The value is converted to the relative
     * luminance of an achromatic color, then to XYZ scaled by whitePoint. Values below 1 clamp to
     * black and values above 99 clamp to white.
     */
    public static int labLightnessToColor(float lightness) {
        if (lightness < 1.0f) {
            return Color.BLACK;
        } else if (lightness > 99.0f) {
            return Color.WHITE;
        } else {
            // Example: L* = 50 gives fy = 66/116 ≈ 0.5690. The cube is ≈ 0.1842, which exceeds the
            // epsilon, so x = y = z ≈ 0.1842. Scaling by whitePoint gives XYZ ≈ (17.51, 18.42,
            // 20.06), a mid gray.
            float fy = (lightness + 16.0f) / 116.0f;
            // The linear branch applies only at L* ≤ 8, where the cube curve would be too steep
            // near zero. Dividing by the kappa constant 903.2963 keeps the two pieces continuous
            // at that point.
            float y = lightness > 8.0f ? fy * fy * fy : lightness / 903.2963f;
            float cube = fy * fy * fy;
            // For x and z the branch is chosen by comparing the cube with the epsilon, not by
            // comparing L* with 8. Because (fy*116-16) equals the input lightness, the non-cube
            // branch reduces to lightness/903.2963.
            boolean aboveEpsilon = cube > 0.008856452f;
            float x = aboveEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
            float z = !aboveEpsilon ? (fy * 116.0f - 16.0f) / 903.2963f : cube;
            float[] white = whitePoint;
            // whitePoint has Y = 100, so the XYZ passed to ColorUtils.argbFromXyz is on a 0..100
            // scale. That is the same scale channelToLinear returns.
            return ColorUtils.argbFromXyz(x * white[0], y * white[1], z * white[2]);
        }
    }

    /**
     * All bits of source must be present, not just one. Example: requesting 0x1002 matches an
     * event source of 0x1002 or 0x5002, but not 0x0002.
     */
    public static boolean hasSource(@NonNull MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }

    public static boolean isRtl(@NonNull View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static final float[][] rgbToLmsMatrix = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] lmsToRgbMatrix = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F},
            {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * X, Y, Z reference white with Y normalised to 100, used by labLightnessToColor to scale the
     * achromatic XYZ.
     */
    public static final float[] whitePoint = new float[]{95.047F, 100.0F, 108.883F};
    /**
     * The second row is the luminance weight set. Multiplying it by channels from channelToLinear
     * yields Y on the same 0..100 scale as whitePoint.
     */
    public static final float[][] rgbToXyzMatrix = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};

    /**
     * Starts the biometric prompt for the given activity (AccessRestrictedManager's prompt: strong
     * biometrics or the screen lock). Success runs the callback on the main thread.
     */
    public static void authenticateBiometric(FragmentActivity activity, @NonNull Context context, @NonNull AccessRestrictedManager.SuccesAccessBiometric callback) {
        AccessRestrictedManager.launchRequestBiometric(activity, context, callback);
    }

    /**
     * Converts an 8-bit sRGB channel to linear light on a 0..100 scale. Example: 128 gives c ≈
     * 0.502, ((0.502+0.055)/1.055)^2.4 ≈ 0.2159, and the result is ≈ 21.59. Example: 10 gives c ≈
     * 0.0392, which is at most 0.04045, so the linear segment applies and the result is ≈ 0.30.
     */
    public static float channelToLinear(int channel) {
        float c = (float) channel / 255.0f;
        float linear = c <= 0.04045f
                ? c / 12.92f
                : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);

        // Scale from [0,1] to [0,100]
        return linear * 100f;
    }

    /**
     * Shortens text of 200 or more characters to a window of about 60 characters. Content under
     * 200 characters is returned as is.
     */
    public static final @NonNull CharSequence truncateAround(int index, @NonNull CharSequence content) {
        if (content.length() < 200) {
            return content;
        } else if (index != -1) {
            int start = index - 30;
            int end = index + 30;
            String prefix = start <= 0 ? "" : ".....";
            String suffix = end >= content.length() ? "" : ".....";
            StringBuilder builder = new StringBuilder(prefix);
            if (start < 0) {
                start = 0;
            }

            if (end > content.length()) {
                end = content.length();
            }

            builder.append(content.subSequence(start, end).toString());
            builder.append(suffix);
            return builder.toString();
        } else {
            // Index -1 means there is no match position. The last 60 characters are kept behind a
            // "....." prefix. At this point the length is at least 200, so start is always
            // positive.
            int takeLast = 60;
            int start = content.length() - takeLast;
            return start > 0 ? (".....") + content.subSequence(start, content.length()).toString() : content;
        }
    }

    /**
     * Each marker appears with and without the G prefix, so a lookup against a metadata key has to
     * try every element.
     */
    public static final String[] motionPhotoMarkers = new String[]{"Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo"};
    public static final String[] motionPhotoTimestampMarkers = new String[]{"Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"};
    public static final String[] microVideoOffsetMarkers = new String[]{"Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"};

    /**
     * Maps the whole document read-only into memory. A mapping stays valid after its channel and
     * file descriptor are closed, so returning the buffer from inside the try-with-resources
     * blocks is fine. A null descriptor returns null, and so does any IOException.
     */
    public static @Nullable MappedByteBuffer mapFileToBuffer(@NonNull Context context, @NonNull Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", null)) {
            if (pfd == null) return null;
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = fis.getChannel();
                long size = channel.size();
                MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
                return buffer;
            }
        } catch (IOException e) {
            return null; // File not found or read failure
        }
    }

    /**
     * Translates integer mode codes into PorterDuff modes. Any code other than the six listed,
     * including negative ones, yields defaultMode unchanged.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        switch (mode) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }

    /**
     * Reads the first row of a single-column projection. An empty result or an SQL NULL returns
     * defaultValue. Any exception is logged and also returns defaultValue; this includes a null
     * cursor, because calling moveToFirst on it throws inside the try.
     */
    public static long queryLongColumn(
            Context context, Uri uri, String column, long defaultValue) {
        final ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            // Only expect one value, so if nothing or null, return default
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return defaultValue;
            } else {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return defaultValue;
        } finally {
            // closeQuietly accepts null, so this also runs when query threw before the cursor was
            // assigned.
            closeQuietly(cursor);
        }
    }

    /**
     * Behaves like queryLongColumn but for text. Empty results, NULL values and failures all map
     * to null, so callers cannot tell a missing value from a failed query.
     */
    public static @Nullable String queryStringColumn(Context context, Uri uri, String column) {
        final ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{column}, null, null, null);
            // Only expect one value, so if nothing or null, return null
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            } else {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            return null;
        } finally {
            closeQuietly(cursor);
        }
    }

    /**
     * Scanner.nextLine drops line terminators and the loop appends no separator. A file containing
     * "a\nb" therefore comes back as "ab". A missing file prints the stack trace and returns null.
     */
    public static @Nullable String readFileText(File file) {
        StringBuilder text = new StringBuilder();
        try {
            Scanner scanner = new Scanner(file);
            while (scanner.hasNextLine()) {
                text.append(scanner.nextLine());
            }
            scanner.close();
            return text.toString();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when isOpening is set and at least one lock is configured: a non-empty access
     * password, or biometrics that are enabled in preferences and available on the device. This
     * uses the same condition createPasswordDialog uses to decide whether to build its fragment.
     */
    public static boolean requiresBiometricPrompt(Context context, boolean isOpening) {
        return (!StringUtils.isEmpty(SettingsStore.getAccessPassword(context)) || isBiometricEnabled(context)) && isOpening;
    }

    /**
     * Builds the unlock fragment only under the conditions requiresBiometricPrompt checks.
     * Otherwise, including whenever isOpening is false, it returns null. The caller passes option
     * through unchanged in the "option" argument.
     */
    public static @Nullable SolicitudPassword createPasswordDialog(MainActivity activity, boolean isOpening, int option) {
        if (isOpening) {
            boolean isBioEnabled = AppUtils.isBiometricEnabled(activity);
            if (!StringUtils.isEmpty(SettingsStore.getAccessPassword(activity)) || isBioEnabled) {
                // tipo tells the fragment which prompt to show. 200 is chosen when biometrics are
                // usable, even if a password is also set. 100 is chosen when only a password
                // exists.
                int tipo = isBioEnabled ? 200 : 100;
                SolicitudPassword fragment = new SolicitudPassword();
                Bundle status = new Bundle();
                status.putInt("option", option);
                status.putInt("tipo", tipo);
                fragment.setArguments(status);
                return fragment;
            }
        }
        return null;
    }

    /**
     * Drops every frame up to and including the last frame whose class name equals caller.
     * Example: frames [A, AppUtils, AppUtils, B] give index 2, leaving [B]. If caller never
     * appears, index stays -1 and copyOfRange(0, length) keeps the whole trace.
     */
    public static void trimStackTrace(RuntimeException exception, String caller) {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int index = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (caller.equals(stackTrace[i].getClassName())) {
                index = i;
            } // find last occurrence of the caller
        }
        // skip past caller's stack elements
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, index + 1, stackTrace.length));
    }

    public static String concatObject(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Predicate entry point. It casts and unboxes, so a non-Character argument throws
     * ClassCastException and null throws NullPointerException before matchesChar runs.
     */
    @Override
    public boolean apply(Object o) {
        return matchesChar((Character) o);
    }

    public abstract boolean matchesChar(char var1);

    public abstract ViewPropertyAnimator createViewAnimator(View child, int currentShowMode);

    public abstract int getRowCount();

    public abstract int getChildMargin(View child, ViewGroup.MarginLayoutParams params);

    /**
     * Always throws. The message is assembled by SharedUtils.concat3Strings around propertyName.
     */
    public static void throwUninitialized(String propertyName) {
        String message = SharedUtils.concat3Strings("lateinit property ", propertyName, " has not been initialized");
        kotlin.UninitializedPropertyAccessException error = new kotlin.UninitializedPropertyAccessException(message);
        // Removing this class's frames makes the reported trace start at the code that called
        // throwUninitialized.
        trimStackTrace(error, AppUtils.class.getName());
        throw error;
    }

    /**
     * First pass: it walks entries, checks each entry's target path against appDir, and stops at
     * the first entry matched by prefix_folder or keptNames. Second pass: it reopens the Uri and
     * copies only the matching entries. Entries containing prefix_folder go to dirDestino; names
     * listed in keptNames go to appDir.
     */
    public static void extractZipEntries(Context context, Uri uri, File appDir, ArrayList keptNames, String prefix_folder, File dirDestino) throws IOException {
        boolean trazos = false;

        try(ZipInputStream zis = new ZipInputStream(context.getContentResolver().openInputStream(uri))) {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                File file = new File(appDir, name);
                // reject entries that would be written outside the target directory
                if (!file.getCanonicalPath().startsWith(appDir.getCanonicalPath())){
                    try {
                        throw new SecurityException();
                    } catch (SecurityException e) {
                        throw new IOException();
                    }

                }
                if ((prefix_folder!=null && name.contains(prefix_folder)) || keptNames.contains(name) ){
                    trazos =true;
                    break ;
                }
            }
        }
        if ((trazos ? 1 : 0) != keptNames.size()) throw new IOException();

        // This stream is not a try-with-resources block; the outer finally closes it instead. Each
        // entry's output stream is flushed and closed in its own finally, so a failed read does
        // not leave that file open.
        ZipInputStream zis = new ZipInputStream(context.getContentResolver().openInputStream(uri));
        ZipEntry ze = null;
        try {
            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                File file = null;
                // Checking prefix_folder first means a name that both contains the prefix and is
                // listed in keptNames is written to dirDestino, not appDir.
                if (prefix_folder!=null && name.contains(prefix_folder)) {
                    file = resolveEntryFile(dirDestino, name);
                    // Cached images for this path are dropped from Picasso so views reload the
                    // restored file rather than showing the old bitmap.
                    com.squareup.picasso.Picasso.get().invalidate(file);
                }else if ( keptNames.contains(name)  ) {
                    file = resolveEntryFile(appDir, name);
                }else {
                    continue;
                }

                byte[] buffer = new byte[1024];
                FileOutputStream out = new FileOutputStream(file, false);
                BufferedOutputStream outputData = new BufferedOutputStream(out, buffer.length);
                int count;
                try {
                    while ((count = zis.read(buffer, 0, buffer.length)) != -1) {
                        outputData.write(buffer, 0, count);
                    }
                    zis.closeEntry();
                } finally {
                    outputData.flush();
                    outputData.close();
                }
            }
        }finally {
            if (zis != null) {
                zis.close();
            }
        }

    }

    /**
     * Restores a zip written by the app's backup. Images go into private app_ folders and database
     * files go into the database folder; the method then deletes files from those folders that the
     * archive did not provide. It returns the names written into the database folder, always
     * including MiNegocio2.db when the restore succeeds.
     */
    public static HashSet restoreBackupFiles(Context context, Uri uri) throws IOException {
        // Context.getDir prefixes "app_", so this is the app_items folder that the cleanup further
        // down matches by name.
        File appDir = context.getDir("items", Context.MODE_PRIVATE);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The folder holding MiNegocio2.db. Database entries from the zip land here, and
        // afterwards this folder is pruned down to keptNames.
        File dirDestino = context.getDatabasePath("MiNegocio2.db").getParentFile();
        HashSet keptNames = new HashSet();
        boolean validBackup = false;
        try(ZipInputStream zis = new ZipInputStream(context.getContentResolver().openInputStream(uri))) {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                // Example: "controller.fn3" leaves suffix "3", a version of 3, which is accepted.
                // "controller.fn12" leaves 12, which is rejected. A non-numeric suffix counts as 0
                // and is rejected. If no controller entry exists at all, validBackup stays false
                // and the IOException below is thrown.
                if(name.startsWith("controller.fn")) {
                    String suffix =name.replace("controller.fn", "");
                    int version = StringUtils.isNumeric(suffix) ?   Integer.parseInt(suffix) : 0;
                    // the first controller entry decides whether the backup is accepted
                    validBackup = version > 0 && version <= 10;
                    break;
                }
            }
        }
        if (!validBackup) {
            throw new IOException();
        }

        HashMap paths = new HashMap();
        // A second, independent read of the same Uri. The validation pass consumed and closed the
        // first stream.
        ZipInputStream zis = new ZipInputStream(context.getContentResolver().openInputStream(uri));
        ZipEntry ze2= null;
        try {
            while ((ze2 = zis.getNextEntry()) != null) {
                String name2 = ze2.getName();
                Log.d("traza 1",name2);
                // Only images, controller.fn entries and files shaped like bd_<x>_xxmn.db are
                // restored. Example: "notes.txt" or "bd_1.db" is skipped without being written.
                if ( !name2.endsWith(".jpg") && !name2.endsWith(".png")
                        && !name2.startsWith("controller.fn")
                        && !(name2.startsWith("bd_") && name2.endsWith("_xxmn.db")) ) {
                    continue;
                }

                byte[] buffer = new byte[1024];

                File file=null;

                if(name2.endsWith(".jpg") || name2.endsWith(".png")) {
                    if(name2.startsWith("bd_")) {
                        // Splitting on "_" separates the folder name from the image name. Example:
                        // "bd_3_xxmn.db_foto.jpg" gives four parts, table "bd_3_xxmn.db" and image
                        // "foto.jpg". "bd_3_xxmn.db_img_7.jpg" gives five parts, and the last two
                        // are rejoined as "img_7.jpg". Any other part count is skipped.
                        String[] parts =name2.split("_");
                        if (parts.length <4 || parts.length>5) {
                            continue;
                        }
                        String table=parts[0]+"_"+parts[1]+"_"+ parts[2];
                        String imgName=parts.length==4 ? parts[3] : parts[3]+"_"+parts[4];
                        // The image goes into app_<table>. Its name is recorded per table in
                        // paths, so the cleanup knows which files in that folder to keep.
                        file = resolveEntryFile(context.getDir(table, Context.MODE_PRIVATE), imgName);

                        if (paths.containsKey(table)) {
                            HashSet names = (HashSet)paths.get(table);
                            if (names!=null) {
                                names.add(imgName);
                            }
                        }else {
                            HashSet names = new HashSet();
                            names.add(imgName);
                            paths.put(table,names);
                        }

                    }else {
                        file = resolveEntryFile(appDir, name2);
                        if (paths.containsKey("items")) {
                            HashSet names = (HashSet)paths.get("items");
                            if (names!=null) {
                                names.add(name2);
                            }
                        }else {
                            HashSet names = new HashSet();
                            names.add(name2);
                            paths.put("items",names);
                        }
                    }

                    // Evicts Picasso's cached copy of this path so the restored image is shown
                    // instead of the old one.
                    com.squareup.picasso.Picasso.get().invalidate(file);

                } else {
                    if(name2.startsWith("controller.fn")) {
                        // The controller entry becomes the main database file. Example:
                        // "controller.fn3" is written as MiNegocio2.db, and that name, not the
                        // entry name, goes into keptNames.
                        name2="MiNegocio2.db";
                    }
                    file = resolveEntryFile(dirDestino, name2);
                    keptNames.add(name2);
                }
                // Opening with append false truncates any existing file of the same name before
                // the entry bytes are copied in.
                FileOutputStream out = new FileOutputStream(file, false);
                BufferedOutputStream outputData = new BufferedOutputStream(out, buffer.length);
                int count;
                try {
                    while ((count = zis.read(buffer, 0, buffer.length)) != -1) {
                        outputData.write(buffer, 0, count);
                    }
                    zis.closeEntry();
                } finally {
                    outputData.flush();
                    outputData.close();
                }

            }
        } finally {
            zis.close();
        }

        // Cleanup runs only after every entry has been extracted. Any exception here is logged and
        // swallowed, so the method still returns keptNames after a partial cleanup.
        try {
            File databaseParent = appDir.getParentFile();
            if (databaseParent != null) {
                File[] databaseFiles = databaseParent.listFiles();
                if (databaseFiles != null) {
                    for (File fileDB : databaseFiles) {
                        String nameDB = fileDB.getName();
                        // Only folders named app_bd...xxmn.db and app_items are touched. Removing
                        // the "app_" prefix gives the key used in paths: "app_items" becomes
                        // "items" and "app_bd_3_xxmn.db" becomes "bd_3_xxmn.db".
                        if ((nameDB.startsWith("app_bd") && nameDB.endsWith("xxmn.db"))   || nameDB.equals("app_items")) {
                            HashSet names = (HashSet)paths.get(nameDB.replaceFirst("app_",""));
                            if (names == null) {
                                // A folder for which the archive held no images is emptied and
                                // then removed itself, since keepSelf is false.
                                deleteDirectoryContents(fileDB, false);
                            } else {
                                File[] listFiles =fileDB.listFiles();
                                if (listFiles!=null) {
                                    // Only direct children are compared by file name. Files the
                                    // archive restored into this folder survive, and all others
                                    // are deleted.
                                    for (File otherBd : listFiles) {
                                        if (!names.contains(otherBd.getName())) {
                                            otherBd.delete();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            }

            File dirFiles = dirDestino;
            if (dirFiles != null) {
                File[] places = dirFiles.listFiles();
                if (places != null) {
                    for (File place : places) {
                        String name = place.getName();
                        // Every file in the database folder that was not just written is deleted.
                        // This includes any bd_ database that was absent from the archive.
                        if ( !keptNames.contains(name) ) {
                            place.delete();
                        }
                    }
                }
            }
        }catch (Exception e){
            Log.d("traza","eliminando files backup");
            e.printStackTrace();
        }


        return keptNames;
    }

    /**
     * Builds the message for a position check that failed. A negative index is reported first.
     * With a valid index and a valid size, the message says the index exceeds size. Example: index
     * 7, size 5, desc "index" gives "index (7) must not be greater than size (5)".
     */
    public static final @Nullable String outOfBoundsMessage(int index, int size, @NonNull String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            // A negative size is passed to DbResultAdapter.throwIllegalArgumentMessage. If that
            // call returns normally, the method yields null.
            DbResultAdapter.throwIllegalArgumentMessage("negative size: " + size);
            return null;
        } else {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    /**
     * FileWriter truncates an existing file and encodes with the platform default charset. The
     * writer is closed in finally even when write fails. Any IOException is printed and reported
     * as false.
     */
    public static boolean writeTextToFile(File file, String content) {
        try {
            Writer writer = new FileWriter(file);
            try {
                writer.write(content);
            } finally {
                writer.close();
            }
            return true;
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns view's bounds in anchor's coordinate space by subtracting on-screen positions.
     * Example: view at screen (120, 300) sized 50x40 and anchor at (20, 100) give Rect(100, 200,
     * 150, 240).
     */
    public static Rect getRelativeBounds(@NonNull View anchor, @NonNull View view) {
        int[] viewOnScreen = new int[2];
        view.getLocationOnScreen(viewOnScreen);
        int viewLeftOnScreen = viewOnScreen[0];
        int viewTopOnScreen = viewOnScreen[1];
        int[] rootViewOnScreen = new int[2];
        anchor.getLocationOnScreen(rootViewOnScreen);
        int rootViewLeftOnScreen = rootViewOnScreen[0];
        int rootViewTopOnScreen = rootViewOnScreen[1];
        int left = viewLeftOnScreen - rootViewLeftOnScreen;
        int top = viewTopOnScreen - rootViewTopOnScreen;
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return new Rect(left, top, right, bottom);
    }

    /**
     * (66/116)^3 * 100 ≈ 18.42. That is the relative luminance Y of L* = 50 in
     * labLightnessToColor, so it can serve as a luminance threshold on the 0..100 scale.
     */
    public static float getLabCutoffValue() {
        return (float) Math.pow(0.5689655172413793, 3.0) * 100.0F;
    }

    /**
     * Both conditions must hold: the user turned on "accesoBiometric", and the device can
     * currently authenticate with strong biometrics or its screen lock. An enabled preference on a
     * device with nothing enrolled returns false.
     */
    public static boolean isBiometricEnabled(Context context) {
        boolean isBioEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("accesoBiometric", false);
        if (isBioEnabled && BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS) {
            return true;
        }
        return false;
    }

    /**
     * Entries without a FileData name take the last path segment. Two files with the same name from
     * different folders therefore produce duplicate entries, which ZipOutputStream rejects.
     * dst_folder is deleted only after the archive is closed.
     */
    public static void zipFiles(File zipFile, File[] files, File dst_folder) throws IOException {
        BufferedInputStream origin = null;
        // FileOutputStream without append truncates any existing zipFile. putNextEntry closes the
        // previous entry, and out.close finishes the last entry and writes the central directory.
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));

        try {
            byte data[] = new byte[2048];

            for (File file : files)
            {
                FileInputStream fi = new FileInputStream(file);
                origin = new BufferedInputStream(fi, 2048);

                int count;
                try {
                    ZipEntry entry = null;
                    // A FileData supplies its own entry name from getData. Any other File is
                    // stored under the text after its last "/", so folder structure is not kept.
                    if (file instanceof FileData) {
                        FileData intern_file = (FileData) file;
                        String name_entry = intern_file.getData();
                        entry = new ZipEntry(name_entry);
                    }else {
                        entry = new ZipEntry(file.toString().substring(file.toString().lastIndexOf("/") + 1));
                    }
                    out.putNextEntry(entry);

                    while ((count = origin.read(data, 0, 2048)) != -1)
                    {
                        out.write(data, 0, count);
                    }
                } finally {
                    // Each source stream is closed as soon as its entry is copied, even if copying
                    // fails, so at most one input is open at a time.
                    origin.close();
                }
            }
        } finally {
            out.close();
        }

        if (dst_folder!=null) dst_folder.delete();
    }

    /**
     * Bare state check: false throws IllegalStateException with no message.
     */
    public static void checkState(boolean b) {
        if ( !b) {
            throw new IllegalStateException();
        }

    }

    /**
     * The message is formatted only on failure, with lenientFormat substituting arg into the first
     * %s of template.
     */
    public static void checkArgumentWithMessage(boolean b, String template, Object arg) {
        if ( !b) {
            String message = Strings.lenientFormat(template, arg);
            DbResultAdapter.throwIllegalArgumentMessage(message);
        }
    }

    /**
     * Valid element indexes are 0..size-1. Example with size 5: 5 fails with "index (5) must be
     * less than size (5)", and -1 fails with the negative-index message. If size is negative, the
     * message goes to DbResultAdapter.throwIllegalArgumentMessage, and when that returns the
     * method returns without throwing.
     */
    public static void checkElementIndex(int index, int size) {
        String invalidIndexMessage;
        if (index < 0 || index >= size) {
            if (index < 0) {
                invalidIndexMessage = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                DbResultAdapter.throwIllegalArgumentMessage("negative size: " + size);
                return;
            } else {
                invalidIndexMessage = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(invalidIndexMessage);
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Only future is checked for null; arg serves only to fill the template when the exception
     * message is built.
     */
    public static void checkFutureNotNull(Object arg, String template, ListenableFuture future) {
        if (future == null) {
            throw new NullPointerException(Strings.lenientFormat(template, arg));
        }
    }

    /**
     * Position indexes may equal size, unlike element indexes. Example with size 5: 5 passes and 6
     * throws with outOfBoundsMessage's text.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"));
        }
    }

    /**
     * Checks that 0 ≤ start ≤ end ≤ size. When more than one condition fails, the start problem is
     * reported first. Example with size 5: start 3 and end 2 give "end index (2) must not be less
     * than start index (3)". start 6 is reported as a start-index error, and start 1 with end 7 as
     * an end-index error.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String badPositionIndexMessage;
        if (start < 0 || end < start || end > size) {
            if (start >= 0 && start <= size) {
                if (end < 0 || end > size) {
                    badPositionIndexMessage = outOfBoundsMessage(end, size, "end index");
                } else {
                    badPositionIndexMessage = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start);
                }
            } else {
                badPositionIndexMessage = outOfBoundsMessage(start, size, "start index");
            }
            throw new IndexOutOfBoundsException(badPositionIndexMessage);
        }
    }

    /**
     * The message goes to DbResultAdapter.throwIllegalState only when condition is false; a true
     * condition does nothing.
     */
    public static void requireCondition(String message, boolean condition) {
        if (!condition) {
            DbResultAdapter.throwIllegalState(message);
        }
    }

    /**
     * Null-tolerant. Checked exceptions from closing are swallowed, but RuntimeExceptions are
     * rethrown so they still reach the caller.
     */
    public static void closeQuietly(@Nullable Cursor cursor) {
        if (cursor != null) {
            try {
                PriceCalculator.closeQuietly(cursor);
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns -1, 0 or 1 rather than a difference, so extreme values such as Integer.MIN_VALUE
     * cannot overflow.
     */
    public static int compareInts(int x, int y) {
        return x < y ? -1 : (x == y ? 0 : 1);
    }

    /**
     * dst is truncated or created. The loop stops on a read of 0 or less. Failures while opening
     * or copying propagate as IOException; failures while closing are only printed.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream inStream = null;
        OutputStream outStream = null;

        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        } finally {
            try {
                if(inStream != null) {
                    inStream.close();
                }
                if(outStream != null) {
                    outStream.flush();
                    outStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The raw resource stream is opened here and always closed here. Copy errors are reported
     * through copyStreamToFile's false result, not thrown.
     */
    public static boolean copyRawResource(File output, Resources resources, int id) {
        InputStream resourceReader = null;
        try {
            resourceReader = resources.openRawResource(id);
            return copyStreamToFile(output, resourceReader);
        } finally {
            if (resourceReader != null) {
                try {
                    resourceReader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * sourceStream is left open, and the caller remains responsible for closing it.
     */
    public static boolean copyStreamToFile(File output, InputStream sourceStream) {
        // Disk writes are allowed under StrictMode for this thread during the copy. The previous
        // policy is put back in finally, whether the copy succeeds or fails.
        StrictMode.ThreadPolicy prevThreadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(output, false);
            byte[] buffer = new byte[1024];
            int l;
            while ((l = sourceStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, l);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " +
                    e.getMessage());
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            StrictMode.setThreadPolicy(prevThreadPolicy);
        }
    }


    /**
     * Deletes only direct children. File.delete does not remove a non-empty directory, so nested
     * folders with contents remain, and with keepSelf false the folder itself is removed only if
     * it ended up empty.
     */
    public static void deleteDirectoryContents(File file, boolean keepSelf) {
        File[] files = file.listFiles();

        if(files != null && files.length >= 1) {
            for (File fileAux : files){
                fileAux.delete();
            }
        }

        if(!keepSelf) {
            file.delete();
        }
    }

    /**
     * Depth-first: children are deleted before their parent. The result is false only when some
     * directory could not be listed. The return values of the File.delete calls are not checked.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return false;
            }
            boolean success = true;
            for (File child : children) {
                // success is placed after the recursive call so that one failed child does not
                // stop its siblings from being visited.
                success = deleteRecursively(child) && success;
            }
            file.delete();
            return success;
        }
        file.delete();
        return true;
    }

    /**
     * Example: 16 dp on a display with density 2.0 gives 32.0 px. The float result is not rounded.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Prefers the window's android.R.id.content container. If it is absent, the root view is used
     * when it is a ViewGroup and differs from view. Otherwise the result is null.
     */
    public static ViewGroup getContentRoot(View view) {
        View rootView = view.getRootView();
        ViewGroup contentRoot = rootView.findViewById(android.R.id.content);
        if (contentRoot != null) {
            return contentRoot;
        }

        return rootView != view && rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
    }

    /**
     * Lists only the bd_<x>_xxmn.db files beside MiNegocio2.db. The main database itself is not
     * included.
     */
    public static ArrayList listBackupFiles(Context context) {
        ArrayList files = new ArrayList();
        File dirFiles = context.getDatabasePath("MiNegocio2.db").getParentFile();
        if (dirFiles != null) {
            File[] places = dirFiles.listFiles();
            if (places != null) {
                for (File place : places) {
                    String nameDB = place.getName();
                    if (nameDB.startsWith("bd_") && nameDB.endsWith("_xxmn.db")) {
                        files.add(place);
                    }
                }
            }
        }
        return files;
    }

    /**
     * Fallback order: the given text, then a MaterialButton's own text, then the content
     * description. The last may be null.
     */
    public static CharSequence resolveLabel(View view, CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            if (!TextUtils.isEmpty(button.getText())) {
                return button.getText();
            }
        }
        return view.getContentDescription();
    }

    /**
     * Each bd_ database is paired with the business name kept in a SharedPreferences file of the
     * same name, defaulting to "". The main database is added last but placed at index 0.
     */
    public static ArrayList listBackupDatabases(Context context) {
        ArrayList places = new ArrayList();
        File dirFiles = context.getDatabasePath("MiNegocio2.db").getParentFile();
        if (dirFiles != null) {
            File[] files = dirFiles.listFiles();
            if (files != null) {
                for (File fileDB : files) {
                    String nameDB = fileDB.getName();
                    if (nameDB.startsWith("bd_") && nameDB.endsWith("_xxmn.db")) {
                        SharedPreferences prefs = context.getSharedPreferences(nameDB, Context.MODE_PRIVATE);
                        String business = prefs.getString("negocio", "");
                        places.add(new Negocio(nameDB, business));
                    }
                }
            }
        }
        SharedPreferences prefs = context.getSharedPreferences("info_negocio", Context.MODE_PRIVATE);
        String actualBusiness = prefs.getString("negocio", "");
        // The main database is listed unless its stored business name equals this fixed marker
        // string. The isEmpty branch and the index-0 insert both end with MiNegocio2.db first.
        if (!actualBusiness.equals("#$3.5.7=xz$#")) {
            if (places.isEmpty()) {
                places.add(new Negocio("MiNegocio2.db", actualBusiness));
            } else {
                places.add(0, new Negocio("MiNegocio2.db", actualBusiness));
            }
        }
        return places;
    }

    /**
     * context must be an Activity, since progress steps are posted through runOnUiThread on a
     * cast. Main database files are deleted partway through this method, so a failure after that
     * point leaves the data partly replaced.
     */
    public static void importBackup(Context context, Uri uri, boolean isBackup, ProgressDialog bar) throws IOException {
        File appDir = context.getDir("items", Context.MODE_PRIVATE);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File dirDestino = context.getDatabasePath("MiNegocio2.db").getParentFile();
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        ZipEntry ze =null;
        boolean restored=false;
        try (ZipInputStream zis = new ZipInputStream(inputStream)) {
            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                // Only the "BD_MiNegocio" entry matters in this pass, and the loop stops after the
                // first one.
                if (!name.equals("BD_MiNegocio")) continue;
                // In backup mode, finding the entry just returns, and nothing is written or
                // deleted. A zip without the entry still throws the IOException below, whatever
                // isBackup is.
                if (isBackup) return ;

                restored = true;
                byte[] buffer = new byte[1024];
                // The entry is written under its own name, BD_MiNegocio, in the database folder.
                // The final cleanup deletes it again along with every other file except
                // MiNegocio2.db.
                File file = new java.io.File(dirDestino, name);
                FileOutputStream out = new FileOutputStream(file, false);
                BufferedOutputStream outputData = new BufferedOutputStream(out, buffer.length);

                int count;
                try {
                    while ((count = zis.read(buffer, 0, buffer.length)) !=-1) {
                        outputData.write(buffer, 0, count);
                    }
                    zis.closeEntry();
                } finally {
                    outputData.flush();
                    outputData.close();
                }
                break ;
            }
            if (!restored) throw new IOException();
        }

        // Events are read from every listed database before anything is deleted, so their pending
        // notifications can still be cancelled.
        Map<String, List<Evento>> eventos = new HashMap<>();
        List<Negocio> backupFiles = AppUtils.listBackupDatabases(context);
        for (Negocio file : backupFiles) {
            List<Evento> eventosAux = Evento.listByTable(context, file.getNombre());
            eventos.put(file.getNombre(), eventosAux);
        }

        DateFormatter dateFormatter = DateFormatter.getInstance();
        for (Map.Entry<String, List<Evento> > entry : eventos.entrySet()) {
            List<Evento> listEventos = entry.getValue();
            if (listEventos != null ) {
                for ( Evento evento : listEventos) {
                    // Dates compare as strings, so "later than today" holds only if
                    // DateFormatter's output sorts chronologically. Events already past keep their
                    // notifications.
                    if ( evento.getFecha().compareTo(dateFormatter.formatDate(Calendar.getInstance())) > 0 ) {
                        evento.cancelNotification(context);
                    }
                }
            }
        }

        // The current main database is removed before the rebuilt data is persisted under the same
        // name.
        java.io.File dbFile = new java. io. File( dirDestino, "MiNegocio2.db");
        dbFile.delete();

        CallbackHub queryCaches = CallbackHub.getInstance();
        List units = new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).queryList("unidad", null, "nombre DESC", new CursorRowParser(27));
        List categoriesBD = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("categorias", null, "nombre", new ListRowMapper(8));

        // These one-element arrays are shared mutable counters. The same array is passed to
        // several mappers, so any value one mapper stores is seen by the next, and the query order
        // below affects the numbers assigned.
        long[] autoIncrementPrefKye = {0L};
        // Filled while products are mapped; the last pass uses it to match .jpg entries to image
        // file names.
        HashMap pathMap = new HashMap<>();
        HashMap products = (HashMap) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).rawQuerySingle("SELECT p.key,p.nombre as nombreProducto,p.cantidad,p.p_compra,p.p_venta,p.reserva,p.descripcion,p.precios_extra_venta,c.folio as idCategoria,c.nombre as nombreCategoria FROM producto p LEFT JOIN categorias c ON p.categoria = c.folio",
                new ProductoRetroMapper(units, autoIncrementPrefKye, pathMap));
        HashMap services = (HashMap) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("servicios", null, "nombre ASC", new CounterRowMapper(queryCaches, autoIncrementPrefKye));

        ((Activity)context).runOnUiThread(new DialogStepRunnable(bar, 1));

        // This step runs after the progress dialog has been advanced on the UI thread. Client rows
        // with an empty name are excluded by the filter.
        List clients = new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).queryList("cliente", "nombre_cliente<>''", "nombre_cliente", new CursorRowParser(28));
        long[] providerIds = {0L};
        ArrayList providers = new ArrayList<>();
        List proveedoresBD = new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).queryList("proveedor", "contacto<>''", "contacto", new ProviderRowMapper(19, providerIds));
        if (proveedoresBD!=null) providers.addAll(proveedoresBD);

        List employees = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("empleado", null, "nombre", new EmployeeRowMapper(8));
        List employeesAttendanceRecords = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("empleado_asistencia", null, "fecha ASC", new RecordRowMapper(8));

        // Seven built-in categories take ids 1..7 in this order. The first three are in group 10
        // and the next four in group 20. Rows read from categoria_nominal continue from 7.
        int[] nominalIds = {0};
        ArrayList<CategoryItem> categories = new ArrayList<>();
        categories.add(new CategoryItem(10, ++ nominalIds[0], context.getString(R.string.renta_inmuebles).toUpperCase()));
        categories.add(new CategoryItem(10, ++ nominalIds[0], context.getString(R.string.inversion).toUpperCase()));
        categories.add(new CategoryItem(10, ++ nominalIds[0], context.getString(R.string.otro).toUpperCase()));

        categories.add(new CategoryItem(20, ++ nominalIds[0], context.getString(R.string.comida).toUpperCase()));
        categories.add(new CategoryItem(20, ++ nominalIds[0], context.getString(R.string.gasolina).toUpperCase()));
        categories.add(new CategoryItem(20, ++ nominalIds[0], context.getString(R.string.ropa).toUpperCase()));
        categories.add(new CategoryItem(20, ++ nominalIds[0], context.getString(R.string.otro).toUpperCase()));
        List categoriesNominalBD = new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).queryList("categoria_nominal", null, "categoria DESC", new NominalCategoryMapper(15, nominalIds));
        if (categoriesNominalBD!=null) categories.addAll(categoriesNominalBD);
        HashMap<String, CategoryItem> paymentMap=new HashMap<>();
        // The map is keyed by name, so without renaming a later category would replace an earlier
        // one. Both built-in groups contain the uppercased R.string.otro, so the second one always
        // reaches the renaming branch.
        for(CategoryItem nombreDuplicado : categories) {
            // disambiguate repeated category names
            if (paymentMap.containsKey(nombreDuplicado.name)) {
                StringBuilder textFix = new StringBuilder();
                nombreDuplicado.name = MiscUtils.appendTwo(nombreDuplicado.name, "_", textFix);
            }
            paymentMap.put(nombreDuplicado.name,nombreDuplicado);
        }

        List paymentMethods = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("forma_pago", null, "nombre", new ListRowMapper(9));

        HashMap configFECHA = (HashMap) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("config", "key=300", null, new RecordRowMapper(7));

        ((Activity)context).runOnUiThread(new DialogStepRunnable(bar, 0));

        long[] folioCounter = {0L};
        HashMap salesMap = new HashMap<>();
        // Sales depend on services, products, units and the config row read earlier. Those queries
        // must stay before this one.
        List sales = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).rawQuerySingle("SELECT v.folio,v.status,v.fecha,v.total,v.hora,v.id_cliente,v.nombre_cliente,v.pagos,v.direccion,v.etiqueta,vp.nombre,vp.p_compra,vp.p_venta,vp.cantidad,vp.subtotal,vp.tipo,v.id_forma_pago,f.nombre as fp FROM venta_producto vp JOIN venta v ON vp.folio=v.folio LEFT JOIN forma_pago f ON v.id_forma_pago=f.id_forma_pago ORDER BY v.folio ASC",
                new VentaRetroMapper(queryCaches, folioCounter, configFECHA, salesMap, services, autoIncrementPrefKye, products, units));
        ((Activity)context).runOnUiThread(new DialogUpdateRunnable(bar, 0));

        int[] orderIds = {0};
        ArrayList quotes = new ArrayList<>();
        List quotations = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).rawQuerySingle("SELECT v.folio,v.fecha,v.fecha_caducidad,v.total,v.nombre_cliente,v.id_cliente,v.info_adicional,vp.key,vp.nombre,vp.p_compra,vp.p_venta,vp.cantidad,vp.subtotal,vp.tipo FROM cotizacion_producto vp JOIN cotizacion v ON vp.folio=v.folio ORDER BY v.folio ASC",
                new OrderRowMapper(orderIds, queryCaches, services, autoIncrementPrefKye, products, units, 1));
        // Quotes and orders share orderIds. Orders also need providers, which must already be
        // filled.
        List pedidos = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("pedido", null, "fecha_caducidad",
                new OrderRowMapper(queryCaches, products, autoIncrementPrefKye, units, orderIds, providers));
        if (quotations!=null) quotes.addAll(quotations);
        if (pedidos!=null) quotes.addAll(pedidos);

        HashMap purchaseMap = new HashMap<>();
        List purchases = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).rawQuerySingle("SELECT c.folio,c.fecha,c.total,c.hora,c.status,c.nombre_proveedor,c.id_proveedor,c.pagos,cp.nombre,cp.p_compra,cp.p_venta,cp.cantidad,c.id_forma_pago,f.nombre as fp,c.info_adicional FROM compra_producto cp JOIN compra_pedido c ON cp.folio=c.folio LEFT JOIN forma_pago f ON c.id_forma_pago=f.id_forma_pago  ORDER BY c.folio ASC",
                new OrderRowMapper(queryCaches, folioCounter, purchaseMap, products, autoIncrementPrefKye, units, 3));

        ((Activity)context).runOnUiThread(new DialogUpdateRunnable(bar, 1));

        // accounts and salesMap are filled here and in the sales query. They are later handed to
        // EventRowMapper, so events must be mapped last.
        HashMap accounts = new HashMap<>();
        List accountList = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).rawQuerySingle("SELECT c.folio,c.fecha,c.hora,c.tipo,c.categoria,c.total,c.descripcion,c.status,c.pagos,c.id_forma_pago,f.nombre FROM cuenta_nominal c LEFT JOIN forma_pago f ON c.id_forma_pago=f.id_forma_pago ORDER BY c.folio ASC",
                new CuentaRetroMapper(paymentMap, folioCounter, accounts));
        JSONArray payrolls = (JSONArray) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).rawQuerySingle(
                "SELECT p.folio,p.id,p.fecha,p.pago,p.descripcion,p.id_forma_pago,f.nombre as fp " +
                        "FROM empleado_nomina p LEFT JOIN forma_pago f ON p.id_forma_pago = f.id_forma_pago " +
                        "ORDER BY p.fecha ASC", new CounterRowMapper(folioCounter, queryCaches));

        List wasteEntries = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("merma", null, null, new WasteRowMapper(2, queryCaches, products));

        List evento = (List) new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).rawQuerySingle("SELECT * FROM eventos ORDER BY fecha ASC",
                new EventRowMapper(queryCaches, salesMap, purchaseMap, accounts, pathMap, 2, false));
        ((Activity)context).runOnUiThread(new DialogUpdateRunnable(bar, 2));

        ContentValues config =new ContentValues();

        // Every collected list and map is written together into MiNegocio2.db. A null from any
        // earlier query is passed through as is.
        new DbAccess(context).persistTo(new DataPersistenceRequest(units,config,categoriesBD,products,paymentMethods,configFECHA,clients,providers,employees,employeesAttendanceRecords,paymentMap,services,sales,quotes,purchases,accountList,payrolls,wasteEntries,evento,context), "MiNegocio2.db");

        ((Activity)context).runOnUiThread(new DialogUpdateRunnable(bar, 3));

        // The config rows with keys 100, 200 and 400 are read only after persisting and are
        // applied through their mappers with context.
        new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("config", "key=100", null, new ContextRowMapper(context, 2));
        new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("config", "key=200", null, new ConfigApplier(context, 0));
        new MultiListenerHolder(15, new DB_MiNegocioRetro(context)).querySingle("config", "key=400", null, new ConfigApplier(context, 4));

        try {
            File databaseParent = appDir.getParentFile();
            if (databaseParent != null) {
                File[] databaseFiles = databaseParent.listFiles();
                if (databaseFiles != null) {
                    for (File fileDB : databaseFiles) {
                        String nameDB = fileDB.getName();
                        if ( (nameDB.startsWith("app_bd") && nameDB.endsWith("xxmn.db"))   || nameDB.equals("app_items") ) {
                            // The per-database image folders are emptied and removed, while
                            // app_items is emptied but kept so the images restored below have a
                            // folder.
                            deleteDirectoryContents(fileDB, nameDB.equals("app_items") );
                        }
                    }
                }
            }
            File dirFiles = dirDestino;
            if (dirFiles != null) {
                File[] places = dirFiles.listFiles();
                if (places != null) {
                    for (File place : places) {
                        String name = place.getName();
                        // Every file in the database folder except MiNegocio2.db is deleted,
                        // including BD_MiNegocio written in the first pass.
                        if ( !"MiNegocio2.db".equals(name) ) {
                            place.delete();
                        }
                    }
                }
            }
        }catch (Exception e){
            Log.d("traza","eliminando files backup");
            e.printStackTrace();
        }
        ((Activity)context).runOnUiThread(new DialogUpdateRunnable(bar, 4));

        // The third read of the Uri restores product images, now that pathMap is complete.
        inputStream = context.getContentResolver().openInputStream(uri);
        try (ZipInputStream zis = new ZipInputStream(inputStream)) {
            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                if (!name.endsWith(".jpg") ) {
                    continue;
                }
                // replace removes every ".jpg", not just the extension. The remaining text is the
                // key looked up in pathMap.
                String eliminaJpg=name.replace(".jpg","");

                if  (!pathMap.containsKey(eliminaJpg)) continue;

                byte[] buffer = new byte[1024];
                // Example: if pathMap maps "123" to 45, entry "123.jpg" is written as
                // app_items/img_45.jpg. Entries with no key in pathMap are skipped.
                String imgName = String.format("img_%s.jpg", pathMap.get(eliminaJpg));
                File file = resolveEntryFile(appDir, imgName);

                FileOutputStream out = new FileOutputStream(file, false);
                BufferedOutputStream outputData = new BufferedOutputStream(out, buffer.length);
                int count;
                try {
                    while ((count = zis.read(buffer, 0, buffer.length)) !=-1) {
                        outputData.write(buffer, 0, count);
                    }
                    zis.closeEntry();
                } finally {
                    outputData.flush();
                    outputData.close();
                }
            }
        }
    }

    /**
     * Two nulls compare equal. Otherwise first.equals decides, so equality follows first's
     * implementation.
     */
    public static boolean equalsNullSafe(@Nullable Object first, @Nullable Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Resolves name under baseDir and throws IOException when the canonical result is not inside
     * baseDir. Canonical paths collapse ".." and symlinks before the comparison.
     */
    private static File resolveEntryFile(File baseDir, String name) throws IOException {
        File file = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The trailing separator makes a sibling folder with a longer name fail the check.
        // Example: base /data/app_items and name "../app_items2/x" resolve to /data/app_items2/x,
        // which starts with "/data/app_items" but not with "/data/app_items/".
        if (!filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException();
        }
        return file;
    }
}
