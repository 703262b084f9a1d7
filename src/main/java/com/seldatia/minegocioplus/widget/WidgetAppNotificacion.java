package com.seldatia.minegocioplus.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormatter;

/**
 * Home-screen widget with the coming events of the agenda (expiry dates, scheduled payments,
 * events). DetailActivity tells it to reload R.id.list when a screen that changes events pauses; a
 * tap on the widget opens the app on the agenda, as the event notification does.
 */
public class WidgetAppNotificacion extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent abrir = new Intent(context, MainActivity.class);
        abrir.putExtra("launch", 1010);
        abrir.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Mutable, so each row's fill-in intent can be merged in.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, abrir, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_app_notificacion);
            views.setRemoteAdapter(R.id.list, new Intent(context, Servicio.class));
            views.setEmptyView(R.id.list, R.id.empty);
            views.setPendingIntentTemplate(R.id.list, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Gives the widget's list its rows (layout item_widget).
     */
    public static class Servicio extends RemoteViewsService {
        @Override
        public RemoteViewsFactory onGetViewFactory(Intent intent) {
            return new Eventos(getApplicationContext());
        }
    }

    public static class Eventos implements RemoteViewsService.RemoteViewsFactory {
        private final Context context;
        private final List<Evento> eventos = new ArrayList<>();

        public Eventos(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
        }

        /**
         * Keeps the events from today on, in date order, of the open business.
         */
        @Override
        public void onDataSetChanged() {
            eventos.clear();
            String hoy = DateFormatter.getInstance().formatSql(Calendar.getInstance());
            List lista = Evento.listAllWithDetails(context);
            if (lista == null) {
                return;
            }
            for (Object o : lista) {
                Evento evento = (Evento) o;
                if (evento.getFecha() != null && evento.getFecha().compareTo(hoy) >= 0) {
                    eventos.add(evento);
                }
            }
        }

        @Override
        public void onDestroy() {
            eventos.clear();
        }

        @Override
        public int getCount() {
            return eventos.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Evento evento = eventos.get(position);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.item_widget);
            views.setTextViewText(R.id.labFecha, DateFormatter.getInstance().formatDate(evento.getFecha()));
            // The product, person or category of the event, or else the event's own text.
            String mensaje = evento.getNombre() != null ? evento.getNombre() : evento.getInfo();
            views.setTextViewText(R.id.labMsg, mensaje == null ? "" : mensaje);
            // tipo 2 expiry date, 3 scheduled payment, any other an event.
            views.setImageViewResource(R.id.img, evento.getTipo() == 2 ? R.drawable.ic_caducidad : evento.getTipo() == 3 ? R.drawable.ic_pago : R.drawable.ic_evento);
            views.setOnClickFillInIntent(R.id.itemWidget, new Intent());
            return views;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return eventos.get(position).getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
