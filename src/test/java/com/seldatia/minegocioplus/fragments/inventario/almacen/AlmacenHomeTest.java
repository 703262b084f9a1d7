/*
 * Tests moving stock between warehouses. It seeds product P1 with 10 units, opens inventory screen
 * 100, and uses the warehouse chip's menu to open admin screen 237 and add "bodega". It
 * bulk-assigns all of P1's stock there, then moves 4 back to inventory and 1 to waste; a move of
 * 20 is refused. menuAlmacen, destino and transfiere all act on open screens and dialogs, so the
 * test must set inventario and open the right dialog before calling them.
 */
package com.seldatia.minegocioplus.fragments.inventario.almacen;

import static com.seldatia.minegocioplus.fragments.inventario.Datos.numero;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.inventario.Datos;
import com.seldatia.minegocioplus.modelo.Almacen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** Warehouses (Detail 237 AlmacenHome) and the bulk assignment, from the product list's warehouse chip. */
@RunWith(RobolectricTestRunner.class)
public class AlmacenHomeTest {

    /**
     * Inventory screen whose warehouse chip menuAlmacen taps; it must be set before the first
     * call.
     */
    private DetailActivity inventario;

    private void menuAlmacen(int id) {
        Inputs.click(inventario.findViewById(R.id.chipAlmacen));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener of the most recent popup is called directly with the menu item found by id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        Screens.idle();
    }

    /** Taps the row of the destination in the open transfer dialog's drop-down list. */
    private void destino(String nombre) {
        AutoCompleteTextView opciones = Inputs.dialog().findViewById(R.id.autoCompleteOpciones);
        // A ListView with the same adapter supplies the entries and a parent view for the
        // drop-down's item listener.
        ListView lista = new ListView(opciones.getContext());
        lista.setAdapter(opciones.getAdapter());
        for (int i = 0; i < lista.getCount(); i++) {
            // Matching is exact on the alias: "bodega" was added but is found as "BODEGA", and
            // "Inventario" and "Merma" are entries of the same list.
            if (((Almacen) lista.getItemAtPosition(i)).getAlias().equals(nombre)) {
                opciones.getOnItemClickListener().onItemClick(lista, null, i, i);
            }
        }
    }

    private void transfiere(GridView grid, String destino, String cantidad) {
        // Tapping row 0 of the warehouse grid opens the transfer dialog that the next steps fill
        // in.
        Datos.toca(grid, 0);
        destino(destino);
        ((EditText) Inputs.dialog().findViewById(R.id.txtCantidad)).setText(cantidad);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
    }

    @Test
    public void asignaYTransfiereExistencias() {
        Inputs.startProcess();
        Datos.producto(10, "P1", "PAN", 4, 6, 10, null);
        // The inventory screen needs no extras.
        inventario = Screens.detail(100, null);
        menuAlmacen(R.id.adminAlmacen);
        DetailActivity almacenes = Datos.abre(inventario, 237);
        Inputs.click(almacenes.findViewById(R.id.contentAlmacen));
        Inputs.addItem("bodega");

        // The whole stock of the picked products goes to the warehouse.
        menuAlmacen(R.id.masivaAlamcen);
        Datos.todos();
        destino("BODEGA");
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        // The final confirmation is what performs the bulk move.
        Datos.acepta();
        // All 10 units leave the general stock for the warehouse.
        assertEquals(0, Datos.columna("cantidad", "P1"), 1e-9);
        assertEquals(10, numero("SELECT cantidad FROM almacen_producto"), 1e-9);

        // From the warehouse, part goes back to the general stock and part is lost as waste;
        // more than the warehouse holds is refused.
        Inputs.click(almacenes.findViewById(R.id.contentAlmacen));
        // Picks warehouse 0, the one just created.
        Inputs.pick(0);
        GridView grid = almacenes.findViewById(R.id.gridProductos);
        assertEquals(1, grid.getAdapter().getCount());
        transfiere(grid, "Inventario", "4");
        assertEquals(4, Datos.columna("cantidad", "P1"), 1e-9);
        // 10 − 4 leaves 6 in the warehouse and returns 4 to the general stock.
        assertEquals(6, numero("SELECT cantidad FROM almacen_producto"), 1e-9);
        transfiere(grid, "Merma", "1");
        assertEquals(5, numero("SELECT cantidad FROM almacen_producto"), 1e-9);
        // 6 − 1 leaves 5, and the lost unit is recorded as 1 in waste.
        assertEquals(1, numero("SELECT cantidad FROM merma"), 1e-9);
        transfiere(grid, "Inventario", "20");
        assertEquals(almacenes.getString(R.string.error_transferencia_alamacen), Datos.mensaje());
        // 20 exceeds the 5 held, so an error message is shown and the quantity stays 5.
        assertEquals(5, numero("SELECT cantidad FROM almacen_producto"), 1e-9);
    }
}
