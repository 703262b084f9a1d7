package com.seldatia.minegocioplus.fragments.reporte;

import android.widget.GridView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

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
public class ItemHistorialReporteTest {

    /** A product picked in the catalogue (530): what was sold, bought and wasted in the period; the PDF. */
    @Test
    public void analisisDeProducto() {
        Producto pan = producto("PAN", 10, 50, 20);
        producto("CAFE", 20, 30, 20);
        Cliente ana = new Cliente(-1, "ANA", "", "", "", "", "");
        assertTrue(ana.save(ctx()));
        venta(fecha(0), 100, ana, pagos(), item(pan, 2));
        venta(fecha(0), 200, null, pagos(), item(pan, 1));
        compra(fecha(0), 100, pagos(), item(pan, 5));

        ItemHistorialReporte r = (ItemHistorialReporte) open(530);
        GridView productos = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        for (int i = 0; i < productos.getAdapter().getCount(); i++)
            if (((Producto) productos.getAdapter().getItem(i)).getNombre().equals("PAN")) productos.performItemClick(null, i, i);
        Screens.idle();
        assertEquals("PAN", r.nombreLabel.getText().toString());
        // Sold: 3 (paid and on credit) for 150, 120 over cost; bought: 5 for 50; no waste.
        assertEquals("#3.00", r.cantidadLabel.getText().toString());
        assertTrue(r.totalLabel.getText().toString().endsWith("$150.00"));
        assertTrue(r.gananciaLabel.getText().toString().endsWith("$120.00"));
        assertEquals("#5.00", r.cantidad2Label.getText().toString());
        assertTrue(r.total2Label.getText().toString().endsWith("$50.00"));
        assertEquals("#0.00", r.cantidad3Label.getText().toString());
        assertEquals(1, r.proveedoresAdapter.getItemCount());
        shadowOf(r.getActivity()).clickMenuItem(300);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));
    }
}
