/*
 * Drives the recipe screens end to end under Robolectric and checks both the values each screen
 * shows and the rows written to the database. Each test starts the process, seeds items through
 * Datos.producto, opens the inventory detail (100) on its Manufactura tab and taps add to reach
 * the recipe form (212). The two private helpers act on that form: one adds a component by
 * choosing a list option and then its first item, and the other sets the margin through its
 * dialog. After saving, the first test hands RESULT_OK back to the inventory so the list reloads,
 * then opens the recipe's detail (213) to record production and waste.
 */
package com.seldatia.minegocioplus.fragments.inventario.manufactura;

import static com.seldatia.minegocioplus.fragments.inventario.Datos.columna;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.escribe;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.numero;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.inventario.Datos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Manufactured items: the Manufactura tab, a new recipe (Detail 212) and its production (213). */
@RunWith(RobolectricTestRunner.class)
public class ManufacturaTest {

    /**
     * Opens the component picker, chooses option tipo and takes its first item, then dismisses the
     * dialog still showing so the form is back in front. In these tests option 0 reaches HARINA
     * (prototype 15) and option 1 reaches QUESO (prototype 10), as the asserted costs bear out.
     */
    private void agregaComponente(DetailActivity alta, int tipo) {
        Inputs.click(alta.findViewById(R.id.btnItemAdd));
        Datos.opcion(tipo);
        Datos.primero();
        Inputs.dialog().dismiss();
    }

    /** Sets the recipe's margin: a percentage or a fixed amount (radPorcentaje or radFijo) added over the cost. */
    private void fijaMargen(DetailActivity alta, int tipo, String valor) {
        // The margin label opens the dialog, and radAumento is always checked, so the value raises
        // the price over the cost.
        Inputs.click(alta.findViewById(R.id.labPorcentaje));
        Dialog margen = Inputs.dialog();
        ((RadioButton) margen.findViewById(tipo)).setChecked(true);
        ((RadioButton) margen.findViewById(R.id.radAumento)).setChecked(true);
        ((EditText) margen.findViewById(R.id.txtPorcentaje)).setText(valor);
        Inputs.click(margen.findViewById(R.id.btnDone));
    }

    @Test
    public void creaRecetaYRegistraProduccion() {
        Inputs.startProcess();
        // The seeding arguments, as the later assertions bear out, are prototype, key, name, cost,
        // price, stock and category: HARINA costs 2 with 10 in stock, and QUESO costs 5 with 4 in
        // stock.
        Datos.producto(15, "H1", "HARINA", 2, 2, 10, null);
        Datos.producto(10, "Q1", "QUESO", 5, 8, 4, null);
        DetailActivity inventario = Screens.detail(100, null);
        ((BottomNavigationView) inventario.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navManufactura);
        Screens.idle();
        Inputs.click(inventario.findViewById(R.id.btnAdd));
        // Peeking leaves the started intent in Robolectric's queue, and the same intent is
        // replayed to receiveResult later so the inventory treats the recipe form as having
        // returned.
        Intent agregar = shadowOf(inventario).peekNextStartedActivity();
        DetailActivity alta = Datos.abre(inventario, 212);
        ManufacturaAdd form = (ManufacturaAdd) Screens.shown(alta);
        form.txtNombre.setText("pizza");
        agregaComponente(alta, 0);
        agregaComponente(alta, 1);
        // One unit of each component gives 2 + 5 = 7.
        assertEquals("$7.00", form.labCosto.getText().toString());
        // Two units of flour per pizza.
        RecyclerView componentes = alta.findViewById(R.id.listItems);
        Inputs.click(componentes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.labCantidad));
        escribe("2");
        // Two units of flour plus one of cheese gives 2 × 2 + 5 = 9.
        assertEquals("$9.00", form.labCosto.getText().toString());
        // A 50 % margin over the cost.
        fijaMargen(alta, R.id.radPorcentaje, "50");
        // A cost of 9 with a 50 % margin gives 9 × 1.5 = 13.50.
        assertEquals("$13.50", form.labTotal.getText().toString());
        // Menu item 100 saves the recipe, which is stored upper-cased as PIZZA with prototype 30.
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        String id = Inputs.query("SELECT id FROM item WHERE nombre='PIZZA' AND prototipo=30");
        assertEquals("2", Inputs.query("SELECT COUNT(*) FROM manufactura_item WHERE manufactura=?", id));
        assertEquals(2, numero("SELECT mi.cantidad FROM manufactura_item mi JOIN item i ON i.id=mi.item WHERE i.clave='H1'"), 1e-9);
        // A percentage margin is stored with tipo_pocentaje 10, and the other test shows a fixed
        // margin stored as 20.
        assertEquals("50.0 10", Inputs.query("SELECT printf('%.1f', porcentaje) || ' ' || tipo_pocentaje FROM manufactura"));

        // From the list, its detail turns production on and records 3 pizzas: the components
        // leave the stock.
        shadowOf(inventario).receiveResult(agregar, Activity.RESULT_OK, null);
        Screens.idle();
        // Tapping the first cell of the manufacture grid opens the recipe detail (213).
        Datos.toca(inventario.findViewById(R.id.gridManufactura), 0);
        DetailActivity detalle = Datos.abre(inventario, 213);
        // Production must be switched on before the add chip records produced units.
        Inputs.click(detalle.findViewById(R.id.switchProduccion));
        Inputs.click(detalle.findViewById(R.id.chipAgregar));
        escribe("3");
        // Three pizzas use 3 × 2 = 6 flour (10 → 4) and 3 cheese (4 → 1).
        assertEquals(4, columna("cantidad", "H1"), 1e-9);
        assertEquals(1, columna("cantidad", "Q1"), 1e-9);
        assertEquals(3, numero("SELECT cantidad FROM manufactura"), 1e-9);
        assertEquals("1", Inputs.query("SELECT COUNT(*) FROM transaccion_produccion"));

        // Losing produced units: never more than what was produced.
        Inputs.click(detalle.findViewById(R.id.chipMerma));
        // A loss of 5 exceeds the 3 produced, so it is refused with sin_existencia_sub.
        escribe("5");
        assertEquals(detalle.getString(R.string.sin_existencia_sub), Datos.mensaje());
        Inputs.click(detalle.findViewById(R.id.chipMerma));
        escribe("1");
        // Losing 1 of the 3 produced leaves 3 − 1 = 2.
        assertEquals(2, numero("SELECT cantidad FROM manufactura"), 1e-9);
    }

    @Test
    public void laSiguienteRecetaSinExtraQuedaEnPorcentaje() {
        Inputs.startProcess();
        Datos.producto(15, "H1", "HARINA", 2, 2, 10, null);
        DetailActivity inventario = Screens.detail(100, null);
        ((BottomNavigationView) inventario.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navManufactura);
        Screens.idle();
        Inputs.click(inventario.findViewById(R.id.btnAdd));
        DetailActivity alta = Datos.abre(inventario, 212);
        ManufacturaAdd form = (ManufacturaAdd) Screens.shown(alta);
        // A first recipe with a fixed $3 over its cost.
        form.txtNombre.setText("pan");
        agregaComponente(alta, 0);
        fijaMargen(alta, R.id.radFijo, "3");
        // PAN's only component is HARINA at cost 2, and the fixed 3 on top gives $5.00.
        assertEquals("$5.00", form.labTotal.getText().toString());
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        // Closes the dialog shown after the save, and the same form object is then reused for the
        // next recipe.
        Inputs.dialog().dismiss();

        // The next recipe, whose extra is never set, is a percentage one as a new form is.
        form.txtNombre.setText("tortilla");
        agregaComponente(alta, 0);
        // The tag shows % because a margin that is never set stays in percentage mode, even right
        // after a fixed-margin save.
        assertEquals("%", form.labTagPorcentaje.getText().toString());
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        // The fixed margin of PAN is stored as 20, and the untouched one of TORTILLA as 10.
        assertEquals("20", Inputs.query("SELECT m.tipo_pocentaje FROM manufactura m JOIN item i ON i.id=m.id WHERE i.nombre='PAN'"));
        assertEquals("10", Inputs.query("SELECT m.tipo_pocentaje FROM manufactura m JOIN item i ON i.id=m.id WHERE i.nombre='TORTILLA'"));
    }
}
