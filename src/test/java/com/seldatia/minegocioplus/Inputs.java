package com.seldatia.minegocioplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.network.NetworkManager;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.SettingsStore;

/** What a user does in the app's dialogs, and a look into the stored data, for the tests. */
public final class Inputs {

    private Inputs() {
    }

    /** Starts the manifest's content providers (Firebase, ML Kit, Picasso...), as Android does with the app's process. */
    public static void startProcess() {
        NetworkManager.URL_BACKEND = Screens.SIN_BACKEND;
        Context context = ApplicationProvider.getApplicationContext();
        for (ProviderInfo info : Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).providers) {
            try {
                Robolectric.buildContentProvider(ReflectionHelpers.loadClass(context.getClassLoader(), info.name).asSubclass(ContentProvider.class)).create(info);
            } catch (IllegalStateException startedBefore) {
                // ML Kit starts once per JVM, and this JVM runs every test's process.
            }
        }
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the text into the open text prompt (SimpleTextoModal) and presses OK. */
    public static void type(String text) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.txt)).setText(text);
        dialog.findViewById(R.id.btnOk).performClick();
        Screens.idle();
    }

    /** Presses the open list dialog's add button and types the new item's name. */
    public static void addItem(String name) {
        dialog().findViewById(R.id.btnAdd).performClick();
        Screens.idle();
        type(name);
    }

    /** Taps a row of the open list dialog (an option of an AlertDialog, or a row of the app's list dialogs). */
    public static void pick(int position) {
        Dialog dialog = dialog();
        AdapterView<?> list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView() : null;
        if (list == null) list = dialog.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens.idle();
    }

    /** A gallery app on the device, which the image buttons open. */
    public static void galeria(Context context) {
        ResolveInfo galeria = new ResolveInfo();
        galeria.activityInfo = new ActivityInfo();
        galeria.activityInfo.applicationInfo = new ApplicationInfo();
        galeria.activityInfo.packageName = galeria.activityInfo.applicationInfo.packageName = "galeria";
        galeria.activityInfo.name = "galeria.Pick";
        Shadows.shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), galeria);
    }

    /** Answers the gallery that the activity opened with a small picture (a 6x4 PNG made here). */
    public static void pickPicture(Activity activity) throws IOException {
        File file = new File(activity.getCacheDir(), "foto.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screens.idle();
    }

    /** Runs the cropper (UCropActivity) that the activity opened, and hands its answer back. */
    public static void crop(Activity activity, Intent intent) {
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, intent).setup().get();
        Shadows.shadowOf(activity).receiveResult(intent, Shadows.shadowOf(cropper).getResultCode(), Shadows.shadowOf(cropper).getResultIntent());
        Screens.idle();
    }

    /** In the open scheduled-payments dialog: a payment every so many days, so many of them, scheduled at once. */
    public static Dialog programar(String dias, String pagos) {
        Dialog programar = dialog();
        ((EditText) programar.findViewById(R.id.txtNumDias)).setText(dias);
        ((EditText) programar.findViewById(R.id.txtNumPagos)).setText(pagos);
        click(programar.findViewById(R.id.btnAgendarAutomatico));
        return programar;
    }

    public static void click(View view) {
        view.performClick();
        Screens.idle();
    }

    /** The first column of the first row of a query on the business database, or null. */
    public static String query(String sql, String... args) {
        Context context = ApplicationProvider.getApplicationContext();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath(SettingsStore.getDatabaseName(context)).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The number that a query on the business database gives (0 for none). */
    public static double number(String sql, String... args) {
        String value = query(sql, args);
        return value == null ? 0 : Double.parseDouble(value);
    }
}
