/*
 * Exercises the multi-ticket sale screen that detail 201 shows with the ventasMultiples preference
 * on, checking both the screen state and the rows written to the database. Setup saves one
 * product, writes the preference before opening the screen, and taps the product label so the
 * catalogue sheet is open. The helpers then add catalogue items, pick menu options or click
 * controls in the list's last row. The tests switch tickets through the pending-sales dialog, try
 * a discount and a credit sale, and sell two products listed together in the catalogue.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import static com.seldatia.minegocioplus.Inputs.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Detail 201 with "ventas multiples" on: several open tickets (pending sales). */
@RunWith(RobolectricTestRunner.class)
public class VentaMultipleAddTest {

    private Context ctx;
    private DetailActivity activity;
    private VentaMultipleAdd venta;

    @Before
    public void abrir() {
        ctx = ApplicationProvider.getApplicationContext();
        Inputs.startProcess();
        assertTrue(new Producto(-1, "P1", "Pan", 5, 5, 10, null, null, 1, null, null, 8, 0, 10).guardar(ctx));
        // The preference is committed synchronously before the screen is created, so the screen
        // reads it when it opens; the cast below expects VentaMultipleAdd.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("ventasMultiples", true).commit();
        activity = Screens.detail(201, null);
        venta = (VentaMultipleAdd) Screens.shown(activity);
        // Tapping the product label opens the catalogue sheet whose grid the helpers click.
        venta.getView().findViewById(R.id.labProducto).performClick();
    }

    private void agregarProducto() {
        // Position 1 of the catalogue grid is the first product. The idle call lets the item reach
        // the current ticket before the test reads it.
        venta.catalogoSheet.gridItems.performItemClick(null, 1, 0);
        Screens.idle();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        Screens.idle();
    }

    private void clickPie(int id) {
        RecyclerView list = venta.listItems;
        // The last adapter row is the one holding the discount and credit boxes clicked here.
        int last = list.getAdapter().getItemCount() - 1;
        // Measuring and laying out the list at a fixed 1080 by 6000 makes RecyclerView bind its
        // rows; without layout, findViewHolderForAdapterPosition returns null. The tall height
        // lets the last row be bound too.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        list.findViewHolderForAdapterPosition(last).itemView.findViewById(id).performClick();
        Screens.idle();
    }

    @Test
    public void unTicketQuedaPendienteMientrasSeCobraOtro() {
        agregarProducto();
        // pending sales: a new ticket "Mesa 2"
        menu(100);
        // Adding a ticket and typing its name makes it the current one: the subtitle shows the
        // name and its item list starts empty, while the first ticket keeps the loaf added before.
        Inputs.dialog().findViewById(R.id.btnAdd).performClick();
        Inputs.type("Mesa 2");
        assertEquals("Mesa 2", activity.getSupportActionBar().getSubtitle().toString());
        assertTrue(venta.ventaAdapter.getVentaActual().venta.getItems().isEmpty());

        agregarProducto();
        agregarProducto();
        // Menu 200 opens the charge confirmation, and its done button saves the current ticket.
        menu(200);
        Inputs.dialog().findViewById(R.id.btnDone).performClick();
        Screens.idle();
        // Only Mesa 2 is saved: one transaction, with a quantity of 2 for the two loaves added to
        // it.
        assertEquals("1", query("SELECT count(*) FROM transaccion"));
        assertEquals("2", query("SELECT cantidad FROM transaccion_item"));
        assertEquals("6", query("SELECT cantidad FROM producto"));

        // the first ticket is still pending with its loaf
        menu(100);
        ListView pendientes = Inputs.dialog().findViewById(R.id.listView);
        // Row 0 of the pending list is the first ticket; opening it brings back its one item.
        pendientes.performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals(1, venta.ventaAdapter.getVentaActual().venta.getItems().size());
    }

    @Test
    public void descuentoYCreditoAlCobrar() {
        agregarProducto();
        // The same loaf totals 10.00 without a discount, so 10 percent off leaves a total ending
        // in 9.00.
        clickPie(R.id.checkDescuento);
        Dialog descuento = Inputs.dialog();
        ((TextView) descuento.findViewById(R.id.txtPorcentaje)).setText("10");
        descuento.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        menu(200);
        ConfirmarVentaModal confirmar = (ConfirmarVentaModal) Inputs.dialog();
        assertTrue(((TextView) confirmar.findViewById(R.id.labTotal)).getText().toString().endsWith("9.00"));
        // The confirmation is dismissed without saving, so the ticket stays open for the credit
        // check.
        confirmar.dismiss();

        // a credit sale needs a client
        clickPie(R.id.checkCredito);
        // With credit checked and no client set, charging shows an AlertDialog instead of the
        // confirmation, and no transaction row is written, so the query returns null.
        menu(200);
        assertFalse(Inputs.dialog() instanceof ConfirmarVentaModal);
        assertTrue(Inputs.dialog() instanceof AlertDialog);
        assertEquals(null, query("SELECT id FROM transaccion"));
    }

    @Test
    public void dosProductosDeUnaCategoriaSeVendenDesdeLaSeccionVentas() {
        // a second product without category: "Sin categoría" holds both, sorted by name
        assertTrue(new Producto(-1, "P2", "Arroz", 5, 5, 20, null, null, 1, null, null, 8, 0, 10).guardar(ctx));
        // The screen is opened again after saving P2 so that its catalogue includes the new
        // product.
        activity = Screens.added(R.id.nav_ventas);
        venta = (VentaMultipleAdd) Screens.shown(activity);
        venta.getView().findViewById(R.id.labProducto).performClick();
        assertEquals("Arroz", ((Producto) venta.catalogoSheet.gridItems.getAdapter().getItem(1)).getNombre());

        agregarProducto();
        // Position 1 now holds Arroz, so agregarProducto adds Arroz and position 2 adds the other
        // product.
        venta.catalogoSheet.gridItems.performItemClick(null, 2, 0);
        Screens.idle();
        menu(200);
        Inputs.dialog().findViewById(R.id.btnDone).performClick();
        Screens.idle();
        assertEquals("2", query("SELECT count(*) FROM transaccion_item"));
        // Both items are saved in one sale, paid together as a single payment of 30.
        assertEquals("30", query("SELECT pago FROM transaccion_pago"));
    }
}
