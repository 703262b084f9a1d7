/*
 * Tests the product detail screen (202) under Robolectric. Each test starts from CAFE with key C1,
 * cost 5, price 10 and stock 3, opened by tapping the first cell of the inventory grid. The
 * activity and its ProductoDetail fragment are kept in fields. The menu helper taps entries of the
 * latest pop-up window, and leeCodigo decodes the picture in an ImageView with ZXing. The tests
 * cover field edits and their rules, the QR and barcode labels of the key, picking and viewing an
 * image, and the delete flow that first sends the stock to waste.
 */
package com.seldatia.minegocioplus.fragments.inventario.producto;

import static com.seldatia.minegocioplus.fragments.inventario.Datos.acepta;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.columna;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.escribe;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.mensaje;
import static com.seldatia.minegocioplus.fragments.inventario.Datos.opcion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.Inputs;
import com.seldatia.minegocioplus.LegacyImageDecoder;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.Screens;
import com.seldatia.minegocioplus.fragments.inventario.Datos;
import com.seldatia.minegocioplus.modelo.Producto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import unnamed.ImageFileUtils;

/** Viewing and editing a product (Detail 202, ProductoDetail), opened from the product list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyImageDecoder.class)
public class ProductoDetailTest {

    private DetailActivity activity;
    private ProductoDetail detail;

    @Before
    public void start() {
        Inputs.startProcess();
        Datos.producto(10, "C1", "CAFE", 5, 10, 3, null);
        DetailActivity inventario = Screens.detail(100, null);
        Datos.toca(inventario.findViewById(R.id.gridProductos), 0);
        activity = Datos.abre(inventario, 202);
        detail = (ProductoDetail) Screens.shown(activity);
    }

    /** Taps an entry of the open pop-up menu. */
    private void menu(int posicion) {
        // The pop-up's content view is its ListView, and performItemClick needs a child view, so
        // one is built from the adapter for that position.
        ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getAdapter().getView(posicion, null, menu), posicion, posicion);
        Screens.idle();
    }

    @Test
    public void editaNombrePrecioYCosto() {
        // The shown values come from the seeded row, with the quantity shown as # plus two
        // decimals.
        assertEquals("CAFE", detail.nombreEdit.getText());
        assertEquals("#3.00", detail.cantidadEdit.getText());

        Inputs.click(detail.nombreEdit.editButton);
        Inputs.type("cafe molido");
        // The typed name is stored upper-cased.
        assertEquals("CAFE MOLIDO", Inputs.query("SELECT nombre FROM item WHERE clave='C1'"));

        // The price field opens a menu: edit the price, or link it to the cost.
        Inputs.click(detail.ventaEdit.editButton);
        // Entry 0 of the price menu edits the price directly.
        menu(0);
        escribe("12");
        assertEquals(12, columna("precio", "C1"), 1e-9);
        assertEquals("$12.00", detail.ventaEdit.getText());

        // The cost may not exceed the price; while the product has no sales, the average cost
        // follows the cost.
        Inputs.click(detail.compraEdit.editButton);
        // Editing the cost asks for a confirmation first.
        acepta();
        escribe("13");
        assertEquals(activity.getString(R.string.precio_mayor_costo), mensaje());
        // A cost of 13 above the new price of 12 is refused, and the cost stays 5.
        assertEquals(5, columna("costo", "C1"), 1e-9);
        Inputs.click(detail.compraEdit.editButton);
        acepta();
        escribe("7");
        assertEquals(7, columna("costo", "C1"), 1e-9);
        // With no sales, costo_promedio takes the new cost as well.
        assertEquals(7, columna("costo_promedio", "C1"), 1e-9);

        // Back hands the edited product to the list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The result intent carries the edited product as the producto parcelable.
        Producto editado = shadowOf(activity).getResultIntent().getParcelableExtra("producto");
        assertEquals("CAFE MOLIDO", editado.getNombre());
    }

    /**
     * Copies the bitmap's ARGB pixels row by row into one array of width × height entries,
     * binarizes them and lets ZXing's MultiFormatReader look for any supported code. If no code is
     * found, decode throws NotFoundException and the test fails.
     */
    private String leeCodigo(ImageView imagen) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) imagen.getDrawable()).getBitmap();
        int[] pixeles = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixeles, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixeles)))).getText();
    }

    @Test
    public void etiquetaQrYCodigoDeBarrasDeLaClave() throws Exception {
        Inputs.click(activity.findViewById(R.id.btnQR));
        // Option 0 shows a QR code of the key.
        opcion(0);
        assertEquals("C1", leeCodigo(Inputs.dialog().findViewById(R.id.img)));
        Inputs.click(Inputs.dialog().findViewById(R.id.btnShare));
        // Share starts a chooser whose wrapped intent carries the picture as EXTRA_STREAM.
        Intent compartir = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, compartir.getAction());
        assertNotNull(((Intent) compartir.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        Inputs.dialog().dismiss();

        Inputs.click(activity.findViewById(R.id.btnQR));
        // Option 1 gives the barcode, which also decodes to C1.
        opcion(1);
        assertEquals("C1", leeCodigo(Inputs.dialog().findViewById(R.id.img)));
        Inputs.dialog().dismiss();

        // Without a key there is nothing to encode.
        Inputs.click(detail.claveEdit.editButton);
        opcion(0);
        // Option 0 of the key menu edits the key, and an empty key is stored as NULL.
        Inputs.type("");
        assertNull(Inputs.query("SELECT clave FROM item"));
        Inputs.click(activity.findViewById(R.id.btnQR));
        assertEquals(activity.getString(R.string.sin_clave), mensaje());
    }

    @Test
    public void imagenDeLaGaleriaSeGuardaYSeVe() throws Exception {
        // A gallery app on the device; the picked picture goes to the cropper, whose answer is saved.
        Inputs.galeria(activity);
        Inputs.click(activity.findViewById(R.id.btnGaleria));
        Inputs.pickPicture(activity);
        // A confirmation shown after picking is accepted before the crop request is answered.
        acepta();
        Inputs.crop(activity, shadowOf(activity).getNextStartedActivityForResult().intent);
        // The saved file is looked up through ImageFileUtils with the product's image key.
        File imagen = ImageFileUtils.findImageFile(activity, 2, detail.producto.getImgKey());
        // Decoding the file from disk shows it was written as a readable image.
        assertEquals(6, BitmapFactory.decodeFile(imagen.getPath()).getWidth());

        // The view button opens the saved picture over the whole screen.
        Inputs.click(detail.imageViewButton);
        DetailActivity visor = Datos.abre(activity, 231);
        // The viewer (231) receives the saved file itself as its image argument.
        assertEquals(imagen, Screens.shown(visor).requireArguments().getSerializable("image"));
        // The viewer's drawable has the same width as the saved file, so it loaded that file.
        assertEquals(6, ((ImageView) visor.findViewById(R.id.photo_view)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void eliminaTrasMandarExistenciaAMermaODesactiva() {
        // Menu item 100 starts the delete. With 3 in stock, accepting the dialog opens the waste
        // form (216).
        shadowOf(activity).clickMenuItem(100);
        acepta();
        Intent merma = shadowOf(activity).peekNextStartedActivity();
        DetailActivity mermaAdd = Datos.abre(activity, 216);
        // Saving the waste form without edits records the full stock of 3 as waste and finishes
        // the form.
        shadowOf(mermaAdd).clickMenuItem(100);
        Screens.idle();
        assertTrue(mermaAdd.isFinishing());
        // The waste form's own result intent is handed back to the detail, which then shows the
        // new quantity.
        shadowOf(activity).receiveResult(merma, Activity.RESULT_OK, shadowOf(mermaAdd).getResultIntent());
        Screens.idle();
        assertEquals("#0.00", detail.cantidadEdit.getText());
        assertEquals(0, columna("cantidad", "C1"), 1e-9);
        assertEquals(3, Datos.numero("SELECT cantidad FROM merma"), 1e-9);

        // With a waste record the product can no longer be deleted; it is deactivated instead.
        shadowOf(activity).clickMenuItem(100);
        acepta();
        assertEquals(activity.getString(R.string.error_eliminar_elemento), mensaje());
        // Accepting the error deactivates the product, so its status moves from 1 to 2.
        acepta();
        assertEquals("2", Inputs.query("SELECT status FROM item WHERE clave='C1'"));
        // Menu item 200 reactivates the product, putting its status back to 1.
        shadowOf(activity).clickMenuItem(200);
        acepta();
        assertEquals("1", Inputs.query("SELECT status FROM item WHERE clave='C1'"));
    }
}
