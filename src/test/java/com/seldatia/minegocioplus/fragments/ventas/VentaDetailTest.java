/*
 * Covers the saved-sale screen (detail 206): debt and payments, scheduled payment reminders, the
 * gate that hides payments behind the reports link, deletion with or without returning stock,
 * editing an item, and the printed receipt. Every sale is built directly in the database with
 * Venta.saveNew as two loaves at 10, a total of 20. Its status and first payment come from the
 * venta helper. The screen is then opened either straight with a sale id, or through the credit
 * report, which adds freeUse. Only sales opened through the report show the payment controls.
 * Debt, stock and status values are checked both on screen and with SQL queries.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import static com.seldatia.minegocioplus.Inputs.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.reporte.ShadowPdfDocument;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.FileShareDialog;

/** Detail 206: a saved sale, its payments, the premium gate, deletion and the receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class VentaDetailTest {

    /**
     * Set in the setup before each test, which also saves the product with price 10 and stock 8.
     */
    private Context ctx;

    @Before
    public void abrir() {
        ctx = ApplicationProvider.getApplicationContext();
        Inputs.startProcess();
        assertTrue(new Producto(-1, "P1", "Pan", 5, 5, 10, null, null, 1, null, null, 8, 0, 10).guardar(ctx));
    }

    /** Two loaves at 10 for Juan; a credit sale (200) with a first payment and its scheduled payments, or a paid one (100). */
    private long venta(int status, double pago, Evento... programados) {
        // The item is product 1 (the only saved product) at price 10, quantity 2, with no
        // surcharge.
        List<TransaccionItem> items = new ArrayList<>();
        items.add(new TransaccionItem(-1, 1, "P1", null, "Pan", 5, 5, 10, 2, 0, 0, 10));
        String fecha = DateFormatter.getInstance().format(Calendar.getInstance());
        List<TransaccionPago> pagos = new ArrayList<>();
        // A zero pago adds no payment row, so a status-100 sale built with 0 has no recorded
        // payment.
        if (pago > 0) pagos.add(new TransaccionPago(-1, fecha, null, pago));
        Venta venta = new Venta(-1, fecha, status, "", 10, pagos, -1, null, 0, null, items);
        venta.setClienteTemp("Juan");
        // Scheduled payments are stored with the sale; an empty varargs gives an empty list.
        venta.setEventosPagos(Arrays.asList(programados));
        // Saving the sale lowers the product stock by 2; the deletion test relies on this.
        assertTrue(venta.saveNew(ctx));
        return venta.getId();
    }

    private VentaDetail abrirDetalle(long id) {
        Bundle extras = new Bundle();
        // The detail reads the sale id from the extras key venta; no freeUse is passed here.
        extras.putLong("venta", id);
        return (VentaDetail) Screens.shown(Screens.detail(206, extras));
    }

    private static Evento programado(double pago) {
        // Type 3 event dated today; its pago is one scheduled instalment.
        Evento evento = new Evento(-1, 3, DateFormatter.getInstance().format(Calendar.getInstance()), null, null);
        evento.setPago(pago);
        return evento;
    }

    private void pagar(VentaDetail detalle, String monto) {
        // Opens the payment dialog from the chip, enters the amount and confirms; idle lets the
        // save and the refresh finish.
        detalle.addPaymentChip.performClick();
        detalle.paymentDialog.amountInput.setText(monto);
        detalle.paymentDialog.findViewById(R.id.btnDone).performClick();
        Screens.idle();
    }

    /** The credit-sales report (501) opens the sale's detail (206) with freeUse. */
    private VentaDetail abrirDesdeElReporte(long id) {
        Bundle reporte = new Bundle();
        // Report 501 lists the credit sales of transaction type 10.
        reporte.putInt("transaccion", 10);
        DetailActivity activity = Screens.detail(501, reporte);
        GridView creditos = Screens.shown(activity).getView().findViewById(R.id.gridVentas);
        // The only credit sale is at grid position 0.
        creditos.performItemClick(null, 0, 0);
        Intent abrir = shadowOf(activity).getNextStartedActivity();
        assertEquals(206, abrir.getIntExtra("fragment", 0));
        assertTrue(abrir.getBooleanExtra("freeUse", false));
        assertEquals(id, abrir.getLongExtra("venta", 0));

        // Starts the detail from the exact intent the report built, so the extras it carries are
        // what the detail sees.
        DetailActivity detalleActivity = Robolectric.buildActivity(DetailActivity.class, abrir).setup().get();
        Screens.idle();
        return (VentaDetail) Screens.shown(detalleActivity);
    }

    @Test
    public void creditoAbiertoDesdeElReporteSeLiquidaConPagos() {
        // Total 20 with 4 paid leaves a debt of 16.00; opened from the report, the payments card
        // shows and the reports card is hidden.
        VentaDetail detalle = abrirDesdeElReporte(venta(200, 4));
        assertEquals(View.VISIBLE, detalle.paymentsCard.getVisibility());
        assertEquals(View.GONE, detalle.reportsCard.getVisibility());
        assertTrue(detalle.addPaymentChip.isShown());
        assertEquals("16.00", detalle.debtLabel.getText().toString());

        // Paying 6 brings payments to 10 and the debt to 10.00.
        pagar(detalle, "6");
        assertEquals("10", query("SELECT sum(pago) FROM transaccion_pago"));
        assertEquals("10.00", detalle.debtLabel.getText().toString());

        // a payment that covers the debt asks to confirm the full payment, which settles the credit
        pagar(detalle, "10");
        ((AlertDialog) Inputs.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("10", detalle.paymentDialog.amountInput.getText().toString());
        detalle.paymentDialog.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        assertEquals("300", query("SELECT status FROM transaccion"));
        assertEquals("20", query("SELECT sum(pago) FROM transaccion_pago"));
    }

    @Test
    public void creditoConPagosProgramadosLosListaConSuRecordatorio() {
        // Two scheduled instalments of 8 cover the debt of 16, and with rows listed the empty hint
        // is hidden.
        VentaDetail detalle = abrirDesdeElReporte(venta(200, 4, programado(8), programado(8)));
        RecyclerView programados = detalle.scheduledPaymentsList;
        assertEquals(2, programados.getAdapter().getItemCount());
        assertEquals(View.GONE, detalle.scheduledPaymentsHint.getVisibility());
        // each row is as wide as the list: the reminder of each, scrolled to
        for (int i = 0; i < 2; i++) {
            // Only rows inside the laid-out area get view holders, so each row is scrolled to and
            // laid out again before it is tapped.
            programados.scrollToPosition(i);
            programados.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            programados.layout(0, 0, 1080, 600);
            programados.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btnRecordatorio).performClick();
            // Each row's reminder button opens the same reminder dialog, which is dismissed before
            // the next row.
            assertTrue(detalle.recordatorioSender.isShowing());
            detalle.recordatorioSender.dismiss();
        }
    }

    @Test
    public void laPlantillaDelRecordatorioSeGuardaSinUnPagoAbierto() {
        // A paid sale, so no payment is pending. Saving the reminder text still stores it as the
        // app's reminder template and closes the dialog.
        VentaDetail detalle = abrirDetalle(venta(100, 0));
        detalle.recordatorioSender.show();
        ((TextView) detalle.recordatorioSender.findViewById(R.id.txtRecordatorio)).setText("Hola");
        detalle.recordatorioSender.findViewById(R.id.btnDone).performClick();
        assertEquals("Hola", AppConfig.getMensajeRecordatorioPago(ctx));
        assertFalse(detalle.recordatorioSender.isShowing());
    }

    @Test
    public void sinPremiumLosPagosQuedanTrasLosReportes() {
        // Opened without freeUse, the payment card and its chips stay hidden and the reports card
        // shows, though the debt of 16.00 is still displayed.
        VentaDetail detalle = abrirDetalle(venta(200, 4));
        assertEquals(View.GONE, detalle.paymentsCard.getVisibility());
        assertEquals(View.VISIBLE, detalle.reportsCard.getVisibility());
        assertFalse(detalle.addPaymentChip.isShown());
        assertFalse(detalle.confirmPaymentChip.isShown());
        assertEquals("16.00", detalle.debtLabel.getText().toString());

        // The reports link finishes the activity with ir_reportes in its result.
        detalle.getView().findViewById(R.id.labIrReportes).performClick();
        assertTrue(detalle.requireActivity().isFinishing());
        assertTrue(shadowOf(detalle.requireActivity()).getResultIntent().getBooleanExtra("ir_reportes", false));
    }

    private void eliminar(VentaDetail detalle, int opcion) {
        // Menu item 100 is delete; opcion picks how the stock is handled, and Done saves with the
        // note entered.
        shadowOf(detalle.requireActivity()).clickMenuItem(100);
        Inputs.pick(opcion);
        ((TextView) detalle.receiptOptions.findViewById(R.id.txtObservacion)).setText("error");
        detalle.receiptOptions.findViewById(R.id.btnDone).performClick();
        Screens.idle();
    }

    @Test
    public void eliminarDevuelveAlInventarioOLoDaPorPerdido() {
        // Each sale takes 2 loaves, so stock goes from 8 to 4.
        long devuelta = venta(100, 0);
        long perdida = venta(100, 0);
        assertEquals("4", query("SELECT cantidad FROM producto"));

        // Option 0 marks the sale 900 and puts its 2 loaves back: stock 6.
        eliminar(abrirDetalle(devuelta), 0);
        assertEquals("900", query("SELECT status FROM transaccion WHERE id=" + devuelta));
        assertEquals("6", query("SELECT cantidad FROM producto"));

        // Option 1 also marks it 900 but leaves stock at 6 and records the 2 loaves as merma.
        eliminar(abrirDetalle(perdida), 1);
        assertEquals("900", query("SELECT status FROM transaccion WHERE id=" + perdida));
        assertEquals("6", query("SELECT cantidad FROM producto"));
        assertEquals("2", query("SELECT cantidad FROM merma"));
    }

    @Test
    public void editarSinCambiarElPrecioConservaElPrecioBaseConSuRecargo() {
        // two loaves at 10 with a 16% surcharge, paid: 23.20
        List<TransaccionItem> items = new ArrayList<>();
        // The 16 sits in the surcharge slot (porcentaje), so 10 × 1.16 = 11.60 per loaf and 23.20
        // for two.
        items.add(new TransaccionItem(-1, 1, "P1", null, "Pan", 5, 5, 10, 2, 0, 16, 10));
        String fecha = DateFormatter.getInstance().format(Calendar.getInstance());
        List<TransaccionPago> pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(-1, fecha, null, 23.2));
        Venta venta = new Venta(-1, fecha, 100, "", 10, pagos, -1, null, 0, null, items);
        venta.setClienteTemp("Juan");
        assertTrue(venta.saveNew(ctx));
        VentaDetail detalle = abrirDetalle(venta.getId());

        // the editor shows 11.60 each; Done without touching the price
        ListView lista = detalle.getView().findViewById(R.id.listView);
        // The adapter row is built by hand from the list, so its edit button can be tapped without
        // a layout pass.
        Inputs.click(detalle.itemAdapter.getView(0, null, lista).findViewById(R.id.btnEditItem));
        assertTrue(detalle.itemManager.isShowing());
        Inputs.click(detalle.itemManager.findViewById(R.id.btnDone));
        // Confirming the editor unchanged keeps the base price 10 and the 16% surcharge rather
        // than storing 11.60 as the price. The payment sum stays 23.2.
        assertEquals("10", query("SELECT precio FROM transaccion_item"));
        assertEquals("16", query("SELECT porcentaje FROM transaccion_item"));
        assertEquals(23.2, Inputs.number("SELECT sum(pago) FROM transaccion_pago"), 0.001);
    }

    @Test
    public void reciboConYSinDesglose() {
        VentaDetail detalle = abrirDetalle(venta(100, 0));
        // Option 0 prints the receipt with the item breakdown (the product name appears) and
        // option 1 without it. Both carry the 20.00 total.
        for (int opcion = 0; opcion < 2; opcion++) {
            shadowOf(detalle.requireActivity()).clickMenuItem(200);
            Inputs.pick(opcion);
            FileShareDialog recibo = detalle.printManager;
            assertTrue(recibo.isShowing());
            assertEquals(opcion == 0, recibo.text.contains("Pan"));
            assertTrue(recibo.text, recibo.text.contains("20.00"));
        }
    }
}
