/*
 * Checks the supplier detail screen. Editing the phone and email fields writes each change to the
 * proveedor table and to the shown label. Deleting removes a supplier with no purchases, but keeps
 * one that has purchases, with its status set to 200. A supplier is saved before each test and
 * passed to the screen as the "proveedor" parcelable.
 */
package com.seldatia.minegocioplus.fragments.proveedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.compras.CompraAddTest;
import com.seldatia.minegocioplus.fragments.compras.CompraDetailTest;
import com.seldatia.minegocioplus.modelo.Proveedor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Detalle de un proveedor (Detail 225): editar sus datos y eliminarlo. */
@RunWith(RobolectricTestRunner.class)
public class ProveedorDetailTest {

    /**
     * A fresh instance for each test; its id is -1 until guardar saves it.
     */
    Proveedor proveedor = new Proveedor(-1, "Acme", "Acme SA", "555", null, null, null);
    DetailActivity activity;

    @Before
    public void guardar() {
        Inputs.startProcess();
        assertTrue(proveedor.save(ApplicationProvider.getApplicationContext()));
    }

    void abrir() {
        Bundle extras = new Bundle();
        extras.putParcelable("proveedor", proveedor);
        activity = Screens.detail(225, extras);
    }

    void eliminar() {
        // Menu item 100 starts the delete; the dialog it raises is answered by
        // CompraDetailTest.si().
        shadowOf(activity).clickMenuItem(100);
        Screens.idle();
        CompraDetailTest.si();
    }

    @Test
    public void editarSusDatosYEliminarlo() {
        abrir();
        ProveedorDetail detalle = (ProveedorDetail) Screens.shown(activity);
        Inputs.click(detalle.telefonoView.editButton);
        Inputs.type("777");
        Inputs.click(detalle.correoView.editButton);
        Inputs.type("ventas@acme.mx");
        // Each field is stored as soon as it is typed; no separate save action is needed.
        assertEquals("777|ventas@acme.mx", Inputs.query("SELECT telefono||'|'||correo FROM proveedor"));
        assertEquals("777", detalle.telefonoView.getText());

        eliminar();
        assertEquals(0, Inputs.number("SELECT count(*) FROM proveedor"), 0);
        assertTrue(activity.isFinishing());
        // The screen finishes with RESULT_OK after the row is gone.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void unProveedorConComprasSeDesactivaEnVezDeBorrarse() {
        // A purchase from this supplier is recorded first, so the delete keeps the row instead of
        // removing it.
        CompraDetailTest.compra(CompraAddTest.producto("Tornillo", 1, 5), proveedor, 100, 0);
        abrir();
        eliminar();
        // The row is still there, and its status now reads 200.
        assertEquals(200, Inputs.number("SELECT status FROM proveedor"), 0);
        assertTrue(activity.isFinishing());
    }
}
