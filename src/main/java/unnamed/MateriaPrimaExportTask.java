/*
 * Runs raw-material list work for MateriaPrimaList off the main thread as an AsyncTask. In mode 0,
 * doInBackground writes the adapter's products to a CSV or a one-page-at-a-time PDF file, and
 * onPostExecute shares that file or shows an error. In any other mode, doInBackground queries
 * products by status, and onPostExecute puts the result into the list's adapter. onPreExecute
 * shows the progress dialog or loading indicator that onPostExecute then dismisses, so the three
 * callbacks must run in AsyncTask order.
 */
package unnamed;

import android.content.ContentValues;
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
import com.seldatia.minegocioplus.fragments.inventario.manufactura.MateriaPrimaList;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import com.seldatia.minegocioplus.util.CSVManager;

public final class MateriaPrimaExportTask extends AsyncTask {
    // 0: export the list to a file, otherwise: load the list filtered by status
    public final int mode;
    public final MateriaPrimaList list;
    // Export format in mode 0 (1020: CSV, 1022: PDF), status filter otherwise
    public final int exportFormat;

    public MateriaPrimaExportTask(MateriaPrimaList list, int exportFormat, int mode) {
        this.mode = mode;
        // Both branches store the same values; mode only changes behaviour in the later callbacks.
        switch (mode) {
            case 1:
                this.list = list;
                this.exportFormat = exportFormat;
                break;
            default:
                this.list = list;
                this.exportFormat = exportFormat;
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int mode = this.mode;
        MateriaPrimaList materiaPrimaList = this.list;
        int format = this.exportFormat;
        switch (mode) {
            case 0: {
                // The export works on the items currently in the adapter, not on a fresh query. A
                // null list, or a format other than 1020 or 1022, ends at the final return null.
                List<Producto> list = materiaPrimaList.adapter.items;
                if (list != null) {
                    if (format != 1020) {
                        if (format == 1022) {
                            Context context = materiaPrimaList.activity;
                            CreditReportPdf creditReportPdf = new CreditReportPdf(context);
                            PdfDocument pdfDocument = new PdfDocument();
                            // One page of 595 by 842 is started, numbered 1. creditReportPdf keeps
                            // the page and its canvas, and yOffset is the vertical cursor for
                            // everything drawn afterward.
                            PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, pdfDocument);
                            creditReportPdf.page = page;
                            creditReportPdf.canvas = page.getCanvas();
                            creditReportPdf.yOffset = 0;
                            creditReportPdf.drawHeader(false);
                            creditReportPdf.yOffset += 20;
                            DateFormatter dateFormatter = DateFormatter.getInstance();
                            NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
                            TextPaint textPaint = MiscUtils.createTextPaint(11.0f);
                            // The date line is laid out 300 wide at size 11, drawn with its origin
                            // moved to x = 30 at the cursor, and the canvas is restored so later
                            // drawing is not shifted.
                            Layout staticLayout = new StaticLayout(PriceCalculator.concat3(context.getString(R.string.fecha), ": ", dateFormatter.format(Calendar.getInstance())), textPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                            Canvas canvas = (Canvas) creditReportPdf.canvas;
                            canvas.save();
                            canvas.translate(30.0f, (float) creditReportPdf.yOffset);
                            staticLayout.draw(canvas);
                            canvas.restore();
                            // The cursor moves down by the layout height plus 40. For example, a
                            // 13-high date line leaves the header table 53 lower.
                            creditReportPdf.yOffset += staticLayout.getHeight() + 40;
                            // A single inflated row view is reused: first filled with column
                            // titles for the header row, then refilled for each product before it
                            // is drawn.
                            View rowView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.static_view_materia_prima_pdf, null, false);
                            TextView claveView = (TextView) rowView.findViewById(R.id.labClave);
                            TextView nombreView = (TextView) rowView.findViewById(R.id.labNombre);
                            TextView unidadView = (TextView) rowView.findViewById(R.id.labUnidad);
                            TextView cantidadView = (TextView) rowView.findViewById(R.id.labCantidad);
                            TextView reservaView = (TextView) rowView.findViewById(R.id.labReserva);
                            TextView costoView = (TextView) rowView.findViewById(R.id.labCosto);
                            TextView costoPromedioView = (TextView) rowView.findViewById(R.id.labCostoPromedio);
                            claveView.setText(R.string.clave);
                            nombreView.setText(R.string.nombre);
                            unidadView.setText(R.string.unidad);
                            cantidadView.setText(R.string.cantidad);
                            reservaView.setText(R.string.reserva);
                            costoView.setText(R.string.costo);
                            costoPromedioView.setText(R.string.costo_promedio);
                            creditReportPdf.drawView(rowView, 0.0f, 595, 30, true);
                            // After the header is drawn, the paint is reduced to 7 so the
                            // measuring layouts below match the smaller row text.
                            textPaint.setTextSize(7.0f);
                            int index = 0;
                            for (Producto producto : list) {
                                int nextIndex = index + 1;
                                // Rows alternate background colours by index: products 0, 2, 4 get
                                // colorBlancoMenor and 1, 3, 5 get colorBlancoMenor2.
                                rowView.setBackgroundColor(context.getColor(index % 2 == 0 ? R.color.colorBlancoMenor : R.color.colorBlancoMenor2));
                                // "..." stands in for a null clave or a missing unidad. A null
                                // clave still shows "..." even though it adds no height below.
                                String str = "...";
                                claveView.setText(producto.getClave() == null ? str : producto.getClave());
                                nombreView.setText(producto.getNombre());
                                if (producto.getUnidad() != null) {
                                    str = producto.getUnidad().getNombre();
                                }
                                unidadView.setText(str);
                                cantidadView.setText(numberFormats.decimalFormat.format(producto.getCantidad()));
                                reservaView.setText(numberFormats.decimalFormat.format(producto.getReserva()));
                                costoView.setText(numberFormats.decimalFormat.format(producto.getCosto()));
                                costoPromedioView.setText(numberFormats.decimalFormat.format(producto.getCostoPromedio()));
                                // Row height is the taller of the name laid out 150 wide and the
                                // clave laid out 95 wide, plus 4. For example, an 18-high name and
                                // a 9-high clave give 22; an empty clave counts as 0.
                                Layout nombreLayout = new StaticLayout(producto.getNombre(), textPaint, 150, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                                Layout claveLayout = StringUtils.isEmpty(producto.getClave()) ? null : new StaticLayout(producto.getClave(), textPaint, 95, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                                int height = 0;
                                if (claveLayout != null) {
                                    height = claveLayout.getHeight();
                                }
                                int rowHeight = Math.max(nombreLayout.getHeight(), height) + 4;
                                creditReportPdf.drawView(rowView, 0.0f, 595, rowHeight, true);
                                // ensureRoom is called with the PdfDocument and the row height
                                // after every row is drawn.
                                creditReportPdf.ensureRoom(pdfDocument, rowHeight);
                                index = nextIndex;
                            }
                            // Only the page held by creditReportPdf at the end is finished here,
                            // before savePdf writes the document under the materia_prima_extension
                            // name.
                            pdfDocument.finishPage((PdfDocument.Page) creditReportPdf.page);
                            return creditReportPdf.savePdf(pdfDocument, context.getString(R.string.materia_prima_extension));
                        }
                    } else {
                        try {
                            // A CSV failure is only printed. Control then reaches return null,
                            // which onPostExecute turns into an error alert.
                            return new CSVManager(materiaPrimaList.activity).exportarMateriaPrima(materiaPrimaList.adapter.items);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }
            default: {
                // The query filters on prototipo 15 and uses exportFormat as the status value.
                ContentValues contentValues = new ContentValues();
                contentValues.put("prototipo", Integer.valueOf(15));
                contentValues.put("status", Integer.valueOf(format));
                return Producto.listFiltered(materiaPrimaList.getActivity(), contentValues);
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int mode = this.mode;
        int format = this.exportFormat;
        MateriaPrimaList materiaPrimaList = this.list;
        switch (mode) {
            case 0: {
                // In mode 0 the result is the exported File; null covers every failure path above.
                File file = (File) obj;
                materiaPrimaList.progressDialog.dismiss();
                if (file == null) {
                    Mensaje.alert(materiaPrimaList.activity, R.string.error_cargar_info, null);
                } else {
                    // The share dialog receives 20 for PDF and 10 for CSV, with a title made of
                    // the materia_prima text, ": " and the format name.
                    new FileShareDialog(materiaPrimaList.activity, true).showFile(materiaPrimaList.activity, format == 1022 ? 20 : 10, file, PriceCalculator.concat3(format == 1022 ? materiaPrimaList.getString(R.string.materia_prima) : materiaPrimaList.getString(R.string.materia_prima), ": ", format == 1022 ? materiaPrimaList.getString(R.string.formato_pdf) : materiaPrimaList.getString(R.string.formato_csv)));
                }
                return;
            }
            default: {
                List items = (List) obj;
                // The loading indicator is hidden and given the default add prompt, which each
                // branch below then overrides or restates.
                materiaPrimaList.indicadorLoadView.hide();
                materiaPrimaList.indicadorLoadView.setText(materiaPrimaList.getString(R.string.press_add));
                // With status 2, only the adapter is refilled and the filter-specific empty text
                // is shown. Other statuses also replace materiaPrimaList.productos.
                if (format == 2) {
                    materiaPrimaList.indicadorLoadView.setText(materiaPrimaList.getString(R.string.sin_elementos_filtro));
                    materiaPrimaList.adapter.setItems(items);
                } else {
                    materiaPrimaList.productos = items;
                    materiaPrimaList.adapter.setItems(items);
                    materiaPrimaList.indicadorLoadView.setText(materiaPrimaList.getString(R.string.press_add));
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // This pairs with onPostExecute: mode 0 shows the progress dialog that it later dismisses,
        // and other modes show the loading state that it later hides.
        switch (this.mode) {
            case 0:
                this.list.progressDialog.show();
                return;
            default:
                this.list.indicadorLoadView.showLoading();
                return;
        }
    }
}
