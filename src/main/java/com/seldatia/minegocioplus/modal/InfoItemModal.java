/*
 * Shows a read-only dialog describing one inventory item. The constructor inflates one layout and
 * keeps its views, and show(ItemRecord) fills them for the item's prototype and then opens the
 * dialog. Products and raw materials, manufactured items and services each get their own mix of
 * visible fields, image source and captions. Number format, currency and user mode are read once
 * at construction, so a dialog instance keeps them for every later show call. In seller mode
 * images come from the seller store and the stock and purchase fields are hidden.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import unnamed.ItemRecord;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.FechaFormato;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.seldatia.minegocioplus.view.TextEditView;

import java.io.File;

/**
 * Views are looked up once and reused, so each show call must reset any visibility an earlier call
 * may have changed.
 */
public class InfoItemModal extends AlertDialog {

    private ViewGroup contentImg;
    private ViewGroup contentInfo;
    private ViewGroup contentValues;
    private ImageView imgItem;
    private TextView labNombre;
    private TextView labClave;
    private TextView labUnidad;
    private TextView labCategoria;
    private TextView labInfo;
    /**
     * Numeric fields use TextEditView, made read-only on each call by hiding its edit button,
     * limiting text to one ellipsized line and setting a white background.
     */
    private TextEditView labCantidad;
    private TextEditView labReserva;
    private TextEditView labCompra;
    private TextEditView labCompraPromedio;
    private TextEditView labVenta;
    private CardView cardItems;
    private TextView labItems;

    private FechaFormato fechaFormato;
    /**
     * Number formatter built from the configured numeric format and used for every quantity and
     * amount shown.
     */
    private NumeroFormato numeroFormato;
    /**
     * Currency prefix read from AppConfig and put before every money amount, e.g. moneda "$" and a
     * formatted cost of "12.50" give "$12.50".
     */
    private String moneda;
    /**
     * User mode read once and compared with AppConfig.VENDEDOR_MODO to pick the image source and
     * to hide the stock and purchase fields.
     */
    private int userModo;

    /**
     * Inflates the layout with no parent, since the dialog takes it through setView, and caches
     * every view that show fills.
     */
    public InfoItemModal(@NonNull Context context){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_info_item,null,false);

        contentImg = view.findViewById(R.id.contentImg);
        contentInfo = view.findViewById(R.id.contentInfo);
        contentValues = view.findViewById(R.id.contentValues);
        imgItem = view.findViewById(R.id.img);
        labNombre = view.findViewById(R.id.labNombre);
        labClave = view.findViewById(R.id.labClave);
        labUnidad = view.findViewById(R.id.labUnidad);
        labCategoria = view.findViewById(R.id.labCategoria);
        labInfo = view.findViewById(R.id.labInfo);
        labCantidad = view.findViewById(R.id.labCantidad);
        labReserva = view.findViewById(R.id.labReserva);
        labCompra = view.findViewById(R.id.labCompra);
        labCompraPromedio = view.findViewById(R.id.labCompraPromedio);
        labVenta = view.findViewById(R.id.labVenta);

        cardItems = view.findViewById(R.id.contentItems);
        labItems = view.findViewById(R.id.labItems);

        fechaFormato = FechaFormato.getInstance();
        numeroFormato = NumeroFormato.getInstance(AppConfig.getFormatoNumerico(context));
        moneda = AppConfig.getMoneda(context);
        userModo = AppConfig.userModo(getContext());

        this.setView(view);
    }

    /**
     * Resets the shared views to visible, fills them from the subtype cast for
     * item.getPrototipo(), applies the seller-mode overrides and only then opens the dialog.
     */
    public void show(ItemRecord item){
        // These resets undo GONE or INVISIBLE states left by an earlier show, e.g. a service hides
        // labUnidad and a product shown next needs it back.
        contentImg.setVisibility(View.VISIBLE);

        labUnidad.setVisibility(View.VISIBLE);
        labCategoria.setVisibility(View.VISIBLE);
        labCantidad.setVisibility(View.VISIBLE);
        labReserva.setVisibility(View.VISIBLE);
        labCompraPromedio.setVisibility(View.VISIBLE);
        labVenta.setVisibility(View.VISIBLE);

        // 10 and 15: producto, 30: manufactura, 20: servicio
        switch (item.getPrototipo()){
            // Raw materials fall through to share the product branch, both cast to Producto, and
            // are trimmed at the end of the branch.
            case ItemRecord.PRODUCTO_PROTOTIPO:
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                Producto producto = (Producto) item;

                File file;
                // Seller mode reads the image from the seller store; a null file means no image
                // was found, and the default product icon is shown instead.
                if(userModo == AppConfig.VENDEDOR_MODO) file = ImageTools.getItemVendedor(getContext(),producto.getImgKey(),ImageTools.JPG_FORMAT);
                else file = ImageTools.getItem(getContext(),producto.getImgKey(),ImageTools.JPG_FORMAT);
                if(file == null) imgItem.setImageResource(R.drawable.ic_producto_default);
                else imgItem.setImageURI(Uri.fromFile(file));

                // The component list card is hidden for products and raw materials.
                cardItems.setVisibility(View.GONE);

                labNombre.setText(producto.getNombre());
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_producto_18dp,0,0,0);
                labClave.setText(producto.getClave() == null ? getContext().getString(R.string.sin_clave) : producto.getClave());
                labUnidad.setText(producto.getUnidad() == null ? getContext().getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
                labCategoria.setText(producto.getCategoria() == null ? getContext().getString(R.string.sin_categoria) : producto.getCategoria().getNombre());
                labInfo.setText(ValidarInput.isEmpty(producto.getInfo()) ? getContext().getString(R.string.sin_informacion) : producto.getInfo());

                // The hint acts as the field caption, so it is set again on each call because
                // manufactured items can switch labCantidad to the maximum-quantity caption.
                labCantidad.setHint(R.string.cantidad);
                // Quantities are prefixed with '#' and formatted by NumeroFormato in the
                // configured numeric format.
                labCantidad.setText(String.format("#%s",numeroFormato.formatoShow(producto.getCantidad())));
                labCantidad.hideEditButton();
                labCantidad.ellipsizeSingleLine();
                labCantidad.setBackground(android.R.color.white);

                labReserva.setHint(R.string.reserva);
                labReserva.setText(String.format("#%s",numeroFormato.formatoShow(producto.getReserva())));
                labReserva.hideEditButton();
                labReserva.ellipsizeSingleLine();
                labReserva.setBackground(android.R.color.white);

                labCompra.setHint(R.string.costo);
                labCompra.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(producto.getCosto())));
                labCompra.hideEditButton();
                labCompra.ellipsizeSingleLine();
                labCompra.setBackground(android.R.color.white);

                labCompraPromedio.setHint(R.string.costo_promedio);
                labCompraPromedio.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(producto.getCostoPromedio())));
                labCompraPromedio.hideEditButton();
                labCompraPromedio.ellipsizeSingleLine();
                labCompraPromedio.setBackground(android.R.color.white);

                labVenta.setHint(R.string.precio);
                labVenta.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(producto.getPrecio())));
                labVenta.hideEditButton();
                labVenta.ellipsizeSingleLine();
                labVenta.setBackground(android.R.color.white);

                // Raw materials drop the image block and hide the sale price with INVISIBLE, which
                // keeps its space in the layout, unlike GONE.
                if(item.getPrototipo() == ItemRecord.MATERIA_PRIMA_PROTOTIPO){
                    contentImg.setVisibility(View.GONE);
                    labVenta.setVisibility(View.INVISIBLE);
                }
                break;

            case ItemRecord.MANUFACTURA_PROTOTIPO:
                Manufactura manufactura = (Manufactura) item;

                File file2;
                if(userModo == AppConfig.VENDEDOR_MODO) file2 = ImageTools.getItemVendedor(getContext(),manufactura.getImgKey(),ImageTools.JPG_FORMAT);
                else file2 = ImageTools.getItem(getContext(),manufactura.getImgKey(),ImageTools.JPG_FORMAT);

                if(file2 == null) imgItem.setImageResource(R.drawable.ic_producto_default);
                else imgItem.setImageURI(Uri.fromFile(file2));

                labNombre.setText(manufactura.getNombre());
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_producto_18dp,0,0,0);
                labClave.setText(manufactura.getClave() == null ? getContext().getString(R.string.sin_clave) : manufactura.getClave());
                labUnidad.setText(manufactura.getUnidad() == null ? getContext().getString(R.string.sin_unidad) : manufactura.getUnidad().getNombre());
                labCategoria.setText(manufactura.getCategoria() == null ? getContext().getString(R.string.sin_categoria) : manufactura.getCategoria().getNombre());
                labInfo.setText(ValidarInput.isEmpty(manufactura.getInfo()) ? getContext().getString(R.string.sin_informacion) : manufactura.getInfo());

                // With no quantity the field falls back to the maximum quantity, clamped at zero
                // so a value of -3.0 shows the formatted 0; with neither value the field is
                // hidden.
                if(manufactura.getCantidad() == null){
                    Double cantidadMax = manufactura.getCantidadMaxima();
                    if(cantidadMax == null) {
                        labCantidad.setVisibility(View.GONE);
                    } else {
                        labCantidad.setHint(R.string.cantidad_maxima);
                        labCantidad.setText(String.format("#%s",numeroFormato.formatoShow((cantidadMax < 0.0) ? 0.0 : cantidadMax)));
                        labCantidad.hideEditButton();
                        labCantidad.ellipsizeSingleLine();
                        labCantidad.setBackground(android.R.color.white);
                    }
                } else {
                    labCantidad.setHint(R.string.cantidad);
                    labCantidad.setText(String.format("#%s",numeroFormato.formatoShow(manufactura.getCantidad())));
                    labCantidad.hideEditButton();
                    labCantidad.ellipsizeSingleLine();
                    labCantidad.setBackground(android.R.color.white);
                }

                // The component list appears only when the item has components and no quantity of
                // its own; it holds a heading, a blank line, then one '#amount -> name' line per
                // component.
                if(manufactura.getItems() != null && manufactura.getCantidad() == null){
                    cardItems.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder();
                    builder.append(getContext().getString(R.string.elementos));
                    builder.append("\n\n");

                    for(ManufacturaItem manufacturaItem : manufactura.getItems()){
                        builder.append(String.format("#%s -> %s",numeroFormato.formatoShow(manufacturaItem.getCantidad()),manufacturaItem.getNombre()));
                        builder.append("\n");
                    }

                    labItems.setText(builder.toString());
                } else cardItems.setVisibility(View.GONE);

                // Manufactured items show no reserve and no average cost, and the sale field shows
                // getPrecioFinal under the sale-price caption.
                labReserva.setVisibility(View.GONE);

                labCompra.setHint(R.string.costo);
                labCompra.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(manufactura.getCosto())));
                labCompra.hideEditButton();
                labCompra.ellipsizeSingleLine();
                labCompra.setBackground(android.R.color.white);

                labCompraPromedio.setVisibility(View.GONE);

                labVenta.setHint(R.string.precio_venta);
                labVenta.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(manufactura.getPrecioFinal())));
                labVenta.hideEditButton();
                labVenta.ellipsizeSingleLine();
                labVenta.setBackground(android.R.color.white);
                break;

            case ItemRecord.SERVICIO_PROTOTIPO:
                Servicio servicio = (Servicio) item;

                cardItems.setVisibility(View.GONE);

                File file3;
                if(userModo == AppConfig.VENDEDOR_MODO) file3 = ImageTools.getItemVendedor(getContext(),servicio.getImgKey(),ImageTools.JPG_FORMAT);
                else file3 = ImageTools.getItem(getContext(),servicio.getImgKey(),ImageTools.JPG_FORMAT);

                // Unlike products, a service with no image file hides the whole image block
                // instead of showing a default icon.
                if(file3 == null) contentImg.setVisibility(View.GONE);
                else imgItem.setImageURI(Uri.fromFile(file3));

                labNombre.setText(servicio.getNombre());
                // Services use a work icon beside the name and drop unit, category, quantity and
                // reserve.
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_work_black_18,0,0,0);
                labClave.setText(servicio.getClave() == null ? getContext().getString(R.string.sin_clave) : servicio.getClave());
                labUnidad.setVisibility(View.GONE);
                labCategoria.setVisibility(View.GONE);
                labInfo.setText(ValidarInput.isEmpty(servicio.getInfo()) ? getContext().getString(R.string.sin_informacion) : servicio.getInfo());

                labCantidad.setVisibility(View.GONE);
                labReserva.setVisibility(View.GONE);

                labCompra.setHint(R.string.costo);
                labCompra.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(servicio.getCosto())));
                labCompra.hideEditButton();
                labCompra.ellipsizeSingleLine();
                labCompra.setBackground(android.R.color.white);

                labCompraPromedio.setVisibility(View.GONE);

                labVenta.setHint(R.string.precio_venta);
                labVenta.setText(String.format("%s%s",moneda,numeroFormato.formatoShow(servicio.getPrecio())));
                labVenta.hideEditButton();
                labVenta.ellipsizeSingleLine();
                labVenta.setBackground(android.R.color.white);
                break;
        }

        // Runs after the switch so it overrides whatever a case made visible: sellers never see
        // quantity, reserve, cost or average cost.
        if(userModo == AppConfig.VENDEDOR_MODO){
            labCantidad.setVisibility(View.GONE);
            labReserva.setVisibility(View.GONE);
            labCompra.setVisibility(View.GONE);
            labCompraPromedio.setVisibility(View.GONE);
        }

        // The base show runs last, so the dialog opens with every field already set.
        super.show();
    }
}
