/*
 * Tests the purchases section of the main screen, whose list is a child fragment tagged
 * "CompraList" inside the shown fragment. Purchases are written directly with
 * CompraDetailTest.compra. The first test then counts the adapter's data, applies the supplier
 * filter through two dialogs, opens a purchase and exports the filtered list to CSV. The second
 * test checks that 31 unfiltered purchases all reach the list.
 */
package com.seldatia.minegocioplus.fragments.compras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import unnamed.FileShareDialog;

/** Sección de compras (130): la lista, su filtro por proveedor, abrir una compra y exportar CSV. */
@RunWith(RobolectricTestRunner.class)
public class CompraListTest {

    static void opcion(int posicion) {
        // Clicks an entry in the showing AlertDialog's list, passing the position as the id as
        // well, then drains the looper.
        ListView lista = ((AlertDialog) Inputs.dialog()).getListView();
        lista.performItemClick(null, posicion, posicion);
        Screens.idle();
    }

    @Test
    public void laListaSeFiltraPorProveedorAbreLaCompraYSeExporta() throws Exception {
        Inputs.startProcess();
        Producto producto = CompraAddTest.producto("Tornillo", 10, 5);
        Proveedor acme = new Proveedor(-1, "Acme", null, null, null, null, null);
        assertTrue(acme.save(ApplicationProvider.getApplicationContext()));
        // Only this purchase has Acme as its supplier, so the supplier filter must leave it alone
        // in the list.
        long conProveedor = CompraDetailTest.compra(producto, acme, 100, 0);
        CompraDetailTest.compra(producto, null, 100, 0);

        MainActivity activity = Screens.main();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_compras, 0);
        Screens.idle();
        CompraList lista = (CompraList) Screens.shown(activity).getChildFragmentManager().findFragmentByTag("CompraList");
        assertEquals(2, ((List<?>) lista.comprasAdapter.data).size());

        // Filtro 4: proveedor
        shadowOf(activity).clickMenuItem(100);
        Screens.idle();
        // Option 4 opens the supplier picker, where entry 0 is Acme, the only saved supplier.
        opcion(4);
        AdapterView<?> proveedores = Inputs.dialog().findViewById(R.id.list);
        proveedores.performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals(1, ((List<?>) lista.comprasAdapter.data).size());

        GridView grid = lista.getView().findViewById(R.id.gridCompras);
        grid.performItemClick(null, 0, 0);
        Screens.idle();
        Intent detalle = shadowOf(activity).getNextStartedActivity();
        // The grid click starts DetailActivity with fragment 219 and the id of the one purchase
        // left after filtering.
        assertEquals(219, detalle.getIntExtra("fragment", 0));
        assertEquals(conProveedor, detalle.getLongExtra("compra", 0));

        // Exportar la lista actual
        shadowOf(activity).clickMenuItem(200);
        Screens.idle();
        // Option 0 exports the list as currently filtered, so the file must name Acme.
        opcion(0);
        // El archivo queda listo para compartir
        File csv = ((FileShareDialog) Inputs.dialog()).pdfFile;
        String texto = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
        assertTrue(texto, texto.contains("Acme"));
    }

    /** Sin filtro, 31 compras se listan todas: ninguna real queda fuera. */
    @Test
    public void laListaSinFiltroMuestraTodasLasCompras() {
        Inputs.startProcess();
        Producto producto = CompraAddTest.producto("Tornillo", 10, 5);
        // Each call stores a purchase of 2 units with status 100 and no supplier.
        for (int i = 0; i < 31; i++) CompraDetailTest.compra(producto, null, 100, 0);

        MainActivity activity = Screens.main();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_compras, 0);
        Screens.idle();
        CompraList lista = (CompraList) Screens.shown(activity).getChildFragmentManager().findFragmentByTag("CompraList");
        // Every one of the 31 purchases must reach the adapter's data.
        assertEquals(31, ((List<?>) lista.comprasAdapter.data).size());
    }
}
