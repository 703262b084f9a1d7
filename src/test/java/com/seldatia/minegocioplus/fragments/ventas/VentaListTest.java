/*
 * Drives the sales list inside MainActivity under Robolectric. Setup saves one product and two
 * one-item sales, dated one and two days back, then opens the main screen, switches the drawer to
 * the sales section and keeps the sales grid for the tests. Each test narrows the grid through the
 * options menu. It then checks what follows from the rows left: the CSV export, or the detail
 * screen that a tap opens. The helpers use the context and activity fields, so they only work
 * after setup has run.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DateFormatter;
import unnamed.FileShareDialog;

/** Sales section (drawer "Ventas"): the list, its filters and the CSV export. */
@RunWith(RobolectricTestRunner.class)
public class VentaListTest {

    private Context ctx;
    private MainActivity main;
    /**
     * The grid of the VentaList fragment; its adapter count is the number of sales the current
     * filter leaves on screen.
     */
    private GridView ventas;

    @Before
    public void abrir() {
        ctx = ApplicationProvider.getApplicationContext();
        // The process is started before anything is saved, and the data is saved before the main
        // screen opens, so the grid already counts both sales when a test begins.
        Inputs.startProcess();
        assertTrue(new Producto(-1, "P1", "Pan", 5, 5, 10, null, null, 1, null, null, 8, 0, 10).guardar(ctx));
        venta(hace(2), 10, "uno");
        venta(hace(1), 25, "dos");
        main = Screens.main();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selecting the drawer item puts VentaList on screen; the idle call lets the fragment
        // transaction finish before the fragment is looked up by its tag.
        nav.getMenu().performIdentifierAction(R.id.nav_ventas, 0);
        Screens.idle();
        VentaList lista = (VentaList) Screens.shown(main).getChildFragmentManager().findFragmentByTag("VentaList");
        ventas = lista.getView().findViewById(R.id.gridVentas);
    }

    /** A day some days back, at 10:00:00. */
    private static Calendar dia(int dias) {
        // The time is fixed at 10:00:00, well inside the day, so the sale stored for a day and the
        // day later picked in the date dialog fall on the same calendar date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -dias);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    private static String hace(int dias) {
        return DateFormatter.getInstance().format(dia(dias));
    }

    private void venta(String fecha, double precio, String info) {
        List<TransaccionItem> items = new ArrayList<>();
        // Each sale holds a single item of product P1 carrying the given precio: 10 for the first
        // sale and 25 for the second.
        items.add(new TransaccionItem(-1, 1, "P1", null, "Pan", 5, 5, precio, 1, 0, 0, 10));
        // Sales are saved in order. The one from two days back gets id 1 and folio 00001, and the
        // one from yesterday gets folio 00002, which the later assertions rely on.
        assertTrue(new Venta(-1, fecha, 100, info, 10, new ArrayList(), -1, null, 0, null, items).saveNew(ctx));
    }

    private void filtro(int opcion) {
        // Menu item 100 opens the filter choice, and the option picked selects the filter: 2 asks
        // for a folio to type, 1 opens a date picker.
        shadowOf(main).clickMenuItem(100);
        Inputs.pick(opcion);
    }

    @Test
    public void filtraPorFolioYExportaLoQueMuestra() throws Exception {
        assertEquals(2, ventas.getAdapter().getCount());

        // Typing 2 keeps only the second sale, and the action bar title then ends with its
        // five-digit folio 00002.
        filtro(2);
        Inputs.type("2");
        assertEquals(1, ventas.getAdapter().getCount());
        assertTrue(main.getSupportActionBar().getTitle().toString().endsWith("00002"));

        // The export option writes ventas.csv from the rows now shown and offers it through
        // FileShareDialog. The file therefore has the 00002 row with its stored date string and
        // nothing of folio 00001.
        shadowOf(main).clickMenuItem(200);
        Inputs.pick(0);
        assertTrue(Inputs.dialog() instanceof FileShareDialog);
        String csv = new String(Files.readAllBytes(new File(AppUtils.getAppStorageDir(ctx), "ventas.csv").toPath()), StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains("00002," + hace(1)));
        assertFalse(csv, csv.contains("00001"));
    }

    @Test
    public void filtraPorFechaYAbreLaVenta() {
        filtro(1);
        DatePickerDialog fecha = (DatePickerDialog) Inputs.dialog();
        Calendar dia = dia(2);
        // Picking the day two days back leaves only the first sale.
        fecha.updateDate(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
        fecha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(1, ventas.getAdapter().getCount());

        // a tap opens the sale's detail (206) with its id; access restrictions are off
        ventas.performItemClick(null, 0, 0);
        Screens.idle();
        // The tapped row is the sale saved first, so the detail intent carries id 1.
        Intent detalle = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals(206, detalle.getIntExtra("fragment", 0));
        assertEquals(1L, detalle.getLongExtra("venta", 0));
    }
}
