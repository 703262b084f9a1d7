package com.seldatia.minegocioplus.fragments.reporte;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.ReporteItem;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reports tests' way in (the hub, as a user taps it) and their data, saved through the app's models. */
final class Reporte {

    static Context ctx() {
        return ApplicationProvider.getApplicationContext();
    }

    /** MainActivity with section 180 (Reportes) open, as the drawer opens it. */
    static MainActivity hub() {
        MainActivity main = Screens.main();
        main.showFragment(180);
        Screens.idle();
        return main;
    }

    /** Taps the report of the given code in the hub's grid; returns the intent it starts. */
    static Intent tap(MainActivity main, int code) {
        GridView grid = main.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ReporteItem) grid.getAdapter().getItem(i)).id == code) {
                grid.performItemClick(null, i, i);
                Screens.idle();
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no report " + code);
    }

    /** Opens the report from the hub and returns its screen. */
    static Fragment open(int code) {
        Intent intent = tap(hub(), code);
        assertNotNull(intent);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Screens.idle();
        Fragment shown = Screens.shown(detail);
        assertNotNull(shown);
        return shown;
    }

    /** Now, or days ago, in the app's stored date format. */
    static String fecha(int diasAtras) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -diasAtras);
        return DateFormatter.getInstance().format(c);
    }

    static Producto producto(String nombre, double costo, double precio, double cantidad) {
        return producto(nombre, costo, precio, cantidad, null);
    }

    static Producto producto(String nombre, double costo, double precio, double cantidad, Categoria categoria) {
        return producto(nombre, costo, precio, cantidad, 0, categoria, 10);
    }

    /** A product (prototipo 10) or raw material (15), as ProductoAdd and MateriaPrimaAdd save them. */
    static Producto producto(String nombre, double costo, double precio, double cantidad, double reserva, Categoria categoria, int prototipo) {
        Producto p = new Producto(-1L, null, nombre, costo, costo, precio, "[]", "", 1, null, categoria, cantidad, reserva, prototipo);
        assertTrue(p.guardar(ctx()));
        return p;
    }

    static TransaccionItem item(Producto p, double cantidad) {
        return new TransaccionItem(-1, p.getId(), p.getClave(), null, p.getNombre(), p.getCosto(), p.getCostoPromedio(), p.getPrecio(), cantidad, 0, 0, 10);
    }

    static List<TransaccionPago> pagos(double... montos) {
        List<TransaccionPago> pagos = new ArrayList<>();
        for (double m : montos) pagos.add(new TransaccionPago(-1, null, null, m));
        return pagos;
    }

    /** A sale: status 100 paid, 200 on credit with the given first payment. */
    static Venta venta(String fecha, int status, Cliente cliente, List<TransaccionPago> pagos, TransaccionItem... items) {
        Venta v = new Venta(-1, fecha, status, "", 10, pagos, 0, null, 0, cliente, Arrays.asList(items));
        assertTrue(v.saveNew(ctx()));
        return v;
    }

    static Compra compra(String fecha, int status, List<TransaccionPago> pagos, TransaccionItem... items) {
        Compra c = new Compra(-1, fecha, status, "", 20, pagos, 0, null, null, Arrays.asList(items));
        assertTrue(c.save(ctx()));
        return c;
    }

    static String texto(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
