/*
 * Adds employees through the list's dialog, checks that duplicates are refused, opens the detail
 * screen of the stored employee and exports the list. Each loop pass opens the add dialog, fills
 * name, position, salary and email, and confirms. The database and the adapter must then hold one
 * employee. Tapping the grid row must start detail screen 226 with that employee. The export must
 * produce a file that contains his data.
 */
package com.seldatia.minegocioplus.fragments.empleados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Empleado;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import unnamed.FileShareDialog;

/** Sección de empleados (160): agregar sin repetir, abrir su detalle y exportar CSV. */
@RunWith(RobolectricTestRunner.class)
public class EmpleadoListTest {

    @Test
    public void agregarEmpleadosSinRepetirAbrirloYExportar() throws Exception {
        Inputs.startProcess();
        MainActivity activity = Screens.main();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_empleados, 0);
        Screens.idle();
        EmpleadoList lista = (EmpleadoList) Screens.shown(activity);

        // The second entry repeats the name in another case and the third repeats the email in
        // another case, so only the first is kept.
        String[][] altas = {{"Luis", "Cajero", "1500", "Luis@Tienda.mx"}, {"LUIS", "", "", ""}, {"Otro", "", "", "luis@tienda.mx"}};
        for (String[] alta : altas) {
            Inputs.click(lista.getView().findViewById(R.id.btnAdd));
            ((EditText) Inputs.dialog().findViewById(R.id.txtNombre)).setText(alta[0]);
            ((EditText) Inputs.dialog().findViewById(R.id.txtPuesto)).setText(alta[1]);
            ((EditText) Inputs.dialog().findViewById(R.id.txtSalario)).setText(alta[2]);
            ((EditText) Inputs.dialog().findViewById(R.id.txtCorreo)).setText(alta[3]);
            Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        }
        // El mismo nombre (sin importar mayúsculas) o el mismo correo es el mismo empleado
        assertEquals("Luis|Cajero|1500.0|luis@tienda.mx", Inputs.query("SELECT group_concat(nombre||'|'||puesto||'|'||salario||'|'||correo) FROM empleado"));
        assertEquals(1, lista.adapter.getCount());

        AdapterView<?> grid = lista.getView().findViewById(R.id.gridClientes);
        grid.performItemClick(null, 0, 0);
        Screens.idle();
        Intent detalle = shadowOf(activity).getNextStartedActivity();
        // The row tap starts detail screen 226 with the employee in the "empleado" extra.
        assertEquals(226, detalle.getIntExtra("fragment", 0));
        assertEquals("Luis", ((Empleado) detalle.getParcelableExtra("empleado")).getNombre());

        shadowOf(activity).clickMenuItem(200);
        Screens.idle();
        // The tap on menu item 200 exports, and the exported file is read from the share dialog's
        // pdfFile field.
        File csv = ((FileShareDialog) Inputs.dialog()).pdfFile;
        String texto = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
        // The whole text is the assertion message, so a failure shows what was written.
        assertTrue(texto, texto.contains("Luis") && texto.contains("Cajero"));
    }
}
