/*
 * Checks ItemHistorialReporte, report 530, which opens a product catalogue dialog; each test taps
 * PAN in that grid before reading the report under Robolectric. The first test covers sales,
 * purchases, waste, the suppliers list and the PDF. The second checks that a client who bought PAN
 * both directly and inside a manufactura comes out as one merged row.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.widget.GridView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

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
        // The test scans the grid for PAN and clicks its position, so it does not depend on the
        // catalogue's order.
        for (int i = 0; i < productos.getAdapter().getCount(); i++)
            if (((Producto) productos.getAdapter().getItem(i)).getNombre().equals("PAN")) productos.performItemClick(null, i, i);
        Screens.idle();
        assertEquals("PAN", r.nombreLabel.getText().toString());
        // Sold: 3 (paid and on credit) for 150, 120 over cost; bought: 5 for 50; no waste.
        assertEquals("#3.00", r.cantidadLabel.getText().toString());
        // Only the end of these labels is checked, since text comes before the amount.
        assertTrue(r.totalLabel.getText().toString().endsWith("$150.00"));
        assertTrue(r.gananciaLabel.getText().toString().endsWith("$120.00"));
        // Bought: 5 × 10 = 50.
        assertEquals("#5.00", r.cantidad2Label.getText().toString());
        assertTrue(r.total2Label.getText().toString().endsWith("$50.00"));
        assertEquals("#0.00", r.cantidad3Label.getText().toString());
        // The one purchase gives the suppliers adapter a single row.
        assertEquals(1, r.proveedoresAdapter.getItemCount());
        shadowOf(r.getActivity()).clickMenuItem(300);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));
    }

    /** A client who bought the product alone and inside a manufactura is one row, with both purchases. */
    @Test
    public void clienteQueComproDirectoYComoExtra() {
        Producto pan = producto("PAN", 10, 50, 20);
        Cliente ana = new Cliente(-1, "ANA", "", "", "", "", "");
        assertTrue(ana.save(ctx()));
        Manufactura torta = new Manufactura(-1, null, 1, "TORTA", 0, "", null, null, 20, 20, 40);
        torta.setItems(new ArrayList<>(Collections.singletonList(new ManufacturaItem(pan.getId(), null, "PAN", null, 10, 1, 10, 10, 30))));
        assertTrue(torta.save(ctx()));
        // The TORTA sale line carries the manufactura's items, so the PAN inside it is reachable
        // from the sale.
        TransaccionItem linea = new TransaccionItem(-1, torta.getId(), null, null, "TORTA", 20, 20, 40, 1, 0, 0, 30);
        linea.setItems(torta.getItems());
        venta(fecha(0), 100, ana, pagos(), item(pan, 2));
        venta(fecha(0), 100, ana, pagos(), linea);

        ItemHistorialReporte r = (ItemHistorialReporte) open(530);
        GridView productos = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        for (int i = 0; i < productos.getAdapter().getCount(); i++)
            if (((Producto) productos.getAdapter().getItem(i)).getNombre().equals("PAN")) productos.performItemClick(null, i, i);
        Screens.idle();
        // 2 sold alone for 100 and 1 inside the TORTA for 30: ANA once, with 3 for 130.
        assertEquals(1, r.clientesAdapter.items.size());
        // The clientesAdapter items are GrupoAtributoItem rows, hence the cast.
        GrupoAtributoItem fila = (GrupoAtributoItem) r.clientesAdapter.items.get(0);
        assertEquals(3, fila.cantidad, 0.001);
        assertEquals(130, fila.total, 0.001);
    }
}
