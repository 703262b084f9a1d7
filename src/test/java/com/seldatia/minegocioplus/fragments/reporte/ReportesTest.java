/*
 * Tests the reports hub in MainActivity: how many reports it lists, the counter of free views that
 * each opening spends, what happens once the counter reaches zero, the shorter list for a seller,
 * and that every listed report opens and exports. The counter is read through
 * SettingsStore.getSystemCode and through the labReportes label, and it carries over from tap to
 * tap within a test. Data and navigation come from the Reporte helpers, and ShadowPdfDocument lets
 * exports run.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modal.ReportesVistasModal;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.ReporteItem;
import unnamed.SettingsStore;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class ReportesTest {

    /**
     * Reads the message view of an AlertDialog, so a test can tell which dialog is showing.
     */
    private static String mensaje(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The hub lists every report; a tap opens it with its extras and spends one of the 25 views. */
    @Test
    public void cadaReporteGastaUnaVista() {
        MainActivity main = hub();
        GridView grid = main.findViewById(R.id.gridView);
        // The full list has 43 entries; a seller's list is checked separately.
        assertEquals(43, grid.getAdapter().getCount());
        // Free views start at 25.
        assertEquals("25", texto(main.getWindow().getDecorView(), R.id.labReportes));
        // Not premium: the offer of unlimited reports is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.contentReportOption).getVisibility());

        // Report 501 is credit sales; the hub adds transaction kind 10, the kind that
        // Reporte.venta saves, together with the title.
        Intent intent = tap(main, 501);
        assertEquals(501, intent.getIntExtra("fragment", 0));
        assertEquals(10, intent.getIntExtra("transaccion", 0));
        assertEquals(main.getString(R.string.ventas_credito), intent.getStringExtra("titulo"));
        // One view has been spent, 25 − 1 = 24, and the store and the label agree.
        assertEquals(24, SettingsStore.getSystemCode(main));
        assertEquals("24", texto(main.getWindow().getDecorView(), R.id.labReportes));
        // Report 522 gets producto 15, the raw-material prototype in Reporte.producto; this tap
        // spends a further view.
        assertEquals(15, tap(main, 522).getIntExtra("producto", 0));
    }

    /** With no views left nothing opens; the offer to buy unlimited reports fails (no store) and leaves no premium. */
    @Test
    public void sinVistasNoAbreYNoSeRegalanNiSeCompran() {
        MainActivity main = hub();
        // Each of the 25 taps still starts an activity, and together they spend every view.
        for (int i = 0; i < 25; i++) assertNotNull(tap(main, 500));
        // The 26th tap starts nothing, and the counter stays at 0 instead of going below it.
        assertNull(tap(main, 500));
        assertEquals(0, SettingsStore.getSystemCode(main));
        AlertDialog sin = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.sin_vistas_reportes), mensaje(sin));

        // The positive button of the "no views" dialog opens ReportesVistasModal, which holds the
        // ways to get more views.
        sin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Dialog opciones = ShadowDialog.getLatestDialog();
        assertTrue(opciones instanceof ReportesVistasModal);
        // A video: no ad is delivered (the SDK stand-in never fills); the house-video wait is not run here.
        ShadowPausedAsyncTask.overrideExecutor(tarea -> { });
        opciones.findViewById(R.id.btnVerVideo).performClick();
        Screens.idle();
        // No ad was loaded, so no view was granted.
        assertNull(main.rewardedAd);
        assertEquals(0, SettingsStore.getSystemCode(main));

        // The label reopens the options, and then the unlimited-reports purchase is tried.
        main.findViewById(R.id.labVistasReportes).performClick();
        opciones.findViewById(R.id.btnReportesIlimitados).performClick();
        Screens.idle();
        // The purchase ends in the connection-error dialog; checkSystemUpdate stays false, so no
        // premium was granted and no view was added.
        assertEquals(main.getString(R.string.error_conexion_google_play), mensaje(ShadowDialog.getLatestDialog()));
        assertFalse(SettingsStore.checkSystemUpdate(main));
        assertEquals(0, SettingsStore.getSystemCode(main));
    }

    /** A seller (mode 200) sees only the seven reports of the seller's own data. */
    @Test
    public void elVendedorSoloVeSieteReportes() {
        // Mode 200 is the seller. The finally block puts mode 100 back even if the assertion
        // fails.
        SettingsStore.setUserMode(ctx(), 200);
        try {
            MainActivity main = hub();
            assertEquals(7, ((GridView) main.findViewById(R.id.gridView)).getAdapter().getCount());
        } finally {
            SettingsStore.setUserMode(ctx(), 100);
        }
    }

    /** Every report of the hub opens on data and its export menu (300) runs. */
    @Test
    public void cadaReporteAbreYExporta() {
        // A paid sale, a credit sale with 20 paid, and a paid purchase give the reports rows to
        // show.
        Producto p = producto("PAN", 10, 50, 20);
        venta(fecha(0), 100, null, pagos(), item(p, 2));
        venta(fecha(0), 200, null, pagos(20), item(p, 1));
        compra(fecha(0), 100, pagos(), item(p, 3));
        GridView grid = hub().findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            int code = ((ReporteItem) grid.getAdapter().getItem(i)).id;
            // The extras that the hub adds (see cadaReporteGastaUnaVista).
            Bundle extras = new Bundle();
            // These are the same transaccion extras the hub adds; for example 502 gets 20, 529
            // gets 60 and 538 gets 90, and any other code gets none.
            int transaccion = code == 501 ? 10 : code == 502 ? 20 : code == 503 ? 30 : code == 504 ? 40 : code == 529 ? 60 : code == 538 ? 90 : 0;
            if (transaccion != 0) extras.putInt("transaccion", transaccion);
            // Report 521 is filtered to prototype 10 (products) and report 522 to prototype 15
            // (raw materials).
            if (code == 521 || code == 522) extras.putInt("producto", code == 521 ? 10 : 15);
            // Each report is opened straight from its code and extras instead of by tapping the
            // hub's grid.
            DetailActivity detail = Screens.detail(code, extras);
            assertNotNull("report " + code, Screens.shown(detail));
            // Menu 300 exports; the idle call lets the export finish before the next report opens.
            shadowOf(detail).clickMenuItem(300);
            Screens.idle();
        }
    }
}
