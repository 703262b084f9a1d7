package com.seldatia.minegocioplus.fragments.config;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What a user does with the settings screens and their dialogs, for the tests of this package. */
public final class Ui {

    private Ui() {
    }

    /**
     * Starts ML Kit's provider, which the manifest declares, as Android does when the app starts
     * (Robolectric does not); once per test JVM, as ML Kit allows.
     */
    public static void mlKit() {
        try {
            MlKitContext.getInstance();
        } catch (IllegalStateException notStarted) {
            Robolectric.setupContentProvider(MlKitInitProvider.class, "com.seldatia.minegocioplus.mlkitinitprovider");
        }
    }

    public static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest AlertDialog. */
    public static String message() {
        TextView text = latest().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Picks an entry of the latest list dialog. */
    public static void item(int position) {
        ListView list = ((AlertDialog) latest()).getListView();
        list.performItemClick(null, position, position);
        Screens.idle();
    }

    public static void button(int which) {
        ((AlertDialog) latest()).getButton(which).performClick();
        Screens.idle();
    }

    public static void yes() {
        button(DialogInterface.BUTTON_POSITIVE);
    }

    /** Types into the latest one-field text dialog (SimpleTextoModal and its kin) and presses OK. */
    public static void type(String text) {
        Dialog dialog = latest();
        ((EditText) dialog.findViewById(R.id.txt)).setText(text);
        dialog.findViewById(R.id.btnOk).performClick();
        Screens.idle();
    }

    /** Lets the libraries' own threads (Play services, ML Kit) finish, then the main thread. */
    public static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) Shadows.shadowOf(looper).idle();
        }
        Screens.idle();
    }

    /** Opens a section from the drawer of MainActivity. */
    public static <T> T section(MainActivity activity, int menuId) {
        activity.navigationView.getMenu().performIdentifierAction(menuId, 0);
        Screens.idle();
        return (T) Screens.shown(activity);
    }

    /**
     * Creates the access password in Configuracion as the user does (restringirAcceso, "create a
     * password", typed twice); the app then shows ConfiguracionAcceso.
     */
    public static ConfiguracionAcceso crearPassword(MainActivity activity, Configuracion config, String password) {
        click(config, "restringirAcceso");
        // This device offers biometrics too: the first entry is the password.
        item(0);
        Dialog dialog = latest();
        ((EditText) dialog.findViewById(R.id.txtPassword)).setText(password);
        ((EditText) dialog.findViewById(R.id.txtPasswordConfirm)).setText(password);
        dialog.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        return (ConfiguracionAcceso) Screens.shown(activity);
    }

    public static void click(PreferenceFragmentCompat screen, String key) {
        screen.findPreference(key).performClick();
        Screens.idle();
    }
}
