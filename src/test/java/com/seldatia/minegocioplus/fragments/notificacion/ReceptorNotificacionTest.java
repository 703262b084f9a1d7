/*
 * Checks the path from a scheduled alarm to a posted notification. Saving an expense with a
 * payment due tomorrow schedules an alarm. sonar takes the intent saved in that alarm's
 * PendingIntent and hands it to ReceptorNotificacion.onReceive, and texto reads the text of
 * notification 13137. The tests cover the single and the grouped notification, the tap that opens
 * the agenda and clears what is pending, and a payment settled before its alarm fires. setUp
 * refreshes the context and the alarm and notification services after startProcess for every test.
 */
package com.seldatia.minegocioplus.fragments.notificacion;

import static com.seldatia.minegocioplus.Inputs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TranExtra;
import com.seldatia.minegocioplus.modelo.TransaccionPago;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CategoryItem;
import unnamed.DateFormatter;
import unnamed.SettingsStore;

/** Local notifications: an event's alarm reaches ReceptorNotificacion, which posts the notification. */
@RunWith(RobolectricTestRunner.class)
public class ReceptorNotificacionTest {

    private Context context;
    private ShadowAlarmManager alarms;
    private NotificationManager notificaciones;

    @Before
    public void setUp() {
        startProcess();
        context = ApplicationProvider.getApplicationContext();
        // Shadow of the AlarmManager, so scheduled alarms can be listed and fired by hand.
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notificaciones = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Tomorrow's date, formatted the same way the app stores event dates.
     */
    private static String manana() {
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DAY_OF_MONTH, 1);
        return DateFormatter.getInstance().format(dia);
    }

    /** The alarm goes off: Android delivers its intent to the receiver. */
    private void sonar(ShadowAlarmManager.ScheduledAlarm alarma) {
        // onReceive is called directly with the intent saved in the alarm's PendingIntent.
        Intent intent = shadowOf(alarma.operation).getSavedIntent();
        new ReceptorNotificacion().onReceive(context, intent);
    }

    private String texto() {
        // Every notification these tests check is posted under id 13137, so each later post
        // replaces the earlier one.
        Notification notificacion = shadowOf(notificaciones).getNotification(13137);
        return notificacion.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** An expense on credit whose payment of 300 is due tomorrow, as TranExtraAdd stores it. */
    private TranExtra gastoConPagoManana() {
        String hoy = DateFormatter.getInstance().format(Calendar.getInstance());
        CategoryItem luz = (CategoryItem) new CategoryItem(20).transaccionItem(context, null, "LUZ");
        List<TransaccionPago> pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(-1, hoy, null, 0));
        TranExtra gasto = new TranExtra(-1, hoy, 200, "", 40, pagos, luz, 300);
        // The single type 3 event is dated tomorrow and carries the 300 owed, so saving schedules
        // exactly one alarm.
        Evento pago = new Evento(-1, 3, manana(), null, "");
        pago.setPago(300.0);
        List<Evento> eventos = new ArrayList<>();
        eventos.add(pago);
        gasto.setEventosPagos(eventos);
        assertTrue(gasto.save(context));
        return gasto;
    }

    @Test
    public void scheduledPaymentAndEventNotify() throws Exception {
        gastoConPagoManana();
        assertEquals(1, alarms.getScheduledAlarms().size());

        sonar(alarms.getNextScheduledAlarm());
        String moneda = SettingsStore.getCurrency(context);
        // The text is the currency symbol from settings followed by "300.00 -> LUZ".
        assertTrue(texto(), texto().contains(moneda + "300.00 -> LUZ"));

        // A second notification folds both into the inbox.
        assertTrue(new Evento(-1, 1, manana(), null, "CITA").insertIfNew(context));
        // The CITA alarm is taken as the last entry of the scheduled list, after the payment's
        // alarm.
        List<ShadowAlarmManager.ScheduledAlarm> programadas = alarms.getScheduledAlarms();
        sonar(programadas.get(programadas.size() - 1));
        // With two pending entries, the text ends in the count ": 2" and the stored pending list
        // has size 2.
        assertTrue(texto(), texto().endsWith(": 2"));
        assertEquals(2, SettingsStore.getPendingNotifications(context).size());

        // A tap opens the app on the agenda, which clears what was pending.
        PendingIntent toque = shadowOf(notificaciones).getNotification(13137).contentIntent;
        Intent lanzar = shadowOf(toque).getSavedIntent();
        assertEquals(1010, lanzar.getIntExtra("launch", 0));
        // MainActivity started with that intent forwards to the agenda, screen 229.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, lanzar).setup().get();
        Screens.idle();
        Intent agenda = shadowOf(main).getNextStartedActivity();
        assertEquals(229, agenda.getIntExtra("fragment", 0));
        // Opening screen 229 sets the pending list to null, not empty, and cancels notification
        // 13137.
        Screens.detail(229, null);
        assertNull(SettingsStore.getPendingNotifications(context));
        assertNull(shadowOf(notificaciones).getNotification(13137));
    }

    @Test
    public void paidScheduledPaymentNotifiesNothing() {
        TranExtra gasto = gastoConPagoManana();
        String hoy = DateFormatter.getInstance().format(Calendar.getInstance());
        // The alarm is captured before paying, so it can still be fired after its event is
        // removed.
        ShadowAlarmManager.ScheduledAlarm alarma = alarms.getNextScheduledAlarm();

        // The debt is settled before the due date: the scheduled payment is removed.
        assertTrue(gasto.addPago(context, new TransaccionPago(-1, hoy, null, 300)));
        sonar(alarma);
        assertNull(shadowOf(notificaciones).getNotification(13137));
    }
}
