/*
 * Robolectric tests of the SitioWeb section. It exports chosen products as a web.zip holding
 * index.html, offers a config.php carrying the app id, and registers, cleans and syncs a Drive
 * folder. Before each test, abrir marks external storage as mounted, names the business, stores
 * two products and opens the section. elegirTodo, marcar and pagina walk the export in order:
 * choose products, set options, then press done and read index.html out of the zip that the share
 * dialog holds. The Drive test points three static URLs at a local HttpServer and restores them
 * afterwards.
 */
package com.seldatia.minegocioplus.fragments.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ListView;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.view.TextEditView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import unnamed.DbAccess;
import unnamed.DriveFileListResponse;
import unnamed.FolderCheckRequest;
import unnamed.FileShareDialog;
import unnamed.ProductoSelectDialog;
import unnamed.SettingsStore;

/** The shop web site (SitioWeb, from the drawer): index.html and web.zip, and the server's config.php. */
@RunWith(RobolectricTestRunner.class)
public class SitioWebTest {

    private MainActivity activity;
    private SitioWeb web;

    @Before
    public void abrir() {
        // Storage is reported as mounted before Screens.main creates the activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Screens.main();
        SettingsStore.setBusinessName(activity, "Abarrotes Luz");
        assertTrue(new DbAccess(activity).persistAll(db -> {
            // The two products differ in code, name, price (95.5 against 30) and other fields. The
            // existence option later keeps only Cafe molido.
            new Producto(-1, "C1", "Cafe molido", 0, 40, 95.5, "[]", "", 1, null, null, 3, 0, 10).save(new ContentValues(), db);
            new Producto(-1, "C2", "Te verde", 0, 20, 30, "[]", "", 1, null, null, 0, 0, 10).save(new ContentValues(), db);
        }));
        web = Ui.section(activity, R.id.nav_sitio_web);
    }

    /** Upload button, every product marked, then the export options. */
    private void elegirTodo() {
        // The product choice is exportOptions.settings. Checking checkAll and pressing its done
        // button must leave the export options dialog showing.
        web.getView().findViewById(R.id.btnUpload2).performClick();
        Screens.idle();
        ProductoSelectDialog productos = web.exportOptions.settings;
        productos.checkAll.setChecked(true);
        productos.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        assertTrue(web.exportOptions.isShowing());
    }

    private void marcar(int id, boolean marcado) {
        ((CheckBox) web.exportOptions.findViewById(id)).setChecked(marcado);
    }

    private String pagina() throws Exception {
        // Done on the options must open a FileShareDialog. If it does not, the assertion reports
        // the message of whatever dialog is latest. The file in its pdfFile field must be web.zip,
        // and index.html is read from it as UTF-8.
        web.exportOptions.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        assertTrue(Ui.message(), Ui.latest() instanceof FileShareDialog);
        File zip = ((FileShareDialog) Ui.latest()).pdfFile;
        assertEquals("web.zip", zip.getName());
        try (ZipFile archivo = new ZipFile(zip)) {
            return new String(archivo.getInputStream(archivo.getEntry("index.html")).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void construirSitio() throws Exception {
        elegirTodo();
        marcar(R.id.checkImagen, false);
        String html = pagina();
        // The title carries the business name set in abrir, and 95.5 appears as "$95.50", with two
        // decimals.
        assertTrue(html.contains("<title>Abarrotes Luz</title>"));
        assertTrue(html.contains("Cafe molido"));
        assertTrue(html.contains("$95.50"));
        assertTrue(html.contains("Te verde"));
    }

    @Test
    public void opcionesDelSitio() throws Exception {
        // Without stock, without the business's details.
        elegirTodo();
        marcar(R.id.checkImagen, false);
        marcar(R.id.checkExistencia, true);
        marcar(R.id.checkRecibo, false);
        String html = pagina();
        // With checkExistencia on, Te verde is left out. With checkRecibo off, the title falls
        // back to the mi_negocio string instead of the business name.
        assertFalse(html.contains("Te verde"));
        assertTrue(html.contains("Cafe molido"));
        assertTrue(html.contains("<title>" + activity.getString(R.string.mi_negocio) + "</title>"));

        // The WhatsApp button needs a phone.
        elegirTodo();
        // elegirTodo starts over from the upload button. With WhatsApp on and an empty phone, done
        // shows telefono_obligatorio_whats instead of exporting.
        marcar(R.id.checkWhatsapp, true);
        web.exportOptions.phoneInput.setText("");
        web.exportOptions.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        assertEquals(activity.getString(R.string.telefono_obligatorio_whats), Ui.message());

        // Nothing marked: nothing to export.
        web.getView().findViewById(R.id.btnUpload2).performClick();
        Screens.idle();
        // Done on the product choice, with checkAll never set, shows sin_informacion_exportar
        // instead of opening the options.
        web.exportOptions.settings.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        assertEquals(activity.getString(R.string.sin_informacion_exportar), Ui.message());
    }

    @Test
    public void configPhpConElIdDeLaApp() throws Exception {
        web.getView().findViewById(R.id.labDowloadConfig).performClick();
        Screens.idle();
        // The app id is read after the first download, and config.php must hold it in double
        // quotes. The second download must leave the stored id unchanged.
        long id = SettingsStore.getAppId(activity);
        File config = ((FileShareDialog) Ui.latest()).pdfFile;
        String php = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        assertTrue(php, php.contains("\"" + id + "\""));
        // The id is kept: the next download names the same app.
        web.getView().findViewById(R.id.labDowloadConfig).performClick();
        Screens.idle();
        assertEquals(id, SettingsStore.getAppId(activity));
    }

    /** Sync before any Drive folder is registered does not crash and closes its spinner. */
    @Test
    public void sincronizarSinCarpetaDrive() {
        web.getView().findViewById(R.id.labSincronizarWeb).performClick();
        Screens.idle();
        // With no folder_drive stored, sync still closes uploadDialog.
        assertFalse(web.uploadDialog.isShowing());
    }

    /** "Subir sitio web" opens the product choice as "Subir productos" does; "Limpiar sitio web" forgets the Drive folder. */
    @Test
    public void subirYLimpiarSitio() {
        web.getView().findViewById(R.id.btnUpload).performClick();
        Screens.idle();
        assertTrue(web.exportOptions.settings.isShowing());
        web.exportOptions.settings.dismiss();
        // A folder URL is stored directly so btnCleanWeb has something to remove. After yes, the
        // key is gone entirely, so getString returns its null default.
        activity.getSharedPreferences("config", 0).edit().putString("folder_drive", "https://drive.google.com/drive/folders/ABC").apply();
        web.getView().findViewById(R.id.btnCleanWeb).performClick();
        Screens.idle();
        Ui.yes();
        assertNull(activity.getSharedPreferences("config", 0).getString("folder_drive", null));
    }

    /** The site name is entered with labDominio's edit button; sync then asks Drive for the folder's index. */
    @Test
    public void nombreDelSitioYSincronizarDrive() throws Exception {
        // The shops server and Drive are a server of this machine.
        List<String> pedidos = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port. The handler records every request URI and
        // answers /files with a one-entry list naming index.json with id IDX, and every other path
        // with a status of 200.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            pedidos.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.equals("/files") ? "{\"files\":[{\"name\":\"index.json\",\"id\":\"IDX\"}]}" : "{\"status\":200}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The three static URLs are saved here and put back in the finally block, so other tests
        // in the same JVM see the defaults again.
        String[] urls = {FolderCheckRequest.URL_SHOPS, SitioWeb.URL_DRIVE_FILES, DriveFileListResponse.URL_DRIVE_VIEW};
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        FolderCheckRequest.URL_SHOPS = local + "/controller.php";
        SitioWeb.URL_DRIVE_FILES = local + "/files?q='";
        DriveFileListResponse.URL_DRIVE_VIEW = local + "/uc?id=";
        try {
            String carpeta = "https://drive.google.com/drive/folders/ABC?usp=sharing";
            // The folder is registered through labRegistroDrive and a text dialog. esperar waits
            // until loadDialog closes, and then the full URL, query included, must be stored under
            // folder_drive.
            web.getView().findViewById(R.id.labRegistroDrive).performClick();
            Ui.type(carpeta);
            Screens.esperar(() -> !web.loadDialog.isShowing());
            assertEquals(carpeta, activity.getSharedPreferences("config", 0).getString("folder_drive", null));

            // Edit on labDominio: the folder is shown, then the site name is asked for.
            ((TextEditView) web.getView().findViewById(R.id.labDominio)).editButton.performClick();
            Screens.idle();
            // The edit button opens a popup list. Its first entry leads to two text dialogs, the
            // folder first and then the site name, which is stored as the Drive domain.
            ListView opciones = (ListView) shadowOf((Application) activity.getApplicationContext()).getLatestPopupWindow().getContentView();
            opciones.performItemClick(opciones.getChildAt(0), 0, 0);
            Screens.idle();
            Ui.type(carpeta);
            Ui.type("https://tienda.example/luz");
            assertEquals("https://tienda.example/luz", SettingsStore.getDriveDomain(activity));

            web.getView().findViewById(R.id.labSincronizarWeb).performClick();
            // Sync must make exactly three requests and close uploadDialog. They are: the shops
            // controller, the Drive file list asking for files with 'ABC' in their parents (ABC
            // being the id from the folder URL) with an empty key, and the download of index.json
            // by its id IDX.
            Screens.esperar(() -> pedidos.size() == 3 && !web.uploadDialog.isShowing());
            assertEquals(List.of("/controller.php", "/files?q='ABC'%20in%20parents&key=", "/uc?id=IDX"), pedidos);
        } finally {
            FolderCheckRequest.URL_SHOPS = urls[0];
            SitioWeb.URL_DRIVE_FILES = urls[1];
            DriveFileListResponse.URL_DRIVE_VIEW = urls[2];
            server.stop(0);
        }
    }
}
