/*
 * Runs one background job for a service list screen, chosen by mode at construction. Mode 0
 * exports the adapter's current items to a file; any other mode loads services with
 * Servicio.getAll, passing typeResult. onPreExecute shows the matching progress UI, and
 * doInBackground produces a File or a List. onPostExecute casts the result by the same mode, hides
 * the progress UI, and either shares the file or refreshes the adapter. For exports, typeResult
 * picks the format: 1020 is CSV, 1021 is a zip of CSV plus images, and 1022 is PDF.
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.inventario.servicio.ServicioList;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import com.seldatia.minegocioplus.util.CSVManager;

public final class ServicioTask extends AsyncTask<Void, Void, Object> {

    /**
     * Selects the progress UI, the kind of result, and how onPostExecute casts it. All three
     * callbacks must branch on it the same way.
     */
    public final int mode;
    public final ServicioList servicioList;
    /**
     * In mode 0 this is an export format code. Otherwise it is passed to Servicio.getAll and
     * compared with 2 after loading.
     */
    public final int typeResult;

    public ServicioTask(ServicioList servicioList, int typeResult, int mode) {
        super();
        this.mode = mode;
        this.servicioList = servicioList;
        this.typeResult = typeResult;
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0: {
                servicioList.progressDialog.show();

                break;
            }
            default: {
                servicioList.loadIndicator.showLoading();
                servicioList.loadIndicator.setButtonVisibility(View.INVISIBLE);

                break;
            }
        }
    }

    @Override
    public final Object doInBackground(Void[] args) {
        switch (mode) {
            case 0: {
                switch (typeResult) {
                    case 1020: {
                        try {
                            CSVManager csvManager =
                                    new CSVManager(servicioList.activity);

                            return csvManager.exportarServicio(servicioList.adapter.items, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    }
                    case 1021: {
                        try {
                            CSVManager csvManager =
                                    new CSVManager(servicioList.activity);

                            final File fileCsv = csvManager.exportarServicio(servicioList.adapter.items, true);

                            File imageDir = ImageFileUtils.getImageDir(servicioList.activity);

                            // This exact name is matched again in the filter below to pick the CSV
                            // copy out of the image directory.
                            String nameCsv = "_" + servicioList.getString(R.string.servicio_extension) + ".csv";
                            File copyCsv = new File(imageDir, nameCsv);

                            AppUtils.copyFile(fileCsv, copyCsv);

                            File zipPath = new File(AppUtils.getAppStorageDir(servicioList.activity),
                                    servicioList.getString(R.string.servicio_extension) + ".zip");

                            // listFiles returns null when the directory cannot be listed. In that
                            // case no zip is built and the method returns null.
                            File[] fileImages = imageDir.listFiles();

                            List<String> imageNames = new ArrayList<>();
                            List<Servicio> allServicios = servicioList.adapter.items;
                            if (allServicios != null) {
                                // Only images named after a current item's image key plus ".jpg"
                                // are kept. For example, key abc matches abc.jpg, and any other
                                // files in the directory are left out.
                                for (Servicio servicio : allServicios) {
                                    imageNames.add(servicio.getImgKey() + ".jpg");
                                }
                            }

                            if (fileImages != null) {
                                ArrayList<File> filesToZip = new ArrayList<>();
                                for (File file : fileImages) {
                                    if (file.getName().equals(nameCsv)) {
                                        filesToZip.add(file);
                                    } else if (imageNames.contains(file.getName())) {
                                        filesToZip.add(file);
                                    }
                                }

                                final File[] finalFiles = filesToZip.toArray(new File[0]);
                                // The filtered files and the CSV copy are both passed to zipFiles,
                                // and the zip's path becomes the result.
                                AppUtils.zipFiles(zipPath, finalFiles, copyCsv);

                                return zipPath;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    }
                    case 1022:
                        final Context activity = servicioList.activity;
                        // Obtenemos la lista de servicios del adaptador
                        final List<Servicio> servicios = servicioList.adapter.items;

                        // The report helper draws onto this page's canvas. yOffset is its vertical
                        // cursor, starting at the top of a 595 by 842 point (A4) page.
                        CreditReportPdf creditReportPdf = new CreditReportPdf(activity);

                        final PdfDocument document = new PdfDocument();
                        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, document);
                        creditReportPdf.page = page;
                        creditReportPdf.canvas = page.getCanvas();
                        creditReportPdf.yOffset = 0;

                        creditReportPdf.drawHeader(false);

                        // Leaves a 20-point gap below the header.
                        creditReportPdf.yOffset += 20;

                        // Establecer fecha de creación
                        final DateFormatter df = DateFormatter.getInstance();
                        final NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(activity));
                        TextPaint textPaint = MiscUtils.createTextPaint(11.0f);
                        // The date line is laid out 300 points wide at text size 11.
                        StaticLayout dateLayout = new StaticLayout(PriceCalculator.concat3(activity.getString(R.string.fecha), ": ",
                                df.format(Calendar.getInstance())), textPaint,
                                300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        ((Canvas) creditReportPdf.canvas).save();
                        ((Canvas) creditReportPdf.canvas).translate(30, creditReportPdf.yOffset);
                        dateLayout.draw((Canvas) creditReportPdf.canvas);
                        ((Canvas) creditReportPdf.canvas).restore();
                        // Moves the cursor below the date plus a 40-point gap before the column
                        // titles.
                        creditReportPdf.yOffset += dateLayout.getHeight() + 40;

                        // Dibujar el encabezado con los títulos de las columnas
                        ViewGroup headers = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.static_view_servicio_pdf, null, false);
                        // One inflated view, with these four labels, is reused for the title row
                        // and for every data row; only its texts and background change.
                        TextView labClave = headers.findViewById(R.id.labClave);
                        TextView labNombre = headers.findViewById(R.id.labNombre);
                        TextView labPrecio = headers.findViewById(R.id.labPrecio);
                        TextView labCosto = headers.findViewById(R.id.labCosto);
                        // Asignar los títulos de las columnas
                        labClave.setText(R.string.clave);
                        labNombre.setText(R.string.nombre);
                        labPrecio.setText(R.string.precio);
                        labCosto.setText(R.string.costo);

                        // Dibujar la fila de títulos en el PDF
                        creditReportPdf.drawView(headers, 0, 595, 30, true);

                        // Rows are measured at size 7, while the date above was measured at 11.
                        textPaint.setTextSize(7.0f);
                        int count = 0;
                        // Iterar sobre los servicios para crear las filas
                        for (Servicio servicio : servicios) {
                            // Configurar color de fondo para filas alternadas
                            headers.setBackgroundColor(activity.getColor(count % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                            // Even rows get the first colour and odd rows the second, starting
                            // with the first.
                            count++;

                            // Asignar valores a las celdas
                            labClave.setText(servicio.getClave() == null ? "..." : servicio.getClave());
                            labNombre.setText(servicio.getNombre());
                            labPrecio.setText(numberFormats.decimalFormat.format(servicio.getPrecio()));
                            labCosto.setText(numberFormats.decimalFormat.format(servicio.getCosto()));

                            // Name and key are measured at widths 210 and 155. The taller layout
                            // plus 4 becomes the row height, so a name 18 high with no key gives a
                            // row of 22.
                            StaticLayout nombreLayout = new StaticLayout(servicio.getNombre(), textPaint, 210,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                            // An empty key skips measuring and counts as height 0.
                            StaticLayout codigoLayout = StringUtils.isEmpty(servicio.getClave()) ? null : new StaticLayout(servicio.getClave(), textPaint, 155,
                                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

                            int heightLayouts = Math.max(nombreLayout.getHeight(), codigoLayout == null ? 0 : codigoLayout.getHeight());

                            // Dibujar la fila en el PDF con la altura calculada
                            creditReportPdf.drawView(headers, 0, 595, heightLayouts + 4, true);

                            // Llamar a ensureRoom para comprobar el espacio en la página
                            creditReportPdf.ensureRoom(document, heightLayouts + 4);
                        }

                        // Finalizar la última página
                        document.finishPage((PdfDocument.Page) creditReportPdf.page);
                        // The result of savePdf, given the document and the extension string,
                        // becomes the task result.
                        return creditReportPdf.savePdf(document, activity.getString(R.string.servicio_extension));
                }

                break;
            }
            default:
                // Any mode other than 0 loads the list here and skips the export path.
                return Servicio.getAll(servicioList.activity, typeResult);
        }

        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0: {
                // In mode 0 the result is a File, or null when any export step failed or returned
                // nothing.
                final File file = (File) result;

                servicioList.progressDialog.dismiss();

                if (file == null) {
                    Mensaje.alert(servicioList.activity, R.string.error_cargar_info, null);
                } else {
                    String msg;

                    // Both CSV exports get the CSV format text; the PDF export gets the PDF text.
                    if (typeResult == 1020 || typeResult == 1021) {
                        msg = PriceCalculator.concat3(servicioList.getString(R.string.servicios), ": ", servicioList.getString(R.string.formato_csv));
                    } else {
                        msg = PriceCalculator.concat3(servicioList.getString(R.string.servicios), ": ", servicioList.getString(R.string.formato_pdf));
                    }

                    // Passes 20 for the PDF export and 10 for both CSV exports.
                    new FileShareDialog(servicioList.activity, true).showFile(servicioList.activity,
                            typeResult == 1022 ? 20 : 10,
                            file, msg);
                }

                break;
            }
            default: {
                final List<Servicio> servicios = (List<Servicio>) result;

                servicioList.loadIndicator.hideProgress();

                // Filtering only sets the adapter and leaves servicioList.items untouched, and the
                // empty-state text then refers to the filter. Other values replace
                // servicioList.items as well.
                if (typeResult == 2) { // Filtrar
                    servicioList.loadIndicator.setText(servicioList.getString(R.string.sin_elementos_filtro));

                    servicioList.adapter.setItems(servicios);
                } else {
                    servicioList.items = servicios;

                    servicioList.adapter.setItems(servicioList.items);
                    servicioList.loadIndicator.setText(servicioList.getString(R.string.press_add));
                }

                // Shows the button again, which onPreExecute hid.
                servicioList.loadIndicator.setButtonVisibility(View.VISIBLE);

                break;
            }
        }
    }
}
