/*
 * Checks BalanceReporte, opened as report 520, under Robolectric: it seeds sales and a purchase
 * with the static helpers of Reporte, then reads the fragment's labels, grid rows and chart data
 * directly. The first test keeps going on the same fragment after its checks: it exports the PDF
 * and then widens the interval through the date picker, so its last assertions depend on the state
 * the earlier steps leave behind. The second test checks the profit line of the sales chart.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import unnamed.FileShareDialog;
import unnamed.ReportRow;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class BalanceReporteTest {

    /** Money in and out of the period, the balance carried from before it, the blocks by kind; the PDF. */
    @Test
    public void balanceDelPeriodo() {
        // The expected sums below read PAN as costing 10 and selling at 50, for example 2 × 50 =
        // 100 and 3 × 10 = 30.
        Producto p = producto("PAN", 10, 50, 20);
        venta(fecha(0), 100, null, pagos(), item(p, 2));
        // The status 200 sale is the credit sale of 1 × 50 with 20 paid, and only that 20 reaches
        // the income: 100 + 20 = 120.
        venta(fecha(0), 200, null, pagos(20), item(p, 1));
        compra(fecha(0), 100, pagos(), item(p, 3));
        // This sale lies outside the default period, so its 50 shows as the previous balance until
        // the interval is widened.
        venta(fecha(5), 100, null, pagos(), item(p, 1));

        BalanceReporte b = (BalanceReporte) open(520);
        assertEquals("$120.00", b.labIncomeTotal.getText().toString());
        assertEquals("-$30.00", b.labExpenseTotal.getText().toString());
        // 90 = 120 - 30, and the total adds the carried 50 to reach 140.
        assertEquals("$90.00", b.labBalance.getText().toString());
        assertEquals("$50.00", b.labPreviousBalance.getText().toString());
        assertEquals("$140.00", b.labBalanceTotal.getText().toString());
        // Row 0 of the grid holds the sales block and row 1 the purchases; the casts are needed
        // because the adapter's data field is untyped.
        ReportRow ventas = ((List<ReportRow>) b.gridAdapter.data).get(0);
        assertEquals(1, ventas.cantidadPagado);
        assertEquals(100, ventas.totalPagado, 0.001);
        // Paid profit is 80 = 100 - 2 × 10, and the credit sale's full margin, 50 - 10 = 40, is
        // asserted below as the potential profit.
        assertEquals(80, ventas.gananciaPagado, 0.001);
        assertEquals(1, ventas.cantidadCredito);
        assertEquals(50, ventas.totalCredito, 0.001);
        assertEquals(20, ventas.gananciaCredito, 0.001);
        assertEquals(40, ventas.gananciaPotencial, 0.001);
        assertEquals(30, ((List<ReportRow>) b.gridAdapter.data).get(1).totalPagado, 0.001);

        // Menu item 300 exports the report, and the FileShareDialog it shows is read back as the
        // latest dialog.
        shadowOf(b.getActivity()).clickMenuItem(300);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));

        // A period from five days ago takes the older sale in: nothing is carried any more.
        shadowOf(b.getActivity()).clickMenuItem(400);
        // Tapping the start date label opens a DatePickerDialog; the report reloads after the
        // positive button and then Done in the interval modal.
        b.intervalModal.findViewById(R.id.labFechaInicial).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar hace5 = Calendar.getInstance();
        hace5.add(Calendar.DAY_OF_MONTH, -5);
        picker.getDatePicker().updateDate(hace5.get(Calendar.YEAR), hace5.get(Calendar.MONTH), hace5.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        b.intervalModal.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        // 170 = 120 + 50 from the older sale, and the total stays 170 - 30 = 140 because the
        // carried amount is now inside the period.
        assertEquals("$170.00", b.labIncomeTotal.getText().toString());
        assertEquals("$0.00", b.labPreviousBalance.getText().toString());
        assertEquals("$140.00", b.labBalanceTotal.getText().toString());
    }

    /** The sales chart's profit line keeps the cents of the cost: 10.00 less 2.50 is 7.50. */
    @Test
    public void gananciaDelGraficoConCentavosDeCosto() {
        Producto p = producto("PAN", 2.5, 10, 20);
        venta(fecha(0), 100, null, pagos(), item(p, 1));

        BalanceReporte b = (BalanceReporte) open(520);
        // Data set 0 is the sales line and data set 1 the profit line, each with one entry for the
        // single sale.
        LineData datos = b.chartHelper.chart.getData();
        assertEquals(10, datos.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        // The single sale is 1 × 10 against a cost of 2.5, so the profit entry must be 7.5 and not
        // 7 or 8.
        assertEquals(7.5, datos.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001);
    }
}
