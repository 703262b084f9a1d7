/*
 * Robolectric tests of the ReciboConfig section: editing the business profile fields, the receipt
 * format options, the custom QR text, and a logo taken from a gallery and cropped. abrir calls
 * Inputs.startProcess, builds MainActivity and opens the section. editar clicks a TextEditView
 * through the fragment's own handler and then answers the text dialog with Ui.type. Results are
 * checked in SettingsStore, the "config" preferences, the activity header and the reopened screen,
 * with LegacyImageDecoder installed as a shadow.
 */
package com.seldatia.minegocioplus.fragments.config;

import static com.seldatia.minegocioplus.fragments.config.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.LegacyImageDecoder;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.view.TextEditView;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.ImageFileUtils;
import unnamed.SettingsStore;

/** Receipt and business profile (section 200, ReciboConfig). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyImageDecoder.class)
public class ReciboConfigTest {

    private MainActivity activity;
    private ReciboConfig recibo;

    private void abrir() {
        Inputs.startProcess();
        activity = Screens.main();
        recibo = Ui.section(activity, R.id.nav_recibo);
    }

    private void editar(TextEditView campo, String texto) {
        // The fragment's handler opens the text dialog. type fills whichever dialog is latest, so
        // the dialog from this click must already be shown when type runs.
        recibo.setOnClicktTextEditView(campo);
        Screens.idle();
        type(texto);
    }

    @Test
    public void perfilDelNegocioYFormato() {
        abrir();
        editar(recibo.businessView, "Abarrotes Luz");
        editar(recibo.phoneView, "5512345678");
        editar(recibo.footerView, "Gracias por su compra");
        assertEquals("Abarrotes Luz", SettingsStore.getBusinessName(activity));
        assertEquals("5512345678", SettingsStore.getPhone(activity));
        assertEquals("Gracias por su compra", SettingsStore.getFinalText(activity));
        // The business name also reaches the header's labNegocio label.
        assertEquals("Abarrotes Luz", activity.header.labNegocio.getText().toString());
        // Blank text is stored, and the field shows the placeholder.
        editar(recibo.phoneView, " ");
        assertEquals("", SettingsStore.getPhone(activity));
        assertEquals(activity.getString(R.string.sin_informacion), recibo.phoneView.getText().toString());

        View vista = recibo.getView();
        vista.findViewById(R.id.radTicket).performClick();
        // Clicking radTicket stores comprobante format 200.
        assertEquals(200, SettingsStore.getComprobanteFormat(activity));
        ((CheckBox) vista.findViewById(R.id.checkAddQR)).setChecked(false);
        ((CheckBox) vista.findViewById(R.id.checkImagenArticulos)).setChecked(true);
        // Unchecking checkAddQR turns the receipt QR off. Checking checkImagenArticulos writes
        // show_imagen_articulos to the "config" preferences.
        assertEquals(false, SettingsStore.isUsingQrReceipt(activity));
        assertTrue(activity.getSharedPreferences("config", 0).getBoolean("show_imagen_articulos", false));

        // The screen opened again shows what was saved.
        recibo = Ui.section(activity, R.id.nav_recibo);
        assertEquals("Abarrotes Luz", recibo.businessView.getText().toString());
        assertTrue(((CompoundButton) recibo.getView().findViewById(R.id.radTicket)).isChecked());
    }

    @Test
    public void qrPersonalizado() throws Exception {
        abrir();
        editar(recibo.customQrView, "https://tienda.example/pagos");
        // The custom QR is stored as JSON: key "i" holds the typed text and key "t" holds an empty
        // string.
        JSONObject qr = new JSONObject(SettingsStore.getCustomQr(activity));
        assertEquals("https://tienda.example/pagos", qr.getString("i"));
        assertEquals("", qr.getString("t"));
        // Cleaning the field stores the empty string, not JSON with empty fields, and the field
        // goes back to sin_informacion.
        recibo.setOnClickTextCleanView(recibo.customQrView);
        assertEquals("", SettingsStore.getCustomQr(activity));
        assertEquals(activity.getString(R.string.sin_informacion), recibo.customQrView.getText().toString());
    }

    @Test
    public void logoDeLaGaleria() throws Exception {
        abrir();
        // A gallery app on the device.
        Inputs.galeria(activity);
        recibo.getView().findViewById(R.id.btnGaleria).performClick();
        // peekNextStartedActivityForResult leaves the intent in the queue.
        // getNextStartedActivityForResult, used below, removes it.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());

        // The picked image goes to the cropper, whose answer the app saves as the logo.
        Inputs.pickPicture(activity);
        // After a picture is picked, the app asks with the editar_imagen message before cropping,
        // and yes accepts.
        assertEquals(activity.getString(R.string.editar_imagen), Ui.message());
        Ui.yes();
        ShadowActivity.IntentForResult pedido = shadowOf(activity).getNextStartedActivityForResult();
        // The crop request targets UCropActivity, and Inputs.crop answers it with the cropped
        // result.
        assertEquals(UCropActivity.class.getName(), pedido.intent.getComponent().getClassName());
        Inputs.crop(activity, pedido.intent);
        File logo = ImageFileUtils.findImageFile(activity, 1, "logo");
        // The logo file found by ImageFileUtils decodes to a width of 6, and the header's logo
        // drawable has the same intrinsic width.
        assertEquals(6, BitmapFactory.decodeFile(logo.getPath()).getWidth());
        assertEquals(6, activity.header.logo.getDrawable().getIntrinsicWidth());
    }
}
