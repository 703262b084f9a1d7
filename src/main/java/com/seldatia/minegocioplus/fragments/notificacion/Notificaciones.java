/*
 * Lists stored events in a grid and lets the user open, add, remove, filter and export them. A
 * ProductAdapter keeps two lists: products holds everything loaded and data holds what the grid
 * shows, and the add and remove callbacks keep both in step. A BackgroundLoader fills them; it
 * starts as soon as the view exists, restarts after an activity result or on resume, and is
 * cancelled on pause. Taps route by event type to the event modal, a permission-checked section or
 * the quotation screen.
 */
package com.seldatia.minegocioplus.fragments.notificacion;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.interfaces.AddBottomNavigationListener;
import com.seldatia.minegocioplus.modal.EventoModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.IndicadorLoadView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.ProductAdapter;
import unnamed.AppAsyncTask;
import unnamed.NumberFormats;
import unnamed.PagoSortComparator;
import unnamed.BackgroundLoader;
import unnamed.SettingsStore;
import unnamed.DbResultAdapter;
import unnamed.SectionLauncher;
import unnamed.PasswordDialog;
import unnamed.DialogClickHandler2;
import unnamed.ActionDialog;
import unnamed.PriceCalculator;
import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceManager;
import androidx.core.app.ActivityCompat;

public class Notificaciones extends Fragment implements AddBottomNavigationListener, EventoModal.EventoListener, AdapterView.OnItemClickListener {
    /**
     * Item ids for the three action-bar entries, compared in onOptionsItemSelected.
     */
    public static final int OPERACION_INFO = 100;
    private static final int OPERACION_EXPORT = 200;
    private static final int OPERACION_FILTRO = 300;
    public GridView gridEventos;
    public ProductAdapter eventosAdapter;
    public Activity activity;
    public int tipoUsuario;
    public DateFormatter dateFormatter;
    /**
     * Today's date formatted by dateFormatter, set once in onCreateView.
     */
    public String fechaActual;
    public EventoModal eventoModal;
    public ActionDialog infoDialog;
    public IndicadorLoadView indicadorLoad;
    /**
     * Current load task; null when none runs.
     */
    public BackgroundLoader loadTask;
    public PasswordDialog permisoChecker;
    public NumberFormats numberFormatter;
    public String userName;
    public Notificaciones() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        // The host must be a DetailActivity, otherwise this cast throws ClassCastException.
        DetailActivity actividad = (DetailActivity)activity;
        ActionBar barraActividad = actividad.getSupportActionBar();
        if(barraActividad != null) {
            barraActividad.setDisplayHomeAsUpEnabled(true);
            barraActividad.setTitle(R.string.notificaciones);
        }
        dateFormatter = DateFormatter.getInstance();
        fechaActual = dateFormatter.format(Calendar.getInstance());
        numberFormatter = NumberFormats.create(SettingsStore.getNumericFormat(activity));
        // userName holds the value returned by SettingsStore.getCurrency.
        userName = SettingsStore.getCurrency(activity);
        eventoModal = new EventoModal(activity);
        eventoModal.setTitulo(getString(R.string.evento));
        infoDialog = new ActionDialog(activity, 0, (byte) 0);
        new SimpleTextoModal(activity);
        tipoUsuario = SettingsStore.getUserModeCached(activity);
        return inflater.inflate(R.layout.fragment_notificaciones, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        gridEventos = view.findViewById(R.id.gridEevntos);
        indicadorLoad = view.findViewById(R.id.indicadorLoad);
        eventosAdapter = new ProductAdapter(3,this);
        gridEventos.setAdapter(eventosAdapter);
        gridEventos.setOnItemClickListener(this);
        permisoChecker = new PasswordDialog(activity);
        // Unlike the calendar, this view starts loading at once; the task is kept so onPause can
        // cancel it.
        loadTask = new BackgroundLoader(15,this);
        loadTask.execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
        }catch(ClassCastException e){
            DbResultAdapter.throwClassCast();
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter at the tapped position, that is, from the shown list.
        Evento item = (Evento) parent.getAdapter().getItem(position);
        int tipoTransaccion=item.getTipoTransaccion()==null ? 0 : item.getTipoTransaccion();
        Log.d("traza",item.getClave()+"");
        Intent intent;
        switch (item.getTipo()) {
            case 1:
                // The real position is passed on, and doneRemoveEvento later uses it to remove the
                // item from the shown list.
                eventoModal.show(item,position,this);
                break;
            case 2:
                // Each section checks its own preference flag, defaulting to false, and
                // SectionLauncher's last argument selects it.
                permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarProductos",false),new SectionLauncher(this,item,0));
                break;
            case 4:
                intent = new Intent(activity,DetailActivity.class);
                intent.putExtra("cotizacion",item.getId());
                intent.putExtra("fragment", 221);
                // Quotations open DetailActivity for result with request code 221, so the reply
                // arrives in onActivityResult.
                startActivityForResult(intent,221);
                break;
            case 3:
                // A null transaction type became 0 above and matches none of these, so nothing
                // opens.
                if(tipoTransaccion == 10){
                    permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarVentas",false),new SectionLauncher(this,item,1));
                }else if(tipoTransaccion == 20) {
                    permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoEditarCompras",false),new SectionLauncher(this,item,2));
                }else if(tipoTransaccion == 30 || tipoTransaccion == 40){
                    permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoExtra",false),new SectionLauncher(this,item,3));
                }
                else if(tipoTransaccion == 60 || tipoTransaccion == 70){
                    permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoPrestamo",false),new SectionLauncher(this,item,4));
                }else if(tipoTransaccion == 90){
                    permisoChecker.verifyAccess(getActivity(),PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("accesoRentas",false),new SectionLauncher(this,item,5));
                }
                break;
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Titles are empty, so each entry shows only its icon, always in the action bar.
        MenuItem info = menu.add(Menu.NONE,OPERACION_INFO,0,"");
        MenuItem export = menu.add(Menu.NONE,OPERACION_EXPORT,0,"");
        MenuItem filtro = menu.add(Menu.NONE,OPERACION_FILTRO,0,"");
        info.setIcon(R.drawable.ic_baseline_info_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        export.setIcon(R.drawable.export_info_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        filtro.setIcon(R.drawable.tune_24px).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.finish();
                break;
            case OPERACION_INFO:
                infoDialog.show();

                break;
            case OPERACION_EXPORT:
                List eventos = (ArrayList)eventosAdapter.data;
                // Export works on the shown list, so an active filter limits what is exported; a
                // missing or empty list shows sin_informacion and stops.
                if(eventos == null || eventos.size()<1) {
                    Mensaje.alert(activity, R.string.sin_informacion,null);
                    return true;
                }
                ProgressDialog progreso = new ProgressDialog(activity);
                // The progress dialog cannot be dismissed by back or outside touches and is handed
                // to the export task.
                progreso.setCancelable(false);
                progreso.setCanceledOnTouchOutside(false);
                progreso.setTitle(R.string.load_info);
                AppAsyncTask exportar = new AppAsyncTask(12,this,progreso);
                exportar.execute();
                break;
            case OPERACION_FILTRO:{
                // Seller mode offers three options and other modes five, so one index can mean
                // different things: index 2 is cotizacion alone for sellers and cotizacion -
                // orden_compra otherwise. DialogClickHandler2 receives the chosen index.
                String[] options = tipoUsuario==AppConfig.VENDEDOR_MODO?
                        new String[]{getString(R.string.todos),getString(R.string.pagos),getString(R.string.cotizacion)}:
                        new String[]{getString(R.string.todos),getString(R.string.pagos),PriceCalculator.concat3(getString(R.string.cotizacion)," - ",getString(R.string.orden_compra)),getString(R.string.caducidad),getString(R.string.evento)
                };
                AlertDialog.Builder builder =new AlertDialog.Builder(activity);
                builder.setTitle(R.string.filtro);
                builder.setItems(options, new DialogClickHandler2(11,this));
                builder.create().show();

                break;
                    }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data!=null){
            boolean regresar = data.getBooleanExtra("ir_reportes",false);
            // A result carrying ir_reportes passes ir_reportes_notificacion back to the caller of
            // this activity and closes it, skipping the reload.
            if (regresar){
                Intent resultados = new Intent();
                resultados.putExtra("ir_reportes_notificacion",true);
                activity.setResult(Activity.RESULT_OK,resultados);
                activity.finish();
                return;
            }
        }
        // Any other result, or none, reloads the list unless a load is still running.
        if(indicadorLoad.isLoading())
            return;
        loadTask = new BackgroundLoader(15,this);
        loadTask.execute();
    }

    @Override
    public void onPause() {
        // Cancelling and nulling here lets onResume restart an unfinished load.
        if(loadTask !=null){
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onPause();
    }

    @Override
    public void onAddPressed() {
        // With Android 13 or later, the permission missing and mode still 0, the request goes out
        // with code 12378 and the modal is not opened on this press.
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
        eventoModal.show(this);
    }

    @Override
    public void doneAddEvento(String edittext, String clave) {
        Evento nuevo = new Evento(-1L,1,edittext,null,clave);
        // The event joins the lists only after insertIfNew reports success.
        if(nuevo.insertIfNew(activity)){
            List datos = eventosAdapter.products;
            // products may still be null before the first load; a new list is created and set on
            // the adapter.
            if(datos == null){
                datos = new ArrayList<>();
                eventosAdapter.products = datos;
            }
            datos.add(nuevo);
            // After sorting, the shown list is rebuilt from the full list, so adding an event
            // clears any active filter.
            Collections.sort(eventosAdapter.products, new PagoSortComparator(18));
            eventosAdapter.data = new ArrayList<>(eventosAdapter.products);
            eventosAdapter.notifyDataSetChanged();
            List visibles = (ArrayList)eventosAdapter.data;
            // The indicator is shown whenever the shown list is empty and hidden once it has an
            // item.
            indicadorLoad.setVisibility(visibles == null || visibles.size()==0 ? View.VISIBLE : View.GONE);
        }else{
            Mensaje.alert(activity, R.string.error_guardar,null);
        }
    }

    @Override
    public void doneRemoveEvento(Evento evento, int posicion) {
        if(evento.updateInDatabase(activity)){
            // The shown list is cut at the given position, then the same object is removed from
            // the full list.
            Object quitado = ((ArrayList)eventosAdapter.data).remove(posicion);
            // When both fields point to one list the item is already gone, and a second remove
            // would drop another equal item. Example: data [A,B], products [X,A,Y,B], posicion 1
            // removes B from both.
            if(eventosAdapter.products != null && eventosAdapter.products != eventosAdapter.data)
                eventosAdapter.products.remove(quitado);
            eventosAdapter.notifyDataSetChanged();
            Toast.makeText(activity,R.string.done_guardar,Toast.LENGTH_SHORT).show();
        }else{
            Mensaje.alert(activity, R.string.error_guardar,null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored pending notifications are cleared, then notification 13137 is dismissed.
        if(SettingsStore.getPendingNotifications(activity)!=null) {
            SettingsStore.setPendingNotifications(activity,null);
            NotificationManager notificationManager =
                    (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager!=null)
                notificationManager.cancel(13137);
        }
        // Restarts a load that onPause cancelled while the indicator still showed loading.
        if(loadTask==null&&indicadorLoad.isLoading()){
            loadTask = new BackgroundLoader(15,this);
            loadTask.execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12378) {
            //request para android 13
            int granted = grantResults.length>0?grantResults[0] : PackageManager.PERMISSION_DENIED;
            SettingsStore.setNotificationMode(activity,granted== PackageManager.PERMISSION_GRANTED? 1 : 2);
        }
    }
}
