/*
 * Exercises the raw-material screens under Robolectric, reached from the inventory's Manufactura
 * tab through the raw-material chip. The @Before step stores the list detail (209) in the lista
 * field, and both tests start from it. One test adds an item through form 210, returns RESULT_OK
 * to the list and then edits the saved item in detail 211. The other writes a CSV through the
 * export chip and reads a changed copy back through the import chip, checking the item table after
 * each step.
 */
package com.seldatia.minegocioplus.fragments.inventario.manufactura;

import static com.seldatia.minegocioplus.fragments.inventario.Datos.columna;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.escribe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.inventario.Datos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FileShareDialog;

/** Raw materials: the list (Detail 209, from the Manufactura tab), adding (210) and editing (211). */
@RunWith(RobolectricTestRunner.class)
public class MateriaPrimaTest {

    /**
     * The raw-material list opened in start(); each test launches its child screens from it.
     */
    private DetailActivity lista;

    @Before
    public void start() {
        Inputs.startProcess();
        DetailActivity inventario = Screens.detail(100, null);
        ((BottomNavigationView) inventario.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navManufactura);
        Screens.idle();
        Inputs.click(inventario.findViewById(R.id.chipMateriaPrima));
        lista = Datos.abre(inventario, 209);
    }

    @Test
    public void agregaYEditaMateriaPrima() {
        Inputs.click(lista.findViewById(R.id.btnAdd));
        // The intent stays queued so it can be replayed to receiveResult once the form has saved,
        // which makes the list reload.
        Intent agregar = shadowOf(lista).peekNextStartedActivity();
        DetailActivity alta = Datos.abre(lista, 210);
        MateriaPrimaAdd form = (MateriaPrimaAdd) Screens.shown(alta);
        form.inputClave.setText("h1");
        form.editNombre.setText("harina");
        form.editCompra.setText("2.5");
        form.editCantidad.setText("10");
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        // A raw material's price is its cost.
        assertEquals("HARINA", Inputs.query("SELECT nombre FROM item WHERE clave='H1' AND prototipo=15"));
        assertEquals(2.5, columna("precio", "H1"), 1e-9);
        assertEquals(10, columna("cantidad", "H1"), 1e-9);

        shadowOf(lista).receiveResult(agregar, Activity.RESULT_OK, null);
        Screens.idle();
        GridView grid = lista.findViewById(R.id.gridProductos);
        // After the result, the list has reloaded and holds the one saved item.
        assertEquals(1, grid.getAdapter().getCount());
        Datos.toca(grid, 0);
        MateriaPrimaDetail detail = (MateriaPrimaDetail) Screens.shown(Datos.abre(lista, 211));
        assertEquals("HARINA", detail.nombreView.getText());
        Inputs.click(detail.cantidadView.editButton);
        escribe("7");
        assertEquals(7, columna("cantidad", "H1"), 1e-9);
        // The quantity label shows the new value with a # prefix and two decimals.
        assertEquals("#7.00", detail.cantidadView.getText());
        // The quantity edit also writes an inventory movement holding the old and new values.
        assertEquals("Cantidad: 10.00 -> 7.00", Inputs.query("SELECT info FROM movimiento_inventario"));
        Inputs.click(detail.compraView.editButton);
        // Editing the purchase price first asks for a confirmation, which is accepted before the
        // value is typed.
        Datos.acepta();
        escribe("3");
        assertEquals(3, columna("precio", "H1"), 1e-9);
    }

    @Test
    public void exportaEImportaCsv() throws Exception {
        Datos.producto(15, "H1", "HARINA", 2, 2, 10, null);
        ((MateriaPrimaList) Screens.shown(lista)).loadItems(1);
        Screens.idle();
        Inputs.click(lista.findViewById(R.id.chipExportar));
        Datos.opcion(0);
        assertTrue(Inputs.dialog() instanceof FileShareDialog);
        List<String> filas = Files.readAllLines(new File(AppUtils.getAppStorageDir(lista), "materia_prima.csv").toPath());
        // Row 0 is the header. The data row holds the key, an empty unit, the name, quantity 10,
        // and the cost and price, both 2.
        assertEquals("H1,,HARINA,10,2,0,,,2", filas.get(1));

        Datos.selectorDeArchivos(lista);
        File csv = new File(lista.getCacheDir(), "importar.csv");
        // Reuses the exported header. H1 gets a unit, quantity 12 and price 2.5, and the
        // lower-case a1 row is a new item.
        Files.writeString(csv.toPath(), filas.get(0) + "\nH1,KG,HARINA,12,2.5,0,,,2.5\na1,lt,aceite,3,4,0,,granos,4\n");
        Inputs.click(lista.findViewById(R.id.chipImportar));
        // Import asks for a confirmation first, and the file request that follows is answered with
        // the CSV's Uri.
        Datos.acepta();
        Intent pedido = shadowOf(lista).getNextStartedActivity();
        shadowOf(lista).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        Screens.idle();
        assertEquals(lista.getString(R.string.done_guardar), Datos.mensaje());
        assertEquals(12, columna("cantidad", "H1"), 1e-9);
        // The a1 row is stored under the upper-cased key A1.
        assertEquals(4, columna("precio", "A1"), 1e-9);
        // H1 is updated in place, so the grid holds two items rather than three.
        assertEquals(2, ((GridView) lista.findViewById(R.id.gridProductos)).getAdapter().getCount());
    }
}
