/*
 * Exercises the screen that records a purchase, opened as DetailActivity with fragment 218, and
 * checks stock, cost, payments and schedules in the database. The setup stores one product,
 * Tornillo, with 10 units at cost 5, and every test buys it. Helpers add that product from the
 * catalog, reach RecyclerView rows by position, save through menu item 200 plus a confirmation,
 * and enter an initial payment. Row 0 holds the bought item. Row 1 holds the purchase-level
 * controls: credit, supplier, payment, warehouse and template.
 */
package com.seldatia.minegocioplus.fragments.compras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registrar una compra (Detail 218): la existencia sube, el costo se actualiza, crédito y almacén. */
@RunWith(RobolectricTestRunner.class)
public class CompraAddTest {

    DetailActivity activity;
    CompraAdd compra;

    /** Un producto del inventario (prototipo 10, activo) con existencia y costo. */
    public static Producto producto(String nombre, double cantidad, double costo) {
        // The cost fills two positions and the price starts at twice the cost, so Tornillo is
        // priced at 10 until a purchase changes it.
        Producto p = new Producto(-1, null, nombre, costo, costo, costo * 2, null, null, 1, null, null, cantidad, 0, 10);
        assertTrue(p.guardar(ApplicationProvider.getApplicationContext()));
        return p;
    }

    @Before
    public void abrir() {
        Inputs.startProcess();
        producto("Tornillo", 10, 5);
    }

    void abrirCompra() {
        activity = Screens.detail(218, null);
        compra = (CompraAdd) Screens.shown(activity);
    }

    /** Toca el producto en la hoja del catálogo (la posición 0 es "crear nuevo"). */
    void agregarDelCatalogo(int posicion) {
        Inputs.click(activity.findViewById(R.id.labProducto));
        AdapterView<?> grid = compra.catalogoSheet.findViewById(R.id.gridItems);
        // The position also serves as the item id. Position 0 starts creating a new product, so
        // the tests pass 1 to pick Tornillo.
        grid.performItemClick(null, posicion, posicion);
        Screens.idle();
    }

    RecyclerView.ViewHolder fila(int posicion) {
        // Scrolling first makes the RecyclerView bind a holder for that position.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        compra.listItems.scrollToPosition(posicion);
        Screens.idle();
        return compra.listItems.findViewHolderForAdapterPosition(posicion);
    }

    void tocar(int posicion, int id) {
        Inputs.click(fila(posicion).itemView.findViewById(id));
    }

    void guardar() {
        shadowOf(activity).clickMenuItem(200);
        Screens.idle();
        // Saving asks for confirmation, which is answered with the positive button.
        CompraDetailTest.si();
    }

    void pagoInicial(String monto) {
        tocar(1, R.id.labPago);
        ((EditText) Inputs.dialog().findViewById(R.id.txtPago)).setText(monto);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
    }

    static double n(String sql) {
        return Inputs.number(sql);
    }

    @Test
    public void compraDeContadoSubeLaExistenciaYActualizaElCosto() {
        abrirCompra();
        // Adding Tornillo gives one row with quantity 1 at its cost 5, and btnMas raises the
        // quantity to 2.
        agregarDelCatalogo(1);
        tocar(0, R.id.btnMas);
        tocar(0, R.id.labCosto);
        ((EditText) Inputs.dialog().findViewById(R.id.txtCosto)).setText("8");
        ((EditText) Inputs.dialog().findViewById(R.id.txtPrecio)).setText("12");
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));

        guardar();

        assertEquals(1, n("SELECT count(*) FROM transaccion WHERE tipo=20 AND status=100"), 0);
        // The cash payment equals the total: 2 × 8 = 16.
        assertEquals(16, n("SELECT pago FROM transaccion_pago"), 0.001);
        assertEquals(2, n("SELECT cantidad FROM transaccion_item WHERE costo=8"), 0);
        // Stock becomes 10 + 2 = 12, and the edited cost 8 and price 12 are written to the
        // product.
        assertEquals(12, n("SELECT cantidad FROM producto"), 0);
        assertEquals(8, n("SELECT costo FROM producto"), 0);
        assertEquals(12, n("SELECT precio FROM producto"), 0);
        // Promedio ponderado: (10 x 5 + 2 x 8) / 12
        assertEquals(5.5, n("SELECT costo_promedio FROM producto"), 0.001);
        // La pantalla queda lista para otra compra
        assertEquals(0, compra.adapter.getItemCount());
    }

    @Test
    public void compraACreditoPideProveedorYUnPagoInicialMenorAlTotal() {
        assertTrue(new Proveedor(-1, "Acme", "Acme SA", "555", null, null, null).save(ApplicationProvider.getApplicationContext()));
        abrirCompra();
        agregarDelCatalogo(1);
        // Checking credit alone is not enough: saving without a supplier stores no transaction.
        tocar(1, R.id.checkCredito);

        guardar();
        assertEquals(0, n("SELECT count(*) FROM transaccion"), 0);

        tocar(1, R.id.labProveedor);
        AdapterView<?> proveedores = Inputs.dialog().findViewById(R.id.list);
        proveedores.performItemClick(null, 0, 0);
        Screens.idle();
        // The only item is 1 unit at 5. A payment of 5 equals the total and is rejected, while 2
        // is accepted and leaves 3 unpaid.
        pagoInicial("5");
        guardar();
        assertEquals(0, n("SELECT count(*) FROM transaccion"), 0);

        pagoInicial("2");
        // El resto (3) en dos pagos programados, cada 7 días
        tocar(1, R.id.labProgramarPagos);
        // Interval 7 and count 2. The notification permission is granted before the schedule
        // dialog is confirmed.
        Inputs.programar("7", "2");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));
        guardar();
        assertEquals(1, n("SELECT count(*) FROM transaccion WHERE tipo=20 AND status=200"), 0);
        assertEquals(1, n("SELECT c.proveedor FROM compra c JOIN proveedor p ON p.id=c.proveedor WHERE p.nombre='Acme'"), 0);
        assertEquals(2, n("SELECT pago FROM transaccion_pago"), 0);
        // Stock becomes 10 + 1 = 11, so a credit purchase still adds its stock at once.
        assertEquals(11, n("SELECT cantidad FROM producto"), 0);
        // Two type-3 events for this purchase sum to the remainder, 5 − 2 = 3. SQLite concatenates
        // that real as "3.0".
        assertEquals("2,3.0", Inputs.query("SELECT count(*)||','||sum(pago) FROM evento WHERE tipo=3 AND referencia=(SELECT id FROM compra)"));
    }

    @Test
    public void compraEnUnAlmacenSumaEnElAlmacenYNoEnLaExistenciaGeneral() {
        abrirCompra();
        agregarDelCatalogo(1);
        tocar(1, R.id.labAlmacen);
        // The warehouse is created by name in the picker. The unit goes to almacen_producto for
        // that warehouse, so the general stock stays at 10.
        Inputs.addItem("Bodega");
        guardar();
        assertEquals(10, n("SELECT cantidad FROM producto"), 0);
        assertEquals(1, n("SELECT ap.cantidad FROM almacen_producto ap JOIN compra c ON c.almacen=ap.almacen"), 0);
    }

    @Test
    public void laPlantillaGuardaElPrototipoDeCadaArticulo() throws Exception {
        abrirCompra();
        agregarDelCatalogo(1);
        tocar(1, R.id.checkCompraPlantilla);
        Inputs.type("Semanal");
        guardar();
        // info holds a JSON array with one object per item. The first object must carry the 10
        // passed to producto and the stored product id.
        JSONObject item = new JSONArray(Inputs.query("SELECT info FROM transaccion_plantilla WHERE tipo=20")).getJSONObject(0);
        assertEquals(10, item.getInt("p"));
        assertEquals(n("SELECT id FROM producto"), item.getLong("i"), 0);
    }
}
