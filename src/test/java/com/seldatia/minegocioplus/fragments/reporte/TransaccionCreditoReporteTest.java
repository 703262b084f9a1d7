/*
 * Tests TransaccionCreditoReporte for credit sales (501), credit purchases (502) and active loans
 * (529), each opened through the hub. The data is saved through the app's models, and the checks
 * read the gridVentas grid and the labels labTotal, labPagos and labDeuda, where the debt is the
 * total minus the payments. filtrarCliente narrows the grid to one person through menu 500.
 * Payments go through addPaymentPanel, which spreads an amount over that client's debts oldest
 * first, closes the ones it settles and shares their receipts.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.VentaController;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FileShareDialog;
import unnamed.IdentificadorSummary;
import unnamed.LoanItem;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class TransaccionCreditoReporteTest {

    /**
     * A client with only a name; every other field is empty.
     */
    private static Cliente cliente(String nombre) {
        Cliente c = new Cliente(-1, nombre, "", "", "", "", "");
        assertTrue(c.save(ctx()));
        return c;
    }

    private static GridView grid(TransaccionCreditoReporte r) {
        return r.getView().findViewById(R.id.gridVentas);
    }

    /** Filter (menu 500) by client: picks the client's debts in the list of people. */
    private static void filtrarCliente(TransaccionCreditoReporte r, String nombre) {
        // Menu 500 first lists filter kinds; the item at position 1 is the client filter, and
        // picking it opens a list of people.
        shadowOf(r.getActivity()).clickMenuItem(500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Screens.idle();
        ListView personas = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < personas.getAdapter().getCount(); i++) {
            // Every entry whose label matches is clicked, so with two people of the same name each
            // would be clicked in turn.
            if (((IdentificadorSummary) personas.getAdapter().getItem(i)).label.equals(nombre)) personas.performItemClick(null, i, i);
        }
        Screens.idle();
    }

    /** Open credit sales; one client's debts picked in the filter; a payment settles the oldest and pays part of the next; one as large as the debts is refused. */
    @Test
    public void ventasACreditoPorClienteYUnPagoQueLiquida() {
        Producto p = producto("PAN", 10, 50, 20);
        Cliente ana = cliente("ANA");
        Cliente luis = cliente("LUIS");
        // The old sale is 2 × 50 = 100 with 30 paid, so 70 is owed; the new one owes 50. LUIS has
        // one credit sale of 50 and one paid sale that the report leaves out.
        Venta vieja = venta(fecha(2), 200, ana, pagos(30), item(p, 2));
        Venta nueva = venta(fecha(1), 200, ana, pagos(), item(p, 1));
        venta(fecha(0), 200, luis, pagos(), item(p, 1));
        venta(fecha(0), 100, luis, pagos(), item(p, 1));

        TransaccionCreditoReporte r = (TransaccionCreditoReporte) open(501);
        View v = r.getView();
        // Three credit sales: 100 + 50 + 50 = 200 in total, minus 30 paid, leaves 170 owed.
        assertEquals(3, grid(r).getAdapter().getCount());
        assertEquals("$200.00", texto(v, R.id.labTotal));
        assertEquals("-$30.00", texto(v, R.id.labPagos));
        assertEquals("=$170.00", texto(v, R.id.labDeuda));

        filtrarCliente(r, "ANA");
        assertEquals("ANA", texto(v, R.id.labEtiqueta));
        // ANA alone: 100 + 50 = 150, minus 30 paid, leaves 120 owed.
        assertEquals("$150.00", texto(v, R.id.labTotal));
        assertEquals("=$120.00", texto(v, R.id.labDeuda));
        // With a single client picked, the payment section is visible.
        assertEquals(View.VISIBLE, v.findViewById(R.id.contentPagos).getVisibility());

        // A payment of 100: the older debt (70) is settled, 30 goes to the newer one (50).
        v.findViewById(R.id.labAddPago).performClick();
        r.addPaymentPanel.amountInput.setText("100");
        // Done asks for confirmation, and the positive button then applies the payment.
        r.addPaymentPanel.doneButton.performClick();
        Screens.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        VentaController ventas = new VentaController(ctx());
        // Status 300 marks a settled sale, while 200 is still on credit.
        assertEquals(300, ventas.getVenta(vieja.getId()).getStatus());
        assertEquals(200, ventas.getVenta(nueva.getId()).getStatus());
        // After the payment the grid again shows every open credit sale: the new sale's 50 plus
        // LUIS's 50 make 100, and the 30 paid is the part of the payment laid on the new sale.
        assertEquals(2, grid(r).getAdapter().getCount());
        assertEquals("$100.00", texto(v, R.id.labTotal));
        assertEquals("-$30.00", texto(v, R.id.labPagos));
        // The receipts of the paid sales are shared as one file.
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".zip"));

        // A sale opens in its detail with freeUse.
        grid(r).performItemClick(null, 0, 0);
        // Fragment 206 is the sale detail, and freeUse lets it open without spending a view.
        Intent detalle = shadowOf(r.getActivity()).getNextStartedActivity();
        assertEquals(206, detalle.getIntExtra("fragment", 0));
        assertTrue(detalle.getBooleanExtra("freeUse", false));

        // ANA still owes 20: a payment as large as the debts is not spread, the report says so.
        filtrarCliente(r, "ANA");
        // The filter was reset by the payment, so ANA is picked again before paying.
        v.findViewById(R.id.labAddPago).performClick();
        // 50 − 30 leaves 20 owed, so a payment of 20 equals the whole debt and is refused with
        // pago_mayor_deudas instead of being spread.
        r.addPaymentPanel.amountInput.setText("20");
        r.addPaymentPanel.doneButton.performClick();
        Screens.idle();
        AlertDialog aviso = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(r.getString(R.string.pago_mayor_deudas), ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        // Nothing was applied, so the sale is still on credit.
        assertEquals(200, ventas.getVenta(nueva.getId()).getStatus());
    }

    /** A client's sale, then a sale to an unregistered name whose id equals the client's id: the filter keeps each debt apart. */
    @Test
    public void ventaSinRegistrarConElIdDeUnCliente() {
        // Saving LUIS first gives ANA an id equal to the id of the second sale, and the assertion
        // after saving checks that the two match.
        Producto p = producto("PAN", 10, 50, 20);
        cliente("LUIS");
        Cliente ana = cliente("ANA");
        venta(fecha(2), 200, ana, pagos(), item(p, 2));
        Venta suelta = new Venta(-1, fecha(1), 200, "", 10, pagos(), 0, null, 0, null, Arrays.asList(item(p, 1)));
        // A typed name with no client record behind it.
        suelta.setClienteTemp("JUAN");
        assertTrue(suelta.saveNew(ctx()));
        assertEquals(ana.getId(), suelta.getId());

        TransaccionCreditoReporte r = (TransaccionCreditoReporte) open(501);
        View v = r.getView();
        // The two credit sales, 100 and 50, make 150.
        assertEquals("$150.00", texto(v, R.id.labTotal));
        filtrarCliente(r, "ANA");
        assertEquals("ANA", texto(v, R.id.labEtiqueta));
        // Only ANA's 100 remains; JUAN's sale, which shares her id, is not taken as hers.
        assertEquals(1, grid(r).getAdapter().getCount());
        assertEquals("$100.00", texto(v, R.id.labTotal));
    }

    /** Purchases on credit (502): totals, the PDF, and the purchase opened with freeUse. */
    @Test
    public void comprasACreditoYSuPdf() {
        // Purchase items are valued at cost, 10, not at the price 15, so 3 units make 30.
        Producto p = producto("HARINA", 10, 15, 0);
        Compra credito = compra(fecha(1), 200, pagos(10), item(p, 3));
        // This paid purchase is left out of the credit report.
        compra(fecha(1), 100, pagos(), item(p, 2));

        TransaccionCreditoReporte r = (TransaccionCreditoReporte) open(502);
        View v = r.getView();
        assertEquals(1, grid(r).getAdapter().getCount());
        assertEquals("$30.00", texto(v, R.id.labTotal));
        assertEquals("-$10.00", texto(v, R.id.labPagos));
        assertEquals("=$20.00", texto(v, R.id.labDeuda));

        // Menu 300 exports this report as a PDF.
        shadowOf(r.getActivity()).clickMenuItem(300);
        FileShareDialog share = (FileShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.pdfFile.getName().endsWith(".pdf"));

        grid(r).performItemClick(null, 0, 0);
        Intent detalle = shadowOf(r.getActivity()).getNextStartedActivity();
        // Fragment 219 is the purchase detail, and it carries the purchase's id.
        assertEquals(219, detalle.getIntExtra("fragment", 0));
        assertEquals(credito.getId(), detalle.getLongExtra("compra", 0));
        assertTrue(detalle.getBooleanExtra("freeUse", false));
    }

    /** Active loans (529): what ANA owes is the loan with its interest; it opens in its detail with freeUse. */
    @Test
    public void prestamosActivos() {
        // A payment of −100 is the money lent out, dated the same day as the loan.
        List<TransaccionPago> salida = pagos(-100);
        salida.get(0).setFecha(fecha(1));
        // The 110 checked below is the 100 lent plus 10.
        assertTrue(new LoanItem(-1, fecha(1), 200, "", 60, new ArrayList<>(salida), cliente("ANA"), 100, 10.0).insert(ctx()));

        TransaccionCreditoReporte r = (TransaccionCreditoReporte) open(529);
        assertEquals(1, grid(r).getAdapter().getCount());
        assertEquals("$110.00", texto(r.getView(), R.id.labTotal));
        // No repayment has been made, so the debt equals the total.
        assertEquals("=$110.00", texto(r.getView(), R.id.labDeuda));
        grid(r).performItemClick(null, 0, 0);
        Intent detalle = shadowOf(r.getActivity()).getNextStartedActivity();
        assertEquals(233, detalle.getIntExtra("fragment", 0));
        // Fragment 233 is the loan detail, opened with the id of the grid's entry.
        assertEquals(((TransaccionInfo) grid(r).getAdapter().getItem(0)).id, detalle.getLongExtra("prestamo", 0));
        assertTrue(detalle.getBooleanExtra("freeUse", false));
    }
}
