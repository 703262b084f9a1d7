/*
 * Shows stored events on a week calendar and opens the matching editor when one is tapped.
 * WeekView calls onMonthChange for each month it draws, and that method turns the shared eventos
 * list into one-hour, colour-coded blocks by event type. The same list is searched by id in
 * onEventClick and changed by the modal callbacks doneAddEvento and doneRemoveEvento, which then
 * call notifyDatasetChanged so the calendar asks again. A BackgroundLoader is started in onResume
 * and cancelled in onPause. The host's add button reaches onAddPressed.
 */
package com.seldatia.minegocioplus.fragments.notificacion;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.modal.EventoModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.StringUtils;
import unnamed.BackgroundLoader;
import unnamed.SettingsStore;
import unnamed.MiscUtils;
import unnamed.DbResultAdapter;
import unnamed.PasswordDialog;
import unnamed.SectionLauncher;
import unnamed.PriceCalculator;
import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceManager;
import androidx.core.app.ActivityCompat;

public class Agenda extends Fragment implements AddBottomNavigationListener, MonthLoader.MonthChangeListener, WeekView.EventClickListener, WeekView.EmptyViewClickListener, EventoModal.EventoListener {
    public WeekView weekView;
    public Activity activity;
    /**
     * Raw list of Evento shared by every callback here; null means nothing is held yet, which
     * onMonthChange treats as no events and doneAddEvento replaces with a new list.
     */
    public List eventos;
    public EventoModal eventoModal;
    public DateFormatter dateFormatter;
    public int tipoUsuario;
    public IndicadorLoadView indicadorLoad;
    public PasswordDialog permisoChecker;
    /**
     * Non-null only while a load started here may be running; onPause cancels and clears it so
     * onResume can start a fresh one.
     */
    public BackgroundLoader loadTask;
    public Agenda() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        // The cast requires the host to be a DetailActivity, otherwise a ClassCastException is
        // thrown; activity was already set in onAttach, which runs before this.
        DetailActivity actividad = (DetailActivity)activity;
        ActionBar barraActividad = actividad.getSupportActionBar();
        if(barraActividad != null) {
            barraActividad.setDisplayHomeAsUpEnabled(true);
            barraActividad.setTitle(R.string.agenda);
        }
        tipoUsuario = SettingsStore.getUserModeCached(activity);
        dateFormatter = DateFormatter.getInstance();
        return inflater.inflate(R.layout.fragment_agenda, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
       indicadorLoad = view.findViewById(R.id.indicadorLoad);
       weekView = view.findViewById(R.id.weekView);
        // Set an action when any event is clicked.
        weekView.setMonthChangeListener(this);
        weekView.setOnEventClickListener(this);
        weekView.setEmptyViewClickListener(this);
        Calendar hoy = Calendar.getInstance();
        // Scrolls so the current hour is in view; minutes are ignored.
        weekView.goToHour(hoy.get(Calendar.HOUR_OF_DAY));
        eventoModal = new EventoModal(activity);
        eventoModal.setTitulo(getString(R.string.evento));
        permisoChecker = new PasswordDialog(activity);

    }

    /**
     * Taps on empty calendar slots are accepted but do nothing.
     */
    @Override
    public void onEmptyViewClicked(Calendar time) {

    }

    @Override
    public List onMonthChange(int newYear, int newMonth) {
        // A new list is built on every call, so WeekView only receives the events of the month it
        // asked for.
        ArrayList<WeekViewEvent> events = new ArrayList<>();

        if(eventos != null){
            for(Evento item : (List<Evento>)eventos){
                Calendar inicio = Calendar.getInstance();
                inicio.setTime(dateFormatter.parse(item.getFecha()));
                // Only the minute is reset, so the block snaps down to its hour: 14:35 starts at
                // 14:00 and, after the one-hour add below, ends at 15:00.
                inicio.set(Calendar.MINUTE, 0);
                // newMonth counts from 1 while Calendar.MONTH counts from 0, hence the minus one:
                // an event in March has MONTH 2 and matches newMonth 3.
                if (inicio.get(Calendar.YEAR) == newYear && inicio.get(Calendar.MONTH) == newMonth - 1) {
                    Calendar fin = (Calendar) inicio.clone();
                    fin.add(Calendar.HOUR, 1);
                    String nombre="";
                    // Types outside 1 to 4 keep an empty title and black colour.
                    int color = Color.BLACK;

                    switch (item.getTipo()){
                        case 1:
                            color = activity.getColor(R.color.colorNaranja);
                            if(StringUtils.isEmpty(item.getInfo()))
                                nombre = getString(R.string.sin_informacion);
                            else
                                nombre = item.getInfo();
                            break;
                        case 2:
                            // The key is followed by " :" only when present, so a null key gives
                            // just " name"; the info line is left empty when there is no info.
                            nombre = MiscUtils.concatFiveString(item.getClave()==null?"":item.getClave()+" :", " ", item.getNombre()
                                    , "\n\r", StringUtils.isEmpty(item.getInfo()) ? "" : item.getInfo());
                            color = activity.getColor(R.color.colorAmarillo);
                            break;
                        case 3:
                            // Types 3 and 4 show name over info; a missing name shows
                            // sin_informacion, while missing info shows pago for type 3 but
                            // sin_informacion for type 4.
                            nombre = PriceCalculator.concat3(StringUtils.isEmpty(item.getNombre()) ? getString(R.string.sin_informacion) : item.getNombre()
                                    ,"\n",StringUtils.isEmpty(item.getInfo()) ? getString(R.string.pago):item.getInfo());
                            color = activity.getColor(R.color.colorMorado);
                            break;
                        case 4:
                            nombre = PriceCalculator.concat3(StringUtils.isEmpty(item.getNombre()) ? getString(R.string.sin_informacion) : item.getNombre()
                                    , "\n", StringUtils.isEmpty(item.getInfo()) ? getString(R.string.sin_informacion) : item.getInfo());
                            color = activity.getColor(R.color.colorAzul);
                            break;
                    }

                    // The block carries the Evento id, which onEventClick uses to find the item
                    // again.
                    WeekViewEvent event = new WeekViewEvent(item.getId(), nombre, inicio, fin);
                    event.setColor(color);
                    events.add(event);
                }
            }
        }
        return events;
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        int POS;
        Comparator<Evento> comparador = Comparator.comparing(Evento::getId);
        Evento binary = new Evento(event.getId(),0,"",null,"");
        // The probe Evento only needs an id because the comparator reads nothing else; the search
        // gives a negative result when no id matches, and is only correct when eventos is sorted
        // ascending by id.
        POS = Collections.binarySearch(eventos, binary, comparador);
        // A miss ends the click with no action.
        if(POS>=0 && POS <eventos.size()){
            Evento item = (Evento)eventos.get(POS);
            Intent intent;
            // A null transaction type becomes 0, which matches no branch of type 3, so such events
            // open nothing.
            int tipoTransaccion=item.getTipoTransaccion()==null ? 0 : item.getTipoTransaccion();
            switch (item.getTipo()) {
                case 1:
                    // Only plain events open the modal directly; 0 is passed because the calendar
                    // has no list position.
                    eventoModal.show(item, 0,this);
                    break;
                case 2:
                    // Protected sections go through permisoChecker with their own access flag from
                    // default preferences, defaulting to false, and a SectionLauncher whose last
                    // argument picks the section: 0 here, 1 to 5 in the transaction branches
                    // below.
                    permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarProductos",false),new SectionLauncher(this,item,0));
                    break;
                case 4:
                    intent = new Intent(activity,DetailActivity.class);
                    intent.putExtra("cotizacion",item.getId());
                    intent.putExtra("fragment", 221);
                    // Opens DetailActivity on fragment 221 with the event id as the cotizacion
                    // extra; 221 is also the request code.
                    startActivityForResult(intent,221);
                    break;
                case 3:
                    if(tipoTransaccion == 10){
                        permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarVentas",false),new SectionLauncher(this,item,1));
                    }else if(tipoTransaccion == 20) {
                        permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarCompras",false),new SectionLauncher(this,item,2));

                    }else if(tipoTransaccion == 30 || tipoTransaccion == 40){
                        permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoExtra",false),new SectionLauncher(this,item,3));
                    }
                    else if(tipoTransaccion == 60 || tipoTransaccion == 70){
                        permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoPrestamo",false),new SectionLauncher(this,item,4));
                    }
                    else if(tipoTransaccion == 90){
                        permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoRentas",false),new SectionLauncher(this,item,5));
                    }
                    break;

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        }catch(ClassCastException e){
            // A context that is not an Activity goes to DbResultAdapter.throwClassCast instead of
            // being stored.
            DbResultAdapter.throwClassCast();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no detached activity; anything run after detach sees null.
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored pending notifications are cleared first, then notification 13137 is dismissed
        // if the service is available.
        if(SettingsStore.getPendingNotifications(activity)!=null) {
            SettingsStore.setPendingNotifications(activity,null);
            NotificationManager notificationManager =
                    (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager!=null)
                notificationManager.cancel(13137);
        }
        // A load starts only when none is running and the indicator still shows loading, as after
        // onPause cancelled an unfinished load.
        if(loadTask==null&&indicadorLoad.isLoading()){
            loadTask = new BackgroundLoader(1,this);
            loadTask.execute();
        }
    }

    @Override
    public void doneAddEvento(String edittext, String clave) {
        Evento nuevo = new Evento(-1L,1,edittext,null,clave);
        // The event reaches the calendar only after a successful insert; on failure nothing
        // changes and an error is shown.
        if(nuevo.insertIfNew(activity)){
            if(eventos==null)
                eventos = new ArrayList();
            eventos.add(nuevo);
            // Makes WeekView call onMonthChange again, which picks up the new event.
            weekView.notifyDatasetChanged();
        }else{
            Mensaje.alert(activity, R.string.error_guardar,null);
        }
    }

    @Override
    public void doneRemoveEvento(Evento evento, int posicion) {
        // The item leaves the calendar only after updateInDatabase succeeds; it is removed by
        // object, and posicion is not used.
        if(evento.updateInDatabase(activity)){
            eventos.remove(evento);
            weekView.notifyDatasetChanged();
            Toast.makeText(activity,R.string.done_guardar,Toast.LENGTH_SHORT).show();
        }else{
            Mensaje.alert(activity, R.string.error_guardar,null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation closes the whole activity.
                activity.finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        // Cancelling and nulling the task here lets onResume start a new load later.
        if(loadTask !=null){
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onAddPressed() {
        // On Android 13 and later, notification permission is requested first, as long as no
        // answer has been stored yet (mode 0). This call returns without opening the dialog, so
        // the user must press add again. 12378 is the request code checked in
        // DetailActivity.onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                    && SettingsStore.getNotificationMode(activity) == 0) {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        12378
                );
                return;
            }
        }
        // Reached below Android 13, when the permission is granted, or once an answer has been
        // stored.
        eventoModal.show(this);
    }
}
