package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzeb;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu {
  public final Object context;
  public final int kind;
  public Object canvas;
  public Object page;
  // Vertical drawing position on the current PDF page
  public int yOffset;

  /**
   * Renders a sale receipt as a single-page PDF, 220 wide, with content 200 wide. The first pass
   * builds every layout and sums the page height; the second pass draws in the same order. A copy
   * collapses all items into one summary row.
   */
  public final File renderTicketPdf(SaleReceipt sale, boolean isCopy) {
        final int paperWidth = 220;
        final int dataWidth = 200;

        ImageView imageView = null;
        TextPaint tp,tp2,tp3, tp4;
        int imageExtraHeight = 0;
        tp = MiscUtils.createTextPaint(12);

        // The instance keeps the drawing position between calls, so it starts again at the top.
        this.yOffset = 0;

        DateFormatter dateFormatter = DateFormatter.create();
        Context context = (Context)this.context;
        NumberFormats numberFormats = NumberFormats.getInstance(SettingsStore.getDecimalFormat(context));
        FolioFormats folioFormats = FolioFormats.getInstance();
        String currencySymbol = SettingsStore.getCurrencySymbol(context);
        // Requires both the setting and at least one payment.
        boolean printLastPayment = SettingsStore.isPaymentBreakdown(context) && sale.getPayments().size() > 0;

        StaticLayout layoutImage = null,
                layoutInfoTitle = null,layoutInfoBusiness = null,layoutPhoneBusiness = null,
                layoutClient = null,layoutBusinessTitle = null;
        // Created even without a logo; it is drawn only when the logo file exists.
        imageView = new ImageView(context);

        File imageLogo = ImageFileUtils.findImageFile(context, 1, "logo");
        if (imageLogo != null){
            imageView.setImageURI(Uri.fromFile(imageLogo));
            imageExtraHeight += 145;
        }else 	imageExtraHeight += 20;

        String[] info = new String[4];
        info[0] = SettingsStore.getBusinessName(context);
        info[1] = SettingsStore.getContact(context);
        info[2] = SettingsStore.getPhone(context);
        info[3] = SettingsStore.getEmail(context);

        tp2 = MiscUtils.createTextPaint(13);
        tp2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        tp3 = new TextPaint();
        tp3.setTextSize(11);
        tp4 = MiscUtils.createTextPaint(7);

        String titleBusiness = info[0];
        if (!StringUtils.isEmpty(titleBusiness)){
            layoutBusinessTitle = new StaticLayout(titleBusiness, tp2, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            imageExtraHeight += layoutBusinessTitle.getHeight();
        }

        if (!StringUtils.isEmpty(info[1])){
            layoutInfoTitle = new StaticLayout(info[1], tp3, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            imageExtraHeight += layoutInfoTitle.getHeight();
        }
        if (!StringUtils.isEmpty(info[2])){
            layoutInfoBusiness = new StaticLayout(info[2], tp3, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            imageExtraHeight += layoutInfoBusiness.getHeight();
        }
        if (!StringUtils.isEmpty(info[3])){
            layoutPhoneBusiness = new StaticLayout(info[3], tp3, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            imageExtraHeight += layoutPhoneBusiness.getHeight();
        }

        String userDescription = SettingsStore.getBusinessInfo(context);
        if (!StringUtils.isEmpty(userDescription)){
            layoutImage = new StaticLayout(userDescription, tp, dataWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            imageExtraHeight += layoutImage.getHeight() + 15;
        } else {
            imageExtraHeight += 10;
        }

        StringBuilder cJ = new StringBuilder();

        String clientNote = sale.note;
        ArrayList<TransaccionItem> items = sale.items;
        // The client block appears when there is a note or a client. The client's name takes
        // precedence over the note.
        if (!StringUtils.isEmpty(clientNote) || sale.client != null){
            cJ.append(context.getString(R.string.cliente) +"\n"+
                    (sale.client == null ? sale.note : sale.client.getName()));
            if (SettingsStore.isUsingClientInfo(context) && sale.client != null){
                if (!StringUtils.isEmpty(sale.client.getPhone())){
                    cJ.append("\n" + sale.client.getPhone());
                }

                if (!StringUtils.isEmpty(sale.client.getAddress())){
                    cJ.append("\n" + sale.client.getAddress());
                }

                if (!StringUtils.isEmpty(sale.client.getEmail())){
                    cJ.append("\n" + sale.client.getEmail());
                }
            }

            layoutClient = new StaticLayout(cJ, tp, dataWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            imageExtraHeight += layoutClient.getHeight();
        }

        NumberFormat amountFormat = (DecimalFormat) numberFormats.decimalFormat;

        StringBuilder bottomComment = new StringBuilder();
        if (!StringUtils.isEmpty(sale.getReference())) {
            bottomComment.append(sale.getReference()).append("\n\n");
        }
        // With folio display on, the folio is printed above the date; otherwise only the date.
        if (!SettingsStore.isShowFolio(context)){
            bottomComment.append(context.getString(R.string.fecha) + ": " + dateFormatter.format(sale.getDate()));
        }
        else {
            bottomComment.append(context.getString(R.string.folio) + ": " +
                    ((DecimalFormat) folioFormats.decimalFormat).format(sale.folioNumber) + "\n" +
                    context.getString(R.string.fecha) + ": " + dateFormatter.format(sale.getDate()));
        }

        if (SettingsStore.isShowStatus(context)){
            int statusText = -1;
            // 300 and 100 both print R.string.pagado. Any other status prints the label with empty
            // text.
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

        if (sale.getPayments().size() > 0){
            // Element 0 of the payments is printed under R.string.ultimo_pago.
            TransaccionPago pago = (TransaccionPago) sale.getPayments().get(0);

            bottomComment.append(
                    TicketHelpers.concatWith(
                            currencySymbol,
                            amountFormat.format(pago.getAmount()),
                            " ",
                            (pago.getPaymentMethod() == null ? "" : "(" + pago.getPaymentMethod().getName() + ")"),
                            TicketHelpers.concat("\n", context.getString(R.string.ultimo_pago), ":\n",
                                    dateFormatter.format(pago.getDate()), "\n"))
            );
        }

        StaticLayout layoutComment = new StaticLayout(bottomComment.toString(), tp, dataWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        imageExtraHeight += layoutComment.getHeight();

        // The compact row layout is used for copies or when unit keys are hidden
        boolean hideItemsList = isCopy || !SettingsStore.isShowUnitKey(context);
        // Row heights differ by 12 between the full and compact item layouts. Full: header 38, row
        // 26 plus the name height; compact: header 26, row 14 plus the name height.
        final int extraRowHeight = hideItemsList ? 0 : 12;
        final int itemRowHeight = extraRowHeight + 14;
        final int itemHeaderHeight = extraRowHeight + 26;
        final int emptyLine = 28;

        imageExtraHeight += itemHeaderHeight;

        // Item name heights are measured once at 10pt and reused when the rows are drawn, so the
        // reserved height and the drawn height come from the same StaticLayout. Missing entries
        // fall back to 12.
        HashMap<TransaccionItem, Integer> rowsToItem = new HashMap<>();

        if (!isCopy){
            TextPaint textPaint = MiscUtils.createTextPaint(10);

            for (TransaccionItem item : items){
                int ph;
                StaticLayout layoutText = new StaticLayout(item.getName(), textPaint, dataWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

                ph = layoutText.getHeight() + 2;
                rowsToItem.put(item, ph);
                // A discounted item reserves 9 more for the struck-through original price and the
                // percentage line, matching the height passed to drawView below.
                imageExtraHeight += itemRowHeight + ph + (item.getDiscount() > 0 ? 9 : 0);
            }
        }
        else {
            // A copy draws a single summary row of extraRowHeight + 28 instead of one row per
            // item.
            imageExtraHeight += extraRowHeight + emptyLine;
        }

        final int smallRowHeight = 18;
        boolean withoutDiscountTax = true;

        // Reserves the subtotal or total row: 5 + 5 spacing around the rule plus one 18-high row
        // gives 28.
        imageExtraHeight += emptyLine;

        if (sale.discountPercent != 0){
            imageExtraHeight += 18;
            withoutDiscountTax = false;
        }

        if (sale.tax != null){
            imageExtraHeight += 18;
            withoutDiscountTax = false;
        }

        StaticLayout layoutPagos = null;
        if (printLastPayment && sale.getPayments().size() > 0){
            TextPaint tp1 = MiscUtils.createTextPaint(9);
            layoutPagos = new StaticLayout(context.getString(R.string.ultimos_pagos),
                    tp1, paperWidth, Layout.Alignment.ALIGN_CENTER, 1,0, false);

            // Payments are laid out two per row, at most four, at 35 per row. With four payments:
            // 10 + 20 + 2 × 35 = 100, which matches the 20 before the title, 10 before the first
            // row, 35 before the second row and 35 after.
            imageExtraHeight += layoutPagos.getHeight() + 10 + 20 + ((sale.getPayments().size() >= 3 ? 2 : 1) * 35);
        }

        StaticLayout layoutPagosProgramados = null;
        if (SettingsStore.isShowScheduledPayments(context) && sale.getScheduledEvents() != null && sale.getScheduledEvents().size() > 0){
            TextPaint tp1 = MiscUtils.createTextPaint(9);
            layoutPagosProgramados = new StaticLayout(context.getString(R.string.pagos_programados),
                    tp1, paperWidth, Layout.Alignment.ALIGN_CENTER, 1,0, false);

            // Scheduled events are not capped, so all rows are reserved: 5 events take ceil(5 / 2)
            // = 3 rows, or 105. The compound assignment narrows the double sum back to int.
            imageExtraHeight += layoutPagosProgramados.getHeight() + 10 + 20 + (35 * (Math.ceil(sale.getScheduledEvents().size() / (float)2)));
        }

        boolean hasQr = SettingsStore.isUsingQrReceipt(context);
        ImageView imageViewQR = null, imageViewQRCustom = null;
        StaticLayout qrQrTitle = null, qrQrTitleCustom = null;
        if (hasQr) {
            try {
                // The payload is "#", the sale date with '-', ' ' and ':' removed, "&vt&", and the
                // sale timestamp.
                String dateQr = sale.getDate().replaceAll("-","").replace(" ", "").replaceAll(":", "");
                long timeQr = sale.getTimestamp();
                String typeQr = "vt";
                final String concat = "#" + dateQr + "&" + typeQr + "&" + timeQr;
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap(concat, BarcodeFormat.QR_CODE, 90, 90);

                imageViewQR = new ImageView(context);
                imageViewQR.setImageBitmap(bitmap);
                imageViewQR.measure(90, 90);
                imageViewQR.layout(0, 0, 90, 90);

                String textT = context.getString(R.string.identificador) + " " + context.getString(R.string.venta);
                qrQrTitle = new StaticLayout(textT, tp4, 90, Layout.Alignment.ALIGN_CENTER, (float)0.5, 0,false);

                // Height is added as the last step of the try, so a failed encode reserves
                // nothing. Image and title are cleared together in the catch.
                imageExtraHeight += 110;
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
                    // Key "i" holds the encoded content and "t" the caption. If reading "t" throws
                    // after the image is built, the image is still drawn without a caption, which
                    // is why its title is null-checked later.
                    Bitmap bitmapCustom = barcodeEncoderCustom.encodeBitmap(json.getString("i"), BarcodeFormat.QR_CODE, 90, 90);

                    imageViewQRCustom = new ImageView(context);
                    imageViewQRCustom.setImageBitmap(bitmapCustom);


                    qrQrTitleCustom = new StaticLayout(json.getString("t"), tp4, 90, Layout.Alignment.ALIGN_CENTER, (float)0.5,0, false);

                    // Both codes share one 110-high band drawn side by side, so the custom code
                    // adds height only when the built-in one is absent.
                    imageExtraHeight += (imageViewQR != null ? 0 : 110);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        String finalText = SettingsStore.getFinalText(context);
        StaticLayout endStaticLayout = null;
        if (!StringUtils.isEmpty(finalText)){
            TextPaint finalTextPaint = MiscUtils.createTextPaint((float)(10.5 ));
            endStaticLayout = new StaticLayout(finalText, finalTextPaint, dataWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            // The 10 or 20 gap must match the spacing added before drawing the final text further
            // down.
            imageExtraHeight += endStaticLayout.getHeight() + (imageViewQR == null ? 20 : 10);
        }

        // Bottom margin. The page height is fixed when the page starts, so every section must
        // already be counted above.
        imageExtraHeight += 30;
        PdfDocument document = new PdfDocument();
        // The page is started only after the whole height is known; a PdfDocument page cannot grow
        // afterwards.
        PdfDocument.Page page = MiscUtils.startPdfPage(paperWidth, imageExtraHeight, 1, document);
        this.page = page;
        this.canvas = page.getCanvas();

        int startOffset = this.yOffset;
        this.yOffset += 10;
        // With no logo, 20 is used as the top margin. With a logo, 10 + 130 + 5 = 145, which
        // equals the height reserved when the logo file was found.
        if (imageLogo == null){
            this.yOffset = startOffset + 20;
        } else {
            drawView(imageView, 45, 130, 130, true);
            this.yOffset += 5;
        }

        if (layoutBusinessTitle != null){
            drawLayout(10, layoutBusinessTitle, true);
        }

        if (layoutInfoTitle != null){
            drawLayout(10, layoutInfoTitle, true);
        }

        if (layoutInfoBusiness != null){
            drawLayout(10, layoutInfoBusiness, true);
        }

        if (layoutPhoneBusiness != null){
            drawLayout(10, layoutPhoneBusiness, true);
        }

        if (layoutImage != null){
            this.yOffset += 5;
            drawLayout(10, layoutImage, true);
        }

        if (layoutClient != null){
            drawHorizontalLine(10, dataWidth);
            drawLayout(10, layoutClient, true);
        }

        drawHorizontalLine(10, dataWidth);
        drawLayout(10, layoutComment, true);

        // One inflated view is rewritten and drawn again for the header and for every row. Each
        // row must reset everything it changes, including the discount section's visibility.
        final int itemRowId = hideItemsList ? R.layout.static_view_item_ticket_min : R.layout.static_view_item_ticket;
        View viewItem = LayoutInflater.from(context).inflate(itemRowId, null, false);

        View descuentoTicket = viewItem.findViewById(R.id.contentDescuento);
        // The header row is drawn with the layout's own labels and no discount section.
        descuentoTicket.setVisibility(View.GONE);

        drawHorizontalLine(10, dataWidth);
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
            // Items are grouped by product key. The copy shows the count of distinct keys, so
            // repeated products count once and quantities are ignored.
            HashMap<Object, TransaccionItem> saleItem = new HashMap<>();

            for (TransaccionItem item : items){
                saleItem.put(item.getProductKey(), item);
            }

            double rows = saleItem.size();

            labClave.setText(".......");
            labUnidad.setText(".......");
            labNombre.setText("*" + context.getString(R.string.elementos));
            labCantidad.setText("*" + amountFormat.format(rows));
            labPrecio.setText(".......");
            labSubtotal.setText(amountFormat.format(sale.computeSubtotal()));

            descuentoTicket.setVisibility(View.GONE);

            drawView(
                    viewItem, 0, paperWidth, extraRowHeight + 28, true
            );
        }
        else {
            for (TransaccionItem item : items) {
                if (StringUtils.isEmpty(item.getCode())) {
                    labClave.setText(".......");
                } else {
                    labClave.setText(item.getCode());
                }

                if (StringUtils.isEmpty(item.getUnit())) {
                    labUnidad.setText(".......");
                } else {
                    labUnidad.setText(item.getUnit());
                }

                labNombre.setText(item.getName());
                // Uses the name height measured in the first pass, so the row drawn below fits its
                // reserved height.
                labNombre.setLayoutParams(new LinearLayout.LayoutParams(dataWidth, rowsToItem.get(item) == null ? 12 : rowsToItem.get(item)));
                labCantidad.setText(amountFormat.format(item.getQuantity()));
                // The shown unit price is derived from unit factor × unit price. The row subtotal
                // is quantity × this price, not a stored value.
                double price = TicketHelpers.computeItemPrice(item, item.getUnitFactor() * item.getUnitPrice());
                labPrecio.setText(amountFormat.format(price));

                if (item.getDiscount() > 0) {
                    descuentoTicket.setVisibility(View.VISIBLE);
                    double unit = item.getUnitFactor();
                    // The struck-through price is the initial price scaled by the same unit factor
                    // as the shown price.
                    double priceR =  item.getInitialPrice().doubleValue() * unit;
                    String aux_ = amountFormat.format(priceR);
                    SpannableString aux = new SpannableString(aux_);
                    aux.setSpan(new StrikethroughSpan(), 0, aux.length(), 0);
                    labPrecioDescuento.setText(aux);
                    MiscUtils.setConcatTextThree("-", amountFormat.format(item.getDiscount()), "%", labDescuento);
                } else {
                    descuentoTicket.setVisibility(View.GONE);
                }

                labSubtotal.setText(amountFormat.format(item.getQuantity() * price));

                drawView(
                    viewItem, 0, paperWidth, itemRowHeight + (rowsToItem.get(item) == null ? 12 : rowsToItem.get(item)) + (item.getDiscount() > 0 ? 9 : 0), true
                );
            }
        }

        viewItem = LayoutInflater.from(context).inflate(R.layout.static_view_ticket_tag_precio, null, false);

        TextView labelPrice = viewItem.findViewById(R.id.labPrecio);
        TextView labelTag = viewItem.findViewById(R.id.labTag);

        this.yOffset += 5;
        drawHorizontalLine(10, dataWidth);
        this.yOffset += 5;

        double total;
        // Both branches use the same amount; only the label changes. It reads "subtotal" when a
        // discount or tax row follows.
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
            // The discount is taken from the subtotal and rounded, and the reduced total becomes
            // the tax base. For example, a subtotal of 100 with a rate of 0.1 gives 10 off and 90.
            // A tax rate of 0.16 on that gives 14.4, so 104.4 is printed.
            double discountValue = numberFormats.round(sale.getDiscountRate() * total);

            TextView labTag = viewItem.findViewById(R.id.labTag);
            TicketHelpers.setConcatText(context.getString(R.string.descuento), " ", amountFormat.format(sale.discountPercent), "% ", labTag);

            TextView labAmount = viewItem.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("- ", currencySymbol, amountFormat.format(discountValue), labAmount);

            drawView(
                viewItem, 0, paperWidth, smallRowHeight, true
            );

            total = total - discountValue;

            // The total row is drawn here only without tax; otherwise the tax block draws it after
            // the tax line.
            if (sale.tax == null){
                drawHorizontalLine(100, 110);
                TextView labTag1 = viewItem.findViewById(R.id.labTag);
                labTag1.setText(R.string.total);

                TextView labPrecio1 = viewItem.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(currencySymbol, amountFormat.format(total), labPrecio1);

                drawView(
                        viewItem, 0, paperWidth, smallRowHeight, true
                );
            }
        }

        if (sale.tax != null){
            double taxValue = numberFormats.round(sale.tax.getRate() * total);

            TextView labTag = viewItem.findViewById(R.id.labTag);
            TicketHelpers.setConcatText(sale.tax.getName(), " ", amountFormat.format(sale.tax.getPercent()), "%", labTag);

            TextView labAmount = viewItem.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("+ ", currencySymbol, amountFormat.format(taxValue), labAmount);

            drawView(
                viewItem, 0, paperWidth, smallRowHeight, true
            );

            drawHorizontalLine(100, 110);
            TextView labTag1 = viewItem.findViewById(R.id.labTag);
            labTag1.setText(R.string.total);

            TextView labPrecio1 = viewItem.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currencySymbol, amountFormat.format((total + taxValue)), labPrecio1);

            drawView(
                    viewItem, 0, paperWidth, smallRowHeight, true
            );
        }

        if (layoutPagos != null){
            this.yOffset += 20;
            drawLayout(0, layoutPagos, true);

            View rowPayment = LayoutInflater.from(context).inflate(R.layout.static_view_programar_pagos_ticket, null, false);

            int i = 0;

            // At most four payments, two per row
            while (i < sale.getPayments().size() && i < 4){
                // Zero-amount payments are skipped along with their vertical advance. The index
                // still moves on, so the column stays tied to list position.
                TransaccionPago pagoTmp = (TransaccionPago) sale.getPayments().get(i);

                if (pagoTmp.getAmount() != 0){
                    String dateTmp = dateFormatter.format(pagoTmp.getDate());
                    // Two cells per row, at x 10 and 115, each 94 wide.
                    int marginInit = (i % 2 == 0 ? 10 : 115);
                    if (i % 2 == 0){
                        this.yOffset += i == 0 ? 10 : 35;
                    }

                    ((TextView)rowPayment.findViewById(R.id.labFecha)).setText((dateTmp == null ? pagoTmp.getDate() : dateTmp).substring(0, 10));
                    ((TextView)rowPayment.findViewById(R.id.labPago)).setText(
                            currencySymbol + amountFormat.format(pagoTmp.getAmount())
                    );

                    // Rows are advanced by hand (10 for the first, 35 for each next pair), as in
                    // the other side-by-side draws that pass false.
                    drawView(rowPayment, marginInit, 94, 30, false);
                }

                i++;
            }

            // Accounts for the height of the last row of cells.
            this.yOffset += 35;
        }

        if (layoutPagosProgramados != null){
            this.yOffset += 20;
            drawLayout(0, layoutPagosProgramados, true);

            View rowPayment = LayoutInflater.from(context).inflate(R.layout.static_view_programar_pagos_ticket, null, false);

            int i = 0;

            // Same two-column layout as payments, but every event is drawn, including zero
            // amounts.
            while (i < sale.getScheduledEvents().size()){
                Evento pagoTmp = (Evento) sale.getScheduledEvents().get(i);
                int marginInit = (i % 2 == 0 ? 10 : 115);
                if (i % 2 == 0){
                    this.yOffset += i == 0 ? 10 : 35;
                }

                String dateTmp = dateFormatter.format(pagoTmp.getDate());
                ((TextView)rowPayment.findViewById(R.id.labFecha)).setText((dateTmp == null ? pagoTmp.getDate() : dateTmp).substring(0, 10));
                ((TextView)rowPayment.findViewById(R.id.labPago)).setText(
                        currencySymbol + amountFormat.format(pagoTmp.getAmount().doubleValue())
                );

                drawView(rowPayment, marginInit, 94, 30, false);
                i++;
            }

            this.yOffset += 35;
        }

        if (imageViewQR != null || imageViewQRCustom != null){
            this.yOffset += 20;
            drawHorizontalLine(10, dataWidth);
            this.yOffset += 10;

            if (imageViewQR != null && imageViewQRCustom != null){
                drawView(imageViewQR, 10, 90, 90, false);
                drawView(imageViewQRCustom, 110, 90, 90, true);

                // Titles are drawn just below the codes, then the position is restored
                int yOffsetCopy = this.yOffset;
                // qrQrTitle is never null here, because it is set and cleared together with
                // imageViewQR.
                this.yOffset -= qrQrTitle.getHeight();
                // The left title advances only when no right title follows; the position is
                // restored right after anyway.
                drawLayout(10, qrQrTitle, qrQrTitleCustom == null);
                if (qrQrTitleCustom != null) {
                    drawLayout(110, qrQrTitleCustom, false);
                }
                this.yOffset = yOffsetCopy;
            }
            else {
                if (imageViewQR != null){
                    drawView(imageViewQR, 65, 90, 90, true);

                    int yOffsetCopy = this.yOffset;
                    // The title is drawn into the space just above the current position after the
                    // code, then the position is restored.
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
            this.yOffset += (imageViewQR != null ? 10 : 20);

            drawLayout(10, endStaticLayout, true);
        }


        // The page must be finished before the document is written.
        document.finishPage((PdfDocument.Page)this.page);

        // The file extension comes from the string resource renta_extension.
        return savePdf(document, context.getString(R.string.renta_extension));
    }
}
