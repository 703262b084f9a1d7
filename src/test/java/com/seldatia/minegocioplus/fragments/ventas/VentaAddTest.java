/*
 * Exercises the new-sale screen (detail 201) the way a user does: picking catalogue items, tapping
 * footer controls, saving from the menu and confirming in dialogs. Each test saves the product Pan
 * through abrirVenta with its own price and stock, then reads the result back with SQL queries.
 * The worked totals are a cash sale of 2 × 10 paid with 50 (change 30), a credit sale of 10 with 4
 * paid up front, and 100 less 10% plus 16% tax giving 104.40. The other cases cover a payment
 * split across two forms, a saved template reloaded as a new sale, and a sale allowed to take
 * stock below zero. clickPie forces a layout of the items list so the footer row exists before it
 * is tapped.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import static com.seldatia.minegocioplus.Inputs.dialog;
import static com.seldatia.minegocioplus.Inputs.query;
import static com.seldatia.minegocioplus.Inputs.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SuccessTransactionDialog;

/** Detail 201: a sale built from the catalogue and saved as the user does it. */
@RunWith(RobolectricTestRunner.class)
public class VentaAddTest {

    /**
     * Application context used to save the product and to reach the alarm service.
     */
    private final Context ctx = ApplicationProvider.getApplicationContext();
    /**
     * Hold the activity and fragment opened by abrirVenta; every helper after it depends on them.
     */
    private DetailActivity activity;
    private VentaAdd venta;

    @Before
    public void proceso() {
        // Runs before each test, ahead of any product being saved.
        Inputs.startProcess();
    }

    private void abrirVenta(double precio, double existencia) {
        // precio and existencia go into the product's price and stock slots; each test picks them
        // to give round totals.
        assertTrue(new Producto(-1, "P1", "Pan", 5, 5, precio, null, null, 1, null, null, existencia, 0, 10).guardar(ctx));
        activity = Screens.detail(201, null);
        venta = (VentaAdd) Screens.shown(activity);
        // the catalogue sheet: chip "Producto"; position 0 of its grid creates a new product
        venta.getView().findViewById(R.id.labProducto).performClick();
    }

    private void agregarProducto() {
        // Position 1 adds the saved product, since position 0 creates a new one; each call adds
        // one more unit.
        venta.catalogoBottomSheet.gridItems.performItemClick(null, 1, 0);
        Screens.idle();
    }

    /** Taps a view of the footer row of the sale (total, credit, client, payments). */
    private void clickPie(int id) {
        RecyclerView list = venta.itemsRecycler;
        // A RecyclerView lays out no rows until it is measured and laid out; 6000 px of height
        // makes room for every row, so the footer at the last adapter position has a view holder
        // instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(id).performClick();
        Screens.idle();
    }

    private void guardar() {
        // Menu item 200 is the save action. What it shows next depends on the sale: a validation
        // message, a stock question, a payment split or the confirmation.
        shadowOf(activity).clickMenuItem(200);
        Screens.idle();
    }

    private static void confirmar() {
        // Presses Done on whichever dialog is showing, usually the confirmation that stores the
        // sale.
        dialog().findViewById(R.id.btnDone).performClick();
        Screens.idle();
    }

    @Test
    public void ventaDeContadoBajaLaExistenciaYDaElCambio() {
        // Price 10, stock 8; two loaves total 20, leaving stock 6.
        abrirVenta(10, 8);
        agregarProducto();
        agregarProducto();
        guardar();
        ((TextView) dialog().findViewById(R.id.txtRecibe)).setText("50");
        // Receiving 50 on a total of 20 shows change of 30.00.
        assertTrue(((TextView) dialog().findViewById(R.id.labCambio)).getText().toString().endsWith("30.00"));
        confirmar();

        assertTrue(dialog() instanceof SuccessTransactionDialog);
        // A paid cash sale is stored with status 100, the payment is the 20 owed rather than the
        // 50 received, and the 50 is kept as recibe.
        assertEquals("100", query("SELECT status FROM transaccion WHERE tipo=10"));
        assertEquals("2", query("SELECT cantidad FROM transaccion_item"));
        assertEquals("20", query("SELECT pago FROM transaccion_pago"));
        assertEquals("50", query("SELECT recibe FROM venta"));
        assertEquals("6", query("SELECT cantidad FROM producto"));
        // the screen starts a new sale
        assertTrue(venta.itemsAdapter.getVenta().getItems().isEmpty());
    }

    @Test
    public void ventaACreditoConClientePagoInicialYPagosProgramados() {
        abrirVenta(10, 8);
        agregarProducto();
        // Marks the sale as credit; saving without a client stores nothing.
        clickPie(R.id.checkCredito);
        guardar();
        // a client is required
        assertFalse(dialog() instanceof ConfirmarVentaModal);
        assertEquals(null, query("SELECT id FROM transaccion"));

        clickPie(R.id.labCliente);
        // A temporary client is entered by name rather than picked from the client list.
        venta.clienteManager.findViewById(R.id.radTemporal).performClick();
        venta.clienteManager.textInput.setText("Juan");
        venta.clienteManager.findViewById(R.id.btnDone).performClick();
        // a first payment must stay below the total
        clickPie(R.id.labPago);
        // A first payment of 10 equals the whole total of 10, so the save is refused again.
        venta.pagoInicialView.amountInput.setText("10");
        venta.pagoInicialView.findViewById(R.id.btnDone).performClick();
        guardar();
        assertFalse(dialog() instanceof ConfirmarVentaModal);
        assertEquals(null, query("SELECT id FROM transaccion"));

        clickPie(R.id.labPago);
        // 4 is accepted, leaving a debt of 6.
        venta.pagoInicialView.amountInput.setText("4");
        venta.pagoInicialView.findViewById(R.id.btnDone).performClick();
        // the debt of 6 in two payments, every 15 days (the user allows the notifications)
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        clickPie(R.id.labProgramarPagos);
        venta.impuestoPicker.daysInput.setText("15");
        venta.impuestoPicker.paymentsInput.setText("2");
        // The automatic schedule splits the debt of 6 into 2 payments of 3, 15 days apart. Hence
        // the 2 event rows with pago=3 and 2 scheduled alarms checked below.
        venta.impuestoPicker.findViewById(R.id.btnAgendarAutomatico).performClick();
        venta.impuestoPicker.findViewById(R.id.btnDone).performClick();
        guardar();
        // The received-amount field is hidden for a credit sale.
        assertEquals(View.GONE, dialog().findViewById(R.id.txtRecibe).getVisibility());
        confirmar();

        // The credit sale is stored with status 200, and only the first payment of 4 is recorded.
        assertEquals("200", query("SELECT status FROM transaccion"));
        assertEquals("Juan", query("SELECT cliente_temp FROM venta"));
        assertEquals("4", query("SELECT pago FROM transaccion_pago"));
        assertEquals("7", query("SELECT cantidad FROM producto"));
        assertEquals("2", query("SELECT count(*) FROM evento WHERE tipo=3 AND pago=3 AND referencia=1"));
        assertEquals(2, shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
    }

    @Test
    public void sinExistenciaPreguntaAntesDeGuardar() {
        // Stock 1 while 2 loaves are added, so saving first asks about the missing stock and names
        // the product.
        abrirVenta(10, 1);
        agregarProducto();
        agregarProducto();
        guardar();
        assertTrue(((TextView) dialog().findViewById(R.id.msg)).getText().toString().contains("Pan"));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(null, query("SELECT id FROM transaccion"));

        guardar();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        confirmar();
        assertEquals("-1", query("SELECT cantidad FROM producto"));
    }

    @Test
    public void descuentoEImpuestoEnElTotalCobrado() {
        // One item at 100 for round figures.
        abrirVenta(100, 8);
        agregarProducto();
        clickPie(R.id.checkImpuesto);
        // The tax form names the tax and its percentage before the discount is applied.
        venta.accionesControl.nameInput.setText("IVA");
        venta.accionesControl.valueInput.setText("16");
        venta.accionesControl.findViewById(R.id.btnDone).performClick();
        clickPie(R.id.checkDescuento);
        ((TextView) dialog().findViewById(R.id.txtPorcentaje)).setText("10");
        confirmar();

        guardar();
        // 100 less 10% is 90, plus 16% tax is 104.40, and that amount is stored as the payment.
        assertTrue(((TextView) dialog().findViewById(R.id.labTotal)).getText().toString().endsWith("104.40"));
        confirmar();
        assertEquals("104.4", query("SELECT pago FROM transaccion_pago"));
        assertEquals("10", query("SELECT descuento FROM venta"));
        assertEquals("IVA", query("SELECT i.nombre FROM venta v JOIN impuesto i ON v.impuesto=i.id"));
    }

    private void formaDePagoNueva(String nombre) {
        // Each call adds a named payment form from the footer; with two forms, saving first asks
        // how to split the total.
        clickPie(R.id.btnAddFormaPago);
        Inputs.addItem(nombre);
    }

    @Test
    public void dosFormasDePagoRepartenElTotal() {
        abrirVenta(10, 8);
        agregarProducto();
        formaDePagoNueva("Efectivo");
        formaDePagoNueva("Tarjeta");
        guardar();
        android.app.Dialog reparto = dialog();
        // One input row per payment form in the split dialog.
        ViewGroup filas = reparto.findViewById(R.id.content);
        assertEquals(2, filas.getChildCount());
        ((TextView) filas.getChildAt(0).findViewById(R.id.txt)).setText("6");
        ((TextView) filas.getChildAt(1).findViewById(R.id.txt)).setText("3");
        // 6 + 3 = 9 is short of the total of 10, so the dialog stays open; 6 + 4 = 10 is accepted.
        reparto.findViewById(R.id.btnDone).performClick();
        // 9 of 10: the split must add up to the total
        assertTrue(reparto.isShowing());
        ((TextView) filas.getChildAt(1).findViewById(R.id.txt)).setText("4");
        reparto.findViewById(R.id.btnDone).performClick();
        confirmar();
        // Each form gets its own payment row, and together they add up to the total.
        assertEquals("2", query("SELECT count(DISTINCT forma_pago) FROM transaccion_pago"));
        assertEquals("10", query("SELECT sum(pago) FROM transaccion_pago"));
    }

    @Test
    public void plantillaDeVentaSeGuardaYSeCarga() {
        abrirVenta(10, 8);
        agregarProducto();
        agregarProducto();
        // Ticking the save-as-template box asks for an alias, typed as Desayuno.
        clickPie(R.id.checkVentaGuardar);
        type("Desayuno");
        guardar();
        confirmar();
        assertEquals("Desayuno", query("SELECT alias FROM transaccion_plantilla"));

        // the next sale starts from the template: two loaves
        venta.plantillaVentaLabel.performClick();
        Screens.idle();
        ListView plantillas = dialog().findViewById(R.id.listPlantillas);
        plantillas.performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals(2.0, ((TransaccionItem) venta.itemsAdapter.getVenta().getItems().get(0)).getCantidad(), 0);
        assertEquals(1, venta.itemsAdapter.getVenta().getItems().size());
    }

    @Test
    public void vistaDosBuscaEnTodoElCatalogo() {
        abrirVenta(10, 8);
        // The second interface shows the search field instead of the controls, and its suggestions
        // cover the whole catalogue, here the one saved product.
        venta.getView().findViewById(R.id.radInterfaz2).performClick();
        Screens.idle();
        assertEquals(View.VISIBLE, venta.searchContainer.getVisibility());
        assertEquals(View.GONE, venta.controlContainer.getVisibility());
        assertEquals(1, venta.searchField.getAdapter().getCount());
    }
}
