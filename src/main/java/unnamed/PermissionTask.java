/*
 * Builds an export file from the product list's current items off the main thread and hands it to
 * the share dialog. onPreExecute shows the list's progress dialog. doInBackground then writes one
 * file according to formato. onPostExecute dismisses the dialog and either alerts on a null result
 * or opens the share dialog. A null item list, an unknown formato and any exception all end in the
 * same error alert.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.producto.ProductoList;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Exports the products shown in the list: 1020 CSV, 1021 ZIP of the CSV with the product images,
 * 1022 PDF (the raw-material table with the price in the last column), then offers the file to
 * share, as ServicioTask does for services.
 */
public final class PermissionTask extends AsyncTask<Void, Void, File> {
    public final ProductoList list;
    /**
     * Expected as 1020, 1021 or 1022; any other value makes doInBackground return null.
     */
    public final int formato;
    public final int mode;

    public PermissionTask(ProductoList list, int formato, int mode) {
        this.list = list;
        this.formato = formato;
        this.mode = mode;
    }

    @Override
    public final void onPreExecute() {
        list.progressDialog.show();
    }

    @Override
    public final File doInBackground(Void... voids) {
        // The items exported are whatever the list's adapter holds when the background step runs.
        Context context = list.activity;
        List<Producto> productos = list.adapter.items;
        // A null item list is reported in onPostExecute like any other failure.
        if (productos == null) {
            return null;
        }
        try {
            if (formato == 1020) {
                return new CSVManager(context).exportarInventario(productos, false);
            } else if (formato == 1021) {
                File fileCsv = new CSVManager(context).exportarInventario(productos, true);
                File imageDir = ImageFileUtils.getImageDir(context);
                // The CSV copy goes next to the images so that the archive holds both.
                File copyCsv = new File(imageDir, "_" + context.getString(R.string.inventario_extension) + ".csv");
                AppUtils.copyFile(fileCsv, copyCsv);
                List<File> files = new ArrayList<>();
                files.add(copyCsv);
                for (Producto producto : productos) {
                    // Products whose JPG image is not found are left out of the archive, but their
                    // CSV row stays.
                    File image = ImageFileUtils.findImageFile(context, ImageTools.JPG_FORMAT, producto.getImgKey());
                    if (image != null) {
                        files.add(image);
                    }
                }
                // The archive is written to app storage and named after the inventory string with
                // a .zip extension.
                File zip = new File(AppUtils.getAppStorageDir(context), context.getString(R.string.inventario_extension) + ".zip");
                AppUtils.zipFiles(zip, files.toArray(new File[0]), copyCsv);
                return zip;
            } else if (formato == 1022) {
                CreditReportPdf creditReportPdf = new CreditReportPdf(context);
                PdfDocument document = new PdfDocument();
                // 595 by 842 points is the A4 page size; the page is numbered 1.
                PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, document);
                creditReportPdf.page = page;
                creditReportPdf.canvas = page.getCanvas();
                // yOffset is the running vertical position on the page; each block drawn below
                // advances it.
                creditReportPdf.yOffset = 0;
                creditReportPdf.drawHeader(false);
                creditReportPdf.yOffset += 20;
                NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
                TextPaint textPaint = MiscUtils.createTextPaint(11.0f);
                // The date line is laid out in 11-point text and wraps at 300 points.
                StaticLayout dateLayout = new StaticLayout(PriceCalculator.concat3(context.getString(R.string.fecha), ": ", DateFormatter.getInstance().format(Calendar.getInstance())), textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                Canvas canvas = (Canvas) creditReportPdf.canvas;
                // save and restore keep the translation to (30, yOffset) from shifting anything
                // drawn afterwards on the same canvas.
                canvas.save();
                canvas.translate(30.0f, (float) creditReportPdf.yOffset);
                dateLayout.draw(canvas);
                canvas.restore();
                // Example: a date layout 13 points tall moves yOffset down by 53.
                creditReportPdf.yOffset += dateLayout.getHeight() + 40;
                // One inflated row serves first as the header and then as every product row. Its
                // views are refilled before each drawView.
                View rowView = LayoutInflater.from(context).inflate(R.layout.static_view_materia_prima_pdf, null, false);
                TextView claveView = rowView.findViewById(R.id.labClave);
                TextView nombreView = rowView.findViewById(R.id.labNombre);
                TextView unidadView = rowView.findViewById(R.id.labUnidad);
                TextView cantidadView = rowView.findViewById(R.id.labCantidad);
                TextView reservaView = rowView.findViewById(R.id.labReserva);
                TextView costoView = rowView.findViewById(R.id.labCosto);
                TextView precioView = rowView.findViewById(R.id.labCostoPromedio);
                claveView.setText(R.string.clave);
                nombreView.setText(R.string.nombre);
                unidadView.setText(R.string.unidad);
                cantidadView.setText(R.string.cantidad);
                reservaView.setText(R.string.reserva);
                costoView.setText(R.string.costo);
                precioView.setText(R.string.precio);
                // The header row is drawn 30 points tall across the full 595-point width.
                creditReportPdf.drawView(rowView, 0.0f, 595, 30, true);
                // From here on, the paint is used only to measure product names for row heights.
                textPaint.setTextSize(7.0f);
                DecimalFormat format = numberFormats.decimalFormat;
                int index = 0;
                for (Producto producto : productos) {
                    // Backgrounds alternate, starting from the first product: even positions get
                    // colorBlancoMenor, odd ones colorBlancoMenor2.
                    rowView.setBackgroundColor(context.getColor(index++ % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                    // A null key, and on the unit line a null unit, shows "..." instead.
                    claveView.setText(producto.getClave() == null ? "..." : producto.getClave());
                    nombreView.setText(producto.getNombre());
                    unidadView.setText(producto.getUnidad() == null ? "..." : producto.getUnidad().getNombre());
                    cantidadView.setText(format.format(producto.getCantidad()));
                    reservaView.setText(format.format(producto.getReserva()));
                    costoView.setText(format.format(producto.getCosto()));
                    precioView.setText(format.format(producto.getPrecio()));
                    // The row is as tall as the wrapped name plus 4 points.
                    int rowHeight = new StaticLayout(producto.getNombre(), textPaint, 150, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getHeight() + 4;
                    creditReportPdf.drawView(rowView, 0.0f, 595, rowHeight, true);
                    // ensureRoom receives the same row height, after the row has been drawn.
                    creditReportPdf.ensureRoom(document, rowHeight);
                }
                // Finishes the page held in creditReportPdf.page, which is read from the field
                // rather than the local page variable.
                document.finishPage((PdfDocument.Page) creditReportPdf.page);
                // savePdf names the file after the inventory string; its result is what
                // onPostExecute receives.
                return creditReportPdf.savePdf(document, context.getString(R.string.inventario_extension));
            }
        } catch (Exception e) {
            // The error is only logged; the method then returns null, and onPostExecute shows that
            // as an alert.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(File file) {
        // The progress dialog is dismissed before the result is checked, so it closes on success
        // and on failure.
        list.progressDialog.dismiss();
        if (file == null) {
            Mensaje.alert(list.activity, R.string.error_cargar_info, null);
            return;
        }
        // Only 1022 gets the PDF label; 1020 and 1021, the ZIP included, are both labelled CSV.
        String formatoTexto = list.getString(formato == 1022 ? R.string.formato_pdf : R.string.formato_csv);
        // The share type is 20 for PDF and 10 otherwise. The title joins the products string, ": "
        // and the format label.
        new FileShareDialog(list.activity, true).showFile(list.activity, formato == 1022 ? 20 : 10, file, PriceCalculator.concat3(list.getString(R.string.productos), ": ", formatoTexto));
    }
}
