/*
 * Tests the detail screen of a saved purchase, opened as DetailActivity with fragment 219 and the
 * purchase id in its extras. Each test stores Tornillo with 10 units at cost 5, then writes a
 * purchase directly through DbAccess, so the detail opens in a known state without going through
 * the add screen. The tests cover credit payments gated by freeUse, scheduled payments, deletion
 * restoring stock, editing an item quantity, and contacting the supplier through apps registered
 * in Robolectric's package manager. The public static helpers compra, si and app are reused by
 * CompraListTest, CompraAddTest and ClienteListTest.
 */
package com.seldatia.minegocioplus.fragments.compras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.DbAccess;
import unnamed.TransactionPersistenceTask;

/** Detalle de una compra (Detail 219): pagos de una compra a crédito y eliminarla. */
@RunWith(RobolectricTestRunner.class)
public class CompraDetailTest {

    Producto producto;

    @Before
    public void inventario() {
        Inputs.startProcess();
        producto = CompraAddTest.producto("Tornillo", 10, 5);
    }

    /** Guarda, como lo hace CompraAdd, una compra de 2 unidades a 5 con el estado y el pago dados. */
    public static long compra(Producto producto, Proveedor proveedor, int status, double pago) {
        Context context = ApplicationProvider.getApplicationContext();
        List<TransaccionItem> items = new ArrayList<>();
        // One item of 2 units at unit cost 5, for a total of 10. With pago 2 the debt is 8, as the
        // first test expects.
        items.add(new TransaccionItem(-1, producto.getId(), null, null, producto.getNombre(), 5, 5, 10, 2, 0, 0, 10));
        List<TransaccionPago> pagos = new ArrayList<>();
        pagos.add(new TransaccionPago(-1, null, null, pago));
        // Tipo 20 matches the tipo=20 that CompraAddTest queries after saving through the screen.
        // The status, the single payment and the optional supplier come from the caller.
        Compra compra = new Compra(-1, DateFormatter.getInstance().format(Calendar.getInstance()), status, "", 20, pagos, -1, null, proveedor, items);
        assertTrue(new DbAccess(context).persistAll(new TransactionPersistenceTask(compra, context, 1)));
        // The id is read after persisting, so it is the stored id that opens the detail.
        return compra.getId();
    }

    static DetailActivity abrir(long id, boolean freeUse) {
        Bundle extras = new Bundle();
        // The detail reads the purchase id from "compra". With freeUse true, the first test sees
        // payment management without premium.
        extras.putLong("compra", id);
        extras.putBoolean("freeUse", freeUse);
        return Screens.detail(219, extras);
    }

    static void pagar(String monto) {
        ((EditText) Inputs.dialog().findViewById(R.id.txtPago)).setText(monto);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
    }

    public static void si() {
        ((AlertDialog) Inputs.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void compraACreditoRecibePagosSoloConAccesoYSeLiquida() {
        long id = compra(producto, null, 200, 2);

        // Sin premium ni freeUse: la gestión de pagos se cambia por la tarjeta "ir a reportes"
        CompraDetail detalle = (CompraDetail) Screens.shown(abrir(id, false));
        // The total of 10 minus the initial payment of 2.
        assertEquals("8.00", detalle.deudaLabel.getText().toString());
        assertEquals(View.GONE, detalle.pagosCard.getVisibility());
        assertEquals(View.GONE, detalle.confirmarPagoChip.getVisibility());
        assertEquals(View.VISIBLE, detalle.irReportesCard.getVisibility());

        detalle = (CompraDetail) Screens.shown(abrir(id, true));
        assertEquals(View.VISIBLE, detalle.pagosCard.getVisibility());
        Inputs.click(detalle.addPagoChip);
        pagar("3");
        // 8 − 3 = 5, and the stored payments now sum to 2 + 3.
        assertEquals("5.00", detalle.deudaLabel.getText().toString());
        assertEquals(5, Inputs.number("SELECT sum(pago) FROM transaccion_pago"), 0);

        // Un pago que cubre la deuda pide confirmar el pago total, que liquida la compra
        Inputs.click(detalle.addPagoChip);
        // 9 exceeds the remaining 5, so a confirmation appears, and after accepting it the payment
        // dialog still needs btnDone. The stored payments end at 10, not 14, so the full payment
        // records 5, and the status moves from 200 to 300.
        pagar("9");
        si();
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        assertEquals(300, Inputs.number("SELECT status FROM transaccion"), 0);
        assertEquals(10, Inputs.number("SELECT sum(pago) FROM transaccion_pago"), 0);
        assertEquals("0.00", detalle.deudaLabel.getText().toString());
    }

    /** Un pago programado que se abre y se cancela no lo consume el siguiente pago normal. */
    @Test
    public void pagoNormalNoConsumeUnPagoProgramadoCancelado() {
        long id = compra(producto, null, 200, 2);
        DetailActivity activity = abrir(id, true);
        CompraDetail detalle = (CompraDetail) Screens.shown(activity);
        Inputs.click(detalle.programarPagosChip);
        // Interval 7 with two payments creates two type-3 events.
        Inputs.programar("7", "2");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        assertEquals(2, Inputs.number("SELECT count(*) FROM evento WHERE tipo=3"), 0);

        // Abre el pago programado y lo cancela; luego agrega un pago normal
        Screens.idle();
        // Opens the payment dialog from the first scheduled payment, and the next line cancels it
        // without paying.
        Inputs.click(detalle.proPagosList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.labPago));
        Inputs.dialog().cancel();
        Screens.idle();
        Inputs.click(detalle.addPagoChip);
        pagar("1");

        // 2 + 1 = 3, and both events remain, so the normal payment did not take the scheduled one.
        assertEquals(3, Inputs.number("SELECT sum(pago) FROM transaccion_pago"), 0);
        assertEquals(2, Inputs.number("SELECT count(*) FROM evento WHERE tipo=3"), 0);
    }

    @Test
    public void eliminarLaCompraDevuelveLaExistencia() {
        // Status 100 with payment 0 adds the 2 units at once, so stock is 12 before the deletion.
        long id = compra(producto, null, 100, 0);
        assertEquals(12, Inputs.number("SELECT cantidad FROM producto"), 0);

        DetailActivity activity = abrir(id, false);
        // Menu item 100 opens the deletion dialog, which takes an observation text.
        shadowOf(activity).clickMenuItem(100);
        Screens.idle();
        ((EditText) Inputs.dialog().findViewById(R.id.txtObservacion)).setText("Error de captura");
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));

        assertTrue(activity.isFinishing());
        // The 2 units are taken back and the transaction is kept with status 900. Its items are
        // removed, and the observation is stored in info.
        assertEquals(10, Inputs.number("SELECT cantidad FROM producto"), 0);
        assertEquals(900, Inputs.number("SELECT status FROM transaccion"), 0);
        assertEquals(0, Inputs.number("SELECT count(*) FROM transaccion_item"), 0);
        assertTrue(Inputs.query("SELECT info FROM transaccion").contains("Error de captura"));
    }

    /** Al editar un artículo, la cantidad ".5" se escribe empezando por el punto y se guarda. */
    @Test
    public void editarLaCantidadEmpezandoPorElPunto() {
        CompraDetail detalle = (CompraDetail) Screens.shown(abrir(compra(producto, null, 100, 0), false));
        Inputs.click(detalle.itemAdapter.getView(0, null, detalle.listView).findViewById(R.id.btnEditItem));
        // Setting "." before ".5" mimics typing the dot first, which the editor must accept so the
        // value can reach ".5".
        detalle.itemEditor.quantityEditText.setText(".");
        detalle.itemEditor.quantityEditText.setText(".5");
        Inputs.click(detalle.itemEditor.findViewById(R.id.btnDone));
        assertEquals(0.5, Inputs.number("SELECT cantidad FROM transaccion_item"), 0);
        // The item drops from 2 to 0.5, and stock follows: 10 + 0.5 = 10.5.
        assertEquals(10.5, Inputs.number("SELECT cantidad FROM producto"), 0);
    }

    /** Una app instalada que atiende el filtro dado (marcador, correo, WhatsApp, archivos). */
    public static void app(String paquete, IntentFilter filtro) {
        ComponentName app = new ComponentName(paquete, paquete + ".Main");
        // CATEGORY_DEFAULT is added because implicit intents sent with startActivity only resolve
        // to activities that declare that category.
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager pm = shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        PackageInfo paqueteInfo = new PackageInfo();
        paqueteInfo.packageName = paquete;
        paqueteInfo.applicationInfo = new ApplicationInfo();
        paqueteInfo.applicationInfo.packageName = paquete;
        pm.installPackage(paqueteInfo);
        pm.setApplicationIcon(paquete, new ColorDrawable());
        // The activity is registered before its filter, since the filter is attached to that
        // existing component.
        pm.addActivityIfNotPresent(app);
        pm.addIntentFilterForActivity(app, filtro);
    }

    static IntentFilter filtro(String accion, String esquema) {
        IntentFilter filtro = new IntentFilter(accion);
        filtro.addDataScheme(esquema);
        return filtro;
    }

    @Test
    public void contactarAlProveedorPorTelefonoCorreoYWhatsApp() throws Exception {
        Proveedor acme = new Proveedor(-1, "Acme", null, "555 123", "ventas@acme.mx", null, null);
        assertTrue(acme.save(ApplicationProvider.getApplicationContext()));
        app("com.android.dialer", filtro(Intent.ACTION_DIAL, "tel"));
        app("com.android.email", filtro(Intent.ACTION_SENDTO, "mailto"));
        // WhatsApp is reached by package with an smsto URI, so its filter declares that scheme.
        app("com.whatsapp", filtro(Intent.ACTION_SENDTO, "smsto"));
        DetailActivity activity = abrir(compra(producto, acme, 100, 0), false);
        CompraDetail detalle = (CompraDetail) Screens.shown(activity);
        assertEquals(View.VISIBLE, detalle.infoClienteButton.getVisibility());

        int[] botones = {R.id.btnTelefono, R.id.btnCorreo, R.id.btnWhats};
        Intent[] enviados = new Intent[3];
        // Each round opens the supplier info dialog again, presses one channel button and reads
        // the intent that press started.
        for (int i = 0; i < 3; i++) {
            Inputs.click(detalle.infoClienteButton);
            Inputs.click(Inputs.dialog().findViewById(botones[i]));
            enviados[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_DIAL, enviados[0].getAction());
        assertEquals("tel:555 123", enviados[0].getDataString());
        // The address travels in EXTRA_EMAIL rather than in the mailto data.
        assertEquals("ventas@acme.mx", enviados[1].getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("com.whatsapp", enviados[2].getPackage());
        // The same phone as the dialer uses, under the smsto scheme and limited to the WhatsApp
        // package.
        assertEquals("smsto:555 123", enviados[2].getDataString());
    }
}
