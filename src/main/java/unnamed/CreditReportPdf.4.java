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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public final class CreditReportPdf implements zzeb, AsyncCallable, zzdu {
    public final int kind;
    public final Object context;
    public Object page;
    public Object canvas;
    public int yOffset;

    /**
     * Builds a one-page A4 receipt (595 × 842 points). A null opcionesGenerar falls back to
     * R.string.venta_extension when saving; esVendedor prints a summary row instead of the item
     * lines.
     */
    public File buildReceiptPdf(Venta venta, String opcionesGenerar, boolean esVendedor) {
        PdfDocument pdfDocument = new PdfDocument();
        this.page = MiscUtils.startPdfPage(595, 842, 1, pdfDocument);
        this.canvas = ((PdfDocument.Page) page).getCanvas();
        this.yOffset = 0;
        ListenerRouter router = ListenerRouter.getInstance();
        Context context = (Context) this.context;

        String simboloMoneda = SettingsStore.getCurrencySymbol(context);
        // Account type 200 hides the folio and looks up item images in the vendor image store.
        boolean soloPrecioVenta = SettingsStore.getAccountType(context) == 200;

        drawHeader( soloPrecioVenta );
        this.yOffset = this.yOffset + 20;


        TextPaint textPaint = MiscUtils.createTextPaint( 12);

        StaticLayout layout;
        StaticLayout layoutInfoNegocio = null;
        StaticLayout layoutDireccionNegocio = null;
        StaticLayout layoutCustomQr = null;

        StaticLayout layOutQr = null;

        String infoNegocio = SettingsStore.getBusinessInfo(context);
        if (!StringUtils.isBlank(infoNegocio)) {
            // When both business info and header text are present, each gets 250 wide side by
            // side; when only one is present it gets 400.
            int ancho = StringUtils.isBlank(venta.getHeaderText()) ? 400 : 250;
            layoutInfoNegocio = new StaticLayout(infoNegocio, textPaint, ancho,
                                                 Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            drawLayout( 30, layoutInfoNegocio, false);
        }

        if (!StringUtils.isBlank(venta.getHeaderText())) {
            int ancho = StringUtils.isBlank(infoNegocio) ? 400 : 250;
            layoutDireccionNegocio = new StaticLayout( venta.getHeaderText(), textPaint, ancho,
                                                       Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            // The header text starts at x = 30 when alone, or at 250 + 35 + 30 = 315 when it sits
            // beside the business info.
            drawLayout( ancho == 400 ? 30 : ancho + 35 + 30, layoutDireccionNegocio, false);
        }

        // Both blocks share the same top, so the cursor moves once, by the taller block plus 20.
        this.yOffset = this.yOffset + 20 + Math.max( layoutInfoNegocio == null ? 0 : layoutInfoNegocio.getHeight(),
                                                     layoutDireccionNegocio == null ? 0 : layoutDireccionNegocio.getHeight());


        int lengthCuadroIdentificadores = 0;
        int cantidadQr = 0;


        JSONObject customQrLin = null;
        final String customQr = SettingsStore.getCustomQr(context);
        if (!StringUtils.isBlank(customQr)) {
            try {
                customQrLin = new JSONObject(customQr);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        // The stored custom QR is JSON: "i" is the encoded text and "t" the caption. Bad JSON or a
        // failed encode is logged and the QR is skipped.
        if( customQrLin != null ) {
            try {
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap(customQrLin.getString("i"), BarcodeFormat.QR_CODE, 90, 90);
                ImageView imageViewQr = new ImageView(context);
                imageViewQr.setImageBitmap( bitmap);

                // The cursor is lifted by 10 only while the QR is drawn and then restored, so the
                // QR sits slightly higher without moving the text that follows.
                this.yOffset = this.yOffset - 10;
                drawView( imageViewQr, 475, 90, 90, false);
                this.yOffset = this.yOffset + 10;


                layoutCustomQr = new StaticLayout( customQrLin.getString("t"), textPaint, 90,
                                                   Layout.Alignment.ALIGN_CENTER, 0.5f, 0.0f, false);
                textPaint.setTextSize( 7 );

                this.yOffset = this.yOffset - 15;
                drawLayout( 475, layoutCustomQr, false);
                this.yOffset = this.yOffset + 15;

                // 90 is the QR box height. It shifts a second QR left and sets the minimum height
                // of the sale data row below.
                lengthCuadroIdentificadores = 90;
                cantidadQr = 1;

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }


        if( SettingsStore.isSaleQrEnabled( context ) ){
            try {
                // The default QR text is "#", the sale date with every '-', ' ' and ':' removed,
                // then "&vt&" and the sale id. A stored QR code on the sale replaces it.
                String value="#" + venta.getDate().replaceAll("-","")
                        .replace(" ","").replaceAll(":","")
                            + "&vt&" +  venta.getId();
                if( !StringUtils.isBlank( venta.getQrCode() ) )
                    value = venta.getQrCode();

                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.encodeBitmap( value, BarcodeFormat.QR_CODE, 90, 90);
                ImageView imageViewQr = new ImageView(context);
                imageViewQr.setImageBitmap( bitmap);

                // placed left of the custom QR when that one was drawn
                this.yOffset = this.yOffset - 10;
                // With the custom QR present, this one is drawn at 475 - 90 = 385, to its left;
                // otherwise it takes x = 475.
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
                // On any encoding failure this QR is dropped and its width is not reserved.
                lengthCuadroIdentificadores = 0;
            }
        }

        DateFormatter sdf = DateFormatter.getInstance();
        NumberFormats formatetoNumeros = NumberFormats.create( SettingsStore.getNumberFormatConfig( context ) );

        // With two QR codes there is less room, so text is smaller and the sale and client columns
        // are narrower (120 and 160 instead of 200).
        textPaint.setTextSize(cantidadQr > 1 ? 12 : 13);
        StringBuilder cadenaProductos = new StringBuilder();

        if (soloPrecioVenta) {
            cadenaProductos.append("");
        } else {
            if( SettingsStore.isFolioEnabled( context ) ){
                MiscUtils.appendConcatFourTo(context.getString(R.string.folio),
                                             ": ",
                                             ((DecimalFormat) router.target).format(venta.getFolio()),
                                             "\n", cadenaProductos);
            }
        }
        cadenaProductos.append(context.getString(R.string.fecha)
                + ": " + sdf.format(venta.getDate()));

        if( SettingsStore.isStatusEnabled( context ) ) {
            String status = "";
            // 100 and 300 both print as paid; codes other than 100, 200, 300 and 900 print an
            // empty status.
            if (venta.getStatus() == 100 )
                status = context.getString(R.string.pagado);
            else if (venta.getStatus() == 200 )
                status = context.getString(R.string.credito);
            else if ( venta.getStatus() == 300)
                status = context.getString(R.string.pagado);
            else if (venta.getStatus() == 900)
                status = context.getString(R.string.eliminado);

            MiscUtils.appendConcatFour("\n", context.getString(R.string.status),
                                       ": ", status, cadenaProductos);
        }

        if( venta.getPaymentMethod() != null ){
            MiscUtils.appendConcatFour("\n",context.getString(R.string.forma_pago),
                                       ": ",venta.getPaymentMethod(), cadenaProductos);
        }

        int anchoLayoutVenta =  200 ;
        if( cantidadQr > 1 )
            anchoLayoutVenta = 120;

        StaticLayout layoutDatosVenta = new StaticLayout(cadenaProductos, textPaint, anchoLayoutVenta, Layout.Alignment.ALIGN_NORMAL,
                                                         1.0F, 0.0F, false);

        drawLayout(30,layoutDatosVenta, false );

        StaticLayout layoutDatosCliente = null;
        if( !StringUtils.isBlank( venta.getClientName() ) || venta.getClient() != null ){
            cadenaProductos.setLength(0);
            String infoCliente = context.getString(R.string.cliente) + "\n" +
                                 (venta.getClient() == null ? venta.getClientName() : venta.getClient().getName());
            if( SettingsStore.isClientDetailsEnabled(context) && venta.getClient() != null  ){
                if(!StringUtils.isBlank(venta.getClient().getAddress()))
                    infoCliente = infoCliente + "\n" + venta.getClient().getAddress();
                if(!StringUtils.isBlank(venta.getClient().getPhone()))
                    infoCliente = infoCliente + "\n" + venta.getClient().getPhone();
                if(!StringUtils.isBlank(venta.getClient().getEmail()))
                    infoCliente = infoCliente + "\n" + venta.getClient().getEmail();

                // Font size is only reduced when the extra address, phone and email lines are
                // added.
                textPaint.setTextSize( cantidadQr > 1 ? 11:12);
            }
            int anchoLayoutcliente =  200 ;
            if( cantidadQr > 1 )
                anchoLayoutcliente = 160;
            cadenaProductos.append( infoCliente );

            layoutDatosCliente = new StaticLayout(cadenaProductos, textPaint, anchoLayoutcliente, Layout.Alignment.ALIGN_NORMAL,
                                                  1.0F, 0.0F, false);

            // The client block starts at width + 60: x = 260 normally, 220 with two QR codes.
            drawLayout(anchoLayoutcliente + 60, layoutDatosCliente, false );
        }


        // The row height is the tallest of client block, QR box and sale data, so the item table
        // never overlaps a QR code.
        this.yOffset = this.yOffset + 20 + Math.max( layoutDatosCliente == null ? 0 : layoutDatosCliente.getHeight(),
                                                     Math.max(lengthCuadroIdentificadores,layoutDatosVenta.getHeight()));

        final boolean vista_con_clave_unidad = SettingsStore.isKeyUnitViewEnabled( context );
        View headView = LayoutInflater.from(context).inflate(
                vista_con_clave_unidad ? R.layout.static_view_header_item :
                        R.layout.static_view_header_item_min, null,false);
        drawView( headView, 0, 595, vista_con_clave_unidad ? 38 : 33, true);

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPref = context.getSharedPreferences("config", 0);
        final boolean con_imagenes = sharedPref.getBoolean("show_imagen_articulos",false);

        int heightRowTotales;
        if( vista_con_clave_unidad ){
            // Rows with an image need 65 high; text-only rows are 28 with key and unit columns, 26
            // without. Seller mode never uses images.
            heightRowTotales = con_imagenes && !esVendedor ? 65 : 28;
        }else
            heightRowTotales = con_imagenes && !esVendedor ? 65 : 26;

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
        // One row view is inflated once and refilled for every item, so each pass must set every
        // field again; a value or visibility left from the previous item would otherwise show on
        // the next row.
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


        // In seller mode the whole item list collapses into one summary row: item count and sale
        // total.
        if( esVendedor ){

            // Keyed by product id, so repeated lines of the same product count once in the item
            // total below.
            Map<Long, TransaccionItem> articulos = new HashMap<>();
            for (TransaccionItem item : venta.getItems()) {
                articulos.put(item.getProductId(), item);
            }

            labClave.setText(".......");
            labUnidad.setText(".......");
            labNombre.setText( "*" + context.getString( R.string.elementos ));
            labCantidad.setText("*" + ((DecimalFormat) formatetoNumeros.format).format(  articulos.size() ) );
            labPrecio.setText(".......");
            labSubtotal.setText( ((DecimalFormat) formatetoNumeros.format).format( venta.getTotal() ));
            labPrecioInicial.setText("");
            labDescuento.setText("");

            // Room for the row is requested with its exact height before it is drawn.
            ensureRoom( pdfDocument, heightRowTotales);
            drawView( rowItemView, 0, 595, heightRowTotales, true);

        } else {
            for (TransaccionItem item : venta.getItems()) {
                if( StringUtils.isBlank( item.getCode() ))
                    labClave.setText(".......");
                else
                    labClave.setText(item.getCode());

                if(StringUtils.isBlank(item.getUnit()))
                    labUnidad.setText(".......");
                else
                    labUnidad.setText(item.getUnit());

                labNombre.setText(item.getName());
                labNombre.setLines(1);
                // Sizes are in pixels. Names over 45 chars use 7 and wrap to 2 lines (3 with
                // images), names of 26 to 45 chars use 9, shorter ones 11.
                float defaLength = 11;
                if (item.getName().length() > 45){
                    labNombre.setLines(con_imagenes ? 3 : 2);
                    defaLength = 7;
                }else if (item.getName().length() > 25){
                    defaLength = 9;
                }
                labNombre.setTextSize( TypedValue.COMPLEX_UNIT_PX, defaLength);

                labCantidad.setText(((DecimalFormat) formatetoNumeros.format).format(item.getQuantity()));


                double costoPrecioSelect1 = CommonUtils.computeItemTotal(item,item.getConversionFactor());
                // Unit price is the computed item price times the multiplier, and the subtotal is
                // that times the quantity. Example: 10 × 1.5 = 15, quantity 2 gives 30.
                double utilidad = costoPrecioSelect1 * item.getMultiplier();
                labPrecio.setText(((DecimalFormat) formatetoNumeros.format).format( utilidad ));

                double total = utilidad * item.getQuantity() ;
                labSubtotal.setText( ((DecimalFormat) formatetoNumeros.format).format( total ));


                if( item.getDiscountPercent() > 0 ){

                    // The struck-through original price is scaled by the same conversion factor as
                    // the quantity unit.
                    String postInicialString = ((DecimalFormat) formatetoNumeros.format).
                            format(item.getOriginalPrice() * item.getConversionFactor() );
                    SpannableString spannableString = new SpannableString( postInicialString );
                    spannableString.setSpan(new StrikethroughSpan(),0, spannableString.length(), 0);

                    labPrecioInicial.setText( spannableString );

                    MiscUtils.setConcatTextThree("-",
                                                 ((DecimalFormat) formatetoNumeros.format).format(item.getDiscountPercent()),
                                                 "%", labDescuento);
                    labPrecioInicial.setVisibility(View.VISIBLE);
                    labDescuento.setVisibility(View.VISIBLE);
                }else{
                    labPrecioInicial.setText("");
                    labDescuento.setText("");
                    labPrecioInicial.setVisibility(View.GONE);
                    labDescuento.setVisibility(View.GONE);
                }

                // Only the image layouts contain the img view, so imageItem is null for the
                // others. A missing image file falls back to the default drawable.
                if( con_imagenes && imageItem != null ){
                    File file = !soloPrecioVenta ? ImageFileUtils.findImageFile(context, 2,item.getImageKey()) : ImageFileUtils.findVendorImageFile(context,item.getImageKey());
                    if( file == null){ imageItem.setImageResource(R.drawable.ic_producto_default); }
                    else{ imageItem.setImageURI( Uri.fromFile(file) ); }
                }
                ensureRoom( pdfDocument, heightRowTotales);
                drawView( rowItemView, 0, 595, heightRowTotales, true);
            }
        }

        View tagView = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio,
                                                            null,false);


        View sepacherRow = LayoutInflater.from(context).inflate(R.layout.static_view_line_completa,
                                                             null,false);
        drawView( sepacherRow, 0, 595, 5, true);

        double totalApagar = venta.getTotal();
        ((TextView)tagView.findViewById(R.id.labTag)).setText(
                venta.getTax() == null ? R.string.total : R.string.subtotal);
        TextView tvPrecio = tagView.findViewById(R.id.labPrecio);
        TextViewUtils.setConcatenatedText ( simboloMoneda,
                                        ((DecimalFormat) formatetoNumeros.format).format(totalApagar), tvPrecio);
        ensureRoom( pdfDocument, 23);
        drawView( tagView, 0, 595, 23, true);

        View sepacherMiniRow = LayoutInflater.from(context).inflate(R.layout.static_view_operacion,
                                                             null,false);

        if( venta.getDiscountPercent()  != 0 ){

            // The discount amount comes from getDiscountRate and is rounded. Example: total 200 at
            // rate 0.1 gives 20, leaving 180. The label shows getDiscountPercent, which is a
            // separate field.
            double tof =  formatetoNumeros.round( venta.getDiscountRate()  * totalApagar);
            CommonUtils.setTextConcat(context.getString(R.string.descuento), " ",
                                      ((DecimalFormat) formatetoNumeros.format).format( venta.getDiscountPercent()),
                                      "%",tagView.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("- ",simboloMoneda,
                                         ((DecimalFormat) formatetoNumeros.format).format( tof ),
                                         tagView.findViewById(R.id.labPrecio));

            ensureRoom( pdfDocument, 23);
            drawView( tagView, 0, 595, 23, true);

            totalApagar -= tof;
            // The discounted total is printed here only when there is no tax. With tax, the tax
            // block prints the final total instead.
            if( venta.getTax() == null ) {
                drawView( sepacherMiniRow, 0, 595, 23, true);
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.total);
                TextView tvPrecioDosVe = tagView.findViewById(R.id.labPrecio);
                TextViewUtils.setConcatenatedText(simboloMoneda,
                                              ((DecimalFormat) formatetoNumeros.format).format(totalApagar), tvPrecioDosVe);

                ensureRoom( pdfDocument, 23);
                drawView( tagView, 0, 595, 23, true);
            }
        }

        double tof = 0;
        if( venta.getTax()  != null ){
            // Tax is charged on the total after the discount. Example: 180 at rate 0.16 gives
            // 28.8, for a final 208.8. tof stays 0 without tax, and the debt and change lines add
            // it in.
            tof = formatetoNumeros.round( venta.getTax().getRate() * totalApagar);
            CommonUtils.setTextConcat(venta.getTax().getName(), " ",
                                      ((DecimalFormat) formatetoNumeros.format).format( venta.getTax().getPercent()),
                                      "%",tagView.findViewById(R.id.labTag));
            MiscUtils.setConcatTextThree("+ ", simboloMoneda,
                                         ((DecimalFormat) formatetoNumeros.format).format( tof ),
                                         tagView.findViewById(R.id.labPrecio));

            ensureRoom( pdfDocument, 23);
            drawView( tagView, 0, 595, 23, true);

            drawView(sepacherMiniRow, 0, 595, 3, true);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.total);
            TextView tvPrecioDosIve = tagView.findViewById(R.id.labPrecio);
            TextViewUtils.setConcatenatedText(simboloMoneda,
                                          ((DecimalFormat) formatetoNumeros.format).format(totalApagar + tof),
                                          tvPrecioDosIve);
            ensureRoom( pdfDocument, 23);
            drawView( tagView, 0, 595, 23, true);
        }

        if( venta.getStatus() == 200 || venta.getStatus() == 300) {
            double abonado;
            // A single payment of zero or less is treated like no payment history, so the summary
            // line built from getPaidAmount is printed instead of a detailed list.
            boolean queSeaAbonoUnicoInicial = venta.getPayments().size() == 1 && venta.getPayments().get(0).getAmount() <= 0.0;
            if( SettingsStore.isPaymentDetailEnabled(context ) &&
                    venta.getPayments().size() > 0 &&
                            !queSeaAbonoUnicoInicial ){
                List<TransaccionPago> cuts = venta.getPayments();
                // The list is sorted as a copy, so the order of the sale's own payment list is
                // left unchanged.
                cuts = new ArrayList<>( cuts );
                View cutView = LayoutInflater.from(context).inflate(R.layout.static_view_tag_precio_min,
                                                                     null, false);
                Collections.sort(cuts, new PagoSortComparator( 21 ));
                abonado = 0;
                for (TransaccionPago transaccionPago : cuts) {
                    // Zero-amount payments are neither printed nor added to the paid sum.
                    if( transaccionPago.getAmount() == 0 )
                        continue;

                    String proAmuchar = context.getString(R.string.pago) + ": " +
                            (transaccionPago.getPaymentMethod() == null ? "":transaccionPago.getPaymentMethod().getName()) +
                            "   " + sdf.format(transaccionPago.getDate());

                    ((TextView) cutView.findViewById(R.id.labTag)).setText( proAmuchar );
                    TextView tvPrecio2 = cutView.findViewById(R.id.labPrecio);
                    tvPrecio2.setText("- " + simboloMoneda +
                            ((DecimalFormat) formatetoNumeros.format).format( transaccionPago.getAmount() ) );

                    abonado += transaccionPago.getAmount();
                    ensureRoom( pdfDocument, 20);
                    drawView( cutView, 0, 595, 20, true);
                }
            }else{
                abonado = venta.getPaidAmount();
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.pagos);
                TextView tvPrecio2 = tagView.findViewById(R.id.labPrecio);
                MiscUtils.setConcatTextThree("- ",simboloMoneda,
                                             ((DecimalFormat) formatetoNumeros.format).format( abonado ),
                                             tvPrecio2);
                ensureRoom( pdfDocument, 23);
                drawView( tagView, 0, 595, 23, true);
            }

            drawView( sepacherMiniRow, 0, 595, 3, true);
            ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.deuda);
            TextView tvPrecioDeuda = tagView.findViewById(R.id.labPrecio);
            TextViewUtils.setConcatenatedText(simboloMoneda,
                                          ((DecimalFormat) formatetoNumeros.format).format(
                                                  venta.getStatus() == 300 ? 0 : (totalApagar + tof) - abonado),
                                          tvPrecioDeuda);

            ensureRoom( pdfDocument, 23);
            drawView( tagView, 0, 595, 23, true);
        }

        if( venta.getStatus() == 100  && venta.getCashReceived() != null ) {

            // The customer payment and change lines are shown unless the preference is set to
            // false.
            if( PreferencesProvider.get( context ).getBoolean("usingCambioCliente", true) ){
                ((TextView) tagView.findViewById(R.id.labTag)).setText( context.getString(R.string.cliente) + " " + context.getString(R.string.pago) );
                TextView tvPrecio4 = tagView.findViewById(R.id.labPrecio);
                TextViewUtils.setConcatenatedText(simboloMoneda,
                                              ((DecimalFormat) formatetoNumeros.format).format(venta.getCashReceived().doubleValue()),
                                              tvPrecio4);

                ensureRoom( pdfDocument, 23);
                drawView( tagView, 0, 595, 23, true);

                drawView( sepacherMiniRow, 0, 595, 3, true);
                ((TextView) tagView.findViewById(R.id.labTag)).setText(R.string.cambio);
                TextView tvPrecioCambio = tagView.findViewById(R.id.labPrecio);
                TextViewUtils.setConcatenatedText(simboloMoneda,
                                              ((DecimalFormat) formatetoNumeros.format).format(venta.getCashReceived().doubleValue() - (totalApagar + tof)),
                                              tvPrecioCambio);

                ensureRoom( pdfDocument, 23);
                drawView( tagView, 0, 595, 23, true);
            }
        }

        if( SettingsStore.isScheduledPaymentsEnabled( context ) && venta.getScheduledPayments() != null && (venta.getScheduledPayments().size() > 0) ){
            this.yOffset = this.yOffset + 40;
            textPaint.setTextSize(11);

            layout = new StaticLayout(context.getString(R.string.pagos_programados)
                    , textPaint, 400, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

            ensureRoom( pdfDocument, layout.getHeight());
            drawLayout(60, layout, true );

            int x = 0;
            View evetnView = LayoutInflater.from(context).inflate(R.layout.static_view_programar_pagos,
                                                             null,false);
            // Scheduled payments go five to a row, each 103 wide on a 108 stride: x = 30, 138,
            // 246, 354, 462, then back to 30.
            for (int i = 0; i < venta.getScheduledPayments().size(); i++) {
                Evento evento = venta.getScheduledPayments().get(i);

                // five payments per row
                if( i%5 == 0) {
                    // The first row starts 20 below the title; each later row is 45 below the
                    // previous one (35 tall plus a 10 gap).
                    this.yOffset = i == 0 ? this.yOffset + 20 : this.yOffset + 45;
                    ensureRoom(pdfDocument, 40);
                }

                ((TextView) evetnView.findViewById(R.id.labFecha)).setText(
                        (sdf.format( evento.getDate() ) == null ? evento.getDate() : sdf.format( evento.getDate() )).substring(0,10) );
                ((TextView) evetnView.findViewById(R.id.labPago)).setText(
                        simboloMoneda + ((DecimalFormat) formatetoNumeros.format).format( evento.getAmount() ));

                drawView( evetnView, 30 + x, 103, 35, false);

                x = x + 108;
                if( (i + 1)%5 == 0)
                    x = 0;
            }

            // Leaves room below the last row of payments, full or partial.
            this.yOffset = this.yOffset + 45;
        }

        String lEnd = SettingsStore.getFooterText( context );
        if( !StringUtils.isBlank( lEnd ) ){
            this.yOffset = this.yOffset + 40;
            textPaint.setTextSize( 12);

            layout = new StaticLayout(lEnd, textPaint, 400, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
            ensureRoom( pdfDocument, layout.getHeight());

            // The 400-wide footer at x = 97 is centred on the 595 page: (595 - 400) / 2 ≈ 97.
            drawLayout(97, layout, true );
        }

        // The page must be finished before the document is written.
        pdfDocument.finishPage(( PdfDocument.Page ) this.page);

        return savePdf( pdfDocument, opcionesGenerar == null ?
                context.getString(R.string.venta_extension) : opcionesGenerar);
    }
}
