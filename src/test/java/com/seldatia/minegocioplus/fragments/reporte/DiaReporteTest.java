package com.seldatia.minegocioplus.fragments.reporte;

import android.content.DialogInterface;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import unnamed.FileShareDialog;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class DiaReporteTest {

    /** Today's paid sale, a credit sale's first payment and a paid purchase; a sale of another day stays out. */
    @Test
    public void elDiaSumaVentasPagosYCompras() {
        Producto p = producto("CAFE", 30, 50, 10);
        venta(fecha(0), 100, null, pagos(), item(p, 2));
        venta(fecha(0), 200, null, pagos(20), item(p, 1));
        compra(fecha(0), 100, pagos(), item(p, 3));
        venta(fecha(3), 100, null, pagos(), item(p, 4));

        DiaReporte dia = (DiaReporte) open(500);
        View v = dia.getView();
        assertEquals("$120.00", texto(v, R.id.labIngreso));
        assertEquals("$90.00", texto(v, R.id.labEgreso));
        assertEquals("$30.00", texto(v, R.id.labBalance));
        // By default only paid sales count in the profit: 2 x (50 - 30).
        assertEquals("$40.00", texto(v, R.id.labGanancia));
        assertEquals(2, dia.ventasAdapter.dayList.size());
        assertEquals(1, dia.comprasAdapter.dayList.size());
        assertEquals(1, dia.pagosAdapter.dayList.size());

        // Profit options: counting the payments of credit sales adds their share of the margin, 20 x 20 / 50.
        v.findViewById(R.id.btnEditGanancia).performClick();
        dia.profitConfigDialog.checkVentasPagos.setChecked(true);
        dia.profitConfigDialog.findViewById(R.id.btnSave).performClick();
        Screens.idle();
        assertEquals("$48.00", texto(dia.getView(), R.id.labGanancia));

        // Another day, chosen in the date dialog (menu 400).
        shadowOf(dia.getActivity()).clickMenuItem(400);
        Calendar hace3 = Calendar.getInstance();
        hace3.add(Calendar.DAY_OF_MONTH, -3);
        dia.dateDialog.getDatePicker().updateDate(hace3.get(Calendar.YEAR), hace3.get(Calendar.MONTH), hace3.get(Calendar.DAY_OF_MONTH));
        dia.dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("$200.00", texto(dia.getView(), R.id.labIngreso));
        assertEquals("$0.00", texto(dia.getView(), R.id.labEgreso));
        assertEquals(1, dia.ventasAdapter.dayList.size());

        // PDF export (menu 300) hands the written file to the share dialog.
        shadowOf(dia.getActivity()).clickMenuItem(300);
        FileShareDialog share = (FileShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.pdfFile.getName().endsWith(".pdf"));
        assertTrue(share.pdfFile.length() > 0);
    }
}
