/*
 * Manages the payment-method catalogue from the TranExtraAdd form shown by detail 227: adding
 * methods, choosing the default one, renaming and deleting them. Methods are reached through the
 * form's payment-method label, which opens a list dialog. The helpers open that dialog, lay it out
 * to get its rows and drive each row's popup menu. Assertions read the label text, the forma_pago
 * table, and the default that AppConfig stores.
 */
package com.seldatia.minegocioplus.modal;

import static com.seldatia.minegocioplus.Inputs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraAdd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.RuntimeEnvironment;

/** The catalogues kept through SimpleSelectItemModal (here the payment methods). */
@RunWith(RobolectricTestRunner.class)
public class CatalogosTest {

    private TranExtraAdd add;

    @Before
    public void setUp() {
        startProcess();
        DetailActivity activity = Screens.detail(227, null);
        add = (TranExtraAdd) Screens.shown(activity);
    }

    private View abrir() {
        click(add.labFormPagoId.findViewById(R.id.lab));
        return dialog().getWindow().getDecorView();
    }

    /** The row of the open list dialog at the position. */
    private static View fila(int posicion) {
        // Laying out the dialog at a fixed 720 by 1280 makes the ListView create its child views.
        // getChildAt counts only rows on screen, so positions match the adapter only while the
        // list is at its top, which holds for the two rows here.
        View ventana = dialog().getWindow().getDecorView();
        ventana.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        ventana.layout(0, 0, 720, 1280);
        return ((ListView) dialog().findViewById(R.id.list)).getChildAt(posicion);
    }

    /** The row's menu (menu_edit): 0 edit, 1 delete. */
    private static void menu(int posicion, int opcion) {
        click(fila(posicion).findViewById(R.id.btnMenu));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView opciones = (ListView) popup.getContentView().findViewById(android.R.id.list);
        // The popup's list is either inside its content view or is the content view itself, so
        // both are tried.
        if (opciones == null) opciones = (ListView) popup.getContentView();
        opciones.performItemClick(null, opcion, opcion);
        Screens.idle();
    }

    private String formaPago() {
        return ((TextView) add.labFormPagoId.findViewById(R.id.lab)).getText().toString();
    }

    @Test
    public void paymentMethodsAddDefaultRenameDelete() {
        abrir();
        // A method added from the list becomes the form's choice and is shown in upper case:
        // efectivo reads EFECTIVO.
        addItem("efectivo");
        assertEquals("EFECTIVO", formaPago());
        abrir();
        addItem("tarjeta");

        // The box of a row makes it the default, which the next form starts with.
        abrir();
        // Row 1 is TARJETA, the second method added.
        click(fila(1).findViewById(R.id.checkDefault));
        long tarjeta = Long.parseLong(query("SELECT id FROM forma_pago WHERE nombre = 'TARJETA'"));
        assertEquals(tarjeta, AppConfig.getFormaPagoDefault(add.activity));
        dialog().dismiss();
        // reset starts the form again, and the form then shows the stored default, TARJETA.
        add.reset();
        assertEquals("TARJETA", formaPago());

        abrir();
        // Renaming row 0 changes EFECTIVO in place: the one row whose id is not TARJETA's now
        // reads CONTADO.
        menu(0, 0);
        type("contado");
        assertEquals("CONTADO", query("SELECT nombre FROM forma_pago WHERE id <> ?", "" + tarjeta));

        // A method that payments use can't be deleted; the default one can, and stops being the default.
        add.labFormPagoId.setTag(null);
        abrir();
        // Row 0, now CONTADO, is picked for a new record with a new entry luz and a total of 80,
        // and option 100 saves it, so CONTADO is now used by a payment.
        pick(0);
        click(add.labCId.findViewById(R.id.lab));
        addItem("luz");
        click(add.labTotalId);
        type("80");
        add.onOptionsItemSelected(new RoboMenuItem(100));
        Screens.idle();
        dialog().dismiss();
        abrir();
        menu(0, 1);
        // Deleting that method is refused after the confirmation: the table still has two rows and
        // the shown message is the linked-record error.
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2", query("SELECT count(*) FROM forma_pago"));
        Dialog aviso = dialog();
        assertEquals(add.getString(R.string.error_eliminar_vinculado),
                ((TextView) aviso.findViewById(android.R.id.message)).getText().toString());
        aviso.dismiss();

        abrir();
        // Row 1, TARJETA, is not used, so confirming removes it and the stored default goes back
        // to 0.
        menu(1, 1);
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1", query("SELECT count(*) FROM forma_pago"));
        assertEquals(0, AppConfig.getFormaPagoDefault(add.activity));
    }
}
