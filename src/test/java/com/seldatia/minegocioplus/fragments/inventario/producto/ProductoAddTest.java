/*
 * Tests the product form (detail 200) under Robolectric. The @Before step starts the process and
 * keeps the activity and its ProductoAdd fragment in fields, llena fills the four text fields, and
 * guarda taps the save item (100) and then calls Screens.idle. One test saves a product with a new
 * category and an expiry event, then checks the stored rows, the scheduled alarm and the cleared
 * form. A second test checks three refusals, and a third checks a sale price linked to the cost.
 */
package com.seldatia.minegocioplus.fragments.inventario.producto;

import static com.seldatia.minegocioplus.fragments.inventario.Datos.columna;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.inventario.Datos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SuccessTransactionDialog;

/** Adding a product (Detail 200, ProductoAdd). */
@RunWith(RobolectricTestRunner.class)
public class ProductoAddTest {

    private DetailActivity activity;
    private ProductoAdd form;

    @Before
    public void start() {
        Inputs.startProcess();
        activity = Screens.detail(200, null);
        form = (ProductoAdd) Screens.shown(activity);
    }

    /**
     * Only sets text; saving is left to guarda so a test can change other fields first.
     */
    private void llena(String clave, String nombre, String costo, String precio) {
        form.claveInput.setText(clave);
        form.nombreInput.setText(nombre);
        form.precioCompraInput.setText(costo);
        form.precioVentaInput.setText(precio);
    }

    private void guarda() {
        shadowOf(activity).clickMenuItem(100);
        Screens.idle();
    }

    @Test
    public void guardaProductoConCategoriaYCaducidad() {
        // The key is padded and lower-case, and it is stored trimmed and upper-cased as AB1.
        llena(" ab1 ", "CAFE", "80", "100");
        form.cantidadInput.setText("12");
        Inputs.click(form.categoriaSelector.labelView);
        // Creates the category from the selector, and it is stored upper-cased.
        Inputs.addItem("bebidas");
        // An expiry date: the date, then the time, then its note.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Inputs.click(activity.findViewById(R.id.btnCaducidadAdd));
        DatePickerDialog fecha = (DatePickerDialog) Inputs.dialog();
        // Month 0 is January in DatePicker, so the date is 15 January of next year, which is in
        // the future.
        fecha.updateDate(fecha.getDatePicker().getYear() + 1, 0, 15);
        Inputs.click(fecha.getButton(DialogInterface.BUTTON_POSITIVE));
        Inputs.click(((android.app.AlertDialog) Inputs.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) Inputs.dialog().findViewById(R.id.txtInfo)).setText("LOTE 7");
        Inputs.click(Inputs.dialog().findViewById(R.id.btnDone));

        guarda();

        String id = Inputs.query("SELECT id FROM item WHERE clave='AB1' AND nombre='CAFE' AND status=1 AND prototipo=10");
        assertEquals(12, columna("cantidad", "AB1"), 1e-9);
        assertEquals(100, columna("precio", "AB1"), 1e-9);
        assertEquals("BEBIDAS", Inputs.query("SELECT c.nombre FROM producto p JOIN categoria c ON c.id=p.categoria WHERE p.id=?", id));
        // The expiry is stored as an evento of type 2 whose info is the note and whose referencia
        // is the product id.
        assertEquals("LOTE 7", Inputs.query("SELECT info FROM evento WHERE tipo=2 AND referencia=?", id));
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm is scheduled after the save.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(Inputs.dialog() instanceof SuccessTransactionDialog);
        // The form is ready for the next product.
        assertEquals("", form.nombreInput.getText().toString());
        assertNull(form.categoriaSelector.getTag());
    }

    @Test
    public void rechazaNombreVacioCostoMayorYClaveRepetida() {
        Datos.producto(10, "X1", "LECHE", 1, 2, 0, null);
        llena("", "", "5", "10");
        guarda();
        // An empty name shows an error on its layout rather than a message.
        assertEquals(activity.getString(R.string.obligatorio), form.nombreLayout.getError().toString());

        llena("", "PAN", "12", "10");
        guarda();
        // A cost of 12 above a price of 10 is refused.
        assertEquals(activity.getString(R.string.precio_mayor_costo), Datos.mensaje());

        llena("x1", "PAN", "1", "2");
        guarda();
        // Once upper-cased, x1 collides with the seeded X1.
        assertEquals(activity.getString(R.string.error_clave_nombre_unico), Datos.mensaje());
        // Only the seeded LECHE exists, so none of the three saves wrote a row.
        assertEquals("1", Inputs.query("SELECT COUNT(*) FROM item"));
    }

    @Test
    public void vinculaPrecioAlCosto() {
        ((CheckBox) activity.findViewById(R.id.checkVincular)).setChecked(true);
        // While the price is linked, the sale price field is disabled and cannot be typed.
        assertFalse(form.precioVentaInput.isEnabled());
        llena("V1", "JUGO", "80", "");
        form.vincularInput.setText("25");
        // A fixed amount is the default choice: 80 + 25.
        assertEquals("105", form.precioVentaInput.getText().toString());
        Inputs.click(form.vincularToggle.getChildAt(0));
        // A percentage: 80 + 25 %.
        assertEquals("100", form.precioVentaInput.getText().toString());
        guarda();
        assertEquals(100, columna("precio", "V1"), 1e-9);
        // The link value 25 is stored as the product's porcentaje.
        assertEquals(25, columna("porcentaje", "V1"), 1e-9);
    }
}
