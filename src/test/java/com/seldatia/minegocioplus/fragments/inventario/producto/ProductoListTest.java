/*
 * Tests the product list fragment in the inventory detail (100) under Robolectric. The @Before
 * step seeds three products, CAFE and TE in category BEBIDAS and AZUCAR without one, and finds the
 * ProductoList child fragment by tag. The nombres helper reads the names in the adapter's current
 * order, and chip taps a chip in the fragment's view. The tests cover search, filter and sort,
 * scanning by key, bulk price changes and deletion, exporting CSV, ZIP and PDF files, importing a
 * CSV with a bad row, and the QR label PDF. PDF output runs through the ShadowPdfDocument shadow.
 */
package com.seldatia.minegocioplus.fragments.inventario.producto;

import static com.seldatia.minegocioplus.fragments.inventario.Datos.columna;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.opcion;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.todos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.ScannerActivity;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.inventario.Datos;
import com.seldatia.minegocioplus.fragments.reporte.ShadowPdfDocument;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import unnamed.AppUtils;
import unnamed.FileShareDialog;

/** The product list of the inventory section (Detail 100, tab Productos) and its chips. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class ProductoListTest {

    private DetailActivity activity;
    private ProductoList list;

    @Before
    public void start() {
        Inputs.startProcess();
        Categoria bebidas = Datos.categoria("BEBIDAS");
        Datos.producto(10, "C1", "CAFE", 5, 10, 3, bebidas);
        Datos.producto(10, "A1", "AZUCAR", 2, 4, 1, null);
        Datos.producto(10, "T1", "TE", 1, 3, 9, bebidas);
        activity = Screens.detail(100, null);
        // The list is a child fragment of the shown fragment, not of the activity, so it is found
        // through getChildFragmentManager.
        list = (ProductoList) Screens.shown(activity).getChildFragmentManager().findFragmentByTag("ProductoList");
    }

    private List<String> nombres() {
        List<String> nombres = new ArrayList<>();
        // The adapter's items are held as Object, so each entry is cast to Producto.
        for (Object o : list.adapter.items) {
            nombres.add(((Producto) o).getNombre());
        }
        return nombres;
    }

    private void chip(int id) {
        Inputs.click(list.requireView().findViewById(id));
    }

    @Test
    public void muestraBuscaFiltraYOrdena() {
        // Before any search or setting, the names come in alphabetical order.
        assertEquals(List.of("AZUCAR", "CAFE", "TE"), nombres());

        list.searchView.setQuery("caf", false);
        Datos.idleAll();
        assertEquals(List.of("CAFE"), nombres());
        list.searchView.setQuery("", false);
        Datos.idleAll();

        shadowOf(activity).clickMenuItem(R.id.action_setting);
        Inputs.click(Inputs.dialog().findViewById(R.id.labCategoria));
        // Entry 0 of the category picker is BEBIDAS, the only category seeded.
        Inputs.pick(0);
        assertEquals(List.of("CAFE", "TE"), nombres());
        assertEquals("Categoría: BEBIDAS", activity.getSupportActionBar().getSubtitle().toString());

        shadowOf(activity).clickMenuItem(R.id.action_setting);
        ((RadioButton) Inputs.dialog().findViewById(R.id.radCantidadMayor)).setChecked(true);
        Screens.idle();
        // The stocks are TE 9, CAFE 3 and AZUCAR 1, so the highest quantity comes first.
        assertEquals(List.of("TE", "CAFE", "AZUCAR"), nombres());
    }

    @Test
    public void escanerBuscaPorClave() {
        chip(R.id.chipScanner);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner activity answers with the key in the SCAN_RESULT extra.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "T1"));
        Datos.idleAll();
        assertEquals(List.of("TE"), nombres());

        // An external (keyboard) scanner types the code and a newline into its dialog.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("usaScannerExterno", true).commit();
        chip(R.id.chipScanner);
        ((TextView) Inputs.dialog().findViewById(R.id.txt)).setText("c1\n");
        Datos.idleAll();
        assertEquals(List.of("CAFE"), nombres());
        assertEquals("C1", list.searchView.getQuery().toString());
    }

    @Test
    public void cambiaPreciosEnMasa() {
        chip(R.id.chipPrecios);
        todos();
        Dialog config = Inputs.dialog();
        ((CheckBox) config.findViewById(R.id.checkPrecio)).setChecked(true);
        ((RadioButton) config.findViewById(R.id.radAumento)).setChecked(true);
        ((RadioButton) config.findViewById(R.id.radPorcentaje)).setChecked(true);
        ((EditText) config.findViewById(R.id.txtValor)).setText("10");
        Inputs.click(config.findViewById(R.id.btnDone));
        // The first done opens a second dialog, which must also be confirmed before the prices
        // change.
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        assertEquals(11, columna("precio", "C1"), 1e-9);
        assertEquals(5, columna("costo", "C1"), 1e-9);
        // A 10 % increase takes CAFE from 10 to 11 and TE from 3 to 3.3, while CAFE's cost stays
        // 5, so only precio changes.
        assertEquals(3.3, columna("precio", "T1"), 1e-9);
    }

    @Test
    public void eliminaEnMasa() {
        chip(R.id.chipEliminacion);
        todos();
        Datos.acepta();
        // Two confirmations are needed before the selected products are deleted.
        Datos.acepta();
        // No product keeps status 1, and the adapter is emptied as well.
        assertEquals("0", Inputs.query("SELECT COUNT(*) FROM item WHERE status=1"));
        assertEquals(0, list.adapter.getCount());
    }

    @Test
    public void exportaCsvZipYPdf() throws Exception {
        File carpeta = AppUtils.getAppStorageDir(activity);
        // Export options 0, 1 and 2 write the CSV, ZIP and PDF files, and each one is followed by
        // the share dialog.
        for (int formato = 0; formato < 3; formato++) {
            chip(R.id.chipExportar);
            opcion(formato);
            assertTrue(Inputs.dialog() instanceof FileShareDialog);
            if (formato == 0) {
                List<String> filas = Files.readAllLines(new File(carpeta, "inventario.csv").toPath());
                // The CSV has a header plus one row per product.
                assertEquals(4, filas.size());
                // Row 2 holds CAFE, with stock 3.0, cost 5.0, price 10.0 and its category BEBIDAS,
                // and the numbers are written as decimals.
                assertEquals("C1,,CAFE,3.0,5.0,10.0,0.0,,,BEBIDAS,5.0,", filas.get(2));
            }
        }
        try (ZipFile zip = new ZipFile(new File(carpeta, "inventario.zip"))) {
            // The ZIP is only required to contain some entry ending in .csv.
            assertTrue(zip.stream().anyMatch(e -> e.getName().endsWith(".csv")));
        }
        assertTrue(new File(carpeta, "inventario.pdf").length() > 0);
    }

    @Test
    public void importaCsvYInformaFilasMalas() throws Exception {
        Datos.selectorDeArchivos(activity);
        File csv = new File(activity.getCacheDir(), "importar.csv");
        // A header and three rows: C1 updates the seeded CAFE, p1 is a new product, and X1 has a
        // cost that is not a number.
        Files.writeString(csv.toPath(), "Clave,Unidad,Nombre,Cantidad,Costo,Precio,Reserva\n"
                + "C1,,CAFE,3,6,12,0\n"
                + "p1,pza,pan,20,1,2,0\n"
                + "X1,,MALO,1,abc,2,0\n");

        chip(R.id.chipImportar);
        // Option 0 imports from CSV and sends ACTION_OPEN_DOCUMENT, which is answered with the
        // file's Uri.
        opcion(0);
        Intent pedido = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pedido.getAction());
        shadowOf(activity).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        Screens.idle();

        // Rows are counted with the header as row 1, so the bad X1 line is row 4.
        assertEquals("Fila 4: Costo debe ser un número", Datos.mensaje());
        assertEquals(12, columna("precio", "C1"), 1e-9);
        assertEquals(6, columna("costo", "C1"), 1e-9);
        // p1 is stored as P1, and its unit pza as PZA.
        assertEquals(20, columna("cantidad", "P1"), 1e-9);
        assertEquals("PZA", Inputs.query("SELECT u.nombre FROM producto p JOIN unidad u ON u.id=p.unidad"));
        // MALO was not added, while the valid rows before it were kept.
        assertEquals(List.of("AZUCAR", "CAFE", "PAN", "TE"), nombres());
    }

    @Test
    public void exportaEtiquetasQr() {
        chip(R.id.chipExportQR);
        todos();
        Dialog config = Inputs.dialog();
        ((CheckBox) config.findViewById(R.id.checkClave)).setChecked(true);
        ((CheckBox) config.findViewById(R.id.checkImagen)).setChecked(true);
        Inputs.click(config.findViewById(R.id.btnDone));
        assertTrue(Inputs.dialog() instanceof FileShareDialog);
        // The label PDF is written to the app storage folder and must not be empty.
        assertTrue(new File(AppUtils.getAppStorageDir(activity), "codigos_qr.pdf").length() > 0);
    }
}
