/*
 * Drives the sellers workflow end to end through the real screens under Robolectric, all against
 * one application context and its database. The admin exports the inventory, and the seller
 * imports it, sells one loaf and exports the sale. The admin then imports that sale and the test
 * checks the transaction, payment and stock tables. Each scenario calls abrir to build a fresh
 * MainActivity in a user mode and reach the sellers tab. elegirArchivo then stands in for the
 * document picker by feeding a file straight back as the activity result, so abrir must run first
 * because it sets main. The other two tests feed a plain-text file and a zip with an unreadable
 * configuration, and check the error message and that nothing was stored.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import static com.seldatia.minegocioplus.Inputs.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.AppUtils;
import unnamed.FileShareDialog;
import unnamed.SettingsStore;

/**
 * Sellers (sales section, tab of the sellers, pref usingVendedores): the administrator exports the
 * inventory, the seller (mode 200) imports it, sells and exports the sales, the administrator
 * imports them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdministradorVendedoresTest {

    /**
     * Application context shared by the setup, the file paths and the database queries.
     */
    private Context ctx;
    /**
     * Set by each abrir call and read by elegirArchivo to check the intent that was started, so it
     * always refers to the most recently opened screen.
     */
    private MainActivity main;

    @Before
    public void preparar() {
        ctx = ApplicationProvider.getApplicationContext();
        Inputs.startProcess();
        // Saves the single product: code P1, price 10, stock 8. Later stock assertions count down
        // from this 8.
        assertTrue(new Producto(-1, "P1", "Pan", 5, 5, 10, null, null, 1, null, null, 8, 0, 10).guardar(ctx));
        // commit writes synchronously, so the flag is stored before any activity is started.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("usingVendedores", true).commit();
        // the device's document picker, which the buttons open
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "PickActivity";
        // Robolectric's package manager only resolves intents registered here, so this gives the
        // open-document intent a target activity.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(abrirDocumento(), picker);
    }

    /**
     * Built the same way each time so that it matches the registered intent by action, category
     * and type.
     */
    private static Intent abrirDocumento() {
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
    }

    /** Starts the app in the given user mode and opens the sellers tab of the sales section. */
    private AdministradorVendedores abrir(int modo) {
        // Each call starts a new MainActivity, so the mode is stored first, before the activity
        // exists.
        SettingsStore.setUserMode(ctx, modo);
        main = Screens.main();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_ventas, 0);
        Screens.idle();
        Fragment home = Screens.shown(main);
        ((BottomNavigationView) home.getView().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navUser);
        Screens.idle();
        // Looked up by tag in the child fragment manager; the cast fails if another fragment holds
        // that tag, and the result is null if the tab never attached.
        return (AdministradorVendedores) home.getChildFragmentManager().findFragmentByTag("AdministradorVendedores");
    }

    /** The button opens the document picker; the picked file comes back as its result. */
    private void elegirArchivo(AdministradorVendedores pantalla, int boton, int solicitud, File archivo) {
        pantalla.getView().findViewById(boton).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own launch.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(main).getNextStartedActivity().getAction());
        // Calls the fragment's result handler directly with a file Uri, as the picker would;
        // solicitud must be the request code the button's import handler expects.
        pantalla.onActivityResult(solicitud, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archivo)));
        Screens.idle();
    }

    @Test
    public void inventarioAlVendedorYVentasDeVueltaAlAdministrador() {
        // Mode 100 acts as the administrator.
        AdministradorVendedores admin = abrir(100);
        admin.getView().findViewById(R.id.btnInventario).performClick();
        Screens.idle();
        ((CheckBox) admin.exportOptions.settings.findViewById(R.id.checkbox)).setChecked(true);
        admin.exportOptions.settings.findViewById(R.id.btnDone).performClick();
        admin.exportOptions.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        // The share dialog appears once the inventory file has been written to the app storage
        // folder.
        assertTrue(Inputs.dialog() instanceof FileShareDialog);
        File inventario = new File(AppUtils.getAppStorageDir(ctx), "Inventario.mnx");
        assertTrue(inventario.length() > 0);

        // the seller imports it and sells one loaf from it
        AdministradorVendedores vendedor = abrir(200);
        // The seller passes 1424 as the inventory import request code, and the import stores the
        // seller info containing the product name.
        elegirArchivo(vendedor, R.id.btnInventario, 1424, inventario);
        assertTrue(SettingsStore.getSellerInfo(ctx).contains("Pan"));
        DetailActivity ventaActivity = Screens.detail(201, null);
        VentaAdd venta = (VentaAdd) Screens.shown(ventaActivity);
        venta.getView().findViewById(R.id.labProducto).performClick();
        // Picks grid position 0 of the seller's catalogue sheet, adding one loaf to the sale.
        venta.catalogoBottomSheet.gridItems.performItemClick(null, 0, 0);
        Screens.idle();
        // Menu item 200 is the save action; it opens a confirmation dialog whose Done finishes the
        // sale.
        shadowOf(ventaActivity).clickMenuItem(200);
        Screens.idle();
        Inputs.dialog().findViewById(R.id.btnDone).performClick();
        Screens.idle();
        // In seller mode the sale is kept in venta_vendedor and no transaccion row is written.
        assertEquals("1", query("SELECT count(*) FROM venta_vendedor"));
        assertEquals("0", query("SELECT count(*) FROM transaccion"));

        // ... and exports all the sales
        vendedor.getView().findViewById(R.id.btnVentas).performClick();
        Inputs.pick(3);
        // The export writes this file to the same storage folder that the admin then reads.
        File ventas = new File(AppUtils.getAppStorageDir(ctx), "ventas_vendedor.mnx");
        assertTrue(ventas.length() > 0);

        // the administrator imports them without linking an employee
        admin = abrir(100);
        // The admin passes 1324 as the sales import request code; pick(0) then answers the
        // employee choice.
        elegirArchivo(admin, R.id.btnVentas, 1324, ventas);
        Inputs.pick(0);
        // One imported sale of one loaf at 10 gives one transaction of type 10, a payment of 10,
        // and stock 7, one below the 8 saved in preparar.
        assertEquals("1", query("SELECT count(*) FROM transaccion WHERE tipo=10"));
        assertEquals("10", query("SELECT pago FROM transaccion_pago"));
        assertEquals("7", query("SELECT cantidad FROM producto"));
    }

    @Test
    public void sinInventarioImportadoElVendedorNoVende() throws Exception {
        AdministradorVendedores vendedor = abrir(200);
        File otro = new File(AppUtils.getAppStorageDir(ctx), "otro.mnx");
        try (FileOutputStream out = new FileOutputStream(otro)) {
            // Plain text, not a zip archive, so the inventory import fails.
            out.write("no es un inventario".getBytes("UTF-8"));
        }
        elegirArchivo(vendedor, R.id.btnInventario, 1424, otro);
        AlertDialog error = (AlertDialog) Inputs.dialog();
        assertEquals(ctx.getString(R.string.error_import_vendedor), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // A failed import leaves no seller info stored.
        assertNull(SettingsStore.getSellerInfo(ctx));

        // the sales list offers the tutorial instead of a new sale
        ((BottomNavigationView) Screens.shown(main).getView().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navVentas);
        Screens.idle();
        // Without imported inventory, the add button of the sales list shows a notice instead of
        // opening the sale screen.
        Screens.shown(main).getView().findViewById(R.id.btnAdd).performClick();
        Screens.idle();
        // Null means no activity was launched by the click.
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog aviso = (AlertDialog) Inputs.dialog();
        assertEquals(ctx.getString(R.string.sin_inventario_vendedor), ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void ventasConConfiguracionIlegibleDanElMensajeDeError() throws Exception {
        AdministradorVendedores admin = abrir(100);
        File ventas = new File(AppUtils.getAppStorageDir(ctx), "ventas_vendedor.mnx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(ventas))) {
            // A zip with a single configuration entry holding an unfinished JSON object, so
            // reading it fails.
            zip.putNextEntry(new ZipEntry("vvx400.cnfg"));
            zip.write("{\"id_vendedor_file_x\":".getBytes("UTF-8"));
        }
        elegirArchivo(admin, R.id.btnVentas, 1324, ventas);
        Inputs.pick(0);
        AlertDialog error = (AlertDialog) Inputs.dialog();
        // endsWith because the shown message carries text ahead of the import error string.
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString().endsWith(ctx.getString(R.string.error_import_vendedor)));
        // The failed import writes no transactions.
        assertEquals("0", query("SELECT count(*) FROM transaccion"));
    }
}
