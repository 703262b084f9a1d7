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
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzeb;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.util.HashMap;
import org.json.JSONObject;

public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu {
    public final int kind;
    public final Object context;
    public int yOffset;
    public Object canvas;
    public Object page;

    /**
     * Builds a one-page quotation PDF 220 wide in two passes. The first pass adds up every block's
     * height into logo_h, and the page is then created with exactly that height. The second pass
     * draws the same blocks in the same order. Any block added, removed or resized in one pass
     * must be changed in the other, or content is clipped or trailing space is left.
     */
    public File buildQuotationPdf(Cotizacion cotizacion) {
        TextPaint body_paint = null;
        TextPaint item_paint = MiscUtils.createTextPaint(12.0F);
        int logo_h = 0;
        int margin_v = 20;
        // yOffset is the running vertical position shared with the draw helpers, so it is reset
        // for each document.
        yOffset = 0;
        String fecha;
        DateFormatter df = DateFormatter.getInstance();
        Context context = (Context) this.context;

        NumberFormats nf = NumberFormats.createFormats(
                SettingsStore.getNumericFormat(context));
        final String CURRENCY = SettingsStore.getCurrency(context);
        // A user mode of 200 switches to the seller name and the "logo_vendedor" image.
        boolean seller = SettingsStore.getUserModeCached(context) == 200;

        TextPaint footer_paint = MiscUtils.createTextPaint(7.0F);
        ImageView logoView = new ImageView(context);
        File fLogo = ImageFileUtils.findImageFile(context, 1,
                seller? "logo_vendedor" : "logo" );
        if( fLogo == null ) {
            logo_h += margin_v;
        } else {
            logoView.setImageURI(Uri.fromFile(fLogo));
            // 145 matches the drawing pass: 10 above, 130 for the logo, then 5 below.
            logo_h += 145; //130 + 15
        }

        String nombre = seller?
                SettingsStore.getBusinessSellerName(context)
                : SettingsStore.getBusinessName(context);
        String contacto = SettingsStore.getContact(context);
        String telefono = SettingsStore.getPhone(context);
        String email = SettingsStore.getEmail(context);

        StaticLayout nombreView = null, contactoView = null
                , telefonoView = null, emailView = null;
        TextPaint nombre_paint = MiscUtils.createTextPaint(13.0F);
        nombre_paint.setTypeface(Typeface.create(Typeface.DEFAULT,
                Typeface.BOLD));
        body_paint = new TextPaint();
        body_paint.setTextSize(11.0F);

        if (!StringUtils.isEmpty(nombre)) {
            // Text blocks are laid out 200 wide so that, drawn at x 10, they leave a 10 margin on
            // each side of the 220 page.
            nombreView = new StaticLayout(nombre, nombre_paint, 200,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            logo_h += nombreView.getHeight();
        }
        if (!StringUtils.isEmpty(contacto)) {
            contactoView = new StaticLayout(contacto, body_paint, 200,
                    Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            logo_h += contactoView.getHeight();
        }
        if (!StringUtils.isEmpty(telefono)) {
            telefonoView = new StaticLayout(telefono,
                    body_paint, 200, Layout.Alignment.ALIGN_CENTER,
                    1.0F, 0.0F, false);
            logo_h += telefonoView.getHeight();
        }
        if (!StringUtils.isEmpty(email)) {
            emailView = new StaticLayout(email, body_paint,
                    200, Layout.Alignment.ALIGN_CENTER,
                    1.0F, 0.0F, false);
            logo_h += emailView.getHeight();
        }

        //Espacio de encabezado
        logo_h += 10;


        String negocio = SettingsStore.getBusinessInfo(context);
        StaticLayout t_neg = null;
        if (!StringUtils.isEmpty(negocio)) {
            t_neg = new StaticLayout(negocio, item_paint, 200,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // The extra margin_v covers the 10 added before and after t_neg when it is drawn.
            logo_h += t_neg.getHeight() + margin_v;
        }

        String clienteInfo = cotizacion.getInfo();
        StaticLayout tClienteInfo = null;
        if (!StringUtils.isEmpty(clienteInfo)) {
            tClienteInfo = new StaticLayout(cotizacion.getInfo(), item_paint, 200,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            logo_h += tClienteInfo.getHeight() + 10;
        }

        StringBuilder sb_tags = new StringBuilder();
        sb_tags.append(context.getString( R.string.cotizacion) )
                .append("\n\n");
        //Cliente
        if (cotizacion.getCliente() != null) {
            sb_tags.append(context.getString(R.string.cliente) + "\n" + cotizacion.getCliente().computeName());
        } else if (cotizacion.getClienteTemp() != null) {
            sb_tags.append(context.getString(R.string.cliente) + "\n" + cotizacion.getClienteTemp());
        }

        StaticLayout sl_tags = new StaticLayout(sb_tags.toString(),
                item_paint, 200, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        logo_h += sl_tags.getHeight();

        sb_tags = new StringBuilder("\n");
        MiscUtils.appendConcatFourTo(context.getString(R.string
                .fecha), ": ", df.format(cotizacion.getFecha()),
                "\n", sb_tags);
        fecha = df.format(cotizacion.getFechaCaducidad());
        sb_tags.append( context.getString(R.string.fecha_vencimiento) + ": "
                        + ( (fecha != null && fecha.length() > 10) ? fecha.substring(0,
                        10) : fecha) );

        StaticLayout t_cliente = new StaticLayout(sb_tags.toString(),
                item_paint, 200, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        logo_h += t_cliente.getHeight();


        boolean showKeys = SettingsStore.isShowUnitKey(context);

        //Para productos
        int ELEMENT_ITEM_PRODUCT = 14;
        int ELEMENT_TITLE_PRODUCT = 26;
        int ELEMENT_OFFERT = 9;
        // Showing unit keys inflates the wider item layout, so every product row and the title row
        // gain 12.
        if (showKeys) {
            ELEMENT_ITEM_PRODUCT += 12;
            ELEMENT_TITLE_PRODUCT += 12;
        }

        // Holds the measured name height plus 2 for each item, so rows are drawn at the height
        // they were measured with. Items that compare equal share one entry.
        HashMap<TransaccionItem, Integer> hOffer = new HashMap<>();

        logo_h += ELEMENT_TITLE_PRODUCT;
        TextPaint paint = MiscUtils.createTextPaint(10.0F);
        for (TransaccionItem i : cotizacion.getItems()) {
            String nombre_prod = i.getNombre();
            StaticLayout tProd = new StaticLayout(nombre_prod, paint, 200,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            int factor = 2; //Espacio entre productos
            hOffer.put(i, tProd.getHeight() + factor);
            logo_h += ELEMENT_ITEM_PRODUCT + tProd.getHeight() + factor +
                    (i.getDescuento() > 0? ELEMENT_OFFERT : 0);
        }

        //Resumen
        logo_h += 17 + 16;

        // Without discount or tax the first summary line already shows the total
        boolean showTotal = true;
        // Each extra summary row reserves 18, the height drawView is given for tmp_price.
        if (cotizacion.getDescuento() != 0) {
            logo_h += 18;
            showTotal = false;
        }

        if (cotizacion.getImpuesto() != null) {
            logo_h += 18;
            showTotal = false;
        }

        ImageView qrViewMain = null;
        int qr_size_parent = 90;
        StaticLayout tQrIdentificador = null;
        if (SettingsStore.isUsingQrReceipt(context)) {
            try {
                // The payload is "#" + the quotation date with '-', ' ' and ':' removed + "&ct&" +
                // the id. For example, digits D and id 42 give "#D&ct&42".
                String cadena = cotizacion.getFecha().replaceAll("-", "").
                        replace(" ", "").
                        replaceAll(":", "");
                long idVenta = cotizacion.getId();
                cadena = "#" + ( cadena + "&ct" + "&" + idVenta );
                Bitmap bitmap = new BarcodeEncoder().encodeBitmap( cadena, BarcodeFormat.QR_CODE, qr_size_parent, qr_size_parent );
                qrViewMain = new ImageView(context);
                qrViewMain.setImageBitmap(bitmap);
                qrViewMain.measure( qr_size_parent, qr_size_parent );
                qrViewMain.layout( 0, 0, qr_size_parent, qr_size_parent );
                String s = context.getString( R.string.identificador );
                tQrIdentificador = new StaticLayout(
                        s, footer_paint, qr_size_parent, Layout.Alignment.ALIGN_CENTER,
                        .5f, .0f, false);
                // Space is reserved only after the bitmap and caption succeed. If encoding throws,
                // both views are nulled, so nothing is reserved and nothing is drawn.
                logo_h += qr_size_parent + 20;
            } catch ( Exception ex ) {
                ex.printStackTrace();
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
                // The custom QR JSON encodes key "i" and uses key "t" as the caption below it.
                String cadena = json.getString("i");
                Bitmap bitmap = new BarcodeEncoder().encodeBitmap( cadena, BarcodeFormat.QR_CODE, qr_size_parent, qr_size_parent );
                qrViewSecond = new ImageView(context);
                qrViewSecond.setImageBitmap( bitmap );
                //La información asociada
                String s1 = json.getString("t");
                tQrSecond = new StaticLayout(s1, footer_paint, qr_size_parent, Layout.Alignment.ALIGN_CENTER, .5f, .0f, false);
                // When both QR codes exist they sit side by side at x 10 and 110, so the second
                // one needs no extra height.
                logo_h += qrViewMain == null ? qr_size_parent + 20 : 0;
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

            // The gap above the legend is 10 when the main QR is present and 20 otherwise,
            // matching the drawing pass.
            logo_h += tLeyendaFinal.getHeight() + (qrViewMain == null ? margin_v : (margin_v / 2));
        }

        // Bottom padding of the page.
        logo_h += 30;

        PdfDocument document = new PdfDocument();
        PdfDocument.Page pdfPage = MiscUtils.startPdfPage(220, logo_h, 1, document);
        page = pdfPage;
        canvas = pdfPage.getCanvas();

        int offset_x = 10;
        int y = yOffset;
        yOffset = y + 10;
        // Without a logo this advances 20, matching the margin_v reserved in the first pass.
        if (fLogo == null) {
            y += 20;
            yOffset = y;
        } else {
            drawView(logoView, 45, 130, 130, true);
            yOffset += 5;
        }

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
        ViewGroup contentDescuento = tmp.findViewById(R.id.contentDescuento);
        // Hidden before the header row is drawn so the title row does not show the discount block.
        contentDescuento.setVisibility(View.GONE);


        drawHorizontalLine(10, 200);

        // The same inflated view is filled and redrawn for every item, so each row must reset any
        // state a previous row may have left.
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
            // Falls back to 12 when an item has no measured height.
            h = h == null ? 12 : h;
            tNombre.setLayoutParams(new LinearLayout.LayoutParams(200, h));

            tCantidad.setText( nf.decimalFormat.format(i.getCantidad()) );
            //Estos son con descuento
            double ti = CommonUtils.computeItemTotal(i, i.getPrecio() * i.getFactorDescuento());
            tPrecio.setText( nf.decimalFormat.format(ti) );
            if( i.getDescuento() > 0 ) {
                // Visibility is set on every row because tmp still carries the previous item's
                // discount state.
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
                    i.getCantidad() * ti ) );

            drawView(tmp, 0, 220, ELEMENT_ITEM_PRODUCT + (h == null ?
                            12 : h) + (i.getDescuento() > 0 ? ELEMENT_OFFERT : 0),
                    true);
        } //Fin de productos

        //Mostrar total
        View tmp_price = linf.inflate(R.layout
                .static_view_ticket_tag_precio, null, false);

        yOffset += 5;
        drawHorizontalLine(10, 200);
        yOffset += 5;
        double total = cotizacion.computeSubtotal();
        ((TextView)tmp_price.findViewById(R.id.labTag)).setText(showTotal ? R.string.total : R.string.subtotal);
        TextView _txv = tmp_price.findViewById(R.id.labPrecio);
        SharedUtils.setConcatenatedText(CURRENCY, nf.decimalFormat.format(total), _txv);
        drawView(tmp_price, 0, 220, 18, true);

        if (cotizacion.getDescuento() != 0) {
            double descuento = cotizacion.getDescuentoFraction() * total;
            // The discount is rounded before it is subtracted, so the printed lines add up. For
            // example, a subtotal of 100 with 10% gives 10 and a total of 90.
            descuento = nf.round(descuento);
            CommonUtils.setTextConcat(context.getString( R.string.descuento), " ",
                    nf.decimalFormat.format(cotizacion.getDescuento()), "%",
                    (TextView)tmp_price.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("- ", CURRENCY, nf.decimalFormat.format(descuento),
                    (TextView)tmp_price.findViewById(R.id.labPrecio));
            drawView(tmp_price, 0, 220, 18, true);
            total -= descuento;

            // With a tax, the total row is drawn after the tax instead of here.
            if( cotizacion.getImpuesto() == null ) {
                drawHorizontalLine(110, 100);
                ((TextView)tmp_price.findViewById(R.id.labTag)).setText(R.string.total);
                _txv = tmp_price.findViewById(R.id.labPrecio);
                SharedUtils.setConcatenatedText(CURRENCY, nf.decimalFormat.format(total), _txv);
                drawView(tmp_price, 0, 220, 18, true);
            }
        }

        if( cotizacion.getImpuesto() != null ) {
            // Tax applies to the already discounted total. For example, 90 at 16% gives 14.4 and a
            // total of 104.4.
            double vImpuesto = cotizacion.getImpuesto().getFactor() * total;
            vImpuesto = nf.round(vImpuesto);
            CommonUtils.setTextConcat(cotizacion.getImpuesto().getNombre(),
                    " ", nf.decimalFormat.format(cotizacion.getImpuesto().getPorcentaje()),
                    "%", (TextView)tmp_price.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("+ ", CURRENCY, nf.decimalFormat.format(vImpuesto),
                    (TextView)tmp_price.findViewById(R.id.labPrecio));
            drawView(tmp_price, 0, 220, 18, true);

            drawHorizontalLine(110, 100);
            ((TextView)tmp_price.findViewById(R.id.labTag)).setText(R.string.total);
            _txv = tmp_price.findViewById(R.id.labPrecio);
            SharedUtils.setConcatenatedText(CURRENCY, nf.decimalFormat.format(total + vImpuesto), _txv);
            drawView(tmp_price, 0, 220, 18, true);

        }


        if( qrViewMain != null || qrViewSecond != null ) {
            yOffset += 20;
            drawHorizontalLine(10, 200);
            yOffset += 10;
            //Main
            if( qrViewMain != null && qrViewSecond != null ) {
                drawView(qrViewMain, 10, qr_size_parent, qr_size_parent, false);
                drawView(qrViewSecond, 110, qr_size_parent, qr_size_parent, true);
                // The offset is moved back by the caption's height so the caption lands in the
                // bottom band of the QR, then restored to point so the legend starts below the
                // codes.
                int point = yOffset;
                yOffset = point - tQrIdentificador.getHeight();
                // The advance flag is true only when no second caption follows on the same line.
                drawLayout( 10, tQrIdentificador, tQrSecond == null );
                if( tQrSecond != null ) {
                    drawLayout(110, tQrSecond, false);
                }
                yOffset = point;
            } else if ( qrViewMain != null ) {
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
            // Uses the same half or full margin reserved for the legend in the first pass.
            yOffset += qrViewMain != null ? margin_v / 2 : margin_v;
            drawLayout(offset_x, tLeyendaFinal, true);
        }

        document.finishPage((PdfDocument.Page) page);
        return savePdf(document, context.getString(R.string.cotizacion_extension));
    }
}
