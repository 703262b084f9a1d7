package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Empleado;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

// Generador de PDFs (recibos y reportes) con android.graphics.pdf.PdfDocument.
public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu {
    /**
     * Both fields are set outside these methods; context is cast to Context on every use, so it
     * must hold one when a PDF method runs.
     */
    public final int kind;
    public final Object context;

    /**
     * Both hold the page being drawn and are cast back to PdfDocument.Page and its canvas. yOffset
     * is the shared vertical cursor that every draw call reads, so each method resets it to 0 when
     * it starts a page.
     */
    public Object canvas, page;
    public int yOffset;

    public File createVentaPdf(final SaleReceipt transaction, final boolean useQrImages) {
        final ListenerRouter listener = ListenerRouter.getInstance();

        PdfDocument pdf = new PdfDocument();

        // The page is 595 by 842 points, which is A4 at 72 points per inch. Every full-width row
        // below uses 595 to match it.
        page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        canvas = ((PdfDocument.Page) page).getCanvas();
        yOffset = 0;
        Context context = (Context) this.context;
        String currency = SettingsStore.getCurrency(context);

        drawHeader(false);
        yOffset += 20;

        TextPaint paint = MiscUtils.createTextPaint((float) 12);

        StaticLayout slBusiness = null;

        String gsnBusiness = SettingsStore.getBusinessInfo(context);

        if (!StringUtils.isBlank(gsnBusiness)) {
            // When there is both business info and a note, each column gets 250 wide; if only one
            // is present it gets 400.
            int width = StringUtils.isBlank(transaction.getNoteText()) ? 400 : 250;
            slBusiness = new StaticLayout(gsnBusiness, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            drawLayout(30, slBusiness, false);
        }

        StaticLayout slFolio = null;

        String note = transaction.getNoteText();

        if (!StringUtils.isBlank(note)) {
            final int width = StringUtils.isBlank(gsnBusiness) ? 400 : 250;
            slFolio = new StaticLayout(transaction.getNoteText(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

            // The note sits beside the business block when both exist. With a width of 250 it
            // starts at x = 30 + 250 + 35 = 315; with a width of 400 it starts at x = 30.
            final int margin = width == 400 ? 0 : width + 35;
            drawLayout(30 + margin, slFolio, false);
        }

        // Both blocks start at the same y, so the cursor moves down by the taller one plus 20.
        yOffset += (20
            // Expand 'view' margin if there were layouts previously drawn.
            + Math.max(slBusiness == null ? 0 : slBusiness.getHeight(), slFolio == null ? 0 : slFolio.getHeight()));

        // Ver si incluye código QR personalizado.
        int tagMargin = 0;
        JSONObject customQr = null;
        int qrCount = 0;
        String values = SettingsStore.getCustomQr(context);

        if (!StringUtils.isBlank(values)) {
            try {
                customQr = new JSONObject(values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The stored JSON must hold "i", the text to encode, and "t", the caption. If either is
        // missing, getString throws, the catch skips the whole custom code, and qrCount stays
        // unchanged.
        if (customQr != null) {
            try {
                BarcodeEncoder qrEncoder = new BarcodeEncoder();
                Bitmap bitmap = qrEncoder.encodeBitmap(customQr.getString("i"), BarcodeFormat.QR_CODE, 90, 90);
                View custom = new ImageView(context);
                ((ImageView) custom).setImageBitmap(bitmap);

                // Each shift is undone right after its draw, so the QR codes and the reference
                // text below all start at the same top.
                yOffset -= 10;
                drawView(custom, 475, 90, 90, false);
                yOffset += 10;

                values = customQr.getString("t");
                final StaticLayout customLayout = new StaticLayout(values, paint, 90, Layout.Alignment.ALIGN_CENTER, 0.5F, 0, false);
                paint.setTextSize((float) 7);
                yOffset -= 15;
                drawLayout(475, customLayout, false);
                yOffset += 15;

                // tagMargin = 90 moves the standard QR left by one code width: the custom code is
                // at x = 475 and the standard one at x = 385.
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
                // digits + "&vt&" + totalId. For example, with totalId 57 it ends in "&vt&57".
                values = transaction.getDate().replaceAll("-", "");
                values = values.replace(" ", "");
                values = values.replaceAll(":", "");
                final long folio = transaction.getTotalId();
                // Construct string of format #<fecha sin separadores>&vt&<id> (vt identifica venta).
                values = "#" + values + "&vt&" + folio;

                BarcodeEncoder qrEncoder = new BarcodeEncoder();
                Bitmap bitmap = qrEncoder.encodeBitmap(values, BarcodeFormat.QR_CODE, 90, 90);
                View standard = new ImageView(context);
                ((ImageView) standard).setImageBitmap(bitmap);

                yOffset -= 10;
                drawView(standard, 475 - tagMargin, 90, 90, false);
                yOffset += 10;

                paint.setTextSize((float) 5);
                values = context.getString(R.string.identificador) + " " + context.getString(R.string.venta);
                final StaticLayout standardLayout = new StaticLayout(values, paint, 90, Layout.Alignment.ALIGN_CENTER, 0.5F, 0, false);
                yOffset -= 5;
                drawLayout(475 - tagMargin, standardLayout, false);
                yOffset += 5;

                tagMargin = 90;
                qrCount++;
            } catch (Exception e) {
                e.printStackTrace();
                tagMargin = 0;
            }
        }

        String cliente;
        final DateFormatter dateFormatter = DateFormatter.getInstance();
        final NumberFormats numericFormatter = NumberFormats.of(SettingsStore.getNumericFormat(context));
        final NumberFormat amountFormat = (DecimalFormat) numericFormatter.numberFormat;

        // Mostrar información de referencia del recibo.
        paint.setTextSize(13);

        // With two codes on the right, the reference text shrinks to 12 and its column narrows to
        // 120 (see refWidth), so it stays clear of the code at x = 385.
        if (qrCount > 1) {
            paint.setTextSize(12);
        }

        final StringBuilder reference = new StringBuilder();

        if (SettingsStore.isShowFolio(context)) {
            cliente = context.getString(R.string.folio);
            final long folio = transaction.folioNumber;
            MiscUtils.appendConcatFourTo(cliente, ": ", ((DecimalFormat) listener.folioFormat).format(folio), "\n", reference);
        }

        // Fecha
        cliente = context.getString(R.string.fecha);
        reference.append(cliente + ": " + dateFormatter.format(transaction.getDate()));

        // Status
        if (SettingsStore.isShowStatus(context)) {
            cliente = "";
            final int status = transaction.getStatus();

            // Codes 100 and 300 both print as paid. Any code not listed leaves the status text
            // empty.
            switch (status) {
                case 100: /* Pagado. */
                    cliente = context.getString(R.string.pagado);
                    break;
                case 200: /* A crédito. */
                    cliente = context.getString(R.string.credito);
                    break;
                case 300: /* Pagado. */
                    cliente = context.getString(R.string.pagado);
                    break;
                case 900: /* Eliminado. */
                    cliente = context.getString(R.string.eliminado);
            }

            MiscUtils.appendConcatFour("\n", context.getString(R.string.status), ": ", cliente, reference);
        }

        // Only the first entry of the payment list is printed, and it appears under the
        // last-payment label.
        if (transaction.getPayments().size() > 0) {
            final TransaccionPago payment = transaction.getPayments().get(0);
            final String paymentMethod = payment.getFormaPago() == null ? "" : SharedUtils.concat3Strings("(", payment.getFormaPago().getNombre(), ")");

            reference.append(CommonUtils.concatFourWithPrefix(currency, amountFormat.format(payment.getMonto()), " ", paymentMethod,
                CommonUtils.concat5Strings("\n", context.getString(R.string.ultimo_pago), ":\n", dateFormatter.format(payment.getFecha()), "\n")));
        }

        // Referencias
        int refWidth = qrCount > 1 ? 120 : 200;
        final StaticLayout reports = new StaticLayout(reference, paint, refWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        drawLayout(30, reports, false);

        // Información del cliente.
        StaticLayout areaPVenta = null;

        // A client's name takes priority over the free-text note. Contact lines are added only for
        // a real client and only when the setting is on.
        if (!StringUtils.isBlank(transaction.note) || transaction.client != null) {
            reference.setLength(0);
            cliente = context.getString(R.string.cliente);
            reference.append(cliente + "\n" + (transaction.client == null ? transaction.note : transaction.client.getNombre()));

            if (SettingsStore.isUsingClientInfo(context) && transaction.client != null) {
                if (!StringUtils.isBlank(transaction.client.getTelefono())) {
                    reference.append("\n" + transaction.client.getTelefono());
                }

                if (!StringUtils.isBlank(transaction.client.getDireccion())) {
                    reference.append("\n" + transaction.client.getDireccion());
                }

                if (!StringUtils.isBlank(transaction.client.getCorreo())) {
                    reference.append("\n" + transaction.client.getCorreo());
                }

                paint.setTextSize(qrCount > 1 ? 11 : 12);
            }

            refWidth = qrCount > 1 ? 160 : 200;
            areaPVenta = new StaticLayout(reference, paint, refWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            // The client block starts at x = refWidth + 60, which is 260 normally or 220 when
            // there are two QR codes.
            drawLayout(refWidth + 60, areaPVenta, false);
        }

        // tagMargin is 90 whenever a QR code was drawn, so the item table always starts below the
        // codes even when the text beside them is shorter.
        yOffset += (20 +
            // Read biggest 'view' height.
            Math.max(areaPVenta == null ? 0 : areaPVenta.getHeight(), Math.max(tagMargin, reports.getHeight())));

        final LayoutInflater inflater = LayoutInflater.from(context);

        final boolean largeText = SettingsStore.isGridItems(context);

        View productTag = inflater.inflate(largeText ? R.layout.static_view_header_item : R.layout.static_view_header_item_min, null, false);
        drawView(productTag, 0, 595, largeText ? 38 : 33, true);

        final SharedPreferences prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        final boolean showItemImages = prefs.getBoolean("show_imagen_articulos", false);

        int itemHeight;

        // A 65-tall row is used only when item images are on and rows are not collapsed into a
        // summary.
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

        // This single inflated row is refilled and redrawn for every item. Every label, its
        // visibility and the name's line count must be set on each pass, or values carry over from
        // the previous row.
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

        // Summary mode draws one row. It counts distinct getItem() keys, so items that share a key
        // are counted once, while the total still comes from the whole transaction.
        if (useQrImages) {
            final HashMap<String, TransaccionItem> auxCollection = new HashMap<>();

            for (final TransaccionItem r : transaction.items) {
                auxCollection.put(r.getItem(), r);
            }

            labKey.setText(".......");
            labUnit.setText(".......");
            labName.setText("*" + context.getString(R.string.elementos));
            labQuantity.setText("*" + amountFormat.format((double) auxCollection.size()));
            labPrice.setText(".......");

            double subtotal = transaction.computeSubtotal();

            labRowTotal.setText(amountFormat.format(subtotal));
            labOriginalPrice.setText("");
            labDiscount.setText("");

            ensureRoom(pdf, itemHeight);
            drawView(itemTag, 0, 595, itemHeight, true);
        } else {
            for (TransaccionItem r : transaction.items) {
                if (StringUtils.isBlank(r.getClave())) {
                    labKey.setText(".......");
                } else {
                    labKey.setText(r.getClave());
                }

                if (StringUtils.isBlank(r.getUnidad())) {
                    labUnit.setText(".......");
                } else {
                    labUnit.setText(r.getUnidad());
                }

                labName.setText(r.getNombre());
                labName.setLines(1);
                float textSize = 11;

                // Names longer than 45 characters use 7 px over two lines (three with images).
                // Names of 26 to 45 characters use 9 px. Shorter names use 11 px.
                if (r.getNombre().length() > 45) {
                    labName.setLines(showItemImages ? 3 : 2);
                    textSize = 7;
                } else if (r.getNombre().length() > 25) {
                    textSize = 9;
                }

                labName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                labQuantity.setText(amountFormat.format(r.getCantidad()));
                // The row total is this discounted unit price times the quantity. For example, a
                // unit price of 10 and a quantity of 3 gives 30.
                final double unitPrice = CommonUtils.computeItemTotal(r, r.getPrecio()) * r.getFactorDescuento();
                labPrice.setText(amountFormat.format(unitPrice));
                labRowTotal.setText(amountFormat.format(unitPrice * r.getCantidad()));

                if (r.getDescuento() > 0) {
                    // Mostrar precio original antes del descuento.
                    cliente = amountFormat.format(r.getPrecio() * r.getFactorPorcentaje().doubleValue());
                    final SpannableString strNormal = new SpannableString(cliente);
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
                    imgFile = ImageFileUtils.findImageFile(context, 2, r.getImagenName());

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
        drawView(baseline, 0, 595, 5, true);

        double subtotal = transaction.computeSubtotal();
        TextView tag, number;

        tag = paybackTag.findViewById(R.id.labTag);
        // Without a tax this first line is the final total; with a tax it is only the subtotal.
        tag.setText(transaction.tax == null ? R.string.total : R.string.subtotal);
        number = paybackTag.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText(currency, amountFormat.format(subtotal), number);
        itemHeight = 23;
        ensureRoom(pdf, itemHeight);
        drawView(paybackTag, 0, 595, itemHeight, true);

        final View operationTag = inflater.inflate(R.layout.static_view_operacion, null, false);

        if (transaction.discountPercent != 0) {
            // The discount is rounded before it is subtracted, and the tax below is applied to the
            // discounted amount. For example, a subtotal of 200 with a rate of 0.1 gives 20 off,
            // leaving 180; a tax rate of 0.16 on that adds 28.8, for a total of 208.8.
            final double descuento = numericFormatter.round(transaction.getDiscountRate() * subtotal);

            // paybackTag is reused, so both its label and its amount are rewritten before each
            // draw.
            tag = paybackTag.findViewById(R.id.labTag);
            CommonUtils.setTextConcat(context.getString(R.string.descuento), " ", amountFormat.format(transaction.discountPercent), "%", tag);
            number = paybackTag.findViewById(R.id.labPrecio);
            MiscUtils.setConcatTextThree("- ", currency, amountFormat.format(descuento), number);
            ensureRoom(pdf, itemHeight);
            drawView(paybackTag, 0, 595, itemHeight, true);

            subtotal -= descuento;

            if (transaction.tax == null) {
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
            final double impuesto = numericFormatter.round(transaction.tax.getTasa() * subtotal);

            tag = paybackTag.findViewById(R.id.labTag);
            CommonUtils.setTextConcat(transaction.tax.getNombre(), " ", amountFormat.format(transaction.tax.getPorcentaje()), "%", tag);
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

        // A single payment of zero or less marks a credit sale, and the payment breakdown is
        // skipped for it.
        final boolean isCredit = transaction.getPayments().size() == 1 && transaction.getPayments().get(0).getMonto() <= 0;

        if (SettingsStore.isPaymentBreakdown(context) && transaction.getPayments().size() > 0 && !isCredit) {
            yOffset += 40;
            paint.setTextSize(11);

            final StaticLayout title = new StaticLayout(context.getString(R.string.ultimos_pagos), paint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            ensureRoom(pdf, title.getHeight());
            drawLayout(60, title, true);

            final View venceB = inflater.inflate(R.layout.static_view_programar_pagos, null, false);

            // Sorting a copy leaves the order of the transaction's own payment list unchanged.
            final List<TransaccionPago> payments = new ArrayList<>(transaction.getPayments());
            Collections.sort(payments, new PagoSortComparator(23));

            yOffset += 10;
            ensureRoom(pdf, 40);
            int i = 0;

            for (TransaccionPago payment : payments) {
                // Zero-amount payments are skipped without taking a slot. At most four are shown,
                // in one row at x = 30, 138, 246 and 354.
                if (payment.getMonto() == 0) {
                    continue;
                }

                cliente = dateFormatter.format(payment.getFecha());
                ((TextView) venceB.findViewById(R.id.labFecha)).setText(cliente == null ? payment.getFecha() : cliente);
                ((TextView) venceB.findViewById(R.id.labPago)).setText(currency + amountFormat.format(payment.getMonto()));

                drawView(venceB, i % 5 * 108 + 30, 103, 35, false);
                i++;

                if (i > 3) {
                    break;
                }
            }
        }

        yOffset += 20;

        if (SettingsStore.isShowScheduledPayments(context) && transaction.getScheduled() != null && transaction.getScheduled().size() > 0) {
            yOffset += 40;
            paint.setTextSize(11);

            final StaticLayout title = new StaticLayout(context.getString(R.string.pagos_programados), paint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            ensureRoom(pdf, title.getHeight());
            drawLayout(60, title, true);

            final View venceB = inflater.inflate(R.layout.static_view_programar_pagos, null, false);

            int i = 0;

            for (final Evento ev : transaction.getScheduled()) {
                // The grid has five columns, 108 apart, starting at x = 30. The first row drops by
                // 10 and each later row by 45, and room is reserved as each row begins.
                final int column = i % 5;

                if (column == 0) {
                    // Al iniciar nueva fila incrementar vertical offset.
                    if (i == 0) {
                        yOffset += 10;
                    } else {
                        yOffset += 45;
                    }

                    ensureRoom(pdf, 40);
                }

                cliente = dateFormatter.format(ev.getFecha());
                ((TextView) venceB.findViewById(R.id.labFecha)).setText((cliente == null ? ev.getFecha() : cliente).substring(0, 10)); // Fecha.
                ((TextView) venceB.findViewById(R.id.labPago)).setText(currency + amountFormat.format(ev.getPago().doubleValue())); // Linea con monto por programar.

                drawView(venceB, column * 108 + 30, 103, 35, false);
                i++;
            }

            // This closes the last row so the text that follows does not overlap it.
            yOffset += 45;
        }

        cliente = SettingsStore.getFinalText(context);

        if (!StringUtils.isBlank(cliente)) {
            yOffset += 40;
            paint.setTextSize(12);

            final StaticLayout separator = new StaticLayout(cliente, paint, 400, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
            ensureRoom(pdf, separator.getHeight());
            drawLayout(97, separator, true);
        }

        // save the pdf
        ((PdfDocument) pdf).finishPage((PdfDocument.Page) page);

        return savePdf(pdf, context.getString(R.string.renta_extension));
    }

    public File createNominaPdf(final Empleado employee, final Recibo payroll) {
        PdfDocument pdf = new PdfDocument();

        page = MiscUtils.startPdfPage(595, 842, 1, pdf);
        canvas = ((PdfDocument.Page) page).getCanvas();
        yOffset = 0;
        final DateFormatter dateFormatter = DateFormatter.getInstance();
        Context context = (Context) this.context;

        final NumberFormats numericFormatter = NumberFormats.of(SettingsStore.getNumericFormat(context));

        final String currency = SettingsStore.getCurrency(context);

        drawHeader(false);

        yOffset += 20;

        TextPaint paint = MiscUtils.createTextPaint((float) 12);
        String cliente;

        final StringBuilder selectedOptions = new StringBuilder();
        selectedOptions.append(context.getString(R.string.salario));
        selectedOptions.append("\n\n");
        MiscUtils.appendConcatThreeThen(context.getString(R.string.fecha), ": ", dateFormatter.format(payroll.getFecha()), selectedOptions, "\n\n");
        selectedOptions.append(context.getString(R.string.empleado) + ": " + employee.getNombre());

        if (!StringUtils.isBlank(employee.getPuesto())) {
            selectedOptions.append("\n");
            selectedOptions.append(context.getString(R.string.puesto) + ": " + employee.getPuesto());
        }

        if (!StringUtils.isBlank(payroll.getInfoAdicional())) {
            selectedOptions.append("\n\n");
            selectedOptions.append(context.getString(R.string.info_adicional) + "\n" + payroll.getInfoAdicional());
        }

        // The payroll must have at least one payment; an empty list makes get(0) throw here and
        // again when the amount is read.
        if (payroll.getPagos().get(0).getFormaPago() != null) {
            selectedOptions.append("\n\n");
            selectedOptions.append(context.getString(R.string.forma_pago) + ": " + payroll.getPagos().get(0).getFormaPago().getNombre());
        }

        cliente = selectedOptions.toString();

        final StaticLayout reportes = new StaticLayout(cliente, paint, 400, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        drawLayout(30, reportes, true);

        final LayoutInflater inflater = LayoutInflater.from(context);
        int layoutId = R.layout.static_view_tag_precio;

        final View view = inflater.inflate(layoutId, null, false);

        // This leaves a gap below the text block before the full-width separator line.
        yOffset += 40;
        layoutId = R.layout.static_view_line_completa;
        final View venceB = inflater.inflate(layoutId, null, false);
        drawView(venceB, 0, 595, 5, true);

        yOffset += 20;
        final TextView tag = view.findViewById(R.id.labTag);
        tag.setText(R.string.pago);
        final TextView number = view.findViewById(R.id.labPrecio);
        final double pago = payroll.getPagos().get(0).getMonto();

        SharedUtils.setConcatenatedText(currency, ((DecimalFormat) numericFormatter.numberFormat).format(pago), number);

        int pagoHeight = 25;
        ensureRoom(pdf, pagoHeight);
        drawView(view, 0, 595, pagoHeight, true);

        ((PdfDocument) pdf).finishPage((PdfDocument.Page) page);

        return savePdf(pdf, context.getString(R.string.salario_extension));
    }

}
