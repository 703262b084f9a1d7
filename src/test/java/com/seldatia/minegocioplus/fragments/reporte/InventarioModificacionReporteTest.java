/*
 * Checks InventarioModificacionReporte, report 534, under Robolectric: two hand edits of one
 * product's stock are persisted through DbAccess and ProductoActivityValueTask. Each edit must
 * then show up as a row with its quantity before and after.
 */
package com.seldatia.minegocioplus.fragments.reporte;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import unnamed.DbAccess;
import unnamed.ProductoActivityValueTask;
import unnamed.ReportHelper;

import static com.seldatia.minegocioplus.fragments.reporte.Reporte.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InventarioModificacionReporteTest {

    /** Stock edited by hand (as ProductoDetail does) is listed with its change (534). */
    @Test
    public void cambiosDeExistencia() {
        Producto pan = producto("PAN", 10, 50, 10);
        // Stock goes from 10 to 15 and then from 15 to 12; each persistAll call must return true.
        assertTrue(new DbAccess(ctx()).persistAll(new ProductoActivityValueTask(pan, ctx(), 15, 0)));
        assertTrue(new DbAccess(ctx()).persistAll(new ProductoActivityValueTask(pan, ctx(), 12, 0)));

        InventarioModificacionReporte r = (InventarioModificacionReporte) open(534);
        List<ReportHelper> filas = (List<ReportHelper>) r.adapter.data;
        assertEquals(2, filas.size());
        assertEquals("PAN", filas.get(0).nombre);
        // The two info strings are gathered into a list so the checks below hold in either row
        // order.
        List<String> cambios = Arrays.asList(filas.get(0).info, filas.get(1).info);
        String cantidad = r.getString(R.string.cantidad);
        assertTrue(cambios.contains(cantidad + ": 10.00 -> 15.00"));
        assertTrue(cambios.contains(cantidad + ": 15.00 -> 12.00"));
    }
}
