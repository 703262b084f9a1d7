package com.seldatia.minegocioplus;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.seldatia.minegocioplus.network.NetworkManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SettingsStore;

/** What a user does in the app's dialogs, and a look into the stored data, for the tests. */
public final class Inputs {

    private Inputs() {
    }

    /** Starts Firebase as its init provider does when Android starts the app's process. */
    public static void startProcess() {
        NetworkManager.URL_BACKEND = Screens.SIN_BACKEND;
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.seldatia.minegocioplus.firebaseinitprovider");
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
