package unnamed;

import android.content.Context;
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
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.modelo.gsn.Cotizacion;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.google.android.gms.internal.ads.zzdu;
import com.google.android.gms.internal.ads.zzeb;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;

// Builds the quotation and loan PDF documents.
public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu {

    public final int kind;
    public Object canvas;
    public final Object context;
    public Object page;

    public int yOffset;


    public File createQuotationPdf(Cotizacion cotizacion) {
        PdfDocument doc = new PdfDocument();
        // The page is 595 × 842 points, the A4 size at 72 points per inch. All x positions and
        // widths below are measured against the 595 width.
        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, doc);
        this.page = page;
        canvas = page.getCanvas();

        // yOffset is a field that keeps its value between calls, so each document resets it before
        // drawing its first line.
        yOffset = 0;
        Context context = (Context) this.context;
        View line;

        String currency = SettingsStore.getCurrency(context);
        // Mode 200 is vendor mode. It picks the vendor header here and the vendor image lookup for
        // item pictures.
        boolean vendorMode = SettingsStore.getUserModeCached(context) == 200;
        drawHeader(vendorMode);

        yOffset += 40;

        // Type 20 is a purchase order. Purchase orders never get the business info, the custom QR,
        // item images or the footer text.
        boolean esOrdenCompra = cotizacion.getTipo() == 20;

        DateFormatter dateFormatter = DateFormatter.getInstance();
        CurrencyFormatter currencyHelper = CurrencyFormatter.create(SettingsStore.getNumericFormat(context));

        TextPaint paint = MiscUtils.createTextPaint(12.0F);
        StaticLayout infoEmpresaLayout = null;
        String empresa = SettingsStore.getBusinessInfo(context);

        if(!StringUtils.isBlank(empresa) && cotizacion.getTipo() != 20){
            // The business block is 400 wide when there is no note, or 250 when a note has to
            // share the row with it.
            StaticLayout layout = new StaticLayout(empresa,paint,
                    StringUtils.isBlank(cotizacion.getInfo()) ? 400 : 250,
                    Layout.Alignment.ALIGN_NORMAL,1,0,false);
            drawLayout(30,layout,false);
            infoEmpresaLayout = layout;
        }

        StaticLayout noteLayout = null;
        if(!StringUtils.isBlank(cotizacion.getInfo())){
            // With business info present, the note is 250 wide and starts at 30 + 250 + 35 = 315.
            int ancho = StringUtils.isBlank(empresa) ? 400 : 250;
            StaticLayout layout = new StaticLayout(cotizacion.getInfo(),paint,ancho,
                    Layout.Alignment.ALIGN_NORMAL,1,0,false);
            int desplazarY = ancho == 400 ? 0 : ancho+35;
            drawLayout(30+desplazarY,layout,false);
            noteLayout = layout;
        }

        int desp1 = infoEmpresaLayout == null ? 0 : infoEmpresaLayout.getHeight();
        int desp2 = noteLayout == null ? 0 : noteLayout.getHeight();
        // The cursor moves down past the taller of the two blocks, plus 20. When neither block is
        // drawn, it moves only 20.
        yOffset += 20 + Math.max(desp1,desp2);

        String customQrString = SettingsStore.getCustomQr(context);

        JSONObject custom_qr = null;
        try {
            // A custom QR that does not parse as JSON is logged and left null, so no custom code
            // is drawn.
            if(!esOrdenCompra && !StringUtils.isBlank(customQrString)) {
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

                String image = custom_qr.getString("i");
                Bitmap bitmap = barcodeEncoder.encodeBitmap(image, BarcodeFormat.QR_CODE, 90, 90);
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(bitmap);

                // The code is raised 10 above the cursor and the cursor is put back afterwards.
                // The date block beside it therefore starts at the same height.
                yOffset -= 10;
                drawView(imageView, 475, 90, 90,false);
                yOffset += 10;

                String description = custom_qr.getString("t");
                StaticLayout layout = new StaticLayout(description,paint,90,Layout.Alignment.ALIGN_CENTER,0.5f,0,false);
                paint.setTextSize(7f);

                yOffset -= 15;
                drawLayout(475,layout,false);
                yOffset += 15;

                qrCount += 1;
                // desplazarX holds how much width the codes at the right take. The next code is
                // placed this far to the left.
                desplazarX += 90;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(SettingsStore.isUsingQrReceipt(context)){
            try{
                // The receipt id is the date with '-', ' ' and ':' removed, then "&oc&" for orders
                // or "&ct&" for quotations, then the record id, all prefixed with "#". For a
                // quotation with id 7 this gives "#<date digits>&ct&7".
                String id = cotizacion.getFecha().replaceAll("-","");
                id = id.replaceAll(" ","");
                id = id.replaceAll(":","");

                id += cotizacion.getTipo() == 20 ? "&oc&" : "&ct&";
                id += cotizacion.getId();
                id = "#"+id;

                BarcodeEncoder barcodeEncoder =  new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap(id, BarcodeFormat.QR_CODE, 90, 90);
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(bitmap);

                // The view is given a fixed 90 × 90 size before it is drawn.
                imageView.measure(90,90);
                imageView.layout(0,0,90,90);

                yOffset -= 10;
                // With a custom code already at x 475, this code goes to 475 − 90 = 385.
                drawView(imageView, 475-desplazarX, 90, 90,false);
                yOffset += 10;

                paint.setTextSize(5f);
                String text = context.getString(R.string.identificador);
                StaticLayout layout = new StaticLayout(text,paint,90,Layout.Alignment.ALIGN_CENTER,0.5f,0,false);
                yOffset -= 5;
                drawLayout(475-desplazarX,layout,false);
                yOffset += 5;
                qrCount += 1;
                // desplazarX is set to 90 here, not added to. Further down it is also used as the
                // minimum height reserved for the QR row.
                desplazarX = 90;
            }catch (Exception e){
                e.printStackTrace();
                desplazarX = 0;
            }
        }

        // With two codes the date block is shrunk to 12 and 300 wide, so it ends at x 330, before
        // the code at 385.
        paint.setTextSize(qrCount > 1 ? 12 : 13);
        String dateStr = dateFormatter.format(cotizacion.getFecha());
        String dateCaducidad = dateFormatter.format(cotizacion.getFechaCaducidad());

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
        // A null expiry date gives length −1 and is left as it is. Longer values are cut to their
        // first 10 characters.
        int lenStr = dateCaducidad == null ? -1 : dateCaducidad.length();
        if(lenStr > 10) {
            dateCaducidad = dateCaducidad.substring(0, 10);
        }

        builder.append(PriceCalculator.joinToBuilder("\n", labFecha, ": ", dateStr, "\n").append(labFechaCaducidad).append(": ").append(dateCaducidad).toString());

        StaticLayout staticLayoutFecha = new StaticLayout(builder,paint,qrCount > 1 ? 300 : 400,
                Layout.Alignment.ALIGN_NORMAL,1,0,false);
        drawLayout(30,staticLayoutFecha,false);

        // The cursor moves past whichever is taller: the QR row or the date block.
        yOffset += 40 + Math.max(desplazarX,staticLayoutFecha.getHeight());

        boolean usingClave = SettingsStore.isShowUnitKey(context);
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

        drawView(headerItem,0,595,usingClave ? 38 : 33,true);

        // Rows are 28 tall with the unit key or 26 without. Rows with item images are 65 tall.
        if(esOrdenCompra || !isUsingImageNew){
            altItem = usingClave ? 28 : 26;
        }else{
            altItem = 65;
        }

        int itemLayout = esOrdenCompra || !isUsingImageNew ? (usingClave ?
                        R.layout.static_view_item :
                        R.layout.static_view_item_min) : (usingClave ? R.layout.static_view_item_image
                        : R.layout.static_view_item_min_image);

        // A single row view is inflated once and refilled for each item. Every field, including
        // the discount ones, must therefore be set on every pass, or values from the previous item
        // would show.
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

        for (TransaccionItem item : (List<TransaccionItem>) cotizacion.getItems()) {

            // A blank key or unit prints a dotted placeholder, so the column is not left empty.
            if(StringUtils.isBlank(item.getClave()))
                labClave.setText(".......");
            else
                labClave.setText(item.getClave());

            if(StringUtils.isBlank(item.getUnidad()))
                labUnidad.setText(".......");
            else
                labUnidad.setText(item.getUnidad());

            labNombre.setText(item.getNombre());
            labNombre.setLines(1);
            float textSize = 11;
            // Names over 45 characters get two lines at 7 px. Names over 25 characters get 9 px,
            // and shorter ones 11 px.
            if(item.getNombre().length() > 45) {
                labNombre.setLines(2);
                textSize = 7;
            } else if(item.getNombre().length() > 25) {
                textSize = 9;
            }
            labNombre.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            NumberFormat numberFormat = (DecimalFormat) currencyHelper.numberFormat;
            labCantidad.setText(numberFormat.format(item.getCantidad()));

            // Unit price = item total × discount factor, and the subtotal is that times the
            // quantity. For example, 100 × 0.9 = 90, and 3 units give 270.
            double precioItem = PriceCalculator.computeItemTotal(item, item.getPrecio()) * item.getFactorDescuento();

            labPrecio.setText(numberFormat.format(precioItem));

            labSubtotal.setText(numberFormat.format(precioItem * item.getCantidad()));

            if(item.getDescuento() > 0) {
                // The price before discount is shown struck through, next to the discount
                // percentage.
                SpannableString spanProd = new SpannableString(numberFormat.format(item.getPrecio() * item.getFactorPorcentaje().doubleValue()));
                spanProd.setSpan(new StrikethroughSpan(), 0, spanProd.length(), 0);
                labPrecioInicial.setText(spanProd);
                MiscUtils.setConcatTextThree("-", numberFormat.format(item.getDescuento()), "%", labDescuento);
                labPrecioInicial.setVisibility(View.VISIBLE);
                labDescuento.setVisibility(View.VISIBLE);
            } else {
                labPrecioInicial.setText("");
                labDescuento.setText("");
                labPrecioInicial.setVisibility(View.GONE);
                labDescuento.setVisibility(View.GONE);
            }

            File imageFile;

            // img is null in the layouts without an image view. A missing file falls back to the
            // default product picture.
            if(isUsingImageNew && img != null){
                if(vendorMode){
                    imageFile = ImageUtils.findVendorImageFile(context,item.getImagenName());
                }else{
                    imageFile = ImageUtils.findImageFile(context,2,item.getImagenName());
                }
                if(imageFile == null){
                    img.setImageResource(R.drawable.ic_producto_default);
                }else{
                    img.setImageURI(Uri.fromFile(imageFile));
                }
            }

            // ensureRoom is called with the exact height of the row about to be drawn.
            ensureRoom(doc,altItem);
            drawView(viewItem,0,595,altItem,true);
        }

        View view_line = layoutInflater.inflate(R.layout.static_view_tag_precio,null,false);
        line = layoutInflater.inflate(R.layout.static_view_line_completa,null,false);

        drawView(line,0,595,5,true);

        yOffset += 10;
        double costo = cotizacion.getCosto();

        ((TextView)view_line.findViewById(R.id.labTag))
                .setText(cotizacion.getImpuesto() == null && cotizacion.getDescuento() == 0 ?
                        R.string.total : R.string.subtotal);

        NumberFormat numberFormat = (DecimalFormat) currencyHelper.numberFormat;
        ViewHelper.setConcatenatedText(currency,numberFormat.format(costo),
                (TextView)view_line.findViewById(R.id.labPrecio));

        ensureRoom(doc,23);
        drawView(view_line,0,595,23,true);

        View viewOperacion = layoutInflater.inflate(R.layout.static_view_operacion,null,false);

        if(cotizacion.getDescuento() != 0){
            // The discount is rounded before it is subtracted. For example, 10% of 200 is 20,
            // leaving 180.
            double montoDescuento = currencyHelper.round(cotizacion.getDescuentoFraction() * costo);
            PriceCalculator.setTextConcat(context.getString(R.string.descuento), " (", numberFormat.format(cotizacion.getDescuento()),
                    "%)", (TextView)view_line.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("- ", currency, numberFormat.format(montoDescuento),
                    (TextView)view_line.findViewById(R.id.labPrecio));

            ensureRoom(doc,23);
            drawView(view_line,0,595,23,true);
            costo -= montoDescuento;

            // A separate total line is drawn here only when there is no tax. Otherwise the tax
            // block prints the total.
            if(cotizacion.getImpuesto() == null){
                drawView(viewOperacion,0,595,3,true);
                ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.total);
                ViewHelper.setConcatenatedText(currency,numberFormat.format(costo),
                        (TextView)view_line.findViewById(R.id.labPrecio));

                ensureRoom(doc,23);
                drawView(view_line,0,595,23,true);
            }
        }

        if(cotizacion.getImpuesto() != null) {
            // Tax is applied to the amount after the discount. For example, 180 × 0.16 = 28.80, so
            // the total is 208.80.
            double montoImpuesto = currencyHelper.round(cotizacion.getImpuesto().getFactor() * costo);
            PriceCalculator.setTextConcat(cotizacion.getImpuesto().getNombre(), " (", 
                    numberFormat.format(cotizacion.getImpuesto().getPorcentaje()), "%)",
                    (TextView)view_line.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("+ ", currency, numberFormat.format(montoImpuesto),
                    (TextView)view_line.findViewById(R.id.labPrecio));

            ensureRoom(doc,23);
            drawView(view_line,0,595,23,true);

            drawView(viewOperacion,0,595,3,true);
            ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.total);
            ViewHelper.setConcatenatedText(currency,numberFormat.format(costo+montoImpuesto),
                    (TextView)view_line.findViewById(R.id.labPrecio));

            ensureRoom(doc,23);
            drawView(view_line,0,595,23,true);
        }

        String sFooter = SettingsStore.getFinalText(context);
        // The footer text is printed only on quotations, centred in a 400-wide block starting at x
        // 97.
        if(!StringUtils.isBlank(sFooter) && cotizacion.getTipo() != 20){
            yOffset += 40;
            paint.setTextSize(12.0f);
            StaticLayout layout = new StaticLayout(sFooter,paint,400,Layout.Alignment.ALIGN_CENTER,1,0,false);
            ensureRoom(doc,layout.getHeight());
            drawLayout(97,layout,true);
        }

        // The page is taken from the field rather than the local variable, so the page the field
        // holds at this point is the one finished.
        doc.finishPage((PdfDocument.Page) this.page);

        return savePdf(doc, context.getString(esOrdenCompra ? R.string.orden_extension :
                R.string.cotizacion_extension));
    }
    
    public File createLoanPdf(Loan loan) {
        
        PdfDocument doc = new PdfDocument();
        PdfDocument.Page page = MiscUtils.startPdfPage(595, 842, 1, doc);
        this.page = page;
        canvas = page.getCanvas();
        
        yOffset = 0;
        DateFormatter dateFormatter = DateFormatter.getInstance();
        Context context = (Context) this.context;
        CurrencyFormatter currencyHelper = CurrencyFormatter.create(SettingsStore.getNumericFormat(context));
        String currency = SettingsStore.getCurrency(context);
        
        drawHeader(false);
        
        yOffset += 20;
        
        TextPaint paint = MiscUtils.createTextPaint(12.0F);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.prestamo));
        
        sb.append("\n\n");
        
        // interestRate is a percentage. For example, 5 on a subtotal of 1000 gives an interest of
        // 50 and a total of 1050.
        double interes = loan.interestRate;
        Object rel = loan.contact;
        
        MiscUtils.appendLine(context.getString(R.string.fecha), ": ",
                dateFormatter.format(loan.getFecha()), sb, "\n\n");
                
        // Status 200 is shown as active. Any other status is shown as paid.
        sb.append(context.getString(R.string.status) + ": "
                + context.getString(loan.getStatus() == 200 ? R.string.activo : R.string.pagado));
                        
        if(!StringUtils.isBlank(loan.getNota())){
            sb.append("\n\n").append(loan.getNota());
        }
        
        // The contact may be plain text, a client or a supplier. Any other type is left out.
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
        
        yOffset += 40;
        
        drawView(line,0,595,5,true);
        
        yOffset += 20;
        
        double subtotal = loan.subtotal;
        ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.subtotal);
        NumberFormat numberFormat = (DecimalFormat) currencyHelper.numberFormat;
        ViewHelper.setConcatenatedText(currency,numberFormat.format(subtotal),
                (TextView)view_line.findViewById(R.id.labPrecio));

        ensureRoom(doc,23);
        drawView(view_line,0,595,23,true);

        View viewOperacion = layoutInflater.inflate(R.layout.static_view_operacion,null,false);
        
        double montoInteres = currencyHelper.round((interes/100)*subtotal);
        PriceCalculator.setTextConcat(context.getString(R.string.interes), " (", 
                numberFormat.format(interes), "%)", (TextView)view_line.findViewById(R.id.labTag));
        MiscUtils.setConcatTextThree("+ ", currency, numberFormat.format(montoInteres),
                (TextView)view_line.findViewById(R.id.labPrecio));

        ensureRoom(doc,23);
        drawView(view_line,0,595,23,true);

        drawView(viewOperacion,0,595,3,true);
        ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.total);
        double total = subtotal+montoInteres;
        ViewHelper.setConcatenatedText(currency,numberFormat.format(total),
                (TextView)view_line.findViewById(R.id.labPrecio));
        
        ensureRoom(doc,23);
        drawView(view_line,0,595,23,true);
        
        List<TransaccionPago> pagos = loan.getPagos();

        View viewPago = layoutInflater.inflate(R.layout.static_view_tag_precio_min,null,false);
        // The payments list is sorted in place, so the loan's own list is reordered.
        Collections.sort(pagos,new ModeComparator(20));

        double totalPagado = 0;

        for (TransaccionPago pago : pagos) {
            ((TextView)viewPago.findViewById(R.id.labTag)).setText(MiscUtils.concatFiveString(context.getString(R.string.pago),
                            ": ", pago.getProveedor() == null ? "" : pago.getProveedor().getNombre(),
                    "   ",
                            dateFormatter.format(pago.getFecha())));
            ((TextView)viewPago.findViewById(R.id.labPrecio))
                    .setText("- "+currency+numberFormat.format(pago.getMonto()));

            totalPagado = pago.getMonto() + totalPagado;

            ensureRoom(doc,20);
            drawView(viewPago,0,595,20,true);
        }

        drawView(viewOperacion,0,595,3,true);

        ((TextView)view_line.findViewById(R.id.labTag)).setText(R.string.deuda);
        // Only active loans show an outstanding debt. For example, 1050 − 400 paid = 650. Paid
        // loans show 0.
        ViewHelper.setConcatenatedText(currency,numberFormat.format(loan.getStatus() ==
                    200 ? total - totalPagado : 0),
                (TextView)view_line.findViewById(R.id.labPrecio));

        ensureRoom(doc,25);
        drawView(view_line,0,595,25,true);
        
        if(SettingsStore.isShowScheduledPayments(context)){
            if(loan.getEventos() != null && loan.getEventos().size() > 0){
                yOffset += 40;
                paint.setTextSize(11);
                StaticLayout layout = new StaticLayout(context.getString(R.string.pagos_programados),paint,400,
                        Layout.Alignment.ALIGN_NORMAL,1,0,false);
                ensureRoom(doc,layout.getHeight());
                drawLayout(60,layout,true);
                
                View viewPPago = layoutInflater.inflate(R.layout.static_view_programar_pagos,null,false);
                
                // Scheduled payments are drawn five per row
                for (int i = 0; i < loan.getEventos().size(); i++) {
                    // Scheduled payments are placed in columns 0 to 4, at x = 30, 138, 246, 354
                    // and 462. Each is 103 wide, leaving a 5-point gap.
                    Evento evento = (Evento) loan.getEventos().get(i);
                    int desp = i%5;
                    // Each new row moves down 20 for the first row and 45 for later rows, which is
                    // 35 of height plus 10 of gap. Room for 40 is checked before the row starts.
                    if(desp == 0){
                        yOffset += i == 0 ? 20 : 45;
                        ensureRoom(doc,40);
                    }
                    String fecha = dateFormatter.format(evento.getFecha());
                    // A date the formatter cannot handle is shown as stored. Only its first 10
                    // characters are used, so it must have at least 10.
                    if(fecha == null){
                        fecha = evento.getFecha();
                    }
                    ((TextView)viewPPago.findViewById(R.id.labFecha))
                            .setText(fecha.substring(0,10));
                    ((TextView)viewPPago.findViewById(R.id.labPago))
                            .setText(currency+numberFormat.format(evento.getPago().doubleValue()));
                    drawView(viewPPago,desp*108+30,103,35,false);
                }
                
                // This moves the cursor past the last row of scheduled payments.
                yOffset += 45;
            }
        }
        
        doc.finishPage((PdfDocument.Page) this.page);
        return savePdf(doc, context.getString(R.string.prestamo_extension));
    }
}
