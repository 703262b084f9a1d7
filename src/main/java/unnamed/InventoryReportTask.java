/*
 * Runs one of two background jobs for an inventory summary report screen, chosen by the mode
 * passed to the constructor. Mode 0 reads the screen's current labels, title, subtitle and adapter
 * data, draws them into a PDF with CreditReportPdf and returns the saved file, which onPostExecute
 * hands to a share dialog. Any other mode loads the categories into the selector and loads the
 * active products of the screen's item type, optionally adding warehouse stock, and onPostExecute
 * stores that list on the screen and refreshes its summary. The progress dialog is shown before
 * either job and dismissed after it.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.InventarioResumenReporte;
import com.seldatia.minegocioplus.modelo.Categoria;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the report screen and the mode, so a new instance is needed for each run.
 */
public final class InventoryReportTask extends AsyncTask {

    /**
     * The cast depends on the mode: mode 0 must get the File from savePdf and every other mode the
     * product list, otherwise the cast throws.
     */
    @Override
    public final void onPostExecute(Object obj) {
        InventarioResumenReporte _this = this.report;
        switch (this.mode) {
            case 0:
                File file = (File) obj;
                _this.progressDialog.dismiss();
                // The action bar title becomes the name shown when the file is shared.
                new FileShareDialog(_this.activity, false).showFile(_this.activity, 20, file, "" + _this.actionBar.getTitle().toString());
                return;
            default:
                List list = (List) obj;
                _this.progressDialog.dismiss();
                // The list replaces the screen's products before updateSummary(-1L) recomputes the
                // totals from it; it may be null when listFiltered returned null.
                _this.productos = list;
                _this.updateSummary(-1L);
        }

    }

    public final InventarioResumenReporte report;
    /**
     * 0 selects the PDF export; any other value selects the data load.
     */
    public final int mode;

    @Override
    public final void onPreExecute() {
        InventarioResumenReporte _this = this.report;
        switch (this.mode) {
            case 0:
                _this.progressDialog.show();
                return;
            default:
                _this.progressDialog.show();
        }

    }

    /**
     * Each branch leaves its value in result, so the shape returned depends on mode in the same
     * way onPostExecute expects.
     */
    @Override
    public final Object doInBackground(Object[] voids) {
        InventarioResumenReporte _this = this.report;
        Object result;
        switch (this.mode) {
            case 0:
                Context context = _this.activity;
                CreditReportPdf creditReportPdf = new CreditReportPdf(context);
                String text = _this.actionBar.getSubtitle().toString();
                List productos = (List) _this.productAdapter.data;
                ArrayList grupos = _this.unitAdapter.items;
                String numTotal = _this.numTotalLabel.getText().toString();
                String reservaNum = _this.reservaNumLabel.getText().toString();
                String invTotal = _this.invTotalLabel.getText().toString();
                String ventasTotal = _this.ventasTotalLabel.getText().toString();
                String gananciasTotal = _this.gananciasTotalLabel.getText().toString();
                Object pdfDocument = new PdfDocument();
                // The page is 595 by 842 points, the A4 size, and is numbered 1.
                PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, (PdfDocument) pdfDocument);
                creditReportPdf.page = page;
                creditReportPdf.canvas = page.getCanvas();
                // yOffset is the vertical drawing cursor; it starts at the top, the header is
                // drawn, then a 40-point gap follows.
                creditReportPdf.yOffset = 0;
                creditReportPdf.drawHeader(false);
                creditReportPdf.yOffset += 40;
                NumberFormats formats = NumberFormats.create(SettingsStore.getNumericFormat(context));
                String currency = SettingsStore.getCurrency(context);
                TextPaint textPaint = MiscUtils.createTextPaint(12.0f);
                // In drawLayout calls, cells drawn with false share one row and the call passing
                // true closes that row.
                creditReportPdf.drawLayout(30, new StaticLayout(PriceCalculator.concat3(context.getString(R.string.categoria), ": ", text), textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), true);
                creditReportPdf.yOffset += 40;
                textPaint.setTextSize(11.0f);
                // The product type comes from the first product and falls back to the
                // finished-product type when the list is null or empty.
                int prototipo = ItemRecord.PRODUCTO_PROTOTIPO;
                if (productos != null && productos.size() > 0) {
                    prototipo = ((Producto) productos.get(0)).getPrototipo();
                }
                // Raw material shows 3 total columns, other types 5; the 535-point usable width
                // gives 178 or 107 points per column, so with 5 columns cells start at x 30, 137,
                // 244, 351 and 458.
                int columnas = prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? 3 : 5;
                int anchoColumna = 535 / columnas;
                textPaint.setTextSize(9.0f);
                if (prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
                    creditReportPdf.drawLayout(30, new StaticLayout(context.getString(R.string.numero_productos), textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    int xReserva = 30 + anchoColumna;
                    creditReportPdf.drawLayout(xReserva, new StaticLayout(context.getString(R.string.reserva), textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    int xInversion = 30 + anchoColumna * 2;
                    creditReportPdf.drawLayout(xInversion, new StaticLayout(context.getString(R.string.inversion), textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), true);
                    // Headings are drawn at 9 points and their values below them at 11 points.
                    textPaint.setTextSize(11.0f);
                    creditReportPdf.drawLayout(30, new StaticLayout(numTotal, textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    creditReportPdf.drawLayout(xReserva, new StaticLayout(reservaNum, textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    creditReportPdf.drawLayout(xInversion, new StaticLayout(invTotal, textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), true);
                } else {
                    creditReportPdf.drawLayout(30, new StaticLayout(context.getString(R.string.numero_productos), textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    int xReserva = 30 + anchoColumna;
                    creditReportPdf.drawLayout(xReserva, new StaticLayout(context.getString(R.string.reserva), textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    int xInversion = 30 + anchoColumna * 2;
                    creditReportPdf.drawLayout(xInversion, new StaticLayout(context.getString(R.string.inversion), textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    int xVentas = 30 + anchoColumna * 3;
                    creditReportPdf.drawLayout(xVentas, new StaticLayout(context.getString(R.string.ventas_posibles), textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    int xGanancias = 30 + anchoColumna * 4;
                    creditReportPdf.drawLayout(xGanancias, new StaticLayout(context.getString(R.string.ganacias_posibles), textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), true);
                    textPaint.setTextSize(11.0f);
                    creditReportPdf.drawLayout(30, new StaticLayout(numTotal, textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    creditReportPdf.drawLayout(xReserva, new StaticLayout(reservaNum, textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    creditReportPdf.drawLayout(xInversion, new StaticLayout(invTotal, textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    creditReportPdf.drawLayout(xVentas, new StaticLayout(ventasTotal, textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                    creditReportPdf.drawLayout(xGanancias, new StaticLayout(gananciasTotal, textPaint, anchoColumna, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), true);
                }
                creditReportPdf.yOffset += 40;
                // The unit section is skipped entirely when the unit adapter has no item list.
                if (grupos != null) {
                    textPaint.setTextSize(10.0f);
                    creditReportPdf.drawLayout(30, new StaticLayout(context.getString(R.string.unidad), textPaint, 595, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), true);
                    creditReportPdf.drawHorizontalLine(30.0f, 535.0f);
                    creditReportPdf.yOffset += 10;
                    for (Object o : grupos) {
                        GrupoAtributoItem grupo = (GrupoAtributoItem) o;
                        // The identifier takes 295 points from x 30, so the count cell starts at
                        // 325 and the total cell at 445, each 120 wide, ending at 565.
                        StaticLayout identificadorLayout = new StaticLayout(grupo.identificador, textPaint, 295, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        // Room is requested for the identifier's height before any cell of this
                        // row is drawn.
                        creditReportPdf.ensureRoom((PdfDocument) pdfDocument, identificadorLayout.getHeight());
                        creditReportPdf.drawLayout(325, new StaticLayout(PriceCalculator.concatPair("#", formats.decimalFormat.format(grupo.cantidad)), textPaint, 120, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                        creditReportPdf.drawLayout(445, new StaticLayout(PriceCalculator.concat3(context.getString(R.string.suma), currency, formats.decimalFormat.format(grupo.total)), textPaint, 120, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                        // The identifier is drawn last with true so the count and total cells stay
                        // on its row.
                        creditReportPdf.drawLayout(30, identificadorLayout, true);
                    }
                    creditReportPdf.yOffset += 10;
                    creditReportPdf.drawHorizontalLine(30.0f, 535.0f);
                    creditReportPdf.yOffset += 20;
                }
                if(productos!=null && productos.size() >0) {
                    textPaint.setTextSize(10.0f);
                    // The section heading uses the first product's type, read again from the list.
                    creditReportPdf.drawLayout(30, new StaticLayout(context.getString(((Producto) productos.get(0)).getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO ? R.string.materia_prima : R.string.producto), textPaint, 595, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), true);
                    creditReportPdf.drawHorizontalLine(30.0f, 535.0f);
                    creditReportPdf.yOffset += 10;
                    // Figure cells are 267 points wide for raw material (2 cells) and 133 points
                    // for other types (4 cells).
                    int anchoCelda = 535 / ((prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO) ? 2 : 4);
                    for (Object o : productos) {
                        Producto articulo = (Producto) o;
                        // The name takes 275 points from x 30; the key starts at 305 and the unit
                        // at 435, each 130 wide, ending at 565.
                        StaticLayout nombreLayout = new StaticLayout(articulo.getNombre(), textPaint, 275, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        creditReportPdf.ensureRoom((PdfDocument) pdfDocument, nombreLayout.getHeight());
                        // A missing key or unit shows a placeholder string instead.
                        creditReportPdf.drawLayout(305, new StaticLayout(StringUtils.isEmpty(articulo.getClave()) ? context.getString(R.string.sin_clave) : articulo.getClave(), textPaint, 130, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                        creditReportPdf.drawLayout(435, new StaticLayout(articulo.getUnidad() == null ? context.getString(R.string.sin_unidad) : articulo.getUnidad().getNombre(), textPaint, 130, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                        creditReportPdf.drawLayout(30, nombreLayout, true);
                        // The figures go on a second row under the name row.
                        if (prototipo == ItemRecord.MATERIA_PRIMA_PROTOTIPO) {
                            StaticLayout cantidadLayout = new StaticLayout(PriceCalculator.concatPair("#", formats.decimalFormat.format(articulo.getCantidad())), textPaint, anchoCelda, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                            // Room for this row is requested with the name row's height.
                            creditReportPdf.ensureRoom((PdfDocument) pdfDocument, nombreLayout.getHeight());
                            creditReportPdf.drawLayout(30, cantidadLayout, false);
                            // Investment is quantity times cost, with negative stock counted as 0:
                            // quantity 3 at cost 10 gives 30, quantity -2 gives 0.
                            double inversion = (articulo.getCantidad() < 0) ? 0.0f : (articulo.getCantidad() * articulo.getCosto());
                            creditReportPdf.drawLayout(30 + anchoCelda, new StaticLayout(PriceCalculator.concat2(currency, formats.decimalFormat.format(inversion)), textPaint, anchoCelda, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), true);
                        } else {
                            StaticLayout cantidadLayout = new StaticLayout(PriceCalculator.concatPair("#", formats.decimalFormat.format(articulo.getCantidad())), textPaint, anchoCelda, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                            creditReportPdf.ensureRoom((PdfDocument) pdfDocument, nombreLayout.getHeight());
                            creditReportPdf.drawLayout(30, cantidadLayout, false);
                            double inversion = (articulo.getCantidad() < 0.0) ? 0.0d : (articulo.getCantidad() * articulo.getCosto());
                            creditReportPdf.drawLayout(30 + anchoCelda, new StaticLayout(PriceCalculator.concat2(currency, formats.decimalFormat.format(inversion)), textPaint, anchoCelda, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                            // Possible sales is quantity times price, again 0 for negative stock:
                            // quantity 3 at price 15 gives 45.
                            creditReportPdf.drawLayout(30 + anchoCelda * 2, new StaticLayout(PriceCalculator.concat3(context.getString(R.string.suma), currency, formats.decimalFormat.format((articulo.getCantidad() < 0.0) ? 0.0 : (articulo.getCantidad() * articulo.getPrecio()))), textPaint, anchoCelda, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), false);
                            // Possible profit is quantity times the price-cost margin: quantity 3,
                            // price 15, cost 10 gives 15; negative stock gives 0.
                            creditReportPdf.drawLayout(30 + anchoCelda * 3, new StaticLayout(PriceCalculator.concat3(context.getString(R.string.check), currency, formats.decimalFormat.format((articulo.getCantidad() < 0) ? 0.0f : (articulo.getCantidad() * (articulo.getPrecio() - articulo.getCosto())))), textPaint, anchoCelda, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false), true);
                        }
                    }
                    creditReportPdf.yOffset += 10;
                    creditReportPdf.drawHorizontalLine(30.0f, 535.0f);
                }
                ((PdfDocument) pdfDocument).finishPage((PdfDocument.Page) creditReportPdf.page);
                // The saved file is returned to onPostExecute, which shares it.
                result = creditReportPdf.savePdf((PdfDocument) pdfDocument, context.getString(R.string.inventario));
                break;
            default:
                // An "all" entry with id -1 is put first only when at least one category exists; a
                // null or empty result reaches the selector unchanged.
                List categories = new Categoria().getAllItem(_this.activity);
                if(categories!=null && !categories.isEmpty()){
                   categories.add(0, new Categoria(-1L, _this.getString(R.string.todos)));
                }
                _this.categoriaSelector.update(categories);
                ContentValues productFilters = new ContentValues();
                // Only products of the screen's item type with active status are loaded.
                productFilters.put("prototipo", _this.itemType);
                productFilters.put("status",ItemRecord.ACTIVO_STATUS );
                List<Producto> invotoryMateria = Producto.listFiltered(_this.getActivity(), productFilters);
                if(_this.incluirAlmacenCheck.isChecked()){
                    Activity activity=_this.activity;
                    // Adds the stock held in warehouses to each product's quantity
                    Map stock = (Map) new DbAccess(activity).queryRawObject("SELECT almacen,producto,SUM(cantidad) as cantidad FROM almacen_producto GROUP BY producto", new DbResultAdapter(15));
                    if(stock!=null && invotoryMateria!=null){
                        for(Producto item : invotoryMateria){
                            // Products with no warehouse rows have no entry and keep their own
                            // quantity.
                            InventoryItem stockAlmacen = (InventoryItem) stock.get(item.getId());
                            if(stockAlmacen!=null){
                                // Changes the quantity on the loaded object itself, so the
                                // returned list carries the combined stock.
                                item.setCantidad(item.getCantidad()+stockAlmacen.quantity);
                            }
                        }
                    }
                 }
                result = invotoryMateria;
        }
        return result;
    }

    public InventoryReportTask(InventarioResumenReporte inventarioResumenReporte, int n) {
        this.mode = n;
        this.report = inventarioResumenReporte;
    }
}
