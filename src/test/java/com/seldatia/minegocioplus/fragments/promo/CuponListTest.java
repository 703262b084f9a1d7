/*
 * Opens Promotions from the drawer, creates coupon batches on the CuponList tab and redeems a
 * coupon in a sale. Before each test, abrir opens the screen and keeps the home fragment and its
 * CuponList child, found by tag. crear drives the add dialog, and ventaConCupon builds a
 * one-product sale on screen 201 and enters a coupon code. The tests check a single redemption and
 * the batch limits.
 */
package com.seldatia.minegocioplus.fragments.promo;

import static com.seldatia.minegocioplus.Inputs.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modelo.Cupon;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Promotions (drawer), tab coupons: a batch of coupons is created and one is redeemed in a sale. */
@RunWith(RobolectricTestRunner.class)
public class CuponListTest {

    private Context ctx;
    private CuponList cupones;
    private Fragment home;

    @Before
    public void abrir() {
        ctx = ApplicationProvider.getApplicationContext();
        Inputs.startProcess();
        MainActivity main = Screens.main();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_promo, 0);
        Screens.idle();
        home = Screens.shown(main);
        cupones = (CuponList) home.getChildFragmentManager().findFragmentByTag("CuponList");
    }

    /**
     * Opens the add dialog from the home's btnAdd, enters the batch size and discount, and
     * confirms.
     */
    private void crear(String cantidad, String descuento) {
        home.getView().findViewById(R.id.btnAdd).performClick();
        cupones.addDialog.numberInput.setText(cantidad);
        cupones.addDialog.discountInput.setText(descuento);
        cupones.addDialog.findViewById(R.id.btnDone).performClick();
        Screens.idle();
    }

    /** A sale of one product at 100 that tries the coupon code; returns the sale screen. */
    private DetailActivity ventaConCupon(String codigo) {
        DetailActivity activity = Screens.detail(201, null);
        VentaAdd venta = (VentaAdd) Screens.shown(activity);
        venta.getView().findViewById(R.id.labProducto).performClick();
        // Picks catalog position 1 as the sale's product.
        venta.catalogoBottomSheet.gridItems.performItemClick(null, 1, 0);
        Screens.idle();
        RecyclerView items = venta.itemsRecycler;
        // The recycler is measured and laid out at 1080 × 6000 so that its last row has a view
        // holder to click.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 6000);
        items.findViewHolderForAdapterPosition(items.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.labCanjearCupon).performClick();
        // "write the coupon"
        Inputs.pick(0);
        Inputs.type(codigo);
        return activity;
    }

    @Test
    public void unCuponSeCanjeaUnaSolaVez() {
        // The product Pan is saved with 100 among its values, the price the 90.00 total below is
        // based on.
        assertTrue(new Producto(-1, "P1", "Pan", 5, 5, 100, null, null, 1, null, null, 8, 0, 10).guardar(ctx));
        crear("2", "10");
        GridView lista = cupones.getView().findViewById(R.id.gridCupon);
        assertEquals(2, lista.getAdapter().getCount());
        // Takes the code of the first of the two coupons just created.
        String codigo = ((Cupon) lista.getAdapter().getItem(0)).getValor();

        shadowOf(ventaConCupon(codigo)).clickMenuItem(200);
        Screens.idle();
        ConfirmarVentaModal confirmar = (ConfirmarVentaModal) Inputs.dialog();
        // With the 10 % coupon the total ends in "90.00": 100 − 10 = 90, which is also the stored
        // payment.
        assertTrue(((TextView) confirmar.findViewById(R.id.labTotal)).getText().toString().endsWith("90.00"));
        confirmar.findViewById(R.id.btnDone).performClick();
        Screens.idle();
        assertEquals("90", query("SELECT pago FROM transaccion_pago"));
        // The redeemed coupon's status becomes 300.
        assertEquals("300", query("SELECT status FROM cupon WHERE valor='" + codigo + "'"));

        // used: the next sale refuses it and keeps its full price
        VentaAdd otra = (VentaAdd) Screens.shown(ventaConCupon(codigo));
        // A used code raises the error_canjear_cupon alert, and the sale keeps no discount and no
        // coupon.
        AlertDialog error = (AlertDialog) Inputs.dialog();
        assertEquals(ctx.getString(R.string.error_canjear_cupon), ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0.0, otra.itemsAdapter.getVenta().getDescuento(), 0);
        assertEquals(null, otra.itemsAdapter.getVenta().getCupon());
    }

    @Test
    public void limitesDelLote() {
        // A batch of 201 creates no coupons.
        crear("201", "10");
        assertEquals("0", query("SELECT count(*) FROM cupon"));
        // A discount of 150 is stored as 100.
        crear("1", "150");
        assertEquals("100", query("SELECT descuento FROM cupon"));
    }
}
