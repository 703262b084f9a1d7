/*
 * Robolectric tests of the access password set from Configuracion. They cover protecting a
 * section, the SolicitudPassword gate it then shows, a confirmation that does not match, changing
 * and removing the password, and the protected backup button in the header. protegerClientes
 * builds the activity, creates password "1234" with Ui.crearPassword, switches on accesoClientes
 * and returns the access screen, still shown. clientesConPassword opens the clients section from
 * the drawer, types into the gate's txtPassword, presses done and returns whatever fragment is
 * shown afterwards.
 */
package com.seldatia.minegocioplus.fragments.config;

import static com.seldatia.minegocioplus.fragments.config.Ui.click;
import static com.seldatia.minegocioplus.fragments.config.Ui.latest;
import static com.seldatia.minegocioplus.fragments.config.Ui.message;
import static com.seldatia.minegocioplus.fragments.config.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputLayout;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.SettingsStore;

/** Access restriction: a password set in Configuracion guards the chosen sections (SolicitudPassword). */
@RunWith(RobolectricTestRunner.class)
public class SolicitudPasswordTest {

    private MainActivity activity;

    private ConfiguracionAcceso protegerClientes() {
        activity = Screens.main();
        Configuracion config = Ui.section(activity, R.id.nav_configuracion);
        ConfiguracionAcceso acceso = Ui.crearPassword(activity, config, "1234");
        click(acceso, "accesoClientes");
        return acceso;
    }

    private Fragment clientesConPassword(String password) {
        // While the section is protected, the drawer shows the gate, and only its views are used
        // here.
        Fragment shown = Ui.section(activity, R.id.nav_clientes);
        ((EditText) shown.getView().findViewById(R.id.txtPassword)).setText(password);
        shown.getView().findViewById(R.id.btnDone).performClick();
        Screens.idle();
        return Screens.shown(activity);
    }

    @Test
    public void seccionProtegidaPideLaPassword() {
        ConfiguracionAcceso acceso = protegerClientes();
        // getAccessPassword returns the exact text that was entered.
        assertEquals("1234", SettingsStore.getAccessPassword(activity));
        click(acceso, "backConfiguracion");
        assertTrue(Screens.shown(activity) instanceof Configuracion);

        // A longer password is rejected. The gate stays shown and puts password_incorrecto on its
        // TextInputLayout's error, not in a dialog.
        Fragment gate = clientesConPassword("12345");
        assertTrue(gate instanceof SolicitudPassword);
        TextInputLayout input = gate.getView().findViewById(R.id.inputPassword);
        assertEquals(activity.getString(R.string.password_incorrecto), input.getError().toString());
        // Surrounding spaces are ignored, so " 1234 " opens ClienteList.
        assertTrue(clientesConPassword(" 1234 ") instanceof ClienteList);
        // Sections left unprotected open at once.
        assertTrue(Ui.section(activity, R.id.nav_proveedores) instanceof ProveedorList);
    }

    @Test
    public void confirmacionDistintaNoGuarda() {
        activity = Screens.main();
        Configuracion config = Ui.section(activity, R.id.nav_configuracion);
        click(config, "restringirAcceso");
        // item(0) picks the password entry of the choice list, as crearPassword does.
        Ui.item(0);
        Dialog dialog = latest();
        ((EditText) dialog.findViewById(R.id.txtPassword)).setText("1234");
        ((EditText) dialog.findViewById(R.id.txtPasswordConfirm)).setText("4321");
        dialog.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        assertEquals(activity.getString(R.string.password_incorrecto), message());
        // A mismatched confirmation stores no password, so getAccessPassword returns null, and
        // Configuracion stays shown.
        assertNull(SettingsStore.getAccessPassword(activity));
        assertTrue(Screens.shown(activity) instanceof Configuracion);
    }

    @Test
    public void cambiarOQuitarLaPasswordPideLaActual() {
        protegerClientes();
        click((ConfiguracionAcceso) Screens.shown(activity), "backConfiguracion");
        Configuracion config = (Configuracion) Screens.shown(activity);
        // With a password set, the delete-password preference is enabled.
        assertTrue(config.deletePasswordPreference.isEnabled());

        // Once a password exists, restringirAcceso asks for the current one first. A wrong one
        // shows password_incorrecto and stays on Configuracion; the right one opens
        // ConfiguracionAcceso.
        click(config, "restringirAcceso");
        type("0000");
        assertEquals(activity.getString(R.string.password_incorrecto), message());
        assertTrue(Screens.shown(activity) instanceof Configuracion);
        click(config, "restringirAcceso");
        type("1234");
        ConfiguracionAcceso acceso = (ConfiguracionAcceso) Screens.shown(activity);
        click(acceso, "backConfiguracion");
        config = (Configuracion) Screens.shown(activity);

        // Removing the password also needs the current one, then yes. Afterwards the password is
        // null, the delete preference is disabled, and clients open without the gate.
        click(config, "eliminarPassword");
        type("0000");
        assertEquals("1234", SettingsStore.getAccessPassword(activity));
        click(config, "eliminarPassword");
        type("1234");
        Ui.yes();
        assertNull(SettingsStore.getAccessPassword(activity));
        // Reading with a default of true means a missing key would fail too, so accesoClientes
        // must be stored as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoClientes", true));
        assertFalse(config.deletePasswordPreference.isEnabled());
        assertTrue(Ui.section(activity, R.id.nav_clientes) instanceof ClienteList);
    }

    @Test
    public void respaldoProtegidoDesdeElMenu() {
        ConfiguracionAcceso acceso = protegerClientes();
        click(acceso, "accesoBackup");
        // With accesoBackup on, the header's backup button asks for the password. A wrong one
        // starts no activity.
        activity.header.btnBackup.performClick();
        Screens.idle();
        type("9");
        assertEquals(activity.getString(R.string.password_incorrecto), message());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.header.btnBackup.performClick();
        Screens.idle();
        type("1234");
        // The right password starts an activity for result with request code 1237 and an int extra
        // "fragment" of 230.
        ShadowActivity.IntentForResult abierto = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1237, abierto.requestCode);
        assertEquals(230, abierto.intent.getIntExtra("fragment", 0));
    }
}
