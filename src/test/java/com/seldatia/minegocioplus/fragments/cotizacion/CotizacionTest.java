/*
 * Drives one quotation end to end through the UI under Robolectric. It seeds a product "Pan" with
 * price 10 and stock 8, opens the sales section's quotation tab and builds a quotation of two
 * loaves. It checks that saving is refused without a client, then saves with a typed-in client.
 * Finally it opens the quotation from the list and converts it into a sale. Each step is checked
 * by the rows Inputs.query finds in the database. The helper siguiente must follow the action that
 * started a screen, because it consumes that screen's intent.
 */
package com.seldatia.minegocioplus.fragments.cotizacion;

import static com.seldatia.minegocioplus.Inputs.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.modal.ConfirmarVentaModal;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SuccessTransactionDialog;

/** Quotations (sales section, tab "Cotización"): add, list, detail and conversion into a sale. */
@RunWith(RobolectricTestRunner.class)
public class CotizacionTest {

    /**
     * Application context, set at the start of the test and used to save the seed product.
     */
    private Context ctx;

    /** Starts the screen that the given activity asked for, as Android does. */
    private static DetailActivity siguiente(Activity desde) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen is taken once, in start order, and from the activity that started it.
        Intent intent = shadowOf(desde).getNextStartedActivity();
        // setup() drives the new activity through create, start and resume before its fragment is
        // read.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Screens.idle();
        return activity;
    }

    @Test
    public void cotizacionSeGuardaYSeConvierteEnVenta() {
        ctx = ApplicationProvider.getApplicationContext();
        Inputs.startProcess();
        // Stock is 8 and price 10 here, which later gives a payment of 2 × 10 = 20 and stock 8 − 2
        // = 6 after the sale.
        assertTrue(new Producto(-1, "P1", "Pan", 5, 5, 10, null, null, 1, null, null, 8, 0, 10).guardar(ctx));
        MainActivity main = Screens.main();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_ventas, 0);
        Screens.idle();
        Fragment home = Screens.shown(main);
        ((BottomNavigationView) home.getView().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navCotizacion);
        Screens.idle();
        // The list is found by tag in the home fragment's child manager, so the tab must already
        // be selected by the two steps above.
        CotizacionList lista = (CotizacionList) home.getChildFragmentManager().findFragmentByTag("CotizacionList");

        // new quotation: two loaves
        home.getView().findViewById(R.id.btnAdd).performClick();
        DetailActivity alta = siguiente(main);
        CotizacionAdd cotizacion = (CotizacionAdd) Screens.shown(alta);
        // A one-element array lets the anonymous observer add to a count that the test method
        // reads afterwards.
        int[] insertadas = {0};
        cotizacion.itemsList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                insertadas[0] += itemCount;
            }
        });
        cotizacion.getView().findViewById(R.id.labProducto).performClick();
        // The second click on the same grid position does not insert again: the first click
        // inserts the row and the footer (2 insertions), and the assertion below allows no more.
        cotizacion.catalogoSheet.gridItems.performItemClick(null, 1, 0);
        cotizacion.catalogoSheet.gridItems.performItemClick(null, 1, 0);
        Screens.idle();
        // the first loaf brings in its row and the footer, and the list is told of both
        assertEquals(2, insertadas[0]);

        // a quotation needs a client
        shadowOf(alta).clickMenuItem(200);
        Screens.idle();
        // A count of 0 shows that the tap on menu item 200 just above did not store a quotation
        // that has no client.
        assertEquals("0", query("SELECT count(*) FROM cotizacion"));

        RecyclerView items = cotizacion.itemsList;
        // Measuring and laying out at 1080×6000 makes the RecyclerView bind its rows, so the
        // footer at the last position has a view holder to click.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 6000);
        items.findViewHolderForAdapterPosition(items.getAdapter().getItemCount() - 1).itemView
                .findViewById(R.id.labPersona).performClick();
        Screens.idle();
        // The temporary-client option is chosen, so "Ana" is typed in rather than picked from
        // stored clients.
        cotizacion.clienteRepository.findViewById(R.id.radTemporal).performClick();
        cotizacion.clienteRepository.textInput.setText("Ana");
        cotizacion.clienteRepository.findViewById(R.id.btnDone).performClick();
        shadowOf(alta).clickMenuItem(200);
        Screens.idle();
        assertTrue(Inputs.dialog() instanceof SuccessTransactionDialog);
        // One item row holding 2 confirms that the two clicks merged into a single line.
        assertEquals("2", query("SELECT cantidad FROM cotizacion_item"));
        // Saving a quotation leaves the product's stock at its seeded 8.
        assertEquals("8", query("SELECT cantidad FROM producto"));

        // back in the list, the quotation opens in its detail, which converts it into a sale
        lista.onActivityResult(220, Activity.RESULT_CANCELED, null);
        // onActivityResult is called directly with request 220, as if the add screen had returned,
        // so the list shows the saved quotation.
        Screens.idle();
        GridView cotizaciones = lista.getView().findViewById(R.id.gridCompras);
        assertEquals(1, cotizaciones.getAdapter().getCount());
        cotizaciones.performItemClick(null, 0, 0);
        DetailActivity detalle = siguiente(main);
        assertTrue(Screens.shown(detalle) instanceof CotizacionDetail);
        shadowOf(detalle).clickMenuItem(200);
        // The sale screen is started by the detail screen, so its intent is read from detalle's
        // shadow, not main's.
        DetailActivity ventaActivity = siguiente(detalle);
        VentaAdd venta = (VentaAdd) Screens.shown(ventaActivity);
        // The sale starts with the quotation's single item line.
        assertEquals(1, venta.itemsAdapter.getVenta().getItems().size());

        // the quote's client was typed in: the sale offers to register her
        shadowOf(ventaActivity).clickMenuItem(200);
        Screens.idle();
        ((AlertDialog) Inputs.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // Accepting the offer to register the client leads on to the sale confirmation modal.
        ConfirmarVentaModal confirmar = (ConfirmarVentaModal) Inputs.dialog();
        confirmar.findViewById(R.id.btnDone).performClick();
        Screens.idle();

        assertEquals("20", query("SELECT pago FROM transaccion_pago"));
        assertEquals("6", query("SELECT cantidad FROM producto"));
        // The typed-in client is now a stored client linked to the sale, and the temporary-client
        // column is left null.
        assertEquals("Ana", query("SELECT c.nombre FROM venta v JOIN cliente c ON v.cliente=c.id"));
        assertNull(query("SELECT cliente_temp FROM venta"));
        // the converted quotation is gone, and closing the receipt closes the sale screen
        assertEquals("0", query("SELECT count(*) FROM cotizacion"));
        // The sale screen is still open while the receipt dialog shows; dismissing the dialog is
        // what finishes it.
        assertFalse(ventaActivity.isFinishing());
        Inputs.dialog().dismiss();
        Screens.idle();
        assertTrue(ventaActivity.isFinishing());
    }
}
