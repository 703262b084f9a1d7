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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzeb;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Holds the rendering state (yOffset, canvas, page) that the draw calls read and advance across
 * one render.
 */
public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu
{
    public final int mode;
    public final Object context;
    public int yOffset;
    public Object canvas;
    public Object page;

    /**
     * Renders the sale as a narrow (220 pt wide) PDF ticket and saves it.
     * When {@code summarized} is true the item list is collapsed into a single line.
     */
    public File createSaleTicket(final Venta venta, final String extension, final boolean summarized) {
        // yOffset, canvas and page are instance fields shared by the drawing helpers, so one
        // instance must not render two tickets at once.
        final TextPaint textPaint = MiscUtils.createTextPaint(12.0f);
        this.yOffset = 0;
        final DateFormatter dateFormatter = DateFormatter.getInstance();
        final Context context = (Context) this.context;
        final NumberFormats numberFormats = NumberFormats.of(SettingsStore.getNumericFormat(context));
        final ListenerRouter folioFormatter = ListenerRouter.getInstance();
        final String currency = SettingsStore.getCurrency(context);
        // User mode 200 selects the seller variant of the logo and business name.
        final boolean sellerMode = SettingsStore.getUserModeCached(context) == 200;
        final boolean paymentBreakdown = SettingsStore.isPaymentBreakdown(context) && !venta.getPagos().isEmpty();
        final ImageView logoView = new ImageView(context);
        final File logoFile = ImageFileUtils.findImageFile(context, 1, sellerMode ? "logo_vendedor" : "logo");
        int headerHeight;
        // 20 and 145 match the drawing pass. Without a logo, yOffset jumps straight to 20. With
        // one, it is 10 top margin, plus the 130 pt logo, plus a 5 pt gap, which is 145.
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
        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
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
        // Measuring pass: every height added from here to the page start has to equal what the
        // drawing pass advances yOffset by. Change both sides together.
        int pageHeight = headerHeight + 10;
        final String businessInfo = SettingsStore.getBusinessInfo(context);
        StaticLayout businessInfoLayout;
        if (!StringUtils.isEmpty(businessInfo)) {
            businessInfoLayout = new StaticLayout(businessInfo, textPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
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
            sb.append(context.getString(R.string.cliente) + "\n" + ((venta.getCliente() == null) ? venta.getClienteTemp() : venta.getCliente().getNombre()));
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
        final StringBuilder sb2 = new StringBuilder();
        if (!StringUtils.isEmpty(venta.getNota())) {
            sb2.append(venta.getNota());
            sb2.append("\n\n");
        }
        // The folio is shown only outside seller mode and only when the folio setting is on.
        if (SettingsStore.getUserModeCached(context) != 200 && SettingsStore.isShowFolio(context)) {
            final String string = context.getString(R.string.folio);
            final String format = folioFormatter.formatCount(venta.getFolio());
            final String string2 = context.getString(R.string.fecha);
            final String date = dateFormatter.format(venta.getFecha());
            sb2.append(SharedUtils.concat5(string, ": ", format, "\n", string2).append(": ").append(date).toString());
        }
        else {
            sb2.append(context.getString(R.string.fecha) + ": " + dateFormatter.format(venta.getFecha()));
        }
        if (SettingsStore.isShowStatus(context)) {
            final int status = venta.getStatus();
            String statusText;
            // 100 and 300 both print as paid, 200 as credit and 900 as deleted. Any other status
            // prints an empty value.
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
            MiscUtils.appendConcatFour("\n", context.getString(R.string.status), ": ", statusText, sb2);
        }
        final String formaPago = venta.getFormaPago();
        if (formaPago != null) {
            MiscUtils.appendConcatFour("\n", context.getString(R.string.forma_pago), ": ", formaPago, sb2);
        }
        final String saleInfo = sb2.toString();
        final StaticLayout saleInfoLayout = new StaticLayout(saleInfo, textPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        final int infoHeight = saleInfoLayout.getHeight() + pageHeight;
        final boolean showUnitKey = SettingsStore.isShowUnitKey(context);
        final int unitKeyHeight = (!summarized && showUnitKey) ? 12 : 0;
        final int itemRowHeight = unitKeyHeight + 14;
        final int itemViewHeight = ((!summarized && showUnitKey) ? 12 : 0) + 26;
        final HashMap<TransaccionItem, Integer> itemNameHeights = new HashMap<>();
        int itemsHeight = infoHeight + itemViewHeight;
        if (summarized) {
            // unitKeyHeight is always 0 when summarized, so this reserves exactly the single 28 pt
            // summary row drawn later.
            itemsHeight = unitKeyHeight + 28 + itemsHeight;
        }
        else {
            final TextPaint itemPaint = MiscUtils.createTextPaint(10.0f);
            for (final TransaccionItem item : (List<TransaccionItem>) venta.getItems()) {
                final String name = item.getNombre();
                // The measured name height is stored per item so the drawing pass reuses the same
                // value. The map is keyed by the item itself, so items that compare equal share
                // the height of the last one put.
                final int nameHeight = new StaticLayout(name, itemPaint, 200, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getHeight() + 2;
                itemNameHeights.put(item, nameHeight);
                // Each row is 14 pt, plus 12 when the unit/key line shows, plus the name height. A
                // discounted item adds 9 pt for its struck-through original price and percentage.
                itemsHeight = itemRowHeight + nameHeight + ((item.getDescuento() > 0.0) ? 9 : 0) + itemsHeight;
            }
        }
        // 28 covers the 5 pt gaps around the separator and the first 18 pt total row. 46 adds one
        // more 18 pt row for the discount.
        int totalHeight = itemsHeight + 28;
        // true while the first total line is the final total (no discount, tax, payments or change follow)
        boolean totalOnly;
        if (venta.getDescuento() != 0.0) {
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
        if (venta.getStatus() == 200 || venta.getStatus() == 300) {
            if (paymentBreakdown) {
                // The breakdown reserves a header row, a debt row, and one 18 pt row per payment.
                // Zero-amount payments are counted here even though drawing skips them.
                totalHeight = venta.getPagos().size() * 18 + 36 + totalHeight;
            }
            else {
                totalHeight += 36;
            }
            totalOnly = false;
        }
        // One extra 18 pt row whenever discount, tax or payments apply.
        if (!totalOnly) {
            totalHeight += 18;
        }
        // Change is decided after the extra row above. Clearing totalOnly for it only relabels the
        // first row as subtotal and adds no height of its own.
        final boolean showChange = venta.getStatus() == 100 && venta.getRecibe() != null
                && PreferencesProvider.getPreferences(context).getBoolean("usingCambioCliente", true);
        if (showChange) {
            totalHeight += 36;
            totalOnly = false;
        }
        StaticLayout scheduledTitleLayout;
        if (SettingsStore.isShowScheduledPayments(context) && venta.getPagosProgramados() != null && !venta.getPagosProgramados().isEmpty()) {
            final TextPaint scheduledPaint = MiscUtils.createTextPaint(9.0f);
            final String string = context.getString(R.string.pagos_programados);
            scheduledTitleLayout = new StaticLayout(string, scheduledPaint, 220, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            // Worked example for 3 scheduled payments: ceil(3/2) gives 2 rows, 2 × 35 = 70, plus
            // 20 plus 10, plus the title. The drawing pass spends the same amount: 20 before the
            // title, 10 for the first row, 35 for the second row, and 35 after the loop.
            final double heightSoFar = scheduledTitleLayout.getHeight() + 10 + totalHeight;
            // scheduled payments are laid out two per row
            totalHeight = (int) (Math.ceil(venta.getPagosProgramados().size() / 2.0f) * 35.0 + 20.0 + heightSoFar);
        }
        else {
            scheduledTitleLayout = null;
        }
        ImageView saleQrImage;
        StaticLayout saleQrLayout;
        if (SettingsStore.isUsingQrReceipt(context)) {
            try {
                // Drops '-', ' ' and ':' from the sale date so it can be embedded in the QR
                // content.
                final String compactDate = venta.getFecha().replaceAll("-", "").replace(" ", "").replaceAll(":", "");
                String qrContent;
                // A global reference, when present, replaces the generated "#date&vt&id" content.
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
                    // The custom QR is stored as JSON: "i" is the encoded content and "t" is the
                    // caption.
                    bitmap = new BarcodeEncoder().encodeBitmap(customQrJson.getString("i"), BarcodeFormat.QR_CODE, 90, 90);
                    customQrImage = new ImageView(context);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (customQrImage != null) {
                    try {
                        customQrImage.setImageBitmap(bitmap);
                        // If "t" is missing, the image stays set and is still drawn, but it has no
                        // caption and no height is added for it.
                        final String label = customQrJson.getString("t");
                        customQrLayout = new StaticLayout(label, qrLabelPaint, 90, Layout.Alignment.ALIGN_CENTER, 0.5f, 0.0f, false);
                        // When both QR codes exist they share one row, so their 110 pt is reserved
                        // only once.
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
            // The gap before the final text is 10 when a sale QR precedes it and 20 otherwise,
            // matching the drawing pass.
            totalHeight = ((saleQrImage == null) ? 20 : 10) + (finalTextLayout.getHeight() + totalHeight);
        }
        else {
            finalTextLayout = null;
        }
        // 30 pt bottom margin.
        totalHeight += 30;
        final PdfDocument document = new PdfDocument();
        // The page height is fixed here and cannot grow. Every gap and row drawn below must
        // already be counted in totalHeight, or it falls off the bottom of the page.
        final PdfDocument.Page pdfPage = MiscUtils.startPdfPage(220, totalHeight, 1, document);
        this.page = pdfPage;
        this.canvas = pdfPage.getCanvas();
        // yOffset was reset to 0 at the start, so drawing begins at a 10 pt top margin, or at 20
        // when there is no logo.
        int startOffset = this.yOffset;
        this.yOffset = startOffset + 10;
        if (logoFile == null) {
            startOffset += 20;
            this.yOffset = startOffset;
        }
        else {
            // x = 45 centres the 130 pt logo on the 220 pt page: 45 + 130 + 45 = 220.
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
            this.drawSeparator(10.0f, 200.0f);
            this.drawLayout(10, clientLayout, true);
        }
        this.drawSeparator(10.0f, 200.0f);
        this.drawLayout(10, saleInfoLayout, true);
        // The unit-key layout is 12 pt taller, matching itemViewHeight (26 or 38). This first draw
        // is the column header row.
        final View itemView = LayoutInflater.from(context).inflate((!summarized && showUnitKey) ? R.layout.static_view_item_ticket : R.layout.static_view_item_ticket_min, null, false);
        final ViewGroup discountGroup = (ViewGroup) itemView.findViewById(R.id.contentDescuento);
        // 8 and 0 are View.GONE and View.VISIBLE.
        discountGroup.setVisibility(8);
        this.drawSeparator(10.0f, 200.0f);
        this.drawView(itemView, 0.0f, 220, itemViewHeight, true);
        this.drawSeparator(10.0f, 200.0f);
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
            for (final TransaccionItem item : (List<TransaccionItem>) venta.getItems()) {
                // Items are counted by product id, so repeats of one product count once. A null id
                // counts as one key.
                distinctItems.put(item.getProductoId(), item);
            }
            keyView.setText(".......");
            unitView.setText(".......");
            nameView.setText("*" + context.getString(R.string.elementos));
            // The summary quantity is the number of distinct products, not the sum of quantities.
            quantityView.setText("*" + numberFormats.format(distinctItems.size()));
            priceView.setText(".......");
            subtotalView.setText(numberFormats.format(venta.computeTotal()));
            discountGroup.setVisibility(8);
            this.drawView(itemView, 0.0f, 220, unitKeyHeight + 28, true);
        }
        else {
            // One itemView is refilled and redrawn for every item. Every field, including the
            // discount group visibility, must be set on each pass or the previous item's values
            // leak through.
            for (final TransaccionItem item : (List<TransaccionItem>) venta.getItems()) {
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
                // 12 is used only when an item has no stored height, for example when the items
                // list changed between the two passes.
                final int nameHeight = (storedHeight == null) ? 12 : storedHeight;
                nameView.setLayoutParams(new LinearLayout.LayoutParams(200, nameHeight));
                quantityView.setText(numberFormats.format(item.getCantidad()));
                final double unitPrice = CommonUtils.computeItemTotal(item, item.getFactor() * item.getPrecio());
                priceView.setText(numberFormats.format(unitPrice));
                if (item.getDescuento() > 0.0) {
                    discountGroup.setVisibility(0);
                    final double factor = item.getFactor();
                    final String initialPrice = numberFormats.format(item.getPrecioInicial() * factor);
                    final SpannableString text = new SpannableString(initialPrice);
                    text.setSpan(new StrikethroughSpan(), 0, text.length(), 0);
                    initialPriceView.setText(text);
                    MiscUtils.setConcatTextThree("-", numberFormats.format(item.getDescuento()), "%", discountView);
                }
                else {
                    discountGroup.setVisibility(8);
                }
                // The row subtotal is quantity times the unit price shown.
                subtotalView.setText(numberFormats.format(item.getCantidad() * unitPrice));
                this.drawView(itemView, 0.0f, 220, itemRowHeight + nameHeight + ((item.getDescuento() > 0.0) ? 9 : 0), true);
            }
        }
        final View tagView = LayoutInflater.from(context).inflate(R.layout.static_view_ticket_tag_precio, null, false);
        this.yOffset += 5;
        this.drawSeparator(10.0f, 200.0f);
        this.yOffset += 5;
        // The discount applies to the item total, and tax applies to the discounted total. For
        // example, 100 with a 0.10 discount rate gives 90, and a 0.16 tax rate then adds 14.4, for
        // a final 104.4.
        double total = venta.computeTotal();
        ((TextView) tagView.findViewById(R.id.labTag)).setText(totalOnly ? R.string.total : R.string.subtotal);
        final TextView totalView = (TextView) tagView.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText(currency, numberFormats.format(total), totalView);
        this.drawView(tagView, 0.0f, 220, 18, true);
        if (venta.getDescuento() != 0.0) {
            final double discount = numberFormats.round(venta.getDescuentoRate() * total);
            final TextView discountTag = (TextView) tagView.findViewById(R.id.labTag);
            CommonUtils.setTextConcat(context.getString(R.string.descuento), " ", numberFormats.format(venta.getDescuento()), "% ", discountTag);
            final TextView discountPrice = (TextView) tagView.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("- ", currency, numberFormats.format(discount), discountPrice);
            this.drawView(tagView, 0.0f, 220, 18, true);
            total -= discount;
            // With tax present, the Total row is drawn after the tax row instead of here.
            if (venta.getImpuesto() == null) {
                this.drawSeparator(100.0f, 110.0f);
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.total);
                final TextView discountedTotal = (TextView) tagView.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(currency, numberFormats.format(total), discountedTotal);
                this.drawView(tagView, 0.0f, 220, 18, true);
            }
        }
        double tax;
        if (venta.getImpuesto() != null) {
            tax = numberFormats.round(venta.getImpuesto().getRate() * total);
            final TextView taxTag = (TextView) tagView.findViewById(R.id.labTag);
            CommonUtils.setTextConcat(venta.getImpuesto().getNombre(), " ", numberFormats.format(venta.getImpuesto().getPorcentaje()), "%", taxTag);
            final TextView taxPrice = (TextView) tagView.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("+ ", currency, numberFormats.format(tax), taxPrice);
            this.drawView(tagView, 0.0f, 220, 18, true);
            this.drawSeparator(100.0f, 110.0f);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.total);
            final TextView taxedTotal = (TextView) tagView.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currency, numberFormats.format(total + tax), taxedTotal);
            this.drawView(tagView, 0.0f, 220, 18, true);
        }
        else {
            tax = 0.0;
        }
        if (venta.getStatus() == 200 || venta.getStatus() == 300) {
            // A single payment of zero or less falls back to the one-line summary even when
            // breakdown is enabled.
            final boolean singleEmptyPayment = venta.getPagos().size() == 1 && ((TransaccionPago) venta.getPagos().get(0)).getMonto() <= 0.0;
            double paid;
            if (paymentBreakdown && !singleEmptyPayment) {
                final List payments = venta.getPagos();
                // The payments are sorted as a copy, so the sale's own payment list keeps its
                // order.
                final ArrayList sortedPayments = new ArrayList<>(payments);
                final View paymentView = LayoutInflater.from(context).inflate(R.layout.static_view_ticket_tag_precio_min, null, false);
                Collections.sort(sortedPayments, new PagoSortComparator(22));
                final TextView paymentsTag = (TextView) paymentView.findViewById(R.id.labTag);
                ((TextView) CommonUtils.setTextAndFindView(context.getString(R.string.pagos), "  ", paymentsTag, paymentView, R.id.labPrecio)).setText("");
                this.drawView(paymentView, 0.0f, 220, 18, true);
                paid = 0.0;
                for (final Object payment : sortedPayments) {
                    final TransaccionPago transaccionPago = (TransaccionPago) payment;
                    // Zero-amount payments are skipped. Negative ones are still listed and lower
                    // the paid sum.
                    if (transaccionPago.getMonto() == 0.0) {
                        continue;
                    }
                    String date = dateFormatter.format(transaccionPago.getFecha());
                    final TextView paymentTag = (TextView) paymentView.findViewById(R.id.labTag);
                    // The date is cut to 17 characters so it fits the tag column.
                    if (!StringUtils.isEmpty(date) && date.length() > 17) {
                        date = date.substring(0, 17);
                    }
                    MiscUtils.setConcatTextTwo(date, (transaccionPago.getMetodo() == null) ? "" : "\n" + transaccionPago.getMetodo().getNombre(), " ", paymentTag);
                    ((TextView) paymentView.findViewById(R.id.labPrecio)).setText("- " + currency + numberFormats.format(transaccionPago.getMonto()));
                    paid = transaccionPago.getMonto() + paid;
                    this.drawView(paymentView, 0.0f, 220, 18, true);
                }
            }
            else {
                paid = venta.getTotalPagado();
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.pagos);
                final TextView paidView = (TextView) tagView.findViewById(R.id.labPrecio);
                MiscUtils.setConcatTextThree("- ", currency, numberFormats.format(paid), paidView);
                this.drawView(tagView, 0.0f, 220, 18, true);
            }
            this.drawSeparator(100.0f, 110.0f);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.deuda);
            final TextView debtView = (TextView) tagView.findViewById(R.id.labPrecio);
            // Status 300 always shows a debt of 0. Otherwise the debt is total plus tax minus
            // paid.
            SharedUtils.setConcatenatedText(currency, numberFormats.format((venta.getStatus() != 300) ? total + tax - paid : 0.0), debtView);
            this.drawView(tagView, 0.0f, 220, 18, true);
        }
        if (showChange) {
            final TextView receivedTag = (TextView) tagView.findViewById(R.id.labTag);
            CommonUtils.setTextConcat(context.getString(R.string.pago), " ", context.getString(R.string.cliente), " ", receivedTag);
            final TextView receivedPrice = (TextView) tagView.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(currency, numberFormats.format(venta.getRecibe()), receivedPrice);
            this.drawView(tagView, 0.0f, 220, 18, true);
            this.drawSeparator(100.0f, 110.0f);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.cambio);
            final TextView changeView = (TextView) tagView.findViewById(R.id.labPrecio);
            // Change is the amount received minus (total + tax). For example, 200 received against
            // 104.4 gives 95.6.
            SharedUtils.setConcatenatedText(currency, numberFormats.format(venta.getRecibe() - (total + tax)), changeView);
            this.drawView(tagView, 0.0f, 220, 18, true);
        }
        if (scheduledTitleLayout != null) {
            this.yOffset += 20;
            this.drawLayout(0, scheduledTitleLayout, true);
            final View scheduledView = LayoutInflater.from(context).inflate(R.layout.static_view_programar_pagos_ticket, null, false);
            for (int i = 0; i < venta.getPagosProgramados().size(); ++i) {
                final Evento evento = (Evento) venta.getPagosProgramados().get(i);
                // Two payments per row: column 0 at x = 10 and column 1 at x = 115, each 94 pt
                // wide. Those draws pass false, so yOffset only moves at the start of a row.
                final int column = i % 2;
                if (column == 0) {
                    int rowOffset = this.yOffset;
                    // The first row starts 10 pt below the title; each later row is 35 pt below
                    // the previous one.
                    if (i == 0) {
                        rowOffset += 10;
                        this.yOffset = rowOffset;
                    }
                    else {
                        rowOffset += 35;
                        this.yOffset = rowOffset;
                    }
                }
                String date = dateFormatter.format(evento.getFecha());
                final TextView dateView = (TextView) scheduledView.findViewById(R.id.labFecha);
                if (date == null) {
                    date = evento.getFecha();
                }
                // This throws if the formatted or raw date is shorter than 10 characters.
                dateView.setText(date.substring(0, 10));
                ((TextView) scheduledView.findViewById(R.id.labPago)).setText(currency + numberFormats.format(evento.getMonto().doubleValue()));
                this.drawView(scheduledView, column * 105 + 10, 94, 30, false);
            }
            // Closes the last row's 35 pt, which is part of the height reserved above.
            this.yOffset += 35;
        }
        if (saleQrImage != null || customQrImage != null) {
            this.yOffset += 20;
            this.drawSeparator(10.0f, 200.0f);
            this.yOffset += 10;
            if (saleQrImage != null && customQrImage != null) {
                // The left QR passes false so both codes sit on the same row, and only the right
                // one moves yOffset.
                this.drawView(saleQrImage, 10.0f, 90, 90, false);
                this.drawView(customQrImage, 110.0f, 90, 90, true);
                // The captions are drawn over the bottom of the QR images by stepping yOffset back
                // by the caption height. yOffset is restored afterwards so later content starts
                // below the images.
                final int afterQr = this.yOffset;
                this.yOffset = afterQr - saleQrLayout.getHeight();
                this.drawLayout(10, saleQrLayout, customQrLayout == null);
                if (customQrLayout != null) {
                    this.drawLayout(110, customQrLayout, false);
                }
                this.yOffset = afterQr;
            }
            else if (saleQrImage != null) {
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
            this.yOffset += (saleQrImage != null) ? 10 : 20;
            this.drawLayout(10, finalTextLayout, true);
        }
        document.finishPage((PdfDocument.Page) this.page);
        // A null extension falls back to the ticket extension resource.
        return this.savePdf(document, (extension == null) ? context.getString(R.string.venta_ticket_extension) : extension);
    }
}
