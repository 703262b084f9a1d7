/*
 * Runs either an export or a status load for ManufacturaList. onPreExecute picks a progress dialog
 * for exports or the inline indicator for loads. doInBackground builds the file or reads the list.
 * onPostExecute either shares the file or hands the list to list.adapter. Any export failure comes
 * back as null and ends in an error alert.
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
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaList;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Mode 0 exports the manufacturas shown (1020 CSV, 1021 ZIP of the CSV with their images, 1022
 * PDF) and offers the file to share; mode 1 loads the manufacturas of a status (1 active, 2
 * deactivated, shown as a filter), as MateriaPrimaExportTask does for raw materials.
 */
public final class ManufacturaLoadTask extends AsyncTask<Void, Void, Object> {
    public final ManufacturaList list;
    public final int value;
    public final int mode;

    /**
     * The two-argument form is a load: value is the status and mode is 1.
     */
    public ManufacturaLoadTask(ManufacturaList list, int status) {
        this(list, status, 1);
    }

    public ManufacturaLoadTask(ManufacturaList list, int value, int mode) {
        this.list = list;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void onPreExecute() {
        if (mode == 0) {
            list.progressDialog.show();
        } else {
            list.loadIndicator.showLoading();
        }
    }

    @Override
    public final Object doInBackground(Void... voids) {
        Context context = list.activity;
        // A load returns the list for status value, and onPostExecute casts it to List.
        if (mode != 0) {
            return Manufactura.getAll(context, value);
        }
        // Exports use the adapter's current items, so a filtered grid exports only what it shows.
        // A null list gives null, which leads to the alert.
        List<Manufactura> manufacturas = list.adapter.items;
        if (manufacturas == null) {
            return null;
        }
        try {
            if (value == 1020) {
                return new CSVManager(context).exportarManufactura(manufacturas);
            } else if (value == 1021) {
                File fileCsv = new CSVManager(context).exportarManufactura(manufacturas);
                // The CSV copy goes next to the images so that the archive holds both.
                File copyCsv = new File(ImageFileUtils.getImageDir(context), "_" + context.getString(R.string.manufactura) + ".csv");
                AppUtils.copyFile(fileCsv, copyCsv);
                List<File> files = new ArrayList<>();
                files.add(copyCsv);
                for (Manufactura manufactura : manufacturas) {
                    // Manufacturas without an image file are skipped, so the archive may hold only
                    // the CSV.
                    File image = ImageFileUtils.findImageFile(context, ImageTools.JPG_FORMAT, manufactura.getImgKey());
                    if (image != null) {
                        files.add(image);
                    }
                }
                File zip = new File(AppUtils.getAppStorageDir(context), context.getString(R.string.manufactura) + ".zip");
                AppUtils.zipFiles(zip, files.toArray(new File[0]), copyCsv);
                return zip;
            } else if (value == 1022) {
                CreditReportPdf creditReportPdf = new CreditReportPdf(context);
                PdfDocument document = new PdfDocument();
                // 595 by 842 points is the A4 page size in PDF units.
                PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, document);
                creditReportPdf.page = page;
                creditReportPdf.canvas = page.getCanvas();
                // yOffset is the next free vertical position. The header is drawn first, followed
                // by a 20-point gap.
                creditReportPdf.yOffset = 0;
                creditReportPdf.drawHeader(false);
                creditReportPdf.yOffset += 20;
                TextPaint textPaint = MiscUtils.createTextPaint(11.0f);
                StaticLayout dateLayout = new StaticLayout(PriceCalculator.concat3(context.getString(R.string.fecha), ": ", DateFormatter.getInstance().format(Calendar.getInstance())), textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                Canvas canvas = (Canvas) creditReportPdf.canvas;
                // save, translate and restore place the date at x 30 and the current yOffset
                // without moving later drawing.
                canvas.save();
                canvas.translate(30.0f, (float) creditReportPdf.yOffset);
                dateLayout.draw(canvas);
                canvas.restore();
                // The next drawing starts below the date's height plus a 40-point gap.
                creditReportPdf.yOffset += dateLayout.getHeight() + 40;
                // One inflated row view is reused: first as the column header with titles, then
                // refilled for each manufactura.
                View rowView = LayoutInflater.from(context).inflate(R.layout.static_view_servicio_pdf, null, false);
                TextView claveView = rowView.findViewById(R.id.labClave);
                TextView nombreView = rowView.findViewById(R.id.labNombre);
                TextView precioView = rowView.findViewById(R.id.labPrecio);
                TextView costoView = rowView.findViewById(R.id.labCosto);
                claveView.setText(R.string.clave);
                nombreView.setText(R.string.nombre);
                precioView.setText(R.string.precio);
                costoView.setText(R.string.costo);
                creditReportPdf.drawView(rowView, 0.0f, 595, 30, true);
                // The 7-point paint is used only to measure name heights below.
                textPaint.setTextSize(7.0f);
                DecimalFormat format = NumberFormats.create(SettingsStore.getNumericFormat(context)).decimalFormat;
                int index = 0;
                for (Manufactura manufactura : manufacturas) {
                    // Even rows (0, 2, …) get colorBlancoMenor and odd rows get colorBlancoMenor2.
                    rowView.setBackgroundColor(context.getColor(index++ % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                    claveView.setText(manufactura.getClave() == null ? "..." : manufactura.getClave());
                    nombreView.setText(manufactura.getNombre());
                    precioView.setText(format.format(manufactura.getPrecio()));
                    costoView.setText(format.format(manufactura.getCosto()));
                    // The row height is the name's height when wrapped at width 210, plus 4. A
                    // name layout 18 high gives a 22-point row.
                    int rowHeight = new StaticLayout(manufactura.getNombre(), textPaint, 210, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getHeight() + 4;
                    creditReportPdf.drawView(rowView, 0.0f, 595, rowHeight, true);
                    // ensureRoom is called with each row's height right after that row is drawn.
                    creditReportPdf.ensureRoom(document, rowHeight);
                }
                document.finishPage((PdfDocument.Page) creditReportPdf.page);
                return creditReportPdf.savePdf(document, context.getString(R.string.manufactura));
            }
        } catch (Exception e) {
            // Any exception is logged, and null is returned, so the user sees the error alert.
            e.printStackTrace();
        }
        // Also reached for an export code other than 1020, 1021 or 1022.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        if (mode == 0) {
            list.progressDialog.dismiss();
            if (result == null) {
                Mensaje.alert(list.activity, R.string.error_cargar_info, null);
                return;
            }
            // Only 1022 is labelled PDF and shared as kind 20. The CSV and ZIP exports are
            // labelled CSV and shared as kind 10.
            String formato = list.getString(value == 1022 ? R.string.formato_pdf : R.string.formato_csv);
            new FileShareDialog(list.activity, true).showFile(list.activity, value == 1022 ? 20 : 10, (File) result, PriceCalculator.concat3(list.getString(R.string.manufactura), ": ", formato));
            return;
        }
        List manufacturas = (List) result;
        list.loadIndicator.hideProgress();
        // Status 2 is shown as a filter; the loaded list of active items is kept.
        if (value == 2) {
            list.loadIndicator.setText(list.getString(R.string.sin_elementos_filtro));
        } else {
            list.items = manufacturas;
            list.loadIndicator.setText(list.getString(R.string.press_add));
        }
        // The adapter shows the loaded list in both branches. Only the active load replaces
        // list.items.
        list.adapter.setItems(manufacturas);
    }
}
