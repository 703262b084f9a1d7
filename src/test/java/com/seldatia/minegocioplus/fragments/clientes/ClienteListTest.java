/*
 * Drives the clients section of the main screen through its real widgets and checks the results in
 * the cliente table. The setup opens the section from the navigation menu and keeps the shown
 * ClienteList in a field that each test uses. The helper agregar fills and submits the add dialog,
 * and clientes counts the rows. One test covers the required name, duplicate detection and search.
 * The other exports the clients to CSV, edits the file and imports it back through the document
 * picker.
 */
package com.seldatia.minegocioplus.fragments.clientes;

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

/** Sección de clientes (140): agregar, duplicados, buscar, exportar e importar CSV. */
@RunWith(RobolectricTestRunner.class)
public class ClienteListTest {

    MainActivity activity;
    ClienteList lista;

    @Before
    public void abrir() {
        Inputs.startProcess();
        activity = Screens.main();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_clientes, 0);
        // The fragment switch is posted to the main looper, so the looper is drained before the
        // shown fragment is read.
        Screens.idle();
        lista = (ClienteList) Screens.shown(activity);
    }

    /** Llena el formulario de ClienteAddModal: nombre, alias, teléfono, correo. */
    void agregar(String nombre, String telefono, String correo) {
        // Each call opens a new add dialog from btnAdd and confirms it with btnDone. A null phone
        // or email goes straight to setText, which leaves that field empty.
        Inputs.click(lista.getView().findViewById(R.id.btnAdd));
        ((EditText) Inputs.dialog().findViewById(R.id.txtNombre)).setText(nombre);
        ((EditText) Inputs.dialog().findViewById(R.id.txtTelefono)).setText(telefono);
        ((EditText) Inputs.dialog().findViewById(R.id.txtCorreo)).setText(correo);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
    }

    static double clientes() {
        // The count comes back as a double, so the assertions compare it with a delta of 0.
        return Inputs.number("SELECT count(*) FROM cliente");
    }


    @Test
    public void agregarClientesSinRepetirTelefonoNiCorreoYBuscarlos() {
        agregar("Ana", "55 1234 5678", "ana@correo.mx");
        agregar("Beto", null, null);
        // Beto has no phone and no email and is still stored, so only the name is needed.
        assertEquals(2, clientes(), 0);
        assertEquals("55 1234 5678", Inputs.query("SELECT telefono FROM cliente WHERE nombre='Ana'"));
        assertEquals(2, lista.clientesAdapter.getCount());

        // El nombre es obligatorio; el mismo teléfono con otro formato o el mismo correo es un duplicado
        agregar("", "1", null);
        // With an empty name, the dialog stays open instead of saving.
        assertTrue(Inputs.dialog().isShowing());
        agregar("Ana María", "(55) 1234-5678", null);
        agregar("Otra", null, "ana@correo.mx");
        assertEquals(2, clientes(), 0);

        SearchView busqueda = (SearchView) lista.optionsMenu.findItem(R.id.action_search).getActionView();
        // The query is set without submitting it. After idling, "bet" leaves only Beto in the
        // adapter.
        busqueda.setQuery("bet", false);
        Screens.idle();
        assertEquals(1, lista.clientesAdapter.getCount());
    }

    @Test
    public void exportarEImportarClientesEnCsv() throws Exception {
        agregar("Ana", "555", null);
        // Menu item 200, followed by confirming the dialog, writes the CSV and shows it in a
        // FileShareDialog whose file is read back.
        shadowOf(activity).clickMenuItem(200);
        Screens.idle();
        CompraDetailTest.si();
        File csv = ((FileShareDialog) Inputs.dialog()).pdfFile;
        assertTrue(new String(Files.readAllBytes(csv.toPath()), "UTF-8").contains("Ana"));

        // El archivo editado: la fila con el identificador de Ana es Ana aunque cambie su nombre;
        // la fila nueva sin identificador se agrega
        File copia = new File(activity.getCacheDir(), "clientes.csv");
        // The replace only matches if the export writes Ana's row as "Ana,,555", with an empty
        // middle column. The appended Dora row ends in a newline of its own.
        String texto = new String(Files.readAllBytes(csv.toPath()), "UTF-8").replace("Ana,,555", "Carla,,777") + "Dora,,888\n";
        Files.write(copia.toPath(), texto.getBytes("UTF-8"));
        IntentFilter archivos = new IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        archivos.addCategory(Intent.CATEGORY_OPENABLE);
        archivos.addDataType("*/*");
        // Registers an app that answers ACTION_OPEN_DOCUMENT for openable content, so the import's
        // picker intent can resolve.
        CompraDetailTest.app("com.android.documentsui", archivos);
        shadowOf(activity).clickMenuItem(100);
        Screens.idle();
        CompraDetailTest.si();
        // The import starts the picker for a result. The test answers it with the file URI of the
        // edited copy.
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, selector.getAction());
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copia)));
        Screens.idle();
        assertEquals("Ana:555,Dora:888", Inputs.query("SELECT group_concat(nombre||':'||telefono) FROM cliente"));
    }
}
