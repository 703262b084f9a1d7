/*
 * Covers loans in three screens: 232 records a loan, 210 lists and exports them, and 233 takes
 * payments. The first tests fill PrestamoAdd through its labels and dialogs and check the
 * transaccion, prestamo, transaccion_pago and evento rows and the alarms. The helper prestamo
 * inserts a loan of 1000 at 10 % directly through LoanItem and returns its id. The list and detail
 * tests build on it. setUp runs startProcess before every test.
 */
package com.seldatia.minegocioplus.fragments.prestamo;

import static com.seldatia.minegocioplus.Inputs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;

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
import unnamed.LoanItem;

/** Loans (sections 210, 232, 233). */
@RunWith(RobolectricTestRunner.class)
public class PrestamoTest {

    @Before
    public void setUp() {
        startProcess();
    }

    @Test
    public void lendWithInterestAndScheduledPayments() {
        Application app = ApplicationProvider.getApplicationContext();
        // Notification permission is granted first, since the scheduled payments are expected to
        // set alarms.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DetailActivity activity = Screens.detail(232, null);
        PrestamoAdd add = (PrestamoAdd) Screens.shown(activity);
        click(add.totalLab);
        type("1000");
        click(add.interesLab);
        type("5.5");
        // The debt label's tag holds the total with interest: 1000 + 1000 × 5.5 / 100 = 1055.
        assertEquals(1055, (Double) add.deudaLab.getTag(), 0.001);

        click(add.programarPagosLab);
        // programar fills the schedule dialog, which yields two scheduled payments.
        Dialog programar = programar("15", "2");
        click(programar.findViewById(R.id.btnDone));

        // Option 200 saves the loan.
        add.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();

        assertEquals("60", query("SELECT tipo FROM transaccion"));
        assertEquals("200", query("SELECT status FROM transaccion"));
        assertEquals(5.5, number("SELECT interes FROM prestamo WHERE total = 1000"), 0.001);
        // Money lent out is recorded as a negative payment, -1000.
        assertEquals(-1000, number("SELECT pago FROM transaccion_pago"), 0.001);
        assertEquals(2, number("SELECT count(*) FROM evento WHERE tipo = 3"), 0);
        // The two type 3 events together carry the whole 1055 debt, and each gets its own alarm.
        assertEquals(1055, number("SELECT sum(pago) FROM evento WHERE tipo = 3"), 0.001);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** From the drawer: a loan with two scheduled payments, then one without; each keeps only its own. */
    @Test
    public void theNextLoanGetsNoScheduleOfTheLast() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PrestamoAdd add = (PrestamoAdd) Screens.shown(Screens.added(R.id.nav_prestamos));
        click(add.totalLab);
        type("2000");
        click(add.interesLab);
        type("10");
        click(add.programarPagosLab);
        Dialog programar = programar("30", "2");
        click(programar.findViewById(R.id.btnDone));
        add.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();

        // After the first save the same form is reused; mePrestanLab switches it to a loan
        // received, tipo 70, with no schedule.
        click(add.mePrestanLab);
        click(add.totalLab);
        type("800");
        add.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();

        assertEquals("70", query("SELECT tipo FROM transaccion WHERE id = (SELECT max(id) FROM transaccion)"));
        // No events reference the second loan. The event sum stays at 2000 + 10 % = 2200 from the
        // first loan, and only its two alarms exist.
        assertEquals(0, number("SELECT count(*) FROM evento WHERE referencia = (SELECT max(id) FROM transaccion)"), 0);
        assertEquals(2200, number("SELECT sum(pago) FROM evento"), 0.001);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }

    /** A client picked as the contact and then cleared: the loan is stored without a contact. */
    @Test
    public void aClearedContactIsNotStored() {
        // ANA is saved as a client so the contact picker has an entry to choose.
        assertTrue(new Cliente(-1, "ANA", "", "5551234", "", "", "").save(ApplicationProvider.getApplicationContext()));
        PrestamoAdd add = (PrestamoAdd) Screens.shown(Screens.detail(232, null));
        click(add.totalLab);
        type("500");
        click(add.contactoSet.findViewById(R.id.lab));
        pick(0);
        assertEquals("ANA", add.contactoSet.labelView.getText().toString());
        // The contact row's button clears the chosen contact, so prestamo.nombre is stored as
        // null.
        click(add.contactoSet.button);
        add.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();

        assertEquals(500, number("SELECT total FROM prestamo"), 0.001);
        assertNull(query("SELECT nombre FROM prestamo"));
    }

    /** A loan of 1000 at 10 % given today, with two scheduled payments, as PrestamoAdd stores it. */
    private static long prestamo() {
        return prestamo(60, null);
    }

    /**
     * tipo 70 gets +1000 as its opening payment, and any other tipo gets -1000. The two events are
     * 15 and 30 days out, since dia keeps advancing, and each carries 550. Together they make 1000
     * at 10 % = 1100.
     */
    private static long prestamo(int tipo, Object contacto) {
        Context context = ApplicationProvider.getApplicationContext();
        Calendar dia = Calendar.getInstance();
        String hoy = DateFormatter.getInstance().format(dia);
        ArrayList<TransaccionPago> pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(-1, hoy, null, tipo == 70 ? 1000 : -1000));
        LoanItem prestamo = new LoanItem(-1, hoy, 200, "", tipo, pagos, contacto, 1000, 10.0);
        List<Evento> eventos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            dia.add(Calendar.DAY_OF_MONTH, 15);
            Evento evento = new Evento(-1, 3, DateFormatter.getInstance().format(dia), null, "");
            evento.setPago(550.0);
            eventos.add(evento);
        }
        prestamo.setEventosPagos(eventos);
        assertTrue(prestamo.insert(context));
        // The new loan is taken to be the row with the highest transaccion id.
        return Long.parseLong(query("SELECT max(id) FROM transaccion"));
    }

    @Test
    public void listFilteredByLenderAndExported() throws Exception {
        prestamo();
        Proveedor banco = new Proveedor(-1, "BANCO", "", "", "", "", "");
        assertTrue(banco.save(ApplicationProvider.getApplicationContext()));
        // A second loan of tipo 70 with the provider BANCO as its contact.
        long recibido = prestamo(70, banco);
        MainActivity main = Screens.main();
        main.showFragment(210);
        Screens.idle();
        PrestamoList list = (PrestamoList) Screens.shown(main);
        assertEquals(2, list.adapter.getCount());

        // Option 100 opens the filter. Picking 2 and then 0 leaves only the loan received from
        // BANCO.
        list.onOptionsItemSelected(new RoboMenuItem(100));
        Screens.idle();
        pick(2);
        pick(0);
        assertEquals(1, list.adapter.getCount());
        assertEquals(recibido, ((TransaccionInfo) list.adapter.getItem(0)).id);

        // The export after option 200 and pick(0) holds BANCO's row with 1100 and 0. It holds no
        // yo_presto text, so the exported rows follow the filter.
        list.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();
        pick(0);
        File csv = new File(AppUtils.getAppStorageDir(main), main.getString(R.string.prestamo_extension) + ".csv");
        String filas = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
        assertTrue(filas, filas.contains(",BANCO,,,1100,0,1100,"));
        assertFalse(filas, filas.contains(main.getString(R.string.yo_presto)));
    }

    @Test
    public void paymentsUntilTheLoanIsPaid() {
        long id = prestamo();
        Bundle extras = new Bundle();
        extras.putLong("prestamo", id);
        // The loan id and freeUse go to screen 233 as extras.
        extras.putBoolean("freeUse", true);
        PrestamoDetail detail = (PrestamoDetail) Screens.shown(Screens.detail(233, extras));
        assertEquals(1100, (Double) detail.debtView.getTag(), 0.001);

        click(detail.addPagoButton);
        ((EditText) dialog().findViewById(R.id.txtPago)).setText("300");
        click(dialog().findViewById(R.id.btnDone));
        // A payment of 300 lowers the shown debt from 1100 to 800.
        assertEquals(800, (Double) detail.debtView.getTag(), 0.001);

        // Confirming pays the remaining 800 and sets status 300. The payments then sum -1000 + 300
        // + 800 = 100, all scheduled events are removed, and the status reads pagado.
        click(detail.confirmView);
        click(dialog().findViewById(R.id.btnDone));
        assertEquals("300", query("SELECT status FROM transaccion WHERE id = ?", "" + id));
        assertEquals(100, number("SELECT sum(pago) FROM transaccion_pago WHERE transaccion = ?", "" + id), 0.001);
        assertEquals(0, number("SELECT count(*) FROM evento"), 0);
        assertEquals(0, (Double) detail.debtView.getTag(), 0.001);
        assertEquals(detail.getString(R.string.pagado), detail.statusView.getText().toString());
    }
}
