/*
 * Checks GrupoAtributoMultipleReporte, report 518, which groups the period's payments by payment
 * method under Robolectric. The test creates two FormaPago entries and records sales and a
 * purchase paid through them. It then reads the summary rows, the totals for sales and purchases,
 * the pie chart that follows the spinner's metric, and the PDF export.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileShareDialog;
import unnamed.PaymentSummary;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class GrupoAtributoMultipleReporteTest {

    /**
     * Wraps a single TransaccionPago with the given method and amount in a new list, the form in
     * which venta and compra take their payments.
     */
    private static List<TransaccionPago> pago(FormaPago forma, double monto) {
        List<TransaccionPago> pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(-1, null, forma, monto));
        return pagos;
    }

    /** Payments of the period by payment method, split into sales and purchases (518). */
    @Test
    public void pagosPorFormaDePago() {
        FormaPago efectivo = (FormaPago) new FormaPago().transaccionItem(ctx(), null, "EFECTIVO");
        FormaPago tarjeta = (FormaPago) new FormaPago().transaccionItem(ctx(), null, "TARJETA");
        Producto p = producto("PAN", 10, 50, 20);
        // Even with amount 0, this status 100 sale books its full 2 × 50 = 100 under EFECTIVO,
        // while the status 200 sale books only the 20 paid on it.
        venta(fecha(0), 100, null, pago(efectivo, 0), item(p, 2));
        venta(fecha(0), 200, null, pago(tarjeta, 20), item(p, 1));
        compra(fecha(0), 100, pago(efectivo, 0), item(p, 3));
        // This sale lies outside the default period, so its TARJETA payment stays out of the rows.
        venta(fecha(4), 100, null, pago(tarjeta, 0), item(p, 1));

        GrupoAtributoMultipleReporte r = (GrupoAtributoMultipleReporte) open(518);
        List<PaymentSummary> filas = (List<PaymentSummary>) r.adapter.data;
        // There is one row per method, EFECTIVO first and then TARJETA.
        assertEquals(2, filas.size());
        assertEquals("EFECTIVO", filas.get(0).name);
        assertEquals(100, filas.get(0).ventas, 0.001);
        assertEquals(30, filas.get(0).compras, 0.001);
        assertEquals("TARJETA", filas.get(1).name);
        assertEquals(20, filas.get(1).ventas, 0.001);
        assertEquals(0, filas.get(1).compras, 0.001);
        // 120 = 100 + 20, and 30 is the single purchase of 3 × 10.
        assertEquals(120, r.ventasValue, 0.001);
        assertEquals(30, r.comprasValue, 0.001);
        // The pie shows the metric of the spinner: sales by both methods, purchases only in cash.
        assertEquals(2, r.chartController.chart.getData().getEntryCount());
        // Spinner position 1 switches the pie to purchases, and only EFECTIVO has any, so one
        // entry remains.
        r.spinner.setSelection(1);
        Screens.idle();
        assertEquals(1, r.chartController.chart.getData().getEntryCount());
        shadowOf(r.getActivity()).clickMenuItem(300);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));
    }
}
