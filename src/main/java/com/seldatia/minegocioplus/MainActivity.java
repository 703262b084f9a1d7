package com.seldatia.minegocioplus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.databinding.NavHeaderMainBinding;
import com.seldatia.minegocioplus.fragments.HomeSecond;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.compras.HomeCompras;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.config.ReciboConfig;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
import com.seldatia.minegocioplus.fragments.config.SolicitudPassword;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.fragments.inventario.HomeInventario;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.fragments.promo.HomePromo;
import com.seldatia.minegocioplus.fragments.proveedores.ProveedorList;
import com.seldatia.minegocioplus.fragments.rentas.RentasList;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraList;
import com.seldatia.minegocioplus.fragments.ventas.HomeVentas;
import com.seldatia.minegocioplus.modal.AcercaAppModal;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.modelo.controllers.CompraController;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.controllers.TranExtraController;
import com.seldatia.minegocioplus.modelo.controllers.VentaController;
import com.seldatia.minegocioplus.network.NetworkManager;
import com.seldatia.minegocioplus.util.CleanManager;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.Calendar;

import unnamed.AdEventListener;
import unnamed.AdInitRunnable;
import unnamed.AppUtils;
import unnamed.BackPressCallback;
import unnamed.BackupAndSyncTask;
import unnamed.BillingReporter;
import unnamed.CallbackAdapter3;
import unnamed.ConsentDismissListener;
import unnamed.DateFormatter;
import unnamed.DelegatingListener;
import unnamed.DrawerToggleListener;
import unnamed.ImageFileUtils;
import unnamed.ItemRecord;
import unnamed.ListenerRouter;
import unnamed.MainActivityCallbacks;
import unnamed.MultiClickListener;
import unnamed.MultiTypeHelper;
import unnamed.NegociosDialog;
import unnamed.ProductoPicker;
import unnamed.RewardOwner;
import unnamed.RewardedInterstitialLoadCallback;
import unnamed.SettingsStore;

/**
 * The launcher screen: a drawer of sections over contentMain, with the home tiles (HomeSecond) as
 * the first screen. Sections are opened by code through showFragment, behind the access checks.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Callback of the rewarded ads: receives the new total of report credits.
     */
    public interface EarnedRewardListaner {
        void onEarnedRewardListaner(int total);
    }

    // The last failed rewarded-ad load, shown in the messages of Reportes.
    public static String adErrorMessage;
    public static int adErrorCode;

    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public ConsentInformation consentInformation;
    public Purchase pendingPurchase;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public NavHeaderMainBinding header;
    // Shared by the automatic backup and the catalogue (BackupAndSyncTask, CatalogPdfTask).
    public ProgressDialog progressDialog;
    public ProductoPicker productoPicker;

    private boolean adsIniciados = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        int colorApp = preferences.getInt("colorApp", 0);
        // The same theme rule as DetailActivity: 0 means AppTheme, any other value is a style id.
        setTheme(colorApp == 0 ? R.style.AppTheme : colorApp);

        super.onCreate(savedInstanceState);
        // FirebaseInitProvider starts Firebase on a device; where no provider ran, this does (it
        // returns the running app otherwise).
        FirebaseApp.initializeApp(this);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        DrawerToggleListener toggle = new DrawerToggleListener(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(toggle);
        // The toolbar's navigation button shows the arrow glyph that the toggle keeps in step.
        toggle.delegate.setActionBarUpIndicator(toggle.arrowDrawable, R.string.abrir);

        header = NavHeaderMainBinding.bind(navigationView.getHeaderView(0));
        header.btnBackup.setOnClickListener(this);
        header.btnCatalogo.setOnClickListener(this);
        header.btnNotificacion.setOnClickListener(this);
        header.contentModo.setOnClickListener(this);
        header.contentNegocio.setOnClickListener(this);
        refreshView();
        updateLogo();
        refreshUserMode();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.load_info));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));

        // On recreation the fragment manager restores the open section by itself.
        if (savedInstanceState == null) {
            showFragment(0);
            // A tap on an event notification (ReceptorNotificacion) opens the agenda.
            if (getIntent().getIntExtra("launch", 0) == 1010) {
                openAgenda();
            }
            cleanHistorico();
            // The start-up check: its reply or its error starts the automatic backup (MainActivityCallbacks.result).
            MainActivityCallbacks callbacks = new MainActivityCallbacks(this);
            new NetworkManager(this).checkBuffer(new CallbackAdapter3(0, new BillingReporter(this), callbacks),
                    new DelegatingListener(0, callbacks));
        }

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new MainActivityCallbacks(this), new MultiTypeHelper(2));
        // Consent given in an earlier session lets the ads start without waiting for the update.
        if (consentInformation.canRequestAds()) {
            loadAds();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getIntExtra("launch", 0) == 1010) {
            openAgenda();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Opens a section in contentMain by its code: 110 inventory, 120 sales, 130 purchases, 140
     * customers, 150 suppliers, 160 employees, 170 extra income and expense, 180 reports, 190
     * settings, 200 receipt, 210 loans, 240 rentals, 250 promotions, 810 web site; any other code
     * shows the home tiles. A section whose access switch is on shows SolicitudPassword first,
     * which opens the section once the password or biometrics pass.
     */
    public void showFragment(int codigo) {
        boolean acceso = false;
        Fragment fragment;
        String tag;
        switch (codigo) {
            case 110:
                acceso = AppConfig.getAccesoInventario(this);
                fragment = new HomeInventario();
                tag = "HomeInventario";
                break;
            case 120:
                acceso = AppConfig.getAccesoVentas(this);
                fragment = new HomeVentas();
                tag = "HomeVentas";
                break;
            case 130:
                acceso = AppConfig.getAccesoCompra(this);
                fragment = new HomeCompras();
                tag = "HomeCompras";
                break;
            case 140:
                acceso = AppConfig.getAccesoClientes(this);
                fragment = new ClienteList();
                tag = "HomeClientes";
                break;
            case 150:
                acceso = AppConfig.getAccesoProveedores(this);
                fragment = new ProveedorList();
                tag = "ProveedorList";
                break;
            case 160:
                acceso = AppConfig.getAccesoEmpleado(this);
                fragment = new EmpleadoList();
                tag = "EmpleadoList";
                break;
            case 170:
                acceso = AppConfig.getAccesoExtra(this);
                fragment = new TranExtraList();
                tag = "TranExtraList";
                break;
            case 180:
                acceso = AppConfig.getAccesoReportes(this);
                fragment = new Reportes();
                tag = "Reportes";
                break;
            case 190:
                acceso = AppConfig.getAccesoConfiguracion(this);
                fragment = new Configuracion();
                tag = "Configuracion";
                break;
            case 200:
                acceso = AppConfig.getAccesoRecibo(this);
                fragment = new ReciboConfig();
                tag = "ReciboConfig";
                break;
            case 210:
                acceso = AppConfig.getAccesoPrestamo(this);
                fragment = new PrestamoList();
                tag = "PrestamoList";
                break;
            case 240:
                acceso = AppConfig.getAccesoRenta(this);
                fragment = new RentasList();
                tag = "RentasList";
                break;
            case 250:
                fragment = new HomePromo();
                tag = "HomePromo";
                break;
            case 810:
                fragment = new SitioWeb();
                tag = "SitioWeb";
                break;
            default:
                fragment = new HomeSecond();
                tag = "HomeSecond";
                // The sections set their own titles; home goes back to the app's.
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(R.string.app_name);
                    actionBar.setSubtitle(null);
                }
                break;
        }
        SolicitudPassword solicitud = AppUtils.createPasswordDialog(this, acceso, codigo);
        if (solicitud != null) {
            fragment = solicitud;
            tag = "SolicitudPassword";
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.contentMain, fragment, tag).commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        drawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.nav_inventario) showFragment(110);
        else if (id == R.id.nav_ventas) showFragment(120);
        else if (id == R.id.nav_compras) showFragment(130);
        else if (id == R.id.nav_clientes) showFragment(140);
        else if (id == R.id.nav_proveedores) showFragment(150);
        else if (id == R.id.nav_empleados) showFragment(160);
        else if (id == R.id.nav_tran_extra) showFragment(170);
        else if (id == R.id.nav_reportes) showFragment(180);
        else if (id == R.id.nav_configuracion) showFragment(190);
        else if (id == R.id.nav_recibo) showFragment(200);
        else if (id == R.id.nav_prestamos) showFragment(210);
        else if (id == R.id.nav_rentas) showFragment(240);
        else if (id == R.id.nav_promo) showFragment(250);
        else if (id == R.id.nav_sitio_web) showFragment(810);
        else if (id == R.id.nav_agenda) {
            openAgenda();
            return false;
        } else if (id == R.id.nav_acerca) {
            new AcercaAppModal(this).show();
            return false;
        } else if (id == R.id.nav_privacidad) {
            UserMessagingPlatform.showPrivacyOptionsForm(this, new ConsentDismissListener(this, 0));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        drawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.btnBackup) {
            // MainActivityCallbacks opens the Backup screen (request 1237) once access is granted.
            new PasswordAccessModal(this).show(this, AppConfig.getAccesoBackup(this), new MainActivityCallbacks(this));
        } else if (id == R.id.btnCatalogo) {
            if (productoPicker == null) {
                productoPicker = new ProductoPicker(this, ItemRecord.PRODUCTO_PROTOTIPO);
            }
            // Loads the products into the picker; the chosen ones go to CatalogPdfTask.
            new BackupAndSyncTask(this, 1).execute();
        } else if (id == R.id.btnNotificacion) {
            openAgenda();
        } else if (id == R.id.contentModo) {
            SettingsStore.setUserMode(this, SettingsStore.getUserMode(this) == AppConfig.VENDEDOR_MODO ? AppConfig.ADMINISTRADOR_MODO : AppConfig.VENDEDOR_MODO);
            recreate();
        } else if (id == R.id.contentNegocio) {
            // ListenerRouter switches, renames or deletes the business and recreates this screen.
            new NegociosDialog(this).showForListener(new ListenerRouter(1, this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item 700: the tutorial list; the sections add their own items beside it.
        menu.add(0, 700, 700, R.string.tutorial);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 700) {
            // The order is the one MultiClickListener kind 11 expects: 0-6 texts, 7 the web page.
            String[] opciones = {getString(R.string.productos), getString(R.string.servicios), getString(R.string.manufactura),
                    getString(R.string.compras), getString(R.string.ventas), getString(R.string.rentas),
                    getString(R.string.vendedor), getString(R.string.ver_tutorial)};
            Mensaje.messageOptions(this, getString(R.string.tutorial), opciones, new MultiClickListener(11, this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragments' own requests are handed on to them here.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1237) {
            // A restored backup changes the database and the business, so the screen reopens.
            recreate();
        } else if (requestCode == 229 && data != null && data.getBooleanExtra("ir_reportes_notificacion", false)) {
            showFragment(180);
        }
    }

    public final void openAgenda() {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("fragment", 229);
        startActivityForResult(intent, 229);
    }

    /**
     * Shows the business name in the drawer header: the seller's in seller mode, otherwise the
     * business's, or the app name when none was given.
     */
    public void refreshView() {
        String negocio = SettingsStore.getUserMode(this) == AppConfig.VENDEDOR_MODO ? SettingsStore.getBusinessSellerName(this) : SettingsStore.getBusinessName(this);
        header.labNegocio.setText(negocio == null || negocio.trim().isEmpty() ? getString(R.string.app_name) : negocio);
    }

    /**
     * Shows the logo saved from ReciboConfig ("logo_vendedor" in seller mode), or the placeholder.
     */
    public void updateLogo() {
        File logo = ImageFileUtils.findImageFile(this, ImageTools.PNG_FORMAT, SettingsStore.getUserMode(this) == AppConfig.VENDEDOR_MODO ? "logo_vendedor" : "logo");
        // The uri is cleared first, or the ImageView keeps the old bitmap of the same file.
        header.logo.setImageURI(null);
        if (logo == null) {
            header.logo.setImageResource(R.drawable.outline_vignette_black_144);
        } else {
            header.logo.setImageURI(Uri.fromFile(logo));
        }
    }

    /**
     * The mode switch shows only while sellers are in use (Configuracion "usingVendedores").
     */
    public void refreshUserMode() {
        boolean usingVendedores = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("usingVendedores", false);
        header.contentModo.setVisibility(usingVendedores ? View.VISIBLE : View.GONE);
        boolean vendedor = SettingsStore.getUserMode(this) == AppConfig.VENDEDOR_MODO;
        header.labModo.setText(vendedor ? R.string.vendedor : R.string.administrador);
        header.imgAdmin.setImageResource(vendedor ? R.drawable.ic_persona : R.drawable.ic_ajustes);
    }

    /**
     * Starts the Mobile Ads SDK once; AdInitRunnable(0) runs off the main thread and its
     * AdInitListener continues with AdInitRunnable(1) on it.
     */
    public void loadAds() {
        if (adsIniciados) {
            return;
        }
        adsIniciados = true;
        new Thread(new AdInitRunnable(this, 0)).start();
    }

    /**
     * First step after the SDK starts: the native ad that the share and receipt dialogs show.
     */
    public void prepareScreen() {
        loadNativeAd();
    }

    /**
     * The rewarded ads that Reportes offers for report credits.
     */
    public void setupAds() {
        loadRewardedAd();
        loadRewardedInterstitialAd();
    }

    /**
     * Last step: the house ads are downloaded when their time has come.
     */
    public void finishScreen() {
        if (!SettingsStore.checkSystemUpdate(this)) {
            AdController.downloadAds(this);
        }
    }

    public void loadNativeAd() {
        if (SettingsStore.checkSystemUpdate(this)) {
            nativeAd = null;
            return;
        }
        // MainActivityCallbacks stores the ad, or destroys it when this screen is already gone.
        AdLoader adLoader = new AdLoader.Builder(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd(new MainActivityCallbacks(this))
                .withAdListener(new AdEventListener(1)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadRewardedAd() {
        if (SettingsStore.checkSystemUpdate(this)) {
            return;
        }
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new RewardOwner(this));
    }

    public void loadRewardedInterstitialAd() {
        if (SettingsStore.checkSystemUpdate(this)) {
            return;
        }
        RewardedInterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new RewardedInterstitialLoadCallback(this));
    }

    /**
     * Monthly housekeeping (CleanManager): transactions older than 24 months are archived.
     */
    private void cleanHistorico() {
        final Context context = getApplicationContext();
        // An AsyncTask, as the app's other background jobs, off the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (CleanManager.checkClean(context, 10)) {
                    VentaController ventaController = new VentaController(context);
                    ventaController.cleanHistorico();
                    ventaController.cleanHistoricoVendedor();
                    new CotizacionController(context).cleanCotizacionVendedor();
                }
                if (CleanManager.checkClean(context, 20)) {
                    new CompraController(context).cleanHistorico();
                }
                // 30 and 40 share one date, so one check covers income and expense.
                if (CleanManager.checkClean(context, 30)) {
                    TranExtraController tranExtraController = new TranExtraController(context);
                    tranExtraController.cleanHistoricoIngreso();
                    tranExtraController.cleanHistoricoGasto();
                }
                return null;
            }
        }.execute();
    }

    /**
     * With a backup folder chosen in Backup, a backup is saved there once a day, at the first start
     * of the day.
     */
    public void backupAutomatico() {
        String lastBackup = SettingsStore.getLastBackup(this);
        String hoy = DateFormatter.getInstance().formatSql(Calendar.getInstance());
        if (SettingsStore.getBackupUrl(this) != null && (lastBackup == null || lastBackup.compareTo(hoy) < 0)) {
            new BackupAndSyncTask(this, 0).execute();
        }
    }
}
