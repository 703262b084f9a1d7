/*
 * Exercises the suppliers list opened from the drawer. It covers adding suppliers through the
 * list's dialog, refusing a second supplier whose phone is already stored, and filtering with the
 * search view. It also covers a CSV export, followed by importing the same file with one extra
 * row. Each test starts a fresh process and opens the list in abrir; agregar fills in and confirms
 * the add dialog.
 */
package com.seldatia.minegocioplus.fragments.proveedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.compras.CompraDetailTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import unnamed.FileShareDialog;

/** Sección de proveedores (150): agregar, duplicados, buscar, exportar e importar CSV. */
@RunWith(RobolectricTestRunner.class)
public class ProveedorListTest {

    MainActivity activity;
    ProveedorList lista;

    @Before
    public void abrir() {
        Inputs.startProcess();
        activity = Screens.main();
        // Opened the way a user would, through the drawer item; the shown fragment is then taken
        // as the list.
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_proveedores, 0);
        Screens.idle();
        lista = (ProveedorList) Screens.shown(activity);
    }

    void agregar(String nombre, String telefono) {
        Inputs.click(lista.getView().findViewById(R.id.btnAdd));
        ((EditText) Inputs.dialog().findViewById(R.id.txtNombre)).setText(nombre);
        ((EditText) Inputs.dialog().findViewById(R.id.txtTelefono)).setText(telefono);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
    }


    @Test
    public void agregarProveedoresSinRepetirTelefonoYBuscarlos() {
        agregar("Acme", "555");
        agregar("Bodegas", "777");
        assertEquals("Acme:555,Bodegas:777", Inputs.query("SELECT group_concat(nombre||':'||telefono) FROM proveedor"));
        assertEquals(2, lista.adapter.getCount());

        // The phone 555 is repeated under another name, so nothing is added and the list still has
        // two rows.
        agregar("Acme 2", "555");
        assertEquals(2, Inputs.number("SELECT count(*) FROM proveedor"), 0);
        assertEquals(2, lista.adapter.getCount());

        SearchView busqueda = (SearchView) lista.menu.findItem(R.id.action_search).getActionView();
        // "bod" matches only "Bodegas", so the filter ignores case.
        busqueda.setQuery("bod", false);
        Screens.idle();
        assertEquals(1, lista.adapter.getCount());
    }

    @Test
    public void exportarEImportarProveedoresEnCsv() throws Exception {
        agregar("Acme", "555");
        shadowOf(activity).clickMenuItem(200);
        Screens.idle();
        // Menu item 200 exports. The CSV written is read from the dialog's pdfFile field.
        File csv = ((FileShareDialog) Inputs.dialog()).pdfFile;
        String texto = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
        assertTrue(texto, texto.contains("Acme"));

        // Se importa el que falta; el del mismo teléfono no se repite
        File copia = new File(activity.getCacheDir(), "proveedores.csv");
        // The copy is the export plus one row with an empty middle field and the new phone 777.
        // Acme's row repeats 555 and must not come in twice.
        Files.write(copia.toPath(), (texto + "Bodegas,,777\n").getBytes("UTF-8"));
        // A filter for ACTION_OPEN_DOCUMENT on openable content of any type. It is given to
        // CompraDetailTest.app under the documents UI package before menu item 100 starts the
        // import.
        IntentFilter archivos = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        archivos.addCategory(Intent.CATEGORY_OPENABLE);
        archivos.addDataType("*/*");
        CompraDetailTest.app("com.android.documentsui", archivos);
        shadowOf(activity).clickMenuItem(100);
        Screens.idle();
        CompraDetailTest.si();
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker's answer is the copy's file URI, fed back to the request the import started.
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copia)));
        Screens.idle();
        // Only Bodegas was added; Acme still appears once.
        assertEquals("Acme:555,Bodegas:777", Inputs.query("SELECT group_concat(nombre||':'||telefono) FROM proveedor"));
    }
}
