/*
 * Covers the client detail screen that DetailActivity opens with code 224. Before each test a
 * fresh client is saved, and abrir hands it to the screen as the "cliente" parcel. The first test
 * edits the phone and email through their edit buttons, checks the table, then deletes the client
 * from the menu. The second test links the client to a stored quotation first, so the same delete
 * keeps the row instead of removing it.
 */
package com.seldatia.minegocioplus.fragments.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.compras.CompraDetailTest;
import com.seldatia.minegocioplus.fragments.compras.CompraAddTest;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.CotizacionPersistenceRequest;
import unnamed.DateFormatter;
import unnamed.DbAccess;

/** Detalle de un cliente (Detail 224): editar sus datos y eliminarlo. */
@RunWith(RobolectricTestRunner.class)
public class ClienteDetailTest {

    Context context = ApplicationProvider.getApplicationContext();
    Cliente cliente = new Cliente(-1, "Ana", null, "555", null, null, null);
    DetailActivity activity;

    @Before
    public void guardar() {
        Inputs.startProcess();
        // The save has to succeed here, because abrir passes this same object to the screen and
        // the queries expect one stored row.
        assertTrue(cliente.save(context));
    }

    void abrir() {
        Bundle extras = new Bundle();
        extras.putParcelable("cliente", cliente);
        activity = Screens.detail(224, extras);
    }

    void eliminar() {
        shadowOf(activity).clickMenuItem(100);
        // Idling runs what the menu click posted, so the dialog exists before
        // CompraDetailTest.si() acts on it.
        Screens.idle();
        CompraDetailTest.si();
    }

    @Test
    public void editarSusDatosYEliminarlo() {
        abrir();
        ClienteDetail detalle = (ClienteDetail) Screens.shown(activity);
        Inputs.click(detalle.phoneView.editButton);
        Inputs.type("777 1234");
        Inputs.click(detalle.emailView.editButton);
        Inputs.type("ana@correo.mx");
        // Each edit is written straight to the database, so both new values are read back joined
        // by '|' without any save step.
        assertEquals("777 1234|ana@correo.mx", Inputs.query("SELECT telefono||'|'||correo FROM cliente"));
        assertEquals("777 1234", detalle.phoneView.getText().toString());

        eliminar();
        // The third argument 0 is the allowed delta for comparing the double count.
        assertEquals(0, Inputs.number("SELECT count(*) FROM cliente"), 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void unClienteConUnaCotizacionSeDesactivaEnVezDeBorrarse() {
        Producto producto = CompraAddTest.producto("Tornillo", 1, 5);
        List<TransaccionItem> items = new ArrayList<>();
        items.add(new TransaccionItem(-1, producto.getId(), null, null, "Tornillo", 5, 5, 10, 1, 0, 0, 10));
        String hoy = DateFormatter.getInstance().format(Calendar.getInstance());
        Cotizacion cotizacion = new Cotizacion(-1, hoy, hoy, null, 0, "", 10, items);
        cotizacion.setCliente(cliente);
        // The saved quotation now references the client, and that reference is what makes the
        // delete keep the row.
        assertTrue(new DbAccess(context).persistAll(new CotizacionPersistenceRequest(cotizacion, 0)));

        abrir();
        eliminar();
        // "200|" means status 200 and an empty phone; a NULL phone would make the whole SQLite
        // concatenation NULL.
        assertEquals("200|", Inputs.query("SELECT status||'|'||telefono FROM cliente"));
        assertTrue(activity.isFinishing());
    }
}
