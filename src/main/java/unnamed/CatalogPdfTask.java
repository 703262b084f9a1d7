/*
 * Builds a product catalog PDF off the main thread and offers the result for sharing.
 * doInBackground copies each chosen category with only its marked products and reorders the
 * categories. It then draws a header, category titles and product cards through CreditReportPdf
 * onto pages of one PdfDocument and saves it. A single inflated card view is reused for every
 * product: its texts, sizes and image are reset before each draw, and sections turned off by the
 * flags stay hidden. The progress dialog shown in onPreExecute is dismissed in onPostExecute,
 * which opens a share dialog only when a file came back.
 */
package unnamed;

import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.CategoriaProducto;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.util.ImageTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CatalogPdfTask extends AsyncTask {
    /**
     * Supplies the activity that serves as Context and holds the progress dialog.
     */
    public final BackupAndSyncTask owner;
    /**
     * CategoriaProducto items; a product counts as chosen only when its tag is Boolean true, and a
     * null tag counts as not chosen.
     */
    public final List categories;
    public final boolean onlyAvailable;
    public final boolean showCode;
    public final boolean showUnit;
    public final boolean showInfo;
    public final boolean showWholesale;
    public final boolean showPrice;
    public final boolean showImage;
    /**
     * When set and the tax settings load, retail and wholesale prices are multiplied by one plus
     * the tax rate.
     */
    public final boolean includeTax;

    public CatalogPdfTask(BackupAndSyncTask backupAndSyncTask, List list, boolean onlyAvailable, boolean showCode, boolean showUnit, boolean showInfo, boolean showWholesale, boolean showPrice, boolean showImage, boolean includeTax) {
        this.owner = backupAndSyncTask;
        this.categories = list;
        this.onlyAvailable = onlyAvailable;
        this.showCode = showCode;
        this.showUnit = showUnit;
        this.showInfo = showInfo;
        this.showWholesale = showWholesale;
        this.showPrice = showPrice;
        this.showImage = showImage;
        this.includeTax = includeTax;
    }

    /**
     * Returns what savePdf gives back, which onPostExecute treats as a File and skips when null;
     * params are ignored.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        ArrayList categorias = new ArrayList();
        for (CategoriaProducto categoriaProducto : (List<CategoriaProducto>) this.categories) {
            // Works on copies so the caller's categories keep their full product lists; only id
            // and name are carried over.
            CategoriaProducto copia = new CategoriaProducto(categoriaProducto.getId(), categoriaProducto.getNombre());
            ArrayList productos = new ArrayList();
            for (Producto producto : categoriaProducto.getProductos()) {
                if (producto.getTag() != null && ((Boolean) producto.getTag()).booleanValue()) {
                    if (this.onlyAvailable) {
                        // With onlyAvailable, a product is kept only when its quantity is above
                        // zero, services and manufactures are always kept, and any other type is dropped.
                        if (producto.getPrototipo() != ItemRecord.PRODUCTO_PROTOTIPO || producto.getCantidad() <= 0.0d) {
                            if (producto.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO || producto.getPrototipo() == ItemRecord.MANUFACTURA_PROTOTIPO) {
                                productos.add(producto);
                            }
                        } else {
                            productos.add(producto);
                        }
                    } else {
                        productos.add(producto);
                    }
                }
            }
            // Categories left with no products are dropped from the catalog entirely.
            if (productos.size() > 0) {
                copia.setProductos(productos);
                categorias.add(copia);
            }
        }
        // a leading category of services is moved to the end of the catalog
        if (categorias.size() > 1 && (((CategoriaProducto) categorias.get(0)).getProductos().get(0)).getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO) {
            // Checked only with two or more categories and only on the first product, e.g.
            // categories [Servicios, Bebidas] become [Bebidas, Servicios].
            CategoriaProducto servicios = (CategoriaProducto) categorias.get(0);
            categorias.remove(0);
            categorias.add(servicios);
        }
        Context context = this.owner.activity;
        CreditReportPdf creditReportPdf = new CreditReportPdf(context);
        PdfDocument pdfDocument = new PdfDocument();
        // One page is open at a time; CreditReportPdf keeps it with its canvas and a vertical
        // offset that starts at the top.
        PdfDocument.Page startPdfPage = MiscUtils.startPdfPage(595, 842, 1, pdfDocument);
        creditReportPdf.page = startPdfPage;
        creditReportPdf.canvas = startPdfPage.getCanvas();
        creditReportPdf.yOffset = 0;
        String currency = SettingsStore.getCurrency(context);
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        // The header is drawn first, then 20 px of space is left before the first category title.
        creditReportPdf.drawHeader(false);
        creditReportPdf.yOffset += 20;
        Impuesto impuesto = null;
        if (this.includeTax) {
            try {
                // If loading the tax fails, the trace is printed and impuesto stays null, so
                // prices are shown without tax even with includeTax set.
                impuesto = new Impuesto(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Views are inflated once with no parent and reused for every category and product.
        View itemView = LayoutInflater.from(context).inflate(R.layout.static_view_item_catalogo, null, false);
        TextView tituloText = (TextView) LayoutInflater.from(context).inflate(R.layout.static_view_titulo, null, false).findViewById(R.id.lab);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.img);
        FrameLayout frameLayout = (FrameLayout) itemView.findViewById(R.id.contentImage);
        TextView nombreText = (TextView) itemView.findViewById(R.id.labNombre);
        TextView claveText = (TextView) itemView.findViewById(R.id.labClave);
        TextView unidadText = (TextView) itemView.findViewById(R.id.labUnidad);
        TextView infoText = (TextView) itemView.findViewById(R.id.labInfo);
        TextView precioText = (TextView) itemView.findViewById(R.id.labPrecio);
        TextView mayoreoText = (TextView) itemView.findViewById(R.id.labMayoreo);
        // height of one catalog item, grown by each visible section
        int itemHeight = 35;
        // Worked sizes: all sections on gives 35 + 12 + 18 + 145 + 19 = 229; code hidden with
        // nothing else shown gives 23.
        if (!this.showCode) {
            itemHeight = 23;
            claveText.setVisibility(View.GONE);
        }
        if (this.showUnit) {
            itemHeight += 12;
        } else {
            unidadText.setVisibility(View.GONE);
        }
        if (this.showInfo) {
            itemHeight += 18;
        } else {
            infoText.setVisibility(View.GONE);
        }
        if (this.showImage) {
            itemHeight += 145;
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        // One row of height 19 holds both prices, so it stays if either price is shown.
        if (this.showPrice || this.showWholesale) {
            itemHeight += 19;
        } else {
            itemView.findViewById(R.id.contentPrecios).setVisibility(View.GONE);
        }
        Iterator it = categorias.iterator();
        while (it.hasNext()) {
            CategoriaProducto categoria = (CategoriaProducto) it.next();
            tituloText.setText(categoria.getNombre());
            // Room is requested for one card plus 36 before the title, so the title and its first
            // row are checked together.
            creditReportPdf.ensureRoom(pdfDocument, itemHeight + 36);
            creditReportPdf.yOffset += 20;
            // The title is drawn at x 60, width 300 and height 16, with 20 px of space above and
            // below.
            creditReportPdf.drawView(tituloText, 60.0f, 300, 16, true);
            creditReportPdf.yOffset += 20;
            // index counts positions in the copied list, which holds only marked products, so it
            // also decides the column.
            int index = 0;
            while (index < categoria.getProductos().size()) {
                Producto producto = categoria.getProductos().get(index);
                if (producto.getTag() != null && ((Boolean) producto.getTag()).booleanValue()) {
                    creditReportPdf.ensureRoom(pdfDocument, itemHeight);
                    nombreText.setText(producto.getNombre());
                    // Names over 80 characters get 7 px, over 50 get 9, others 11.
                    nombreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, producto.getNombre().length() > 80 ? 7.0f : producto.getNombre().length() > 50 ? 9.0f : 11.0f);
                    // Missing code, unit or info text is replaced by a placeholder string rather
                    // than left blank.
                    claveText.setText(StringUtils.isEmpty(producto.getClave()) ? context.getString(R.string.sin_clave) : producto.getClave());
                    unidadText.setText((producto.getUnidad() == null || StringUtils.isEmpty(producto.getUnidad().getNombre())) ? context.getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
                    infoText.setText(StringUtils.isEmpty(producto.getInfo()) ? context.getString(R.string.sin_informacion) : producto.getInfo());
                    // Size steps use the raw info length: 250 characters give 6 px, 150 give 7,
                    // and a null info counts as 0 and gives 8.
                    int infoLength = producto.getInfo() == null ? 0 : producto.getInfo().length();
                    infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoLength > 200 ? 6.0f : infoLength > 120 ? 7.0f : 8.0f);
                    if (this.showPrice) {
                        double precio;
                        if (!this.includeTax || impuesto == null) {
                            precio = producto.getPrecio();
                        } else {
                            // E.g. a rate of 0.16 turns a price of 100 into 116.
                            precio = (impuesto.getValorDecimal() + 1.0d) * producto.getPrecio();
                        }
                        MiscUtils.setConcatTextTwo(currency, " ", numberFormats.decimalFormat.format(precio), precioText);
                    } else {
                        // Clearing matters because the card view is reused and would otherwise
                        // still show the previous product's price.
                        precioText.setText((CharSequence) null);
                    }
                    PriceAdjustment mejorPrecioAdicional = producto.getMejorPrecioAdicional();
                    // Without showWholesale or a best extra price, the label is cleared for the
                    // same reuse reason.
                    if (!this.showWholesale || mejorPrecioAdicional == null) {
                        mayoreoText.setText((CharSequence) null);
                    } else {
                        double wholesalePrice;
                        // Flat adjustments add value to the price, e.g. 100 + (-10) = 90; others
                        // multiply, e.g. 0.9 × 100 = 90; tax is applied after either.
                        if (mejorPrecioAdicional.isFlat) {
                            wholesalePrice = producto.getPrecio() + mejorPrecioAdicional.value;
                        } else {
                            wholesalePrice = mejorPrecioAdicional.getMultiplier() * producto.getPrecio();
                        }
                        if (this.includeTax && impuesto != null) {
                            wholesalePrice *= impuesto.getValorDecimal() + 1.0d;
                        }
                        MiscUtils.setConcatTextThree("-% ", currency, numberFormats.decimalFormat.format(wholesalePrice), mayoreoText);
                    }
                    File imageFile = ImageFileUtils.findImageFile(context, ImageTools.JPG_FORMAT, producto.getImgKey());
                    // With showImage off, the image view is left untouched because its frame is
                    // already hidden.
                    if (this.showImage) {
                        // Without an image file, services get the service picture and
                        // everything else the default product picture.
                        if (imageFile == null) {
                            if (producto.getPrototipo() == ItemRecord.SERVICIO_PROTOTIPO) {
                                imageView.setImageResource(R.drawable.servicio_catalogo);
                            } else {
                                imageView.setImageResource(R.drawable.ic_producto_default);
                            }
                        } else {
                            imageView.setImageURI(Uri.fromFile(imageFile));
                        }
                    }
                    // items are laid out in two columns; the second one closes the row
                    if ((index + 1) % 2 == 0) {
                        // The right column at x 315 closes the row and adds 20 px of spacing.
                        creditReportPdf.drawView(itemView, 315.0f, 250, itemHeight, true);
                        creditReportPdf.yOffset += 20;
                    } else {
                        // Left column at x 30; its last flag is true only for the category's final
                        // product, e.g. the third of three, which has no right partner.
                        creditReportPdf.drawView(itemView, 30.0f, 250, itemHeight, index == categoria.getProductos().size() - 1);
                    }
                }
                index++;
            }
        }
        // Finishes the page still open when drawing ends, then saves with the catalog extension
        // string.
        pdfDocument.finishPage((PdfDocument.Page) creditReportPdf.page);
        return creditReportPdf.savePdf(pdfDocument, context.getString(R.string.catalogo_extension));
    }

    @Override
    public final void onPostExecute(Object result) {
        // When savePdf returns null, only the dialog is dismissed.
        File file = (File) result;
        MainActivity mainActivity = this.owner.activity;
        mainActivity.progressDialog.dismiss();
        if (file != null) {
            new FileShareDialog(mainActivity, true).showFile(mainActivity, 20, file, (mainActivity.getString(R.string.catalogo) + ""));
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground; the matching dismiss is in onPostExecute.
        this.owner.activity.progressDialog.show();
    }
}
