/*
 * Checks the home-screen agenda widget under Robolectric. Two events are saved, one two days back
 * and one three days ahead. The widget is placed through the shadow AppWidgetManager, and its row
 * factory is taken from the widget's RemoteViewsService. The factory lists only the coming event,
 * with its message and with its date shown through DateFormatter.formatDate.
 */
package com.seldatia.minegocioplus.widget;

import static com.seldatia.minegocioplus.Inputs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import unnamed.DateFormatter;

/** The home-screen widget: the coming events of the agenda. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAppNotificacionTest {

    @Before
    public void setUp() {
        startProcess();
    }

    private static String dia(int dias) {
        // Dates are counted from today, so the first event is always in the past and the second
        // always ahead.
        Calendar fecha = Calendar.getInstance();
        fecha.add(Calendar.DAY_OF_MONTH, dias);
        return DateFormatter.getInstance().format(fecha);
    }

    @Test
    public void listsTheComingEvents() {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(new Evento(-1, 1, dia(-2), null, "PASADO").insertIfNew(context));
        String entrega = dia(3);
        assertTrue(new Evento(-1, 1, entrega, null, "ENTREGA").insertIfNew(context));

        // Placing the widget: its list is served by the app's RemoteViewsService.
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int id = shadowOf(manager).createWidget(WidgetAppNotificacion.class, R.layout.widget_app_notificacion);
        View widget = shadowOf(manager).getViewFor(id);
        assertTrue(widget.findViewById(R.id.list) instanceof ListView);

        RemoteViewsService.RemoteViewsFactory filas = Robolectric.buildService(WidgetAppNotificacion.Servicio.class)
                .create().get().onGetViewFactory(new Intent());
        // onDataSetChanged is called first, as a widget host would, so the factory loads its rows
        // before they are counted.
        filas.onDataSetChanged();
        // Only the event three days ahead is listed; the one two days back is left out.
        assertEquals(1, filas.getCount());
        // apply inflates a row's RemoteViews so its text views can be read.
        View fila = filas.getViewAt(0).apply(context, null);
        assertEquals("ENTREGA", ((TextView) fila.findViewById(R.id.labMsg)).getText().toString());
        assertEquals(DateFormatter.getInstance().formatDate(entrega), ((TextView) fila.findViewById(R.id.labFecha)).getText().toString());
    }
}
