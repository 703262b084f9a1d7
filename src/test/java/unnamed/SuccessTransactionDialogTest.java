/*
 * Sells one loaf through the VentaAdd screen of detail 201 and checks the SuccessTransactionDialog
 * that follows. The flow opens the catalogue, adds the product, charges through menu option 200
 * and confirms. The receipt then shares a PDF through the app's FileProvider, with PDF drawing
 * going through ShadowPdfDocument. After a switch to the text format, it copies the receipt text
 * to the clipboard.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.reporte.ShadowPdfDocument;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** The receipt offered right after a sale is saved: the PDF to share, or the plain text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class SuccessTransactionDialogTest {

    @Test
    public void reciboDeLaVentaEnPdfYEnTexto() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Inputs.startProcess();
        // FileProvider keeps the roots it read first, and Robolectric gives each test new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // One product is saved before the screen opens, so the catalogue holds it at position 1.
        assertTrue(new Producto(-1, "P1", "Pan", 5, 5, 10, null, null, 1, null, null, 8, 0, 10).guardar(ctx));
        DetailActivity activity = Screens.detail(201, null);
        VentaAdd venta = (VentaAdd) Screens.shown(activity);
        venta.getView().findViewById(R.id.labProducto).performClick();
        venta.catalogoBottomSheet.gridItems.performItemClick(null, 1, 0);
        Screens.idle();
        shadowOf(activity).clickMenuItem(200);
        Screens.idle();
        // The confirmation's done button saves the sale, and the dialog shown after that is the
        // receipt.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        Screens.idle();

        SuccessTransactionDialog recibo = (SuccessTransactionDialog) ShadowDialog.getLatestDialog();
        // One loaf gives a total ending in 10.00.
        assertTrue(recibo.labTotal.getText().toString().endsWith("10.00"));

        // PDF (the default format): shared as a file of the app's FileProvider
        recibo.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.seldatia.minegocioplus.fileprovider", pdf.getAuthority());
        // The shared URI's last segment names a file in the app storage folder, and that file is
        // not empty, so the PDF was written there before sharing.
        assertTrue(new File(AppUtils.getAppStorageDir(ctx), pdf.getLastPathSegment()).length() > 0);

        // plain text: the view button copies the receipt
        recibo.menuFormatoRecibo.getOnItemClickListener().onItemClick(null, null, 2, 0);
        recibo.findViewById(R.id.btnView).performClick();
        String texto = ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text names the product and its 10.00 total.
        assertTrue(texto, texto.contains("Pan") && texto.contains("10.00"));
        assertEquals(300, SettingsStore.getReceiptFormat(ctx));
    }
}
