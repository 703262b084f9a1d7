/*
 * Tests FileShareDialog on a CSV written into the app's storage folder. Setup clears
 * FileProvider's cached roots, mounts external storage and writes a two-line file. The first test
 * shares that file through a chooser and downloads a copy. The second switches the receipt format
 * and checks what each choice shows and stores. The boolean given to the constructor picks the
 * layout: true shows the share section, false the receipt formats.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Sharing or downloading a file the app made (FileShareDialog, from every export). */
@RunWith(RobolectricTestRunner.class)
public class FileShareDialogTest {

    private MainActivity activity;
    private File archivo;

    @Before
    public void archivo() throws Exception {
        // FileProvider keeps the roots it read first, and Robolectric gives each test new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // External storage is mounted so that getExternalFilesDir, where the downloaded copy goes,
        // gives a folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Screens.main();
        archivo = new File(AppUtils.getAppStorageDir(activity), "clientes.csv");
        Files.write(archivo.toPath(), "nombre\nAna\n".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void compartirYDescargar() throws Exception {
        FileShareDialog dialog = new FileShareDialog(activity, true);
        dialog.showFile(activity, 10, archivo, "Clientes");
        // With true, the share section is visible and the receipt formats are hidden.
        assertEquals(View.VISIBLE, dialog.shareContent.getVisibility());
        assertEquals(View.GONE, dialog.pdfContent.getVisibility());

        dialog.findViewById(R.id.btnShare).performClick();
        // Sharing starts a chooser whose wrapped intent carries the file as a content URI under
        // the app's FileProvider authority.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent envio = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = envio.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.seldatia.minegocioplus.fileprovider", uri.getAuthority());
        // The app's FileProvider hands out the same file.
        assertEquals("nombre\nAna\n", new String(activity.getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.UTF_8));

        // No download folder chosen in the settings: the copy goes to the app's files.
        dialog.findViewById(R.id.btnDescargar).performClick();
        Screens.idle();
        // The copy keeps the file name clientes.csv in the external files folder, and a toast
        // confirms it.
        File copia = new File(activity.getExternalFilesDir(null), "clientes.csv");
        assertEquals("nombre\nAna\n", new String(Files.readAllBytes(copia.toPath()), StandardCharsets.UTF_8));
        assertEquals(activity.getString(R.string.done_carpeta_descargas), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatoDelRecibo() {
        FileShareDialog dialog = new FileShareDialog(activity, false);
        dialog.text = "Venta 1: $10.00";
        dialog.showFile(activity, 20, archivo, "Recibo");
        assertEquals(View.VISIBLE, dialog.pdfContent.getVisibility());
        // Each radio choice is stored at once: image saves 200 and shows the JPG view button, text
        // saves 300 and shows the copy-text button.
        dialog.formatGroup.check(R.id.radImage);
        assertEquals(200, SettingsStore.getReceiptFormat(activity));
        assertEquals(View.VISIBLE, dialog.viewJpgButton.getVisibility());
        dialog.formatGroup.check(R.id.radText);
        assertEquals(300, SettingsStore.getReceiptFormat(activity));
        assertEquals(View.VISIBLE, dialog.copyTextButton.getVisibility());
        dialog.dismiss();

        // Without a text, a receipt saved as text is offered as PDF.
        FileShareDialog sinTexto = new FileShareDialog(activity, false);
        // The setting still holds 300 from the text choice above. With no text set, showFile
        // checks PDF instead, rewrites the setting to 100 and hides the text option.
        sinTexto.showFile(activity, 20, archivo, "Recibo");
        assertEquals(R.id.radPdf, sinTexto.formatGroup.getCheckedRadioButtonId());
        assertEquals(100, SettingsStore.getReceiptFormat(activity));
        assertEquals(View.GONE, sinTexto.formatGroup.findViewById(R.id.radText).getVisibility());
        // The path label shows the file's absolute path.
        assertEquals(archivo.getAbsolutePath(), sinTexto.pathLabel.getText().toString());
    }
}
