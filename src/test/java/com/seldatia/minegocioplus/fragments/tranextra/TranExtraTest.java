/*
 * Tests extra income and expenses: entering them in TranExtraAdd (section 227, also reached from
 * the drawer), listing, filtering and exporting them in TranExtraList (170), and paying and
 * scheduling payments in TranExtraDetail (228). Entries are either driven through the screens with
 * the Inputs helpers click, type, pick and addItem, or saved directly with guardar. Results are
 * checked with SQL through query and number against the tables transaccion, tran_extra,
 * transaccion_pago, tran_categoria and evento, and against the alarms scheduled with AlarmManager.
 */
package com.seldatia.minegocioplus.fragments.tranextra;

import static com.seldatia.minegocioplus.Inputs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;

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
import unnamed.CategoryItem;
import unnamed.DateFormatter;
import unnamed.FileShareDialog;

/** Extra income and expense (sections 170, 227, 228). */
@RunWith(RobolectricTestRunner.class)
public class TranExtraTest {

    @Before
    public void setUp() {
        startProcess();
    }

    /** A new income in a new category Servicios, with the given total, on credit. */
    private static TranExtraAdd incomeOnCredit(String total) {
        // With no extras, 227 opens a blank entry form.
        TranExtraAdd add = (TranExtraAdd) Screens.shown(Screens.detail(227, null));
        // The taps follow the form's order: the kind, then the category (a new one created through
        // addItem), then the total; checking checkCrId makes the entry a credit one.
        click(add.labIId);
        click(add.labCId.findViewById(R.id.lab));
        addItem("Servicios");
        click(add.labTotalId);
        type(total);
        add.checkCrId.setChecked(true);
        return add;
    }

    /** Two payments every 30 days, saved once the notification permission is answered. */
    private static void scheduleTwoPayments(TranExtraAdd add) {
        click(add.labProgPagosId);
        // Every 30 days, two payments.
        Dialog programar = programar("30", "2");
        // Answering the permission request before Done means Done saves at once; the answer is a
        // denial, and the alarms counted later show that the schedule is saved anyway. The request
        // code must be the one the screen asked with.
        add.getActivity().onRequestPermissionsResult(73378, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        click(programar.findViewById(R.id.btnDone));
    }

    @Test
    public void addIncomeOnCredit() {
        TranExtraAdd add = incomeOnCredit("150");
        // The new category is stored and shown in upper case.
        assertEquals("SERVICIOS", ((TextView) add.labCId.findViewById(R.id.lab)).getText().toString());
        click(add.labPagoId);
        type("50");
        // The debt, 150 − 50 = 100, is kept as a Double in the label's tag.
        assertEquals(100.0, (Double) add.labDeudId.getTag(), 0.001);
        // Menu 100 saves the entry.
        add.onOptionsItemSelected(new RoboMenuItem(100));
        Screens.idle();

        // Kind 30 is income and status 200 is credit; the income category is stored with tipo 10,
        // matching the mapping in guardar.
        assertEquals("30", query("SELECT tipo FROM transaccion"));
        assertEquals("200", query("SELECT status FROM transaccion"));
        assertEquals(150, number("SELECT total FROM tran_extra"), 0.001);
        // Only the down payment of 50 is recorded as paid.
        assertEquals(50, number("SELECT sum(pago) FROM transaccion_pago"), 0.001);
        assertEquals("SERVICIOS", query("SELECT nombre FROM tran_categoria WHERE tipo = 10"));
    }

    /** From the drawer: two incomes on credit, the first with two scheduled payments; the second gets none. */
    @Test
    public void theNextIncomeGetsNoScheduleOfTheLast() {
        // One add screen takes both entries, so this checks that a save clears the schedule kept
        // in the form.
        TranExtraAdd add = (TranExtraAdd) Screens.shown(Screens.added(R.id.nav_tran_extra));
        for (String total : new String[]{"400", "120"}) {
            click(add.labIId);
            click(add.labCId.findViewById(R.id.lab));
            // The second entry picks the category created by the first, at position 0.
            if (total.equals("400")) addItem("Servicios"); else pick(0);
            click(add.labTotalId);
            type(total);
            add.checkCrId.setChecked(true);
            if (total.equals("400")) scheduleTwoPayments(add);
            add.onOptionsItemSelected(new RoboMenuItem(100));
            Screens.idle();
        }

        // The highest transaccion id belongs to the last entry saved, the one of 120.
        assertEquals(120, number("SELECT total FROM tran_extra WHERE id = (SELECT max(id) FROM transaccion)"), 0.001);
        assertEquals(0, number("SELECT count(*) FROM evento WHERE referencia = (SELECT max(id) FROM transaccion)"), 0);
        // The scheduled amounts add up to 400, the whole debt of the first entry.
        assertEquals(400, number("SELECT sum(pago) FROM evento"), 0.001);
        AlarmManager alarms = (AlarmManager) add.getContext().getSystemService(Context.ALARM_SERVICE);
        // Two alarms, one for each scheduled payment.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** Payments scheduled on credit, then credit unchecked: the cash income keeps no scheduled payment. */
    @Test
    public void aCashIncomeGetsNoScheduleMadeOnCredit() {
        TranExtraAdd add = incomeOnCredit("300");
        scheduleTwoPayments(add);
        // Unchecking credit after scheduling must drop the schedule when the entry is saved.
        add.checkCrId.setChecked(false);
        add.onOptionsItemSelected(new RoboMenuItem(100));
        Screens.idle();

        assertEquals("100", query("SELECT status FROM transaccion"));
        // The whole 300 is recorded as paid at once, with status 100.
        assertEquals(300, number("SELECT sum(pago) FROM transaccion_pago"), 0.001);
        assertEquals(0, number("SELECT count(*) FROM evento"), 0);
    }

    /** An entry stored today as TranExtraAdd stores it; returns its id. */
    private static long guardar(int tipo, String categoria, double total, double pagado) {
        // Income (kind 30) uses category kind 10 and expense uses 20, the same mapping the form
        // uses.
        CategoryItem item = (CategoryItem) new CategoryItem(tipo == 30 ? 10 : 20)
                .transaccionItem(ApplicationProvider.getApplicationContext(), null, categoria);
        String hoy = DateFormatter.getInstance().format(Calendar.getInstance());
        List<TransaccionPago> pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(-1, hoy, null, pagado));
        // A partial payment makes the entry a credit one (status 200); paying the full total makes
        // it paid (100).
        TranExtra extra = new TranExtra(-1, hoy, pagado < total ? 200 : 100, "", tipo, pagos, item, total);
        assertTrue(extra.save(ApplicationProvider.getApplicationContext()));
        // The id is set by save.
        return extra.id;
    }

    /** An expense of 1500 on credit with 200 paid. */
    private static long gastoACredito() {
        // 1500 − 200 leaves 1300 owed.
        return guardar(40, "RENTA", 1500, 200);
    }

    @Test
    public void listFilteredByCategoryAndExported() throws Exception {
        gastoACredito();
        guardar(30, "SERVICIOS", 80, 80);
        MainActivity main = Screens.main();
        main.showFragment(170);
        Screens.idle();
        TranExtraList list = (TranExtraList) Screens.shown(main);
        // Unfiltered, both entries are listed.
        assertEquals(2, list.adaptador.getCount());

        // Menu 100 opens the filter, and the two picks choose its options by position; afterwards
        // only the expense (kind 40) remains.
        list.onOptionsItemSelected(new RoboMenuItem(100));
        Screens.idle();
        pick(2);
        pick(0);
        assertEquals(1, list.adaptador.getCount());
        assertEquals(40, ((TransaccionInfo) list.adaptador.getItem(0)).tipo);

        // Menu 200 exports, and the first option writes a CSV named after the tran_extension
        // string into the app's storage.
        list.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();
        pick(0);
        File csv = new File(AppUtils.getAppStorageDir(main), main.getString(R.string.tran_extension) + ".csv");
        String filas = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
        // The row holds the category, the total 1500, the 200 paid and the 1300 owed; SERVICIOS
        // being absent shows that the export follows the filter.
        assertTrue(filas, filas.contains(",RENTA,,,1500,200,1300,"));
        assertFalse(filas, filas.contains("SERVICIOS"));
        assertTrue(dialog() instanceof FileShareDialog);
    }

    /** The latest movements list, unfiltered, shows all 30 entries, the oldest too. */
    @Test
    public void latestMovementsKeepTheOldest() {
        long primero = guardar(30, "C0", 10, 10);
        // Thirty entries in all, the first of them saved before the rest.
        for (int i = 1; i < 30; i++) guardar(30, "C" + i, 10, 10);
        MainActivity main = Screens.main();
        main.showFragment(170);
        Screens.idle();
        TranExtraList list = (TranExtraList) Screens.shown(main);
        assertEquals(30, list.adaptador.getCount());
        // The list shows the newest first, so the first entry saved sits last, at position 29,
        // which proves the list was not cut short.
        assertEquals(primero, ((TransaccionInfo) list.adaptador.getItem(29)).id);
    }

    /**
     * Opens the detail of the given entry, with freeUse set as asked.
     */
    private static TranExtraDetail detail(long id, boolean freeUse) {
        Bundle extras = new Bundle();
        extras.putLong("tran_extra", id);
        extras.putBoolean("freeUse", freeUse);
        return (TranExtraDetail) Screens.shown(Screens.detail(228, extras));
    }

    @Test
    public void paymentsOnlyInFreeUseWithoutPremium() {
        long id = gastoACredito();
        TranExtraDetail detail = detail(id, false);
        // Without freeUse or premium, the link to reports is shown and the payment controls are
        // hidden.
        assertEquals(View.VISIBLE, detail.contentIrReportes.getVisibility());
        assertEquals(View.GONE, detail.contentPagos.getVisibility());
        assertEquals(View.GONE, detail.confirmarPagoView.getVisibility());
        // The debt is still worked out: 1500 − 200 = 1300.
        assertEquals(1300, (Double) detail.labDeuda.getTag(), 0.001);
    }

    @Test
    public void paymentsUntilTheDebtIsSettled() {
        long id = gastoACredito();
        TranExtraDetail detail = detail(id, true);
        assertEquals(View.VISIBLE, detail.contentPagos.getVisibility());

        click(detail.btnAddPago);
        ((EditText) dialog().findViewById(R.id.txtPago)).setText("300");
        // 200 + 300 = 500 paid, leaving 1000 owed.
        click(dialog().findViewById(R.id.btnDone));
        assertEquals(500, number("SELECT sum(pago) FROM transaccion_pago WHERE transaccion = ?", "" + id), 0.001);
        assertEquals(1000, (Double) detail.labDeuda.getTag(), 0.001);

        // A payment of the whole debt is offered as the confirmation of the full payment.
        click(detail.btnAddPago);
        ((EditText) dialog().findViewById(R.id.txtPago)).setText("1000");
        // A payment equal to the debt is not saved directly: the sum stays at 500 until the
        // confirmation is accepted and Done is pressed again.
        click(dialog().findViewById(R.id.btnDone));
        assertEquals(500, number("SELECT sum(pago) FROM transaccion_pago WHERE transaccion = ?", "" + id), 0.001);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(dialog().findViewById(R.id.btnDone));

        // Status 300 means settled: 1500 has been paid, the debt is 0 and scheduling is hidden.
        assertEquals("300", query("SELECT status FROM transaccion WHERE id = ?", "" + id));
        assertEquals(1500, number("SELECT sum(pago) FROM transaccion_pago WHERE transaccion = ?", "" + id), 0.001);
        assertEquals(View.GONE, detail.btnProgramarPagos.getVisibility());
        assertEquals(0, (Double) detail.labDeuda.getTag(), 0.001);
    }

    @Test
    public void scheduledPaymentsOnTheDebt() {
        long id = gastoACredito();
        TranExtraDetail detail = detail(id, true);
        click(detail.btnProgramarPagos);
        // Every 30 days, two payments.
        Dialog programar = programar("30", "2");

        // Done first asks for the notification permission; once answered, it saves.
        click(programar.findViewById(R.id.btnDone));
        // The first Done only asked for the permission, so nothing was saved yet.
        assertEquals(0, number("SELECT count(*) FROM evento"), 0);
        detail.getActivity().onRequestPermissionsResult(73378, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        click(programar.findViewById(R.id.btnDone));

        // Two evento rows of tipo 3 point at the entry, and together they cover the 1300 still
        // owed.
        assertEquals(2, number("SELECT count(*) FROM evento WHERE tipo = 3 AND referencia = ?", "" + id), 0);
        assertEquals(1300, number("SELECT sum(pago) FROM evento"), 0.001);
        AlarmManager alarms = (AlarmManager) detail.getContext().getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }
}
