/*
 * Dispatches a click to one of several actions chosen by an integer code fixed at construction.
 * The actions are: picking a color in a ColorPickerDialog, removing or adding an Etiqueta tag on a
 * purchase, rental or sale, and building a PDF from a TransaccionInfo that is then shown in a
 * FileShareDialog. Each branch casts the untyped target and argument to the types it expects, so
 * whoever builds the listener must pair the code with matching objects. The PDF branch reads
 * settings through SettingsStore and parses a JSON string from the entry. It then lays the page
 * out around a running vertical cursor, yOffset, held by a CreditReportPdf. The drawing calls must
 * run in a fixed order because each one starts where the previous one left the cursor.
 */
package unnamed;

import com.seldatia.minegocioplus.modelo.Compra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.fragments.compras.CompraDetail;
import com.seldatia.minegocioplus.fragments.ventas.VentaDetail;
import com.seldatia.minegocioplus.modelo.gsn.Etiqueta;
import com.seldatia.minegocioplus.modelo.gsn.Venta;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.view.ColorPickerDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONObject;

/**
 * One listener instance is bound to a single action for its whole life, and the same class serves
 * many unrelated views. The code chosen at construction decides both the behavior and the runtime
 * types that target and argument must have.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Codes 0 through 6 each have their own branch, and any
     * other value falls to the default branch, which expects a VentaItemsAdapter target.
     */
    public final int action;
    /**
     * The object the action works on, held only as Object. Each branch casts it to a dialog,
     * adapter or detail fragment, so a mismatched pairing fails with ClassCastException at click
     * time, not at construction.
     */
    public final Object target;
    /**
     * The second input, also cast per branch: a View in case 0, a Context in case 4, and an
     * Etiqueta in every other branch.
     */
    public final Object argument;

    /**
     * Stores the three values with no checks. The casts in onClick are the only point where their
     * types are tested.
     */
    public ClickActionListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // The fields are final and read once into locals. Every branch then works only on these
        // locals.
        int action = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            // The clicked swatch's background must be a ColorDrawable, or the cast throws. The
            // dialog is dismissed first and its colorListener then receives the color int, so the
            // listener runs with the dialog already closed.
            case 0: {
                ColorPickerDialog dialog = (ColorPickerDialog) target;
                View colorView = (View) argument;
                dialog.dismiss();
                dialog.colorListener.colorSelect(((ColorDrawable) colorView.getBackground()).getColor());
                return;
            }
            // Removes the tag from the purchase model held by the adapter, in memory only, since
            // this branch saves nothing. It then refreshes the adapter position equal to the item
            // count, which is the position just past the last item: with 3 items, position 3 is
            // refreshed.
            case 1: {
                DocumentoAdapter adapter = (DocumentoAdapter) target;
                Etiqueta etiqueta = (Etiqueta) argument;
                ((Compra) adapter.model).getEtiquetas().remove(etiqueta);
                adapter.notifyItemChanged(((Compra) adapter.model).items.size());
                return;
            }
            // Adding goes through compra.addEtiqueta, whose boolean result decides the outcome. On
            // true, the tag chips are redrawn. On false, the error_guardar toast shows and the
            // view is left unchanged.
            case 2: {
                CompraDetail detail = (CompraDetail) target;
                Etiqueta etiqueta = (Etiqueta) argument;
                if (detail.compra.addEtiqueta(detail.activity, etiqueta)) {
                    detail.refreshEtiquetas();
                } else {
                    Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // Same pattern as the purchase branch, applied to the renta held by the
            // ListPriceState. The tag is removed in memory, and the position just past the last
            // rental item is refreshed.
            case 3: {
                ListPriceState listPrice = (ListPriceState) target;
                Etiqueta etiqueta = (Etiqueta) argument;
                listPrice.renta.getEtiquetas().remove(etiqueta);
                listPrice.notifyItemChanged(listPrice.renta.items.size());
                return;
            }
            // Builds a PDF for dialog.entry and offers it for sharing. When entry is null, the
            // click does nothing, and the dialog is not even dismissed. The argument must be a
            // Context that is also an Activity, because the final share call casts it.
            case 4: {
                TicketPrintDialog dialog = (TicketPrintDialog) target;
                Context context = (Context) argument;
                if (dialog.entry != null) {
                    dialog.dismiss();
                    File file;
                    // A stored format of 200 selects a narrow page 220 points wide, whose height
                    // is computed from its content before the page exists. Any other value uses a
                    // fixed 595 by 842 page that is drawn directly, starting with
                    // CreditReportPdf.drawHeader.
                    if (SettingsStore.getComprobanteFormat(context) == 200) {
                        CreditReportPdf creditReportPdf = new CreditReportPdf(context);
                        TransaccionInfo entry = dialog.entry;
                        TextPaint paint = MiscUtils.createTextPaint(12);
                        // yOffset is the running vertical cursor that the draw calls below work
                        // from. It is reset to zero, and this first stretch of code only measures
                        // text, because the page height must be known before startPdfPage can be
                        // called.
                        creditReportPdf.yOffset = 0;
                        DateFormatter dateFormatter = DateFormatter.getInstance();
                        NumberFormats formats = NumberFormats.create(SettingsStore.getNumericFormat(context));
                        ListenerRouter router = ListenerRouter.getInstance();
                        String currency = SettingsStore.getCurrency(context);
                        // The cached user mode picks the seller variants of the logo file name and
                        // the business name. Seller mode sets the flag to 1, and any other mode
                        // sets it to 0.
                        int sellerFlag;
                        if (SettingsStore.getUserModeCached(context) == AppConfig.VENDEDOR_MODO) {
                            sellerFlag = 1;
                        } else {
                            sellerFlag = 0;
                        }
                        ImageView logoView = new ImageView(context);
                        // A null result means no logo image was found. In that case the logo
                        // ImageView is never given an image and is never drawn.
                        File logoFile = ImageFileUtils.findImageFile(context, ImageTools.PNG_FORMAT,
                                sellerFlag != 0 ? "logo_vendedor" : "logo");
                        // headerHeight sums everything above the detail text. It starts at 20
                        // without a logo, or 145 when a logo will be drawn, and then adds the
                        // measured height of each non-empty text block below.
                        int headerHeight;
                        if (logoFile == null) {
                            headerHeight = 20;
                        } else {
                            logoView.setImageURI(Uri.fromFile(logoFile));
                            headerHeight = 145;
                        }
                        String businessName = sellerFlag != 0 ? SettingsStore.getBusinessSellerName(context) : SettingsStore.getBusinessName(context);
                        String contact = SettingsStore.getContact(context);
                        String phone = SettingsStore.getPhone(context);
                        String email = SettingsStore.getEmail(context);
                        // Bold 13-point text is used for the business name and the total line, and
                        // 11-point text for contact, phone and email. The 12-point paint from
                        // above is used for the body text.
                        TextPaint titlePaint = MiscUtils.createTextPaint(13);
                        titlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        TextPaint smallPaint = new TextPaint();
                        smallPaint.setTextSize(11);
                        TextPaint tinyPaint = new TextPaint();
                        tinyPaint.setTextSize(7);
                        StaticLayout businessNameLayout = null;
                        // Each header block is measured only when its text is non-empty, and its
                        // layout stays null otherwise. The drawing pass tests the same nulls, so a
                        // block counted here is always a block drawn later. The width of 200
                        // leaves 10 points on each side of the 220-point page.
                        if (!StringUtils.isEmpty(businessName)) {
                            businessNameLayout = new StaticLayout(businessName, titlePaint, 200,
                                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                            headerHeight += businessNameLayout.getHeight();
                        }
                        StaticLayout contactLayout = null;
                        if (!StringUtils.isEmpty(contact)) {
                            contactLayout = new StaticLayout(contact, smallPaint, 200,
                                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                            headerHeight += contactLayout.getHeight();
                        }
                        StaticLayout phoneLayout = null;
                        if (!StringUtils.isEmpty(phone)) {
                            phoneLayout = new StaticLayout(phone, smallPaint, 200,
                                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                            headerHeight += phoneLayout.getHeight();
                        }
                        StaticLayout emailLayout = null;
                        if (!StringUtils.isEmpty(email)) {
                            emailLayout = new StaticLayout(email, smallPaint, 200,
                                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                            headerHeight += emailLayout.getHeight();
                        }
                        // contentTop becomes the final page height. It starts at the header height
                        // plus a 10-point gap, and each later block adds its own height plus the
                        // gap drawn before it. For example, a logo (145) plus a 16-point name line
                        // gives 161, and 161 + 10 = 171 before the business info.
                        int contentTop = headerHeight + 10;
                        String businessInfo = SettingsStore.getBusinessInfo(context);
                        StaticLayout businessInfoLayout = null;
                        if (!StringUtils.isEmpty(businessInfo)) {
                            businessInfoLayout = new StaticLayout(businessInfo, paint, 200,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                            // The extra 15 matches the yOffset += 15 applied just before this
                            // block is drawn.
                            contentTop += 15 + businessInfoLayout.getHeight();
                        }
                        StringBuilder builder = new StringBuilder();
                        String region = entry.identificador;
                        String label = entry.fecha;
                        StaticLayout clientLayout = null;
                        if (!StringUtils.isEmpty(region)) {
                            // The text begins with a newline, so the client layout has an empty
                            // first line above the cliente label. That line is included in the
                            // measured height.
                            builder.append("\n" + context.getString(R.string.cliente) + "\n" + entry.identificador);
                            clientLayout = new StaticLayout(builder, paint, 200,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                            contentTop += 10 + clientLayout.getHeight();
                        }
                        // These stay null until parsing succeeds. Afterwards, null in an optional
                        // value means its key was absent or JSON null. total is set by every
                        // successful parse, because a missing "t" key returns early.
                        String formattedPayment = null;
                        String notes = null;
                        String descuento = null;
                        String impuesto = null;
                        Integer itemCount = null;
                        Double subtotal = null;
                        Double total = null;
                        // A missing "f", "o" or "t" key makes its getter throw, and the catch then
                        // shows an error and builds no PDF. The optional keys
                        // are read through isNull, which is true for an absent key or a JSON null,
                        // so those come back as null instead of throwing.
                        try {
                            JSONObject jsonObject = new JSONObject(entry.info);
                            formattedPayment = jsonObject.getString("f");
                            notes = jsonObject.getString("o");
                            descuento = jsonObject.isNull("des") ? null : jsonObject.getString("des");
                            impuesto = jsonObject.isNull("imp") ? null : jsonObject.getString("imp");
                            itemCount = jsonObject.isNull("num") ? null : jsonObject.getInt("num");
                            subtotal = jsonObject.isNull("sub") ? null : jsonObject.getDouble("sub");
                            total = jsonObject.getDouble("t");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(context, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        StringBuilder detailBuilder = new StringBuilder();
                        if (SettingsStore.getUserModeCached(context) == AppConfig.VENDEDOR_MODO) {
                            // In seller mode the detail shows only the date. Otherwise the folio
                            // comes first, formatted from entry.folio.
                            MiscUtils.appendConcatFourTo("\n", context.getString(R.string.fecha), ": ", dateFormatter.formatDate(label), detailBuilder);
                        } else {
                            // The folio is formatted by the DecimalFormat held as ListenerRouter's
                            // target, and this cast throws if that target is any other type. The
                            // date follows on its own line, formatted by DateFormatter.
                            detailBuilder.append(PriceCalculator.joinToBuilder("\n", context.getString(R.string.folio), ": ",
                                    ((DecimalFormat) router.target).format(entry.folio), "\n")
                                    .append(context.getString(R.string.fecha)).append(": ").append(dateFormatter.formatDate(label)).toString());
                        }
                        // The status line is always added, and it always shows the eliminado
                        // string, whatever the entry holds.
                        MiscUtils.appendConcatFourTo("\n", context.getString(R.string.status),
                                ": ", context.getString(R.string.eliminado), detailBuilder);
                        if (!StringUtils.isEmpty(formattedPayment)) {
                            MiscUtils.appendConcatFourTo("\n", context.getString(R.string.forma_pago), ": ", formattedPayment, detailBuilder);
                        }
                        if (!StringUtils.isEmpty(notes)) {
                            // Notes are set off by a blank line above them and a trailing newline.
                            SharedUtils.appendThreeStrings(detailBuilder, "\n\n", notes, "\n");
                        }
                        // The detail block is always built and drawn. Its measured height plus the
                        // 10-point gap drawn before it is added to the page height.
                        StaticLayout detailLayout = new StaticLayout(detailBuilder.toString(), paint, 200,
                                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                        contentTop += 10 + detailLayout.getHeight();
                        StaticLayout totalLayout = null;
                        // The total line is built only when there is no item count or no subtotal.
                        if (itemCount == null || subtotal == null) {
                            // The parse succeeded, so total is non-null here. The text is the
                            // total label, two spaces, the currency, then the amount, laid out
                            // right-aligned in bold across the 200-point width.
                            totalLayout = new StaticLayout(
                                    MiscUtils.concatFour(context.getString(R.string.total), "  ", currency,
                                            formats.decimalFormat.format(total.doubleValue())),
                                    titlePaint, 200, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
                            contentTop += totalLayout.getHeight();
                        } else {
                            // The summary table below is built from inflated views drawn at fixed
                            // heights rather than from measured layouts, so a fixed 210 points is
                            // reserved for it.
                            contentTop += 210;
                        }
                        String finalText = SettingsStore.getFinalText(context);
                        StaticLayout finalLayout = null;
                        if (!StringUtils.isEmpty(finalText)) {
                            finalLayout = new StaticLayout(finalText, paint, 200,
                                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                            // The extra 20 matches the gap drawn before the footer text. The 30
                            // added next leaves a bottom margin.
                            contentTop += 20 + finalLayout.getHeight();
                        }
                        contentTop += 30;
                        PdfDocument pdfDocument = new PdfDocument();
                        // Opens page 1 at the computed size. The page and its canvas are handed to
                        // creditReportPdf, and every later draw call works on them.
                        PdfDocument.Page page = MiscUtils.startPdfPage(220, contentTop,
                                1, pdfDocument);
                        creditReportPdf.page = page;
                        creditReportPdf.canvas = page.getCanvas();
                        // The local keeps the starting offset of 0. Without a logo, the field
                        // becomes 0 + 20 = 20, replacing the 10 set just above. With a logo,
                        // drawing starts at 10, and the 130-point logo at x 45 is centered on the
                        // 220-point width (45 + 130 + 45).
                        int yOffset = creditReportPdf.yOffset;
                        creditReportPdf.yOffset = yOffset + 10;
                        if (logoFile == null) {
                            yOffset += 20;
                            creditReportPdf.yOffset = yOffset;
                        } else {
                            creditReportPdf.drawView(logoView, 45.0F, 130, 130, true);
                            creditReportPdf.yOffset += 5;
                        }
                        // Header blocks are drawn at x 10, in the same order and under the same
                        // null checks used when their heights were summed.
                        if (businessNameLayout != null)
                            creditReportPdf.drawLayout(10, businessNameLayout, true);
                        if (contactLayout != null)
                            creditReportPdf.drawLayout(10, contactLayout, true);
                        if (phoneLayout != null)
                            creditReportPdf.drawLayout(10, phoneLayout, true);
                        if (emailLayout != null)
                            creditReportPdf.drawLayout(10, emailLayout, true);
                        // The 15-point gap matches the 15 added for this block while measuring.
                        if (businessInfoLayout != null) {
                            creditReportPdf.yOffset += 15;
                            creditReportPdf.drawLayout(10, businessInfoLayout, true);
                        }
                        // The client block is drawn below a rule spanning x 10 to 210, after the
                        // same 10-point gap counted while measuring.
                        if (clientLayout != null) {
                            creditReportPdf.yOffset += 10;
                            creditReportPdf.drawHorizontalLine(10, 200);
                            creditReportPdf.drawLayout(10, clientLayout, true);
                        }
                        // The detail block always gets a gap and a rule above it, whether or not
                        // the client block was drawn.
                        creditReportPdf.yOffset += 10;
                        creditReportPdf.drawHorizontalLine(10, 200);
                        creditReportPdf.drawLayout(10, detailLayout, true);
                        // A null totalLayout means itemCount and subtotal were present, so the
                        // summary table is drawn here in place of the total line.
                        if (totalLayout == null) {
                            // The inflated item view is reused for both the heading and the
                            // summary row. Its discount section is hidden, so neither draw shows a
                            // discount column.
                            View dupItemView = LayoutInflater.from(context).inflate(R.layout.static_view_item_ticket_min, null, false);
                            ViewGroup dupDescuentoContent = dupItemView.findViewById(R.id.contentDescuento);
                            dupDescuentoContent.setVisibility(View.GONE);
                            creditReportPdf.yOffset += 10;
                            creditReportPdf.drawHorizontalLine(10, 200);
                            creditReportPdf.yOffset += 5;
                            // This first draw happens before any text is set, so at height 35 it
                            // shows whatever text the layout itself holds, acting as the column
                            // heading.
                            creditReportPdf.drawView(dupItemView, 0, 220, 35, true);
                            creditReportPdf.yOffset += 5;
                            creditReportPdf.drawHorizontalLine(10, 200);
                            creditReportPdf.yOffset += 10;
                            TextView labClave = dupItemView.findViewById(R.id.labClave);
                            TextView labUnidad = dupItemView.findViewById(R.id.labUnidad);
                            TextView labNombre = dupItemView.findViewById(R.id.labNombre);
                            TextView labCantidad = dupItemView.findViewById(R.id.labCantidad);
                            TextView labPrecio = dupItemView.findViewById(R.id.labPrecio);
                            TextView labSubtotal = dupItemView.findViewById(R.id.labSubtotal);
                            // Columns that have no single value get dots. The name column shows
                            // the elementos string, the quantity shows the parsed count, both
                            // prefixed with an asterisk, and the subtotal shows the parsed amount.
                            labClave.setText(".......");
                            labUnidad.setText(".......");
                            labNombre.setText("*" + context.getString(R.string.elementos));
                            NumberFormat numberFormat = formats.decimalFormat;
                            labCantidad.setText("*" + numberFormat.format(itemCount.doubleValue()));
                            labPrecio.setText(".......");
                            labSubtotal.setText(numberFormat.format(subtotal.doubleValue()));
                            dupDescuentoContent.setVisibility(View.GONE);
                            creditReportPdf.drawView(dupItemView, 0, 220, 30, true);
                            // One tag view is reused for four summary lines. drawView is called
                            // after each pair of setText calls, so each line is drawn with the
                            // label and value set just before it. Subtotal and total carry the
                            // currency prefix, while descuento and impuesto are shown exactly as
                            // stored in the JSON.
                            View dupTagView = LayoutInflater.from(context).inflate(R.layout.static_view_ticket_tag_precio, null, false);
                            creditReportPdf.yOffset += 5;
                            creditReportPdf.drawHorizontalLine(10, 200);
                            creditReportPdf.yOffset += 5;
                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(R.string.subtotal);
                            TextView dupPrecio = dupTagView.findViewById(R.id.labPrecio);
                            SharedUtils.setConcatenatedText(currency, numberFormat.format(subtotal.doubleValue()), dupPrecio);
                            creditReportPdf.drawView(dupTagView, 0, 220, 18, true);
                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(context.getString(R.string.descuento));
                            ((TextView) dupTagView.findViewById(R.id.labPrecio)).setText(descuento);
                            creditReportPdf.drawView(dupTagView, 0, 220, 18, true);
                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(context.getText(R.string.impuesto));
                            ((TextView) dupTagView.findViewById(R.id.labPrecio)).setText(impuesto);
                            creditReportPdf.drawView(dupTagView, 0, 220, 18, true);
                            // A short rule from x 110 to 210, on the right part of the page,
                            // separates the impuesto line from the total.
                            creditReportPdf.drawHorizontalLine(110, 100);
                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(R.string.total);
                            TextView dupTotalPrecio = dupTagView.findViewById(R.id.labPrecio);
                            SharedUtils.setConcatenatedText(currency, numberFormat.format(total.doubleValue()), dupTotalPrecio);
                            creditReportPdf.drawView(dupTagView, 0, 220, 18, true);
                        } else {
                            creditReportPdf.drawLayout(10, totalLayout, true);
                        }
                        if (finalLayout != null) {
                            creditReportPdf.yOffset += 20;
                            creditReportPdf.drawLayout(10, finalLayout, true);
                        }
                        // The single page is closed before saving, and savePdf receives the
                        // devolucion_extension string along with the document. The resulting File
                        // is passed to the share dialog below.
                        pdfDocument.finishPage((PdfDocument.Page) creditReportPdf.page);
                        file = creditReportPdf.savePdf(pdfDocument, context.getString(R.string.devolucion_extension));
                    } else {
                        // On this fixed-size page, each block is drawn as soon as it is built, and
                        // the cursor is moved in between. Nothing is measured in advance.
                        CreditReportPdf creditReportPdf = new CreditReportPdf(context);
                        TransaccionInfo entry = dialog.entry;
                        PdfDocument pdfDocument = new PdfDocument();
                        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, pdfDocument);
                        creditReportPdf.page = page;
                        creditReportPdf.canvas = page.getCanvas();
                        creditReportPdf.yOffset = 0;
                        ListenerRouter router = ListenerRouter.getInstance();
                        String currency = SettingsStore.getCurrency(context);
                        boolean sellerFlag = SettingsStore.getUserModeCached(context) == AppConfig.VENDEDOR_MODO;
                        // The header is drawn first, in its seller or non-seller variant, followed
                        // by a 20-point gap.
                        creditReportPdf.drawHeader(sellerFlag);
                        creditReportPdf.yOffset += 20;
                        TextPaint paint = MiscUtils.createTextPaint(12);
                        String businessInfo = SettingsStore.getBusinessInfo(context);
                        String formattedPayment = null;
                        String notes = null;
                        String descuento = null;
                        String impuesto = null;
                        Integer itemCount = null;
                        Double subtotal = null;
                        Double total = null;
                        // Same parsing as the ticket layout. A throw on "f", "o" or "t" shows an
                        // error and builds no PDF.
                        try {
                            JSONObject jsonObject = new JSONObject(entry.info);
                            formattedPayment = jsonObject.getString("f");
                            notes = jsonObject.getString("o");
                            descuento = jsonObject.isNull("des") ? null : jsonObject.getString("des");
                            impuesto = jsonObject.isNull("imp") ? null : jsonObject.getString("imp");
                            itemCount = jsonObject.isNull("num") ? null : jsonObject.getInt("num");
                            subtotal = jsonObject.isNull("sub") ? null : jsonObject.getDouble("sub");
                            total = jsonObject.getDouble("t");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(context, R.string.error_cargar_info, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Business info is drawn at x 30 with a 400-point width. The cursor then
                        // moves by 20 plus its height, or by just 20 when there is no business
                        // info.
                        StaticLayout businessInfoLayout = null;
                        if (!StringUtils.isEmpty(businessInfo)) {
                            businessInfoLayout = new StaticLayout(businessInfo, paint, 400,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                            creditReportPdf.drawLayout(30, businessInfoLayout, false);
                        }
                        creditReportPdf.yOffset += 20 + Math.max(businessInfoLayout == null ? 0 : businessInfoLayout.getHeight(), 0);
                        DateFormatter dateFormatter = DateFormatter.getInstance();
                        NumberFormats formats = NumberFormats.create(SettingsStore.getNumericFormat(context));
                        // The single paint is resized as the page goes on: 12 for business info,
                        // 13 for the detail and client blocks, 14 for the total, and back to 12
                        // for the footer.
                        paint.setTextSize(13);
                        StringBuilder builder = new StringBuilder();
                        // In seller mode the folio line is left out, and the text starts directly
                        // with the date.
                        if (sellerFlag) {
                            builder.append("");
                        } else {
                            MiscUtils.appendConcatFourTo(context.getString(R.string.folio), ": ",
                                    ((DecimalFormat) router.target).format(entry.folio), "\n", builder);
                        }
                        String fecha = context.getString(R.string.fecha);
                        String label = entry.fecha;
                        String region = entry.identificador;
                        builder.append(fecha + ": " + dateFormatter.formatDate(label));
                        MiscUtils.appendConcatFourTo("\n", context.getString(R.string.status), ": ", context.getString(R.string.eliminado), builder);
                        if (!StringUtils.isEmpty(formattedPayment)) {
                            MiscUtils.appendConcatFourTo("\n", context.getString(R.string.forma_pago), ": ", formattedPayment, builder);
                        }
                        if (!StringUtils.isEmpty(notes)) {
                            builder.append("\n\n" + notes);
                        }
                        // The detail block sits at x 30 with width 300, and the client block sits
                        // beside it at x 330. Both are drawn at the same yOffset, because the
                        // cursor is not moved between them.
                        StaticLayout detailLayout = new StaticLayout(builder, paint, 300,
                                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                        creditReportPdf.drawLayout(30, detailLayout, false);
                        StaticLayout clientLayout = null;
                        if (!StringUtils.isEmpty(region)) {
                            // The builder is cleared only after the detail layout has been drawn,
                            // and is then refilled with the client text.
                            builder.setLength(0);
                            builder.append(context.getString(R.string.cliente) + "\n" + region);
                            clientLayout = new StaticLayout(builder, paint, 200,
                                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                            creditReportPdf.drawLayout(330, clientLayout, false);
                        }
                        // The cursor moves past whichever column is taller, plus 20. For example,
                        // a 60-point detail block beside a 32-point client block moves it by 80.
                        creditReportPdf.yOffset += 20 + Math.max(clientLayout == null ? 0 : clientLayout.getHeight(), detailLayout.getHeight());
                        // The summary table is drawn only when all four optional values were
                        // present. Otherwise a right-aligned total line is drawn instead.
                        if (descuento != null && impuesto != null && subtotal != null && itemCount != null) {
                            // Table header
                            View dupHeaderView = LayoutInflater.from(context).inflate(R.layout.static_view_header_item_min, null, false);
                            // The table heading comes from its own layout and is drawn across the
                            // full 595-point width at height 33.
                            creditReportPdf.drawView(dupHeaderView, 0, 595, 33, true);

                            // Single summary row for the deleted sale
                            View dupItemView = LayoutInflater.from(context).inflate(R.layout.static_view_item_min, null, false);
                            TextView labClave = dupItemView.findViewById(R.id.labClave);
                            TextView labUnidad = dupItemView.findViewById(R.id.labUnidad);
                            TextView labNombre = dupItemView.findViewById(R.id.labNombre);
                            TextView labCantidad = dupItemView.findViewById(R.id.labCantidad);
                            TextView labPrecio = dupItemView.findViewById(R.id.labPrecio);
                            TextView labSubtotal = dupItemView.findViewById(R.id.labSubtotal);
                            // The initial-price and discount columns exist in this row layout and
                            // are cleared, so they show nothing.
                            TextView labPrecioInicial = dupItemView.findViewById(R.id.labPrecioInicial);
                            TextView labDescuento = dupItemView.findViewById(R.id.labDescuento);

                            labClave.setText(".......");
                            labUnidad.setText(".......");
                            labNombre.setText("*" + context.getString(R.string.elementos));
                            NumberFormat numberFormat = formats.decimalFormat;
                            labCantidad.setText("*" + numberFormat.format(itemCount.doubleValue()));
                            labPrecio.setText(".......");
                            labSubtotal.setText(numberFormat.format(subtotal.doubleValue()));
                            labPrecioInicial.setText("");
                            labDescuento.setText("");
                            // ensureRoom receives the same height as the draw that follows it: 29
                            // for the row and 23 for each tag line. It also receives the document
                            // along with that height.
                            creditReportPdf.ensureRoom(pdfDocument, 29);
                            creditReportPdf.drawView(dupItemView, 0, 595, 29, true);

                            // Summary tags
                            View dupTagView = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio, null, false);
                            // A 5-point full-width line view is drawn between the summary row and
                            // the subtotal line.
                            View dupLineCompletaPdf = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa, null, false);
                            creditReportPdf.drawView(dupLineCompletaPdf, 0, 595, 5, true);
                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(R.string.subtotal);
                            TextView dupPrecio = dupTagView.findViewById(R.id.labPrecio);
                            SharedUtils.setConcatenatedText(currency, numberFormat.format(subtotal.doubleValue()), dupPrecio);
                            creditReportPdf.ensureRoom(pdfDocument, 23);
                            creditReportPdf.drawView(dupTagView, 0, 595, 23, true);

                            // The operacion view is inflated here but drawn only later, as a
                            // 3-point separator between the impuesto and total lines, with no
                            // ensureRoom call before it.
                            View dupOperacionPdf = LayoutInflater.from(context).inflate(R.layout.static_view_operacion, null, false);
                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(context.getString(R.string.descuento));
                            ((TextView) dupTagView.findViewById(R.id.labPrecio)).setText(descuento);
                            creditReportPdf.ensureRoom(pdfDocument, 23);
                            creditReportPdf.drawView(dupTagView, 0, 595, 23, true);

                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(context.getString(R.string.impuesto));
                            ((TextView) dupTagView.findViewById(R.id.labPrecio)).setText(impuesto);
                            creditReportPdf.ensureRoom(pdfDocument, 23);
                            creditReportPdf.drawView(dupTagView, 0, 595, 23, true);

                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(context.getString(R.string.total));
                            creditReportPdf.drawView(dupOperacionPdf, 0, 595, 3, true);
                            ((TextView) dupTagView.findViewById(R.id.labTag)).setText(R.string.total);
                            TextView dupTotalPrecio = dupTagView.findViewById(R.id.labPrecio);
                            SharedUtils.setConcatenatedText(currency, numberFormat.format(total.doubleValue()), dupTotalPrecio);
                            creditReportPdf.ensureRoom(pdfDocument, 23);
                            creditReportPdf.drawView(dupTagView, 0, 595, 23, true);
                        } else {
                            // The total is set in 14-point type, right-aligned in a 535-point box
                            // at x 30, so its right edge lands at 565.
                            paint.setTextSize(14);
                            StaticLayout totalLayout = new StaticLayout(
                                    MiscUtils.concatFour(context.getString(R.string.total), "  ", currency,
                                            formats.decimalFormat.format(total.doubleValue())),
                                    paint, 535, Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, false);
                            creditReportPdf.drawLayout(30, totalLayout, true);
                        }

                        // Footer message
                        String finalText = SettingsStore.getFinalText(context);
                        if (!StringUtils.isEmpty(finalText)) {
                            creditReportPdf.yOffset += 40;
                            paint.setTextSize(12);
                            StaticLayout finalLayout = new StaticLayout(finalText,
                                    paint, 400, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
                            creditReportPdf.ensureRoom(pdfDocument, finalLayout.getHeight());
                            creditReportPdf.drawLayout(97, finalLayout, true);
                        }
                        // The current page, which is whatever page creditReportPdf holds after any
                        // ensureRoom calls, is finished before the document is saved with the
                        // devolucion_extension string.
                        pdfDocument.finishPage((PdfDocument.Page) creditReportPdf.page);
                        file = creditReportPdf.savePdf(pdfDocument, context.getString(R.string.devolucion_extension));
                    }
                    (new FileShareDialog(context, true)).showFile((Activity) context, 20, file,
                            PriceCalculator.concat3(context.getString(R.string.venta), " ", context.getString(R.string.eliminado)));
                }
                return;
            }
            // Same removal as the purchase branch but on a Venta model. The refresh is delegated
            // to MiscUtils.setSaleItemCount, which is given both the sale and the adapter.
            case 5: {
                DocumentoAdapter adapter = (DocumentoAdapter) target;
                Etiqueta etiqueta = (Etiqueta) argument;
                ((Venta) adapter.model).getEtiquetas().remove(etiqueta);
                MiscUtils.setSaleItemCount((Venta) adapter.model, adapter);
                return;
            }
            // Seller mode removes the tag and sends the sale. On success it redraws the chips and
            // the date label. On failure it puts the tag back into the in-memory list and shows
            // error_guardar. In any other mode the tag is added instead, but only when
            // linkedSellerCard is not VISIBLE; otherwise the click does nothing.
            case 6: {
                VentaDetail detail = (VentaDetail) target;
                Etiqueta etiqueta = (Etiqueta) argument;
                if (detail.userMode == AppConfig.VENDEDOR_MODO) {
                    detail.venta.getEtiquetas().remove(etiqueta);
                    if (detail.venta.sendSale(detail.activity)) {
                        detail.updateTagChips();
                        detail.updateDateLabel();
                        return;
                    }
                    detail.venta.getEtiquetas().add(etiqueta);
                    Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                } else if (detail.linkedSellerCard.getVisibility() != View.VISIBLE) {
                    if (detail.venta.addEtiqueta(detail.activity, etiqueta)) {
                        detail.updateTagChips();
                    } else {
                        Toast.makeText(detail.activity, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            // Handles every action code other than 0 through 6. It removes the tag from the
            // adapter's sale and refreshes through MiscUtils.setSaleItemCountAlt.
            default: {
                VentaItemsAdapter adapter = (VentaItemsAdapter) target;
                Etiqueta etiqueta = (Etiqueta) argument;
                adapter.venta.getEtiquetas().remove(etiqueta);
                MiscUtils.setSaleItemCountAlt(adapter.venta, adapter);
                return;
            }
        }
    }
}
