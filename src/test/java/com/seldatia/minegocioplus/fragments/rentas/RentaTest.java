/*
 * Covers rentals: creating one from the add screen, its scheduled payments and alarms, paying and
 * finishing it, deleting it for each reason, tax on its total, and the list's folio filter, row
 * opening and CSV export. A single chair product is saved before each test, and the assertions
 * show its stock starts at 10. renta() stores a two-chair rental directly, and stock() reads the
 * product's quantity. Each test traces the stock: renting lowers it, finishing or a return-delete
 * restores it, and a loss records a merma instead. Detail screens are opened with the rental's id
 * and a freeUse flag.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import static com.seldatia.minegocioplus.Inputs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Renta;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DateFormatter;

/** Rentals (sections 240, 235, 236): a rented item leaves the stock until the rental ends. */
@RunWith(RobolectricTestRunner.class)
public class RentaTest {

    /**
     * The only product, so stock() can read the product table without a filter.
     */
    private Producto silla;

    @Before
    public void setUp() {
        startProcess();
        silla = new Producto(-1, "S1", "SILLA", 5, 5, 20, null, "", 1, null, null, 10, 0, 10);
        assertTrue(silla.guardar(ApplicationProvider.getApplicationContext()));
    }

    private static double stock() {
        return number("SELECT cantidad FROM producto");
    }

    @Test
    public void rentAnItemToAWalkInClient() {
        DetailActivity activity = Screens.detail(235, null);
        RentaAdd add = (RentaAdd) Screens.shown(activity);
        productoYClienteJuan(add);
        // Menu item 200 saves; the dialog that follows is confirmed with its done button.
        add.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();
        click(dialog().findViewById(R.id.btnDone));

        assertEquals("90", query("SELECT tipo FROM transaccion"));
        assertEquals("200", query("SELECT status FROM transaccion"));
        assertEquals("JUAN", query("SELECT cliente_temp FROM renta"));
        assertEquals(20, number("SELECT precio FROM transaccion_item"), 0.001);
        // Renting one chair out of 10 leaves 9, and the rental line keeps the price 20.
        assertEquals(9, stock(), 0.001);
    }

    /** From the drawer: a rental with a client and two scheduled payments keeps them as its own eventos. */
    @Test
    public void scheduledPaymentsOfANewRental() {
        // The notification permission is granted before the rental is made; the test later expects
        // two alarms to be scheduled.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        RentaAdd add = (RentaAdd) Screens.shown(Screens.added(R.id.nav_rentas));
        productoYClienteJuan(add);
        click(add.recyclerView.findViewById(R.id.labProgramarPagos));
        // programar("30", "2") returns the schedule dialog, which is then confirmed.
        Dialog programar = programar("30", "2");
        click(programar.findViewById(R.id.btnDone));
        add.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();
        click(dialog().findViewById(R.id.btnDone));

        String id = query("SELECT id FROM renta");
        // Both scheduled payments are eventos of type 3 that point at this rental's id.
        assertEquals(2, number("SELECT count(*) FROM evento WHERE tipo = 3 AND referencia = ?", id), 0);
        // Each scheduled payment of a rental is its total (20).
        assertEquals(40, number("SELECT sum(pago) FROM evento"), 0.001);
        AlarmManager alarms = (AlarmManager) add.getContext().getSystemService(Context.ALARM_SERVICE);
        // One alarm is scheduled for each of the two scheduled payments.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** Two chairs rented today, as RentaAdd stores them; returns the rental's id. */
    private long renta() {
        Context context = ApplicationProvider.getApplicationContext();
        List<TransaccionItem> items = new ArrayList<>();
        // Two chairs at 20 each, so the rental's total is 40 and the stock drops from 10 to 8.
        items.add(new TransaccionItem(-1, silla.getId(), "S1", null, "SILLA", 5, 5, 20, 2, 0, 0, 10));
        // Dated now and stored with status 200, the same status the add screen gives a new rental.
        Renta renta = new Renta(-1, DateFormatter.getInstance().format(Calendar.getInstance()), 200, "",
                new ArrayList<TransaccionPago>(), -1, null, 0, null, items);
        renta.setClienteTemp("JUAN");
        assertTrue(renta.save(context));
        // save fills in the id returned here; the tests look rows up by it.
        return renta.id;
    }

    private static RentaDetail detail(long id, boolean freeUse) {
        Bundle extras = new Bundle();
        extras.putLong("renta", id);
        extras.putBoolean("freeUse", freeUse);
        // freeUse travels as its own extra. With false, the report card shows and the confirm chip
        // is hidden; with true, the payment and finish chips are used.
        return (RentaDetail) Screens.shown(Screens.detail(236, extras));
    }

    @Test
    public void payAndFinishReturnsTheItems() {
        long id = renta();
        assertEquals(8, stock(), 0.001);
        RentaDetail free = detail(id, false);
        assertEquals(View.VISIBLE, free.reportesCard.getVisibility());
        assertEquals(View.GONE, free.confirmChip.getVisibility());

        RentaDetail detail = detail(id, true);
        // The total is kept as a Double in the label's tag: 2 × 20 = 40.
        assertEquals(40, (Double) detail.totalLabel.getTag(), 0.001);
        click(detail.addPagoChip);
        // Confirming the payment dialog without typing records a payment of 40, the whole total.
        click(dialog().findViewById(R.id.btnDone));
        assertEquals(40, number("SELECT sum(pago) FROM transaccion_pago WHERE transaccion = ?", "" + id), 0.001);

        click(detail.confirmChip);
        // Finishing sets status 300 and gives both chairs back, taking the stock from 8 to 10.
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("300", query("SELECT status FROM transaccion WHERE id = ?", "" + id));
        assertEquals(10, stock(), 0.001);
        assertEquals(detail.getString(R.string.finalizado), detail.statusLabel.getText().toString());
    }

    /** A scheduled payment opened and cancelled, then an ordinary payment: both scheduled payments stay. */
    @Test
    public void aCancelledScheduledPaymentStaysScheduled() {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        long id = renta();
        RentaDetail detail = detail(id, true);
        click(detail.programarPagosChip);
        Dialog programar = programar("30", "2");
        click(programar.findViewById(R.id.btnDone));
        assertEquals(2, number("SELECT count(*) FROM evento"), 0);

        // Opens the first scheduled payment in the list. Cancelling its dialog must not turn it
        // into a payment or drop the evento.
        click(detail.proPagosList.findViewById(R.id.labPago));
        dialog().cancel();
        Screens.idle();
        click(detail.addPagoChip);
        ((EditText) dialog().findViewById(R.id.txtPago)).setText("10");
        // An ordinary payment of 10. The payments then sum to 10 and both eventos remain.
        click(dialog().findViewById(R.id.btnDone));

        assertEquals(10, number("SELECT sum(pago) FROM transaccion_pago WHERE transaccion = ?", "" + id), 0.001);
        assertEquals(2, number("SELECT count(*) FROM evento"), 0);
    }

    /** Deletes the rental from its detail screen, giving the reason of the delete dialog. */
    private static void eliminar(long id, int motivo) {
        // Opened with freeUse false; menu item 100 is the delete.
        RentaDetail detail = detail(id, false);
        detail.onOptionsItemSelected(new RoboMenuItem(100));
        Screens.idle();
        // motivo is the position picked in the reason list; positions 0 and 1 are used below.
        pick(motivo);
        ((EditText) dialog().findViewById(R.id.txtObservacion)).setText("ROTA");
        click(dialog().findViewById(R.id.btnDone));
    }

    @Test
    public void deleteReturnsTheItemsOrRecordsTheLoss() {
        long devuelta = renta();
        long perdida = renta();
        // Two rentals of two chairs each: 10 − 4 = 6.
        assertEquals(6, stock(), 0.001);

        // Reason 0 returns the chairs, taking the stock from 6 to 8, and sets status 900.
        eliminar(devuelta, 0);
        assertEquals("900", query("SELECT status FROM transaccion WHERE id = ?", "" + devuelta));
        assertEquals(8, stock(), 0.001);

        // Reason 1 keeps the stock at 8 and records the two chairs as merma instead.
        eliminar(perdida, 1);
        assertEquals("900", query("SELECT status FROM transaccion WHERE id = ?", "" + perdida));
        assertEquals(8, stock(), 0.001);
        assertEquals(2, number("SELECT cantidad FROM merma"), 0.001);
        // The item rows of both deleted rentals are gone, whichever reason was given.
        assertEquals(0, number("SELECT count(*) FROM transaccion_item"), 0);
    }

    /** A finished rental already gave its chairs back: deleting it later leaves the stock as it is. */
    @Test
    public void deleteAFinishedRentalKeepsTheStock() {
        long id = renta();
        RentaDetail detail = detail(id, true);
        click(detail.confirmChip);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(10, stock(), 0.001);

        // Finishing already brought the stock back to 10. The delete must not add the two chairs a
        // second time, which would give 12.
        eliminar(id, 0);
        assertEquals("900", query("SELECT status FROM transaccion WHERE id = ?", "" + id));
        assertEquals(10, stock(), 0.001);
    }

    @Test
    public void taxFromTheCatalogueOnTheTotal() {
        long id = renta();
        RentaDetail detail = detail(id, false);
        click(detail.impuestoEditButton);
        // Position 0 of the tax picker leads to a form for a new catalogue tax.
        pick(0);
        ((EditText) dialog().findViewById(R.id.txtNombre)).setText("iva");
        ((EditText) dialog().findViewById(R.id.txtValor)).setText("16");
        click(dialog().findViewById(R.id.btnDone));

        // The name is stored upper-cased, and the rental points at the new tax's id.
        assertEquals("IVA", query("SELECT nombre FROM impuesto"));
        assertEquals(query("SELECT id FROM impuesto"), query("SELECT impuesto FROM renta WHERE id = ?", "" + id));
        // 16 on a total of 40 gives 40 × 1.16 = 46.4.
        assertEquals(46.4, (Double) detail.totalLabel.getTag(), 0.001);

        // Removing it leaves the total without tax.
        click(detail.impuestoEditButton);
        // Position 1 removes the tax: the rental's impuesto becomes null and the total is back to
        // 40.
        pick(1);
        assertNull(query("SELECT impuesto FROM renta WHERE id = ?", "" + id));
        assertEquals(40, (Double) detail.totalLabel.getTag(), 0.001);
    }

    @Test
    public void listByFolioOpensAndExports() throws Exception {
        renta();
        long segunda = renta();
        String folio = query("SELECT folio FROM renta WHERE id = ?", "" + segunda);
        MainActivity main = Screens.main();
        main.showFragment(240);
        Screens.idle();
        RentasList list = (RentasList) Screens.shown(main);
        assertEquals(2, list.adapter.getCount());

        // Menu item 100 opens the filter choice; position 2 is the one the typed folio is matched
        // against.
        list.onOptionsItemSelected(new RoboMenuItem(100));
        Screens.idle();
        pick(2);
        type(folio);
        assertEquals(1, list.adapter.getCount());
        // Only the second rental matches its own folio.
        assertEquals(segunda, ((TransaccionInfo) list.adapter.getItem(0)).id);

        // Without an ad to show (none is ever delivered), the row opens the rental.
        GridView grid = list.getView().findViewById(R.id.gridRentas);
        // A null view with position 0 taps the first row.
        grid.performItemClick(null, 0, 0);
        Intent abierta = shadowOf(main).getNextStartedActivity();
        // The row opens detail 236 with the rental's id under "renta".
        assertEquals(236, abierta.getIntExtra("fragment", 0));
        assertEquals(segunda, abierta.getLongExtra("renta", 0));

        // Menu item 200 exports, and pick(0) chooses the first export option.
        list.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();
        pick(0);
        // The export goes to the app storage folder, in a file named from the renta_extension
        // string.
        File csv = new File(AppUtils.getAppStorageDir(main), main.getString(R.string.renta_extension) + ".csv");
        String filas = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
        assertTrue(filas, filas.contains("JUAN"));
        // split drops trailing empty strings, so a final newline does not change the count of two
        // lines.
        assertEquals(filas, 2, filas.split("\n").length);
    }

    /** 31 rentals: the list without a filter shows every one of them. */
    @Test
    public void theListWithoutAFilterShowsEveryRental() {
        // With no filter set, all 31 rentals must reach the adapter.
        for (int i = 0; i < 31; i++) renta();
        MainActivity main = Screens.main();
        main.showFragment(240);
        Screens.idle();
        assertEquals(31, ((RentasList) Screens.shown(main)).adapter.getCount());
    }

    /** The first product of an empty rental brings in its row and the footer, and the list is told of both. */
    @Test
    public void elPrimerProductoTraeElPie() {
        RentaAdd add = (RentaAdd) Screens.shown(Screens.detail(235, null));
        RecyclerView.Adapter<?> adapter = add.recyclerView.getAdapter();
        // A one-element array, so the anonymous observer can add to the count.
        int[] insertadas = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Counts every inserted row across all reported ranges.
                insertadas[0] += itemCount;
            }
        });
        click(add.getView().findViewById(R.id.labProducto));
        // Position 1 is the product, past the catalogue's create entry at position 0.
        add.catalogoSheet.gridItems.performItemClick(null, 1, 1);
        Screens.idle();
        // The rental started with no rows; the product brings its own row and the footer, two rows
        // in all.
        assertEquals(2, adapter.getItemCount());
        // Both new rows were reported to the observer as insertions.
        assertEquals(2, insertadas[0]);
    }

    /** Picks the catalogue's product and the walk-in client JUAN. */
    private static void productoYClienteJuan(RentaAdd add) {
        click(add.getView().findViewById(R.id.labProducto));
        // Position 0 of the catalogue is its "create" entry; the product follows.
        add.catalogoSheet.gridItems.performItemClick(null, 1, 1);
        Screens.idle();
        // The client row is at position 1. Scrolling there makes sure its view is laid out, so
        // findViewById can find labCliente.
        add.recyclerView.scrollToPosition(1);
        Screens.idle();
        click(add.recyclerView.findViewById(R.id.labCliente));
        // Chooses the walk-in client option; the name JUAN is then typed into its field.
        click(dialog().findViewById(R.id.radTemporal));
        ((EditText) dialog().findViewById(R.id.txt)).setText("JUAN");
        click(dialog().findViewById(R.id.btnDone));
    }
}
