/*
 * Checks EmpleadosReporte, report 524, under Robolectric. It saves two employees, two attendance
 * records, one payroll payment and two sales tagged for one employee, then checks the single row
 * the report builds for her. It then switches on the credit check box and exports the PDF from
 * menu item 300.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Asistencia;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Nomina;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.EmployeeReportRow;
import unnamed.FileShareDialog;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class EmpleadosReporteTest {

    /**
     * Builds a one-line sale dated fecha(0) with the given status and payments. It tags the sale
     * with an Etiqueta of type 20 that carries the employee's id and name, which is how these
     * sales are attached to the employee. It asserts that saveNew stores the sale.
     */
    private static void ventaDe(Empleado empleado, int status, List pagos, TransaccionItem item) {
        List<TransaccionItem> items = new ArrayList<>();
        items.add(item);
        Venta v = new Venta(-1, fecha(0), status, "", 10, pagos, 0, null, 0, null, items);
        Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
        etiqueta.setTipo(20);
        v.setEtiquetas(new ArrayList<>(Collections.singletonList(etiqueta)));
        assertTrue(v.saveNew(ctx()));
    }

    /** Attendance, salary paid and the sales an employee made, in the period; credit sales only when asked. */
    @Test
    public void asistenciaSalarioYVentas() {
        Empleado luz = new Empleado(-1, "LUZ", "CAJERA", 100.0, "", "", "", "");
        assertTrue(luz.save(ctx()));
        assertTrue(new Empleado(-1, "OSCAR", "ALMACEN", 100.0, "", "", "", "").save(ctx()));
        // Two attendance records for the same day, with values 10 and 20; the expected row has one
        // attendance and one absence.
        assertTrue(new Asistencia(-1, fecha(0), luz.getId(), 10, "").save(ctx()));
        assertTrue(new Asistencia(-1, fecha(0), luz.getId(), 20, "").save(ctx()));
        // A Nomina of 150 paid to LUZ comes back as her salary.
        assertTrue(new Nomina(-1, fecha(0), "", pagos(150), luz).save(ctx()));
        Producto p = producto("PAN", 10, 50, 20);
        ventaDe(luz, 100, pagos(), item(p, 2));
        // The status 100 sale of 2 × 50 = 100 counts by default, and this status 200 sale of 1 ×
        // 50 counts only once credit is included, giving 100 + 50 = 150.
        ventaDe(luz, 200, pagos(), item(p, 1));

        EmpleadosReporte r = (EmpleadosReporte) open(524);
        // OSCAR has nothing in the period and is left out.
        List<EmployeeReportRow> filas = (List<EmployeeReportRow>) r.adapter.data;
        assertEquals(1, filas.size());
        EmployeeReportRow fila = filas.get(0);
        assertEquals("LUZ", fila.nombre);
        assertEquals(1, fila.asistencia);
        assertEquals(1, fila.falta);
        assertEquals(150, fila.salario, 0.001);
        assertEquals(100, fila.ventas, 0.001);

        // Only the check box changes here, and the rows are read again after Screens.idle().
        r.creditCheckBox.setChecked(true);
        Screens.idle();
        assertEquals(150, ((List<EmployeeReportRow>) r.adapter.data).get(0).ventas, 0.001);
        shadowOf(r.getActivity()).clickMenuItem(300);
        assertTrue(((FileShareDialog) ShadowDialog.getLatestDialog()).pdfFile.getName().endsWith(".pdf"));
    }
}
