/*
 * Walks the waste (merma) screens under Robolectric: from the product list's waste chip to the
 * waste list (205), then the add form (216) and a record's detail (217). The one test seeds PAN
 * with cost 4, price 6 and stock 10. It then checks three things: saving waste takes stock away,
 * editing the waste down gives units back, and deleting it restores the rest.
 */
package com.seldatia.minegocioplus.fragments.inventario.merma;

import static com.seldatia.minegocioplus.fragments.inventario.Datos.columna;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.escribe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.inventario.Datos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Waste (merma): its list (Detail 205, from the product list), adding (216) and editing (217). */
@RunWith(RobolectricTestRunner.class)
public class MermaTest {

    @Test
    public void registraEditaYBorraMerma() {
        Inputs.startProcess();
        Datos.producto(10, "P1", "PAN", 4, 6, 10, null);
        DetailActivity inventario = Screens.detail(100, null);
        Inputs.click(inventario.findViewById(R.id.chipMerma));
        DetailActivity lista = Datos.abre(inventario, 205);

        Inputs.click(lista.findViewById(R.id.btnAdd));
        // The intent is kept queued and replayed to receiveResult after saving so the waste list
        // reloads.
        Intent agregar = shadowOf(lista).peekNextStartedActivity();
        DetailActivity alta = Datos.abre(lista, 216);
        MermaAdd form = (MermaAdd) Screens.shown(alta);
        Inputs.click(form.productoView.labelView);
        // Picks the first product, PAN, as the one wasted.
        Datos.primero();
        // More than the stock is refused.
        Inputs.click(form.quantityLabel);
        escribe("12");
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        // A waste of 12 exceeds the 10 in stock, so saving is refused.
        assertEquals(alta.getString(R.string.error_guardar_existencias), Datos.mensaje());
        Inputs.click(form.quantityLabel);
        escribe("3");
        // The total is quantity × cost, here 3 × 4 = 12.00.
        assertEquals("12.00", form.totalLabel.getText().toString());
        shadowOf(alta).clickMenuItem(100);
        Screens.idle();
        // Saving the waste of 3 leaves 10 − 3 = 7.
        assertEquals(7, columna("cantidad", "P1"), 1e-9);

        shadowOf(lista).receiveResult(agregar, Activity.RESULT_OK, null);
        Screens.idle();
        GridView mermas = lista.findViewById(R.id.gridMerma);
        assertEquals(1, mermas.getAdapter().getCount());
        Datos.toca(mermas, 0);
        DetailActivity detalle = Datos.abre(lista, 217);
        // Less waste gives stock back; deleting it gives back the rest.
        Inputs.click(detalle.findViewById(R.id.btnEditCantidad));
        escribe("1");
        // Going from 3 to 1 returns 2 units, so the stock becomes 7 + 2 = 9.
        assertEquals(9, columna("cantidad", "P1"), 1e-9);
        // Menu item 200 deletes the record once the confirmation is accepted.
        shadowOf(detalle).clickMenuItem(200);
        Datos.acepta();
        assertEquals(10, columna("cantidad", "P1"), 1e-9);
        assertEquals("0", Inputs.query("SELECT COUNT(*) FROM merma"));
        assertTrue(detalle.isFinishing());
    }
}
