/*
 * Checks GrupoAtributoReporte under Robolectric for several report ids: 505 by product, 510 by
 * category, 514 by client and 540 for products not sold. The shared ventas() seed and the filas
 * and fila helpers keep each test short. Every test opens a report and then reads the adapter's
 * rows and the labels, and some first drive the sort dialog, the filter dialog or the interval
 * modal. Rows are taken by index, so most assertions depend on the order in which the report
 * returns its rows.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modal.IntervaloModal;
import com.seldatia.minegocioplus.modelo.Categoria;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.FileShareDialog;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class GrupoAtributoReporteTest {

    /** Today: paid AZUCAR x2 + CAFE x1 for ANA, CAFE x1 on credit for ANA, AZUCAR x1 paid; CAFE x5 three days ago; TE never sold. */
    private void ventas() {
        // Only AZUCAR is given the DULCES category; CAFE and TE have none.
        Categoria dulces = (Categoria) new Categoria().transaccionItem(ctx(), null, "DULCES");
        Producto azucar = producto("AZUCAR", 10, 20, 50, dulces);
        Producto cafe = producto("CAFE", 30, 50, 50);
        // TE is never sold, so it is the one row of report 540.
        producto("TE", 5, 8, 4);
        Cliente ana = new Cliente(-1, "ANA", "", "", "", "", "");
        assertTrue(ana.save(ctx()));
        venta(fecha(0), 100, ana, pagos(), item(azucar, 2), item(cafe, 1));
        // This status 200 credit sale joins the product rows only when the credit check is on.
        venta(fecha(0), 200, ana, pagos(), item(cafe, 1));
        venta(fecha(0), 100, null, pagos(), item(azucar, 1));
        // This sale falls outside the default period and is counted only after the interval is
        // widened.
        venta(fecha(3), 100, null, pagos(), item(cafe, 5));
    }

    /**
     * Casts the adapter's untyped data to its row type; callers then pick rows by index.
     */
    private static List<GrupoAtributoItem> filas(GrupoAtributoReporte g) {
        return (List<GrupoAtributoItem>) g.adapter.data;
    }

    /**
     * Checks a row's name, quantity, total and profit, each within 0.001.
     */
    private static void fila(GrupoAtributoItem f, String nombre, double cantidad, double total, double ganancia) {
        assertEquals(nombre, f.identificador);
        assertEquals(cantidad, f.cantidad, 0.001);
        assertEquals(total, f.total, 0.001);
        assertEquals(ganancia, f.ganancia, 0.001);
    }

    /** Product sales (505): paid sales only, then with credit sales; the PDF. */
    @Test
    public void ventasPorProducto() {
        ventas();
        GrupoAtributoReporte g = (GrupoAtributoReporte) open(505);
        // AZUCAR sells 2 + 1 = 3 for 60 at a profit of 3 × (20 - 10) = 30, and CAFE counts only
        // its paid unit, 50 at a profit of 20.
        fila(filas(g).get(0), "AZUCAR", 3, 60, 30);
        fila(filas(g).get(1), "CAFE", 1, 50, 20);
        // The labels show 4 units, 110 = 60 + 50 and a profit of 50 = 30 + 20.
        assertEquals("#4.00", g.cantidadLabel.getText().toString());
        assertEquals(g.getString(R.string.suma) + " $110.00", g.totalLabel.getText().toString());
        assertEquals(g.getString(R.string.check) + " $50.00", g.gananciaLabel.getText().toString());

        g.creditCheck.setChecked(true);
        Screens.idle();
        // With credit included CAFE doubles to 2 units for 100 at a profit of 40, and the sum
        // rises to 110 + 50 = 160.
        fila(filas(g).get(1), "CAFE", 2, 100, 40);
        assertEquals(g.getString(R.string.suma) + " $160.00", g.totalLabel.getText().toString());

        shadowOf(g.getActivity()).clickMenuItem(300);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));
    }

    /** Sort by total, the category filter and a wider date interval. */
    @Test
    public void ordenCategoriaEIntervalo() {
        ventas();
        GrupoAtributoReporte g = (GrupoAtributoReporte) open(505);
        // Menu item 400 opens the sort list, and item 2 sorts by total, which puts AZUCAR's 60
        // ahead of CAFE's 50.
        shadowOf(g.getActivity()).clickMenuItem(400);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("AZUCAR", filas(g).get(0).identificador);

        // The filter button opens the category list, and the pick at position 1 leaves only
        // AZUCAR, with a sum of 60.
        g.getView().findViewById(R.id.btnFiltro).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(1, filas(g).size());
        fila(filas(g).get(0), "AZUCAR", 3, 60, 30);
        assertEquals(g.getString(R.string.suma) + " $60.00", g.totalLabel.getText().toString());

        // From three days ago: the older sale of CAFE counts too.
        shadowOf(g.getActivity()).clickMenuItem(500);
        // The interval modal is the menuHelper field, reached after menu item 500.
        IntervaloModal intervalo = g.menuHelper;
        intervalo.findViewById(R.id.labFechaInicial).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar hace3 = Calendar.getInstance();
        hace3.add(Calendar.DAY_OF_MONTH, -3);
        picker.getDatePicker().updateDate(hace3.get(Calendar.YEAR), hace3.get(Calendar.MONTH), hace3.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        intervalo.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        // CAFE is row 1 again, with 1 + 5 = 6 paid units for 300 at a profit of 6 × (50 - 30) =
        // 120.
        fila(filas(g).get(1), "CAFE", 6, 300, 120);
    }

    /** Clients (514) count sales, not lines; products not sold (540) show stock at cost and at price. */
    @Test
    public void clientesYProductosSinVenta() {
        ventas();
        GrupoAtributoReporte clientes = (GrupoAtributoReporte) open(514);
        assertEquals(1, filas(clientes).size());
        // ANA has two sales today but only the paid one counts: one sale for 2 × 20 + 50 = 90, at
        // a profit of 2 × 10 + 20 = 40.
        fila(filas(clientes).get(0), "ANA", 1, 90, 40);

        GrupoAtributoReporte sinVenta = (GrupoAtributoReporte) open(540);
        assertEquals(1, filas(sinVenta).size());
        // TE has 4 in stock, worth 4 × 5 = 20 at cost and 4 × 8 = 32 at price.
        fila(filas(sinVenta).get(0), "TE", 4, 20, 32);
    }

    /** Product categories (510): a product inside a manufactura counts once, by the manufactura's own line. */
    @Test
    public void categoriaConComponenteDeManufactura() {
        Categoria dulces = (Categoria) new Categoria().transaccionItem(ctx(), null, "DULCES");
        Producto azucar = producto("AZUCAR", 10, 20, 50, dulces);
        Producto cafe = producto("CAFE", 30, 50, 50);
        Manufactura pastel = new Manufactura(-1, null, 1, "PASTEL", 0, "", null, null, 20, 20, 40);
        pastel.setItems(new ArrayList<>(Collections.singletonList(new ManufacturaItem(azucar.getId(), null, "AZUCAR", null, 10, 2, 10, 10, 20))));
        assertTrue(pastel.save(ctx()));
        // The PASTEL sale line carries the manufactura's items, so the AZUCAR inside it is
        // reachable from the sale.
        TransaccionItem linea = new TransaccionItem(-1, pastel.getId(), null, null, "PASTEL", 20, 20, 40, 1, 0, 0, 30);
        linea.setItems(pastel.getItems());
        venta(fecha(0), 100, null, pagos(), item(cafe, 3), linea);

        GrupoAtributoReporte g = (GrupoAtributoReporte) open(510);
        GrupoAtributoItem fila = null;
        // This test finds the DULCES row by name rather than by position; its profit of 20 is 2 ×
        // (20 - 10).
        for (GrupoAtributoItem f : filas(g)) if ("DULCES".equals(f.identificador)) fila = f;
        // 2 of AZUCAR at 20 in the one PASTEL sold
        fila(fila, "DULCES", 2, 40, 20);
    }
}
