/*
 * Robolectric tests that drive the Configuracion preference screen through the Ui helpers and
 * check what each action leaves in SettingsStore, the shared preferences, the database, the
 * activity header or the dialogs shown. Each test calls abrir first, which builds a MainActivity
 * through Screens.main, opens the section from the drawer and keeps both in fields that the later
 * calls act on. Preferences are pressed by key with click, and the dialog each one opens is
 * answered with type, item or yes. All three of these work on the latest dialog, so every answer
 * must come right after the click that opened its dialog.
 */
package com.seldatia.minegocioplus.fragments.config;

import static com.seldatia.minegocioplus.fragments.config.Ui.click;
import static com.seldatia.minegocioplus.fragments.config.Ui.item;
import static com.seldatia.minegocioplus.fragments.config.Ui.message;
import static com.seldatia.minegocioplus.fragments.config.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.CouponRedeemRequest;
import unnamed.DbAccess;
import unnamed.NumberFormats;
import unnamed.RequestQueueHolder;
import unnamed.SettingsStore;

/** The settings section (190, Configuracion) as the user changes it. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguracionTest {

    private MainActivity activity;
    private Configuracion config;

    /**
     * Must run before any click, because click and the assertions read the config and activity
     * fields. section casts the shown fragment unchecked, so a fragment of another type fails here
     * with a ClassCastException on the assignment to config.
     */
    private void abrir() {
        activity = Screens.main();
        config = Ui.section(activity, R.id.nav_configuracion);
    }

    @Test
    public void monedaFormatoYColor() {
        abrir();
        click(config, "moneda");
        // The lower-case input is read back as "EUR", so the currency reaches SettingsStore
        // upper-cased. The summary is the simbolo_actual label, a colon, two spaces and the
        // symbol.
        type("eur");
        assertEquals("EUR", SettingsStore.getCurrency(activity));
        assertEquals(activity.getString(R.string.simbolo_actual) + ":  EUR", config.currencyPreference.getSummary().toString());

        click(config, "formatoNumerico");
        // item(2) picks the third entry, which stores format code 2. The check below formats
        // 1234567.5 with that code and expects dots between thousands and a comma before the
        // decimals: "1.234.567,50".
        item(2);
        assertEquals(2, SettingsStore.getNumericFormat(activity));
        assertTrue(config.numericFormatPreference.getSummary().toString().endsWith("9.999.999,99"));
        assertEquals("1.234.567,50", NumberFormats.create(SettingsStore.getNumericFormat(activity)).format(1234567.5));

        click(config, "colorApp");
        item(3);
        // The stored int is the entry of THEMES at index 3, not the index itself, so a list
        // position is mapped to a THEMES value before saving.
        assertEquals(SettingsStore.THEMES[3], activity.getSharedPreferences("config", 0).getInt("colorApp", 0));
    }

    @Test
    public void reglasDeLosDialogos() {
        abrir();
        // A blank symbol leaves the current one.
        click(config, "moneda");
        type("MXN");
        click(config, "moneda");
        type("  ");
        assertEquals("MXN", SettingsStore.getCurrency(activity));
        // The three entries of the numeric format are 3, 1 and 2, as the summary shows them.
        String[] muestras = {"9999999.99", "9,999,999.99", "9.999.999,99"};
        int[] codigos = {3, 1, 2};
        for (int i = 0; i < 3; i++) {
            // Each round clicks the preference again, because item acts on the latest dialog and
            // needs a fresh list. Position i must store codigos[i], and the summary must end with
            // a colon, a space and muestras[i].
            click(config, "formatoNumerico");
            item(i);
            assertEquals(codigos[i], SettingsStore.getNumericFormat(activity));
            assertTrue(config.numericFormatPreference.getSummary().toString().endsWith(": " + muestras[i]));
        }
        click(config, "sizeImagenItem");
        item(1);
        // Position 1 stores 500 and position 0 stores 300. For 300 the summary is the whole
        // size_imagen_300 string, with nothing added to it.
        assertEquals(500, SettingsStore.getImageItemSize(activity));
        click(config, "sizeImagenItem");
        item(0);
        assertEquals(300, SettingsStore.getImageItemSize(activity));
        assertEquals(activity.getString(R.string.size_imagen_300), config.imageSizePreference.getSummary().toString());
    }

    @Test
    public void vendedoresYVentasMultiples() {
        abrir();
        // usingVendedores is read from the default shared preferences. Most other settings in this
        // class are read through SettingsStore or from the "config" file.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        click(config, "usingVendedores");
        // The first click on the switch turns it on and makes the header's contentModo visible.
        assertTrue(prefs.getBoolean("usingVendedores", false));
        assertEquals(View.VISIBLE, activity.header.contentModo.getVisibility());
        // Turning sellers off while in seller mode goes back to the administrator.
        SettingsStore.setUserMode(activity, 200);
        click(config, "usingVendedores");
        // The second click turns the switch off. Because the mode was set to 200 just before, it
        // falls back to 100, and contentModo is hidden again.
        assertEquals(100, SettingsStore.getUserMode(activity));
        assertEquals(View.GONE, activity.header.contentModo.getVisibility());

        // Switching multiple sales drops the pending pre-sales of the other mode.
        assertTrue(new DbAccess(activity).persistAll(db -> db.execSQL("INSERT INTO preventas (id, alias, tipo) VALUES (1, 'mesa 1', 10)")));
        click(config, "ventasMultiples");
        assertTrue(prefs.getBoolean("ventasMultiples", false));
        // After ventasMultiples is switched on, COUNT(*) over preventas must be 0. The lambda
        // returns -1 when the cursor has no first row, and that would fail the check too.
        assertEquals(0L, (long) (Long) new DbAccess(activity).queryRawObject("SELECT COUNT(*) FROM preventas", c -> c.moveToFirst() ? c.getLong(0) : -1L));
    }

    @Test
    public void impresoraBluetooth() {
        abrir();
        // Android 12+: the Bluetooth permission is asked first.
        click(config, "nombreImpresora");
        // The first click only requests a permission, with request code 41233. Granting
        // BLUETOOTH_CONNECT afterwards lets the later printer actions go ahead.
        assertEquals(41233, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        click(config, "testImpresion");
        // With the permission granted but no printer paired, the test print shows the
        // sin_vinculacion_impresora message.
        assertEquals(activity.getString(R.string.sin_vinculacion_impresora), message());
        // No adapter turned on: the app asks Android to turn Bluetooth on.
        click(config, "nombreImpresora");
        // getNextStartedActivity takes the intent off the shadow's queue, so each started intent
        // can be read only once.
        Intent pedido = shadowOf(activity).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, pedido.getAction());

        click(config, "tipoImpresion");
        item(0);
        // Entry 0 stores print format 100 and sets the summary to the raster mode's name.
        assertEquals(100, SettingsStore.getPrintFormat(activity));
        assertEquals("Raster Bit Image (GS v 0)", config.printTypePreference.getSummary().toString());
    }

    @Test
    public void carpetaYScanner() throws InterruptedException {
        abrir();
        click(config, "carpetaDescarga");
        // Picking the download folder launches the system's document-tree picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivity().getAction());
        // ML Kit starts from its provider, as Android starts it; Play services are not on this
        // machine, so the module check answers with its failure message, from a thread of its own.
        Ui.mlKit();
        click(config, "scannerTipo");
        // Polls up to 500 times with a 10 ms pause each, about five seconds, until any dialog
        // exists. Each pass first idles every looper except the main one, then the main thread.
        for (int i = 0; i < 500 && Ui.latest() == null; i++) {
            Thread.sleep(10);
            Ui.idleAll();
        }
        // The message is given as the assertion text, so a failure shows what the dialog did say.
        assertTrue(message(), message().contains(activity.getString(R.string.actualiza_play_service)));
    }

    @Test
    public void cuponSinServidor() throws Exception {
        abrir();
        click(config, "canjearCupon");
        // The three-letter code gets cupon_no_valido, while the ten-character code below goes on
        // to a network request.
        type("ABC");
        assertEquals(activity.getString(R.string.cupon_no_valido), message());

        // The backend is a closed port of this machine.
        try (ServerSocket socket = new ServerSocket(0)) {
            CouponRedeemRequest.URL_BACKEND = "http://127.0.0.1:" + socket.getLocalPort() + "/controller.php";
        }
        CountDownLatch respuesta = new CountDownLatch(1);
        // The latch counts down once Volley reports that the network dispatch has finished, so the
        // wait covers the failed connection. Up to 60 seconds are allowed.
        RequestQueueHolder.getInstance(activity).requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED) respuesta.countDown();
        });
        click(config, "canjearCupon");
        type("ABCDE12345");
        assertTrue(respuesta.await(60, TimeUnit.SECONDS));
        // The failed response is handled on the main thread before the message is read.
        // checkSystemUpdate must stay false after a failed redeem.
        Screens.idle();
        assertEquals(activity.getString(R.string.error_canjear_cupon), message());
        assertFalse(SettingsStore.checkSystemUpdate(activity));
    }

    @Test
    public void eliminarInformacionProtegida() {
        abrir();
        // A client and a contact name are stored first, so the wrong-password case can show they
        // survive and the right-password case that they are gone.
        assertTrue(new DbAccess(activity).persistAll(db -> new Cliente("Ana", "", "", "", 0).insertCliente(db)));
        activity.getSharedPreferences(SettingsStore.getBusinessPrefsName(activity), 0).edit().putString("contacto", "Ana").apply();
        ConfiguracionAcceso acceso = Ui.crearPassword(activity, config, "clave1");
        // accesoElimnarInfoApp is switched on in the access screen before going back. config is
        // then read again from the fragment now shown.
        click(acceso, "accesoElimnarInfoApp");
        click(acceso, "backConfiguracion");
        config = (Configuracion) Screens.shown(activity);

        click(config, "eliminarInfo");
        type("otra");
        // A wrong password shows password_incorrecto, and the single client is still listed.
        assertEquals(activity.getString(R.string.password_incorrecto), message());
        assertEquals(1, Cliente.listClientes(activity, false, false).size());

        click(config, "eliminarInfo");
        type("clave1");
        Ui.yes();
        // The right password, followed by yes on the confirmation, deletes the MiNegocio2.db file
        // and finishes the activity.
        assertFalse(activity.getDatabasePath("MiNegocio2.db").exists());
        assertTrue(activity.isFinishing());
        // The business profile goes with its data.
        assertEquals("", SettingsStore.getContact(activity));
    }
}
