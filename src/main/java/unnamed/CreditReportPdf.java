/*
 * Renders business documents onto Android PdfDocument pages and writes each one to a .pdf file:
 * identifier summaries, product code sheets, commission and payroll slips, purchase receipts,
 * quotations and purchase orders, loan statements, sale receipts, a credit report and narrow
 * 220-point tickets. Each export resets page, canvas and yOffset, then draws from top to bottom
 * through drawLayout, drawView and drawHorizontalLine. Those helpers read the three fields and
 * move yOffset down when asked to advance. The 595 × 842 (A4) exports call ensureRoom before
 * blocks that could overflow, so content continues on a fresh page at y 30, and all of them except
 * the code sheet begin with drawHeader. The ticket exports instead measure every block first, open
 * a single page exactly that tall, then draw the same blocks in the same order. Every export
 * finishes its last open page and passes the document to savePdf, which closes it and returns the
 * written File or null.
 */
package unnamed;

import com.seldatia.minegocioplus.modelo.Comision;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.modelo.Compra;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.seldatia.minegocioplus.modelo.Nomina;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.ImageTools;
import androidx.preference.PreferenceManager;

/**
 * The export methods use canvas and page for the current PDF page and yOffset as the vertical
 * cursor in points. Every draw reads canvas from the field, so replacing it between calls
 * redirects later output.
 */
public final class CreditReportPdf {
    // Selects which role this instance plays; set by the constructor that was used.
    public final int kind;
    /**
     * context is cast to Context on every use.
     */
    public final Object context;
    /**
     * Measured in points from the top of the current page. Helpers draw at this y and add the
     * drawn height only when their advance flag is set. ensureRoom compares it with 812 and sets
     * it to 30 on a new page. drawHeader sets it to exactly 140 when a logo is found, whatever
     * value it held before.
     */
    public int yOffset;
    /**
     * Declared as Object and cast to Canvas at every use. Each export assigns it from its first
     * page's getCanvas, and ensureRoom replaces it whenever it starts a new page, so the helpers
     * always paint onto the page that is currently open.
     */
    public Object canvas;
    /**
     * The PdfDocument.Page that is still open. ensureRoom and each export's closing finishPage
     * call act on this field, so it must always hold the page most recently started. ensureRoom
     * also copies its PageInfo to size the continuation page.
     */
    public Object page;

    /**
     * Draws a rule at the current yOffset from xStart to xStart + width with a fresh default
     * Paint. The cursor stays where it is, so callers add their own gap before and after. For
     * example, drawHorizontalLine(10, 200) on a ticket spans x 10 to 210, and the next row starts
     * on that same y unless the caller moves the cursor first.
     */
    public void drawHorizontalLine(float xStart, float width) {
        Canvas canvas = (Canvas) this.canvas;
        int y = this.yOffset;
        canvas.drawLine(xStart, (float) y, xStart + width, (float) y, new Paint());
    }

    /**
     * Paints a StaticLayout, whose height was fixed when it was built, with its top-left corner at
     * (x, yOffset). With advance false the cursor stays put. The exports use this to place
     * side-by-side blocks at one y and then move down by the tallest of them themselves.
     */
    public void drawLayout(int x, StaticLayout layout, boolean advance) {
        Canvas canvas = (Canvas) this.canvas;
        // save and restore bracket the translate so the shift applies only to this layout, and
        // later draws still use page coordinates.
        canvas.save();
        canvas.translate(x, this.yOffset);
        // StaticLayout.draw paints from the canvas origin, so the translate above is what places
        // the text at x and yOffset.
        layout.draw((Canvas) this.canvas);
        ((Canvas) this.canvas).restore();
        // Moving down by exactly getHeight leaves no gap. Callers add spacing such as 5, 20 or 40
        // points in separate steps.
        if (advance) {
            this.yOffset += layout.getHeight();
        }
    }

    /**
     * Renders a View that is never attached to a window: it is measured and laid out to exactly
     * width × height, then drawn at (x, yOffset). Callers reuse one inflated view for many rows by
     * changing its text and calling this method again. Each call repeats measure and layout, so
     * the new text is placed before drawing.
     */
    public void drawView(View view, float x, int width, int height, boolean advance) {
        view.measure(width, height);
        // layout fixes the view's bounds from 0,0 to width,height, so the drawn box has the
        // caller's row height whatever its content asks for.
        view.layout(0, 0, width, height);
        Canvas canvas = (Canvas) this.canvas;
        canvas.save();
        // Same save, translate and restore pattern as drawLayout, because View.draw also paints at
        // the canvas origin.
        canvas.translate(x, (float) this.yOffset);
        view.draw((Canvas) this.canvas);
        ((Canvas) this.canvas).restore();
        // The cursor moves by the height that was passed in, not by a measured one, so the row
        // height each caller chooses is what moves it down.
        if (advance) {
            this.yOffset += height;
        }
    }

    /**
     * Writes a summary report: header, today's date, and for each IdentificadorSummary a
     * full-width label line followed by one row of four 130-wide cells at x 30, 160, 290 and 420.
     * The cells hold the count, the total, the amount and the total minus the amount. Everything
     * goes onto A4 pages and is saved under the resumen_extension string.
     */
    public File exportSummary(List<IdentificadorSummary> identifierSummaries) {
        // A fresh document on every call. savePdf closes it, so a PdfDocument is never reused
        // across exports.
        PdfDocument pdf = new PdfDocument();
        // 595 × 842 points is the A4 page size that every full-page export uses. ensureRoom later
        // copies this PageInfo for continuation pages, so every page of one report has the same
        // size.
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        this.canvas = ((PdfDocument.Page) this.page).getCanvas();
        // drawHeader adds its own 30-point top margin to this zero and leaves the cursor below the
        // header block.
        this.yOffset = 0;
        drawHeader(false);
        // 40-point gap between the header and the date line.
        this.yOffset += 40;
        DateFormatter formatter = DateFormatter.getInstance();
        Context context = (Context) this.context;
        // Every amount on this page goes through numberFormats.decimalFormat, built from the
        // numeric format saved in settings, so the count, sum, amount and difference cells share
        // one number pattern.
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String currencySymbol = SettingsStore.getCurrency(context);
        TextPaint paint = MiscUtils.createTextPaint(11.0F);
        // The printed date is the moment of export, taken from Calendar.getInstance, and not any
        // date carried by the summaries.
        String currentDate = PriceCalculator.concat3(context.getString(R.string.fecha), ": ", formatter.formatDate(Calendar.getInstance()));
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        StaticLayout dateLayout = new StaticLayout(currentDate, paint, 300, alignment, 1.0f, 0.0f, false);
        drawLayout(30, dateLayout, true);
        this.yOffset += 40;
        // Rows use 10-point text. The date line above was measured and drawn at 11 before this
        // change, so it is not affected.
        paint.setTextSize(10.0f);
        // An empty list still produces a page that holds only the header and the date line.
        for (IdentificadorSummary summary : identifierSummaries) {
            String identifier = summary.label;
            Layout.Alignment normalAlignment = Layout.Alignment.ALIGN_NORMAL;
            // 535 is the page width 595 minus a 30-point margin on each side, so long labels wrap
            // inside the content area.
            StaticLayout identifierLayout = new StaticLayout(identifier, paint, 535, normalAlignment, 1.0f, 0.0f, false);
            // ensureRoom runs before each part it guards. The label and the count can therefore
            // land on a new page separately when the cursor is near the bottom.
            ensureRoom(pdf, identifierLayout.getHeight());
            drawLayout(30, identifierLayout, true);
            // The count is shown after '#' and formatted with the same decimalFormat as the money
            // amounts.
            String cantidadTexto = PriceCalculator.concatPair("#", numberFormats.decimalFormat.format(summary.count));
            StaticLayout cantidadLayout = new StaticLayout(cantidadTexto, paint, 130, normalAlignment, 1.0f, 0.0f, false);
            ensureRoom(pdf, cantidadLayout.getHeight());
            // advance false keeps the cursor on this row, so the next three cells line up with the
            // count at the same y.
            drawLayout(30, cantidadLayout, false);
            String sumaTexto = PriceCalculator.concat3(
                    context.getString(R.string.suma),
                    currencySymbol,
                    numberFormats.decimalFormat.format(summary.total));
            Layout.Alignment centerAlignment = Layout.Alignment.ALIGN_CENTER;
            StaticLayout sumaLayout = new StaticLayout(sumaTexto, paint, 130, centerAlignment, 1.0f, 0.0f, false);
            // Each cell starts 130 points after the previous one (30, 160, 290, 420), matching the
            // 130-point cell width, so the four cells sit edge to edge.
            drawLayout(160, sumaLayout, false);
            // The amount cell is shown with a leading '-' and the currency symbol, so the row
            // reads like a subtraction.
            String descuentoTexto = SharedUtils.concat3Strings("-", currencySymbol, numberFormats.decimalFormat.format(summary.amount));
            StaticLayout descuentoLayout = new StaticLayout(descuentoTexto, paint, 130, centerAlignment, 1.0f, 0.0f, false);
            drawLayout(290, descuentoLayout, false);
            // Example: total 500 and amount 80 give 420, which is printed after '=' in the last
            // cell.
            double diferencia = summary.total - summary.amount;
            String diferenciaTexto = SharedUtils.concat3Strings("=", currencySymbol, numberFormats.decimalFormat.format(diferencia));
            StaticLayout diferenciaLayout = new StaticLayout(diferenciaTexto, paint, 130, centerAlignment, 1.0f, 0.0f, false);
            // Only this last cell advances, so the row's height is the height of the difference
            // cell.
            drawLayout(420, diferenciaLayout, true);
            // 5-point gap between consecutive summaries.
            this.yOffset += 5;
        }
        pdf.finishPage((PdfDocument.Page) this.page);
        // The file name comes from the resumen_extension string. savePdf adds .pdf and returns
        // null on failure.
        return savePdf(pdf, context.getString(R.string.resumen_extension));
    }

    /**
     * Draws a label sheet for the given products onto A4 pages, skips products whose key is empty,
     * and saves it under qr_exportar_extension. includeImage picks a QR code encoding the key;
     * otherwise ImageFileUtils.createBarcodeBitmap renders the key. highQuality places text to the
     * right of each image, two cells per row; otherwise the text goes below the image, four cells
     * per row. The include flags choose which text lines (key, unit, name, price) each cell shows.
     */
    public File exportQrCodes(String title, boolean includeId, boolean includeText, boolean includeMeasure, boolean includePrice, boolean highQuality, boolean includeImage, ArrayList<Producto> products) {
        Context context = (Context) this.context;
        PdfDocument pdf = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        this.canvas = ((PdfDocument.Page) this.page).getCanvas();
        // This sheet has no header; the title starts 30 points from the top of the page.
        this.yOffset = 30;
        TextPaint paint = MiscUtils.createTextPaint(12.0f);
        StaticLayout titleLayout = new StaticLayout(title, paint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        drawLayout(30, titleLayout, true);
        // 20-point gap under the title, then the cell text shrinks to 8 points for every product.
        this.yOffset += 20;
        paint.setTextSize(8.0f);
        // qrSize is 100 for QR codes and 30 for the other bitmap. It sets the bitmap height, the
        // vertical centering of side text, and the room reserved for each cell.
        int qrSize = includeImage ? 100 : 30;
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        ImageView imagenVista = new ImageView(context);
        // One builder is reused for all products and cleared at the top of each iteration.
        StringBuilder textoProducto = new StringBuilder();
        String currencySymbol = SettingsStore.getCurrency(context);
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        // Text column width: 150 when the text sits beside the image, 100 when it sits below.
        int columnWidth = highQuality ? 150 : 100;
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        // Text is centered only for QR codes with text under them, so it lines up beneath the
        // square code.
        if (includeImage && !highQuality) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        // With highQuality, columnWidth 150 gives 595 - 2 × 280 = 35, so each cell advances 100 +
        // 150 + 35 = 285 points. Only the highQuality branch uses this value.
        int xOffsetSep = (595 - (columnWidth + 130) * 2);
        // xStart walks across the current row. maxRowHeight records how much the row must grow
        // beyond the 100-point default before the next row starts.
        int xStart = 30;
        int maxRowHeight = 0;
        for (Producto producto : products) {
            // Cleared before the key check, so a skipped product never leaves text behind for the
            // next one.
            textoProducto.setLength(0);
            if (StringUtils.isEmpty(producto.getClave())) {
                continue;
            }
            // Reserves the cell's height plus 40 before drawing. If a new page starts in the
            // middle of a row, the cell is drawn at y 30 with the same xStart.
            ensureRoom(pdf, qrSize + 40);
            try {
                Bitmap imagenQr;
                if (includeImage) {
                    // encodeBitmap takes content, format, width and height. Width 100 and height
                    // qrSize, also 100 here, give a square code.
                    imagenQr = barcodeEncoder.encodeBitmap(producto.getClave(), BarcodeFormat.QR_CODE, 100, qrSize);
                } else {
                    // The other bitmap receives qrSize - 3 = 27 as its size argument and encodes
                    // the same key.
                    imagenQr = ImageFileUtils.createBarcodeBitmap(qrSize - 3, producto.getClave());
                    // In the stacked layout a '_ ' line is placed first; the side-by-side layout
                    // adds nothing at this point.
                    textoProducto.append(highQuality ? "" : "_ \n");
                }
                // Logs the bitmap's width and height under the tag 'traza'.
                Log.d("traza", imagenQr.getWidth() + " " + imagenQr.getHeight());
                imagenVista.setImageBitmap(imagenQr);
                if (includeId) {
                    // Each selected part ends with a newline. trim removes the last one below.
                    textoProducto.append(producto.getClave());
                    textoProducto.append("\n");
                }
                if (includeMeasure) {
                    // A product without a unit shows the sin_unidad string instead of a unit name.
                    String separator = producto.getUnidad() == null ? context.getString(R.string.sin_unidad) : producto.getUnidad().getNombre();
                    textoProducto.append(separator);
                    textoProducto.append("\n");
                }
                if (includeText) {
                    textoProducto.append(producto.getNombre());
                    textoProducto.append("\n");
                }
                if (includePrice) {
                    // With highQuality, a blank line separates the price from the lines above it.
                    String priceLine = highQuality ? "\n" : "";
                    priceLine = priceLine + currencySymbol;
                    priceLine = priceLine + numberFormats.decimalFormat.format(producto.getPrecio());
                    textoProducto.append(priceLine);
                }
                // trim drops the trailing newline. Example for the stacked layout with key and
                // name: '_ \nK1\nTea\n' becomes '_ \nK1\nTea'. An empty builder yields an empty
                // layout.
                StaticLayout resumenLayout = new StaticLayout(textoProducto.toString().trim(), paint, columnWidth, alignment, 1.0f, 0.0f, false);
                if (highQuality) {
                    // Image on the left, text beside it
                    ((Canvas) this.canvas).drawBitmap(imagenQr, xStart, this.yOffset, new Paint());
                    // Moves past the 100-wide image area so the text starts to its right. The step
                    // is 100 even for the narrower non-QR bitmap.
                    xStart += 100;
                    // startRow keeps the row's top so the cursor can return to it after this cell.
                    int startRow = this.yOffset;
                    // Text taller than the 100-point image sets maxRowHeight to the part that
                    // hangs below it. Shorter text is centered in qrSize instead. Example: a
                    // 40-point block beside a 100-point code moves down (100 - 40) / 2 = 30.
                    if (100 < resumenLayout.getHeight()) {
                        maxRowHeight = resumenLayout.getHeight() - 100;
                    } else {
                        int extraSpace = (qrSize - resumenLayout.getHeight()) / 2;
                        this.yOffset += extraSpace;
                    }
                    // Drawn without advancing, and startRow is then restored, so the next cell in
                    // the row starts at the same y.
                    drawLayout(xStart, resumenLayout, false);
                    this.yOffset = startRow;
                    // Example with columnWidth 150: cells start at x 30 and 315, with their text
                    // at 130 and 415.
                    xStart += columnWidth + xOffsetSep;
                    // The wrap threshold is 465 - 150 = 315. After the cell at 315, xStart becomes
                    // 600, which is past it, so each row holds two cells.
                    if (xStart > 465 - columnWidth) {
                        // The next row starts 100 points below this row's top plus any text
                        // overflow recorded for it, and the overflow resets for the new row.
                        this.yOffset = 100 + maxRowHeight + startRow;
                        xStart = 30;
                        maxRowHeight = 0;
                    }
                } else {
                    // Image on top, text below it
                    maxRowHeight = Math.max(maxRowHeight, resumenLayout.getHeight());
                    int startRow = this.yOffset;
                    ((Canvas) this.canvas).drawBitmap(imagenQr, xStart, startRow, new Paint());
                    // The text is placed right under the bitmap by moving the cursor by the
                    // bitmap's own height, 100 or 30.
                    this.yOffset += imagenQr.getHeight();
                    drawLayout(xStart, resumenLayout, false);
                    this.yOffset = startRow;
                    // Cells are 133 points apart: x 30, 163, 296 and 429.
                    xStart += 133;
                    // After the cell at 429, xStart becomes 562, which is past 465, so each row
                    // holds four cells.
                    if (xStart > 465) {
                        // The next row begins 100 points plus the tallest text below this row's
                        // top.
                        this.yOffset = 100 + maxRowHeight + startRow;
                        maxRowHeight = 0;
                        xStart = 30;
                    }
                }
            } catch (Exception e) {
                // A product that fails is logged and skipped without moving xStart, so the next
                // product takes its cell.
                e.printStackTrace();
            }
        }
        // A partly filled last row needs nothing extra; the page is finished as it stands.
        pdf.finishPage((PdfDocument.Page) this.page);
        return savePdf(pdf, context.getString(R.string.qr_exportar_extension));
    }

    /**
     * Produces a commission slip on an A4 page: header, one text block with registration date,
     * commission period, employee, optional role, additional info and payment method, a full-width
     * rule, then one tag line with the percentage and the paid amount. It is saved under
     * comision_extension.
     */
    public File exportCommission(Empleado emp, Comision comision) {
        PdfDocument pdf = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        this.canvas = ((PdfDocument.Page) this.page).getCanvas();
        this.yOffset = 0;
        DateFormatter formatter = DateFormatter.getInstance();
        Context context = (Context) this.context;
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String currencySymbol = SettingsStore.getCurrency(context);
        drawHeader(false);
        // 20-point gap under the header.
        this.yOffset += 20;
        TextPaint paint = MiscUtils.createTextPaint(12.0f);
        StringBuilder contentBuilder = new StringBuilder();
        // The text block opens with the comision label and a blank line.
        contentBuilder.append(context.getString(R.string.comision));
        contentBuilder.append("\n\n");
        // Registration date line from comision.getFecha, followed by a blank line.
        MiscUtils.appendConcatThreeThen(context.getString(R.string.fecha_registro), ": ", formatter.formatDate(comision.getFecha()), contentBuilder, "\n\n");
        String fechaLabel = context.getString(R.string.fecha);
        String comisionLabel = context.getString(R.string.comision);
        // substring(0, 10) keeps only the first ten characters of each formatted date, so
        // formatDate must return at least ten characters for both ends of the period.
        String periodStart = formatter.formatDate(comision.fechaInicial).substring(0, 10);
        String periodEnd = formatter.formatDate(comision.fechaFinal).substring(0, 10);
        // The line reads: the fecha label, a space, the comision label, ': ', the start, '  -  ',
        // then the end.
        contentBuilder.append(SharedUtils.concat5(fechaLabel, " ", comisionLabel, ": ", periodStart).append("  -  ").append(periodEnd).toString());
        contentBuilder.append("\n\n");
        contentBuilder.append(context.getString(R.string.empleado) + ": " + emp.getNombre());
        // The role line is printed only when getPuesto is non-empty.
        if (!StringUtils.isEmpty(emp.getPuesto())) {
            contentBuilder.append("\n");
            contentBuilder.append(context.getString(R.string.puesto) + ": " + emp.getPuesto());
        }
        // Additional info goes under its label on a line of its own.
        if (!StringUtils.isEmpty(comision.getInfo())) {
            contentBuilder.append("\n\n");
            contentBuilder.append(context.getString(R.string.info_adicional) + "\n" + comision.getInfo());
        }
        // getPagos() must be non-empty. Only the first payment supplies the method and the
        // amount shown.
        if (comision.getPagos().get(0).getFormaPago() != null) {
            contentBuilder.append("\n\n");
            contentBuilder.append(context.getString(R.string.forma_pago) + ": " + comision.getPagos().get(0).getFormaPago().getNombre());
        }
        // 400 points wide at x 30, drawn with advance true so the rule below starts under the
        // whole block.
        StaticLayout infoLayout = new StaticLayout(contentBuilder.toString(), paint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        drawLayout(30, infoLayout, true);
        // Inflated here, then filled and drawn after the rule.
        View priceView = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio, null, false);
        // 40 points, then the 5-point rule across the full 595 width, then 20 more points before
        // the amount.
        this.yOffset += 40;
        drawView(LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false), 0.0f, 595, 5, true);
        this.yOffset += 20;
        TextView etiquetaTextView = priceView.findViewById(R.id.labTag);
        String baseLabel = context.getString(R.string.comision);
        StringBuilder percentBuilder = new StringBuilder();
        double percentage = comision.porcentaje;
        // The tag shows the comision label followed by the percentage, formatted with
        // decimalFormat, and '%' inside parentheses.
        PriceCalculator.setTextConcat(baseLabel, "(", PriceCalculator.appendFormatted(numberFormats.decimalFormat, percentage, percentBuilder, "%"), ")", etiquetaTextView);
        TextView priceTextView = priceView.findViewById(R.id.labPrecio);
        // The printed amount is the first payment's getPago value; it is not derived from the
        // percentage.
        double total = comision.getPagos().get(0).getPago();
        SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(total), priceTextView);
        // Reserves exactly the 25 points the tag line is drawn with.
        ensureRoom(pdf, 25);
        drawView(priceView, 0.0f, 595, 25, true);
        pdf.finishPage((PdfDocument.Page) this.page);
        return savePdf(pdf, context.getString(R.string.comision_extension));
    }

    /**
     * Produces a purchase receipt on A4 pages: header, an optional QR at top right, a text block
     * with folio, date, status, payment method and supplier, an item table, then subtotal,
     * optional tax and total. For status 200 or 300 the payments and the debt follow. customPath,
     * when not null, is used as the file name instead of compra_extension.
     */
    public File exportReceipt(Compra purchase, String customPath) {
        PdfDocument pdf = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        this.canvas = ((PdfDocument.Page) this.page).getCanvas();
        this.yOffset = 0;
        ListenerRouter router = ListenerRouter.getInstance();
        Context context = (Context) this.context;
        String currencySymbol = SettingsStore.getCurrency(context);
        drawHeader(false);
        this.yOffset += 40;
        // qrSize stays 0 when no QR is drawn, so the spacing below depends only on the text block.
        int qrSize = 0;
        if (SettingsStore.isUsingQrReceipt(context)) {
            try {
                // Payload: '#', the purchase date with every '-', space and ':' removed, '&co&',
                // then the id. Example: with id 8 it ends in '&co&8'.
                String contenido = "#" + purchase.getFecha().replaceAll("-", "").replace(" ", "").replaceAll(":", "") + "&co&" + purchase.getId();
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                qrSize = 90;
                // 90 × 90 points at x 475, so the code ends at 565, 30 points from the right edge.
                Bitmap qrBitmap = barcodeEncoder.encodeBitmap(contenido, BarcodeFormat.QR_CODE, 90, 90);
                ImageView qrView = new ImageView(context);
                qrView.setImageBitmap(qrBitmap);
                qrView.measure(90, 90);
                qrView.layout(0, 0, 90, 90);
                // The code is drawn 20 points above the cursor and the cursor is then restored, so
                // the text block below keeps its own y.
                this.yOffset -= 20;
                drawView(qrView, 475.0f, qrSize, qrSize, false);
                this.yOffset += 20;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed encode resets qrSize, so no space is kept for the code.
                qrSize = 0;
            }
        }
        DateFormatter formatter = DateFormatter.getInstance();
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        TextPaint paint = MiscUtils.createTextPaint(13.0f);
        StringBuilder infoBuilder = new StringBuilder();
        if (SettingsStore.isShowFolio(context)) {
            String label = context.getString(R.string.folio);
            // The folio is formatted by the DecimalFormat in ListenerRouter.getInstance().target;
            // the cast fails if that target holds anything else.
            long folio = purchase.getFolio();
            infoBuilder.append(SharedUtils.concat5(label, ": ", ((DecimalFormat) router.target).format(folio), "\n", context.getString(R.string.fecha)).append(": ").append(formatter.formatDate(purchase.getFecha())).toString());
        } else {
            infoBuilder.append(context.getString(R.string.fecha) + ": " + formatter.formatDate(purchase.getFecha()));
        }
        if (SettingsStore.isShowStatus(context)) {
            String estado = "";
            // 100 and 300 both print pagado, 200 prints credito and 900 prints eliminado. Any
            // other code leaves the status text empty.
            switch (purchase.getStatus()) {
                case 100:
                    estado = context.getString(R.string.pagado);
                    break;
                case 200:
                    estado = context.getString(R.string.credito);
                    break;
                case 300:
                    estado = context.getString(R.string.pagado);
                    break;
                case 900:
                    estado = context.getString(R.string.eliminado);
                    break;
            }
            MiscUtils.appendConcatFour("\n", context.getString(R.string.status), ": ", estado, infoBuilder);
        }
        String metodoPago = purchase.getFormasPago();
        // The payment method line appears only when getFormasPago is not null.
        if (metodoPago != null) {
            MiscUtils.appendConcatFour("\n", (context.getString(R.string.forma_pago)), ": ", metodoPago, infoBuilder);
        }
        if (purchase.getProveedor() != null) {
            MiscUtils.appendConcatFour("\n", (context.getString(R.string.proveedor)), ": ", purchase.getProveedor().getNombre(), infoBuilder);
        }
        // The builder itself is passed as the text; nothing changes it after this point.
        StaticLayout infoLayout = new StaticLayout(infoBuilder, paint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // Drawn without advancing, so the cursor can then move by whichever is taller, the text or
        // the QR.
        drawLayout(30, infoLayout, false);
        // Example: a 90-point code beside a 70-point text block moves the cursor 40 + 90 = 130.
        this.yOffset += 40 + Math.max(qrSize, infoLayout.getHeight());
        // isShowUnitKey picks the layouts with key and unit columns: rows 28 high with a 38-high
        // header, against 26 and 33 for the shorter layouts.
        boolean showClaveUnidad = SettingsStore.isShowUnitKey(context);
        int rowHeight = showClaveUnidad ? 28 : 26;
        int dpHeight = showClaveUnidad ? 38 : 33;
        int headerLayoutId = showClaveUnidad ? R.layout.static_view_header_item : R.layout.static_view_header_item_min;
        View headerView = LayoutInflater.from(context).inflate(headerLayoutId, null, false);
        TextView headerPrecio = headerView.findViewById(R.id.labPrecio);
        // The header's price column is relabeled costo on purchase receipts.
        headerPrecio.setText(R.string.costo);
        drawView(headerView, 0, 595, dpHeight, true);
        int itemLayoutId = showClaveUnidad ? R.layout.static_view_item : R.layout.static_view_item_min;
        // One row view is inflated once and refilled for every item.
        View itemView = LayoutInflater.from(context).inflate(itemLayoutId, null, false);
        TextView clave = itemView.findViewById(R.id.labClave);
        TextView unidad = itemView.findViewById(R.id.labUnidad);
        TextView nombre = itemView.findViewById(R.id.labNombre);
        TextView cantidad = itemView.findViewById(R.id.labCantidad);
        TextView precio = itemView.findViewById(R.id.labPrecio);
        TextView subtotal = itemView.findViewById(R.id.labSubtotal);
        // Initial price and discount are hidden on this receipt.
        itemView.findViewById(R.id.labPrecioInicial).setVisibility(View.GONE);
        itemView.findViewById(R.id.labDescuento).setVisibility(View.GONE);
        for (TransaccionItem transaccionItem : purchase.getItems()) {
            if (StringUtils.isEmpty(transaccionItem.getClave())) {
                // Empty keys and units show '.......' as a placeholder.
                clave.setText(".......");
            } else {
                clave.setVisibility(View.VISIBLE);
                clave.setText(transaccionItem.getClave());
            }
            if (StringUtils.isEmpty(transaccionItem.getUnidad())) {
                unidad.setText(".......");
            } else {
                unidad.setVisibility(View.VISIBLE);
                unidad.setText(transaccionItem.getUnidad());
            }
            nombre.setText(transaccionItem.getNombre());
            // Reset to one line first because the view is reused; otherwise a long name's two-line
            // setting would carry over to the next row.
            nombre.setLines(1);
            // Name length sets the text size in pixels: over 45 characters gets two lines at 7, 26
            // to 45 characters gets 9, otherwise 11.
            if (transaccionItem.getNombre().length() > 45) {
                nombre.setLines(2);
                nombre.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7.0f);
            } else if (transaccionItem.getNombre().length() > 25) {
                nombre.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9.0f);
            } else {
                nombre.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11.0f);
            }
            cantidad.setText(numberFormats.decimalFormat.format(transaccionItem.getCantidad()));
            precio.setText(numberFormats.decimalFormat.format(transaccionItem.getPrecio()));
            // The line total is price × quantity and is not rounded. Example: 3 at 12.5 shows
            // 37.5.
            subtotal.setText(numberFormats.decimalFormat.format(transaccionItem.getPrecio() * transaccionItem.getCantidad()));
            // Each row reserves its own height, so the table can continue on a new page at y 30.
            // The column header is not repeated there.
            ensureRoom(pdf, rowHeight);
            drawView(itemView, 0, 595, rowHeight, true);
        }
        // One tag view is reused for every total line below; its texts are overwritten before each
        // drawView.
        View separadorTotal = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio, null, false);
        drawView(LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false), 0, 595, 5, true);
        // getSubTotal is the amount before tax, and both tax and debt are computed from it.
        double total = purchase.getSubTotal();
        TextView ttag = separadorTotal.findViewById(R.id.labTag);
        // Labeled total when there is no tax, because no further total line follows.
        ttag.setText(purchase.getImpuesto() == null ? R.string.total : R.string.subtotal);
        TextView ptag = separadorTotal.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(total), ptag);
        ensureRoom(pdf, 23);
        drawView(separadorTotal, 0, 595, 23, true);
        double impuesto = 0.0;
        if (purchase.getImpuesto() != null) {
            // Tax is the rate from getValorDecimal times the subtotal, rounded by numberFormats.
            // Example: 250 × 0.16 gives 40, so the total line shows 290.
            impuesto = numberFormats.round(purchase.getImpuesto().getValorDecimal() * total);
            TextView impuestoTag = separadorTotal.findViewById(R.id.labTag);
            // The label shows the tax name with getValor and '%', while the amount is computed
            // with getValorDecimal.
            PriceCalculator.setTextConcat(purchase.getImpuesto().getNombre(), " (", numberFormats.decimalFormat.format(purchase.getImpuesto().getValor()), "%)", impuestoTag);
            TextView impuestoPrecio = separadorTotal.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("+ ", currencySymbol, numberFormats.decimalFormat.format(impuesto), impuestoPrecio);
            ensureRoom(pdf, 23);
            drawView(separadorTotal, 0, 595, 23, true);
            View operacionView = LayoutInflater.from(context).inflate(R.layout.static_view_operacion, null, false);
            // A 3-point separator drawn between the tax line and the total.
            drawView(operacionView, 0, 595, 3, true);
            TextView totalTag = separadorTotal.findViewById(R.id.labTag);
            totalTag.setText(R.string.total);
            TextView totalPrecio = separadorTotal.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(total + impuesto), totalPrecio);
            ensureRoom(pdf, 23);
            drawView(separadorTotal, 0, 595, 23, true);
        }
        // Only statuses 200 and 300 print payments and debt.
        if (purchase.getStatus() == 200 || purchase.getStatus() == 300) {
            // getPagosTotal is the paid sum the purchase reports; it is subtracted from total plus
            // tax.
            double pagos = purchase.getPagosTotal();
            TextView pagosTag = separadorTotal.findViewById(R.id.labTag);
            pagosTag.setText(R.string.pagos);
            TextView pagosPrecio = separadorTotal.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("- ", currencySymbol, numberFormats.decimalFormat.format(pagos), pagosPrecio);
            ensureRoom(pdf, 23);
            drawView(separadorTotal, 0, 595, 23, true);
            View operacionDeudaView = LayoutInflater.from(context).inflate(R.layout.static_view_operacion, null, false);
            drawView(operacionDeudaView, 0, 595, 3, true);
            TextView deudaTag = separadorTotal.findViewById(R.id.labTag);
            deudaTag.setText(R.string.deuda);
            double deuda = 0.0;
            // Status 300 always shows a debt of 0. Otherwise debt is total + tax - payments, for
            // example 290 - 100 = 190. Without tax, impuesto stays 0.
            if (purchase.getStatus() != 300) {
                deuda = (total + impuesto) - pagos;
            }
            TextView deudaPrecio = separadorTotal.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(deuda), deudaPrecio);
            ensureRoom(pdf, 23);
            drawView(separadorTotal, 0, 595, 23, true);
        }
        pdf.finishPage((PdfDocument.Page) this.page);
        // customPath replaces only the name; savePdf still appends .pdf and chooses the folder.
        String fileName = customPath != null ? customPath : context.getString(R.string.compra_extension);
        return savePdf(pdf, fileName);
    }

    /**
     * Builds a quotation, or a purchase order when getTipo() is 20, on A4 pages. The order is:
     * header (seller variant in vendor mode), business info and note side by side, up to two QR
     * codes at top right, a text block with the document name, supplier or client and dates, the
     * item table with optional pictures and discount marks, the subtotal, discount, tax and total
     * lines, and an optional footer.
     */
    public File createQuotationPdf(Cotizacion cotizacion) {
        PdfDocument doc = new PdfDocument();
        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, doc);
        this.page = page;
        canvas = page.getCanvas();

        yOffset = 0;
        Context context = (Context) this.context;
        View line;

        String currency = SettingsStore.getCurrency(context);
        // Vendor mode selects the seller header and the vendor image lookup for item pictures.
        boolean vendorMode = SettingsStore.getUserModeCached(context) == AppConfig.VENDEDOR_MODO;
        drawHeader(vendorMode);

        yOffset += 40;

        // Purchase orders skip the business info, the custom QR and the footer, label the price
        // column costo, use the rows without pictures, and are saved under orden_extension.
        boolean esOrdenCompra = cotizacion.getTipo() == 20;

        DateFormatter dateFormatter = DateFormatter.getInstance();
        NumberFormats currencyHelper = NumberFormats.create(SettingsStore.getNumericFormat(context));

        TextPaint paint = MiscUtils.createTextPaint(12.0F);
        StaticLayout infoEmpresaLayout = null;
        String empresa = SettingsStore.getBusinessInfo(context);

        // Business info is 250 wide when a note will sit beside it, otherwise 400.
        if(!StringUtils.isEmpty(empresa) && cotizacion.getTipo() != 20){
            StaticLayout layout = new StaticLayout(empresa,paint,
                    StringUtils.isEmpty(cotizacion.getInfo()) ? 400 : 250,
                    Layout.Alignment.ALIGN_NORMAL,1,0,false);
            drawLayout(30,layout,false);
            infoEmpresaLayout = layout;
        }

        StaticLayout noteLayout = null;
        if(!StringUtils.isEmpty(cotizacion.getInfo())){
            // The note's width depends on whether business info text exists, whatever the document
            // type.
            int ancho = StringUtils.isEmpty(empresa) ? 400 : 250;
            StaticLayout layout = new StaticLayout(cotizacion.getInfo(),paint,ancho,
                    Layout.Alignment.ALIGN_NORMAL,1,0,false);
            // With both blocks the note starts at x 30 + 250 + 35 = 315; alone it starts at 30.
            int desplazarY = ancho == 400 ? 0 : ancho+35;
            drawLayout(30+desplazarY,layout,false);
            noteLayout = layout;
        }

        int altoEmpresa = infoEmpresaLayout == null ? 0 : infoEmpresaLayout.getHeight();
        int altoNota = noteLayout == null ? 0 : noteLayout.getHeight();
        // Both blocks were drawn without advancing; the cursor now moves 20 plus the taller one.
        yOffset += 20 + Math.max(altoEmpresa,altoNota);

        String customQrString = SettingsStore.getCustomQr(context);

        JSONObject custom_qr = null;
        try {
            // The custom QR is read only for quotations with a non-empty setting. Bad JSON is
            // logged and ignored.
            if(!esOrdenCompra && !StringUtils.isEmpty(customQrString)) {
                custom_qr = new JSONObject(customQrString);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Horizontal space taken by the QR codes and how many were drawn
        int desplazarX = 0;
        int qrCount = 0;
        if(custom_qr != null) {
            try {
                BarcodeEncoder barcodeEncoder =  new BarcodeEncoder();

                // Key 'i' holds the encoded content and key 't' the caption. A missing key throws,
                // and the catch skips this code.
                String image = custom_qr.getString("i");
                Bitmap bitmap = barcodeEncoder.encodeBitmap(image, BarcodeFormat.QR_CODE, 90, 90);
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(bitmap);

                // The code is raised 10 points and the cursor restored, so later blocks measure
                // from the same y.
                yOffset -= 10;
                drawView(imageView, 475, 90, 90,false);
                yOffset += 10;

                String description = custom_qr.getString("t");
                // 0.5 line spacing keeps the caption compact within the 90-point column.
                StaticLayout layout = new StaticLayout(description,paint,90,Layout.Alignment.ALIGN_CENTER,0.5f,0,false);
                // The paint stays at 7 points until it is set again before the date block.
                paint.setTextSize(7f);

                yOffset -= 15;
                drawLayout(475,layout,false);
                yOffset += 15;

                qrCount += 1;
                // desplazarX records the 90 points this code occupies, so the standard code goes
                // 90 points to its left.
                desplazarX += 90;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(SettingsStore.isUsingQrReceipt(context)){
            try{
                String id = cotizacion.getFecha().replaceAll("-","");
                id = id.replaceAll(" ","");
                id = id.replaceAll(":","");

                // '&oc&' marks a purchase order and '&ct&' a quotation. Example: a quotation with
                // id 12 ends in '&ct&12'.
                id += cotizacion.getTipo() == 20 ? "&oc&" : "&ct&";
                id += cotizacion.getId();
                id = "#"+id;

                BarcodeEncoder barcodeEncoder =  new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap(id, BarcodeFormat.QR_CODE, 90, 90);
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(bitmap);

                // measure and layout fix the view at 90 × 90; drawView repeats them with the same
                // size.
                imageView.measure(90,90);
                imageView.layout(0,0,90,90);

                yOffset -= 10;
                // x 475 when this code is alone, 385 when the custom code already sits at 475.
                drawView(imageView, 475-desplazarX, 90, 90,false);
                yOffset += 10;

                // The caption uses 5-point text.
                paint.setTextSize(5f);
                String text = context.getString(R.string.identificador);
                StaticLayout layout = new StaticLayout(text,paint,90,Layout.Alignment.ALIGN_CENTER,0.5f,0,false);
                yOffset -= 5;
                drawLayout(475-desplazarX,layout,false);
                yOffset += 5;
                qrCount += 1;
                // Set to 90 rather than added, because the value also stands for the height of the
                // QR column in the spacing below.
                desplazarX = 90;
            }catch (Exception e){
                e.printStackTrace();
                // A failure resets the QR column width to 0.
                desplazarX = 0;
            }
        }

        // Two codes narrow the text block, so its size drops from 13 to 12.
        paint.setTextSize(qrCount > 1 ? 12 : 13);
        String dateStr = dateFormatter.formatDate(cotizacion.getFecha());
        String dateCaducidad = dateFormatter.formatDate(cotizacion.getFechaCaducidad());

        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(esOrdenCompra ? R.string.orden_compra : R.string.cotizacion));

        if(cotizacion.getProveedor() != null)
            MiscUtils.appendConcatFour("\n",context.getString(R.string.proveedor),": ",cotizacion.getProveedor().getNombre(),builder);
        if(cotizacion.getCliente() != null)
            MiscUtils.appendConcatFour("\n",context.getString(R.string.cliente),": ",cotizacion.getCliente().getNombre(),builder);
        else if(cotizacion.getClienteTemp() != null)
            MiscUtils.appendConcatFour("\n",context.getString(R.string.cliente),": ",cotizacion.getClienteTemp(),builder);

        String labFecha = context.getString(R.string.fecha);
        String labFechaCaducidad = context.getString(R.string.fecha_vencimiento);
        // The expiration text is cut to its first ten characters only when longer; a null value
        // skips the cut.
        int lenStr = dateCaducidad == null ? -1 : dateCaducidad.length();
        if(lenStr > 10) {
            dateCaducidad = dateCaducidad.substring(0, 10);
        }

        builder.append(PriceCalculator.joinToBuilder("\n", labFecha, ": ", dateStr, "\n").append(labFechaCaducidad).append(": ").append(dateCaducidad).toString());

        // 300 wide beside two codes, 400 beside one or none.
        StaticLayout staticLayoutFecha = new StaticLayout(builder,paint,qrCount > 1 ? 300 : 400,
                Layout.Alignment.ALIGN_NORMAL,1,0,false);
        drawLayout(30,staticLayoutFecha,false);

        // The cursor moves 40 plus the taller of the text block and the QR column. Example: text
        // 80 high and desplazarX 90 move it 130.
        yOffset += 40 + Math.max(desplazarX,staticLayoutFecha.getHeight());

        boolean usingClave = SettingsStore.isShowUnitKey(context);
        // Read straight from the 'config' preferences file, with false as the default.
        boolean isUsingImageNew = context.getSharedPreferences("config",Context.MODE_PRIVATE)
                .getBoolean("show_imagen_articulos",false);

        int altItem;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View headerItem = layoutInflater.inflate(usingClave ?
            R.layout.static_view_header_item :
            R.layout.static_view_header_item_min,
            null,false);
        ((TextView)headerItem.findViewById(R.id.labPrecio))
                .setText(esOrdenCompra ? R.string.costo : R.string.precio);

        // The header is 38 high with key and unit columns, 33 without.
        drawView(headerItem,0,595,usingClave ? 38 : 33,true);

        // Rows with pictures are 65 high; otherwise they are 28 or 26 high, following the same key
        // choice as the header.
        if(esOrdenCompra || !isUsingImageNew){
            altItem = usingClave ? 28 : 26;
        }else{
            altItem = 65;
        }

        int itemLayout = esOrdenCompra || !isUsingImageNew ? (usingClave ?
                        R.layout.static_view_item :
                        R.layout.static_view_item_min) : (usingClave ? R.layout.static_view_item_image
                        : R.layout.static_view_item_min_image);

        // Every label is looked up once and refilled for each item. img may be null in a layout
        // without a picture, which the check below allows for.
        View viewItem = layoutInflater.inflate(itemLayout,null,false);
        TextView labClave = (TextView) viewItem.findViewById(R.id.labClave);
        TextView labUnidad = (TextView) viewItem.findViewById(R.id.labUnidad);
        TextView labNombre = (TextView) viewItem.findViewById(R.id.labNombre);
        TextView labCantidad = (TextView) viewItem.findViewById(R.id.labCantidad);
        TextView labPrecio = (TextView) viewItem.findViewById(R.id.labPrecio);
        TextView labSubtotal = (TextView) viewItem.findViewById(R.id.labSubtotal);
        TextView labPrecioInicial = (TextView) viewItem.findViewById(R.id.labPrecioInicial);
        TextView labDescuento = (TextView) viewItem.findViewById(R.id.labDescuento);
        ImageView img = (ImageView) viewItem.findViewById(R.id.img);

        for (TransaccionItem item : cotizacion.getItems()) {

            // Empty keys and units show '.......'.
            if(StringUtils.isEmpty(item.getClave()))
                labClave.setText(".......");
            else
                labClave.setText(item.getClave());

            if(StringUtils.isEmpty(item.getUnidad()))
                labUnidad.setText(".......");
            else
                labUnidad.setText(item.getUnidad());

            labNombre.setText(item.getNombre());
            // Each row resets to one line and size 11 before the length checks, since the view is
            // reused.
            labNombre.setLines(1);
            float textSize = 11;
            if(item.getNombre().length() > 45) {
                labNombre.setLines(2);
                textSize = 7;
            } else if(item.getNombre().length() > 25) {
                textSize = 9;
            }
            labNombre.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            NumberFormat numberFormat = currencyHelper.decimalFormat;
            labCantidad.setText(numberFormat.format(item.getCantidad()));

            // Unit price is PriceCalculator.computeItemTotal of the base price, times
            // getFactorDescuento. The line total multiplies it by quantity without rounding.
            double precioItem = PriceCalculator.computeItemTotal(item, item.getPrecio()) * item.getFactorDescuento();

            labPrecio.setText(numberFormat.format(precioItem));

            labSubtotal.setText(numberFormat.format(precioItem * item.getCantidad()));

            // With a discount, the price before discount (base price × getFactorPorcentaje) is
            // struck through and the percentage is shown as '-N%'.
            if(item.getDescuento() > 0) {
                SpannableString spanProd = new SpannableString(numberFormat.format(item.getPrecio() * item.getFactorPorcentaje().doubleValue()));
                spanProd.setSpan(new StrikethroughSpan(), 0, spanProd.length(), 0);
                labPrecioInicial.setText(spanProd);
                MiscUtils.setConcatTextThree("-", numberFormat.format(item.getDescuento()), "%", labDescuento);
                labPrecioInicial.setVisibility(View.VISIBLE);
                labDescuento.setVisibility(View.VISIBLE);
            } else {
                // Cleared and hidden when there is no discount, so a previous row's values never
                // show.
                labPrecioInicial.setText("");
                labDescuento.setText("");
                labPrecioInicial.setVisibility(View.GONE);
                labDescuento.setVisibility(View.GONE);
            }

            File imageFile;

            // Vendor mode uses findVendorImageFile, otherwise a JPG lookup by image name. A
            // missing file shows ic_producto_default, so the previous item's picture is never left
            // on the reused view.
            if(isUsingImageNew && img != null){
                if(vendorMode){
                    imageFile = ImageFileUtils.findVendorImageFile(context,item.getImagenName());
                }else{
                    imageFile = ImageFileUtils.findImageFile(context,ImageTools.JPG_FORMAT,item.getImagenName());
                }
                if(imageFile == null){
                    img.setImageResource(R.drawable.ic_producto_default);
                }else{
                    img.setImageURI(Uri.fromFile(imageFile));
                }
            }

            // Each row reserves altItem points before drawing.
            ensureRoom(doc,altItem);
            drawView(viewItem,0,595,altItem,true);
        }

        View view_line = layoutInflater.inflate(R.layout.static_view_tag_precio,null,false);
        line = layoutInflater.inflate(R.layout.static_view_line_completa,null,false);

        // Full-width 5-point rule between the items and the totals.
        drawView(line,0,595,5,true);

        yOffset += 10;
        // costo is the running amount: the subtotal, then reduced by the discount before tax is
        // applied.
        double costo = cotizacion.computeSubtotal();

        ((TextView)view_line.findViewById(R.id.labTag))
                .setText(cotizacion.getImpuesto() == null && cotizacion.getDescuento() == 0 ?
                        R.string.total : R.string.subtotal);

        NumberFormat numberFormat = currencyHelper.decimalFormat;
        SharedUtils.setConcatenatedText(currency,numberFormat.format(costo),
                (TextView)view_line.findViewById(R.id.labPrecio));

        ensureRoom(doc,23);
        drawView(view_line,0,595,23,true);

        View viewOperacion = layoutInflater.inflate(R.layout.static_view_operacion,null,false);

        // The discount amount is getDescuentoFraction times the subtotal, rounded. Example: 1000
        // at 0.1 gives 100, leaving 900.
        if(cotizacion.getDescuento() != 0){
            double montoDescuento = currencyHelper.round(cotizacion.getDescuentoFraction() * costo);
            PriceCalculator.setTextConcat(context.getString(R.string.descuento), " (", numberFormat.format(cotizacion.getDescuento()),
                    "%)", (TextView)view_line.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("- ", currency, numberFormat.format(montoDescuento),
                    (TextView)view_line.findViewById(R.id.labPrecio));

            ensureRoom(doc,23);
            drawView(view_line,0,595,23,true);
            costo -= montoDescuento;

            // Without tax, the discounted amount is the total and is printed here after a 3-point
            // separator.
            if(cotizacion.getImpuesto() == null){
                drawView(viewOperacion,0,595,3,true);
                ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.total);
                SharedUtils.setConcatenatedText(currency,numberFormat.format(costo),
                        (TextView)view_line.findViewById(R.id.labPrecio));

                ensureRoom(doc,23);
                drawView(view_line,0,595,23,true);
            }
        }

        if(cotizacion.getImpuesto() != null) {
            // Tax is computed on the discounted amount. Continuing the example, 900 × 0.16 = 144,
            // so the total reads 1044.
            double montoImpuesto = currencyHelper.round(cotizacion.getImpuesto().getValorDecimal() * costo);
            PriceCalculator.setTextConcat(cotizacion.getImpuesto().getNombre(), " (", 
                    numberFormat.format(cotizacion.getImpuesto().getValor()), "%)",
                    (TextView)view_line.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("+ ", currency, numberFormat.format(montoImpuesto),
                    (TextView)view_line.findViewById(R.id.labPrecio));

            ensureRoom(doc,23);
            drawView(view_line,0,595,23,true);

            drawView(viewOperacion,0,595,3,true);
            ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.total);
            SharedUtils.setConcatenatedText(currency,numberFormat.format(costo+montoImpuesto),
                    (TextView)view_line.findViewById(R.id.labPrecio));

            ensureRoom(doc,23);
            drawView(view_line,0,595,23,true);
        }

        String sFooter = SettingsStore.getFinalText(context);
        // The footer appears only on quotations with non-empty final text.
        if(!StringUtils.isEmpty(sFooter) && cotizacion.getTipo() != 20){
            yOffset += 40;
            paint.setTextSize(12.0f);
            // 400 wide at x 97: 97 + 200 = 297, the middle of the 595-point page, so the centered
            // text sits mid-page.
            StaticLayout layout = new StaticLayout(sFooter,paint,400,Layout.Alignment.ALIGN_CENTER,1,0,false);
            ensureRoom(doc,layout.getHeight());
            drawLayout(97,layout,true);
        }

        doc.finishPage((PdfDocument.Page) this.page);

        return savePdf(doc, context.getString(esOrdenCompra ? R.string.orden_extension :
                R.string.cotizacion_extension));
    }
    
    /**
     * Produces a loan statement on A4 pages: header, a text block with date, status, info and
     * contact, then amount, interest and total, every payment in sorted order, the remaining debt,
     * and optionally the scheduled payments five per row. It is saved under prestamo_extension.
     */
    public File createLoanPdf(LoanItem loan) {
        
        PdfDocument doc = new PdfDocument();
        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, doc);
        this.page = page;
        canvas = page.getCanvas();
        
        yOffset = 0;
        DateFormatter dateFormatter = DateFormatter.getInstance();
        Context context = (Context) this.context;
        NumberFormats currencyHelper = NumberFormats.create(SettingsStore.getNumericFormat(context));
        String currency = SettingsStore.getCurrency(context);
        
        drawHeader(false);
        
        yOffset += 20;
        
        TextPaint paint = MiscUtils.createTextPaint(12.0F);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.prestamo));
        
        sb.append("\n\n");
        
        // interestRate is a percentage; it is divided by 100 below.
        double interes = loan.interestRate;
        // contact may be a String, a Cliente or a Proveedor; any other type, or null, adds no
        // contact line.
        Object rel = loan.contact;
        
        MiscUtils.appendConcatFour(context.getString(R.string.fecha), ": ",
                dateFormatter.formatDate(loan.getFecha()), "\n\n", sb);
                
        sb.append(context.getString(R.string.status) + ": "
                + context.getString(loan.getStatus() == 200 ? R.string.activo : R.string.pagado));
                        
        if(!StringUtils.isEmpty(loan.getInfo())){
            sb.append("\n\n").append(loan.getInfo());
        }
        
        if(rel != null){
            if(rel instanceof String){
                sb.append("\n\n")
                        .append(String.format("%s: %s",context.getString(R.string.contacto),rel));
            }else if(rel instanceof Cliente){
                sb.append("\n\n")
                        .append(context.getString(R.string.contacto) + ": "
                                + ((Cliente)rel).getNombre());
            }else if(rel instanceof Proveedor){
                sb.append("\n\n")
                        .append(context.getString(R.string.contacto) + ": "
                                + ((Proveedor)rel).getNombre());
            }
        }
        
        StaticLayout infoLayout = new StaticLayout(sb.toString(),paint,
                400,Layout.Alignment.ALIGN_NORMAL,1,0,false);
        drawLayout(30,infoLayout,true);
        
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        
        View view_line = layoutInflater.inflate(R.layout.static_view_tag_precio,null,false);
        View line = layoutInflater.inflate(R.layout.static_view_line_completa,null,false);
        
        // A 40-point gap and a full-width rule come before the amounts.
        yOffset += 40;
        
        drawView(line,0,595,5,true);
        
        yOffset += 20;
        
        // The loan amount is printed on the subtotal line.
        double subtotal = loan.amount;
        ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.subtotal);
        NumberFormat numberFormat = currencyHelper.decimalFormat;
        SharedUtils.setConcatenatedText(currency,numberFormat.format(subtotal),
                (TextView)view_line.findViewById(R.id.labPrecio));

        ensureRoom(doc,23);
        drawView(view_line,0,595,23,true);

        View viewOperacion = layoutInflater.inflate(R.layout.static_view_operacion,null,false);
        
        // Interest is rate / 100 × amount, rounded. Example: 5000 at 12 gives 600, so the total
        // shows 5600.
        double montoInteres = currencyHelper.round((interes/100)*subtotal);
        PriceCalculator.setTextConcat(context.getString(R.string.interes), " (", 
                numberFormat.format(interes), "%)", (TextView)view_line.findViewById(R.id.labTag));
        MiscUtils.setConcatTextThree("+ ", currency, numberFormat.format(montoInteres),
                (TextView)view_line.findViewById(R.id.labPrecio));

        ensureRoom(doc,23);
        drawView(view_line,0,595,23,true);

        // 3-point separator above the total.
        drawView(viewOperacion,0,595,3,true);
        ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.total);
        double total = subtotal+montoInteres;
        SharedUtils.setConcatenatedText(currency,numberFormat.format(total),
                (TextView)view_line.findViewById(R.id.labPrecio));
        
        ensureRoom(doc,23);
        drawView(view_line,0,595,23,true);
        
        List<TransaccionPago> pagos = loan.getPagos();

        // A compact tag view for payment lines, reused for each payment.
        View viewPago = layoutInflater.inflate(R.layout.static_view_tag_precio_min,null,false);
        // The list returned by getPagos is sorted in place with PagoSortComparator(20) before it
        // is printed.
        Collections.sort(pagos,new PagoSortComparator(20));

        double totalPagado = 0;

        // Each line shows the payment method (blank when missing), three spaces and the formatted
        // date; the amount is prefixed with '- '.
        for (TransaccionPago pago : pagos) {
            ((TextView)viewPago.findViewById(R.id.labTag)).setText(MiscUtils.concatFiveString(context.getString(R.string.pago),
                            ": ", pago.getFormaPago() == null ? "" : pago.getFormaPago().getNombre(),
                    "   ",
                            dateFormatter.formatDate(pago.getFecha())));
            ((TextView)viewPago.findViewById(R.id.labPrecio))
                    .setText("- "+currency+numberFormat.format(pago.getPago()));

            // Running sum of every printed payment, zero amounts included.
            totalPagado = pago.getPago() + totalPagado;

            // Each 20-point payment row reserves its own height.
            ensureRoom(doc,20);
            drawView(viewPago,0,595,20,true);
        }

        drawView(viewOperacion,0,595,3,true);

        ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.deuda);
        // Debt is total minus payments while the status is 200, else 0. Example: 5600 - 2000 =
        // 3600.
        SharedUtils.setConcatenatedText(currency,numberFormat.format(loan.getStatus() ==
                    200 ? total - totalPagado : 0),
                (TextView)view_line.findViewById(R.id.labPrecio));

        ensureRoom(doc,25);
        drawView(view_line,0,595,25,true);
        
        // Scheduled payments appear only when the setting is on and the list is non-empty.
        if(SettingsStore.isShowScheduledPayments(context)){
            if(loan.getEventosPagos() != null && loan.getEventosPagos().size() > 0){
                yOffset += 40;
                paint.setTextSize(11);
                StaticLayout layout = new StaticLayout(context.getString(R.string.pagos_programados),paint,400,
                        Layout.Alignment.ALIGN_NORMAL,1,0,false);
                ensureRoom(doc,layout.getHeight());
                drawLayout(60,layout,true);
                
                View viewPPago = layoutInflater.inflate(R.layout.static_view_programar_pagos,null,false);
                
                // Scheduled payments are drawn five per row
                for (int i = 0; i < loan.getEventosPagos().size(); i++) {
                    Evento evento = loan.getEventosPagos().get(i);
                    // desp is the column, 0 to 4. Boxes 103 wide sit at x 30 + 108 × desp: 30,
                    // 138, 246, 354 and 462.
                    int desp = i%5;
                    if(desp == 0){
                        // The first row starts 20 below the title and each later row 45 below the
                        // previous one; ensureRoom(40) runs at every row start.
                        yOffset += i == 0 ? 20 : 45;
                        ensureRoom(doc,40);
                    }
                    String fecha = dateFormatter.formatDate(evento.getFecha());
                    // A date that formatDate returns as null falls back to the raw string; either
                    // way substring needs at least ten characters.
                    if(fecha == null){
                        fecha = evento.getFecha();
                    }
                    ((TextView)viewPPago.findViewById(R.id.labFecha))
                            .setText(fecha.substring(0,10));
                    ((TextView)viewPPago.findViewById(R.id.labPago))
                            .setText(currency+numberFormat.format(evento.getPago().doubleValue()));
                    // Drawn without advancing; only the row starts above move the cursor.
                    drawView(viewPPago,desp*108+30,103,35,false);
                }
                
                // Moves past the last row of boxes.
                yOffset += 45;
            }
        }
        
        doc.finishPage((PdfDocument.Page) this.page);
        return savePdf(doc, context.getString(R.string.prestamo_extension));
    }

    /**
     * Produces a sale receipt from a SaleReceipt on A4 pages and saves it under renta_extension.
     * With useQrImages true, the items collapse into one row that counts distinct item ids, and no
     * pictures are shown. Otherwise each item gets its own row, with pictures when the
     * show_imagen_articulos preference is on. Discount, tax, payment and scheduled-payment
     * sections follow, then the footer.
     */
    public File createVentaPdf(final SaleReceipt transaction, final boolean useQrImages) {
        final ListenerRouter listener = ListenerRouter.getInstance();

        PdfDocument pdf = new PdfDocument();

        page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        canvas = ((PdfDocument.Page) page).getCanvas();
        yOffset = 0;
        Context context = (Context) this.context;
        String currency = SettingsStore.getCurrency(context);

        drawHeader(false);
        // 20-point gap under the header.
        yOffset += 20;

        TextPaint paint = MiscUtils.createTextPaint(12);

        StaticLayout slBusiness = null;

        String gsnBusiness = SettingsStore.getBusinessInfo(context);

        if (!StringUtils.isEmpty(gsnBusiness)) {
            // 250 wide when a note will be drawn beside it, otherwise 400.
            int width = StringUtils.isEmpty(transaction.getInfo()) ? 400 : 250;
            slBusiness = new StaticLayout(gsnBusiness, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            drawLayout(30, slBusiness, false);
        }

        StaticLayout slNote = null;

        String note = transaction.getInfo();

        if (!StringUtils.isEmpty(note)) {
            final int width = StringUtils.isEmpty(gsnBusiness) ? 400 : 250;
            slNote = new StaticLayout(transaction.getInfo(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

            // The note starts at x 315 when business info is present, else at 30.
            final int margin = width == 400 ? 0 : width + 35;
            drawLayout(30 + margin, slNote, false);
        }

        yOffset += (20
            // Expand 'view' margin if there were layouts previously drawn.
            + Math.max(slBusiness == null ? 0 : slBusiness.getHeight(), slNote == null ? 0 : slNote.getHeight()));

        // Ver si incluye código QR personalizado.
        int tagMargin = 0;
        JSONObject customQr = null;
        int qrCount = 0;
        String values = SettingsStore.getCustomQr(context);

        // Unlike the quotation, this receipt does not limit the custom QR by document type.
        if (!StringUtils.isEmpty(values)) {
            try {
                customQr = new JSONObject(values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (customQr != null) {
            try {
                BarcodeEncoder qrEncoder = new BarcodeEncoder();
                Bitmap bitmap = qrEncoder.encodeBitmap(customQr.getString("i"), BarcodeFormat.QR_CODE, 90, 90);
                View custom = new ImageView(context);
                ((ImageView) custom).setImageBitmap(bitmap);

                // Raised 10 points with the cursor restored, as in the other exports.
                yOffset -= 10;
                drawView(custom, 475, 90, 90, false);
                yOffset += 10;

                values = customQr.getString("t");
                final StaticLayout customLayout = new StaticLayout(values, paint, 90, Layout.Alignment.ALIGN_CENTER, 0.5F, 0, false);
                // Caption text drops to 7 points; the size is set again before the reference
                // block.
                paint.setTextSize(7);
                yOffset -= 15;
                drawLayout(475, customLayout, false);
                yOffset += 15;

                // tagMargin is both the x shift for the standard code and the QR column height
                // used in the spacing below.
                tagMargin = 90;
                qrCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Ver si hay que generar código QR estándar para el recibo.

        if (SettingsStore.isUsingQrReceipt(context)) {
            try {
                // The payload drops every '-', ' ' and ':' from the date and then becomes "#" +
                // digits + "&vt&" + the id. For example, with id 57 it ends in "&vt&57".
                values = transaction.getFecha().replaceAll("-", "");
                values = values.replace(" ", "");
                values = values.replaceAll(":", "");
                final long id = transaction.getId();
                // Construct string of format #<fecha sin separadores>&vt&<id> (vt identifica venta).
                values = "#" + values + "&vt&" + id;

                BarcodeEncoder qrEncoder = new BarcodeEncoder();
                Bitmap bitmap = qrEncoder.encodeBitmap(values, BarcodeFormat.QR_CODE, 90, 90);
                View standard = new ImageView(context);
                ((ImageView) standard).setImageBitmap(bitmap);

                yOffset -= 10;
                // x 475, or 385 when the custom code took 475.
                drawView(standard, 475 - tagMargin, 90, 90, false);
                yOffset += 10;

                // 5-point caption text under the standard code.
                paint.setTextSize(5);
                values = context.getString(R.string.identificador) + " " + context.getString(R.string.venta);
                final StaticLayout standardLayout = new StaticLayout(values, paint, 90, Layout.Alignment.ALIGN_CENTER, 0.5F, 0, false);
                yOffset -= 5;
                drawLayout(475 - tagMargin, standardLayout, false);
                yOffset += 5;

                tagMargin = 90;
                qrCount++;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure resets the QR column to 0.
                tagMargin = 0;
            }
        }

        String texto;
        final DateFormatter dateFormatter = DateFormatter.getInstance();
        final NumberFormats numericFormatter = NumberFormats.create(SettingsStore.getNumericFormat(context));
        final NumberFormat amountFormat = numericFormatter.decimalFormat;

        // Mostrar información de referencia del recibo.
        paint.setTextSize(13);

        // With two codes the reference block shrinks to 12 points and to 120 wide.
        if (qrCount > 1) {
            paint.setTextSize(12);
        }

        final StringBuilder reference = new StringBuilder();

        // The folio uses ListenerRouter's target cast to DecimalFormat and comes before the date.
        if (SettingsStore.isShowFolio(context)) {
            texto = context.getString(R.string.folio);
            final long folio = transaction.folioNumber;
            MiscUtils.appendConcatFourTo(texto, ": ", ((DecimalFormat) listener.target).format(folio), "\n", reference);
        }

        // Fecha
        texto = context.getString(R.string.fecha);
        reference.append(texto + ": " + dateFormatter.formatDate(transaction.getFecha()));

        // Status
        if (SettingsStore.isShowStatus(context)) {
            texto = "";
            // 100 and 300 print pagado, 200 prints credito and 900 prints eliminado; other codes
            // print an empty status.
            final int status = transaction.getStatus();

            switch (status) {
                case 100: /* Pagado. */
                    texto = context.getString(R.string.pagado);
                    break;
                case 200: /* A crédito. */
                    texto = context.getString(R.string.credito);
                    break;
                case 300: /* Pagado. */
                    texto = context.getString(R.string.pagado);
                    break;
                case 900: /* Eliminado. */
                    texto = context.getString(R.string.eliminado);
            }

            MiscUtils.appendConcatFour("\n", context.getString(R.string.status), ": ", texto, reference);
        }

        // The first entry of getPagos is printed: its amount, its method in parentheses, and its
        // date under the ultimo_pago label.
        if (transaction.getPagos().size() > 0) {
            final TransaccionPago payment = transaction.getPagos().get(0);
            final String paymentMethod = payment.getFormaPago() == null ? "" : SharedUtils.concat3Strings("(", payment.getFormaPago().getNombre(), ")");

            reference.append(PriceCalculator.appendAll(currency, amountFormat.format(payment.getPago()), " ", paymentMethod,
                PriceCalculator.joinToBuilder("\n", context.getString(R.string.ultimo_pago), ":\n", dateFormatter.formatDate(payment.getFecha()), "\n")));
        }

        // Referencias
        int refWidth = qrCount > 1 ? 120 : 200;
        // Drawn without advancing; the client block goes beside it at the same y.
        final StaticLayout reports = new StaticLayout(reference, paint, refWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        drawLayout(30, reports, false);

        // Información del cliente.
        StaticLayout areaPVenta = null;

        // The client block shows the client's name, or the note when there is no client, under the
        // cliente label.
        if (!StringUtils.isEmpty(transaction.note) || transaction.client != null) {
            // reports was built from this builder and has already been drawn, so clearing it for
            // the client text leaves that output unchanged.
            reference.setLength(0);
            texto = context.getString(R.string.cliente);
            reference.append(texto + "\n" + (transaction.client == null ? transaction.note : transaction.client.getNombre()));

            // Phone, address and email are added only with client info enabled and a real client
            // set.
            if (SettingsStore.isUsingClientInfo(context) && transaction.client != null) {
                if (!StringUtils.isEmpty(transaction.client.getTelefono())) {
                    reference.append("\n" + transaction.client.getTelefono());
                }

                if (!StringUtils.isEmpty(transaction.client.getDireccion())) {
                    reference.append("\n" + transaction.client.getDireccion());
                }

                if (!StringUtils.isEmpty(transaction.client.getCorreo())) {
                    reference.append("\n" + transaction.client.getCorreo());
                }

                // Client details shrink the paint to 11 with two codes, else to 12.
                paint.setTextSize(qrCount > 1 ? 11 : 12);
            }

            // Width 160 with two codes, else 200. The x position is width + 60, so 220 or 260.
            refWidth = qrCount > 1 ? 160 : 200;
            areaPVenta = new StaticLayout(reference, paint, refWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            drawLayout(refWidth + 60, areaPVenta, false);
        }

        // The cursor moves 20 plus the tallest of the client block, the QR column and the
        // reference block.
        yOffset += (20 +
            // Read biggest 'view' height.
            Math.max(areaPVenta == null ? 0 : areaPVenta.getHeight(), Math.max(tagMargin, reports.getHeight())));

        final LayoutInflater inflater = LayoutInflater.from(context);

        // isGridItems chooses the larger header and row layouts in this receipt.
        final boolean largeText = SettingsStore.isGridItems(context);

        View productTag = inflater.inflate(largeText ? R.layout.static_view_header_item : R.layout.static_view_header_item_min, null, false);
        drawView(productTag, 0, 595, largeText ? 38 : 33, true);

        // Read from the 'config' preferences file, with false as the default.
        final SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        final boolean showItemImages = prefs.getBoolean("show_imagen_articulos", false);

        int itemHeight;

        // Rows with pictures are 65 high, and only when items are listed one by one.
        if (!useQrImages && showItemImages) {
            itemHeight = 65;
        } else if (largeText) {
            itemHeight = 28;
        } else {
            itemHeight = 26;
        }

        int layoutId = largeText ? R.layout.static_view_item : R.layout.static_view_item_min;

        if (!useQrImages && showItemImages) {
            layoutId = largeText ? R.layout.static_view_item_image : R.layout.static_view_item_min_image;
        }

        // One row view is inflated once and refilled for every item or for the single summary row.
        final View itemTag = inflater.inflate(layoutId, null, false);

        final TextView labKey = (TextView) itemTag.findViewById(R.id.labClave);
        final TextView labUnit = (TextView) itemTag.findViewById(R.id.labUnidad);
        final TextView labName = (TextView) itemTag.findViewById(R.id.labNombre);
        final TextView labQuantity = (TextView) itemTag.findViewById(R.id.labCantidad);
        final TextView labPrice = (TextView) itemTag.findViewById(R.id.labPrecio);
        final TextView labRowTotal = (TextView) itemTag.findViewById(R.id.labSubtotal);
        final TextView labOriginalPrice = (TextView) itemTag.findViewById(R.id.labPrecioInicial); // Sólo contendrá información si habrá un descuento aplicado.
        final TextView labDiscount = (TextView) itemTag.findViewById(R.id.labDescuento);
        final ImageView imgItem = (ImageView) itemTag.findViewById(R.id.img);
        File imgFile;

        // Summary mode counts items by distinct String.valueOf(getItem()). Example: ids 4, 4 and 9
        // show '*2' in the quantity column.
        if (useQrImages) {
            final HashMap<String, TransaccionItem> auxCollection = new HashMap<>();

            for (final TransaccionItem r : transaction.items) {
                auxCollection.put(String.valueOf(r.getItem()), r);
            }

            labKey.setText(".......");
            labUnit.setText(".......");
            labName.setText("*" + context.getString(R.string.elementos));
            labQuantity.setText("*" + amountFormat.format((double) auxCollection.size()));
            labPrice.setText(".......");

            // The single row's total is the whole computeSubtotal.
            double subtotal = transaction.computeSubtotal();

            labRowTotal.setText(amountFormat.format(subtotal));
            // Discount texts are blanked; their visibility stays as inflated.
            labOriginalPrice.setText("");
            labDiscount.setText("");

            ensureRoom(pdf, itemHeight);
            drawView(itemTag, 0, 595, itemHeight, true);
        } else {
            for (TransaccionItem r : transaction.items) {
                if (StringUtils.isEmpty(r.getClave())) {
                    labKey.setText(".......");
                } else {
                    labKey.setText(r.getClave());
                }

                if (StringUtils.isEmpty(r.getUnidad())) {
                    labUnit.setText(".......");
                } else {
                    labUnit.setText(r.getUnidad());
                }

                labName.setText(r.getNombre());
                labName.setLines(1);
                float textSize = 11;

                if (r.getNombre().length() > 45) {
                    // With pictures, the 65-high row allows three lines for long names, otherwise
                    // two.
                    labName.setLines(showItemImages ? 3 : 2);
                    textSize = 7;
                } else if (r.getNombre().length() > 25) {
                    textSize = 9;
                }

                labName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                labQuantity.setText(amountFormat.format(r.getCantidad()));
                // Unit price is computeItemTotal of the base price times getFactorDescuento; the
                // row total multiplies it by quantity without rounding.
                final double unitPrice = PriceCalculator.computeItemTotal(r, r.getPrecio()) * r.getFactorDescuento();
                labPrice.setText(amountFormat.format(unitPrice));
                labRowTotal.setText(amountFormat.format(unitPrice * r.getCantidad()));

                // A discounted row shows the struck-through price before discount and the '-N%'
                // tag; other rows blank and hide both so the reused view shows nothing stale.
                if (r.getDescuento() > 0) {
                    // Mostrar precio original antes del descuento.
                    texto = amountFormat.format(r.getPrecio() * r.getFactorPorcentaje().doubleValue());
                    final SpannableString strNormal = new SpannableString(texto);
                    strNormal.setSpan(new StrikethroughSpan(), 0, strNormal.length(), 0);
                    labOriginalPrice.setText(strNormal);
                    MiscUtils.setConcatTextThree("-", amountFormat.format(r.getDescuento()), "%", labDiscount);
                    labOriginalPrice.setVisibility(View.VISIBLE);
                    labDiscount.setVisibility(View.VISIBLE);
                } else {
                    labOriginalPrice.setText("");
                    labDiscount.setText("");
                    labOriginalPrice.setVisibility(View.GONE);
                    labDiscount.setVisibility(View.GONE);
                }

                if (showItemImages && imgItem != null) {
                    // Pictures always come from the JPG lookup here; a missing file shows the
                    // default drawable.
                    imgFile = ImageFileUtils.findImageFile(context, ImageTools.JPG_FORMAT, r.getImagenName());

                    if (imgFile == null) {
                        imgItem.setImageResource(R.drawable.ic_producto_default);
                    } else {
                        imgItem.setImageURI(Uri.fromFile(imgFile));
                    }
                }

                ensureRoom(pdf, itemHeight);
                drawView(itemTag, 0, 595, itemHeight, true);
            }
        }

        final View paybackTag = inflater.inflate(R.layout.static_view_tag_precio, null, false);

        layoutId = R.layout.static_view_line_completa;
        View baseline = inflater.inflate(layoutId, null, false);
        // 5-point full-width rule under the items.
        drawView(baseline, 0, 595, 5, true);

        // subtotal is recomputed here and then reduced by the discount before tax.
        double subtotal = transaction.computeSubtotal();
        TextView tag, number;

        tag = paybackTag.findViewById(R.id.labTag);
        // Labeled total when there is no tax.
        tag.setText(transaction.tax == null ? R.string.total : R.string.subtotal);
        number = paybackTag.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText(currency, amountFormat.format(subtotal), number);
        // itemHeight now serves as the 23-point height of every total line.
        itemHeight = 23;
        ensureRoom(pdf, itemHeight);
        drawView(paybackTag, 0, 595, itemHeight, true);

        final View operationTag = inflater.inflate(R.layout.static_view_operacion, null, false);

        if (transaction.discountPercent != 0) {
            // The discount is getDiscountRate × subtotal, rounded. Example: 200 at 0.1 gives 20,
            // leaving 180.
            final double descuento = numericFormatter.round(transaction.getDiscountRate() * subtotal);

            tag = paybackTag.findViewById(R.id.labTag);
            PriceCalculator.setTextConcat(context.getString(R.string.descuento), " ", amountFormat.format(transaction.discountPercent), "%", tag);
            number = paybackTag.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("- ", currency, amountFormat.format(descuento), number);
            ensureRoom(pdf, itemHeight);
            drawView(paybackTag, 0, 595, itemHeight, true);

            subtotal -= descuento;

            if (transaction.tax == null) {
                // This separator is drawn 23 high, before the discounted total.
                drawView(operationTag, 0, 595, itemHeight, true);

                tag = paybackTag.findViewById(R.id.labTag);
                tag.setText(R.string.total);
                number = paybackTag.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(currency, amountFormat.format(subtotal), number);
                ensureRoom(pdf, itemHeight);
                drawView(paybackTag, 0, 595, itemHeight, true);
            }
        }

        if (transaction.tax != null) {
            // Tax uses the discounted subtotal: 180 × 0.16 = 28.8, for a total of 208.8.
            final double impuesto = numericFormatter.round(transaction.tax.getValorDecimal() * subtotal);

            tag = paybackTag.findViewById(R.id.labTag);
            PriceCalculator.setTextConcat(transaction.tax.getNombre(), " ", amountFormat.format(transaction.tax.getValor()), "%", tag);
            number = paybackTag.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("+ ", currency, amountFormat.format(impuesto), number);
            ensureRoom(pdf, itemHeight);
            drawView(paybackTag, 0, 595, itemHeight, true);

            drawView(operationTag, 0, 595, 3, true);

            tag = paybackTag.findViewById(R.id.labTag);
            tag.setText(R.string.total);
            number = paybackTag.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currency, amountFormat.format(subtotal + impuesto), number);
            ensureRoom(pdf, itemHeight);
            drawView(paybackTag, 0, 595, itemHeight, true);
        }

        // A single payment of zero or less counts as nothing paid, and the payment boxes are
        // skipped.
        final boolean isCredit = transaction.getPagos().size() == 1 && transaction.getPagos().get(0).getPago() <= 0;

        // Payment boxes need the breakdown setting, at least one payment, and not the single empty
        // payment above.
        if (SettingsStore.isPaymentBreakdown(context) && transaction.getPagos().size() > 0 && !isCredit) {
            yOffset += 40;
            paint.setTextSize(11);

            final StaticLayout title = new StaticLayout(context.getString(R.string.ultimos_pagos), paint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            ensureRoom(pdf, title.getHeight());
            drawLayout(60, title, true);

            final View pagoView = inflater.inflate(R.layout.static_view_programar_pagos, null, false);

            // A copy is sorted with PagoSortComparator(23), so the sale's own list keeps its
            // order.
            final List<TransaccionPago> payments = new ArrayList<>(transaction.getPagos());
            Collections.sort(payments, new PagoSortComparator(23));

            // 10 points down and one ensureRoom(40); all boxes then share one row.
            yOffset += 10;
            ensureRoom(pdf, 40);
            int i = 0;

            for (TransaccionPago payment : payments) {
                // Zero payments are skipped and do not use a slot.
                if (payment.getPago() == 0) {
                    continue;
                }

                texto = dateFormatter.formatDate(payment.getFecha());
                ((TextView) pagoView.findViewById(R.id.labFecha)).setText(texto == null ? payment.getFecha() : texto);
                ((TextView) pagoView.findViewById(R.id.labPago)).setText(currency + amountFormat.format(payment.getPago()));

                // Slots at x 30, 138, 246 and 354, each 103 wide and 35 high, drawn without
                // advancing.
                drawView(pagoView, i % 5 * 108 + 30, 103, 35, false);
                i++;

                // Stops after four drawn boxes, so i % 5 never wraps to a second row.
                if (i > 3) {
                    break;
                }
            }
        }

        // 20 points after the totals or the payment row; the payment boxes themselves did not move
        // the cursor.
        yOffset += 20;

        if (SettingsStore.isShowScheduledPayments(context) && transaction.getEventosPagos() != null && transaction.getEventosPagos().size() > 0) {
            yOffset += 40;
            paint.setTextSize(11);

            final StaticLayout title = new StaticLayout(context.getString(R.string.pagos_programados), paint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            ensureRoom(pdf, title.getHeight());
            drawLayout(60, title, true);

            final View pagoView = inflater.inflate(R.layout.static_view_programar_pagos, null, false);

            int i = 0;

            for (final Evento ev : transaction.getEventosPagos()) {
                // Five boxes per row at x 30 + 108 × column.
                final int column = i % 5;

                if (column == 0) {
                    // Al iniciar nueva fila incrementar vertical offset.
                    if (i == 0) {
                        yOffset += 10;
                    } else {
                        yOffset += 45;
                    }

                    // Each row start reserves 40 points.
                    ensureRoom(pdf, 40);
                }

                texto = dateFormatter.formatDate(ev.getFecha());
                ((TextView) pagoView.findViewById(R.id.labFecha)).setText((texto == null ? ev.getFecha() : texto).substring(0, 10)); // Fecha.
                ((TextView) pagoView.findViewById(R.id.labPago)).setText(currency + amountFormat.format(ev.getPago().doubleValue())); // Linea con monto por programar.

                drawView(pagoView, column * 108 + 30, 103, 35, false);
                i++;
            }

            // Moves past the last row of boxes.
            yOffset += 45;
        }

        texto = SettingsStore.getFinalText(context);

        if (!StringUtils.isEmpty(texto)) {
            yOffset += 40;
            paint.setTextSize(12);

            final StaticLayout footerLayout = new StaticLayout(texto, paint, 400, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            ensureRoom(pdf, footerLayout.getHeight());
            // x 97 centers the 400-wide footer on the 595-point page.
            drawLayout(97, footerLayout, true);
        }

        // save the pdf
        pdf.finishPage((PdfDocument.Page) page);

        return savePdf(pdf, context.getString(R.string.renta_extension));
    }

    /**
     * Produces a payroll slip on an A4 page: header, a text block with date, employee, optional
     * role, info and payment method, a rule, and one tag line with the paid amount. It is saved
     * under salario_extension.
     */
    public File createNominaPdf(final Empleado employee, final Nomina payroll) {
        PdfDocument pdf = new PdfDocument();

        page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        canvas = ((PdfDocument.Page) page).getCanvas();
        yOffset = 0;
        final DateFormatter dateFormatter = DateFormatter.getInstance();
        Context context = (Context) this.context;

        final NumberFormats numericFormatter = NumberFormats.create(SettingsStore.getNumericFormat(context));

        final String currency = SettingsStore.getCurrency(context);

        drawHeader(false);

        yOffset += 20;

        TextPaint paint = MiscUtils.createTextPaint(12);

        final StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append(context.getString(R.string.salario));
        infoBuilder.append("\n\n");
        // Date line from payroll.getFecha, then a blank line.
        MiscUtils.appendConcatThreeThen(context.getString(R.string.fecha), ": ", dateFormatter.formatDate(payroll.getFecha()), infoBuilder, "\n\n");
        infoBuilder.append(context.getString(R.string.empleado) + ": " + employee.getNombre());

        if (!StringUtils.isEmpty(employee.getPuesto())) {
            infoBuilder.append("\n");
            infoBuilder.append(context.getString(R.string.puesto) + ": " + employee.getPuesto());
        }

        if (!StringUtils.isEmpty(payroll.getInfo())) {
            infoBuilder.append("\n\n");
            infoBuilder.append(context.getString(R.string.info_adicional) + "\n" + payroll.getInfo());
        }

        // The first payment must exist: its method is printed here and its amount below, and an
        // empty list makes get(0) throw.
        if (payroll.getPagos().get(0).getFormaPago() != null) {
            infoBuilder.append("\n\n");
            infoBuilder.append(context.getString(R.string.forma_pago) + ": " + payroll.getPagos().get(0).getFormaPago().getNombre());
        }

        final StaticLayout infoLayout = new StaticLayout(infoBuilder.toString(), paint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        drawLayout(30, infoLayout, true);

        final LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.static_view_tag_precio;

        final View view = inflater.inflate(layoutId, null, false);

        // 40-point gap, a 5-point full-width rule, then a 20-point gap.
        yOffset += 40;
        layoutId = R.layout.static_view_line_completa;
        final View lineView = inflater.inflate(layoutId, null, false);
        drawView(lineView, 0, 595, 5, true);

        yOffset += 20;
        final TextView tag = view.findViewById(R.id.labTag);
        tag.setText(R.string.pago);
        final TextView number = view.findViewById(R.id.labPrecio);
        // The printed amount is only the first payment's value.
        final double pago = payroll.getPagos().get(0).getPago();

        SharedUtils.setConcatenatedText(currency, numericFormatter.decimalFormat.format(pago), number);

        int pagoHeight = 25;
        // Reserves the 25 points the tag line uses.
        ensureRoom(pdf, pagoHeight);
        drawView(view, 0, 595, pagoHeight, true);

        pdf.finishPage((PdfDocument.Page) page);

        return savePdf(pdf, context.getString(R.string.salario_extension));
    }

    /**
     * Produces a sale receipt for a Venta on A4 pages. esVendedor collapses the items into one row
     * counting distinct item ids and drops the pictures and the taller row. Seller mode, read from
     * getAccountType, picks the seller header, hides the folio and uses the vendor picture lookup.
     * The file name is opcionesGenerar when not null, else venta_extension.
     */
    public File buildReceiptPdf(Venta venta, String opcionesGenerar, boolean esVendedor) {
        PdfDocument pdfDocument = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdfDocument);
        this.canvas = ((PdfDocument.Page) page).getCanvas();
        this.yOffset = 0;
        ListenerRouter router = ListenerRouter.getInstance();
        Context context = (Context) this.context;

        // Currency here comes from getCurrencySymbol.
        String simboloMoneda = SettingsStore.getCurrencySymbol(context);
        boolean soloPrecioVenta = SettingsStore.getAccountType(context) == AppConfig.VENDEDOR_MODO;

        drawHeader( soloPrecioVenta );
        // 20-point gap under the header.
        this.yOffset = this.yOffset + 20;


        TextPaint textPaint = MiscUtils.createTextPaint( 12);

        StaticLayout layout;
        StaticLayout layoutInfoNegocio = null;
        StaticLayout layoutDireccionNegocio = null;
        StaticLayout layoutCustomQr = null;

        StaticLayout layOutQr = null;

        String infoNegocio = SettingsStore.getBusinessInfo(context);
        if (!StringUtils.isEmpty(infoNegocio)) {
            // Business info is 250 wide with a note beside it, otherwise 400.
            int ancho = StringUtils.isEmpty(venta.getInfo()) ? 400 : 250;
            layoutInfoNegocio = new StaticLayout(infoNegocio, textPaint, ancho,
                                                 Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            drawLayout( 30, layoutInfoNegocio, false);
        }

        if (!StringUtils.isEmpty(venta.getInfo())) {
            int ancho = StringUtils.isEmpty(infoNegocio) ? 400 : 250;
            layoutDireccionNegocio = new StaticLayout( venta.getInfo(), textPaint, ancho,
                                                       Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            // The note starts at x 315 beside business info, else at 30.
            drawLayout( ancho == 400 ? 30 : ancho + 35 + 30, layoutDireccionNegocio, false);
        }

        // Moves below the taller of the two blocks plus 20.
        this.yOffset = this.yOffset + 20 + Math.max( layoutInfoNegocio == null ? 0 : layoutInfoNegocio.getHeight(),
                                                     layoutDireccionNegocio == null ? 0 : layoutDireccionNegocio.getHeight());


        int lengthCuadroIdentificadores = 0;
        int cantidadQr = 0;


        JSONObject customQrLin = null;
        final String customQr = SettingsStore.getCustomQr(context);
        // Bad custom QR JSON is logged and the code is skipped.
        if (!StringUtils.isEmpty(customQr)) {
            try {
                customQrLin = new JSONObject(customQr);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        if( customQrLin != null ) {
            try {
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap(customQrLin.getString("i"), BarcodeFormat.QR_CODE, 90, 90);
                ImageView imageViewQr = new ImageView(context);
                imageViewQr.setImageBitmap( bitmap);

                this.yOffset = this.yOffset - 10;
                drawView( imageViewQr, 475, 90, 90, false);
                this.yOffset = this.yOffset + 10;


                // Key 't' is the caption; key 'i' above is the encoded content.
                layoutCustomQr = new StaticLayout( customQrLin.getString("t"), textPaint, 90,
                                                   Layout.Alignment.ALIGN_CENTER, 0.5f, 0.0f, false);
                textPaint.setTextSize( 7 );

                this.yOffset = this.yOffset - 15;
                drawLayout( 475, layoutCustomQr, false);
                this.yOffset = this.yOffset + 15;

                // 90 points: the x shift for the sale code and the height of the QR column.
                lengthCuadroIdentificadores = 90;
                cantidadQr = 1;

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }


        // The sale payload is '#', the date without '-', spaces and ':', then '&vt&' and the id;
        // for id 57 it ends '&vt&57'.
        if( SettingsStore.isSaleQrEnabled( context ) ){
            try {
                String value="#" + venta.getFecha().replaceAll("-","")
                        .replace(" ","").replaceAll(":","")
                            + "&vt&" +  venta.getId();
                // A non-empty getReferenciaGlobal replaces that payload entirely.
                if( !StringUtils.isEmpty( venta.getReferenciaGlobal() ) )
                    value = venta.getReferenciaGlobal();

                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap( value, BarcodeFormat.QR_CODE, 90, 90);
                ImageView imageViewQr = new ImageView(context);
                imageViewQr.setImageBitmap( bitmap);

                // placed left of the custom QR when that one was drawn
                this.yOffset = this.yOffset - 10;
                drawView( imageViewQr, 475 - lengthCuadroIdentificadores, 90, 90, false);
                this.yOffset = this.yOffset + 10;


                textPaint.setTextSize(5);
                final String nombreQr = context.getString( R.string.identificador ) + " " + context.getString( R.string.venta );
                layOutQr = new StaticLayout( nombreQr, textPaint, 90,
                                             Layout.Alignment.ALIGN_CENTER, 0.5f, 0.0f, false);
                this.yOffset = this.yOffset - 5;
                drawLayout( 475-lengthCuadroIdentificadores, layOutQr, false);
                this.yOffset = this.yOffset + 5;

                cantidadQr++;
                lengthCuadroIdentificadores = 90;

            }catch (Exception ex){
                ex.printStackTrace();
                // On failure the QR column width drops to 0.
                lengthCuadroIdentificadores = 0;
            }
        }

        DateFormatter sdf = DateFormatter.getInstance();
        // The number format comes from getNumberFormatConfig in this method.
        NumberFormats formatetoNumeros = NumberFormats.create( SettingsStore.getNumberFormatConfig( context ) );

        // 12 points with two codes, else 13.
        textPaint.setTextSize(cantidadQr > 1 ? 12 : 13);
        StringBuilder cadenaDatos = new StringBuilder();

        // Seller mode never prints the folio.
        if (soloPrecioVenta) {
            cadenaDatos.append("");
        } else {
            if( SettingsStore.isFolioEnabled( context ) ){
                MiscUtils.appendConcatFourTo(context.getString(R.string.folio),
                                             ": ",
                                             ((DecimalFormat) router.target).format(venta.getFolio()),
                                             "\n", cadenaDatos);
            }
        }
        cadenaDatos.append(context.getString(R.string.fecha)
                + ": " + sdf.formatDate(venta.getFecha()));

        if( SettingsStore.isStatusEnabled( context ) ) {
            String status = "";
            // 100 and 300 print pagado, 200 prints credito and 900 prints eliminado; other codes
            // leave it empty.
            if (venta.getStatus() == 100 )
                status = context.getString(R.string.pagado);
            else if (venta.getStatus() == 200 )
                status = context.getString(R.string.credito);
            else if ( venta.getStatus() == 300)
                status = context.getString(R.string.pagado);
            else if (venta.getStatus() == 900)
                status = context.getString(R.string.eliminado);

            MiscUtils.appendConcatFour("\n", context.getString(R.string.status),
                                       ": ", status, cadenaDatos);
        }

        // The payment method line comes from getFormaPagoText and is skipped when null.
        if( venta.getFormaPagoText() != null ){
            MiscUtils.appendConcatFour("\n",context.getString(R.string.forma_pago),
                                       ": ",venta.getFormaPagoText(), cadenaDatos);
        }

        // Sale data is 200 wide, or 120 beside two codes.
        int anchoLayoutVenta =  200 ;
        if( cantidadQr > 1 )
            anchoLayoutVenta = 120;

        StaticLayout layoutDatosVenta = new StaticLayout(cadenaDatos, textPaint, anchoLayoutVenta, Layout.Alignment.ALIGN_NORMAL,
                                                         1.0F, 0.0F, false);

        drawLayout(30,layoutDatosVenta, false );

        StaticLayout layoutDatosCliente = null;
        // Client block: the client's name, or getClienteTemp when there is no client.
        if( !StringUtils.isEmpty( venta.getClienteTemp() ) || venta.getCliente() != null ){
            cadenaDatos.setLength(0);
            String infoCliente = context.getString(R.string.cliente) + "\n" +
                                 (venta.getCliente() == null ? venta.getClienteTemp() : venta.getCliente().getNombre());
            // Details in the order address, phone, email, only with client details enabled and a
            // real client.
            if( SettingsStore.isClientDetailsEnabled(context) && venta.getCliente() != null  ){
                if(!StringUtils.isEmpty(venta.getCliente().getDireccion()))
                    infoCliente = infoCliente + "\n" + venta.getCliente().getDireccion();
                if(!StringUtils.isEmpty(venta.getCliente().getTelefono()))
                    infoCliente = infoCliente + "\n" + venta.getCliente().getTelefono();
                if(!StringUtils.isEmpty(venta.getCliente().getCorreo()))
                    infoCliente = infoCliente + "\n" + venta.getCliente().getCorreo();

                textPaint.setTextSize( cantidadQr > 1 ? 11:12);
            }
            // Client block width is 200, or 160 with two codes; it starts at width + 60, so x 260
            // or 220.
            int anchoLayoutcliente =  200 ;
            if( cantidadQr > 1 )
                anchoLayoutcliente = 160;
            cadenaDatos.append( infoCliente );

            layoutDatosCliente = new StaticLayout(cadenaDatos, textPaint, anchoLayoutcliente, Layout.Alignment.ALIGN_NORMAL,
                                                  1.0F, 0.0F, false);

            drawLayout(anchoLayoutcliente + 60, layoutDatosCliente, false );
        }


        // Moves 20 plus the tallest of the client block, the QR column and the sale data.
        this.yOffset = this.yOffset + 20 + Math.max( layoutDatosCliente == null ? 0 : layoutDatosCliente.getHeight(),
                                                     Math.max(lengthCuadroIdentificadores,layoutDatosVenta.getHeight()));

        // isKeyUnitViewEnabled picks a header 38 or 33 high and rows 28 or 26 high.
        final boolean vista_con_clave_unidad = SettingsStore.isKeyUnitViewEnabled( context );
        View headView = LayoutInflater.from(context).inflate(
                vista_con_clave_unidad ? R.layout.static_view_header_item :
                        R.layout.static_view_header_item_min, null,false);
        drawView( headView, 0, 595, vista_con_clave_unidad ? 38 : 33, true);

        SharedPreferences sharedPref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        final boolean con_imagenes = sharedPref.getBoolean("show_imagen_articulos",false);

        // Rows are 65 high only with pictures on and esVendedor false.
        int heightRowTotales;
        if( vista_con_clave_unidad ){
            heightRowTotales = con_imagenes && !esVendedor ? 65 : 28;
        }else
            heightRowTotales = con_imagenes && !esVendedor ? 65 : 26;

        // Picture layouts are used only when pictures are on and esVendedor is false.
        int idLayout;
        if( vista_con_clave_unidad ){
            if( con_imagenes )
                idLayout = esVendedor ? R.layout.static_view_item :R.layout.static_view_item_image;
            else
                idLayout = R.layout.static_view_item;
        }else{
            if( con_imagenes )
                idLayout = esVendedor ? R.layout.static_view_item_min :R.layout.static_view_item_min_image;
            else
                idLayout = R.layout.static_view_item_min;
        }
        View rowItemView = LayoutInflater.from(context).inflate(idLayout,
                                           null,false);
        TextView labClave = rowItemView.findViewById(R.id.labClave);
        TextView labUnidad = rowItemView.findViewById(R.id.labUnidad);
        TextView labNombre = rowItemView.findViewById(R.id.labNombre);
        TextView labCantidad = rowItemView.findViewById(R.id.labCantidad);
        TextView labPrecio = rowItemView.findViewById(R.id.labPrecio);
        TextView labSubtotal = rowItemView.findViewById(R.id.labSubtotal);
        TextView labPrecioInicial = rowItemView.findViewById(R.id.labPrecioInicial);
        TextView labDescuento = rowItemView.findViewById(R.id.labDescuento);
        ImageView imageItem = rowItemView.findViewById(R.id.img);


        // Summary row counts distinct getItem values. Example: ids 3, 3 and 8 show '*2', with
        // computeTotal as the row total.
        if( esVendedor ){

            Map<Long, TransaccionItem> articulos = new HashMap<>();
            for (TransaccionItem item : venta.getItems()) {
                articulos.put(item.getItem(), item);
            }

            labClave.setText(".......");
            labUnidad.setText(".......");
            labNombre.setText( "*" + context.getString( R.string.elementos ));
            labCantidad.setText("*" + formatetoNumeros.decimalFormat.format(  articulos.size() ) );
            labPrecio.setText(".......");
            labSubtotal.setText( formatetoNumeros.decimalFormat.format( venta.computeTotal() ));
            labPrecioInicial.setText("");
            labDescuento.setText("");

            ensureRoom( pdfDocument, heightRowTotales);
            drawView( rowItemView, 0, 595, heightRowTotales, true);

        } else {
            for (TransaccionItem item : venta.getItems()) {
                if( StringUtils.isEmpty( item.getClave() ))
                    labClave.setText(".......");
                else
                    labClave.setText(item.getClave());

                if(StringUtils.isEmpty(item.getUnidad()))
                    labUnidad.setText(".......");
                else
                    labUnidad.setText(item.getUnidad());

                labNombre.setText(item.getNombre());
                labNombre.setLines(1);
                float textSize = 11;
                if (item.getNombre().length() > 45){
                    // Long names get three lines with the picture layout, otherwise two, at 7
                    // pixels.
                    labNombre.setLines(con_imagenes ? 3 : 2);
                    textSize = 7;
                }else if (item.getNombre().length() > 25){
                    textSize = 9;
                }
                labNombre.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize);

                labCantidad.setText(formatetoNumeros.decimalFormat.format(item.getCantidad()));


                // Unit price is computeItemTotal of the base price times getFactorDescuento; the
                // row total multiplies it by quantity.
                double precioItem = PriceCalculator.computeItemTotal(item,item.getPrecio());
                double precioUnitario = precioItem * item.getFactorDescuento();
                labPrecio.setText(formatetoNumeros.decimalFormat.format( precioUnitario ));

                double total = precioUnitario * item.getCantidad() ;
                labSubtotal.setText( formatetoNumeros.decimalFormat.format( total ));


                // Discounted rows show the struck-through price before discount (price ×
                // getFactorPorcentaje) and '-N%'; other rows blank and hide both.
                if( item.getDescuento() > 0 ){

                    String precioInicial = formatetoNumeros.decimalFormat.
                            format(item.getPrecio() * item.getFactorPorcentaje() );
                    SpannableString spannableString = new SpannableString( precioInicial );
                    spannableString.setSpan(new StrikethroughSpan(),0, spannableString.length(), 0);

                    labPrecioInicial.setText( spannableString );

                    MiscUtils.setConcatTextThree("-",
                                                 formatetoNumeros.decimalFormat.format(item.getDescuento()),
                                                 "%", labDescuento);
                    labPrecioInicial.setVisibility(View.VISIBLE);
                    labDescuento.setVisibility(View.VISIBLE);
                }else{
                    labPrecioInicial.setText("");
                    labDescuento.setText("");
                    labPrecioInicial.setVisibility(View.GONE);
                    labDescuento.setVisibility(View.GONE);
                }

                if( con_imagenes && imageItem != null ){
                    // Seller mode uses findVendorImageFile, others a JPG lookup; a missing file
                    // shows ic_producto_default.
                    File file = !soloPrecioVenta ? ImageFileUtils.findImageFile(context, ImageTools.JPG_FORMAT,item.getImagenName()) : ImageFileUtils.findVendorImageFile(context,item.getImagenName());
                    if( file == null){ imageItem.setImageResource(R.drawable.ic_producto_default); }
                    else{ imageItem.setImageURI( Uri.fromFile(file) ); }
                }
                ensureRoom( pdfDocument, heightRowTotales);
                drawView( rowItemView, 0, 595, heightRowTotales, true);
            }
        }

        View tagView = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio,
                                                            null,false);


        View lineaView = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa,
                                                             null,false);
        // Full-width rule under the items.
        drawView( lineaView, 0, 595, 5, true);

        // totalApagar starts at computeTotal and is reduced by the discount before tax.
        double totalApagar = venta.computeTotal();
        ((TextView)tagView.findViewById(R.id.labTag)).setText(
                venta.getImpuesto() == null ? R.string.total : R.string.subtotal);
        TextView tvPrecio = tagView.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText ( simboloMoneda,
                                        formatetoNumeros.decimalFormat.format(totalApagar), tvPrecio);
        ensureRoom( pdfDocument, 23);
        drawView( tagView, 0, 595, 23, true);

        View operacionView = LayoutInflater.from(context).inflate(R.layout.static_view_operacion,
                                                             null,false);

        if( venta.getDescuento()  != 0 ){

            // The discount amount comes from getDescuentoRate and is rounded. Example: total 200 at
            // rate 0.1 gives 20, leaving 180. The label shows getDescuento, which is a
            // separate field.
            double montoDescuento =  formatetoNumeros.round( venta.getDescuentoRate()  * totalApagar);
            PriceCalculator.setTextConcat(context.getString(R.string.descuento), " ",
                                      formatetoNumeros.decimalFormat.format( venta.getDescuento()),
                                      "%",tagView.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("- ",simboloMoneda,
                                         formatetoNumeros.decimalFormat.format( montoDescuento ),
                                         tagView.findViewById(R.id.labPrecio));

            ensureRoom( pdfDocument, 23);
            drawView( tagView, 0, 595, 23, true);

            totalApagar -= montoDescuento;
            if( venta.getImpuesto() == null ) {
                // This separator is drawn 23 high, before the discounted total.
                drawView( operacionView, 0, 595, 23, true);
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.total);
                TextView tvPrecioTotal = tagView.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(simboloMoneda,
                                              formatetoNumeros.decimalFormat.format(totalApagar), tvPrecioTotal);

                ensureRoom( pdfDocument, 23);
                drawView( tagView, 0, 595, 23, true);
            }
        }

        double montoImpuesto = 0;
        if( venta.getImpuesto()  != null ){
            // Tax is charged on the total after the discount. Example: 180 at rate 0.16 gives
            // 28.8, for a final 208.8. montoImpuesto stays 0 without tax, and the debt and change
            // lines add it in.
            montoImpuesto = formatetoNumeros.round( venta.getImpuesto().getValorDecimal() * totalApagar);
            PriceCalculator.setTextConcat(venta.getImpuesto().getNombre(), " ",
                                      formatetoNumeros.decimalFormat.format( venta.getImpuesto().getValor()),
                                      "%",tagView.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("+ ", simboloMoneda,
                                         formatetoNumeros.decimalFormat.format( montoImpuesto ),
                                         tagView.findViewById(R.id.labPrecio));

            ensureRoom( pdfDocument, 23);
            drawView( tagView, 0, 595, 23, true);

            drawView(operacionView, 0, 595, 3, true);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.total);
            TextView tvPrecioTotal = tagView.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(simboloMoneda,
                                          formatetoNumeros.decimalFormat.format(totalApagar + montoImpuesto),
                                          tvPrecioTotal);
            ensureRoom( pdfDocument, 23);
            drawView( tagView, 0, 595, 23, true);
        }

        // Statuses 200 and 300 print payments and debt.
        if( venta.getStatus() == 200 || venta.getStatus() == 300) {
            double abonado;
            // A single payment of zero or less is treated like no payment history, so the summary
            // line built from getPagosTotal is printed instead of a detailed list.
            boolean queSeaAbonoUnicoInicial = venta.getPagos().size() == 1 && venta.getPagos().get(0).getPago() <= 0.0;
            if( SettingsStore.isPaymentDetailEnabled(context ) &&
                    venta.getPagos().size() > 0 &&
                            !queSeaAbonoUnicoInicial ){
                List<TransaccionPago> pagos = venta.getPagos();
                // A copy is sorted with PagoSortComparator(21), so the sale's list keeps its
                // order.
                pagos = new ArrayList<>( pagos );
                View pagoView = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio_min,
                                                                     null, false);
                Collections.sort(pagos, new PagoSortComparator( 21 ));
                abonado = 0;
                for (TransaccionPago transaccionPago : pagos) {
                    // Zero payments are skipped and not added to abonado.
                    if( transaccionPago.getPago() == 0 )
                        continue;

                    // Each line shows the method (blank when missing), three spaces and the date;
                    // the amount carries '- '.
                    String textoPago = context.getString(R.string.pago) + ": " +
                            (transaccionPago.getFormaPago() == null ? "":transaccionPago.getFormaPago().getNombre()) +
                            "   " + sdf.formatDate(transaccionPago.getFecha());

                    ((TextView) pagoView.findViewById(R.id.labTag)).setText( textoPago );
                    TextView tvPrecioPago = pagoView.findViewById(R.id.labPrecio);
                    tvPrecioPago.setText("- " + simboloMoneda +
                            formatetoNumeros.decimalFormat.format( transaccionPago.getPago() ) );

                    // abonado sums only the printed, non-zero payments.
                    abonado += transaccionPago.getPago();
                    ensureRoom( pdfDocument, 20);
                    drawView( pagoView, 0, 595, 20, true);
                }
            }else{
                // Without the breakdown, one line shows getPagosTotal.
                abonado = venta.getPagosTotal();
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.pagos);
                TextView tvPrecioPagos = tagView.findViewById(R.id.labPrecio);
                MiscUtils.setConcatTextThree("- ",simboloMoneda,
                                             formatetoNumeros.decimalFormat.format( abonado ),
                                             tvPrecioPagos);
                ensureRoom( pdfDocument, 23);
                drawView( tagView, 0, 595, 23, true);
            }

            drawView( operacionView, 0, 595, 3, true);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.deuda);
            TextView tvPrecioDeuda = tagView.findViewById(R.id.labPrecio);
            // Status 300 always shows a debt of 0; otherwise it is the total after discount plus
            // tax minus the paid amount. Example: 208.8 - 100 = 108.8.
            SharedUtils.setConcatenatedText(simboloMoneda,
                                          formatetoNumeros.decimalFormat.format(
                                                  venta.getStatus() == 300 ? 0 : (totalApagar + montoImpuesto) - abonado),
                                          tvPrecioDeuda);

            ensureRoom( pdfDocument, 23);
            drawView( tagView, 0, 595, 23, true);
        }

        // Cash change is shown only for status 100 with a received amount.
        if( venta.getStatus() == 100  && venta.getRecibe() != null ) {

            // Gated by the default preference usingCambioCliente, which is true when unset.
            if( PreferenceManager.getDefaultSharedPreferences( context ).getBoolean("usingCambioCliente", true) ){
                ((TextView) tagView.findViewById(R.id.labTag)).setText( context.getString(R.string.cliente) + " " + context.getString(R.string.pago) );
                TextView tvPrecioRecibe = tagView.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(simboloMoneda,
                                              formatetoNumeros.decimalFormat.format(venta.getRecibe().doubleValue()),
                                              tvPrecioRecibe);

                ensureRoom( pdfDocument, 23);
                drawView( tagView, 0, 595, 23, true);

                drawView( operacionView, 0, 595, 3, true);
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.cambio);
                TextView tvPrecioCambio = tagView.findViewById(R.id.labPrecio);
                // Change is the received amount minus total plus tax. Example: 250 received on
                // 208.8 gives 41.2.
                SharedUtils.setConcatenatedText(simboloMoneda,
                                              formatetoNumeros.decimalFormat.format(venta.getRecibe().doubleValue() - (totalApagar + montoImpuesto)),
                                              tvPrecioCambio);

                ensureRoom( pdfDocument, 23);
                drawView( tagView, 0, 595, 23, true);
            }
        }

        // Scheduled payments need the setting and a non-empty list.
        if( SettingsStore.isScheduledPaymentsEnabled( context ) && venta.getEventosPagos() != null && (venta.getEventosPagos().size() > 0) ){
            this.yOffset = this.yOffset + 40;
            textPaint.setTextSize(11);

            layout = new StaticLayout(context.getString(R.string.pagos_programados)
                    , textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

            ensureRoom( pdfDocument, layout.getHeight());
            drawLayout(60, layout, true );

            // x is the box offset from 30; it grows by 108 and resets after every fifth box.
            int x = 0;
            View eventoView = LayoutInflater.from(context).inflate(R.layout.static_view_programar_pagos,
                                                             null,false);
            for (int i = 0; i < venta.getEventosPagos().size(); i++) {
                Evento evento = venta.getEventosPagos().get(i);

                // five payments per row
                if( i%5 == 0) {
                    // The first row starts 20 below the title and later rows 45 further down, each
                    // reserving 40.
                    this.yOffset = i == 0 ? this.yOffset + 20 : this.yOffset + 45;
                    ensureRoom(pdfDocument, 40);
                }

                ((TextView) eventoView.findViewById(R.id.labFecha)).setText(
                        (sdf.formatDate( evento.getFecha() ) == null ? evento.getFecha() : sdf.formatDate( evento.getFecha() )).substring(0,10) );
                ((TextView) eventoView.findViewById(R.id.labPago)).setText(
                        simboloMoneda + formatetoNumeros.decimalFormat.format( evento.getPago() ));

                // Boxes 103 × 35 at x 30, 138, 246, 354 and 462, drawn without advancing.
                drawView( eventoView, 30 + x, 103, 35, false);

                x = x + 108;
                if( (i + 1)%5 == 0)
                    x = 0;
            }

            // Moves past the last row of boxes.
            this.yOffset = this.yOffset + 45;
        }

        // Footer text here comes from getFooterText.
        String textoFinal = SettingsStore.getFooterText( context );
        if( !StringUtils.isEmpty( textoFinal ) ){
            this.yOffset = this.yOffset + 40;
            textPaint.setTextSize( 12);

            layout = new StaticLayout(textoFinal, textPaint, 400, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            ensureRoom( pdfDocument, layout.getHeight());

            // x 97 centers the 400-wide footer.
            drawLayout(97, layout, true );
        }

        pdfDocument.finishPage(( PdfDocument.Page ) this.page);

        return savePdf( pdfDocument, opcionesGenerar == null ?
                context.getString(R.string.venta_extension) : opcionesGenerar);
    }

    /**
     * Renders a credit summary report as a PDF: a business header, then for each credit line its
     * items, discount, tax, payments and remaining debt.
     * Returns the file written by savePdf, using the report extension string. lines must hold
     * TransaccionInfo objects.
     */
    public File buildReport(String reportTitle, String operationIdentifier, String collectionsTotalLabel, String paymentTotalLabel, String debtTotalLabel, List lines, HashMap itemDetails) {
        PdfDocument printedDocument = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, printedDocument);
        this.canvas = ((PdfDocument.Page) page).getCanvas();
        this.yOffset = 0;
        // Folio numbers are formatted with the DecimalFormat held in ListenerRouter's target.
        ListenerRouter listenerRouter = ListenerRouter.getInstance();
        Context contextNonNull = (Context) this.context;

        // Currency symbol from getCurrencySymbol.
        String currencyName = SettingsStore.getCurrencySymbol(contextNonNull);
        drawHeader(false);
        // 40-point gap under the header.
        yOffset += 40;
        DateFormatter dateFormatter = DateFormatter.getInstance();

        // Amounts use a format built from getDecimalPlaces. Its round is applied to unit prices,
        // to line sums and to the discount and tax amounts.
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getDecimalPlaces(contextNonNull));
        TextPaint largePaint = MiscUtils.createTextPaint(15f);
        // Title at size 15, 400 wide at x 30, followed by 20 points.
        StaticLayout messageLayout = new StaticLayout(reportTitle, largePaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        drawLayout(30, messageLayout, true);
        yOffset += 20;

        View headerView = LayoutInflater.from(contextNonNull).inflate(R.layout.static_view_header_resumen_credito, null, false);
        ((TextView) headerView.findViewById(R.id.labIdentificador)).setText(operationIdentifier);
        ((TextView) SharedUtils.setTextAndFindView(contextNonNull.getString(R.string.suma), collectionsTotalLabel, (TextView) headerView.findViewById(R.id.labTotal), headerView, R.id.labPagos)).setText(paymentTotalLabel);
        ((TextView) headerView.findViewById(R.id.labDeuda)).setText(debtTotalLabel);
        // The column header row is drawn 60 high across the full page width.
        drawView(headerView, 0.0f, 595, 60, true);
        yOffset += 15;

        // One aux row view is inflated once and refilled for each credit line.
        View auxHeader = LayoutInflater.from(contextNonNull).inflate(R.layout.static_view_resumen_credito_item_aux, null, false);
        TextView labFolio = auxHeader.findViewById(R.id.labFolio);
        TextView labFecha = auxHeader.findViewById(R.id.labFecha);
        TextView labNombre = auxHeader.findViewById(R.id.labNombre);
        TextView labFormaPago = auxHeader.findViewById(R.id.labFormaPago);
        TextView labEtiqueta = auxHeader.findViewById(R.id.labEtiqueta);
        TextView labInfo = auxHeader.findViewById(R.id.labInfo);
        // isFullItemLayout selects 28-high rows with key and unit columns, otherwise 26.
        boolean fullItemLayout = SettingsStore.isFullItemLayout(contextNonNull);
        int itemViewHeight = fullItemLayout ? 28 : 26;
        View itemView = LayoutInflater.from(contextNonNull).inflate(
                fullItemLayout ? R.layout.static_view_item : R.layout.static_view_item_min, null, false);
        TextView labClave = itemView.findViewById(R.id.labClave);
        TextView labUnidad = itemView.findViewById(R.id.labUnidad);
        TextView labNombreItem = itemView.findViewById(R.id.labNombre);
        TextView labCantidad = itemView.findViewById(R.id.labCantidad);
        TextView labPrecio = itemView.findViewById(R.id.labPrecio);
        TextView labSubtotal = itemView.findViewById(R.id.labSubtotal);

        TextView labPrecioInicial = itemView.findViewById(R.id.labPrecioInicial);
        TextView labDescuento = itemView.findViewById(R.id.labDescuento);
        // Declared once outside the loop; each credit line assigns them before use.
        List<Object> taxInfo;
        TextView labTag;
        TextView amountView;
        Impuesto taxEntry;
        double discountPercent;
        double unitPrice;
        double lineSubtotal;
        double subtotal_row;
        for (TransaccionInfo creditLine : (List<TransaccionInfo>) lines) {
            // Reserves the same 44 units that the aux header is drawn with below.
            ensureRoom(printedDocument, 44);
            // Each credit line draws a 44-point aux row, its items, then subtotal, optional
            // discount and tax, payments and debt.
            long folio = creditLine.folio;
            double total = creditLine.total;
            String paymentMethod = creditLine.formaPago;

            labFolio.setText(((DecimalFormat) listenerRouter.target).format(folio));
            labFecha.setText(dateFormatter.formatDate(creditLine.fecha));
            labNombre.setText(creditLine.identificador);
            // An empty payment method shows sin_forma_pago.
            labFormaPago.setText(StringUtils.isEmpty(paymentMethod) ? contextNonNull.getString(R.string.sin_forma_pago) : paymentMethod);
            labEtiqueta.setText(creditLine.etiquetas);
            labInfo.setText(StringUtils.isEmpty(creditLine.info) ? "" : creditLine.info);
            // The aux row advances 44 points, the same amount ensureRoom reserved at the top of
            // the loop.
            drawView(auxHeader, 0.0f, 595, 44, true);

            // itemDetails maps each credit line id to a list: index 0 a JSONArray of items, index
            // 1 a Double discount percent, index 2 an Impuesto or null. A missing id leaves
            // taxInfo null, and the next line throws.
            taxInfo = (List<Object>) itemDetails.get(creditLine.id);
            JSONArray items = (JSONArray) taxInfo.get(0);
            // A null item array skips the items and every total line, so only the aux row is
            // drawn.
            if (items != null) {
                // subtotal_row restarts at 0 for each credit line.
                subtotal_row = 0.0;
                for (int iterator = 0; iterator < items.length(); iterator++) {
                    try {
                        // Every key must be present. A missing key or a bad number throws, the
                        // catch logs it, and that item is neither drawn nor added.
                        String clave = items.getJSONObject(iterator).getString("clave");
                        String unidad = items.getJSONObject(iterator).getString("unidad");
                        String nombre = items.getJSONObject(iterator).getString("nombre");
                        double quantity = items.getJSONObject(iterator).getDouble("cantidad");
                        double price = items.getJSONObject(iterator).getDouble("precio");
                        double porcentaje = items.getJSONObject(iterator).getDouble("porcentaje");
                        double descuento = items.getJSONObject(iterator).getDouble("descuento");

                        // surcharge first, then discount, both as percentages
                        price = (porcentaje / 100.0 + 1.0) * price;
                        // Example: price 100 with porcentaje 10 becomes 110, and descuento 5 gives
                        // round(0.95 × 110) = 104.5.
                        unitPrice = numberFormats.round((1.0 - descuento / 100.0) * price);

                        lineSubtotal = (unitPrice * quantity);

                        // The line subtotal is shown unrounded below but rounded here when
                        // summed. For example, 104.5 × 3 = 313.5 is added as round(313.5).
                        subtotal_row += numberFormats.round(lineSubtotal);

                        if (StringUtils.isEmpty(clave)) {
                            labClave.setText(".......");
                        } else {
                            labClave.setText(clave);
                        }
                        if (StringUtils.isEmpty(unidad)) {
                            labUnidad.setText(".......");
                        } else {
                            labUnidad.setText(unidad);
                        }
                        labNombreItem.setText(nombre);

                        // Reset to one line for the reused view before the length checks: over 45
                        // characters two lines at 7 pixels, 26 to 45 at 9, otherwise 11.
                        labNombreItem.setLines(1);
                        if (nombre.length() > 45) {
                            labNombreItem.setLines(2);
                            labNombreItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7f);
                        } else if (nombre.length() > 25) {
                            labNombreItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9);
                        } else {
                            labNombreItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);
                        }

                        labCantidad.setText(numberFormats.decimalFormat.format(quantity));
                        // Shows the rounded unit price; the subtotal column shows the unrounded
                        // product.
                        labPrecio.setText(numberFormats.decimalFormat.format(unitPrice));
                        labSubtotal.setText(numberFormats.decimalFormat.format(lineSubtotal));
                        // Each item row reserves its own height.
                        ensureRoom(printedDocument, itemViewHeight);
                        drawView(itemView, 0.0f, 595, itemViewHeight, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A new tag view for each credit line, with 12.5 and 14.5 pixel text.
                View summaryView = LayoutInflater.from(contextNonNull).inflate(R.layout.static_view_tag_precio, null, false);
                labTag = summaryView.findViewById(R.id.labTag);
                amountView = summaryView.findViewById(R.id.labPrecio);
                labTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12.5f);
                amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.5f);

                // The Impuesto at index 2 may be null. The discount at index 1 is unboxed and must
                // be non-null.
                taxEntry = (Impuesto) taxInfo.get(2);
                discountPercent = (Double) taxInfo.get(1);
                // Labeled total only when there is no tax and the discount is 0 or less.
                labTag.setText((taxEntry == null && discountPercent <= 0) ? R.string.total : R.string.subtotal);
                SharedUtils.setConcatenatedText(currencyName, numberFormats.decimalFormat.format(subtotal_row), amountView);
                ensureRoom(printedDocument, 20);
                drawView(summaryView, 0.0f, 595, 20, true);

                View operationView = LayoutInflater.from(contextNonNull).inflate(R.layout.static_view_operacion, null, false);
                if (discountPercent != 0) {
                    // The discount is percent / 100 × subtotal_row, rounded by numberFormats.
                    double discountAmount = numberFormats.round(discountPercent / 100.0 * subtotal_row);

                    SharedUtils.setConcatenatedText(contextNonNull.getString(R.string.descuento), " ", numberFormats.decimalFormat.format(discountPercent), "%", labTag);
                    MiscUtils.setConcatTextTwo("- ", currencyName, numberFormats.decimalFormat.format(discountAmount), amountView);
                    ensureRoom(printedDocument, 20);
                    drawView(summaryView, 0.0f, 595, 20, true);
                    // The subtotal is reduced here so that the tax below is computed on the
                    // discounted amount. For example, 313.5 at 10% leaves 282.15.
                    subtotal_row -= discountAmount;

                    if (taxEntry == null) {
                        // Without tax, a 20-high separator and then the total line follow.
                        drawView(operationView, 0.0f, 595, 20, true);
                        labTag.setText(R.string.total);
                        // The total lines print creditLine.total as supplied, not the amounts
                        // computed above.
                        SharedUtils.setConcatenatedText(currencyName, numberFormats.decimalFormat.format(total), amountView);
                        ensureRoom(printedDocument, 20);
                        drawView(summaryView, 0.0f, 595, 20, true);
                    }
                }
                if (taxEntry != null) {
                    // The rate is multiplied directly, while the label shows getValor().
                    double taxAmount = numberFormats.round(taxEntry.getValorDecimal() * subtotal_row);
                    SharedUtils.setConcatenatedText(taxEntry.getNombre(), " ", numberFormats.decimalFormat.format(taxEntry.getValor()), "%", labTag);
                    MiscUtils.setConcatTextTwo("+ ", currencyName, numberFormats.decimalFormat.format(taxAmount), amountView);
                    ensureRoom(printedDocument, 20);
                    drawView(summaryView, 0.0f, 595, 20, true);

                    // 3-point separator before the total.
                    drawView(operationView, 0.0f, 595, 3, true);
                    labTag.setText(R.string.total);
                    SharedUtils.setConcatenatedText(currencyName, numberFormats.decimalFormat.format(total), amountView);

                    ensureRoom(printedDocument, 20);
                    drawView(summaryView, 0.0f, 595, 20, true);
                }

                ((TextView) summaryView.findViewById(R.id.labTag)).setText(R.string.pagos);
                TextView paidView = summaryView.findViewById(R.id.labPrecio);
                // The paid amount comes from creditLine.getPagos.
                MiscUtils.setConcatTextTwo("- ", currencyName, numberFormats.decimalFormat.format(creditLine.getPagos()), paidView);
                ensureRoom(printedDocument, 20);
                drawView(summaryView, 0.0f, 595, 20, true);

                drawView(operationView, 0.0f, 595, 3, true);

                ((TextView) summaryView.findViewById(R.id.labTag)).setText(R.string.deuda);
                TextView debtView = summaryView.findViewById(R.id.labPrecio);
                // Debt is creditLine.total minus the paid amount. Example: a total of 345 with 100
                // paid shows 245.
                SharedUtils.setConcatenatedText(currencyName, numberFormats.decimalFormat.format(total - creditLine.getPagos()), debtView);
                ensureRoom(printedDocument, 20);
                drawView(summaryView, 0.0f, 595, 20, true);

                // A 5-point gap and a rule from x 30 to 565 close each credit line.
                yOffset += 5;
                drawHorizontalLine(30.0f, 535.0f);
            }
        }
        // The last open page, whichever ensureRoom left, is finished once here.
        printedDocument.finishPage((PdfDocument.Page) page);
        return savePdf(printedDocument, contextNonNull.getString(R.string.reporte_extension));
    }

    /**
     * Draws the header at the top of the current page: a 120 × 120 PNG logo at x 415 when one is
     * found, and a name and contact block at x 60, vertically centered beside the logo.
     * useSellerMarker picks the seller logo and seller name. Afterwards yOffset is 140 with a
     * logo, otherwise just below the text.
     */
    public void drawHeader(boolean useSellerMarker) {
        Context contextNonNull = (Context) context;
        ImageView imageView = new ImageView(contextNonNull);
        // Looks for a PNG named logo_vendedor or logo.
        File savedImage = ImageFileUtils.findImageFile(contextNonNull, ImageTools.PNG_FORMAT, useSellerMarker ? "logo_vendedor" : "logo");

        // A 30-point top margin added to whatever yOffset holds on entry; every export calls this
        // with 0.
        yOffset += 30;
        if (savedImage != null) {
            imageView.setImageURI(Uri.fromFile(savedImage));
            // The logo is 120 × 120 at x 415, so its right edge is at 535.
            drawView(imageView, 415, 120, 120, false);
        }
        StringBuilder headerDetailsBuilder = new StringBuilder();
        // The name comes from getSellerName or getBusinessName; address, phone and email are read
        // the same way in both modes.
        String headerName = (useSellerMarker ? SettingsStore.getSellerName(contextNonNull) : SettingsStore.getBusinessName(contextNonNull));
        String headerAddress = SettingsStore.getAddress(contextNonNull);
        String headerPhone = SettingsStore.getPhone(contextNonNull);
        String headerEmail = SettingsStore.getEmail(contextNonNull);

        // Name at size 24 in bold; details at 14 with a plain TextPaint.
        TextPaint namePaint = MiscUtils.createTextPaint(24f);
        namePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        TextPaint dataPaint = new TextPaint();
        dataPaint.setTextSize(14f);
        // Both blocks wrap at 300 points, so from x 60 they end at 360, left of the logo at 415.
        float maxWidth = 300;

        StaticLayout nameLayout = null;
        StaticLayout dataLayout;
        if (!StringUtils.isEmpty(headerName)) {
            nameLayout = new StaticLayout(headerName, namePaint, (int) maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }
        if (!StringUtils.isEmpty(headerAddress)) {
            // Each detail that is present ends with a newline; trim below removes the last one.
            headerDetailsBuilder.append(headerAddress).append("\n");
        }
        if (!StringUtils.isEmpty(headerPhone)) {
            headerDetailsBuilder.append(headerPhone).append("\n");
        }
        if (!StringUtils.isEmpty(headerEmail)) {
            headerDetailsBuilder.append(headerEmail).append("\n");
        }
        // No details leaves dataLayout null, and an empty name leaves nameLayout null.
        if (headerDetailsBuilder.toString().trim().length() > 0) {
            dataLayout = new StaticLayout(headerDetailsBuilder.toString().trim(), dataPaint, (int) maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        } else {
            dataLayout = null;
        }
        // Without a logo the blocks stack from the current y, 10 points apart.
        if (savedImage == null) {
            if (nameLayout == null) {
                if (dataLayout != null) {
                    drawLayout(60, dataLayout, true);
                }
            } else {
                drawLayout(60, nameLayout, true);
                if (dataLayout != null) {
                    yOffset += 10;
                    drawLayout(60, dataLayout, true);
                }
            }
        } else {
            // vertically center the text block next to the 120px logo
            int baseY = yOffset;
            // baseY is the logo's top, because drawView did not advance for it.
            if (nameLayout == null) {
                if (dataLayout != null) {
                    // Example: a 50-point detail block alone starts (120 - 50) / 2 = 35 below the
                    // logo's top.
                    yOffset = baseY + ((120 - dataLayout.getHeight()) / 2);
                    drawLayout(60, dataLayout, true);
                }
            } else {
                if (dataLayout == null) {
                    yOffset = baseY + ((120 - nameLayout.getHeight()) / 2);
                    drawLayout(60, nameLayout, true);
                } else {
                    // Example: name 30 and details 50 plus the 10-point gap start (120 - 90) / 2 =
                    // 15 below the logo's top.
                    yOffset = baseY + ((120 - nameLayout.getHeight() - dataLayout.getHeight() - 10) / 2);
                    drawLayout(60, nameLayout, true);
                    yOffset += 10;
                    drawLayout(60, dataLayout, true);
                }
            }
        }
        if (savedImage != null) {
            // With a logo the cursor is set to exactly 140, whatever height the text reached.
            yOffset = 140;
        }
    }

    /**
     * Builds a one-page quotation PDF 220 wide in two passes. The first pass adds up every block's
     * height into pageHeight, and the page is then created with exactly that height. The second
     * pass draws the same blocks in the same order. Any block added, removed or resized in one
     * pass must be changed in the other, or content is clipped or trailing space is left.
     */
    public File buildQuotationPdf(Cotizacion cotizacion) {
        TextPaint body_paint = null;
        // Size 12 paint for business info, client info and the two tag blocks.
        TextPaint item_paint = MiscUtils.createTextPaint(12.0F);
        // pageHeight sums every block measured in the first pass; the page is created at this
        // height.
        int pageHeight = 0;
        int margin_v = 20;
        // The drawing pass starts from this 0.
        yOffset = 0;
        String fecha;
        DateFormatter df = DateFormatter.getInstance();
        Context context = (Context) this.context;

        NumberFormats nf = NumberFormats.create(
                SettingsStore.getNumericFormat(context));
        final String CURRENCY = SettingsStore.getCurrency(context);
        boolean seller = SettingsStore.getUserModeCached(context) == AppConfig.VENDEDOR_MODO;

        TextPaint footer_paint = MiscUtils.createTextPaint(7.0F);
        ImageView logoView = new ImageView(context);
        File fLogo = ImageFileUtils.findImageFile(context, ImageTools.PNG_FORMAT,
                seller? "logo_vendedor" : "logo" );
        // 20 without a logo. With one, 145 matches the drawing pass: 10, then the 130-point logo,
        // then 5.
        if( fLogo == null ) {
            pageHeight += margin_v;
        } else {
            logoView.setImageURI(Uri.fromFile(fLogo));
            pageHeight += 145; //130 + 15
        }

        // Seller mode uses getBusinessSellerName and the seller logo.
        String nombre = seller?
                SettingsStore.getBusinessSellerName(context)
                : SettingsStore.getBusinessName(context);
        String contacto = SettingsStore.getContact(context);
        String telefono = SettingsStore.getPhone(context);
        String email = SettingsStore.getEmail(context);

        StaticLayout nombreView = null, contactoView = null
                , telefonoView = null, emailView = null;
        // Name at size 13 in bold and contact lines at 11, all centered 200 wide.
        TextPaint nombre_paint = MiscUtils.createTextPaint(13.0F);
        nombre_paint.setTypeface(Typeface.create(Typeface.DEFAULT,
                Typeface.BOLD));
        body_paint = new TextPaint();
        body_paint.setTextSize(11.0F);

        if (!StringUtils.isEmpty(nombre)) {
            nombreView = new StaticLayout(nombre, nombre_paint, 200,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            pageHeight += nombreView.getHeight();
        }
        if (!StringUtils.isEmpty(contacto)) {
            contactoView = new StaticLayout(contacto, body_paint, 200,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            pageHeight += contactoView.getHeight();
        }
        if (!StringUtils.isEmpty(telefono)) {
            telefonoView = new StaticLayout(telefono,
                    body_paint, 200, Layout.Alignment.ALIGN_CENTER,
                    1.0F, 0.0F, false);
            pageHeight += telefonoView.getHeight();
        }
        if (!StringUtils.isEmpty(email)) {
            emailView = new StaticLayout(email, body_paint,
                    200, Layout.Alignment.ALIGN_CENTER,
                    1.0F, 0.0F, false);
            pageHeight += emailView.getHeight();
        }

        //Espacio de encabezado
        pageHeight += 10;


        String negocio = SettingsStore.getBusinessInfo(context);
        StaticLayout t_neg = null;
        if (!StringUtils.isEmpty(negocio)) {
            t_neg = new StaticLayout(negocio, item_paint, 200,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // Business info adds its height plus 20, matching the 10 points drawn before it and
            // the 10 after.
            pageHeight += t_neg.getHeight() + margin_v;
        }

        String clienteInfo = cotizacion.getInfo();
        StaticLayout tClienteInfo = null;
        if (!StringUtils.isEmpty(clienteInfo)) {
            tClienteInfo = new StaticLayout(cotizacion.getInfo(), item_paint, 200,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // Client info adds its height plus 10, matching the 10-point gap drawn before it.
            pageHeight += tClienteInfo.getHeight() + 10;
        }

        // First tag block: the cotizacion label, a blank line, then the client or temporary client
        // under the cliente label.
        StringBuilder sb_tags = new StringBuilder();
        sb_tags.append(context.getString( R.string.cotizacion) )
                .append("\n\n");
        //Cliente
        if (cotizacion.getCliente() != null) {
            sb_tags.append(context.getString(R.string.cliente) + "\n" + cotizacion.getCliente().getNombre());
        } else if (cotizacion.getClienteTemp() != null) {
            sb_tags.append(context.getString(R.string.cliente) + "\n" + cotizacion.getClienteTemp());
        }

        StaticLayout sl_tags = new StaticLayout(sb_tags.toString(),
                item_paint, 200, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        pageHeight += sl_tags.getHeight();

        // The second block opens with a newline, then the date and expiration lines.
        sb_tags = new StringBuilder("\n");
        MiscUtils.appendConcatFourTo(context.getString(R.string
                .fecha), ": ", df.formatDate(cotizacion.getFecha()),
                "\n", sb_tags);
        fecha = df.formatDate(cotizacion.getFechaCaducidad());
        // The expiration date is cut to ten characters when longer; a null date is appended as is.
        sb_tags.append( context.getString(R.string.fecha_vencimiento) + ": "
                        + ( (fecha != null && fecha.length() > 10) ? fecha.substring(0,
                        10) : fecha) );

        StaticLayout t_cliente = new StaticLayout(sb_tags.toString(),
                item_paint, 200, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        pageHeight += t_cliente.getHeight();


        boolean showKeys = SettingsStore.isShowUnitKey(context);

        //Para productos
        int ELEMENT_ITEM_PRODUCT = 14;
        // Header row 26 high, item base 14 and discount strip 9; the key layout adds 12 to both
        // the header and the item base.
        int ELEMENT_TITLE_PRODUCT = 26;
        int ELEMENT_OFFERT = 9;
        if (showKeys) {
            ELEMENT_ITEM_PRODUCT += 12;
            ELEMENT_TITLE_PRODUCT += 12;
        }

        HashMap<TransaccionItem, Integer> hOffer = new HashMap<>();

        pageHeight += ELEMENT_TITLE_PRODUCT;
        TextPaint paint = MiscUtils.createTextPaint(10.0F);
        for (TransaccionItem i : cotizacion.getItems()) {
            String nombre_prod = i.getNombre();
            StaticLayout tProd = new StaticLayout(nombre_prod, paint, 200,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // Each item's measured name height plus 2 is stored in hOffer for the drawing pass,
            // which sets the name view to that height.
            int factor = 2; //Espacio entre productos
            hOffer.put(i, tProd.getHeight() + factor);
            // Example without keys: a two-line name 24 high with a discount adds 14 + 24 + 2 + 9 =
            // 49.
            pageHeight += ELEMENT_ITEM_PRODUCT + tProd.getHeight() + factor +
                    (i.getDescuento() > 0? ELEMENT_OFFERT : 0);
        }

        //Resumen
        pageHeight += 17 + 16;

        // Without discount or tax the first summary line already shows the total
        boolean showTotal = true;
        // Discount and tax each add an 18-point line and switch the first summary label from total
        // to subtotal.
        if (cotizacion.getDescuento() != 0) {
            pageHeight += 18;
            showTotal = false;
        }

        if (cotizacion.getImpuesto() != null) {
            pageHeight += 18;
            showTotal = false;
        }

        ImageView qrViewMain = null;
        int qr_size_parent = 90;
        StaticLayout tQrIdentificador = null;
        // The quotation QR adds its 90-point size plus 20.
        if (SettingsStore.isUsingQrReceipt(context)) {
            try {
                String cadena = cotizacion.getFecha().replaceAll("-", "").
                        replace(" ", "").
                        replaceAll(":", "");
                long idCotizacion = cotizacion.getId();
                // Payload: '#', the date without '-', spaces and ':', then '&ct&' and the id.
                cadena = "#" + ( cadena + "&ct" + "&" + idCotizacion );
                Bitmap bitmap = new BarcodeEncoder().encodeBitmap( cadena, BarcodeFormat.QR_CODE, qr_size_parent, qr_size_parent );
                qrViewMain = new ImageView(context);
                qrViewMain.setImageBitmap(bitmap);
                // measure and layout fix the code's view at 90 × 90 ahead of drawing.
                qrViewMain.measure( qr_size_parent, qr_size_parent );
                qrViewMain.layout( 0, 0, qr_size_parent, qr_size_parent );
                String textoQr = context.getString( R.string.identificador );
                // Caption at size 7, centered, 90 wide, with 0.5 line spacing.
                tQrIdentificador = new StaticLayout(
                        textoQr, footer_paint, qr_size_parent, Layout.Alignment.ALIGN_CENTER,
                        .5f, .0f, false);
                pageHeight += qr_size_parent + 20;
            } catch ( Exception ex ) {
                ex.printStackTrace();
                // A failure clears both, so neither the code nor its caption is drawn.
                tQrIdentificador = null;
                qrViewMain = null;
            }
        }

        ImageView qrViewSecond = null;
        StaticLayout tQrSecond = null; //Texto de QR, información
        String customQr = SettingsStore.getCustomQr(context);
        JSONObject json = null;
        if (!StringUtils.isEmpty(customQr)) {
            try {
                json = new JSONObject(customQr);
            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
        }
        if( json != null ) {
            try {
                // Key 'i' is the encoded content; key 't' is the caption.
                String cadena = json.getString("i");
                Bitmap bitmap = new BarcodeEncoder().encodeBitmap( cadena, BarcodeFormat.QR_CODE, qr_size_parent, qr_size_parent );
                qrViewSecond = new ImageView(context);
                qrViewSecond.setImageBitmap( bitmap );
                //La información asociada
                String infoQr = json.getString("t");
                tQrSecond = new StaticLayout(infoQr, footer_paint, qr_size_parent, Layout.Alignment.ALIGN_CENTER, .5f, .0f, false);
                // Both codes share one row, so the custom code adds height only when the quotation
                // code is absent.
                pageHeight += qrViewMain == null ? qr_size_parent + 20 : 0;
            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
        }

        String branding = SettingsStore.getFinalText(context);
        StaticLayout tLeyendaFinal = null;
        if (!StringUtils.isEmpty(branding)) {
            TextPaint leyenda_paint = MiscUtils.createTextPaint(10.5F);
            tLeyendaFinal = new StaticLayout(branding, leyenda_paint, 200, Layout.Alignment.ALIGN_CENTER,
                    1.0F, 0.0F, false);

            // The footer gap is 10 when the quotation QR exists and 20 otherwise, matching the
            // drawing pass.
            pageHeight += tLeyendaFinal.getHeight() + (qrViewMain == null ? margin_v : (margin_v / 2));
        }

        // 30-point bottom margin.
        pageHeight += 30;

        PdfDocument document = new PdfDocument();
        // 220 wide and exactly pageHeight tall. Nothing here calls ensureRoom, so all content must
        // fit on this one page.
        PdfDocument.Page pdfPage = MiscUtils.startPdfPage(220, pageHeight, 1, document);
        page = pdfPage;
        canvas = pdfPage.getCanvas();

        int offset_x = 10;
        int y = yOffset;
        yOffset = y + 10;
        // Without a logo the first text starts at y 20, matching the 20 that was measured.
        if (fLogo == null) {
            y += 20;
            yOffset = y;
        } else {
            // 130 × 130 at x 45: 45 + 65 = 110, the middle of the 220-point page.
            drawView(logoView, 45, 130, 130, true);
            yOffset += 5;
        }

        // Header lines are drawn at x 10, 200 wide, each advancing by its own height.
        if (nombreView != null) drawLayout(offset_x, nombreView, true);
        if( contactoView != null ) {
            drawLayout(offset_x, contactoView, true);
        }
        if (telefonoView != null) {
            drawLayout(offset_x, telefonoView, true);
        }
        if (emailView != null) {
            drawLayout(offset_x, emailView, true);
        }
        if (t_neg != null) { //Información del negocio
            yOffset += 10;
            drawLayout(offset_x, t_neg, true);
            yOffset += 10;
        }

        // Rules span x 10 to 210.
        drawHorizontalLine(10, 200);

        drawLayout(offset_x, sl_tags, true);
        if( tClienteInfo != null ) {
            yOffset += 10;
            drawLayout(offset_x, tClienteInfo, true);
        }
        drawLayout(offset_x, t_cliente, true);

        LayoutInflater linf = LayoutInflater.from(context);
        View tmp = linf.inflate(showKeys? R.layout
                .static_view_item_ticket : R.layout.static_view_item_ticket_min, null, false);
        // contentDescuento is hidden for the header row and toggled per item.
        ViewGroup contentDescuento = tmp.findViewById(R.id.contentDescuento);
        contentDescuento.setVisibility(View.GONE);


        drawHorizontalLine(10, 200);

        // The row view is drawn once, still unfilled, at ELEMENT_TITLE_PRODUCT height between two
        // rules.
        drawView(tmp, 0, 220, ELEMENT_TITLE_PRODUCT, true);
        drawHorizontalLine(10, 200);

        TextView tClave = tmp.findViewById(R.id.labClave);
        TextView tUnidad = tmp.findViewById(R.id.labUnidad);
        TextView tNombre = tmp.findViewById(R.id.labNombre);
        TextView tCantidad = tmp.findViewById(R.id.labCantidad);
        TextView tPrecio = tmp.findViewById(R.id.labPrecio);
        TextView tSubTotal = tmp.findViewById(R.id.labSubtotal);
        TextView tDescuento = tmp.findViewById(R.id.labDescuento);
        TextView tPrecioInicial = tmp.findViewById(R.id.labPrecioInicial);

        for (TransaccionItem i : cotizacion.getItems()) {
            if (StringUtils.isEmpty(i.getClave())) {
                tClave.setText(".......");
            } else {
                tClave.setText(i.getClave());
            }
            if (StringUtils.isEmpty( i.getUnidad() )) {
                tUnidad.setText( ".......");
            } else {
                tUnidad.setText(i.getUnidad());
            }
            tNombre.setText(i.getNombre());
            Integer h = hOffer.get(i);
            // Falls back to 12 when the item is missing from hOffer.
            h = h == null ? 12 : h;
            // Fixes the name view's height to the measured one, so the row matches the first pass.
            tNombre.setLayoutParams(new LinearLayout.LayoutParams(200, h));

            tCantidad.setText( nf.decimalFormat.format(i.getCantidad()) );
            //Estos son con descuento
            double precioItem = PriceCalculator.computeItemTotal(i, i.getPrecio() * i.getFactorDescuento());
            tPrecio.setText( nf.decimalFormat.format(precioItem) );
            // Discounted items show the strip with the struck-through price (price ×
            // getFactorPorcentaje) and '-N%'.
            if( i.getDescuento() > 0 ) {
                contentDescuento.setVisibility( View.VISIBLE );
                String precioInicial = nf.decimalFormat.format( i.getPrecio() * i
                        .getFactorPorcentaje() );
                SpannableString spanText = new SpannableString(precioInicial);
                spanText.setSpan(new StrikethroughSpan(), 0, spanText.length(), 0);
                tPrecioInicial.setText( spanText );
                MiscUtils.setConcatTextThree("-", nf.decimalFormat.format(i.getDescuento()), "%", tDescuento);
            } else {
                contentDescuento.setVisibility( View.GONE );
            }
            tSubTotal.setText( nf.decimalFormat.format(
                    i.getCantidad() * precioItem ) );

            // Row height is the base plus the name height, plus 9 with a discount: the same sum
            // added in the first pass.
            drawView(tmp, 0, 220, ELEMENT_ITEM_PRODUCT + (h == null ?
                            12 : h) + (i.getDescuento() > 0 ? ELEMENT_OFFERT : 0),
                    true);
        } //Fin de productos

        //Mostrar total
        View tmp_price = linf.inflate(R.layout
                .static_view_ticket_tag_precio, null, false);

        // 5 points, a rule, then 5 points before the summary lines.
        yOffset += 5;
        drawHorizontalLine(10, 200);
        yOffset += 5;
        // total starts as computeSubtotal; the discount is subtracted from it before tax.
        double total = cotizacion.computeSubtotal();
        ((TextView)tmp_price.findViewById(R.id.labTag)).setText(showTotal ? R.string.total : R.string.subtotal);
        TextView tvPrecio = tmp_price.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText(CURRENCY, nf.decimalFormat.format(total), tvPrecio);
        drawView(tmp_price, 0, 220, 18, true);

        if (cotizacion.getDescuento() != 0) {
            // The discount is getDescuentoFraction × total, rounded. Example: 400 at 0.05 gives
            // 20, leaving 380.
            double descuento = cotizacion.getDescuentoFraction() * total;
            descuento = nf.round(descuento);
            PriceCalculator.setTextConcat(context.getString( R.string.descuento), " ",
                    nf.decimalFormat.format(cotizacion.getDescuento()), "%",
                    (TextView)tmp_price.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("- ", CURRENCY, nf.decimalFormat.format(descuento),
                    (TextView)tmp_price.findViewById(R.id.labPrecio));
            drawView(tmp_price, 0, 220, 18, true);
            total -= descuento;

            if( cotizacion.getImpuesto() == null ) {
                // A short rule from x 110 to 210 sits above the total.
                drawHorizontalLine(110, 100);
                ((TextView)tmp_price.findViewById(R.id.labTag)).setText(R.string.total);
                tvPrecio = tmp_price.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(CURRENCY, nf.decimalFormat.format(total), tvPrecio);
                drawView(tmp_price, 0, 220, 18, true);
            }
        }

        if( cotizacion.getImpuesto() != null ) {
            // Tax on the discounted amount: 380 × 0.16 = 60.8, for a total of 440.8.
            double vImpuesto = cotizacion.getImpuesto().getValorDecimal() * total;
            vImpuesto = nf.round(vImpuesto);
            PriceCalculator.setTextConcat(cotizacion.getImpuesto().getNombre(),
                    " ", nf.decimalFormat.format(cotizacion.getImpuesto().getValor()),
                    "%", (TextView)tmp_price.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("+ ", CURRENCY, nf.decimalFormat.format(vImpuesto),
                    (TextView)tmp_price.findViewById(R.id.labPrecio));
            drawView(tmp_price, 0, 220, 18, true);

            drawHorizontalLine(110, 100);
            ((TextView)tmp_price.findViewById(R.id.labTag)).setText(R.string.total);
            tvPrecio = tmp_price.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(CURRENCY, nf.decimalFormat.format(total + vImpuesto), tvPrecio);
            drawView(tmp_price, 0, 220, 18, true);

        }


        // QR row: 20 points, a rule, 10 points, then the codes.
        if( qrViewMain != null || qrViewSecond != null ) {
            yOffset += 20;
            drawHorizontalLine(10, 200);
            yOffset += 10;
            //Main
            if( qrViewMain != null && qrViewSecond != null ) {
                // With both codes, the quotation code goes at x 10 without advancing and the
                // custom code at x 110, advancing 90.
                drawView(qrViewMain, 10, qr_size_parent, qr_size_parent, false);
                drawView(qrViewSecond, 110, qr_size_parent, qr_size_parent, true);
                int point = yOffset;
                // The caption is drawn inside the bottom edge of the code area: the cursor moves
                // up by its height and is then restored.
                yOffset = point - tQrIdentificador.getHeight();
                drawLayout( 10, tQrIdentificador, tQrSecond == null );
                if( tQrSecond != null ) {
                    drawLayout(110, tQrSecond, false);
                }
                yOffset = point;
            } else if ( qrViewMain != null ) {
                // A single code is centered: 65 + 45 = 110, the page middle.
                drawView(qrViewMain, 65, qr_size_parent, qr_size_parent, true);
                int point = yOffset;
                yOffset = point - tQrIdentificador.getHeight();
                drawLayout( 65, tQrIdentificador, false );
                yOffset = point;
            } else {
                drawView(qrViewSecond, 65, qr_size_parent, qr_size_parent, true);
                int point = yOffset;
                if( tQrSecond != null ) {
                    yOffset = point - tQrSecond.getHeight();
                    drawLayout(65, tQrSecond, false);
                }
                yOffset = point;
            }
        }

        if (tLeyendaFinal != null) {
            // The footer gap mirrors the measure: 10 with the quotation QR, otherwise 20.
            yOffset += qrViewMain != null ? margin_v / 2 : margin_v;
            drawLayout(offset_x, tLeyendaFinal, true);
        }

        document.finishPage((PdfDocument.Page) page);
        return savePdf(document, context.getString(R.string.cotizacion_extension));
    }

  /**
   * Builds a 220-point ticket for a SaleReceipt in two passes: block heights are summed into
   * pageHeight, one page of that height is opened, then the blocks are drawn in the same order.
   * isCopy collapses the items into one row with a distinct count and forces the compact row
   * layout. It is saved under renta_extension.
   */
  public final File renderTicketPdf(SaleReceipt sale, boolean isCopy) {
        final int paperWidth = 220;
        final int dataWidth = 200;

        ImageView imageView = null;
        TextPaint bodyPaint,titlePaint,infoPaint, captionPaint;
        int pageHeight = 0;
        bodyPaint = MiscUtils.createTextPaint(12);

        this.yOffset = 0;

        DateFormatter dateFormatter = DateFormatter.getInstance();
        Context context = (Context)this.context;
        // The number format comes from getDecimalFormat.
        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getDecimalFormat(context));
        ListenerRouter folioFormats = ListenerRouter.getInstance();
        String currencySymbol = SettingsStore.getCurrencySymbol(context);
        // The last-payments section needs the breakdown setting and at least one payment.
        boolean printLastPayment = SettingsStore.isPaymentBreakdown(context) && sale.getPagos().size() > 0;

        StaticLayout layoutBusinessInfo = null,
                layoutContact = null,layoutPhone = null,layoutEmail = null,
                layoutClient = null,layoutBusinessTitle = null;
        imageView = new ImageView(context);

        // Always looks for the PNG named logo.
        File imageLogo = ImageFileUtils.findImageFile(context, ImageTools.PNG_FORMAT, "logo");
        if (imageLogo != null){
            imageView.setImageURI(Uri.fromFile(imageLogo));
            // 145 with a logo (10 + 130 + 5 in the drawing pass), otherwise 20.
            pageHeight += 145;
        }else 	pageHeight += 20;

        // Index 0 is the name, 1 the contact, 2 the phone and 3 the email; each becomes a centered
        // 200-wide layout when non-empty.
        String[] info = new String[4];
        info[0] = SettingsStore.getBusinessName(context);
        info[1] = SettingsStore.getContact(context);
        info[2] = SettingsStore.getPhone(context);
        info[3] = SettingsStore.getEmail(context);

        titlePaint = MiscUtils.createTextPaint(13);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        infoPaint = new TextPaint();
        infoPaint.setTextSize(11);
        captionPaint = MiscUtils.createTextPaint(7);

        String titleBusiness = info[0];
        if (!StringUtils.isEmpty(titleBusiness)){
            layoutBusinessTitle = new StaticLayout(titleBusiness, titlePaint, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            pageHeight += layoutBusinessTitle.getHeight();
        }

        if (!StringUtils.isEmpty(info[1])){
            layoutContact = new StaticLayout(info[1], infoPaint, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            pageHeight += layoutContact.getHeight();
        }
        if (!StringUtils.isEmpty(info[2])){
            layoutPhone = new StaticLayout(info[2], infoPaint, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            pageHeight += layoutPhone.getHeight();
        }
        if (!StringUtils.isEmpty(info[3])){
            layoutEmail = new StaticLayout(info[3], infoPaint, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            pageHeight += layoutEmail.getHeight();
        }

        String userDescription = SettingsStore.getBusinessInfo(context);
        if (!StringUtils.isEmpty(userDescription)){
            layoutBusinessInfo = new StaticLayout(userDescription, bodyPaint, dataWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            // Business info adds its height plus 15; without it, 10 is added.
            pageHeight += layoutBusinessInfo.getHeight() + 15;
        } else {
            pageHeight += 10;
        }

        StringBuilder clientInfo = new StringBuilder();

        String clientNote = sale.note;
        ArrayList<TransaccionItem> items = sale.items;
        // The client block uses the client's name, or the note when no client is set.
        if (!StringUtils.isEmpty(clientNote) || sale.client != null){
            clientInfo.append(context.getString(R.string.cliente) +"\n"+
                    (sale.client == null ? sale.note : sale.client.getNombre()));
            // Phone, address and email only with client info on and a real client set.
            if (SettingsStore.isUsingClientInfo(context) && sale.client != null){
                if (!StringUtils.isEmpty(sale.client.getTelefono())){
                    clientInfo.append("\n" + sale.client.getTelefono());
                }

                if (!StringUtils.isEmpty(sale.client.getDireccion())){
                    clientInfo.append("\n" + sale.client.getDireccion());
                }

                if (!StringUtils.isEmpty(sale.client.getCorreo())){
                    clientInfo.append("\n" + sale.client.getCorreo());
                }
            }

            layoutClient = new StaticLayout(clientInfo, bodyPaint, dataWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            pageHeight += layoutClient.getHeight();
        }

        NumberFormat amountFormat = numberFormats.decimalFormat;

        // Sale block: info and a blank line, folio and date, status, and the first payment.
        StringBuilder bottomComment = new StringBuilder();
        if (!StringUtils.isEmpty(sale.getInfo())) {
            bottomComment.append(sale.getInfo()).append("\n\n");
        }
        // Without the folio setting only the date is shown.
        if (!SettingsStore.isShowFolio(context)){
            bottomComment.append(context.getString(R.string.fecha) + ": " + dateFormatter.formatDate(sale.getFecha()));
        }
        else {
            bottomComment.append(context.getString(R.string.folio) + ": " +
                    ((DecimalFormat) folioFormats.target).format(sale.folioNumber) + "\n" +
                    context.getString(R.string.fecha) + ": " + dateFormatter.formatDate(sale.getFecha()));
        }

        if (SettingsStore.isShowStatus(context)){
            // -1 marks an unknown status, printed as an empty string.
            int statusText = -1;
            switch (sale.getStatus()){
                case 900:
                    statusText = R.string.eliminado;
                    break;
                case 300:
                    statusText = R.string.pagado;
                    break;
                case 200:
                    statusText = R.string.credito;
                    break;
                case 100:
                    statusText = R.string.pagado;
                    break;
            }

            bottomComment.append("\n");
            bottomComment.append(context.getString(R.string.status) + ": " + (statusText == -1 ? "" : context.getString(statusText)));
        }

        // Shows the first entry of getPagos: its amount, its method in parentheses, and its date
        // under ultimo_pago.
        if (sale.getPagos().size() > 0){
            TransaccionPago pago = sale.getPagos().get(0);

            bottomComment.append(
                    MiscUtils.concatFiveString(
                            currencySymbol,
                            amountFormat.format(pago.getPago()),
                            " ",
                            (pago.getFormaPago() == null ? "" : "(" + pago.getFormaPago().getNombre() + ")"),
                            MiscUtils.concatFiveString("\n", context.getString(R.string.ultimo_pago), ":\n",
                                    dateFormatter.formatDate(pago.getFecha()), "\n"))
            );
        }

        StaticLayout layoutComment = new StaticLayout(bottomComment.toString(), bodyPaint, dataWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        pageHeight += layoutComment.getHeight();

        // The compact row layout is used for copies or when unit keys are hidden
        boolean compactRows = isCopy || !SettingsStore.isShowUnitKey(context);
        // Compact rows add nothing and full rows add 12, giving an item base of 14 or 26 and a
        // header of 26 or 38.
        final int extraRowHeight = compactRows ? 0 : 12;
        final int itemRowHeight = extraRowHeight + 14;
        final int itemHeaderHeight = extraRowHeight + 26;
        // emptyLine 28 is both the base of the copy summary row and the first total line (5 + 5 +
        // 18 in the drawing pass).
        final int emptyLine = 28;

        pageHeight += itemHeaderHeight;

        HashMap<TransaccionItem, Integer> rowsToItem = new HashMap<>();

        if (!isCopy){
            TextPaint textPaint = MiscUtils.createTextPaint(10);

            // Each name is measured at size 10, 200 wide, plus 2, and stored in rowsToItem for the
            // drawing pass.
            for (TransaccionItem item : items){
                int ph;
                StaticLayout layoutText = new StaticLayout(item.getNombre(), textPaint, dataWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

                ph = layoutText.getHeight() + 2;
                rowsToItem.put(item, ph);
                // Example with compact rows: a name 12 high, stored as 14, without a discount adds
                // 14 + 14 = 28.
                pageHeight += itemRowHeight + ph + (item.getDescuento() > 0 ? 9 : 0);
            }
        }
        else {
            // The copy row: extraRowHeight + 28, the height it is drawn with later.
            pageHeight += extraRowHeight + emptyLine;
        }

        final int smallRowHeight = 18;
        boolean withoutDiscountTax = true;

        // The first total line.
        pageHeight += emptyLine;

        // Discount and tax each add 18 and switch the first label to subtotal.
        if (sale.discountPercent != 0){
            pageHeight += 18;
            withoutDiscountTax = false;
        }

        if (sale.tax != null){
            pageHeight += 18;
            withoutDiscountTax = false;
        }

        StaticLayout layoutPagos = null;
        if (printLastPayment && sale.getPagos().size() > 0){
            TextPaint sectionPaint = MiscUtils.createTextPaint(9);
            layoutPagos = new StaticLayout(context.getString(R.string.ultimos_pagos),
                    sectionPaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1,0, false);

            // Title plus 20 and 10 of gaps, then 35 per row of two boxes: one row, or two when
            // there are three or more payments.
            pageHeight += layoutPagos.getHeight() + 10 + 20 + ((sale.getPagos().size() >= 3 ? 2 : 1) * 35);
        }

        StaticLayout layoutPagosProgramados = null;
        if (SettingsStore.isShowScheduledPayments(context) && sale.getEventosPagos() != null && sale.getEventosPagos().size() > 0){
            TextPaint sectionPaint = MiscUtils.createTextPaint(9);
            layoutPagosProgramados = new StaticLayout(context.getString(R.string.pagos_programados),
                    sectionPaint, paperWidth, Layout.Alignment.ALIGN_CENTER, 1,0, false);

            // Two boxes per row. Example: 5 scheduled payments need ceil(2.5) = 3 rows, 105
            // points.
            pageHeight += layoutPagosProgramados.getHeight() + 10 + 20 + (35 * (Math.ceil(sale.getEventosPagos().size() / 2f)));
        }

        boolean hasQr = SettingsStore.isUsingQrReceipt(context);
        ImageView imageViewQR = null, imageViewQRCustom = null;
        StaticLayout qrQrTitle = null, qrQrTitleCustom = null;
        if (hasQr) {
            try {
                String dateQr = sale.getFecha().replaceAll("-","").replace(" ", "").replaceAll(":", "");
                long timeQr = sale.getId();
                String typeQr = "vt";
                // Payload: '#', the date without '-', spaces and ':', then '&vt&' and the id.
                final String concat = "#" + dateQr + "&" + typeQr + "&" + timeQr;
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap(concat, BarcodeFormat.QR_CODE, 90, 90);

                imageViewQR = new ImageView(context);
                imageViewQR.setImageBitmap(bitmap);
                imageViewQR.measure(90, 90);
                imageViewQR.layout(0, 0, 90, 90);

                String textT = context.getString(R.string.identificador) + " " + context.getString(R.string.venta);
                qrQrTitle = new StaticLayout(textT, captionPaint, 90, Layout.Alignment.ALIGN_CENTER, 0.5f, 0,false);

                // 110 points kept for the QR row.
                pageHeight += 110;
            }
            catch (Exception e){
                e.printStackTrace();
                imageViewQR = null;
                qrQrTitle = null;
            }
        }

        String jsonQr = SettingsStore.getCustomQr(context);
        if (!StringUtils.isEmpty(jsonQr)){
            JSONObject json = null;

            try {
                json = new JSONObject(jsonQr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (json != null){
                try {
                    BarcodeEncoder barcodeEncoderCustom = new BarcodeEncoder();
                    Bitmap bitmapCustom = barcodeEncoderCustom.encodeBitmap(json.getString("i"), BarcodeFormat.QR_CODE, 90, 90);

                    imageViewQRCustom = new ImageView(context);
                    imageViewQRCustom.setImageBitmap(bitmapCustom);


                    qrQrTitleCustom = new StaticLayout(json.getString("t"), captionPaint, 90, Layout.Alignment.ALIGN_CENTER, 0.5f,0, false);

                    // The custom code adds height only when the sale code is absent, since both
                    // share one row.
                    pageHeight += (imageViewQR != null ? 0 : 110);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        String finalText = SettingsStore.getFinalText(context);
        StaticLayout endStaticLayout = null;
        if (!StringUtils.isEmpty(finalText)){
            TextPaint finalTextPaint = MiscUtils.createTextPaint(10.5f);
            endStaticLayout = new StaticLayout(finalText, finalTextPaint, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            // Footer plus a gap of 10 with the sale QR, otherwise 20.
            pageHeight += endStaticLayout.getHeight() + (imageViewQR == null ? 20 : 10);
        }

        // 30-point bottom margin; the page is then opened at that total height.
        pageHeight += 30;
        PdfDocument document = new PdfDocument();
        PdfDocument.Page page = MiscUtils.startPdfPage(paperWidth, pageHeight, 1, document);
        this.page = page;
        this.canvas = page.getCanvas();

        // Logo at y 10 with 5 after it, or text from y 20, matching the measure.
        int startOffset = this.yOffset;
        this.yOffset += 10;
        if (imageLogo == null){
            this.yOffset = startOffset + 20;
        } else {
            // The logo is centered: 45 + 65 = 110.
            drawView(imageView, 45, 130, 130, true);
            this.yOffset += 5;
        }

        if (layoutBusinessTitle != null){
            drawLayout(10, layoutBusinessTitle, true);
        }

        if (layoutContact != null){
            drawLayout(10, layoutContact, true);
        }

        if (layoutPhone != null){
            drawLayout(10, layoutPhone, true);
        }

        if (layoutEmail != null){
            drawLayout(10, layoutEmail, true);
        }

        if (layoutBusinessInfo != null){
            // 5 points before the business info.
            this.yOffset += 5;
            drawLayout(10, layoutBusinessInfo, true);
        }

        if (layoutClient != null){
            // A rule separates the header from the client block.
            drawHorizontalLine(10, dataWidth);
            drawLayout(10, layoutClient, true);
        }

        drawHorizontalLine(10, dataWidth);
        drawLayout(10, layoutComment, true);

        // Compact layout for copies or hidden keys; its discount strip is hidden for the header
        // row.
        final int itemRowId = compactRows ? R.layout.static_view_item_ticket_min : R.layout.static_view_item_ticket;
        View viewItem = LayoutInflater.from(context).inflate(itemRowId, null, false);

        View descuentoTicket = viewItem.findViewById(R.id.contentDescuento);
        descuentoTicket.setVisibility(View.GONE);

        drawHorizontalLine(10, dataWidth);
        // The header row is drawn unfilled between two rules.
        drawView(viewItem, 0, paperWidth, itemHeaderHeight, true);
        drawHorizontalLine(10, dataWidth);

        TextView labClave = viewItem.findViewById(R.id.labClave);
        TextView labUnidad = viewItem.findViewById(R.id.labUnidad);
        TextView labNombre = viewItem.findViewById(R.id.labNombre);
        TextView labCantidad = viewItem.findViewById(R.id.labCantidad);
        TextView labPrecio = viewItem.findViewById(R.id.labPrecio);
        TextView labSubtotal = viewItem.findViewById(R.id.labSubtotal);
        TextView labDescuento = viewItem.findViewById(R.id.labDescuento);
        TextView labPrecioDescuento = viewItem.findViewById(R.id.labPrecioInicial);

        if (isCopy){
            // Items are grouped by product key, and each item without a key counts on its own.
            // Repeated keyed products count once and quantities are ignored.
            HashMap<Object, TransaccionItem> saleItem = new HashMap<>();

            for (TransaccionItem item : items){
                // Keyed items collapse by key, and each keyless item is its own map key.
                saleItem.put(StringUtils.isEmpty(item.getClave()) ? item : item.getClave(), item);
            }

            // The count is a double so amountFormat can format it.
            double rows = saleItem.size();

            labClave.setText(".......");
            labUnidad.setText(".......");
            labNombre.setText("*" + context.getString(R.string.elementos));
            labCantidad.setText("*" + amountFormat.format(rows));
            labPrecio.setText(".......");
            // The copy row's total is the whole computeSubtotal.
            labSubtotal.setText(amountFormat.format(sale.computeSubtotal()));

            descuentoTicket.setVisibility(View.GONE);

            drawView(
                    viewItem, 0, paperWidth, extraRowHeight + 28, true
            );
        }
        else {
            for (TransaccionItem item : items) {
                if (StringUtils.isEmpty(item.getClave())) {
                    labClave.setText(".......");
                } else {
                    labClave.setText(item.getClave());
                }

                if (StringUtils.isEmpty(item.getUnidad())) {
                    labUnidad.setText(".......");
                } else {
                    labUnidad.setText(item.getUnidad());
                }

                labNombre.setText(item.getNombre());
                // The name height is fixed to the measured value, or 12 when missing.
                labNombre.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, rowsToItem.get(item) == null ? 12 : rowsToItem.get(item)));
                labCantidad.setText(amountFormat.format(item.getCantidad()));
                // Unit price applies getFactorDescuento to the base price before computeItemTotal.
                double price = PriceCalculator.computeItemTotal(item, item.getFactorDescuento() * item.getPrecio());
                labPrecio.setText(amountFormat.format(price));

                // Discounted items show the strip: price × getFactorPorcentaje struck through, and
                // '-N%'.
                if (item.getDescuento() > 0) {
                    descuentoTicket.setVisibility(View.VISIBLE);
                    double unit = item.getFactorPorcentaje();
                    double priceR =  item.getPrecio() * unit;
                    String precioInicial = amountFormat.format(priceR);
                    SpannableString spanText = new SpannableString(precioInicial);
                    spanText.setSpan(new StrikethroughSpan(), 0, spanText.length(), 0);
                    labPrecioDescuento.setText(spanText);
                    MiscUtils.setConcatTextThree("-", amountFormat.format(item.getDescuento()), "%", labDescuento);
                } else {
                    descuentoTicket.setVisibility(View.GONE);
                }

                labSubtotal.setText(amountFormat.format(item.getCantidad() * price));

                // Row height is the base plus the name height plus 9 with a discount, the same as
                // in the measuring pass.
                drawView(
                    viewItem, 0, paperWidth, itemRowHeight + (rowsToItem.get(item) == null ? 12 : rowsToItem.get(item)) + (item.getDescuento() > 0 ? 9 : 0), true
                );
            }
        }

        viewItem = LayoutInflater.from(context).inflate(R.layout.static_view_ticket_tag_precio, null, false);

        TextView labelPrice = viewItem.findViewById(R.id.labPrecio);
        TextView labelTag = viewItem.findViewById(R.id.labTag);

        // 5 points, a rule, then 5 points before the total lines.
        this.yOffset += 5;
        drawHorizontalLine(10, dataWidth);
        this.yOffset += 5;

        double total;
        // Both branches start from computeSubtotal; only the label differs.
        if (withoutDiscountTax) {
            total = sale.computeSubtotal();

            labelTag.setText(R.string.total);
            SharedUtils.setConcatenatedText(currencySymbol, amountFormat.format(total), labelPrice);
        }
        else {
            total = sale.computeSubtotal();
            labelTag.setText(R.string.subtotal);
            SharedUtils.setConcatenatedText(currencySymbol, amountFormat.format(total), labelPrice);
        }

        drawView(
            viewItem,
            0,
            paperWidth,
            smallRowHeight,
            true
        );

        if (sale.discountPercent != 0){
            // The discount is getDiscountRate × total, rounded. Example: 300 at 0.1 gives 30,
            // leaving 270.
            double discountValue = numberFormats.round(sale.getDiscountRate() * total);

            TextView labTag = viewItem.findViewById(R.id.labTag);
            SharedUtils.setConcatenatedText(context.getString(R.string.descuento), " ", amountFormat.format(sale.discountPercent), "% ", labTag);

            TextView labAmount = viewItem.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("- ", currencySymbol, amountFormat.format(discountValue), labAmount);

            drawView(
                viewItem, 0, paperWidth, smallRowHeight, true
            );

            total = total - discountValue;

            if (sale.tax == null){
                // A short rule from x 100 to 210 above the total.
                drawHorizontalLine(100, 110);
                TextView labTotal = viewItem.findViewById(R.id.labTag);
                labTotal.setText(R.string.total);

                TextView labTotalAmount = viewItem.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(currencySymbol, amountFormat.format(total), labTotalAmount);

                drawView(
                        viewItem, 0, paperWidth, smallRowHeight, true
                );
            }
        }

        if (sale.tax != null){
            // Tax on the discounted amount: 270 × 0.16 = 43.2, for a total of 313.2.
            double taxValue = numberFormats.round(sale.tax.getValorDecimal() * total);

            TextView labTag = viewItem.findViewById(R.id.labTag);
            SharedUtils.setConcatenatedText(sale.tax.getNombre(), " ", amountFormat.format(sale.tax.getValor()), "%", labTag);

            TextView labAmount = viewItem.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("+ ", currencySymbol, amountFormat.format(taxValue), labAmount);

            drawView(
                viewItem, 0, paperWidth, smallRowHeight, true
            );

            drawHorizontalLine(100, 110);
            TextView labTotal = viewItem.findViewById(R.id.labTag);
            labTotal.setText(R.string.total);

            TextView labTotalAmount = viewItem.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currencySymbol, amountFormat.format((total + taxValue)), labTotalAmount);

            drawView(
                    viewItem, 0, paperWidth, smallRowHeight, true
            );
        }

        // 20 points, then the centered title across the full 220 width.
        if (layoutPagos != null){
            this.yOffset += 20;
            drawLayout(0, layoutPagos, true);

            View rowPayment = LayoutInflater.from(context).inflate(R.layout.static_view_programar_pagos_ticket, null, false);

            int i = 0;

            // At most four payments, two per row
            while (i < sale.getPagos().size() && i < 4){
                TransaccionPago pagoTmp = sale.getPagos().get(i);

                // A zero payment still uses its index, so its slot stays empty and it counts
                // toward the four-payment limit.
                if (pagoTmp.getPago() != 0){
                    String dateTmp = dateFormatter.formatDate(pagoTmp.getFecha());
                    // Boxes 94 wide at x 10 and 115.
                    int marginInit = (i % 2 == 0 ? 10 : 115);
                    if (i % 2 == 0){
                        // A new row starts on every even index: 10 below the title for the first,
                        // 35 further for each later row.
                        this.yOffset += i == 0 ? 10 : 35;
                    }

                    ((TextView)rowPayment.findViewById(R.id.labFecha)).setText((dateTmp == null ? pagoTmp.getFecha() : dateTmp).substring(0, 10));
                    ((TextView)rowPayment.findViewById(R.id.labPago)).setText(
                            currencySymbol + amountFormat.format(pagoTmp.getPago())
                    );

                    drawView(rowPayment, marginInit, 94, 30, false);
                }

                i++;
            }

            // Moves past the last row.
            this.yOffset += 35;
        }

        if (layoutPagosProgramados != null){
            this.yOffset += 20;
            drawLayout(0, layoutPagosProgramados, true);

            View rowPayment = LayoutInflater.from(context).inflate(R.layout.static_view_programar_pagos_ticket, null, false);

            int i = 0;

            while (i < sale.getEventosPagos().size()){
                Evento pagoTmp = sale.getEventosPagos().get(i);
                // Same two-column grid for scheduled payments, with no limit on their number.
                int marginInit = (i % 2 == 0 ? 10 : 115);
                if (i % 2 == 0){
                    this.yOffset += i == 0 ? 10 : 35;
                }

                String dateTmp = dateFormatter.formatDate(pagoTmp.getFecha());
                ((TextView)rowPayment.findViewById(R.id.labFecha)).setText((dateTmp == null ? pagoTmp.getFecha() : dateTmp).substring(0, 10));
                ((TextView)rowPayment.findViewById(R.id.labPago)).setText(
                        currencySymbol + amountFormat.format(pagoTmp.getPago().doubleValue())
                );

                drawView(rowPayment, marginInit, 94, 30, false);
                i++;
            }

            this.yOffset += 35;
        }

        // QR row: 20 points, a rule, 10 points, then the codes.
        if (imageViewQR != null || imageViewQRCustom != null){
            this.yOffset += 20;
            drawHorizontalLine(10, dataWidth);
            this.yOffset += 10;

            if (imageViewQR != null && imageViewQRCustom != null){
                // The sale code goes at x 10 without advancing; the custom code at x 110 advances
                // 90.
                drawView(imageViewQR, 10, 90, 90, false);
                drawView(imageViewQRCustom, 110, 90, 90, true);

                // Titles are drawn just below the codes, then the position is restored
                int yOffsetCopy = this.yOffset;
                this.yOffset -= qrQrTitle.getHeight();
                drawLayout(10, qrQrTitle, qrQrTitleCustom == null);
                if (qrQrTitleCustom != null) {
                    drawLayout(110, qrQrTitleCustom, false);
                }
                this.yOffset = yOffsetCopy;
            }
            else {
                if (imageViewQR != null){
                    // A single code is centered at x 65.
                    drawView(imageViewQR, 65, 90, 90, true);

                    int yOffsetCopy = this.yOffset;
                    this.yOffset -= qrQrTitle.getHeight();
                    drawLayout(65, qrQrTitle, false);
                    this.yOffset = yOffsetCopy;
                }
                else {
                    drawView(imageViewQRCustom, 65, 90, 90, true);

                    int yOffsetCopy = this.yOffset;
                    if (qrQrTitleCustom != null) {
                        this.yOffset -= qrQrTitleCustom.getHeight();
                        drawLayout(65, qrQrTitleCustom, false);
                    }
                    this.yOffset = yOffsetCopy;
                }
            }
        }

        if (endStaticLayout != null){
            // Footer gap of 10 with the sale code, otherwise 20, as measured.
            this.yOffset += (imageViewQR != null ? 10 : 20);

            drawLayout(10, endStaticLayout, true);
        }


        document.finishPage((PdfDocument.Page)this.page);

        return savePdf(document, context.getString(R.string.renta_extension));
    }

    /**
     * Renders the sale as a narrow (220 pt wide) PDF ticket and saves it.
     * When {@code summarized} is true the item list is collapsed into a single line.
     */
    public File createSaleTicket(final Venta venta, final String extension, final boolean summarized) {
        final TextPaint textPaint = MiscUtils.createTextPaint(12.0f);
        this.yOffset = 0;
        final DateFormatter dateFormatter = DateFormatter.getInstance();
        final Context context = (Context) this.context;
        final NumberFormats numberFormats = NumberFormats.create(SettingsStore.getNumericFormat(context));
        final ListenerRouter folioFormatter = ListenerRouter.getInstance();
        final String currency = SettingsStore.getCurrency(context);
        // Seller mode picks the seller logo and name and hides the folio.
        final boolean sellerMode = SettingsStore.getUserModeCached(context) == AppConfig.VENDEDOR_MODO;
        // The breakdown needs the setting and at least one payment.
        final boolean paymentBreakdown = SettingsStore.isPaymentBreakdown(context) && !venta.getPagos().isEmpty();
        final ImageView logoView = new ImageView(context);
        final File logoFile = ImageFileUtils.findImageFile(context, ImageTools.PNG_FORMAT, sellerMode ? "logo_vendedor" : "logo");
        int headerHeight;
        // headerHeight is 20 without a logo and 145 with one (10 + 130 + 5 when drawing).
        if (logoFile == null) {
            headerHeight = 20;
        }
        else {
            logoView.setImageURI(Uri.fromFile(logoFile));
            headerHeight = 145;
        }
        final String businessName = sellerMode ? SettingsStore.getBusinessSellerName(context) : SettingsStore.getBusinessName(context);
        final String contact = SettingsStore.getContact(context);
        final String phone = SettingsStore.getPhone(context);
        final String email = SettingsStore.getEmail(context);
        final TextPaint titlePaint = MiscUtils.createTextPaint(13.0f);
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        final TextPaint headerPaint = new TextPaint();
        headerPaint.setTextSize(11.0f);
        final TextPaint qrLabelPaint = MiscUtils.createTextPaint(7.0f);
        StaticLayout businessNameLayout;
        if (!StringUtils.isEmpty(businessName)) {
            businessNameLayout = new StaticLayout(businessName, titlePaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            headerHeight += businessNameLayout.getHeight();
        }
        else {
            businessNameLayout = null;
        }
        StaticLayout contactLayout;
        if (!StringUtils.isEmpty(contact)) {
            contactLayout = new StaticLayout(contact, headerPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            headerHeight += contactLayout.getHeight();
        }
        else {
            contactLayout = null;
        }
        StaticLayout phoneLayout;
        if (!StringUtils.isEmpty(phone)) {
            phoneLayout = new StaticLayout(phone, headerPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            headerHeight += phoneLayout.getHeight();
        }
        else {
            phoneLayout = null;
        }
        StaticLayout emailLayout;
        if (!StringUtils.isEmpty(email)) {
            emailLayout = new StaticLayout(email, headerPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            headerHeight += emailLayout.getHeight();
        }
        else {
            emailLayout = null;
        }
        // 10 points after the header lines.
        int pageHeight = headerHeight + 10;
        final String businessInfo = SettingsStore.getBusinessInfo(context);
        StaticLayout businessInfoLayout;
        if (!StringUtils.isEmpty(businessInfo)) {
            businessInfoLayout = new StaticLayout(businessInfo, textPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            // With business info the height becomes header + 15 + info height, replacing the 10.
            pageHeight = businessInfoLayout.getHeight() + (headerHeight + 15);
        }
        else {
            businessInfoLayout = null;
        }
        final StringBuilder sb = new StringBuilder();
        StaticLayout clientLayout;
        if (StringUtils.isEmpty(venta.getClienteTemp()) && venta.getCliente() == null) {
            clientLayout = null;
        }
        else {
            // The client's name, or getClienteTemp without a client.
            sb.append(context.getString(R.string.cliente) + "\n" + ((venta.getCliente() == null) ? venta.getClienteTemp() : venta.getCliente().getNombre()));
            // The order here is phone, email, address.
            if (SettingsStore.isUsingClientInfo(context) && venta.getCliente() != null) {
                if (!StringUtils.isEmpty(venta.getCliente().getTelefono())) {
                    sb.append("\n");
                    sb.append(venta.getCliente().getTelefono());
                }
                if (!StringUtils.isEmpty(venta.getCliente().getCorreo())) {
                    sb.append("\n");
                    sb.append(venta.getCliente().getCorreo());
                }
                if (!StringUtils.isEmpty(venta.getCliente().getDireccion())) {
                    sb.append("\n");
                    sb.append(venta.getCliente().getDireccion());
                }
            }
            clientLayout = new StaticLayout(sb, textPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            pageHeight = clientLayout.getHeight() + pageHeight;
        }
        final StringBuilder infoBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(venta.getInfo())) {
            infoBuilder.append(venta.getInfo());
            infoBuilder.append("\n\n");
        }
        // The folio appears only outside seller mode with the folio setting on, formatted with
        // formatCount.
        if (SettingsStore.getUserModeCached(context) != AppConfig.VENDEDOR_MODO && SettingsStore.isShowFolio(context)) {
            final String folioLabel = context.getString(R.string.folio);
            final String folio = folioFormatter.formatCount(venta.getFolio());
            final String fechaLabel = context.getString(R.string.fecha);
            final String date = dateFormatter.formatDate(venta.getFecha());
            infoBuilder.append(SharedUtils.concat5(folioLabel, ": ", folio, "\n", fechaLabel).append(": ").append(date).toString());
        }
        else {
            infoBuilder.append(context.getString(R.string.fecha) + ": " + dateFormatter.formatDate(venta.getFecha()));
        }
        if (SettingsStore.isShowStatus(context)) {
            final int status = venta.getStatus();
            String statusText;
            // 100 and 300 print pagado, 200 prints credito and 900 prints eliminado; others print
            // nothing.
            if (status == 100 || status == 300) {
                statusText = context.getString(R.string.pagado);
            }
            else if (status == 200) {
                statusText = context.getString(R.string.credito);
            }
            else if (status == 900) {
                statusText = context.getString(R.string.eliminado);
            }
            else {
                statusText = "";
            }
            MiscUtils.appendConcatFour("\n", context.getString(R.string.status), ": ", statusText, infoBuilder);
        }
        final String formaPago = venta.getFormaPagoText();
        if (formaPago != null) {
            MiscUtils.appendConcatFour("\n", context.getString(R.string.forma_pago), ": ", formaPago, infoBuilder);
        }
        final String saleInfo = infoBuilder.toString();
        final StaticLayout saleInfoLayout = new StaticLayout(saleInfo, textPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // infoHeight covers everything above the item header.
        final int infoHeight = saleInfoLayout.getHeight() + pageHeight;
        final boolean showUnitKey = SettingsStore.isShowUnitKey(context);
        // Unit-key columns appear only for a full listing with keys shown, adding 12 to both the
        // row base and the header.
        final int unitKeyHeight = (!summarized && showUnitKey) ? 12 : 0;
        final int itemRowHeight = unitKeyHeight + 14;
        final int itemViewHeight = ((!summarized && showUnitKey) ? 12 : 0) + 26;
        final HashMap<TransaccionItem, Integer> itemNameHeights = new HashMap<>();
        int itemsHeight = infoHeight + itemViewHeight;
        if (summarized) {
            // One summary row of unitKeyHeight + 28.
            itemsHeight = unitKeyHeight + 28 + itemsHeight;
        }
        else {
            final TextPaint itemPaint = MiscUtils.createTextPaint(10.0f);
            for (final TransaccionItem item : venta.getItems()) {
                final String name = item.getNombre();
                final int nameHeight = new StaticLayout(name, itemPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getHeight() + 2;
                itemNameHeights.put(item, nameHeight);
                // Example without keys: a name 12 high, stored as 14, with a discount adds 14 + 14
                // + 9 = 37.
                itemsHeight = itemRowHeight + nameHeight + ((item.getDescuento() > 0.0) ? 9 : 0) + itemsHeight;
            }
        }
        // 28 for the first total line: 5 + 5 + 18 when drawing.
        int totalHeight = itemsHeight + 28;
        // true while the first total line is the final total (no discount, tax, payments or change follow)
        boolean totalOnly;
        if (venta.getDescuento() != 0.0) {
            // A discount adds its 18-point line: 28 + 18 = 46.
            totalHeight = itemsHeight + 46;
            totalOnly = false;
        }
        else {
            totalOnly = true;
        }
        if (venta.getImpuesto() != null) {
            totalHeight += 18;
            totalOnly = false;
        }
        // Statuses 200 and 300 add 36 for the pagos and deuda lines. With the breakdown, the 36
        // covers the heading and the debt line, plus 18 for each entry in getPagos.
        if (venta.getStatus() == 200 || venta.getStatus() == 300) {
            if (paymentBreakdown) {
                totalHeight = venta.getPagos().size() * 18 + 36 + totalHeight;
            }
            else {
                totalHeight += 36;
            }
            totalOnly = false;
        }
        if (!totalOnly) {
            // 18 more for the closing total line drawn after a discount or tax.
            totalHeight += 18;
        }
        // showChange sets totalOnly after the check above: it adds its two 18-point lines, and it
        // still makes the first label read subtotal.
        final boolean showChange = venta.getStatus() == 100 && venta.getRecibe() != null
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usingCambioCliente", true);
        if (showChange) {
            totalHeight += 36;
            totalOnly = false;
        }
        StaticLayout scheduledTitleLayout;
        if (SettingsStore.isShowScheduledPayments(context) && venta.getEventosPagos() != null && !venta.getEventosPagos().isEmpty()) {
            final TextPaint scheduledPaint = MiscUtils.createTextPaint(9.0f);
            final String title = context.getString(R.string.pagos_programados);
            scheduledTitleLayout = new StaticLayout(title, scheduledPaint, 220, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            // Example: 3 scheduled payments need 2 rows, so 70 + 20 plus the title and 10.
            final double heightSoFar = scheduledTitleLayout.getHeight() + 10 + totalHeight;
            // scheduled payments are laid out two per row
            totalHeight = (int) (Math.ceil(venta.getEventosPagos().size() / 2.0f) * 35.0 + 20.0 + heightSoFar);
        }
        else {
            scheduledTitleLayout = null;
        }
        ImageView saleQrImage;
        StaticLayout saleQrLayout;
        if (SettingsStore.isUsingQrReceipt(context)) {
            try {
                final String compactDate = venta.getFecha().replaceAll("-", "").replace(" ", "").replaceAll(":", "");
                String qrContent;
                // A non-empty getReferenciaGlobal is encoded instead of the built payload.
                if (!StringUtils.isEmpty(venta.getReferenciaGlobal())) {
                    qrContent = venta.getReferenciaGlobal();
                }
                else {
                    qrContent = new StringBuilder().append("#").append(compactDate).append("&vt&").append(venta.getId()).toString();
                }
                final Bitmap bitmap = new BarcodeEncoder().encodeBitmap(qrContent, BarcodeFormat.QR_CODE, 90, 90);
                saleQrImage = new ImageView(context);
                saleQrImage.setImageBitmap(bitmap);
                saleQrImage.measure(90, 90);
                saleQrImage.layout(0, 0, 90, 90);
                final String label = context.getString(R.string.identificador) + " " + context.getString(R.string.venta);
                saleQrLayout = new StaticLayout(label, qrLabelPaint, 90, Layout.Alignment.ALIGN_CENTER, 0.5f, 0.0f, false);
                // 110 for the QR row.
                totalHeight += 110;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                saleQrImage = null;
                saleQrLayout = null;
            }
        }
        else {
            saleQrImage = null;
            saleQrLayout = null;
        }
        final String customQr = SettingsStore.getCustomQr(context);
        ImageView customQrImage = null;
        StaticLayout customQrLayout = null;
        if (!StringUtils.isEmpty(customQr)) {
            JSONObject customQrJson;
            try {
                customQrJson = new JSONObject(customQr);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                customQrJson = null;
            }
            if (customQrJson != null) {
                Bitmap bitmap = null;
                try {
                    bitmap = new BarcodeEncoder().encodeBitmap(customQrJson.getString("i"), BarcodeFormat.QR_CODE, 90, 90);
                    // The image view is created only after encoding succeeds, so a failed encode
                    // leaves it null and nothing is drawn.
                    customQrImage = new ImageView(context);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (customQrImage != null) {
                    try {
                        customQrImage.setImageBitmap(bitmap);
                        final String label = customQrJson.getString("t");
                        customQrLayout = new StaticLayout(label, qrLabelPaint, 90, Layout.Alignment.ALIGN_CENTER, 0.5f, 0.0f, false);
                        // The custom code adds height only when the sale code is absent.
                        totalHeight += (saleQrImage == null) ? 110 : 0;
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        final String finalText = SettingsStore.getFinalText(context);
        StaticLayout finalTextLayout;
        if (!StringUtils.isEmpty(finalText)) {
            final TextPaint finalTextPaint = MiscUtils.createTextPaint(10.5f);
            finalTextLayout = new StaticLayout(finalText, finalTextPaint, 200, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            // Footer plus 10 with the sale QR, otherwise 20.
            totalHeight = ((saleQrImage == null) ? 20 : 10) + (finalTextLayout.getHeight() + totalHeight);
        }
        else {
            finalTextLayout = null;
        }
        totalHeight += 30;
        final PdfDocument document = new PdfDocument();
        // One 220-wide page of the summed height; nothing here calls ensureRoom.
        final PdfDocument.Page pdfPage = MiscUtils.startPdfPage(220, totalHeight, 1, document);
        this.page = pdfPage;
        this.canvas = pdfPage.getCanvas();
        int startOffset = this.yOffset;
        this.yOffset = startOffset + 10;
        if (logoFile == null) {
            // Without a logo, text starts at y 20.
            startOffset += 20;
            this.yOffset = startOffset;
        }
        else {
            this.drawView(logoView, 45.0f, 130, 130, true);
            this.yOffset += 5;
        }
        if (businessNameLayout != null) {
            this.drawLayout(10, businessNameLayout, true);
        }
        if (contactLayout != null) {
            this.drawLayout(10, contactLayout, true);
        }
        if (phoneLayout != null) {
            this.drawLayout(10, phoneLayout, true);
        }
        if (emailLayout != null) {
            this.drawLayout(10, emailLayout, true);
        }
        if (businessInfoLayout != null) {
            this.yOffset += 5;
            this.drawLayout(10, businessInfoLayout, true);
        }
        if (clientLayout != null) {
            this.drawHorizontalLine(10.0f, 200.0f);
            this.drawLayout(10, clientLayout, true);
        }
        this.drawHorizontalLine(10.0f, 200.0f);
        this.drawLayout(10, saleInfoLayout, true);
        final View itemView = LayoutInflater.from(context).inflate((!summarized && showUnitKey) ? R.layout.static_view_item_ticket : R.layout.static_view_item_ticket_min, null, false);
        final ViewGroup discountGroup = (ViewGroup) itemView.findViewById(R.id.contentDescuento);
        // The discount strip is hidden for the header row and toggled per item.
        discountGroup.setVisibility(View.GONE);
        this.drawHorizontalLine(10.0f, 200.0f);
        this.drawView(itemView, 0.0f, 220, itemViewHeight, true);
        this.drawHorizontalLine(10.0f, 200.0f);
        final TextView keyView = (TextView) itemView.findViewById(R.id.labClave);
        final TextView unitView = (TextView) itemView.findViewById(R.id.labUnidad);
        final TextView nameView = (TextView) itemView.findViewById(R.id.labNombre);
        final TextView quantityView = (TextView) itemView.findViewById(R.id.labCantidad);
        final TextView priceView = (TextView) itemView.findViewById(R.id.labPrecio);
        final TextView subtotalView = (TextView) itemView.findViewById(R.id.labSubtotal);
        final TextView discountView = (TextView) itemView.findViewById(R.id.labDescuento);
        final TextView initialPriceView = (TextView) itemView.findViewById(R.id.labPrecioInicial);
        if (summarized) {
            final HashMap<Object, TransaccionItem> distinctItems = new HashMap<>();
            for (final TransaccionItem item : venta.getItems()) {
                // Distinct getItem values set the count, and duplicates collapse. Example: ids 2,
                // 2 and 5 show '*2'.
                distinctItems.put(item.getItem(), item);
            }
            keyView.setText(".......");
            unitView.setText(".......");
            nameView.setText("*" + context.getString(R.string.elementos));
            quantityView.setText("*" + numberFormats.format(distinctItems.size()));
            priceView.setText(".......");
            // The row total is computeTotal.
            subtotalView.setText(numberFormats.format(venta.computeTotal()));
            discountGroup.setVisibility(View.GONE);
            this.drawView(itemView, 0.0f, 220, unitKeyHeight + 28, true);
        }
        else {
            for (final TransaccionItem item : venta.getItems()) {
                if (StringUtils.isEmpty(item.getClave())) {
                    keyView.setText(".......");
                }
                else {
                    keyView.setText(item.getClave());
                }
                if (StringUtils.isEmpty(item.getUnidad())) {
                    unitView.setText(".......");
                }
                else {
                    unitView.setText(item.getUnidad());
                }
                nameView.setText(item.getNombre());
                final Integer storedHeight = itemNameHeights.get(item);
                // 12 when the item has no stored height.
                final int nameHeight = (storedHeight == null) ? 12 : storedHeight;
                nameView.setLayoutParams(new LinearLayout.LayoutParams(200, nameHeight));
                quantityView.setText(numberFormats.format(item.getCantidad()));
                // The discount factor is applied to the base price before computeItemTotal.
                final double unitPrice = PriceCalculator.computeItemTotal(item, item.getFactorDescuento() * item.getPrecio());
                priceView.setText(numberFormats.format(unitPrice));
                if (item.getDescuento() > 0.0) {
                    discountGroup.setVisibility(View.VISIBLE);
                    final double factor = item.getFactorPorcentaje();
                    final String initialPrice = numberFormats.format(item.getPrecio() * factor);
                    final SpannableString text = new SpannableString(initialPrice);
                    text.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
                    initialPriceView.setText(text);
                    MiscUtils.setConcatTextThree("-", numberFormats.format(item.getDescuento()), "%", discountView);
                }
                else {
                    discountGroup.setVisibility(View.GONE);
                }
                subtotalView.setText(numberFormats.format(item.getCantidad() * unitPrice));
                this.drawView(itemView, 0.0f, 220, itemRowHeight + nameHeight + ((item.getDescuento() > 0.0) ? 9 : 0), true);
            }
        }
        final View tagView = LayoutInflater.from(context).inflate(R.layout.static_view_ticket_tag_precio, null, false);
        this.yOffset += 5;
        this.drawHorizontalLine(10.0f, 200.0f);
        this.yOffset += 5;
        // total starts at computeTotal; the discount is subtracted from it before tax.
        double total = venta.computeTotal();
        ((TextView) tagView.findViewById(R.id.labTag)).setText(totalOnly ? R.string.total : R.string.subtotal);
        final TextView totalView = (TextView) tagView.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText(currency, numberFormats.format(total), totalView);
        this.drawView(tagView, 0.0f, 220, 18, true);
        if (venta.getDescuento() != 0.0) {
            // The discount is getDescuentoRate × total, rounded. Example: 500 at 0.1 gives 50,
            // leaving 450.
            final double discount = numberFormats.round(venta.getDescuentoRate() * total);
            final TextView discountTag = (TextView) tagView.findViewById(R.id.labTag);
            PriceCalculator.setTextConcat(context.getString(R.string.descuento), " ", numberFormats.format(venta.getDescuento()), "% ", discountTag);
            final TextView discountPrice = (TextView) tagView.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("- ", currency, numberFormats.format(discount), discountPrice);
            this.drawView(tagView, 0.0f, 220, 18, true);
            total -= discount;
            if (venta.getImpuesto() == null) {
                this.drawHorizontalLine(100.0f, 110.0f);
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.total);
                final TextView discountedTotal = (TextView) tagView.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(currency, numberFormats.format(total), discountedTotal);
                this.drawView(tagView, 0.0f, 220, 18, true);
            }
        }
        double tax;
        if (venta.getImpuesto() != null) {
            // Tax on the discounted amount: 450 × 0.16 = 72, for a total of 522.
            tax = numberFormats.round(venta.getImpuesto().getValorDecimal() * total);
            final TextView taxTag = (TextView) tagView.findViewById(R.id.labTag);
            PriceCalculator.setTextConcat(venta.getImpuesto().getNombre(), " ", numberFormats.format(venta.getImpuesto().getValor()), "%", taxTag);
            final TextView taxPrice = (TextView) tagView.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("+ ", currency, numberFormats.format(tax), taxPrice);
            this.drawView(tagView, 0.0f, 220, 18, true);
            this.drawHorizontalLine(100.0f, 110.0f);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.total);
            final TextView taxedTotal = (TextView) tagView.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currency, numberFormats.format(total + tax), taxedTotal);
            this.drawView(tagView, 0.0f, 220, 18, true);
        }
        else {
            tax = 0.0;
        }
        if (venta.getStatus() == 200 || venta.getStatus() == 300) {
            // A single payment of zero or less falls back to the one-line getPagosTotal summary.
            final boolean singleEmptyPayment = venta.getPagos().size() == 1 && venta.getPagos().get(0).getPago() <= 0.0;
            double paid;
            if (paymentBreakdown && !singleEmptyPayment) {
                final List payments = venta.getPagos();
                // The copy is sorted with PagoSortComparator(22), so the sale's list keeps its
                // order.
                final ArrayList sortedPayments = new ArrayList<>(payments);
                final View paymentView = LayoutInflater.from(context).inflate(R.layout.static_view_ticket_tag_precio_min, null, false);
                Collections.sort(sortedPayments, new PagoSortComparator(22));
                final TextView paymentsTag = (TextView) paymentView.findViewById(R.id.labTag);
                ((TextView) PriceCalculator.setTextAndFindView(context.getString(R.string.pagos), "  ", paymentsTag, paymentView, R.id.labPrecio)).setText("");
                this.drawView(paymentView, 0.0f, 220, 18, true);
                paid = 0.0;
                for (final Object payment : sortedPayments) {
                    final TransaccionPago transaccionPago = (TransaccionPago) payment;
                    if (transaccionPago.getPago() == 0.0) {
                        continue;
                    }
                    String date = dateFormatter.formatDate(transaccionPago.getFecha());
                    final TextView paymentTag = (TextView) paymentView.findViewById(R.id.labTag);
                    // Dates longer than 17 characters are cut to 17 to fit the narrow row.
                    if (!StringUtils.isEmpty(date) && date.length() > 17) {
                        date = date.substring(0, 17);
                    }
                    // The method name, when present, goes on a second line under the date.
                    MiscUtils.setConcatTextTwo(date, (transaccionPago.getFormaPago() == null) ? "" : "\n" + transaccionPago.getFormaPago().getNombre(), " ", paymentTag);
                    ((TextView) paymentView.findViewById(R.id.labPrecio)).setText("- " + currency + numberFormats.format(transaccionPago.getPago()));
                    // paid sums only the non-zero payments that are printed.
                    paid = transaccionPago.getPago() + paid;
                    this.drawView(paymentView, 0.0f, 220, 18, true);
                }
            }
            else {
                paid = venta.getPagosTotal();
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.pagos);
                final TextView paidView = (TextView) tagView.findViewById(R.id.labPrecio);
                MiscUtils.setConcatTextThree("- ", currency, numberFormats.format(paid), paidView);
                this.drawView(tagView, 0.0f, 220, 18, true);
            }
            this.drawHorizontalLine(100.0f, 110.0f);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.deuda);
            final TextView debtView = (TextView) tagView.findViewById(R.id.labPrecio);
            // Status 300 shows 0; otherwise it is total + tax - paid. Example: 522 - 200 = 322.
            SharedUtils.setConcatenatedText(currency, numberFormats.format((venta.getStatus() != 300) ? total + tax - paid : 0.0), debtView);
            this.drawView(tagView, 0.0f, 220, 18, true);
        }
        if (showChange) {
            final TextView receivedTag = (TextView) tagView.findViewById(R.id.labTag);
            PriceCalculator.setTextConcat(context.getString(R.string.pago), " ", context.getString(R.string.cliente), " ", receivedTag);
            final TextView receivedPrice = (TextView) tagView.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currency, numberFormats.format(venta.getRecibe()), receivedPrice);
            this.drawView(tagView, 0.0f, 220, 18, true);
            this.drawHorizontalLine(100.0f, 110.0f);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.cambio);
            final TextView changeView = (TextView) tagView.findViewById(R.id.labPrecio);
            // Change is the received amount minus total plus tax. Example: 600 received on 522
            // gives 78.
            SharedUtils.setConcatenatedText(currency, numberFormats.format(venta.getRecibe() - (total + tax)), changeView);
            this.drawView(tagView, 0.0f, 220, 18, true);
        }
        if (scheduledTitleLayout != null) {
            this.yOffset += 20;
            this.drawLayout(0, scheduledTitleLayout, true);
            final View scheduledView = LayoutInflater.from(context).inflate(R.layout.static_view_programar_pagos_ticket, null, false);
            // Two boxes per row at x 10 and 115 (column × 105 + 10).
            for (int i = 0; i < venta.getEventosPagos().size(); ++i) {
                final Evento evento = venta.getEventosPagos().get(i);
                final int column = i % 2;
                if (column == 0) {
                    // Row starts: 10 below the title for the first row, then 35 for each later
                    // row.
                    int rowOffset = this.yOffset;
                    if (i == 0) {
                        rowOffset += 10;
                        this.yOffset = rowOffset;
                    }
                    else {
                        rowOffset += 35;
                        this.yOffset = rowOffset;
                    }
                }
                String date = dateFormatter.formatDate(evento.getFecha());
                final TextView dateView = (TextView) scheduledView.findViewById(R.id.labFecha);
                if (date == null) {
                    date = evento.getFecha();
                }
                // Needs at least ten characters, whether formatted or raw.
                dateView.setText(date.substring(0, 10));
                ((TextView) scheduledView.findViewById(R.id.labPago)).setText(currency + numberFormats.format(evento.getPago().doubleValue()));
                this.drawView(scheduledView, column * 105 + 10, 94, 30, false);
            }
            // Moves past the last row.
            this.yOffset += 35;
        }
        if (saleQrImage != null || customQrImage != null) {
            this.yOffset += 20;
            this.drawHorizontalLine(10.0f, 200.0f);
            this.yOffset += 10;
            if (saleQrImage != null && customQrImage != null) {
                // With both codes, the sale code goes at x 10 without advancing and the custom
                // code at 110, advancing 90; the captions sit in the codes' bottom edge.
                this.drawView(saleQrImage, 10.0f, 90, 90, false);
                this.drawView(customQrImage, 110.0f, 90, 90, true);
                final int afterQr = this.yOffset;
                this.yOffset = afterQr - saleQrLayout.getHeight();
                this.drawLayout(10, saleQrLayout, customQrLayout == null);
                if (customQrLayout != null) {
                    this.drawLayout(110, customQrLayout, false);
                }
                this.yOffset = afterQr;
            }
            else if (saleQrImage != null) {
                // A single code is centered at x 65.
                this.drawView(saleQrImage, 65.0f, 90, 90, true);
                final int afterQr = this.yOffset;
                this.yOffset = afterQr - saleQrLayout.getHeight();
                this.drawLayout(65, saleQrLayout, false);
                this.yOffset = afterQr;
            }
            else if (customQrImage != null) {
                this.drawView(customQrImage, 65.0f, 90, 90, true);
                final int afterQr = this.yOffset;
                if (customQrLayout != null) {
                    this.yOffset = afterQr - customQrLayout.getHeight();
                    this.drawLayout(65, customQrLayout, false);
                }
                this.yOffset = afterQr;
            }
        }
        if (finalTextLayout != null) {
            // Footer gap of 10 with the sale code, otherwise 20, matching the measure.
            this.yOffset += (saleQrImage != null) ? 10 : 20;
            this.drawLayout(10, finalTextLayout, true);
        }
        document.finishPage((PdfDocument.Page) this.page);
        return this.savePdf(document, (extension == null) ? context.getString(R.string.venta_ticket_extension) : extension);
    }

    // Starts a new page when fewer than the requested points remain on the current one.
    public void ensureRoom(PdfDocument pdfDocument, int height) {
        // The lowest usable y is 812. For example, with height=20 and y at 800, 800 exceeds 792, so
        // a new page starts at y=30.
        if (yOffset > 812 - height) {
            // Copies the current PageInfo, so the continuation page has the same size.
            PdfDocument.PageInfo info = ((PdfDocument.Page) this.page).getInfo();
            // The old page is finished before the next one starts, because a PdfDocument allows
            // only one open page at a time.
            pdfDocument.finishPage((PdfDocument.Page) this.page);
            PdfDocument.Page page = pdfDocument.startPage(info);
            this.page = page;
            // New pages start at y 30, and no header is repeated.
            yOffset = 30;
            // canvas must follow the new page, because every draw helper reads the field.
            canvas = page.getCanvas();
        }
    }

    public File savePdf(PdfDocument pdfDocument, String fileName) {
        Context context = (Context) this.context;
        // Target folder: a folder named by app_name inside the app's external Documents directory.
        File externalFilesDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), context.getString(R.string.app_name));
        String externalStorageState = Environment.getExternalStorageState(externalFilesDir);
        // When that storage is not mounted, the folder from AppUtils.getAppStorageDir is used
        // instead.
        if (externalStorageState == null || !externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            externalFilesDir = AppUtils.getAppStorageDir(context);
        }
        externalFilesDir.mkdirs();
        // The name gets '.pdf'. FileOutputStream replaces any existing file with that name.
        File file = new File(externalFilesDir, PriceCalculator.concat2(fileName, ".pdf"));
        FileOutputStream fileOutputStream = null;
        // Returns null if the file cannot be opened or the write fails. The document is closed
        // whichever way the write ends.
        try {
            fileOutputStream = new FileOutputStream(file);
            try {
                pdfDocument.writeTo(fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            } finally {
                pdfDocument.close();
            }
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // This close covers the path where opening the stream fails, since the inner try is
            // never reached.
            pdfDocument.close();
            return null;
        } finally {
            // Once the stream exists it is closed on every path, and a failure while closing is
            // only logged.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the Context for the export methods; kind is always 1 with this constructor.
     */
    public CreditReportPdf(Context target) {
        kind = 1;
        this.context = target;
    }
}
