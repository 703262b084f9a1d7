/*
 * Exercises the employee detail screen (226) against a fresh database. Before each test it starts
 * the process and saves Luis, whose salary of 1500 becomes the default payroll receipt. abrir puts
 * an employee in the "empleado" extra and keeps both the activity and the shown EmpleadoDetail in
 * fields, so it must run before the other helpers and before the view lookups. venta stores a sale
 * for today directly through the model, and comision submits a percentage in the commission
 * dialog. PDF output goes through ShadowPdfDocument, installed by the Config.
 */
package com.seldatia.minegocioplus.fragments.empleados;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.compras.CompraDetailTest;
import com.seldatia.minegocioplus.fragments.compras.CompraAddTest;
import com.seldatia.minegocioplus.fragments.reporte.ShadowPdfDocument;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.FileShareDialog;

/** Detalle de un empleado (Detail 226): asistencia, recibos de nómina, comisiones y eliminarlo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class EmpleadoDetailTest {

    Context context = ApplicationProvider.getApplicationContext();
    Empleado luis = new Empleado(-1, "Luis", "Cajero", 1500.0, null, null, null, null);
    DetailActivity activity;
    EmpleadoDetail detalle;

    @Before
    public void guardar() {
        // The process is started before the save so that the employee is written to that test's
        // database.
        Inputs.startProcess();
        assertTrue(luis.save(context));
    }

    void abrir(Empleado empleado) {
        Bundle extras = new Bundle();
        extras.putParcelable("empleado", empleado);
        activity = Screens.detail(226, extras);
        // Later steps reach the screen's dialogs and views through this field.
        detalle = (EmpleadoDetail) Screens.shown(activity);
    }


    /** Una venta de hoy por 200 atendida por el empleado (etiqueta de tipo 20). */
    void venta(Empleado empleado) {
        Producto producto = CompraAddTest.producto("Tornillo", 5, 50);
        List<TransaccionItem> items = new ArrayList<>();
        items.add(new TransaccionItem(-1, producto.getId(), null, null, "Tornillo", 50, 50, 200, 1, 0, 0, 10));
        // The date is formatted from the current time so the sale falls inside the period that the
        // commission dialog covers.
        Venta venta = new Venta(-1, DateFormatter.getInstance().format(Calendar.getInstance()), 100, "", 10, new ArrayList<>(), -1, null, 0, null, items);
        Etiqueta etiqueta = new Etiqueta(empleado.getId(), empleado.getNombre());
        etiqueta.setTipo(20);
        venta.setEtiquetas(new ArrayList<>(Collections.singletonList(etiqueta)));
        assertTrue(venta.saveNew(context));
    }

    void comision(String porcentaje) {
        // The dialog is opened, filled and confirmed in that order, because Inputs.dialog() refers
        // to the dialog that is currently open.
        Inputs.click(activity.findViewById(R.id.btnAddComision));
        ((EditText) Inputs.dialog().findViewById(R.id.txtComision)).setText(porcentaje);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
    }

    @Test
    public void asistenciaReciboDeNominaYComisionPorVentas() {
        abrir(luis);

        // El calendario informa el día tocado (a las 0:00): un día futuro no se puede marcar
        Calendar dia = Calendar.getInstance();
        // Clearing the time fields gives the day at 0:00, as the calendar reports it; adding one
        // day then gives tomorrow.
        dia.set(Calendar.HOUR_OF_DAY, 0);
        dia.set(Calendar.MINUTE, 0);
        dia.set(Calendar.SECOND, 0);
        dia.set(Calendar.MILLISECOND, 0);
        dia.add(Calendar.DAY_OF_MONTH, 1);
        detalle.onDayClick(dia.getTime());
        // Tomorrow is refused, so the day panel does not open.
        assertFalse(detalle.dayDetailView.isShowing());
        dia.add(Calendar.DAY_OF_MONTH, -1);
        detalle.onDayClick(dia.getTime());
        // Back on today, marking the day absent and confirming stores an attendance row of type
        // 20.
        Inputs.click(detalle.dayDetailView.absentLabel);
        Inputs.click(detalle.dayDetailView.findViewById(R.id.btnDone));
        assertEquals(20, Inputs.number("SELECT tipo FROM empleado_asistencia WHERE empleado=?", String.valueOf(luis.getId())), 0);

        // Recibo de nómina por el salario del empleado, con su PDF para compartir
        Inputs.click(activity.findViewById(R.id.btnAddSalario));
        // Confirming without editing uses the employee's salary, giving the payment of 1500
        // checked below.
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        assertEquals(1500, Inputs.number("SELECT p.pago FROM transaccion t JOIN nomina n ON n.id=t.id JOIN transaccion_pago p ON p.transaccion=t.id WHERE t.tipo=50 AND n.empleado=?", String.valueOf(luis.getId())), 0);
        assertTrue(((FileShareDialog) Inputs.dialog()).pdfFile.exists());

        // Sin ventas en el periodo no hay comisión
        comision("10");
        // With no sales in the period, no commission row is created.
        assertEquals(0, Inputs.number("SELECT count(*) FROM comision"), 0);
        // 10 % de la venta de 200 que atendió hoy
        venta(luis);
        comision("10");
        CompraDetailTest.si();
        // 10 % of the 200 sale gives a commission payment of 20.
        assertEquals(20, Inputs.number("SELECT p.pago FROM transaccion t JOIN comision c ON c.id=t.id JOIN transaccion_pago p ON p.transaccion=t.id WHERE t.tipo=80 AND c.empleado=?", String.valueOf(luis.getId())), 0);
    }

    @Test
    public void eliminarUnEmpleadoOdesactivarloSiTieneNomina() {
        Empleado ana = new Empleado(-1, "Ana", null, null, null, null, null, null);
        assertTrue(ana.save(context));
        abrir(ana);
        // Ana has no payroll receipts, so the tap on menu item 100 deletes her row and closes the
        // screen.
        shadowOf(activity).clickMenuItem(100);
        Screens.idle();
        CompraDetailTest.si();
        assertEquals(0, Inputs.number("SELECT count(*) FROM empleado WHERE nombre='Ana'"), 0);
        assertTrue(activity.isFinishing());

        abrir(luis);
        Inputs.click(activity.findViewById(R.id.btnAddSalario));
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        shadowOf(activity).clickMenuItem(100);
        Screens.idle();
        CompraDetailTest.si();
        // Luis has a receipt, so he is kept and his status is set to 200 rather than his row being
        // deleted.
        assertEquals(200, Inputs.number("SELECT status FROM empleado WHERE nombre='Luis'"), 0);
    }

    @Test
    public void unReciboNuevoNoLlevaLaNotaDelReciboVisto() {
        Empleado ana = new Empleado(-1, "Ana", null, null, null, null, null, null);
        assertTrue(ana.save(context));
        abrir(ana);
        // Un recibo de 100 con su nota
        Inputs.click(activity.findViewById(R.id.btnAddSalario));
        ((EditText) detalle.salarioDialog.findViewById(R.id.txtSalario)).setText("100");
        ((EditText) detalle.salarioDialog.findViewById(R.id.txtInfo)).setText("Bono");
        Inputs.click(detalle.salarioDialog.findViewById(R.id.btnDone));
        // The dialog that opens after the receipt is saved is dismissed, so the list can be
        // tapped.
        Inputs.dialog().dismiss();
        // Se ve ese recibo en la lista, se cierra y se hace otro de 200
        RecyclerView recibos = activity.findViewById(R.id.listSalario);
        // Tapping row 0 reopens salarioDialog showing the 100 receipt with its note "Bono".
        Inputs.click(recibos.findViewHolderForAdapterPosition(0).itemView);
        detalle.salarioDialog.dismiss();
        Inputs.click(activity.findViewById(R.id.btnAddSalario));
        ((EditText) detalle.salarioDialog.findViewById(R.id.txtSalario)).setText("200");
        Inputs.click(detalle.salarioDialog.findViewById(R.id.btnDone));
        // The new 200 receipt stores an empty info, so the note from the receipt viewed before was
        // not carried into it.
        assertEquals("", Inputs.query("SELECT t.info FROM transaccion t JOIN transaccion_pago p ON p.transaccion=t.id WHERE t.tipo=50 AND p.pago=200"));
    }
}
