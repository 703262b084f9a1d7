package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzeb;
import com.google.android.gms.internal.measurement.zzafc;
import com.google.android.gms.internal.measurement.zztj;
import com.google.android.gms.internal.measurement.zzto;
import com.google.android.gms.internal.measurement.zzxa;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Future;

/**
 * The same fields serve every role. call() reads context, canvas, yOffset and page as its inputs.
 * The export methods use canvas and page for the current PDF page and yOffset as the vertical
 * cursor in points. Every draw reads canvas from the field, so replacing it between calls
 * redirects later output.
 */
public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu {
    public final int kind;
    public final Object context;
    public int yOffset;
    public Object canvas;
    public Object page;

    public CreditReportPdf(List list) {
        this.kind = 0;
        // Precondition: the list is non-empty and its last entry has the highest index. The table
        // then spans indexes 0..end-1.
        int end = ((SlotEntry) list.get(list.size() - 1)).index + 1;
        this.yOffset = end;
        HashSet occupied = new HashSet<>();
        for (SlotEntry entry : (List<SlotEntry>) list) {
            occupied.add(entry.index);
        }
        int[] masks = new int[end];
        this.canvas = masks;
        // Occupied slots get the 1 << 30 flag; the index wraps like a short.
        for (short i = 0; i < this.yOffset; i++) {
            if (occupied.contains(i)) {
                masks[i] = 1073741824;
            }
        }
        // The capacity is 4 per slot plus 16. For 10 slots that is 10*4 + 16 = 56.
        this.context = new IntTable((short) 514, (short) 16, this.yOffset * 4 + 16);
        this.page = new SlotBuilder(list, occupied, this.yOffset);
    }

    @Override
    public ListenableFuture call() {
        zzto logTag = (zzto) this.context;
        zzafc basePayload = (zzafc) this.canvas;
        int weightsLength = this.yOffset;
        ArrayList<ListenableFuture> weightFutures = (ArrayList)this.page;
        // Starts from a finished future holding the base payload. If no future is done, that
        // future is returned unchanged.
        ListenableFuture result = FutureSupport.immediate(basePayload);
        for (int i = 0; i < weightsLength; i++) {
            // Both lists must hold at least weightsLength entries. Each done entry chains one more
            // async step after the previous one, so the steps run in index order.
            if ((Boolean) FutureSupport.getDone((Future) weightFutures.get(i))) {
                zztj weightItem = (zztj) logTag.a.get(i);
                InsuranceProduct insuranceProduct = new InsuranceProduct(3, weightItem);
                result = FutureUtils.transformAsync(
                        result,
                        zzxa.zzc(insuranceProduct),
                        BackgroundExecutor.INSTANCE);
            }
        }
        return result;
    }

    public void drawHorizontalLine(float xStart, float width) {
        Canvas canvas = (Canvas) this.canvas;
        int y = this.yOffset;
        canvas.drawLine(xStart, (float) y, xStart + width, (float) y, new Paint());
    }

    public void drawLayout(int x, StaticLayout layout, boolean advance) {
        Canvas canvas = (Canvas) this.canvas;
        // save/restore keeps the translation from leaking into later draws on the same canvas.
        canvas.save();
        canvas.translate(x, this.yOffset);
        layout.draw((Canvas) this.canvas);
        ((Canvas) this.canvas).restore();
        if (advance) {
            int y = this.yOffset;
            this.yOffset = y + layout.getHeight();
        }
    }

    public void drawView(View view, float x, int width, int height, boolean advance) {
        // The sizes go straight in as measure specs. The layout pins the view to width × height,
        // and the cursor advances by the given height, not a measured one.
        view.measure(width, height);
        view.layout(0, 0, width, height);
        Canvas canvas = (Canvas) this.canvas;
        canvas.save();
        canvas.translate(x, (float) this.yOffset);
        view.draw((Canvas) this.canvas);
        ((Canvas) this.canvas).restore();
        if (advance) {
            this.yOffset += height;
        }
    }

    public File exportSummary(List<IdentificadorSummary> identifierSummaries) {
        PdfDocument pdf = new PdfDocument();
        // 595 × 842 points is A4 at 72 points per inch; this is page number 1.
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        this.canvas = ((PdfDocument.Page) this.page).getCanvas();
        this.yOffset = 0;
        drawHeader(false);
        this.yOffset += 40;
        DateFormatter formatter = DateFormatter.getInstance();
        Context context = (Context) this.context;
        NumberFormats numberFormats = NumberFormats.fromFormat(SettingsStore.getNumericFormat(context));
        String currencySymbol = SettingsStore.getCurrency(context);
        TextPaint paint = MiscUtils.createTextPaint(11.0F);
        String currentDate = CommonUtils.concat3(context.getString(R.string.fecha), ": ", formatter.formatCalendar(Calendar.getInstance()));
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        StaticLayout dateLayout = new StaticLayout(currentDate, paint, 300, alignment, 1.0f, 0.0f, false);
        drawLayout(30, dateLayout, true);
        this.yOffset += 40;
        paint.setTextSize(10.0f);
        for (IdentificadorSummary summary : identifierSummaries) {
            String identifier = summary.label;
            Layout.Alignment normalAlignment = Layout.Alignment.ALIGN_NORMAL;
            // 535 is the page width minus 30-point margins on both sides.
            StaticLayout identifierLayout = new StaticLayout(identifier, paint, 535, normalAlignment, 1.0f, 0.0f, false);
            ensureRoom(pdf, identifierLayout.getHeight());
            drawLayout(30, identifierLayout, true);
            String cantidadTexto = CommonUtils.concatPair("#", ((DecimalFormat) numberFormats.format).format(summary.count));
            StaticLayout cantidadLayout = new StaticLayout(cantidadTexto, paint, 130, normalAlignment, 1.0f, 0.0f, false);
            ensureRoom(pdf, cantidadLayout.getHeight());
            // Four 130-wide columns sit at x 30, 160, 290 and 420. Only the last one advances, so
            // its height sets the row height.
            drawLayout(30, cantidadLayout, false);
            String sumaTexto = CommonUtils.concat3(
                    context.getString(R.string.suma),
                    currencySymbol,
                    ((DecimalFormat) numberFormats.format).format(summary.sum));
            Layout.Alignment centerAlignment = Layout.Alignment.ALIGN_CENTER;
            StaticLayout sumaLayout = new StaticLayout(sumaTexto, paint, 130, centerAlignment, 1.0f, 0.0f, false);
            drawLayout(160, sumaLayout, false);
            String descuentoTexto = SharedUtils.concat3Strings("-", currencySymbol, ((DecimalFormat) numberFormats.format).format(summary.subtracted));
            StaticLayout descuentoLayout = new StaticLayout(descuentoTexto, paint, 130, centerAlignment, 1.0f, 0.0f, false);
            drawLayout(290, descuentoLayout, false);
            // For example, a sum of 150 less 20 subtracted prints "=" with 130.
            double diferencia = summary.sum - summary.subtracted;
            String diferenciaTexto = SharedUtils.concat3Strings("=", currencySymbol, ((DecimalFormat) numberFormats.format).format(diferencia));
            StaticLayout diferenciaLayout = new StaticLayout(diferenciaTexto, paint, 130, centerAlignment, 1.0f, 0.0f, false);
            drawLayout(420, diferenciaLayout, true);
            this.yOffset += 5;
        }
        pdf.finishPage((PdfDocument.Page) this.page);
        return savePdf(pdf, context.getString(R.string.resumen_extension));
    }

    public File exportQrCodes(String title, boolean includeId, boolean includeText, boolean includeMeasure, boolean includePrice, boolean highQuality, boolean includeImage, ArrayList<Producto> products) {
        Context context = (Context) this.context;
        PdfDocument pdf = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        this.canvas = ((PdfDocument.Page) this.page).getCanvas();
        this.yOffset = 30;
        TextPaint paint = MiscUtils.createTextPaint(12.0f);
        StaticLayout titleLayout = new StaticLayout(title, paint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        drawLayout(30, titleLayout, true);
        this.yOffset += 20;
        paint.setTextSize(8.0f);
        // Image QR codes are 100 points tall; plain barcodes are 30, drawn at 27.
        int qrSize = includeImage ? 100 : 30;
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        ImageView imagenVista = new ImageView(context);
        StringBuilder textoProducto = new StringBuilder();
        String currencySymbol = SettingsStore.getCurrency(context);
        NumberFormats numberFormats = NumberFormats.fromFormat(SettingsStore.getNumericFormat(context));
        int columnWidth = highQuality ? 150 : 100;
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        if (includeImage && !highQuality) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        }
        // Horizontal gap left after two columns of image plus text. With columnWidth 150 it is 595
        // - 2*280 = 35; with 100 it is 595 - 2*230 = 135.
        int xOffsetSep = (595 - (columnWidth + 130) * 2);
        int xStart = 30;
        int maxRowHeight = 0;
        for (Producto producto : products) {
            textoProducto.setLength(0);
            // Products without a code are skipped and take no grid cell.
            if (StringUtils.isEmpty(producto.getCode())) {
                continue;
            }
            ensureRoom(pdf, qrSize + 40);
            try {
                Bitmap imagenQr;
                if (includeImage) {
                    imagenQr = barcodeEncoder.encodeBitmap(producto.getCode(), BarcodeFormat.QR_CODE, 100, qrSize);
                } else {
                    imagenQr = ImageFileUtils.createBarcodeBitmap(qrSize - 3, producto.getCode());
                    // In compact mode the text gets a leading placeholder line.
                    textoProducto.append(highQuality ? "" : "_ \n");
                }
                Log.d("traza", imagenQr.getWidth() + " " + imagenQr.getHeight());
                imagenVista.setImageBitmap(imagenQr);
                if (includeId) {
                    textoProducto.append(producto.getCode());
                    textoProducto.append("\n");
                }
                if (includeMeasure) {
                    String separator = producto.getUnit() == null ? context.getString(R.string.sin_unidad) : producto.getUnit().getName();
                    textoProducto.append(separator);
                    textoProducto.append("\n");
                }
                if (includeText) {
                    textoProducto.append(producto.getName());
                    textoProducto.append("\n");
                }
                if (includePrice) {
                    String priceLine = highQuality ? "\n" : "";
                    priceLine = priceLine + currencySymbol;
                    priceLine = priceLine + ((DecimalFormat) numberFormats.format).format(producto.getPrice());
                    textoProducto.append(priceLine);
                }
                StaticLayout resumenLayout = new StaticLayout(textoProducto.toString().trim(), paint, columnWidth, alignment, 1.0f, 0.0f, false);
                if (highQuality) {
                    // Image on the left, text beside it
                    ((Canvas) this.canvas).drawBitmap(imagenQr, xStart, this.yOffset, new Paint());
                    xStart += 100;
                    int startRow = this.yOffset;
                    if (100 < resumenLayout.getHeight()) {
                        // Only the part of the text taller than the 100-point image is added to
                        // the next row advance. This overwrites the value rather than taking a
                        // maximum.
                        maxRowHeight = resumenLayout.getHeight() - 100;
                    } else {
                        // Centers short text against the image. For example, qrSize 100 and a text
                        // height of 40 move the text down 30.
                        int extraSpace = (qrSize - resumenLayout.getHeight()) / 2;
                        this.yOffset += extraSpace;
                    }
                    drawLayout(xStart, resumenLayout, false);
                    // The text is drawn without advancing, and yOffset is reset to the row top so
                    // the next item in the row starts at the same height.
                    this.yOffset = startRow;
                    xStart += columnWidth + xOffsetSep;
                    // Wrap test for the side-by-side mode. With columnWidth 150: 30 → 130 → 315,
                    // which is not above 315, so the second item fits; the next step reaches 600
                    // and wraps. Both widths give two items per row.
                    if (xStart > 465 - columnWidth) {
                        this.yOffset = 100 + maxRowHeight + startRow;
                        xStart = 30;
                        maxRowHeight = 0;
                    }
                } else {
                    // Image on top, text below it
                    maxRowHeight = Math.max(maxRowHeight, resumenLayout.getHeight());
                    int startRow = this.yOffset;
                    ((Canvas) this.canvas).drawBitmap(imagenQr, xStart, startRow, new Paint());
                    int offset = this.yOffset + imagenQr.getHeight();
                    this.yOffset = offset;
                    drawLayout(xStart, resumenLayout, false);
                    this.yOffset = startRow;
                    xStart += 133;
                    // Stacked mode steps 133 points per item: 30, 163, 296, 429 fit, and 562
                    // wraps. That makes four columns per row.
                    if (xStart > 465) {
                        // The row advance is a fixed 100 plus the tallest text in the row,
                        // whatever qrSize is.
                        this.yOffset = 100 + maxRowHeight + startRow;
                        maxRowHeight = 0;
                        xStart = 30;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pdf.finishPage((PdfDocument.Page) this.page);
        return savePdf(pdf, context.getString(R.string.qr_exportar_extension));
    }

    public File exportCommission(Empleado emp, Comision comision) {
        PdfDocument pdf = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        this.canvas = ((PdfDocument.Page) this.page).getCanvas();
        this.yOffset = 0;
        DateFormatter formatter = DateFormatter.getInstance();
        Context context = (Context) this.context;
        NumberFormats numberFormats = NumberFormats.fromFormat(SettingsStore.getNumericFormat(context));
        String currencySymbol = SettingsStore.getCurrency(context);
        drawHeader(false);
        this.yOffset += 20;
        TextPaint paint = MiscUtils.createTextPaint(12.0f);
        StringBuilder contentBuilder = new StringBuilder();
        contentBuilder.append(context.getString(R.string.comision));
        contentBuilder.append("\n\n");
        MiscUtils.appendConcatThreeThen(context.getString(R.string.fecha_registro), ": ", formatter.format(comision.getRegistrationDate()), contentBuilder, "\n\n");
        String fechaLabel = context.getString(R.string.fecha);
        String comisionLabel = context.getString(R.string.comision);
        // Keeps only the first 10 characters of the formatted date and throws if it is shorter.
        String periodStart = formatter.format(comision.periodStart).substring(0, 10);
        String periodEnd = formatter.format(comision.periodEnd).substring(0, 10);
        contentBuilder.append(SharedUtils.concat5Strings(fechaLabel, " ", comisionLabel, ": ", periodStart).append("  -  ").append(periodEnd).toString());
        contentBuilder.append("\n\n");
        contentBuilder.append(context.getString(R.string.empleado) + ": " + emp.getName());
        if (!StringUtils.isEmpty(emp.getPosition())) {
            contentBuilder.append("\n");
            contentBuilder.append(context.getString(R.string.puesto) + ": " + emp.getPosition());
        }
        if (!StringUtils.isEmpty(comision.getAdditionalInfo())) {
            contentBuilder.append("\n\n");
            contentBuilder.append(context.getString(R.string.info_adicional) + "\n" + comision.getAdditionalInfo());
        }
        // getPayments() must be non-empty. Only the first payment supplies the method and the
        // amount shown.
        if (((TransaccionPago) comision.getPayments().get(0)).getPaymentMethod() != null) {
            contentBuilder.append("\n\n");
            contentBuilder.append(context.getString(R.string.forma_pago) + ": " + ((TransaccionPago) comision.getPayments().get(0)).getPaymentMethod().getName());
        }
        StaticLayout infoLayout = new StaticLayout(contentBuilder.toString(), paint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        drawLayout(30, infoLayout, true);
        View priceView = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio, null, false);
        this.yOffset += 40;
        drawView(LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false), 0.0f, 595, 5, true);
        this.yOffset += 20;
        TextView etiquetaTextView = priceView.findViewById(R.id.labTag);
        String baseLabel = context.getString(R.string.comision);
        StringBuilder percentBuilder = new StringBuilder();
        double percentage = comision.percentage;
        CommonUtils.setTextConcat(baseLabel, "(", CommonUtils.appendFormatted((DecimalFormat) numberFormats.format, percentage, percentBuilder, "%"), ")", etiquetaTextView);
        TextView priceTextView = priceView.findViewById(R.id.labPrecio);
        double total = ((TransaccionPago) comision.getPayments().get(0)).getAmount();
        SharedUtils.setConcatenatedText(currencySymbol, ((DecimalFormat) numberFormats.format).format(total), priceTextView);
        ensureRoom(pdf, 25);
        drawView(priceView, 0.0f, 595, 25, true);
        pdf.finishPage((PdfDocument.Page) this.page);
        return savePdf(pdf, context.getString(R.string.comision_extension));
    }

    public File exportReceipt(CompraModel purchase, String customPath) {
        PdfDocument pdf = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        this.canvas = ((PdfDocument.Page) this.page).getCanvas();
        this.yOffset = 0;
        ListenerRouter router = ListenerRouter.getInstance();
        Context context = (Context) this.context;
        String currencySymbol = SettingsStore.getCurrency(context);
        drawHeader(false);
        this.yOffset += 40;
        int qrSize = 0;
        if (SettingsStore.isUsingQrReceipt(context)) {
            try {
                // Strips '-', ' ' and ':' from the date, so a value like "A-B C:D" contributes
                // "ABCD". The result is "#" + those characters + "&co&" + the reference.
                String contenido = "#" + purchase.getDate().replaceAll("-", "").replace(" ", "").replaceAll(":", "") + "&co&" + purchase.getReference();
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                // qrSize is set before encoding, so the catch must put it back to 0. Otherwise the
                // spacing below would reserve room for a QR that was never drawn.
                qrSize = 90;
                Bitmap qrBitmap = barcodeEncoder.encodeBitmap(contenido, BarcodeFormat.QR_CODE, 90, 90);
                ImageView qrView = new ImageView(context);
                qrView.setImageBitmap(qrBitmap);
                qrView.measure(90, 90);
                qrView.layout(0, 0, 90, 90);
                // Lifts the QR 20 points and draws it without advancing, so it sits beside the
                // info text. It is placed at x 475; 475 + 90 leaves 30 points to the right edge.
                this.yOffset -= 20;
                drawView(qrView, 475.0f, qrSize, qrSize, false);
                this.yOffset += 20;
            } catch (Exception e) {
                e.printStackTrace();
                qrSize = 0;
            }
        }
        DateFormatter formatter = DateFormatter.getInstance();
        NumberFormats numberFormats = NumberFormats.fromFormat(SettingsStore.getNumericFormat(context));
        TextPaint paint = MiscUtils.createTextPaint(13.0f);
        StringBuilder infoBuilder = new StringBuilder();
        if (SettingsStore.isShowFolio(context)) {
            String label = context.getString(R.string.folio);
            long folio = purchase.folio;
            infoBuilder.append(SharedUtils.concat5Strings(label, ": ", ((DecimalFormat) router.target).format(folio), "\n", context.getString(R.string.fecha)).append(": ").append(formatter.format(purchase.getDate())).toString());
        } else {
            infoBuilder.append(context.getString(R.string.fecha) + ": " + formatter.format(purchase.getDate()));
        }
        if (SettingsStore.isShowStatus(context)) {
            String estado = "";
            // 100 and 300 both print as paid. Codes not listed leave the status empty.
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
        String metodoPago = purchase.getPaymentMethodName();
        if (metodoPago != null) {
            MiscUtils.appendConcatFour("\n", (context.getString(R.string.forma_pago)), ": ", metodoPago, infoBuilder);
        }
        if (purchase.supplier != null) {
            MiscUtils.appendConcatFour("\n", (context.getString(R.string.proveedor)), ": ", purchase.supplier.getName(), infoBuilder);
        }
        StaticLayout infoLayout = new StaticLayout(infoBuilder, paint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        drawLayout(30, infoLayout, false);
        // The info block is drawn without advancing. The cursor then moves past whichever is
        // taller, the QR or the text, plus 40.
        this.yOffset += 40 + Math.max(qrSize, infoLayout.getHeight());
        boolean showClaveUnidad = SettingsStore.isShowUnitKey(context);
        int rowHeight = showClaveUnidad ? 28 : 26;
        int dpHeight = showClaveUnidad ? 38 : 33;
        int headerLayoutId = showClaveUnidad ? R.layout.static_view_header_item : R.layout.static_view_header_item_min;
        View headerView = LayoutInflater.from(context).inflate(headerLayoutId, null, false);
        TextView headerPrecio = headerView.findViewById(R.id.labPrecio);
        headerPrecio.setText(R.string.costo);
        drawView(headerView, 0, 595, dpHeight, true);
        int itemLayoutId = showClaveUnidad ? R.layout.static_view_item : R.layout.static_view_item_min;
        // One item view is reused for every row. Each row must set every field again, or the
        // previous row's values are drawn.
        View itemView = LayoutInflater.from(context).inflate(itemLayoutId, null, false);
        TextView clave = itemView.findViewById(R.id.labClave);
        TextView unidad = itemView.findViewById(R.id.labUnidad);
        TextView nombre = itemView.findViewById(R.id.labNombre);
        TextView cantidad = itemView.findViewById(R.id.labCantidad);
        TextView precio = itemView.findViewById(R.id.labPrecio);
        TextView subtotal = itemView.findViewById(R.id.labSubtotal);
        // 8 is View.GONE: initial price and discount are hidden on this receipt.
        itemView.findViewById(R.id.labPrecioInicial).setVisibility(8);
        itemView.findViewById(R.id.labDescuento).setVisibility(8);
        for (TransaccionItem transaccionItem : (ArrayList<TransaccionItem>) purchase.items) {
            if (StringUtils.isEmpty(transaccionItem.getKey())) {
                clave.setText(".......");
            } else {
                clave.setVisibility(0);
                clave.setText(transaccionItem.getKey());
            }
            if (StringUtils.isEmpty(transaccionItem.getUnit())) {
                unidad.setText(".......");
            } else {
                unidad.setVisibility(0);
                unidad.setText(transaccionItem.getUnit());
            }
            nombre.setText(transaccionItem.getName());
            // The line count is reset each row because a long name earlier may have left it at 2.
            nombre.setLines(1);
            if (transaccionItem.getName().length() > 45) {
                nombre.setLines(2);
                // Unit 0 is pixels. Names over 45 characters get two lines at 7px, 26–45
                // characters get 9px, and shorter names get 11px.
                nombre.setTextSize(0, 7.0f);
            } else if (transaccionItem.getName().length() > 25) {
                nombre.setTextSize(0, 9.0f);
            } else {
                nombre.setTextSize(0, 11.0f);
            }
            DecimalFormat formatter1 = (DecimalFormat) numberFormats.format;
            cantidad.setText(formatter1.format(transaccionItem.getQuantity()));
            precio.setText(formatter1.format(transaccionItem.getPrice()));
            // Line total, for example 2.5 × 4 = 10.
            subtotal.setText(formatter1.format(transaccionItem.getPrice() * transaccionItem.getQuantity()));
            ensureRoom(pdf, rowHeight);
            drawView(itemView, 0, 595, rowHeight, true);
        }
        // This one tag view is rewritten and redrawn for the subtotal, tax, total, payments and
        // debt rows. Each draw captures its current text.
        View separadorTotal = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio, null, false);
        drawView(LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false), 0, 595, 5, true);
        double total = purchase.getSubtotal();
        TextView ttag = separadorTotal.findViewById(R.id.labTag);
        // With no tax this row is the final total; otherwise it is the pre-tax subtotal.
        ttag.setText(purchase.tax == null ? R.string.total : R.string.subtotal);
        TextView ptag = separadorTotal.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText(currencySymbol, ((DecimalFormat) numberFormats.format).format(total), ptag);
        ensureRoom(pdf, 23);
        drawView(separadorTotal, 0, 595, 23, true);
        double impuesto = 0.0;
        if (purchase.tax != null) {
            // Tax is the rate times the subtotal, rounded. For example, 0.16 × 250 = 40, so the
            // total row shows 290.
            impuesto = numberFormats.round(purchase.tax.getRate() * total);
            TextView ttag2 = separadorTotal.findViewById(R.id.labTag);
            CommonUtils.setTextConcat(purchase.tax.getName(), " (", ((DecimalFormat) numberFormats.format).format(purchase.tax.getPercentage()), "%)", ttag2);
            TextView ptag2 = separadorTotal.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("+ ", currencySymbol, ((DecimalFormat) numberFormats.format).format(impuesto), ptag2);
            ensureRoom(pdf, 23);
            drawView(separadorTotal, 0, 595, 23, true);
            View operacionView = LayoutInflater.from(context).inflate(R.layout.static_view_operacion, null, false);
            drawView(operacionView, 0, 595, 3, true);
            TextView ttag3 = separadorTotal.findViewById(R.id.labTag);
            ttag3.setText(R.string.total);
            TextView ptag3 = separadorTotal.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currencySymbol, ((DecimalFormat) numberFormats.format).format(total + impuesto), ptag3);
            ensureRoom(pdf, 23);
            drawView(separadorTotal, 0, 595, 23, true);
        }
        if (purchase.getStatus() == 200 || purchase.getStatus() == 300) {
            double pagos = purchase.getPaidAmount();
            TextView ttag4 = separadorTotal.findViewById(R.id.labTag);
            ttag4.setText(R.string.pagos);
            TextView ptag4 = separadorTotal.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("- ", currencySymbol, ((DecimalFormat) numberFormats.format).format(pagos), ptag4);
            ensureRoom(pdf, 23);
            drawView(separadorTotal, 0, 595, 23, true);
            View operacionView2 = LayoutInflater.from(context).inflate(R.layout.static_view_operacion, null, false);
            drawView(operacionView2, 0, 595, 3, true);
            TextView ttag5 = separadorTotal.findViewById(R.id.labTag);
            ttag5.setText(R.string.deuda);
            double deuda = 0.0;
            if (purchase.getStatus() != 300) {
                // Status 300 always shows a debt of 0. For 200, the debt is the total plus tax
                // minus payments: 100 + 16 − 50 = 66.
                deuda = (total + impuesto) - pagos;
            }
            TextView ptag5 = separadorTotal.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currencySymbol, ((DecimalFormat) numberFormats.format).format(deuda), ptag5);
            ensureRoom(pdf, 23);
            drawView(separadorTotal, 0, 595, 23, true);
        }
        pdf.finishPage((PdfDocument.Page) this.page);
        // customPath, when given, replaces the default file name.
        String fileName = customPath != null ? customPath : context.getString(R.string.compra_extension);
        return savePdf(pdf, fileName);
    }
}
