/*
 * Drives the inventory's Servicios tab through Robolectric. The first test adds a service through
 * the Detail 207 form and checks the rows it writes. It then returns to the inventory grid, opens
 * the new entry on screen 208, edits its price and deletes it. The second test saves twice from
 * one add form, checking that the additional prices of the first save do not reach the second.
 * Each test calls Inputs.startProcess before opening any screen.
 */
package com.seldatia.minegocioplus.fragments.inventario.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.inventario.Datos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Services: the inventory's Servicios tab, adding (Detail 207), editing and deleting (208). */
@RunWith(RobolectricTestRunner.class)
public class ServicioTest {

    @Test
    public void agregaEditaYEliminaServicio() {
        Inputs.startProcess();
        DetailActivity inventario = Screens.detail(100, null);
        ((BottomNavigationView) inventario.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navServicio);
        Screens.idle();
        Inputs.click(inventario.findViewById(R.id.btnAdd));
        // Peeks rather than takes the intent the add button started, so it can be answered with
        // RESULT_OK once the form has saved.
        Intent agregar = shadowOf(inventario).peekNextStartedActivity();
        DetailActivity alta = Datos.abre(inventario, 207);
        ServicioAdd form = (ServicioAdd) Screens.shown(alta);
        form.txtNombre.setText("corte de pelo");
        // The first save has only the name set; the sale price is still empty, so the form puts
        // the obligatorio error on inputVenta instead of saving.
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        assertEquals(alta.getString(R.string.obligatorio), form.inputVenta.getError().toString());
        form.txtClave.setText("s1");
        form.txtCompra.setText("10");
        form.txtVenta.setText("50");
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        // Name and key are stored upper-cased ("corte de pelo" becomes "CORTE DE PELO", "s1"
        // becomes "S1"); the query also requires an item row joined to its servicio row with
        // prototipo 20.
        assertEquals("CORTE DE PELO", Inputs.query("SELECT i.nombre FROM item i JOIN servicio s ON s.id=i.id WHERE i.clave='S1' AND i.prototipo=20"));
        assertEquals(50, Datos.numero("SELECT precio FROM servicio"), 1e-9);

        // Answers the intent captured after the add click; only after this result does the grid
        // hold the new service.
        shadowOf(inventario).receiveResult(agregar, Activity.RESULT_OK, null);
        Screens.idle();
        GridView grid = inventario.findViewById(R.id.gridServicios);
        assertEquals(1, grid.getAdapter().getCount());
        Datos.toca(grid, 0);
        DetailActivity detalle = Datos.abre(inventario, 208);
        ServicioDetail detail = (ServicioDetail) Screens.shown(detalle);
        assertEquals("CORTE DE PELO", detail.nombreField.getText());
        // The price field's edit button and the typed "60" write straight to servicio.precio, with
        // no separate save, and the field then shows "$60.00".
        Inputs.click(detail.priceField.editButton);
        Inputs.type("60");
        assertEquals(60, Datos.numero("SELECT precio FROM servicio"), 1e-9);
        assertEquals("$60.00", detail.priceField.getText());

        // Menu item 100 on the detail screen, confirmed through Datos.acepta, finishes the screen;
        // a count of 0 items shows the item row is gone as well as the service.
        shadowOf(detalle).clickMenuItem(100);
        Datos.acepta();
        assertTrue(detalle.isFinishing());
        assertEquals("0", Inputs.query("SELECT COUNT(*) FROM item"));
    }

    @Test
    public void elSiguienteServicioNoLlevaLosPreciosDelAnterior() {
        Inputs.startProcess();
        DetailActivity alta = Screens.detail(207, null);
        ServicioAdd form = (ServicioAdd) Screens.shown(alta);
        form.txtNombre.setText("corte");
        form.txtVenta.setText("50");
        // un precio adicional del 10 % de descuento
        Inputs.click(alta.findViewById(R.id.btnPrecioAdd));
        ((EditText) form.precioPorcentajeBase.findViewById(R.id.txtPorcentaje)).setText("10");
        // btnDone commits the percentage typed into the precioPorcentajeBase panel as one
        // additional price.
        Inputs.click(form.precioPorcentajeBase.findViewById(R.id.btnDone));
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        // The 10 entered is stored as "p":-10 with an empty "a".
        assertEquals("[{\"a\":\"\",\"p\":-10}]", Inputs.query("SELECT s.precios_adicional_json FROM servicio s JOIN item i ON i.id=s.id WHERE i.nombre='CORTE'"));
        // el siguiente servicio se guarda sin precios adicionales
        form.txtNombre.setText("tinte");
        // The same form object is reused: after the first save the form stays open for the next
        // service.
        form.txtVenta.setText("80");
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        // "[]" shows the additional-price list was emptied after the first save rather than
        // carried into TINTE.
        assertEquals("[]", Inputs.query("SELECT s.precios_adicional_json FROM servicio s JOIN item i ON i.id=s.id WHERE i.nombre='TINTE'"));
    }
}
