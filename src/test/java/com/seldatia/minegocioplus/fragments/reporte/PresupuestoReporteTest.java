/*
 * Checks the quote report by saving quotes through the app's own persistence and then opening
 * report 527 or 528 from the reports hub, as a user would. The saved quotes mix open quotes, an
 * expired quote and a purchase order, so the grid must add up items per product and leave the
 * others out. The same screen is then driven through its sort menu and its export menu. The
 * helpers in Reporte supply the context, the products, the items and the dates.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.modelo.CotizacionItem;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import unnamed.CotizacionPersistenceRequest;
import unnamed.DbAccess;
import unnamed.FileShareDialog;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class PresupuestoReporteTest {

    /** Saved as CotizacionAdd saves it; caduca is days from today (negative: already expired). */
    private static void cotizacion(int tipo, int caduca, TransaccionItem... items) {
        // fecha(n) means n days ago, so fecha(-caduca) lies caduca days ahead; a caduca of -2
        // gives a date two days back, which makes an expired quote.
        Cotizacion c = new Cotizacion(-1, fecha(0), fecha(-caduca), null, 0, "", tipo, Arrays.asList(items));
        // The report is checked against these rows, so a failed save must stop the test here
        // instead of surfacing later as a wrong count.
        assertTrue(new DbAccess(ctx()).persistAll(new CotizacionPersistenceRequest(c, 0)));
    }

    /** Items of the open quotes (527) summed per product; an expired quote and purchase orders stay out; sort; PDF. */
    @Test
    public void productosCotizados() {
        // Cost 10, price 50, stock 20; items copy the price, so each PAN unit is worth 50 and each
        // CAFE unit 30.
        Producto pan = producto("PAN", 10, 50, 20);
        Producto cafe = producto("CAFE", 20, 30, 20);
        cotizacion(10, 5, item(pan, 2), item(cafe, 1));
        cotizacion(10, 5, item(pan, 1));
        // This quote is of the open kind but expired two days ago, so its nine CAFE must not be
        // counted.
        cotizacion(10, -2, item(cafe, 9));
        // Kind 20 is the purchase order: report 527 skips it and report 528 lists it.
        cotizacion(20, 5, item(cafe, 4));

        PresupuestoReporte r = (PresupuestoReporte) open(527);
        List<CotizacionItem> filas = (List<CotizacionItem>) r.gridAdapter.data;
        // Two rows remain: PAN has 2 + 1 = 3 units at 50 each, giving 150, and CAFE has 1 unit at
        // 30.
        assertEquals(2, filas.size());
        assertEquals("PAN", filas.get(0).getNombre());
        assertEquals(3, filas.get(0).getCantidad(), 0.001);
        assertEquals(150, filas.get(0).getTotal(), 0.001);
        assertEquals(30, filas.get(1).getTotal(), 0.001);
        // The label adds the quantities of all rows, 3 + 1 = 4, and shows them with a # sign and
        // two decimals.
        assertEquals("#4.00", r.labelCantidad.getText().toString());

        // Sort by name (menu 150).
        shadowOf(r.getActivity()).clickMenuItem(150);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The assertion reads the list taken before the sort, so it passes only if the sort
        // reorders that same list in place.
        assertEquals("CAFE", filas.get(0).getNombre());

        // Menu 200 exports. ShadowPdfDocument lets the PDF be written, and the share dialog holds
        // the file.
        shadowOf(r.getActivity()).clickMenuItem(200);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));

        // Purchase orders (528).
        List<CotizacionItem> ordenes = (List<CotizacionItem>) ((PresupuestoReporte) open(528)).gridAdapter.data;
        // Only the kind-20 quote appears here, with its four CAFE.
        assertEquals(1, ordenes.size());
        assertEquals(4, ordenes.get(0).getCantidad(), 0.001);
    }
}
