package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Impuesto;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzeb;
import com.google.common.util.concurrent.AsyncCallable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Renders a credit summary report as a PDF: a business header, then for each credit line its
 * items, discount, tax, payments and remaining debt.
 */
public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu {

    public final int kind;

    public final Object context;

    public Object page;

    public int yOffset;

    public Object canvas;

    /**
     * Returns the file written by savePdf, using the report extension string. lines must hold
     * CreditLine objects.
     */
    public File buildReport(String reportTitle, String operationIdentifier, String collectionsTotalLabel, String paymentTotalLabel, String debtTotalLabel, List lines, HashMap itemDetails) {
        PdfDocument printedDocument = new PdfDocument();
        // 595 × 842 points is A4, and this is page number 1.
        this.page = MiscUtils.startPage(595, 842, 1, printedDocument);
        this.canvas = ((PdfDocument.Page) page).getCanvas();
        this.yOffset = 0;
        ListenerRouter listenerRouter = ListenerRouter.getInstance();
        Context contextNonNull = (Context) this.context;

        String currencyName = SettingsStore.getCurrencySymbol(contextNonNull);
        drawHeader(false);
        yOffset += 40;
        DateFormatter dateFormatter = DateFormatter.getInstance();

        NumberFormats numberFormats = NumberFormats.create(SettingsStore.getDecimalPlaces(contextNonNull));
        TextPaint largePaint = MiscUtils.createTextPaint(15f);
        StaticLayout messageLayout = new StaticLayout(reportTitle, largePaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        drawLayout(30, messageLayout, true);
        yOffset += 20;

        View headerView = LayoutInflater.from(contextNonNull).inflate(R.layout.static_view_header_resumen_credito, null, false);
        ((TextView) headerView.findViewById(R.id.labIdentificador)).setText(operationIdentifier);
        ((TextView) SharedUtils.setTextAndFindView(contextNonNull.getString(R.string.suma), collectionsTotalLabel, (TextView) headerView.findViewById(R.id.labTotal), headerView, R.id.labPagos)).setText(paymentTotalLabel);
        ((TextView) headerView.findViewById(R.id.labDeuda)).setText(debtTotalLabel);
        drawView(headerView, 0.0f, 595, 60, true);
        yOffset += 15;

        View auxHeader = LayoutInflater.from(contextNonNull).inflate(R.layout.static_view_resumen_credito_item_aux, null, false);
        TextView labFolio = auxHeader.findViewById(R.id.labFolio);
        TextView labFecha = auxHeader.findViewById(R.id.labFecha);
        TextView labNombre = auxHeader.findViewById(R.id.labNombre);
        TextView labFormaPago = auxHeader.findViewById(R.id.labFormaPago);
        TextView labEtiqueta = auxHeader.findViewById(R.id.labEtiqueta);
        TextView labInfo = auxHeader.findViewById(R.id.labInfo);
        boolean shortItemCard = SettingsStore.isFullItemLayout(contextNonNull);
        // The row height must match the inflated layout: 28 for static_view_item and 26 for
        // static_view_item_min.
        int itemViewHeight1 = shortItemCard ? 28 : 26;
        View itemView = LayoutInflater.from(contextNonNull).inflate(
                shortItemCard ? R.layout.static_view_item : R.layout.static_view_item_min, null, false);
        TextView labClave = itemView.findViewById(R.id.labClave);
        TextView labUnidad = itemView.findViewById(R.id.labUnidad);
        TextView labNombre1 = itemView.findViewById(R.id.labNombre);
        TextView labCantidad = itemView.findViewById(R.id.labCantidad);
        TextView labPrecio = itemView.findViewById(R.id.labPrecio);
        TextView labSubtotal = itemView.findViewById(R.id.labSubtotal);

        TextView labPrecioInicial = itemView.findViewById(R.id.labPrecioInicial);
        TextView labDescuento = itemView.findViewById(R.id.labDescuento);
        List<Object> taxInfo;
        TextView labTag;
        TextView labPrecio1;
        Impuesto taxEntry;
        double discountPercent;
        double unitPrice;
        double lineSubtotal;
        double subtotal_row;
        for (CreditLine creditLine : (List<CreditLine>) lines) {
            // Reserves the same 44 units that the aux header is drawn with at 108.
            ensureRoom(printedDocument, 44);
            long folio = creditLine.folio;
            double total = creditLine.total;
            String paymentMethod = creditLine.paymentMethod;

            labFolio.setText(((DecimalFormat) listenerRouter.target).format(folio));
            labFecha.setText(dateFormatter.format(creditLine.date));
            labNombre.setText(creditLine.customerName);
            labFormaPago.setText(StringUtils.isEmpty(creditLine.paymentMethodKey) ? contextNonNull.getString(R.string.sin_forma_pago) : paymentMethod);
            labEtiqueta.setText(creditLine.label);
            labInfo.setText(StringUtils.isEmpty(paymentMethod) ? "" : paymentMethod);
            drawView(auxHeader, 0.0f, 595, 44, true);

            // Every credit line id must have an entry in itemDetails. Index 0 holds the item
            // JSONArray, 1 the discount percent as a Double, and 2 an Impuesto or null.
            taxInfo = (List<Object>) itemDetails.get(creditLine.id);
            JSONArray items = (JSONArray) taxInfo.get(0);
            // If there are no items, only the aux header is drawn for this line, with no totals
            // and no separator.
            if (items != null) {
                subtotal_row = 0.0;
                for (int iterator = 0; iterator < items.length(); iterator++) {
                    try {
                        String clave = items.getJSONObject(iterator).getString("clave");
                        String unidad = items.getJSONObject(iterator).getString("unidad");
                        String nombre = items.getJSONObject(iterator).getString("nombre");
                        double quantity = items.getJSONObject(iterator).getDouble("cantidad");
                        double price = items.getJSONObject(iterator).getDouble("precio");
                        double porcentaje = items.getJSONObject(iterator).getDouble("porcentaje");
                        double descuento = items.getJSONObject(iterator).getDouble("descuento");

                        // surcharge first, then discount, both as percentages
                        price = (porcentaje / 100.0 + 1.0) * price;
                        double priceDiscount = numberFormats.round((1.0 - descuento / 100.0) * price);

                        unitPrice = priceDiscount;

                        lineSubtotal = (unitPrice * quantity);

                        // The line subtotal is shown unrounded at 158 but rounded here when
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
                        labNombre1.setText(nombre);

                        // itemView is reused for every item, so the line count and text size are
                        // reset on every pass. Otherwise one long name would shrink all the names
                        // after it.
                        labNombre1.setLines(1);
                        // Names longer than 45 characters get two lines at 7px, 26 to 45
                        // characters get 9px, and up to 25 characters get 11px.
                        if (nombre.length() > 45) {
                            labNombre1.setLines(2);
                            labNombre1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7f);
                        } else if (nombre.length() > 25) {
                            labNombre1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9);
                        } else {
                            labNombre1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11);
                        }

                        labCantidad.setText(((DecimalFormat) numberFormats.formatter).format(quantity));
                        labPrecio.setText(((DecimalFormat) numberFormats.formatter).format(unitPrice));
                        labSubtotal.setText(((DecimalFormat) numberFormats.formatter).format(lineSubtotal));
                        ensureRoom(printedDocument, itemViewHeight1);
                        drawView(itemView, 0.0f, 595, itemViewHeight1, true);
                    } catch (Exception extractorFutureException) {
                        extractorFutureException.printStackTrace();
                    }
                }
                // One summaryView is reused for each total row. Its labels are overwritten and the
                // view is drawn again each time.
                View summaryView = LayoutInflater.from(contextNonNull).inflate(R.layout.static_view_tag_precio, null, false);
                labTag = summaryView.findViewById(R.id.labTag);
                labPrecio1 = summaryView.findViewById(R.id.labPrecio);
                labTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12.5f);
                labPrecio1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.5f);

                taxEntry = (Impuesto) taxInfo.get(2);
                discountPercent = (Double) taxInfo.get(1);
                // The first row reads Total only when there is no tax and the discount is not
                // positive.
                labTag.setText((taxEntry == null && discountPercent <= 0) ? R.string.total : R.string.subtotal);
                CurrencyTextUtils.setAmount(currencyName, ((DecimalFormat) numberFormats.formatter).format(subtotal_row), labPrecio1);
                ensureRoom(printedDocument, 20);
                drawView(summaryView, 0.0f, 595, 20, true);

                View operationView = LayoutInflater.from(contextNonNull).inflate(R.layout.static_view_operacion, null, false);
                if (discountPercent != 0) {
                    double discountAmount = numberFormats.round(discountPercent / 100.0 * subtotal_row);

                    SharedUtils.setJoinedText(contextNonNull.getString(R.string.descuento), " ", ((DecimalFormat) numberFormats.formatter).format(discountPercent), "%", labTag);
                    MiscUtils.setSignedAmount("- ", currencyName, ((DecimalFormat) numberFormats.formatter).format(discountAmount), labPrecio1);
                    ensureRoom(printedDocument, 20);
                    drawView(summaryView, 0.0f, 595, 20, true);
                    // The subtotal is reduced here so that the tax at 197 is computed on the
                    // discounted amount. For example, 313.5 at 10% leaves 282.15.
                    subtotal_row -= discountAmount;

                    if (taxEntry == null) {
                        drawView(operationView, 0.0f, 595, 20, true);
                        labTag.setText(R.string.total);
                        // The Total row shows the stored creditLine.total, not the subtotal
                        // computed above.
                        CurrencyTextUtils.setAmount(currencyName, ((DecimalFormat) numberFormats.formatter).format(total), labPrecio1);
                        ensureRoom(printedDocument, 20);
                        drawView(summaryView, 0.0f, 595, 20, true);
                    }
                }
                if (taxEntry != null) {
                    // The rate is multiplied directly, while the label shows getPercentage().
                    double taxAmount = numberFormats.round(taxEntry.getRate() * subtotal_row);
                    SharedUtils.setJoinedText(taxEntry.getName(), " ", ((DecimalFormat) numberFormats.formatter).format(taxEntry.getPercentage()), "%", labTag);
                    MiscUtils.setSignedAmount("+ ", currencyName, ((DecimalFormat) numberFormats.formatter).format(taxAmount), labPrecio1);
                    ensureRoom(printedDocument, 20);
                    drawView(summaryView, 0.0f, 595, 20, true);

                    // A 3-unit separator is drawn without reserving room first.
                    drawView(operationView, 0.0f, 595, 3, true);
                    labTag.setText(R.string.total);
                    CurrencyTextUtils.setAmount(currencyName, ((DecimalFormat) numberFormats.formatter).format(total), labPrecio1);

                    ensureRoom(printedDocument, 20);
                    drawView(summaryView, 0.0f, 595, 20, true);
                }

                ((TextView) summaryView.findViewById(R.id.labTag)).setText(R.string.pagos);
                TextView paidView = summaryView.findViewById(R.id.labPrecio);
                MiscUtils.setSignedAmount("- ", currencyName, ((DecimalFormat) numberFormats.formatter).format(creditLine.paid.doubleValue()), paidView);
                ensureRoom(printedDocument, 20);
                drawView(summaryView, 0.0f, 595, 20, true);

                drawView(operationView, 0.0f, 595, 3, true);

                ((TextView) summaryView.findViewById(R.id.labTag)).setText(R.string.deuda);
                TextView debtView = summaryView.findViewById(R.id.labPrecio);
                // Debt is the stored total minus paid. For example, 327.29 − 100 = 227.29. paid
                // must not be null.
                CurrencyTextUtils.setAmount(currencyName, ((DecimalFormat) numberFormats.formatter).format(total - creditLine.paid.doubleValue()), debtView);
                ensureRoom(printedDocument, 20);
                drawView(summaryView, 0.0f, 595, 20, true);

                // Leaves 5 units above the rule that separates one credit line from the next.
                yOffset += 5;
                drawHorizontalLine(30.0f, 535.0f);
            }
        }
        // PdfDocument requires the open page to be finished before the document is written.
        printedDocument.finishPage((PdfDocument.Page) page);
        return savePdf(printedDocument, contextNonNull.getString(R.string.reporte_extension));
    }

    /**
     * useSellerMarker picks the seller logo and seller name instead of the business ones.
     */
    public void drawHeader(boolean useSellerMarker) {
        Context contextNonNull = (Context) context;
        ImageView imageView = new ImageView(contextNonNull);
        File savedImage = ImageFileUtils.findImageFile(contextNonNull, 1, useSellerMarker ? "logo_vendedor" : "logo");

        // Top margin before the logo or text.
        yOffset += 30;
        if (savedImage != null) {
            imageView.setImageURI(Uri.fromFile(savedImage));
            // The logo is 120 × 120 at x 415, so its right edge at 535 lines up with the separator
            // end at 226.
            drawView(imageView, 415, 120, 120, false);
        }
        StringBuilder headerDetailsBuilder = new StringBuilder();
        String headerName = (useSellerMarker ? SettingsStore.getSellerName(contextNonNull) : SettingsStore.getBusinessName(contextNonNull));
        String headerAddress = SettingsStore.getAddress(contextNonNull);
        String headerPhone = SettingsStore.getPhone(contextNonNull);
        String headerEmail = SettingsStore.getEmail(contextNonNull);

        TextPaint namePaint = MiscUtils.createTextPaint(24f);
        namePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        TextPaint dataPaint = new TextPaint();
        dataPaint.setTextSize(14f);
        // Text starts at x 60, so a width of 300 ends at 360 and stays clear of the logo at 415.
        float maxWidth = 300;

        StaticLayout nameLayout = null;
        StaticLayout dataLayout;
        if (!StringUtils.isEmpty(headerName)) {
            nameLayout = new StaticLayout(headerName, namePaint, (int) maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }
        if (!StringUtils.isEmpty(headerAddress)) {
            headerDetailsBuilder.append(headerAddress).append("\n");
        }
        if (!StringUtils.isEmpty(headerPhone)) {
            headerDetailsBuilder.append(headerPhone).append("\n");
        }
        if (!StringUtils.isEmpty(headerEmail)) {
            headerDetailsBuilder.append(headerEmail).append("\n");
        }
        // trim drops the newline after the last field, so the layout gets no empty trailing line.
        if (headerDetailsBuilder.toString().trim().length() > 0) {
            dataLayout = new StaticLayout(headerDetailsBuilder.toString().trim(), dataPaint, (int) maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        } else {
            dataLayout = null;
        }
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
            if (nameLayout == null) {
                if (dataLayout != null) {
                    yOffset = baseY + ((120 - dataLayout.getHeight()) / 2);
                    drawLayout(60, dataLayout, true);
                }
            } else {
                if (dataLayout == null) {
                    yOffset = baseY + ((120 - nameLayout.getHeight()) / 2);
                    drawLayout(60, nameLayout, true);
                } else {
                    // Centers the name, the 10-unit gap and the data within the 120-unit logo
                    // height. For example, a name of 30 and data of 50 give (120 − 30 − 50 − 10) /
                    // 2 = 15. Text taller than 120 gives a negative offset.
                    yOffset = baseY + ((120 - nameLayout.getHeight() - dataLayout.getHeight() - 10) / 2);
                    drawLayout(60, nameLayout, true);
                    yOffset += 10;
                    drawLayout(60, dataLayout, true);
                }
            }
        }
        if (savedImage != null) {
            // This is an absolute position that ignores where the text ended. It holds only when
            // the header starts from yOffset 0, as in buildReport.
            yOffset = 140;
        }
    }

}
