/*
 * Walks a purchase order (quotation type 20) from creation to a stocked purchase. It seeds a
 * product "Tornillo" with stock 10 and a supplier "Acme", opens screen 220 with "cotizacion" set
 * to 20 and adds one unit. It checks that saving is refused until a supplier is picked. It then
 * lists the order under Compras, converts it from detail screen 221 into purchase screen 218 and
 * confirms the purchase. The stock checks show that the order leaves stock at 10 and only the
 * purchase raises it to 11.
 */
package com.seldatia.minegocioplus.fragments.cotizacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.compras.CompraDetailTest;
import com.seldatia.minegocioplus.fragments.compras.CompraAddTest;
import com.seldatia.minegocioplus.modelo.Proveedor;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Órdenes de compra (cotización tipo 20): agregar una, verla y convertirla en compra. */
@RunWith(RobolectricTestRunner.class)
public class OrdenCompraTest {

    /**
     * Screens.idle follows the tap so that the menu handler's effects are in place before the
     * caller asserts.
     */
    static void menu(DetailActivity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        Screens.idle();
    }

    @Test
    public void laOrdenPideProveedorYAlConvertirseEnCompraSubeLaExistencia() {
        Inputs.startProcess();
        CompraAddTest.producto("Tornillo", 10, 5);
        assertTrue(new Proveedor(-1, "Acme", null, null, null, null, null).save(ApplicationProvider.getApplicationContext()));

        Bundle tipo = new Bundle();
        tipo.putInt("cotizacion", 20);
        DetailActivity activity = Screens.detail(220, tipo);
        CotizacionAdd orden = (CotizacionAdd) Screens.shown(activity);
        Inputs.click(activity.findViewById(R.id.labProducto));
        AdapterView<?> grid = orden.catalogoSheet.findViewById(R.id.gridItems);
        // A single click adds one unit, which is why stock later goes from 10 to 11.
        grid.performItemClick(null, 1, 1);
        Screens.idle();

        // Sin proveedor no se guarda
        menu(activity, 200);
        // With no supplier chosen, the tap on menu item 200 stores nothing.
        assertEquals(0, Inputs.number("SELECT count(*) FROM cotizacion"), 0);

        // Scrolling to position 1 and then idling lays out the footer row, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        orden.itemsList.scrollToPosition(1);
        Screens.idle();
        RecyclerView.ViewHolder pie = orden.itemsList.findViewHolderForAdapterPosition(1);
        Inputs.click(pie.itemView.findViewById(R.id.labPersona));
        ((AdapterView<?>) Inputs.dialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        // Row 0 of the supplier list is Acme, the only supplier stored.
        Screens.idle();
        menu(activity, 200);
        // The join checks both the order's type 20 and that Acme is its supplier.
        assertEquals(1, Inputs.number("SELECT count(*) FROM cotizacion c JOIN proveedor p ON c.proveedor=p.id WHERE c.tipo=20 AND p.nombre='Acme'"), 0);
        // Saving an order does not touch stock.
        assertEquals(10, Inputs.number("SELECT cantidad FROM producto"), 0);

        // Compras > Órdenes de compra lista la orden; su detalle la convierte en una compra (218)
        MainActivity main = Screens.main();
        main.navigationView.getMenu().performIdentifierAction(R.id.nav_compras, 0);
        Screens.idle();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navOrdenCompra);
        Screens.idle();
        AdapterView<?> ordenes = main.findViewById(R.id.gridCompras);
        assertEquals(1, ordenes.getCount());
        ordenes.performItemClick(null, 0, 0);
        // Detail 221 is built from the extras of the intent that the list's row tap started.
        activity = Screens.detail(221, shadowOf(main).getNextStartedActivity().getExtras());
        menu(activity, 200);
        Intent compra = shadowOf(activity).getNextStartedActivity();
        // The conversion targets screen 218 through the "fragment" extra.
        assertEquals(218, compra.getIntExtra("fragment", 0));

        activity = Screens.detail(218, compra.getExtras());
        menu(activity, 200);
        // CompraDetailTest.si answers the confirmation dialog that follows the tap on menu item
        // 200.
        CompraDetailTest.si();
        // 10 in stock plus the one ordered unit gives 11.
        assertEquals(11, Inputs.number("SELECT cantidad FROM producto"), 0);
        assertEquals(1, Inputs.number("SELECT count(*) FROM compra c JOIN proveedor p ON c.proveedor=p.id WHERE p.nombre='Acme'"), 0);
        // La orden convertida ya no queda pendiente
        assertEquals(0, Inputs.number("SELECT count(*) FROM cotizacion"), 0);
    }
}
