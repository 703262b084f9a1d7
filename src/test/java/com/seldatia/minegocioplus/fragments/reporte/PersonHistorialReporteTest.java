/*
 * Checks PersonHistorialReporte under Robolectric, opened as a client history (525) or a supplier
 * history (526). Opening it shows a picker backed by a GridView, and tapping a row loads that
 * person's figures. The tests check the labels and adapters once loading ends, the PDF export from
 * menu item 300, and that a PDF tap made while the first pick is still loading shows no share
 * dialog.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.Dialog;
import android.widget.GridView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.FileShareDialog;
import unnamed.SummaryItem;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class PersonHistorialReporteTest {

    /** A client's paid and credit sales, profit and debt, picked in the client list (525); the PDF. */
    @Test
    public void historialDeCliente() {
        Producto p = producto("PAN", 10, 50, 20);
        Cliente ana = new Cliente(-1, "ANA", "ANITA", "", "", "", "");
        assertTrue(ana.save(ctx()));
        venta(fecha(0), 100, ana, pagos(), item(p, 2));
        venta(fecha(0), 200, ana, pagos(20), item(p, 1));
        // This sale has no client, so it must stay out of ANA's figures.
        venta(fecha(0), 100, null, pagos(), item(p, 3));

        PersonHistorialReporte h = (PersonHistorialReporte) open(525);
        GridView clientes = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(1, clientes.getAdapter().getCount());
        clientes.performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals("ANA", h.labelName.getText().toString());
        // Paid figures are 1 sale of 2 × 50 = 100 at a profit of 100 - 2 × 10 = 80. Credit figures
        // are 1 sale of 50 with 20 paid, which leaves 30 owed.
        assertEquals("#1", h.labelPaidCount.getText().toString());
        assertEquals("$100.00", h.labelPaid.getText().toString());
        assertEquals("$80.00", h.labelProfit.getText().toString());
        assertEquals("#1", h.labelCreditCount.getText().toString());
        assertEquals("$50.00", h.labelCredit.getText().toString());
        assertEquals("$30.00", h.labelDebt.getText().toString());
        // Item 1 of the debt summary shows the 20 paid on the credit sale.
        assertEquals("$20.00", ((SummaryItem) h.debtAdapter.items.get(1)).value);
        // The sales adapter lists both of ANA's sales, and the payments adapter lists the single
        // 20.
        assertEquals(2, h.salesAdapter.getItemCount());
        assertEquals(1, h.paymentAdapter.getItemCount());

        shadowOf(h.getActivity()).clickMenuItem(300);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));
    }

    /** The PDF item tapped while a first pick still loads builds nothing; once loaded it builds the PDF. */
    @Test
    public void pdfEsperaLaCarga() {
        assertTrue(new Cliente(-1, "ANA", "ANITA", "", "", "", "").save(ctx()));
        PersonHistorialReporte h = (PersonHistorialReporte) open(525);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((GridView) picker.findViewById(R.id.list)).performItemClick(null, 0, 0);
        // The PDF tap comes before Screens.idle(), while the pick is still loading, and the picker
        // is still the latest dialog, so no share dialog was shown.
        shadowOf(h.getActivity()).clickMenuItem(300);
        assertSame(picker, ShadowDialog.getLatestDialog());
        Screens.idle();
        // Once loading ends, the same tap shows the share dialog.
        shadowOf(h.getActivity()).clickMenuItem(300);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));
    }

    /** A supplier's credit purchase and what is still owed (526). */
    @Test
    public void historialDeProveedor() {
        Proveedor molino = new Proveedor(-1, "MOLINO", "MOLINO SA", "", "", "", "");
        assertTrue(molino.save(ctx()));
        Producto p = producto("HARINA", 10, 15, 0);
        // A status 200 purchase of 3 × 10 = 30 from MOLINO with 5 paid, which leaves 25 owed.
        assertTrue(new Compra(-1, fecha(0), 200, "", 20, pagos(5), 0, null, molino, new ArrayList<>(Collections.singletonList(item(p, 3)))).save(ctx()));

        PersonHistorialReporte h = (PersonHistorialReporte) open(526);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals("MOLINO", h.labelName.getText().toString());
        assertEquals("#1", h.labelCreditCount.getText().toString());
        assertEquals("$30.00", h.labelCredit.getText().toString());
        assertEquals("$25.00", h.labelDebt.getText().toString());
    }
}
