package com.seldatia.minegocioplus.fragments.inventario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Producto;

import org.robolectric.shadows.ShadowLooper;

/** Inventory rows stored through the app's own models, and the inventory screens' dialogs. */
public final class Datos {

    private Datos() {
    }

    public static Categoria categoria(String nombre) {
        return (Categoria) new Categoria().transaccionItem(ApplicationProvider.getApplicationContext(), null, nombre);
    }

    /** A product (prototipo 10) or raw material (15), saved as ProductoAdd / MateriaPrimaAdd save it. */
    public static void producto(int prototipo, String clave, String nombre, double costo, double precio,
                                double cantidad, Categoria categoria) {
        if (!new Producto(-1L, clave, nombre, costo, costo, precio, null, "", 1, null, categoria, cantidad, 0,
                prototipo).guardar(ApplicationProvider.getApplicationContext())) {
            throw new AssertionError(nombre);
        }
    }

    /** A column of the product with the given key (clave), as a number. */
    public static double columna(String columna, String clave) {
        return Double.parseDouble(Inputs.query(
                "SELECT p." + columna + " FROM producto p JOIN item i ON i.id=p.id WHERE i.clave=?", clave));
    }

    public static double numero(String sql) {
        return Double.parseDouble(Inputs.query(sql));
    }

    /** Opens the screen that the activity just asked for, checking its code. */
    public static DetailActivity abre(Activity desde, int codigo) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(codigo, intent.getIntExtra("fragment", 0));
        return Screens.detail(codigo, intent.getExtras());
    }

    /** Taps a row of a grid. */
    public static void toca(GridView grid, int posicion) {
        grid.performItemClick(grid.getAdapter().getView(posicion, null, grid), posicion, posicion);
        Screens.idle();
    }

    /** Types a number in the open number dialog and presses done. */
    public static void escribe(String valor) {
        ((EditText) Inputs.dialog().findViewById(R.id.txtNumber)).setText(valor);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
    }

    /** Taps an entry of the open list dialog. */
    public static void opcion(int posicion) {
        ((AlertDialog) Inputs.dialog()).getListView().performItemClick(null, posicion, posicion);
        Screens.idle();
    }

    public static void acepta() {
        Inputs.click(((AlertDialog) Inputs.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Checks all in the open product picker and presses done. */
    public static void todos() {
        Inputs.click(Inputs.dialog().findViewById(R.id.labTagCheck));
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
    }

    /** Picks the first item of the open item picker, in its grid view. */
    public static void primero() {
        Inputs.click(Inputs.dialog().findViewById(R.id.labCuadrilla));
        toca(Inputs.dialog().findViewById(R.id.gridView), 0);
    }

    /** The text of the open message dialog. */
    public static String mensaje() {
        return ((TextView) Inputs.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A document picker on the device, so the app can ask for a file. */
    public static void selectorDeArchivos(Activity activity) {
        ResolveInfo selector = new ResolveInfo();
        selector.activityInfo = new ActivityInfo();
        selector.activityInfo.packageName = "documentsui";
        selector.activityInfo.name = "Picker";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), selector);
    }

    /** Runs what the list filters posted on their own threads, then the main thread. */
    public static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        Screens.idle();
    }
}
