/*
 * Checks InventarioResumenReporte under Robolectric, for report 521 and for the raw-material
 * report 522. Four products are saved with cost, price, stock, reserve, an optional category and a
 * trailing type value. The labels are checked for all products, again for the DULCES category
 * picked from menu item 400, and once more after a PDF export.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.widget.ListView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Categoria;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FileShareDialog;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class InventarioResumenReporteTest {

    /** Stock at cost and at price, products at or under their reserve, negative stock counting as none; by category; the PDF. */
    @Test
    public void resumenDeInventario() {
        Categoria dulces = (Categoria) new Categoria().transaccionItem(ctx(), null, "DULCES");
        // The trailing 10 places the first three products in report 521, and the 15 places HARINA
        // in report 522, as the two counts show.
        producto("AZUCAR", 5, 8, 10, 2, dulces, 10);
        producto("CAFE", 10, 20, 1, 3, null, 10);
        producto("TE", 4, 6, -2, 0, null, 10);
        producto("HARINA", 3, 3, 7, 0, null, 15);

        InventarioResumenReporte r = (InventarioResumenReporte) open(521);
        // There are 3 products; cost is 10 × 5 + 1 × 10 + 0 for TE's -2 = 60, price is 10 × 8 + 1
        // × 20 = 100, and 100 - 60 = 40.
        assertEquals("#3.00", r.numTotalLabel.getText().toString());
        // CAFE (1 against a reserve of 3) and TE (-2 against 0) are the two products at or under
        // their reserve.
        assertEquals("#2.00", r.reservaNumLabel.getText().toString());
        assertEquals("$60.00", r.invTotalLabel.getText().toString());
        assertEquals("$100.00", r.ventasTotalLabel.getText().toString());
        assertEquals("$40.00", r.gananciasTotalLabel.getText().toString());

        // Category (menu 400): the list starts with "all", then DULCES.
        shadowOf(r.getActivity()).clickMenuItem(400);
        ListView categorias = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals("DULCES", ((Categoria) categorias.getAdapter().getItem(1)).getNombre());
        categorias.performItemClick(null, 1, 1);
        assertEquals("DULCES", r.actionBar.getSubtitle().toString());
        // DULCES keeps only AZUCAR: 50 at cost and a profit of 80 - 50 = 30, and its 10 sits above
        // its reserve of 2.
        assertEquals("#1.00", r.numTotalLabel.getText().toString());
        assertEquals("#0.00", r.reservaNumLabel.getText().toString());
        assertEquals("$50.00", r.invTotalLabel.getText().toString());
        assertEquals("$30.00", r.gananciasTotalLabel.getText().toString());

        shadowOf(r.getActivity()).clickMenuItem(300);
        Screens.idle();
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));

        // Raw material (522) lists only its own stock.
        InventarioResumenReporte materia = (InventarioResumenReporte) open(522);
        assertEquals("#1.00", materia.numTotalLabel.getText().toString());
        // HARINA alone: 7 × 3 = 21.
        assertEquals("$21.00", materia.invTotalLabel.getText().toString());
    }
}
