/*
 * Shows a grid of report tiles and opens the chosen report in DetailActivity, charging one stored
 * report view per tap unless SettingsStore.checkSystemUpdate reports true. When the views run out,
 * the user can earn more through rewarded ads or buy a one-time in-app product through Play
 * Billing; each purchased item is then consumed. The fields activity (set in onAttach),
 * billingClient (built in onCreateView) and plusProductDetails are shared by the ad, billing and
 * UI paths. onAttach must run before onCreateView, and onCreateView before onViewCreated, because
 * later steps read what earlier ones store.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.RewardAdapter;
import com.seldatia.minegocioplus.modal.ReportesVistasModal;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReportesRewardListener;
import unnamed.BillingManager;
import unnamed.ExportTask2;
import unnamed.AppAsyncTask;
import unnamed.PurchaseQueryListener;
import unnamed.MultiClickListener;
import unnamed.ReporteItem;
import unnamed.ReportAdapter;
import unnamed.SettingsStore;
import unnamed.CallbackAdapter3;
import unnamed.DbResultAdapter;
import unnamed.DispatchCallback;
import unnamed.ReportesDialogListener;
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.util.Mensaje;

/**
 * Receives the options dialog's callbacks, because optionsDialog.show(this) passes this fragment
 * in, and Play Billing purchase results, because setupBillingClient registers this fragment with
 * setListener(this).
 */
public class Reportes extends Fragment  implements AdapterView.OnItemClickListener, View.OnClickListener, ReportesVistasModal.SelectOptionReporteVistas,
        PurchasesUpdatedListener
{
    /**
     * Assigned in onAttach and set back to null in onDetach; nearly every method reads it, so they
     * must run while the fragment is attached.
     */
    public Activity activity;
    /**
     * Shows the remaining report views read from SettingsStore.getSystemCode; it is refreshed
     * after each charged tap and on request code 45623.
     */
    public TextView viewsCounter;
    /**
     * Hidden whenever SettingsStore.checkSystemUpdate returns true, both when the view is built
     * and after request code 321.
     */
    public CardView contentCard;
    public ReportesVistasModal optionsDialog;
    /**
     * Cached in onCreateView, which runs before onViewCreated, so the tile list is always built
     * from a value that has already been loaded.
     */
    public int userMode;
    public String reportTitle;
    /**
     * Reassigned on every setupBillingClient call, including refreshData(true), so later calls use
     * the newest client.
     */
    public BillingClient billingClient;

     @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater)
    {
        // Id 600 must match the check in onOptionsItemSelected; the item has no title and is
        // always shown as an icon in the action bar.
        menu.add(Menu.NONE, 600, 600, "")
                .setIcon(R.drawable.alert_circle).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Only the info icon is handled here; any other id goes to the default handling and
        // returns its result.
        if(item.getItemId() == 600)
        {
            Mensaje.alert(activity,R.string.info_reportes_views,null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Without this call the framework never calls onCreateOptionsMenu, so the info icon would
        // not appear.
        setHasOptionsMenu(true);
        // The host must be a MainActivity, or this cast throws a ClassCastException.
        ActionBar ab = ((MainActivity) activity).getSupportActionBar();
        if(ab != null)
        {
            ab.setTitle(R.string.reportes);
            ab.setSubtitle("");
        }
        //CUSTOM DIALOG
        optionsDialog = new ReportesVistasModal(activity);
        //COMPRAS IN-APP
        setupBillingClient();
         // The messaging token result goes to ReportesRewardListener with mode 2; the view is
         // inflated without waiting for it.
         FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new  ReportesRewardListener(this, 2));
        userMode = SettingsStore.getUserModeCached(activity);
        return inflater.inflate(R.layout.fragment_reportes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        GridView gridview = view.findViewById(R.id.gridView);
        viewsCounter = view.findViewById(R.id.labReportes);
        contentCard = view.findViewById(R.id.contentReportOption);
        // The stored view count is shown as soon as the view exists, before any tile is tapped.
        viewsCounter.setText(String.valueOf(SettingsStore.getSystemCode(activity)));

        // Each tile's numeric id later travels as the "fragment" extra, so DetailActivity picks
        // the report by this number; the list order is the grid order.
        List<ReporteItem> list = new ArrayList<>();
        list.add(new ReporteItem(500, R.string.transaccion_dia, R.drawable.background_verde_800));//verde
        list.add(new ReporteItem(520, R.string.resumen_transacciones, R.drawable.background_verde_800));//verde
        list.add(new ReporteItem(501, R.string.ventas_credito, R.drawable.background_amarillo));//amarillo
        list.add(new ReporteItem(502, R.string.compras_credito, R.drawable.background_amarillo));//amarillo
        list.add(new ReporteItem(503, R.string.ingreso_extra_credito, R.drawable.background_amarillo));//amarillo
        list.add(new ReporteItem(504, R.string.gasto_extra_credito, R.drawable.background_amarillo));//amarillo
        list.add(new ReporteItem(529, R.string.prestamos_activos, R.drawable.background_amarillo));//amarillo
        list.add(new ReporteItem(538, R.string.rentas_activas, R.drawable.background_amarillo));//amarillo
        list.add(new ReporteItem(505, R.string.producto_ventas, R.drawable.background_purpura));//morado osc
        list.add(new ReporteItem(506, R.string.producto_compras, R.drawable.background_purpura));//morado osc
        list.add(new ReporteItem(507, R.string.materia_compras, R.drawable.background_purpura));//morado osc
        list.add(new ReporteItem(508, R.string.manufactura_ventas, R.drawable.background_purpura));//morado osc
        list.add(new ReporteItem(509, R.string.servicio_ventas, R.drawable.background_purpura));//morado osc
        list.add(new ReporteItem(540, R.string.producto_sin_venta, R.drawable.background_rojo_ligero));// rojo lig
        list.add(new ReporteItem(541, R.string.servicio_sin_venta, R.drawable.background_rojo_ligero));// rojo lig
        list.add(new ReporteItem(542, R.string.manufactura_sin_venta, R.drawable.background_rojo_ligero));// rojo lig
        list.add(new ReporteItem(535, R.string.categoria_ingreso, R.drawable.background_cyan));//cyan
        list.add(new ReporteItem(536, R.string.categoria_gasto, R.drawable.background_cyan));//cyan
        list.add(new ReporteItem(530, R.string.producto_analisis, R.drawable.background_purpura_2));// mmorado
        list.add(new ReporteItem(531, R.string.materia_prima_analisis, R.drawable.background_purpura_2));// mmorado
        list.add(new ReporteItem(532, R.string.servicio_analisis, R.drawable.background_purpura_2));// mmorado
        list.add(new ReporteItem(533, R.string.manufactura_analisis, R.drawable.background_purpura_2));// mmorado
        list.add(new ReporteItem(510, R.string.categoria_producto_ventas, R.drawable.background_rosa));//rosa
        list.add(new ReporteItem(511, R.string.categoria_producto_compras, R.drawable.background_rosa));//rosa
        list.add(new ReporteItem(512, R.string.categoria_materia_compras, R.drawable.background_rosa));//rosa
        list.add(new ReporteItem(513, R.string.categoria_manufactura_ventas, R.drawable.background_rosa));//rosa
        list.add(new ReporteItem(514, R.string.clientes, R.drawable.background_cyan));//cyan
        list.add(new ReporteItem(525, R.string.cliente_historial, R.drawable.background_cyan));//cyan
        list.add(new ReporteItem(515, R.string.proveedores, R.drawable.background_cyan));//cyan
        list.add(new ReporteItem(526, R.string.proveedor_historial, R.drawable.background_cyan));//cyan
        list.add(new ReporteItem(524, R.string.empleados, R.drawable.background_cyan));//cyan
        list.add(new ReporteItem(537, R.string.empleado_historial, R.drawable.background_cyan));//cyan
        list.add(new ReporteItem(516, R.string.merma_productos, R.drawable.background_lima));//verde lim
        list.add(new ReporteItem(517, R.string.merma_materia_prima, R.drawable.background_lima));//verde lim
        list.add(new ReporteItem(518, R.string.forma_pago, R.drawable.background_teal));//verde azul
        list.add(new ReporteItem(519, R.string.etiqueta_venta, R.drawable.background_teal));//verde azul
        list.add(new ReporteItem(523, R.string.etiqueta_compra, R.drawable.background_teal));//verde azul
        list.add(new ReporteItem(527, R.string.cotizacion_reporte, R.drawable.background_indigo));//indigo
        list.add(new ReporteItem(528, R.string.orden_reporte, R.drawable.background_indigo));//indigo
        list.add(new ReporteItem(521, R.string.producto_inventario_resumen, R.drawable.background_cafe));//cafe
        list.add(new ReporteItem(522, R.string.materia_prima_inventario_resumen, R.drawable.background_cafe ));//cafe
        list.add(new ReporteItem(539, R.string.manufactura_produccion, R.drawable.background_cafe ));//cafe
        list.add(new ReporteItem(534, R.string.modificacion_inventario, R.drawable.background_cafe));//cafe

        // In seller mode the full list is thrown away and replaced by seven sales and customer
        // tiles, so a seller cannot reach the purchase, inventory or employee reports.
        if (userMode == AppConfig.VENDEDOR_MODO)
        {
            //lista de opciones permitidas para otros tipos de negocios
            list.clear();
            list.add(new ReporteItem(501, R.string.ventas_credito, R.drawable.background_amarillo));//amarillo
            list.add(new ReporteItem(505, R.string.producto_ventas, R.drawable.background_purpura));//morado osc
            list.add(new ReporteItem(508, R.string.manufactura_ventas, R.drawable.background_purpura));//morado osc
            list.add(new ReporteItem(509, R.string.servicio_ventas, R.drawable.background_purpura));//morado osc

            list.add(new ReporteItem(514, R.string.clientes, R.drawable.background_cyan));//cyan
            list.add(new ReporteItem(518, R.string.forma_pago, R.drawable.background_teal));//verde azul
            list.add(new ReporteItem(527, R.string.cotizacion_reporte, R.drawable.background_indigo));//indigo

        }
        // The adapter gets this fragment and the final list; onItemClick reads items back through
        // the AdapterView by position.
        ReportAdapter adapter = new ReportAdapter(this,list);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(this);
        view.findViewById(R.id.labVistasReportes).setOnClickListener(this);
        //CARD
        if(SettingsStore.checkSystemUpdate(activity)){contentCard.setVisibility(View.GONE); }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id)
    {
         // Views are only charged while checkSystemUpdate is false. Example: a stored count of 3
         // becomes 2, is saved and shown, and the report opens; a count of 0 shows the no-views
         // confirm dialog and returns without opening anything.
         if(!SettingsStore.checkSystemUpdate(activity))
         {
             //VERIFICAR VISTAS DE REPORTES
             int codigoV = SettingsStore.getSystemCode(activity);
             if (codigoV >= 1)
             {
                 codigoV--;
                 // The lower count is written back and shown right away, so the stored value and
                 // the label stay the same.
                 SettingsStore.saveSystemVr64(activity, codigoV);
                 viewsCounter.setText(String.valueOf(codigoV));
             }
             else
             {
                 Mensaje.confirm(activity, null, getString(R.string.sin_vistas_reportes), new ReportesDialogListener(this, 2), null);
                 return;
             }
         }

        Intent intent = new Intent(activity, DetailActivity.class);
        // Assumes the adapter returns ReporteItem objects; its id becomes both the "fragment"
        // extra and the switch key.
        ReporteItem reporteItem = (ReporteItem) adapterView.getItemAtPosition(pos);
        intent.putExtra("fragment",reporteItem.id);
        // Only the listed ids get extra values. The credit ids 501 to 504 map to transaccion 10,
        // 20, 30 and 40 plus a title, loans (529) map to 60 and rentals (538) to 90. The inventory
        // summaries 521 and 522 get producto 10 or 15 with no title. Every other id sends only
        // "fragment".
        switch (reporteItem.id)
        {
            case 501:
                intent.putExtra("transaccion",10);
                intent.putExtra("titulo",getString(R.string.ventas_credito));
                break;
            case 502:
                intent.putExtra("transaccion",20);
                intent.putExtra("titulo",getString(R.string.compras_credito));
                break;
            case 503:
                intent.putExtra("transaccion",30);
                intent.putExtra("titulo",getString(R.string.ingreso_extra_credito));
                break;
            case 504:
                intent.putExtra("transaccion",40);
                intent.putExtra("titulo",getString(R.string.gasto_extra_credito));
                break;
            case 521:
                intent.putExtra("producto",10);
                break;
            case 522:
                intent.putExtra("producto",15);
                break;
            case 529:
                intent.putExtra("transaccion",60);
                intent.putExtra("titulo",getString(R.string.prestamos_activos));
                break;
            case 538:
                intent.putExtra("transaccion",90);
                intent.putExtra("titulo",getString(R.string.rentas_activas));
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view)
    {
       // Only the views label is registered with this listener, in onViewCreated; it opens the
       // options dialog with this fragment as its callback.
       if(view.getId() == R.id.labVistasReportes)
       {
           optionsDialog.show(this);
       }
    }

    /**
     * Called from the options dialog; videos are offered only when the host is a MainActivity,
     * because showRewardedVideo casts to it.
     */
    @Override
    public void launchVideosListener()
    {
        if(activity instanceof MainActivity)
        {
            showRewardedVideo(true);
        }
    }

    @Override
    public void launchReportesIlimitadosListener()
    {
        // The dialog's unlimited-reports choice goes straight to the Play Billing purchase flow.
        Log.d("traza", "launch rep");
        launchPurchaseFlow();
    }

    /**
     * Tries the ad sources in order and stops at the first one shown. First comes MainActivity's
     * loaded rewarded ad. Then, with fewer than 10 credits, its rewarded interstitial. Then, if
     * show is true, AppAsyncTask type 20. Otherwise a local reward ad, limited per 24 hours.
     */
    public final void showRewardedVideo(boolean show)
    {
        MainActivity mainActivity = (MainActivity) activity;
        ReportesRewardListener rewardListener = new ReportesRewardListener(this, 0);
        RewardedAd rewardedAd = mainActivity.rewardedAd;
        // A missing ad only triggers a load request; that ad is not shown on this tap, and the
        // code moves on to the next source.
        boolean adShown = rewardedAd != null;
        if(adShown)
        {
            rewardedAd.show(mainActivity, new CallbackAdapter3(23, mainActivity, rewardListener));
        }
        else
        {
            mainActivity.loadRewardedAd();
        }
        if(adShown)
        {
            return;
        }
        //LIMITE DE CREDITOS POR CANJEAR
        int nCreditos = SettingsStore.getSystemCode(activity);
        // At 10 or more stored credits the interstitial is skipped, and the same limit blocks the
        // local reward ad further down, so the user cannot keep collecting credits.
        if(nCreditos < 10)
        {
            //SI NO HAY VIDEO, SE INTENTA CON EL INTERSTITIAL
            MainActivity interstitialActivity = (MainActivity) activity;
            ReportesRewardListener interstitialListener = new ReportesRewardListener(this, 1);
            RewardedInterstitialAd interstitialAd = interstitialActivity.rewardedInterstitialAd;
            if(interstitialAd != null)
            {
                interstitialAd.show(interstitialActivity, new RewardAdapter(interstitialActivity, interstitialListener));
                return;
            }
            interstitialActivity.loadRewardedInterstitialAd();
        }
        // With show true, the task runs instead of the local reward ad; the progress dialog is
        // handed to the task without being shown here.
        if(show)
        {
            //VERIFICAR SI EXISTE PUBLICIDAD
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.load_info));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            //CREAR TAREA
            AppAsyncTask exportTask = new AppAsyncTask(20, this, progressDialog);
            exportTask.execute();
            return;
        }
        // "reward_time" holds "millis#count". The default "0#0" means a start time of 0, so the
        // 24-hour window counts as passed and the count starts at 0.
        SharedPreferences preferences = activity.getSharedPreferences("ads_local", Context.MODE_PRIVATE);
        String rewardBD = preferences.getString("reward_time","0#0");
        // lista[0] is the window start in milliseconds and lista[1] is how many rewards were
        // taken. Example: "1000#4" read more than 86,400,000 ms after time 1000 gives diferent =
        // true.
        String[] lista = rewardBD.split("#");
        //YA PASARON MAS DE 24 HRS
        boolean diferent = System.currentTimeMillis() - Long.parseLong(lista[0]) > (86400L *1000L);
        //VERFICIAMOS QUE NO HAYA EXCEDIDO EL LIMITE DE VISUALIZACION AL DIA
        int cantidad= Integer.parseInt(lista[1]);
        //LIMITE DE CLICKS AL DIA (24 HRS)
        int numMaxRewards =4;
        // The daily limit is 4, raised to 8 when Play services are not available; if the check
        // throws, the limit stays at 4.
        try
        {
            GoogleApiAvailabilityLight googleApi = GoogleApiAvailabilityLight.getInstance();
            int result = googleApi.isGooglePlayServicesAvailable(activity);
            if(result != ConnectionResult.SUCCESS) {numMaxRewards =8;}
        }
        catch (Exception e) {e.printStackTrace();}
        Log.d("traza","numMax rewards custom: "+numMaxRewards+" chechkTime: "+diferent+" num:"+cantidad );
        // Example: with 5 credits, a count of 4, a limit of 4 and the window not yet passed, the
        // test is false and the error alert is shown; a count of 3 passes and the local ad is
        // requested.
        if(nCreditos < 10 && (cantidad < numMaxRewards || diferent))
        {
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.load_info));
            progressDialog.show();
            Context context = activity;
            // Mode 6 of DispatchCallback receives the local ad result together with the dialog
            // shown just above.
            DispatchCallback callback = new DispatchCallback(6, Reportes.this, progressDialog);
            AdController.getRewardLocalAd(context, callback);
        }
        else
        {
            // Shows the last ad error kept statically in MainActivity, followed by the no-videos
            // text.
            Mensaje.alert(activity,"Error: "+ MainActivity.adErrorMessage+"\n"+getString(R.string.sin_acceso_videos),null);
        }
    }

    /**
     * One query is skipped after launchPurchaseFlow clears the flag, and skipping turns the flag
     * back on. The next onResume, which follows the Play payment screen, therefore does not query,
     * and every later one does.
     */
    public final void queryPurchases()
    {
        if (!queryPurchasesEnabled) {
            Log.d("traza", "not queryPurchases");
            queryPurchasesEnabled = true;
            return;
        }
        Log.d("traza", "queryPurchases");
        // Asks for owned one-time (INAPP) purchases; PurchaseQueryListener receives the result for
        // this fragment.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),new PurchaseQueryListener(this));
    }
    public boolean queryPurchasesEnabled = true;

    /**
     * Play Billing calls this after a purchase attempt. Each outcome is handled by response code:
     * OK with a list goes through the purchases one by one, and every other code is handled by a
     * branch below.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list)
    {
        Log.d("traza","onPurchasesUpdated: "+billingResult.getResponseCode());
        //CUANDO SE COMPRÓ EL PRODUCTO Y ESTA RESPONDIENDO GOOGLE PLAY
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null)
        {
            int n= list.size();
            for (int i = 0; i < n; i++)
            {
                // Each purchased item is consumed, so the product can be bought again. Each
                // pending item raises its own alert, and items in any other state are ignored.
                if (list.get(i).getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                {
                    //SE PROCEDERA A CONSUMIR EL PRODUCTO
                    Log.d("traza","onPurchasesUpdated: consumeAsync");
                    consumePurchase(list.get(i));
                } else if (list.get(i).getPurchaseState() == Purchase.PurchaseState.PENDING)
                {
                    //ENTIDAD BANCARIA SE ENCUENTRA PROCESANDO LA TRANSACCION
                    Mensaje.alert(activity, R.string.compra_pendiente_google_play, null);
                }
            }
        }
        //PENDIENTE COMPRA
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
        {
            // Play reports that the item is already owned, meaning an earlier purchase was not
            // consumed yet; the user is told that a purchase attempt is pending.
            Log.d("traza","pendiente compra");
            Mensaje.alert(activity, R.string.intento_compra_pendiente_google_play, null);
        }
        //CANCELACION ANTES DE PAGAR
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED)
        {
            // Cancelling and the generic ERROR code, which is logged as an invalid card, are only
            // logged; the user sees no message.
            Log.d("traza","cacel compra");
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR)
        {
            Log.d("traza","error compra -> tarjeta invalida");
        }
        else
        {
            // Any other code, for example a service error, is shown to the user with the numeric
            // code added at the end.
            Log.d("traza","error respuesta:"+billingResult.getResponseCode());
            Mensaje.alert(activity, getString(R.string.error_general_google_play)+":  er."+billingResult.getResponseCode(),null);
        }
    }

    /**
     * Consumption uses the purchase token; DispatchCallback mode 7 receives both the result and
     * the purchase.
     */
    public final void consumePurchase(Purchase purchase)
    {
        Log.d("traza", "consumeAsync: init");
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(consumeParams,new DispatchCallback(7,Reportes.this,purchase));
    }

    public final void launchPurchaseFlow()
    {
        // When the client is not connected, Play services are checked. If they are missing, a
        // dialog offers another way to pay. In every other case, even when the check throws, the
        // Play connection error dialog with listener mode 0 is shown.
        if(!billingClient.isReady())
        {
            try
            {
                GoogleApiAvailabilityLight googleApi = GoogleApiAvailabilityLight.getInstance();
                int result = googleApi.isGooglePlayServicesAvailable(activity);
                if(result != ConnectionResult.SUCCESS)
                {
                    Mensaje.confirm(activity, null, getString(R.string.request_paypal), new MultiClickListener(17, this), null);
                    return;
                }
            }
            catch (Exception e) {e.printStackTrace();}
            //COMPRA POR GOOGLE PLAY, PERO ERROR AL CONECTAR
            Mensaje.confirm(activity, null, getString(R.string.error_conexion_google_play), new ReportesDialogListener(this, 0), null);
            return;
        }
        //VALIDAR QUE EL PRODUCTO ESTE DISPONIBLE
        if(plusProductDetails == null)
        {
            // The product details are not loaded yet, so the purchase cannot start; the same
            // connection error text is shown with listener mode 1.
            Mensaje.confirm(activity, null, getString(R.string.error_conexion_google_play), new ReportesDialogListener(this, 1), null);
            return;
        }
        // The payment screen offers exactly one product, the loaded plus product.
        List<BillingFlowParams.ProductDetailsParams> listProdcuts = new ArrayList<BillingFlowParams.ProductDetailsParams>(1);
        listProdcuts.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(plusProductDetails).build());
        //LLAMAMOS AL ACTIVITY QUE MUESTRA VENTANA DE PAGO
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listProdcuts).build();
        billingClient.launchBillingFlow(activity,flowParams);
        // The flag is cleared after the payment screen is launched, so the onResume that follows
        // it skips one purchase query.
        queryPurchasesEnabled = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connection is closed only if it is ready; a client that never connected is left as
        // it is.
        if (billingClient != null && billingClient.isReady()) {billingClient.endConnection();}
    }
    //ESCUCHAS DE ACTIVIDADES
    @Override
    public void onResume() {
        super.onResume();
        // Checks owned purchases each time the fragment resumes, apart from the single skip after
        // launching the payment flow.
        queryPurchases();
    }
    //FUNCIONES ADICIONALES

    public final void setupBillingClient()
     {
         // Pending purchases must be enabled for one-time products, or PENDING purchases would not
         // reach onPurchasesUpdated; auto reconnection lets the client reconnect to the Play
         // service by itself.
         billingClient = BillingClient.newBuilder(activity).setListener(this)
                 .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                 .enableAutoServiceReconnection().build();
         // BillingManager receives the setup result for this fragment; isReady stays false until
         // the connection completes.
         billingClient.startConnection(new BillingManager(this));
     }
     /**
      * Stays null until it is assigned from outside this class; launchPurchaseFlow will not start
      * while it is null.
      */
     public ProductDetails plusProductDetails = null;

    /**
     * With showDialog true, the billing client is built again first; the flag is also passed to
     * ExportTask2, which gets the progress dialog without it being shown here.
     */
    public final void refreshData(boolean showDialog)
    {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.load_info));
        //GENERAR TAREA
        if(showDialog) {setupBillingClient();}
        ExportTask2 exportTask = new ExportTask2(this, progressDialog, showDialog);
        exportTask.execute();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // A context that is not an Activity makes the cast fail, and
        // DbResultAdapter.throwClassCast is called instead.
        try { activity = (Activity) context; }
        catch (ClassCastException e) { DbResultAdapter.throwClassCast(); }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so the fragment no longer holds the activity once detached.
        activity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Code 321 checks again whether the update card should be hidden; code 45623 reloads the
        // view count after views were added; any other code is ignored.
        if (requestCode== 321)
        {
            //ACTUALIZAR EN GOOGLE PLAY
            if (SettingsStore.checkSystemUpdate(activity)){contentCard.setVisibility(View.GONE);}
        }
        else if (requestCode== 45623)
        {
            //AGREGAR VISTAS
            viewsCounter.setText(String.valueOf(SettingsStore.getSystemCode(activity)));
        }
    }
}
