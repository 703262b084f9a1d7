package com.seldatia.minegocioplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.db.ControllerDB;
import com.seldatia.minegocioplus.fragments.HomeSecond;
import com.seldatia.minegocioplus.fragments.clientes.ClienteList;
import com.seldatia.minegocioplus.fragments.compras.HomeCompras;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.config.ReciboConfig;
import com.seldatia.minegocioplus.fragments.config.SitioWeb;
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
import com.seldatia.minegocioplus.modelo.controllers.AdController;
import com.seldatia.minegocioplus.network.NetworkManager;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DateFormatter;
import unnamed.SettingsStore;

/** The app shell: home tiles, drawer sections, Back, businesses, mode, housekeeping, house ads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void start() {
        Inputs.startProcess();
        negocioPrincipal();
    }

    /** The app starts, the home screen shows its tiles, and each drawer section opens its screen. */
    @Test
    public void arrancaMuestraLosMosaicosYCadaSeccionAbreSuPantalla() {
        MainActivity activity = Screens.main();

        Fragment home = Screens.shown(activity);
        assertTrue(home instanceof HomeSecond);
        View inventario = home.getView().findViewById(R.id.contentInventario);
        View ventas = home.getView().findViewById(R.id.contentVentas);
        assertTrue(inventario.isShown() && ventas.isShown());
        assertEquals("Inventario", ((TextView) home.getView().findViewById(R.id.labInventario)).getText().toString());
        assertEquals("Ventas", ((TextView) home.getView().findViewById(R.id.labVentas)).getText().toString());
        Inputs.click(inventario);
        assertEquals(100, shadowOf(activity).getNextStartedActivity().getIntExtra("fragment", 0));
        Inputs.click(ventas);
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("fragment", 0));

        Object[][] secciones = {
                {R.id.nav_inventario, HomeInventario.class}, {R.id.nav_ventas, HomeVentas.class},
                {R.id.nav_compras, HomeCompras.class}, {R.id.nav_clientes, ClienteList.class},
                {R.id.nav_proveedores, ProveedorList.class}, {R.id.nav_empleados, EmpleadoList.class},
                {R.id.nav_tran_extra, TranExtraList.class}, {R.id.nav_reportes, Reportes.class},
                {R.id.nav_configuracion, Configuracion.class}, {R.id.nav_recibo, ReciboConfig.class},
                {R.id.nav_prestamos, PrestamoList.class}, {R.id.nav_rentas, RentasList.class},
                {R.id.nav_promo, HomePromo.class}, {R.id.nav_sitio_web, SitioWeb.class}};
        for (Object[] seccion : secciones) {
            activity.navigationView.getMenu().performIdentifierAction((int) seccion[0], 0);
            Screens.idle();
            Fragment shown = Screens.shown(activity);
            assertEquals(seccion[1], shown.getClass());
            assertTrue(shown.getView().isShown());
        }

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_agenda, 0);
        Intent agenda = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), agenda.getComponent().getClassName());
        assertEquals(229, agenda.getIntExtra("fragment", 0));

        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_acerca, 0);
        Screens.idle();
        assertTrue(Inputs.dialog() instanceof AcercaAppModal && Inputs.dialog().isShowing());
        assertEquals("1.54", ((TextView) Inputs.dialog().findViewById(R.id.labVersion)).getText().toString());
    }

    /** Back closes the drawer, then goes from a section to home, then asks before leaving the app. */
    @Test
    public void atrasVuelveAInicioYPreguntaAntesDeSalir() {
        MainActivity activity = Screens.main();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_clientes, 0);
        Screens.idle();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);

        // With the drawer open, Back only closes it (an animation that no frame runs here): the section stays.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof ClienteList);
        activity.drawerLayout.closeDrawer(GravityCompat.START, false);

        activity.getOnBackPressedDispatcher().onBackPressed();
        Screens.idle();
        assertTrue(Screens.shown(activity) instanceof HomeSecond);

        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog salir = (AlertDialog) Inputs.dialog();
        assertTrue(salir.isShowing());
        Inputs.click(salir.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        Inputs.click(((AlertDialog) Inputs.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    /** Businesses (up to 8): create one from the drawer, switch back, rename another, delete it. */
    @Test
    public void negociosSeCreanCambianRenombranYBorran() {
        ActivityController<MainActivity> app = iniciar();
        Inputs.click(app.get().header.contentNegocio);
        Inputs.addItem("Tienda Centro");
        // The new business opens in its own, new database file.
        String nuevo = SettingsStore.getDatabaseName(app.get());
        assertTrue(nuevo, nuevo.matches("bd_\\d+_xxmn\\.db"));
        assertTrue(app.get().getDatabasePath(nuevo).exists());
        assertEquals("Tienda Centro", app.get().header.labNegocio.getText().toString());

        Inputs.click(app.get().header.contentNegocio);
        ListView lista = Inputs.dialog().findViewById(R.id.list);
        assertEquals(2, lista.getAdapter().getCount());
        Inputs.pick(0);
        assertEquals("MiNegocio2.db", SettingsStore.getDatabaseName(app.get()));
        assertEquals("Mi Negocio Plus", app.get().header.labNegocio.getText().toString());

        // Renaming another business keeps the open one.
        menuDeFila(app.get(), 1, R.id.editItem);
        Inputs.type("Tienda Norte");
        assertEquals("Tienda Norte", app.get().getSharedPreferences(nuevo, 0).getString("negocio", null));
        assertEquals("MiNegocio2.db", SettingsStore.getDatabaseName(app.get()));

        menuDeFila(app.get(), 1, R.id.deleteItem);
        Inputs.click(((AlertDialog) Inputs.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(app.get().getDatabasePath(nuevo).exists());
        assertEquals("MiNegocio2.db", SettingsStore.getDatabaseName(app.get()));
        assertTrue(app.get().isFinishing());
    }

    /** With eight businesses the add button only tells the limit; no name is asked. */
    @Test
    public void noSeCreaUnNovenoNegocio() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File dir = context.getDatabasePath("MiNegocio2.db").getParentFile();
        dir.mkdirs();
        for (int i = 1; i <= 7; i++) {
            assertTrue(new File(dir, "bd_" + i + "_xxmn.db").createNewFile());
        }
        MainActivity activity = Screens.main();
        Inputs.click(activity.header.contentNegocio);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnAdd));
        assertEquals(activity.getString(R.string.limite_negocios),
                ((TextView) Inputs.dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("MiNegocio2.db", SettingsStore.getDatabaseName(activity));
    }

    /** Sellers turned on in settings show the mode switch; seller mode and back; turning sellers off restores admin. */
    @Test
    public void modoAdministradorYVendedor() {
        ActivityController<MainActivity> app = iniciar();
        assertEquals(View.GONE, app.get().header.contentModo.getVisibility());
        usarVendedores(app.get());
        assertEquals(View.VISIBLE, app.get().header.contentModo.getVisibility());
        assertEquals("Administrador", app.get().header.labModo.getText().toString());

        Inputs.click(app.get().header.contentModo);
        assertEquals(200, SettingsStore.getUserMode(app.get()));
        assertEquals("Vendedor", app.get().header.labModo.getText().toString());

        Inputs.click(app.get().header.contentModo);
        assertEquals(100, SettingsStore.getUserMode(app.get()));
        assertEquals("Administrador", app.get().header.labModo.getText().toString());

        Inputs.click(app.get().header.contentModo);
        usarVendedores(app.get());
        assertEquals(100, SettingsStore.getUserMode(app.get()));
        assertEquals(View.GONE, app.get().header.contentModo.getVisibility());
        assertEquals("Administrador", app.get().header.labModo.getText().toString());
    }

    /** The business name and logo set in the receipt settings show in the drawer header. */
    @Test
    public void nombreYLogoDelNegocioEnElMenu() throws Exception {
        MainActivity activity = Screens.main();
        assertEquals(R.drawable.outline_vignette_black_144, shadowOf(activity.header.logo.getDrawable()).getCreatedFromResId());
        activity.showFragment(200);
        Screens.idle();
        Fragment recibo = Screens.shown(activity);
        Inputs.click(recibo.getView().findViewById(R.id.labNegocio).findViewById(R.id.btnEdit));
        Inputs.type("Abarrotes Lupita");
        assertEquals("Abarrotes Lupita", activity.header.labNegocio.getText().toString());

        // The logo is picked in the gallery; a picture from a file can't be decoded here (sdk 35 under
        // Robolectric has no ImageDecoder for file Uris), so the job is followed up to the intent.
        Inputs.galeria(activity);
        Inputs.click(recibo.getView().findViewById(R.id.btnGaleria));
        assertEquals("image/*", shadowOf(activity).getNextStartedActivityForResult().intent.getType());
    }

    /**
     * Monthly housekeeping at start: paid and voided sales older than 24 months leave, their
     * payments go to the history total; pending credit and recent sales stay; it runs once a month.
     */
    @Test
    public void limpiezaMensualArchivaLasVentasAntiguas() {
        Context context = ApplicationProvider.getApplicationContext();
        venta(context, 1, 100, -30, 150.0);
        venta(context, 2, 900, -30, 0);
        venta(context, 3, 200, -30, 20.0);
        venta(context, 4, 100, -1, 60.0);
        Screens.main();
        assertEquals("150", Inputs.query("SELECT ventas FROM historico WHERE id=13"));
        assertEquals("3,4", Inputs.query("SELECT group_concat(id) FROM (SELECT id FROM transaccion ORDER BY id)"));
        assertEquals("3,4", Inputs.query("SELECT group_concat(transaccion) FROM (SELECT transaccion FROM transaccion_pago ORDER BY transaccion)"));

        venta(context, 5, 100, -30, 40.0);
        Screens.main();
        assertEquals("150", Inputs.query("SELECT ventas FROM historico WHERE id=13"));
        assertEquals("3", Inputs.query("SELECT COUNT(*) FROM transaccion"));
    }

    /**
     * House ads: a failed download leaves the time unset, so the next start asks again; the
     * stored list then gives the ads of the asked type that have not expired.
     */
    @Test
    public void anunciosPropiosSeDescargan() throws Exception {
        Calendar hoy = Calendar.getInstance();
        String vigente = FechaFormato.getInstance().getFormatDateSimple(hoy);
        hoy.add(Calendar.DATE, -1);
        String vencido = FechaFormato.getInstance().getFormatDateSimple(hoy);
        String json = "[{\"id\":\"a1\",\"ti\":\"Caja\",\"re\":\"r\",\"fc\":\"" + vigente + "\",\"th\":\"t\",\"li\":\"l\",\"ty\":100},"
                + "{\"id\":\"a2\",\"ti\":\"Vieja\",\"re\":\"r\",\"fc\":\"" + vencido + "\",\"th\":\"t\",\"li\":\"l\",\"ty\":100},"
                + "{\"id\":\"a3\",\"ti\":\"Otro\",\"re\":\"r\",\"fc\":\"" + vigente + "\",\"th\":\"t\",\"li\":\"l\",\"ty\":200}]";
        List<String> pedidos = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json/", exchange -> {
            pedidos.add(exchange.getRequestURI().getPath());
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The first request fails, as when the server is down.
            exchange.sendResponseHeaders(pedidos.size() == 1 ? 503 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = NetworkManager.URL_ADS;
        NetworkManager.URL_ADS = "http://127.0.0.1:" + server.getAddress().getPort() + "/json/";
        try {
            Context context = ApplicationProvider.getApplicationContext();
            Screens.main();
            Screens.esperar(() -> pedidos.size() == 1);
            assertEquals(0L, AppConfig.getAdsTemp(context));

            Screens.main();
            Screens.esperar(() -> !AppConfig.getAdsJson(context).isEmpty());
            assertEquals("/json/ads.json", pedidos.get(1));
            assertEquals(json, AppConfig.getAdsJson(context));
            assertTrue(AppConfig.getAdsTemp(context) > System.currentTimeMillis());
            assertEquals("a1", AdController.getAds(context, 100).getId());
        } finally {
            NetworkManager.URL_ADS = url;
            server.stop(0);
        }
    }

    /**
     * The start-up check. An error leaves its answer unset; a reply of status 200 keeps
     * msg, which the sales list reads for its tag. Either way the check is sent once per start and
     * its answer starts the automatic backup.
     */
    @Test
    public void chequeoDeArranqueGuardaSuRespuestaYRespalda() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A backup folder was chosen in Backup.
        context.getSharedPreferences("config", 0).edit()
                .putString("url_backup", "content://com.android.externalstorage.documents/tree/primary%3ARespaldos").apply();
        String hoy = DateFormatter.getInstance().formatSql(Calendar.getInstance());
        String msg = "Servidor de prueba: sin novedades";
        List<String> pedidos = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/controller.php", exchange -> {
            pedidos.add(exchange.getRequestURI().getQuery());
            byte[] body = ("{\"status\":200,\"msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8);
            // The first start's check fails on the server.
            exchange.sendResponseHeaders(pedidos.size() == 1 ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        NetworkManager.URL_BACKEND = "http://127.0.0.1:" + server.getAddress().getPort() + "/controller.php";
        try {
            for (int inicio = 1; inicio <= 2; inicio++) {
                SettingsStore.setLastBackup(context, "2000-01-01 10:00:00");
                iniciar();
                Screens.esperar(() -> SettingsStore.getLastBackup(context).startsWith(hoy));
                assertEquals(inicio, pedidos.size());
                assertEquals(inicio == 1 ? null : msg, context.getSharedPreferences("system_64x", 0).getString("type_buffer_64_32", null));
            }
        } finally {
            NetworkManager.URL_BACKEND = Screens.SIN_BACKEND;
            server.stop(0);
        }
    }

    @After
    public void negocioPrincipal() {
        // SettingsStore keeps the open database and mode in memory, across tests: the main ones.
        Context context = ApplicationProvider.getApplicationContext();
        SettingsStore.setDatabaseName(context, "MiNegocio2.db");
        SettingsStore.setUserMode(context, 100);
    }

    private static ActivityController<MainActivity> iniciar() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        return app;
    }

    /** Opens the business list and picks an option of a row's menu. */
    private static void menuDeFila(MainActivity activity, int fila, int opcion) {
        Inputs.click(activity.header.contentNegocio);
        ListView lista = Inputs.dialog().findViewById(R.id.list);
        Inputs.click(lista.getAdapter().getView(fila, null, lista).findViewById(R.id.btnMenu));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(opcion));
        Screens.idle();
    }

    /** Flips the "usingVendedores" switch in Configuracion, as the user does. */
    private static void usarVendedores(MainActivity activity) {
        activity.showFragment(190);
        Screens.idle();
        ((Configuracion) Screens.shown(activity)).findPreference("usingVendedores").performClick();
        Screens.idle();
    }

    /** A sale (tipo 10) of the given status, months away from now, paid with the given amount (none: no payment). */
    private static void venta(Context context, long id, int status, int meses, double pago) {
        Calendar fecha = Calendar.getInstance();
        fecha.add(Calendar.MONTH, meses);
        String texto = FechaFormato.getInstance().getFormatoSimple(fecha);
        new ControllerDB<Boolean>(context).persistenciaMultiple(db -> {
            db.execSQL("INSERT INTO transaccion (id, fecha, status, tipo) VALUES (?, ?, ?, 10)", new Object[]{id, texto, status});
            db.execSQL("INSERT INTO venta (id) VALUES (?)", new Object[]{id});
            // A voided sale (900) keeps no payments.
            if (pago > 0) {
                db.execSQL("INSERT INTO transaccion_pago (transaccion, fecha, pago) VALUES (?, ?, ?)", new Object[]{id, texto, pago});
            }
        });
    }
}
