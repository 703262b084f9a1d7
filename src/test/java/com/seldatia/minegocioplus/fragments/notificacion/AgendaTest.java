/*
 * Exercises the agenda, screen 229, in two tests. The first adds an event through the date, time
 * and text dialogs after the notification permission is denied. It then checks the stored row, the
 * week view's month feed and the alarm scheduled for it. The second seeds a plain event and an
 * expense with one scheduled payment, opens the list tab, and filters it. It then exports the
 * filtered list to CSV and opens the expense from its row. setUp runs startProcess before every
 * test, so each starts from that state.
 */
package com.seldatia.minegocioplus.fragments.notificacion;

import static com.seldatia.minegocioplus.Inputs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.TransaccionPago;

import com.alamkanak.weekview.WeekViewEvent;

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
import unnamed.SettingsStore;

/** The agenda (section 229): its week view, its list of events and their notifications. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    @Before
    public void setUp() {
        startProcess();
    }

    @Test
    public void addAnEventAfterAnsweringThePermission() {
        DetailActivity activity = Screens.detail(229, null);
        HomeAgenda home = (HomeAgenda) Screens.shown(activity);
        Agenda agenda = (Agenda) home.getChildFragmentManager().findFragmentById(R.id.content);

        // Android 13 asks for the notification permission first; the user says no.
        click(activity.findViewById(R.id.btnAdd));
        // The first tap on add only requests the permission. Answering it with request code 12378
        // and PERMISSION_DENIED leaves the notification mode stored as 2.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        activity.onRequestPermissionsResult(12378, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(2, SettingsStore.getNotificationMode(activity));

        // With the permission answered, a second tap opens the chain of dialogs: date picker, then
        // time picker, then the text dialog.
        click(activity.findViewById(R.id.btnAdd));
        Calendar manana = Calendar.getInstance();
        manana.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog fecha = (DatePickerDialog) dialog();
        fecha.updateDate(manana.get(Calendar.YEAR), manana.get(Calendar.MONTH), manana.get(Calendar.DAY_OF_MONTH));
        click(fecha.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog hora = (TimePickerDialog) dialog();
        hora.updateTime(10, 30);
        click(hora.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) dialog().findViewById(R.id.txtInfo)).setText("Llamar al proveedor ");
        click(dialog().findViewById(R.id.btnDone));

        // The expected moment is tomorrow at 10:30:00, matching what the pickers were set to, so
        // it can be compared with the stored date and the alarm.
        manana.set(Calendar.HOUR_OF_DAY, 10);
        manana.set(Calendar.MINUTE, 30);
        manana.set(Calendar.SECOND, 0);
        // The trailing space typed after "Llamar al proveedor" is trimmed before the row is saved.
        assertEquals("Llamar al proveedor", query("SELECT info FROM evento WHERE tipo = 1"));
        assertEquals(DateFormatter.getInstance().format(manana), query("SELECT fecha FROM evento"));
        assertEquals(1, agenda.eventos.size());
        // onMonthChange takes a 1-based month while Calendar.MONTH is 0-based, hence the + 1 (for
        // example, January is passed as 1).
        List<WeekViewEvent> semana = agenda.onMonthChange(manana.get(Calendar.YEAR), manana.get(Calendar.MONTH) + 1);
        assertEquals("Llamar al proveedor", semana.get(0).getName());
        assertEquals(10, semana.get(0).getStartTime().get(Calendar.HOUR_OF_DAY));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Milliseconds of manana were never reset, so both times are compared in whole seconds.
        assertEquals(manana.getTimeInMillis() / 1000, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime / 1000);
    }

    @Test
    public void eventsListFilteredExportedAndOpened() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String hoy = DateFormatter.getInstance().format(Calendar.getInstance());
        // A type 1 event "CITA" for today; insertIfNew returns true when the row is added.
        assertTrue(new Evento(-1, 1, hoy, null, "CITA").insertIfNew(context));
        CategoryItem luz = (CategoryItem) new CategoryItem(20).transaccionItem(context, null, "LUZ");
        List<TransaccionPago> pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(-1, hoy, null, 0));
        // An expense for category LUZ with one today payment of 0 and a total of 300; its single
        // type 3 event carries the 300 still owed.
        TranExtra gasto = new TranExtra(-1, hoy, 200, "", 40, pagos, luz, 300);
        Evento pago = new Evento(-1, 3, hoy, null, "");
        pago.setPago(300.0);
        List<Evento> eventos = new ArrayList<>();
        eventos.add(pago);
        gasto.setEventosPagos(eventos);
        assertTrue(gasto.save(context));
        // Stores 200 under home_agenda_tab so the agenda opens on the Notificaciones list instead
        // of the week view.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("home_agenda_tab", 200).apply();

        DetailActivity activity = Screens.detail(229, null);
        Notificaciones lista = (Notificaciones) ((HomeAgenda) Screens.shown(activity))
                .getChildFragmentManager().findFragmentById(R.id.content);
        // Both the CITA event and the scheduled payment appear before filtering.
        assertEquals(2, lista.eventosAdapter.getCount());

        // Option 300 opens a choice, and picking entry 1 leaves a single event in the list.
        lista.onOptionsItemSelected(new RoboMenuItem(300));
        Screens.idle();
        pick(1);
        assertEquals(1, lista.eventosAdapter.getCount());

        // Option 200 writes the CSV to the app storage dir, named by the evento_extension string
        // plus ".csv". It contains LUZ but not CITA, so the export follows the filter just
        // applied.
        lista.onOptionsItemSelected(new RoboMenuItem(200));
        Screens.idle();
        File csv = new File(AppUtils.getAppStorageDir(activity), activity.getString(R.string.evento_extension) + ".csv");
        String filas = new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
        assertTrue(filas, filas.contains("LUZ"));
        assertFalse(filas, filas.contains("CITA"));
        assertTrue(dialog() instanceof FileShareDialog);
        dialog().dismiss();

        // Tapping the first row starts screen 228 with the expense's id as the tran_extra extra.
        lista.gridEventos.performItemClick(null, 0, 0);
        Screens.idle();
        Intent abierto = shadowOf(activity).getNextStartedActivity();
        assertEquals(228, abierto.getIntExtra("fragment", 0));
        assertEquals(gasto.id, abierto.getLongExtra("tran_extra", 0));
    }
}
