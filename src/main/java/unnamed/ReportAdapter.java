/*
 * Fills one list adapter for many report and list screens. The viewType chosen at construction
 * decides three things: how getCount and getItem cast the untyped data field, which row builder
 * getView runs, and which concrete fragment class that builder casts the owning fragment to. Each
 * builder reads that fragment's currency symbol, number and date formatters and activity, then
 * fills a new or recycled row from one record at the given position. Data arrives through a
 * constructor, through setItems or setFolletos, or by assigning the public field. The viewType,
 * the fragment class and the element type must agree, or the casts fail the first time a row is
 * bound.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.compras.CompraList;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionDetail;
import com.seldatia.minegocioplus.fragments.inventario.merma.MermaList;
import com.seldatia.minegocioplus.fragments.prestamo.PrestamoList;
import com.seldatia.minegocioplus.fragments.promo.FolletoList;
import com.seldatia.minegocioplus.fragments.rentas.RentasList;
import com.seldatia.minegocioplus.fragments.reporte.BalanceReporte;
import com.seldatia.minegocioplus.fragments.reporte.EmpleadosReporte;
import com.seldatia.minegocioplus.fragments.reporte.GrupoAtributoMultipleReporte;
import com.seldatia.minegocioplus.fragments.reporte.InventarioModificacionReporte;
import com.seldatia.minegocioplus.fragments.reporte.InventarioResumenReporte;
import com.seldatia.minegocioplus.fragments.reporte.PresupuestoReporte;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.fragments.tranextra.TranExtraList;
import com.seldatia.minegocioplus.fragments.ventas.VentaList;
import com.seldatia.minegocioplus.modelo.CotizacionItem;
import com.seldatia.minegocioplus.modelo.Merma;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.seldatia.minegocioplus.util.ImageTools;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseAdapter. When setItems or setFolletos calls notifyDataSetChanged, the attached list
 * asks getCount again and rebinds the visible rows through getView.
 */
public final class ReportAdapter extends BaseAdapter
{
    /**
     * Final, so one adapter keeps one row kind for its whole life. Values 0 to 15 each have a
     * dedicated builder. Any other value uses the sales row builder and reads data as a List.
     */
    public final int viewType;
    /**
     * Each row builder casts this to one concrete screen class, so its class must match viewType.
     */
    public final Fragment fragment;
    /**
     * Holds an ArrayList for types 0, 4 and 12, an Object array for type 15, and a List for every
     * other type. The field is public, so code that assigns it directly must also call
     * notifyDataSetChanged for the list to show the change.
     */
    public Object data;

    /**
     * This is the report menu, always viewType 12. Its count has no null guard, so data must be a
     * non-null list of ReporteItem.
     */
    public ReportAdapter(Reportes fragment, List data){
        viewType = 12;
        this.fragment = fragment;
        this.data = data;
    }

    /**
     * Leaves data null. getCount then returns 0 for every type with a null guard until setItems,
     * setFolletos or a direct assignment fills it.
     */
    public ReportAdapter(Fragment fragment, int viewType){
        this.viewType = viewType;
        this.fragment = fragment;
    }

    /**
     * Backs the options menu of the sales list and is fixed at viewType 15. data is an Object
     * array read by index. getCount exposes exactly three entries, and getOpcionesView expects a
     * Boolean at index 2.
     */
    public ReportAdapter(VentaList fragment, Object[] data){
        viewType = 15;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public int getCount() {
        switch (viewType){
            case 0: return (this.data!= null)? ((ArrayList)this.data).size() : 0;
            case 1: return (this.data!= null)? ((List)this.data).size() : 0;
            case 2: return (this.data!= null)? ((List)this.data).size() : 0;
            case 3: return (this.data!= null)? ((List)this.data).size() : 0;
            case 4: return (this.data!= null)? ((ArrayList)this.data).size() : 0;
            case 5: return (this.data!= null)? ((List)this.data).size() : 0;
            case 6: return (this.data!= null)? ((List)this.data).size() : 0;
            case 7: return (this.data!= null)? ((List)this.data).size() : 0;
            case 8: return (this.data!= null)? ((List)this.data).size() : 0;
            case 9: return (this.data!= null)? ((List)this.data).size() : 0;
            case 10: return (this.data!= null)? ((List)this.data).size() : 0;
            case 11: return (this.data!= null)? ((List)this.data).size() : 0;
            case 12: return ((ArrayList)this.data).size();
            case 13: return (this.data!= null)? ((List)this.data).size() : 0;
            case 14: return (this.data!= null)? ((List)this.data).size() : 0;
            case 15: return 3;
            default: return (this.data!= null)? ((List)data).size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        switch (viewType){
            case 0: return ((ArrayList)this.data).get(position);
            case 1: return ((List)this.data).get(position);
            case 2: return ((List)this.data).get(position);
            case 3: return ((List)this.data).get(position);
            case 4: return ((ArrayList)this.data).get(position);
            case 5: return ((List)this.data).get(position);
            case 6: return ((List)this.data).get(position);
            case 7: return ((List)this.data).get(position);
            case 8: return ((List)this.data).get(position);
            case 9: return ((List)this.data).get(position);
            case 10: return ((List)this.data).get(position);
            case 11: return ((List)this.data).get(position);
            case 12: return ((ArrayList)this.data).get(position);
            case 13: return ((List)this.data).get(position);
            case 14: return ((List)this.data).get(position);
            case 15: return ((Object[])this.data)[position];
            default: return ((List)data).get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (viewType){
            case 0 : return position;
            case 1 : return position;
            case 2 : return position;
            case 3 : return position;
            case 4 : return position;
            case 5 : return position;
            case 6 : return position;
            case 7 : return position;
            case 8 : return position;
            case 9 : return position;
            case 10 : return position;
            case 11 : return position;
            case 12 : return position;
            case 13 : return position;
            case 14 : return position;
            case 15 : return position;
            default: return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (viewType){
            case 0 : return getBalanceView(position, convertView, parent);
            case 1 : return getCompraView(position, convertView, parent);
            case 2 : return getCotizacionResumenView(position, convertView, parent);
            case 3 : return getEmpleadosView(position, convertView, parent);
            case 4 : return getFolletoView(position, convertView, parent);
            case 5 : return getGrupoAtributoView( position, convertView, parent);
            case 6 : return getModificadoView(position, convertView, parent);
            case 7 : return getProductoResumenView(position, convertView, parent);
            case 8 : return getMermaView(position, convertView, parent);
            case 9 : return getPrestamoView(position, convertView, parent);
            case 10 : return getPresupuestoView(position, convertView, parent);
            case 11 : return getRentaView(position, convertView, parent);
            case 12 : return getReporteView(position, convertView, parent);
            case 13 : return getTranExtraView(position, convertView, parent);
            case 14 : return getTransaccionCreditoView(position, convertView, parent);
            case 15 : return getOpcionesView(position, convertView, parent);
            default: return getVentaView(position, convertView, parent);
        }
    }



    /**
     * Builds a rental row from a TransaccionInfo and shares VentaViewHolder with the sales rows.
     * Only status, total, content, date, identifier, payment method and note are kept in the
     * holder here. Status 900 shows the eliminado string on a red background, 200 the activo
     * string in orange, and every other status the finalizado string in purple.
     */
    private View getRentaView(int position, View convertView, ViewGroup parent){
        RentasList frag = (RentasList) fragment;
        View rowView;

        VentaViewHolder holder;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_renta_info, null, false);
            holder = new VentaViewHolder();
            holder.status = rowView.findViewById(R.id.labStatus);
            holder.total = rowView.findViewById(R.id.labTotal);
            TextView labPagos = rowView.findViewById(R.id.labPagos);
            TextView labDeuda = rowView.findViewById(R.id.labDeuda);
            holder.content = rowView.findViewById(R.id.content);
            holder.fecha = rowView.findViewById(R.id.labFecha);
            holder.identificador = rowView.findViewById(R.id.labIdentificador);
            holder.formaPago = rowView.findViewById(R.id.labFormaPago);
            holder.info = rowView.findViewById(R.id.labInfo);
            TextView labEtiqueta = rowView.findViewById(R.id.labEtiqueta);
            TextView labFolio = rowView.findViewById(R.id.labFolio);
            // Stores the holder as the row tag. Later binds of this recycled row then skip the
            // lookups, and the else branch relies on every row it reuses carrying a
            // VentaViewHolder tag.
            rowView.setTag(holder);
        }else{
            rowView = convertView;
            holder = (VentaViewHolder) rowView.getTag();
        }
        // The position indexes data directly. Only the row and its holder come from convertView.
        TransaccionInfo registro = (TransaccionInfo) ((List) data).get(position);

        TextView status = holder.status;
        TextView info = holder.info;
        TextView formaPago = holder.formaPago;
        TextView total = holder.total;
        View content = holder.content;

        // Resets the background on every bind, because a recycled row may still show the red
        // background of a deleted record.
        content.setBackgroundResource(R.drawable.background_item_basic);

        if(registro.status == 900) {
            status.setText(R.string.eliminado);
            status.setTextColor(frag.activity.getColor(R.color.colorTextRojo));
            total.setText("...");
            content.setBackgroundResource(R.color.colorRojoOpaco);
        }else if(registro.status == 200) {
            status.setText(R.string.activo);
            status.setTextColor(frag.activity.getColor(R.color.colorTextNaranja));
            SharedUtils.setConcatenatedText(frag.currency, frag.currencyFormatter.decimalFormat.format(registro.total), total);
        }else{
            status.setText(R.string.finalizado);
            status.setTextColor(frag.activity.getColor(R.color.colorMorado));
            SharedUtils.setConcatenatedText(frag.currency, frag.currencyFormatter.decimalFormat.format(registro.total), total);
        }

        // The folio label is not in the holder, so it is looked up on every bind. Its number is
        // formatted by the object in frag.listenerRouter.target, which the cast requires to be a
        // DecimalFormat.
        TextView folio = rowView.findViewById(R.id.labFolio);
        folio.setText(((DecimalFormat) frag.listenerRouter.target).format(registro.folio));

        holder.fecha.setText(frag.dateFormatter.formatDate(registro.fecha));

        // The identifier gets the placeholder only when it is null, while payment method and note
        // go through StringUtils.isEmpty.
        holder.identificador.setText((registro.identificador == null)? frag.getString(R.string.sin_informacion) : registro.identificador);
        formaPago.setText(StringUtils.isEmpty(registro.formaPago)? frag.getString(R.string.sin_informacion) : registro.formaPago);

        info.setText(StringUtils.isEmpty(registro.info)? frag.getString(R.string.sin_informacion) : registro.info);

        // For deleted records the info field is parsed as a JSON object. Its keys f, o and t
        // replace the payment method, note and total written above. getString and getDouble throw
        // when a key is absent, so the fields set before the throw keep their new values, later
        // ones keep the plain values, and the exception is only printed.
        if(registro.status == 900) {
            try {
                JSONObject jsonObject = new JSONObject(registro.info);
                formaPago.setText(StringUtils.isEmpty(jsonObject.getString("f")) ? frag.getString(R.string.sin_informacion) : jsonObject.getString("f"));
                info.setText(StringUtils.isEmpty(jsonObject.getString("o")) ? frag.getString(R.string.sin_informacion) : jsonObject.getString("o"));

                total.setText(frag.currency +  frag.currencyFormatter.decimalFormat.format(jsonObject.getDouble("t")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return rowView;
    }


    /**
     * Builds a budget row from a CotizacionItem. It shows the key, with the sin_clave string as
     * fallback, the name, the quantity prefixed by '#', and a sum label joined from the suma
     * string, a space, the currency and the item total. It also shows an icon for the item type,
     * and the product image only when a JPG file exists for the item's image key.
     */
    private View getPresupuestoView(int position, View convertView, ViewGroup parent){
        View rowView;
        PresupuestoReporte frag = (PresupuestoReporte)fragment;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_producto_presupuesto, parent, false);
        }else rowView = convertView;

        CotizacionItem curItem = (CotizacionItem) ((List) data).get(position);

        TextView labNombre   = rowView.findViewById(R.id.labNombre);
        TextView labClave    = rowView.findViewById(R.id.labClave);
        labClave.setText(StringUtils.isEmpty(curItem.getClave()) ? frag.getString(R.string.sin_clave) : curItem.getClave());
        labNombre.setText(curItem.getNombre());

        TextView labCantidad = rowView.findViewById(R.id.labCantidad);
        labCantidad.setText("#" + frag.nf.decimalFormat.format(curItem.getCantidad()));

        TextView labTotal = rowView.findViewById(R.id.labTotal);
        PriceCalculator.setTextConcat(frag.getString(R.string.suma), " ", frag.moneda, frag.nf.decimalFormat.format(curItem.getTotal()), labTotal);

        // Only the four listed types set a left icon. A type outside them leaves whatever drawable
        // the reused row already had on the name label.
        switch (curItem.getTipo()){
            case ItemRecord.PRODUCTO_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(2131231096, 0, 0, 0);
                break;
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(2131230928, 0, 0, 0);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(2131230966, 0, 0, 0);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                labNombre.setCompoundDrawablesWithIntrinsicBounds(2131230921, 0, 0, 0);
                break;
        }

        ImageView imgProd = rowView.findViewById(R.id.imgProducto);
        // Clears the picture before the file lookup, so a reused row never keeps the previous
        // item's image. The branch below then either hides the view or loads the found file.
        imgProd.setImageBitmap(null);

        File imgFile = ImageFileUtils.findImageFile(frag.activity, ImageTools.JPG_FORMAT, curItem.getImgKey());
        if (imgFile == null) {
            imgProd.setImageBitmap(null);
            imgProd.setVisibility(View.GONE);
        } else {
            imgProd.setImageURI(Uri.fromFile(imgFile));
            imgProd.setVisibility(View.VISIBLE);
        }

        return rowView;
    }


    /**
     * Builds an employee summary row. It shows name and job, four attendance counters each
     * prefixed by '#', and then salary, commission, sales and purchases as currency amounts
     * formatted with frag.settings.
     */
    private View getEmpleadosView(int position, View convertView, ViewGroup parent){
        View rowView;
        EmpleadosReporte frag = (EmpleadosReporte)fragment;

        if(convertView == null) {
            rowView = LayoutInflater.from(frag.activity).inflate(R.layout.item_empleado_resumen, parent, false);
        } else rowView = convertView;

        EmployeeReportRow employeeReportRow = (EmployeeReportRow) ((List) data).get(position);

        TextView labNombre = rowView.findViewById(R.id.labEmpleado);
        labNombre.setText(employeeReportRow.nombre);

        TextView labPuesto = rowView.findViewById(R.id.labPuesto);
        labPuesto.setText(employeeReportRow.puesto);

        TextView labAsistencia = rowView.findViewById(R.id.labAsistencia);
        labAsistencia.setText("#" + employeeReportRow.asistencia);

        TextView labFalta = rowView.findViewById(R.id.labFalta);
        labFalta.setText("#" + employeeReportRow.falta);

        TextView labRetardo = rowView.findViewById(R.id.labRetardo);
        labRetardo.setText("#" + employeeReportRow.retardo);

        TextView labOtro = rowView.findViewById(R.id.labOtro);
        labOtro.setText("#" + employeeReportRow.otro);

        TextView labSalario = rowView.findViewById(R.id.labSalario);
        // The money fields are written as a chain. Each SharedUtils.setTextAndFindView call gets
        // one label to fill plus the id of the next label, and returns that next label for the
        // following call. So salary fills labSalario, commission fills the comision label, and so
        // on, ending with setConcatenatedText for the purchases label.
        TextView labComision = (TextView) SharedUtils.setTextAndFindView(frag.currency,
                frag.settings.decimalFormat.format(employeeReportRow.salario),
                labSalario, rowView,
                R.id.labComision);

        TextView labVentas = (TextView) SharedUtils.setTextAndFindView(frag.currency,
                frag.settings.decimalFormat.format(employeeReportRow.comision),
                labComision, rowView,
                R.id.labVentas);

        TextView labCompras = (TextView) SharedUtils.setTextAndFindView(frag.currency,
                frag.settings.decimalFormat.format(employeeReportRow.ventas),
                labVentas, rowView,
                R.id.labCompras);

        SharedUtils.setConcatenatedText(frag.currency,
                frag.settings.decimalFormat.format(employeeReportRow.compras),
                labCompras);

        return rowView;
    }


    /**
     * Builds a sales row through the shared holder. First the status branch sets status text,
     * colours, total, and the paid and owed labels. Then folio, date, identifier, payment method,
     * note and tags are filled. Deleted records are reread from their info JSON. Finally, in
     * VENDEDOR_MODO, the folio becomes the age of the record in days.
     */
    private View getVentaView(int position, View convertView, ViewGroup parent){
        VentaList frag = (VentaList)fragment;
        View rowView;

        VentaViewHolder holder;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_venta_info, null, false);
            holder = new VentaViewHolder();
            holder.status = rowView.findViewById(R.id.labStatus);
            holder.total = rowView.findViewById(R.id.labTotal);
            holder.pagos = rowView.findViewById(R.id.labPagos);
            holder.deuda = rowView.findViewById(R.id.labDeuda);
            holder.content = rowView.findViewById(R.id.content);
            holder.fecha = rowView.findViewById(R.id.labFecha);
            holder.identificador = rowView.findViewById(R.id.labIdentificador);
            holder.formaPago = rowView.findViewById(R.id.labFormaPago);
            holder.info = rowView.findViewById(R.id.labInfo);
            holder.etiqueta = rowView.findViewById(R.id.labEtiqueta);
            TextView labFolio = rowView.findViewById(R.id.labFolio);
            rowView.setTag(holder);
        }else{
            rowView = convertView;
            holder = (VentaViewHolder) rowView.getTag();
        }

        TransaccionInfo registro = (TransaccionInfo) ((List) data).get(position);

        TextView status = holder.status;
        TextView etiqueta = holder.etiqueta;
        TextView info = holder.info;
        TextView formaPago = holder.formaPago;
        TextView total = holder.total;
        TextView pagos = holder.pagos;
        TextView deuda = holder.deuda;
        View content = holder.content;

        content.setBackgroundResource(R.drawable.background_item_basic);

        // Status 200 is the only branch that shows the paid and owed labels and centres the total.
        // Each of the other branches hides both labels and aligns the total to the end.
        if(registro.status == 200) {
            status.setText(R.string.credito);
            status.setTextColor(frag.activity.getColor(R.color.colorTextNaranja));
            pagos.setVisibility(View.VISIBLE);
            deuda.setVisibility(View.VISIBLE);

            total.setText(frag.currency + frag.ventaData.decimalFormat.format(registro.total));

            total.setGravity(Gravity.CENTER_HORIZONTAL);
            // Uses a boxed Double so that null can mark a payments JSON that could not be read.
            // The labels below then show '...' instead of an amount.
            Double totalAbono = 0.0;

            // In VENDEDOR_MODO the paid amount comes from registro.getPagos(). Otherwise it is
            // summed over the pagosJson array, where a missing or null pago adds 0 and a null
            // pagosJson leaves the sum at 0. Example: [{"pago":50},{"pago":null},{"pago":25.5}]
            // sums to 75.5, so with a total of 100 the owed label shows 24.5. An element that is
            // not an object also makes the catch set null.
            if (frag.mode == AppConfig.VENDEDOR_MODO)
                   totalAbono = registro.getPagos();
               else{
                   if(registro.pagosJson != null){
                       try {
                           JSONArray jsonArray = new JSONArray(registro.pagosJson);
                           for (int i = 0; i < jsonArray.length(); i++){
                               totalAbono += (jsonArray.getJSONObject(i).isNull("pago"))? 0 : jsonArray.getJSONObject(i).getDouble("pago");
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                           totalAbono = null;
                       }
                   }
               }

            // Each label joins a sign, the currency and an amount. The owed amount is the record
            // total minus the summed payments, for example "-" then 75.5 for payments and "=" then
            // 24.5 for what is still owed.
            MiscUtils.setConcatTextThree("-", frag.currency, (totalAbono == null) ? "..." : frag.ventaData.decimalFormat.format(totalAbono), pagos);
            MiscUtils.setConcatTextThree("=", frag.currency, (totalAbono == null) ? "..." : frag.ventaData.decimalFormat.format(registro.total - totalAbono), deuda);

        }else if(registro.status == 300) {
            status.setText(R.string.credito_pagado);
            status.setTextColor(frag.activity.getColor(R.color.colorMorado));
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            // Gravity is set in every branch. The credit branch centres the total, and a reused
            // row would otherwise keep that alignment for a paid record.
            total.setGravity(Gravity.END);

            SharedUtils.setConcatenatedText(frag.currency, frag.ventaData.decimalFormat.format(registro.total), total);
        }else if(registro.status == 900){
            status.setText(R.string.eliminado);
            status.setTextColor(frag.activity.getColor(R.color.colorTextRojo));
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            total.setGravity(Gravity.END);
            total.setText("...");
            content.setBackgroundResource(R.color.colorRojoOpaco);
        }else{
            status.setText(R.string.pagado);
            status.setTextColor(frag.activity.getColor(R.color.colorTextMorado));
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            total.setGravity(Gravity.END);
            SharedUtils.setConcatenatedText(frag.currency, frag.ventaData.decimalFormat.format(registro.total), total);
        }

        TextView folio = rowView.findViewById(R.id.labFolio);
        // Formats the folio with the DecimalFormat held in frag.config.target. In VENDEDOR_MODO
        // the block further down replaces this text with the day count.
        folio.setText(((DecimalFormat) frag.config.target).format(registro.folio));

        holder.fecha.setText(frag.dateFormatter.formatDate(registro.fecha));

        holder.identificador.setText((registro.identificador == null)? frag.getString(R.string.sin_informacion) : registro.identificador);
        formaPago.setText(StringUtils.isEmpty(registro.formaPago)? frag.getString(R.string.sin_informacion) : registro.formaPago);
        info.setText(StringUtils.isEmpty(registro.info)? frag.getString(R.string.sin_informacion) : registro.info);
        etiqueta.setText(StringUtils.isEmpty(registro.etiquetas)? frag.getString(R.string.sin_informacion) : registro.etiquetas);

        // Applies the same info JSON override as the rental rows, plus the e key for tags. When t
        // is present, the '...' total set by the status 900 branch is replaced by that amount with
        // the currency prefix.
        if(registro.status == 900) {
            try {
                JSONObject jsonObject = new JSONObject(registro.info);
                formaPago.setText(StringUtils.isEmpty(jsonObject.getString("f")) ? frag.getString(R.string.sin_informacion) : jsonObject.getString("f"));
                info.setText(StringUtils.isEmpty(jsonObject.getString("o")) ? frag.getString(R.string.sin_informacion) : jsonObject.getString("o"));
                etiqueta.setText(StringUtils.isEmpty(jsonObject.getString("e")) ? frag.getString(R.string.sin_informacion) : jsonObject.getString("e"));

                total.setText(frag.currency +  frag.ventaData.decimalFormat.format(jsonObject.getDouble("t")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Si se filtra por activos
        if (frag.mode == AppConfig.VENDEDOR_MODO) {
            //Se calcula la cantidad de días del credito activo
            Calendar ahoraCal = Calendar.getInstance();
            // Both calendars are cut to local midnight, so their difference counts calendar days
            // rather than 24-hour spans. The creation instant is read from folio, taken as epoch
            // milliseconds.
            Calendar regCreasion = Calendar.getInstance();

            ahoraCal.set(Calendar.HOUR_OF_DAY, 0);
            ahoraCal.set(Calendar.MINUTE, 0);
            ahoraCal.set(Calendar.SECOND, 0);
            ahoraCal.set(Calendar.MILLISECOND, 0);

            regCreasion.setTimeInMillis(registro.folio);
            regCreasion.set(Calendar.HOUR_OF_DAY, 0);
            regCreasion.set(Calendar.MINUTE, 0);
            regCreasion.set(Calendar.SECOND, 0);
            regCreasion.set(Calendar.MILLISECOND, 0);

            // Divides by 86,400,000 milliseconds per day and rounds, so a one-hour daylight-saving
            // shift between the two midnights still gives a whole day. Example: a record made two
            // days ago at 23:50 has midnights 48 hours apart, so days is 2.
            int days = (int) Math.round(
                    (ahoraCal.getTimeInMillis() - regCreasion.getTimeInMillis()) / 86400000.0);

            // A count of 0 uses the hoy string, 1 the ayer string, and anything else the number
            // followed by the dias string. A negative count, meaning a folio after today, first
            // gets the default text and is then overwritten with '...' by the check below.
            switch (days){
                case 0 : folio.setText(frag.getString(R.string.hoy));break;
                case 1 : folio.setText(frag.getString(R.string.ayer));break;
                default: folio.setText(days + " " + frag.getString(R.string.dias));
            }

            if (days < 0)
                folio.setText("...");

            // The left drawable is set only in VENDEDOR_MODO, after the day count has replaced the
            // folio number.
            folio.setCompoundDrawablesWithIntrinsicBounds(2131230962, 0, 0, 0);
        }

        return rowView;
    }


    /**
     * Builds a report menu tile. Its background is the drawable named by the ReporteItem's icon
     * resource, and its caption is the item's label. data must be an ArrayList, as the dedicated
     * constructor supplies.
     */
    private View getReporteView(int position, View convertView, ViewGroup parent){
        View rowView;
        Reportes frag =(Reportes) fragment;

        if(convertView == null)
            rowView = LayoutInflater.from(frag.activity).inflate(R.layout.item_reporte, parent, false);
        else rowView = convertView;

        ReporteItem reportEntry = (ReporteItem) ((ArrayList) data).get(position);

        rowView.setBackground(frag.activity.getDrawable(reportEntry.icon));

        ((TextView) rowView.findViewById(R.id.labNombre)).setText(reportEntry.label);

        return rowView;
    }

    /**
     * Builds an inventory change row from a ReportHelper. The image is looked up under 'img_' plus
     * the product id, and the default product drawable is used when no file exists, so this image
     * view is never hidden. An empty key shows the sin_clave string and an empty name shows '...'.
     * info and fecha are shown as the strings they already are.
     */
    private View getModificadoView(int position, View convertView, ViewGroup parent){
        View rowView;
        InventarioModificacionReporte frag = (InventarioModificacionReporte)fragment;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_modificado, parent, false);
        }else rowView = convertView;
        ReportHelper item = (ReportHelper) ((List) data).get(position);

        ImageView imgBox = rowView.findViewById(R.id.img);
        File imgFile = ImageFileUtils.findImageFile(frag.activity, ImageTools.JPG_FORMAT, "img_"+item.productoId);
        if (imgFile == null) {
            imgBox.setImageResource(R.drawable.ic_producto_default);
        } else {
            imgBox.setImageURI(Uri.fromFile(imgFile));
        }

        TextView labClave = rowView.findViewById(R.id.labClave);
        labClave.setText(StringUtils.isEmpty(item.clave)?frag.getString(R.string.sin_clave):item.clave);

        TextView labNombre = rowView.findViewById(R.id.labNombre);
        labNombre.setText(StringUtils.isEmpty(item.nombre)?"...":item.nombre);

        TextView labMod = rowView.findViewById(R.id.labInfo);
        labMod.setText(item.info);

        TextView labFecha = rowView.findViewById(R.id.labFecha);
        labFecha.setText(item.fecha);

        return rowView;
    }

    /**
     * Builds an inventory summary row from a Producto. It shows key, unit, name, quantity and
     * invested value, and for PRODUCTO_PROTOTIPO items also sale value and profit. The quantity is
     * grey only when it is above the reserve. Example: quantity 5 with reserve 5 is red, quantity
     * 6 is grey.
     */
    private View getProductoResumenView(int position, View convertView, ViewGroup parent){
        View rowView;
        InventarioResumenReporte frag = (InventarioResumenReporte)fragment;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_producto_resumen_inventario, parent, false);
        }else rowView = convertView;
        Producto producto = (Producto) ((List) data).get(position);

        TextView labClave = rowView.findViewById(R.id.labClave);
        labClave.setText(StringUtils.isEmpty(producto.getClave()) ? frag.getString(R.string.sin_clave) : producto.getClave());

        TextView labUnidad = rowView.findViewById(R.id.labUnidad);
        labUnidad.setText(producto.getUnidad() == null ? frag.getString(R.string.sin_unidad) : producto.getUnidad().getNombre());

        TextView labNombre = rowView.findViewById(R.id.labNombre);
        labNombre.setText(producto.getNombre());

        TextView labCantidad = rowView.findViewById(R.id.labCantidad);
        labCantidad.setText("#" + frag.numberFormats.decimalFormat.format(producto.getCantidad()));
        labCantidad.setTextColor(frag.activity.getColor(producto.getCantidad() > producto.getReserva() ? R.color.colorTextGris : R.color.colorRojo));

        // Una existencia negativa cuenta como cero
        TextView labInversion = rowView.findViewById(R.id.labInversion);
        // The investment is cost times quantity. Example: cost 12.5 and quantity 4 give 50.
        double inversion = producto.getCantidad() < 0 ? 0.0 : producto.getCosto() * producto.getCantidad();
        // Writes the investment into labInversion and returns the sales label. The branch below
        // shows or hides that label by product type.
        TextView labVenta = (TextView) SharedUtils.setTextAndFindView(frag.currencySymbol, frag.numberFormats.decimalFormat.format(inversion), labInversion, rowView, R.id.labVenta);
        TextView labGanancia = rowView.findViewById(R.id.labGanancia);

        if (producto.getPrototipo() == ItemRecord.PRODUCTO_PROTOTIPO) {
            labVenta.setVisibility(View.VISIBLE);
            labGanancia.setVisibility(View.VISIBLE);
            rowView.findViewById(R.id.labTagGanancia).setVisibility(View.VISIBLE);
            rowView.findViewById(R.id.labTagVentas).setVisibility(View.VISIBLE);

            // Sale value is price times quantity, and profit is price minus cost, times quantity.
            // Negative stock gives 0 for both. Example: price 20, cost 12.5 and quantity 4 give a
            // sale value of 80 and a profit of 30.
            double venta = producto.getCantidad() < 0 ? 0.0 : producto.getPrecio() * producto.getCantidad();
            SharedUtils.setConcatenatedText(frag.currencySymbol, frag.numberFormats.decimalFormat.format(venta), labVenta);

            double ganancia = producto.getCantidad() < 0 ? 0.0 : (producto.getPrecio() - producto.getCosto()) * producto.getCantidad();
            SharedUtils.setConcatenatedText(frag.currencySymbol, frag.numberFormats.decimalFormat.format(ganancia), labGanancia);
        } else {
            labVenta.setVisibility(View.GONE);
            labGanancia.setVisibility(View.GONE);
            rowView.findViewById(R.id.labTagGanancia).setVisibility(View.INVISIBLE);
            rowView.findViewById(R.id.labTagVentas).setVisibility(View.INVISIBLE);
        }

        ImageView imgProd = rowView.findViewById(R.id.imgProducto);
        imgProd.setImageBitmap(null);

        File imgFile = ImageFileUtils.findImageFile(parent.getContext(), ImageTools.JPG_FORMAT, producto.getImgKey());
        if (imgFile == null) {
            imgProd.setImageBitmap(null);
            imgProd.setVisibility(View.GONE);
        } else {
            imgProd.setImageURI(Uri.fromFile(imgFile));
            imgProd.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Builds a shrinkage row from a Merma. It shows date, key, unit, name, note, quantity and a
     * total for the lost stock. The total uses the average cost when frag.isEnabled is true and
     * the item cost otherwise. Example: quantity 3, average cost 10 and cost 12 give 30 with the
     * flag set and 36 without.
     */
    private View getMermaView(int position, View convertView, ViewGroup parent){
        View rowView;
        MermaList frag = (MermaList)fragment;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_merma, parent, false);
        }else rowView = convertView;
        Merma item = (Merma) ((List) data).get(position);

        TextView labFecha = rowView.findViewById(R.id.labFecha);
        labFecha.setText(frag.dateFormatter.formatDate(item.getFecha()));

        TextView labClave = rowView.findViewById(R.id.labClave);
        labClave.setText(item.getClave() == null ? frag.getString(R.string.sin_clave) : item.getClave());

        TextView labUnidad = rowView.findViewById(R.id.labUnidad);
        labUnidad.setText(item.getUnidad() == null ? frag.getString(R.string.sin_unidad) : item.getUnidad());

        TextView labNombre = rowView.findViewById(R.id.labNombre);
        labNombre.setText(item.getNombre());

        TextView labInfo = rowView.findViewById(R.id.labInfo);
        labInfo.setText(item.getInfo().equals("") ? frag.getString(R.string.sin_informacion) : item.getInfo());

        TextView labCantidad = rowView.findViewById(R.id.labCantidad);
        labCantidad.setText("#" + frag.branch.decimalFormat.format(item.getCantidad()));

        TextView labTotal = rowView.findViewById(R.id.labTotal);
        double curTotal = item.getCantidad() *
                (frag.isEnabled ?
                   item.getCostoPromedio() :
                    item.getCosto());
        String totalStr = frag.branch.decimalFormat.format(curTotal);
        // Writes the formatted total into labTotal, with frag.companyId in the same first argument
        // the other builders use for a currency, and returns the product image view for the code
        // below.
        ImageView imgBox = (ImageView) SharedUtils.setTextAndFindView(frag.companyId, totalStr, labTotal, rowView, R.id.imgProducto);

        File imgFile = ImageFileUtils.findImageFile(parent.getContext(), ImageTools.JPG_FORMAT, item.getImageKey());
        if (imgFile == null) {
            imgBox.setImageBitmap(null);
            imgBox.setVisibility(View.GONE);
        } else {
            // When the tipo_device integer resource equals 1, Picasso skips its memory cache both
            // when reading and when storing this thumbnail. Otherwise the default caching applies.
            // Both paths resize to the default thumbnail dimensions and use centerInside, which
            // scales the picture to fit inside them without cropping.
            if(frag.getResources().getInteger(R.integer.tipo_device) == 1){
                Picasso.get().load(imgFile)
                        .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                        .centerInside()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(imgBox);
            }else
                Picasso.get().load(imgFile)
                        .resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default)
                        .centerInside()
                        .into(imgBox);
            imgBox.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Builds a flyer thumbnail, and the inflated row itself is cast to ImageView, so the
     * item_image_folleto layout root must be one. The document is opened read-only through the
     * content resolver, decoded in full, and cut by ThumbnailUtils to 200 by 300 pixels, all on
     * the thread that binds the row. Any exception, including a failed open, leaves the image
     * cleared and the list keeps going.
     */
    private View getFolletoView(int position, View convertView, ViewGroup parent){
        View rowView;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_image_folleto, null, false);
        }else rowView = convertView;
        DocumentFile item = (DocumentFile) ((ArrayList) data).get(position);

        FolletoList frag = (FolletoList)fragment;
        Bitmap img = null;
        try{
            ParcelFileDescriptor pFD = frag.activity.getContentResolver().openFileDescriptor(item.uri, "r");
            img = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFileDescriptor(pFD.getFileDescriptor()), 200, 300);
            pFD.close();

            ((ImageView)rowView).setImageBitmap(img);
        }catch (Exception e){
            ((ImageView)rowView).setImageBitmap(null);
        }

        return  rowView;
    }

    /**
     * Builds a loan row showing total, paid and owed amounts, direction, status, note, date and
     * person. The amounts are passed with frag.currentUser in the slot where other builders pass
     * the currency. Example: a total of 500 with getPagos() returning 120 shows "-" then 120 and
     * "=" then 380.
     */
    private View getPrestamoView(int position, View convertView, ViewGroup parent){
        PrestamoList frag = (PrestamoList) fragment;
        View rowView;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_prestamo_info, parent, false);
        }else rowView = convertView;

        TransaccionInfo prestamo = (TransaccionInfo) ((List) data).get(position);

        TextView labInfo = rowView.findViewById(R.id.labTipo);
        TextView labStatus = rowView.findViewById(R.id.labStatus);
        TextView labInfoRel = rowView.findViewById(R.id.labInfo);

        TextView labFecha = rowView.findViewById(R.id.labFecha);
        TextView labpersona = rowView.findViewById(R.id.labPersona);

        TextView labTotal = rowView.findViewById(R.id.labTotal);
        TextView labPagos = (TextView) SharedUtils.setTextAndFindView(frag.currentUser, frag.settings.decimalFormat.format(prestamo.total), labTotal, rowView, R.id.labPagos);
        MiscUtils.setConcatTextThree("-", frag.currentUser, frag.settings.decimalFormat.format(prestamo.getPagos()), labPagos);

        TextView labDeuda = rowView.findViewById(R.id.labDeuda);
        MiscUtils.setConcatTextThree("=", frag.currentUser, frag.settings.decimalFormat.format(prestamo.total - prestamo.getPagos()), labDeuda);

        // Type 70 shows the me_prestan string in pink. Every other type shows yo_presto in blue.
        if(prestamo.tipo == 70){
            labInfo.setText(frag.getString(R.string.me_prestan));
            labInfo.setTextColor(frag.activity.getColor(R.color.colorTextRosa));
        }else{
            labInfo.setText(frag.getString(R.string.yo_presto));
            labInfo.setTextColor(frag.activity.getColor(R.color.colorTextAzul));
        }

        // Status 100 and 300 both show pagado. A status outside 100, 200, 300 and 900 leaves the
        // status label exactly as the reused row had it.
        switch (prestamo.status){
            case 100:
            case 300:
                labStatus.setTextColor(frag.activity.getColor(R.color.colorTextMorado));
                labStatus.setText(frag.getText(R.string.pagado));
                break;

            case 200:
                labStatus.setTextColor(frag.activity.getColor(R.color.colorTextNaranja));
                labStatus.setText(frag.getText(R.string.activo));
                break;
            case 900:
                labStatus.setTextColor(frag.activity.getColor(R.color.colorTextRojo));
                labStatus.setText(frag.getText(R.string.eliminado));
                break;
        }

        labInfoRel.setText(StringUtils.isEmpty(prestamo.info) ? frag.getString(R.string.sin_informacion) : prestamo.info);
        labFecha.setText(frag.formatter.formatDate(prestamo.fecha));
        labpersona.setText(StringUtils.isEmpty(prestamo.identificador) ? frag.getString(R.string.sin_informacion) : prestamo.identificador);

        return rowView;
    }

    /**
     * Builds an open-credit row with no holder, so every label is looked up on each bind. Each row
     * starts as credit, with total, paid and owed amounts. Transaction type 60 then switches to
     * loan wording with a rounded total. Type 90 hides tags and the paid and owed lines. In
     * VENDEDOR_MODO the folio is finally turned into the age in days.
     */
    private View getTransaccionCreditoView(int position, View convertView, ViewGroup parent){
        TransaccionCreditoReporte frag = (TransaccionCreditoReporte)fragment;
        View rowView;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_venta_info, null, false);
        }else rowView = convertView;

        TransaccionInfo registro = (TransaccionInfo) ((List) data).get(position);

        TextView status = rowView.findViewById(R.id.labStatus);
        TextView total = rowView.findViewById(R.id.labTotal);
        TextView pagos = rowView.findViewById(R.id.labPagos);
        TextView deuda = rowView.findViewById(R.id.labDeuda);

        View content = rowView.findViewById(R.id.content);

        content.setBackgroundResource(R.drawable.background_item_basic);

        status.setText(R.string.credito);
        status.setTextColor(frag.activity.getColor(R.color.colorTextNaranja));
        pagos.setVisibility(View.VISIBLE);
        deuda.setVisibility(View.VISIBLE);

        // These credit values are written for every record. The transaction type 60 and 90 blocks
        // below replace parts of them, so the order of these steps decides what is finally shown.
        total.setText(frag.currencySymbol + frag.amountFormats.decimalFormat.format(registro.total));
        total.setGravity(Gravity.CENTER_HORIZONTAL);

        MiscUtils.setConcatTextThree("-", frag.currencySymbol, frag.amountFormats.decimalFormat.format(registro.getPagos()), pagos);
        MiscUtils.setConcatTextThree("=", frag.currencySymbol, frag.amountFormats.decimalFormat.format(registro.total - registro.getPagos()), deuda);

        TextView folio = rowView.findViewById(R.id.labFolio);
        folio.setText(((DecimalFormat) frag.integerFormats.target).format(registro.folio));

        TextView fecha = rowView.findViewById(R.id.labFecha);
        fecha.setText(frag.dateFormatter.formatDate(registro.fecha));

        TextView identificador = rowView.findViewById(R.id.labIdentificador);
        // Transaction types 10, 20 and 60 put one left icon on the identifier, and every other
        // type puts the other one. Both are raw drawable ids passed straight to the TextView.
        identificador.setCompoundDrawablesWithIntrinsicBounds(frag.transactionType == 10
                        || frag.transactionType == 20
                        || frag.transactionType == 60
                ? 2131231322
                : 2131231058,
                0, 0, 0);
        identificador.setText((registro.identificador == null)? frag.getString(R.string.sin_informacion) : registro.identificador);

        TextView formaPago = rowView.findViewById(R.id.labFormaPago);
        formaPago.setText(StringUtils.isEmpty(registro.formaPago)? frag.getString(R.string.sin_informacion) : registro.formaPago);
        TextView info = rowView.findViewById(R.id.labInfo);
        info.setText(StringUtils.isEmpty(registro.info)? frag.getString(R.string.sin_informacion) : registro.info);
        TextView etiqueta = rowView.findViewById(R.id.labEtiqueta);
        etiqueta.setText(StringUtils.isEmpty(registro.etiquetas)? frag.getString(R.string.sin_informacion) : registro.etiquetas);

        // Only this block and the type 90 block look at the fragment's transaction type. Any other
        // type keeps the credit wording and unrounded amounts set above.
        if(frag.transactionType == 60){
            status.setText(R.string.activo);

            // A record of type 60 writes the yo_presto string in blue into the folio label, and
            // any other record type writes me_prestan in pink. The folio number set above is
            // replaced.
            if(registro.tipo == 60) {
                ((TextView)  rowView.findViewById(R.id.labFolio)).setText(frag.getString(R.string.yo_presto));
                ((TextView)  rowView.findViewById(R.id.labFolio)).setTextColor(frag.activity.getColor(R.color.colorTextAzul));
            }else{
                ((TextView)  rowView.findViewById(R.id.labFolio)).setText(frag.getString(R.string.me_prestan));
                ((TextView)  rowView.findViewById(R.id.labFolio)).setTextColor(frag.activity.getColor(R.color.colorTextRosa));
            }

            // The total is rounded by frag.amountFormats before the owed amount is worked out, so
            // the owed figure matches the shown total. Example: a rounded total of 100 with
            // payments of 40 shows 60 as owed.
            double rated = frag.amountFormats.round(registro.total);
            SharedUtils.setConcatenatedText(frag.currencySymbol, frag.amountFormats.decimalFormat.format(rated), total);
            MiscUtils.setConcatTextThree("-", frag.currencySymbol, frag.amountFormats.decimalFormat.format(registro.getPagos()), pagos);
            MiscUtils.setConcatTextThree("=", frag.currencySymbol, frag.amountFormats.decimalFormat.format(rated - registro.getPagos()), deuda);
        }

        // Type 90 keeps only the total, aligned to the end. The status, paid and owed labels were
        // made visible above on this same bind, so they are hidden again here.
        if(frag.transactionType == 90){
            status.setText(R.string.activo);
            etiqueta.setVisibility(View.GONE);
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            total.setGravity(Gravity.END);
        }


        //Si se filtra por activos
        if (frag.mode == AppConfig.VENDEDOR_MODO) {
            //Se calcula la cantidad de días del credito activo
            Calendar ahoraCal = Calendar.getInstance();
            Calendar regCreasion = Calendar.getInstance();

            ahoraCal.set(Calendar.HOUR_OF_DAY, 0);
            ahoraCal.set(Calendar.MINUTE, 0);
            ahoraCal.set(Calendar.SECOND, 0);
            ahoraCal.set(Calendar.MILLISECOND, 0);

            regCreasion.setTimeInMillis(registro.folio);
            regCreasion.set(Calendar.HOUR_OF_DAY, 0);
            regCreasion.set(Calendar.MINUTE, 0);
            regCreasion.set(Calendar.SECOND, 0);
            regCreasion.set(Calendar.MILLISECOND, 0);

            int days = (int) Math.round(
                    (ahoraCal.getTimeInMillis() - regCreasion.getTimeInMillis()) / 86400000.0);

            // This runs after the type 60 block, so in seller mode the day count replaces the lending
            // direction on the folio label.
            switch (days){
                case 0 : folio.setText(frag.getString(R.string.hoy));break;
                case 1 : folio.setText(frag.getString(R.string.ayer));break;
                default: folio.setText(days + " " + frag.getString(R.string.dias));
            }
            if (days < 0)
                folio.setText("...");

            folio.setCompoundDrawablesWithIntrinsicBounds(2131230962, 0, 0, 0);
        }

        return rowView;
    }

    /**
     * Builds an extra income or expense row. Status 200 shows credit with total, paid and owed
     * amounts. 300 shows credito_pagado, and its total label shows getPagos() rather than the
     * record total. 900 shows eliminado and '...'. Any other status shows pagado with the record
     * total. Type 40 is captioned gasto in pink, every other type ingreso in blue.
     */
    private View getTranExtraView(int position, View convertView, ViewGroup parent){
        TranExtraList frag = (TranExtraList)fragment;
        View rowView;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_tran_extra, null, false);
        }else rowView = convertView;

        TransaccionInfo item = (TransaccionInfo) ((List) data).get(position);

        TextView status = rowView.findViewById(R.id.labStatus);
        TextView total = rowView.findViewById(R.id.labTotal);
        TextView pagos = rowView.findViewById(R.id.labPagos);
        TextView deuda = rowView.findViewById(R.id.labDeuda);

        if(item.status == 200) {
            status.setText(R.string.credito);
            pagos.setVisibility(View.VISIBLE);
            deuda.setVisibility(View.VISIBLE);

            total.setText(frag.moneda + frag.numberFormat.decimalFormat.format(item.total));
            total.setGravity(Gravity.CENTER_HORIZONTAL);

            status.setTextColor(frag.actividad.getColor(R.color.colorTextNaranja));

            // Owed is total minus getPagos(). Example: total 80 and payments 30 show "-" then 30
            // and "=" then 50.
            MiscUtils.setConcatTextThree("-", frag.moneda, frag.numberFormat.decimalFormat.format(item.getPagos()), pagos);
            MiscUtils.setConcatTextThree("=", frag.moneda, frag.numberFormat.decimalFormat.format(item.total - item.getPagos()), deuda);

        }else if(item.status == 300){
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            status.setText(R.string.credito_pagado);
            status.setTextColor(frag.actividad.getColor(R.color.colorTextMorado));

            total.setGravity(Gravity.END);
            SharedUtils.setConcatenatedText(frag.moneda, frag.numberFormat.decimalFormat.format(item.getPagos()), total);
        }else if(item.status == 900){
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            status.setText(R.string.eliminado);
            status.setTextColor(frag.actividad.getColor(R.color.colorTextRojo));

            total.setGravity(Gravity.END);
            total.setText("...");

        }
        else {
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            status.setText(R.string.pagado);
            status.setTextColor(frag.actividad.getColor(R.color.colorTextMorado));

            total.setGravity(Gravity.END);
            SharedUtils.setConcatenatedText(frag.moneda, frag.numberFormat.decimalFormat.format(item.total), total);
        }
        TextView labInfo = rowView.findViewById(R.id.labTipo);
        if(item.tipo == 40){
            labInfo.setText(frag.getString(R.string.gasto));
            labInfo.setTextColor(frag.actividad.getColor(R.color.colorTextRosa));
        }else{
            labInfo.setText(frag.getString(R.string.ingreso));
            labInfo.setTextColor(frag.actividad.getColor(R.color.colorTextAzul));
        }

        ((TextView)  rowView.findViewById(R.id.labFecha)).setText(frag.formatter.formatDate(item.fecha));

        ((TextView)  rowView.findViewById(R.id.labCategoria)).setText(item.identificador);

        ((TextView)  rowView.findViewById(R.id.labFormaPago)).setText(StringUtils.isEmpty(item.formaPago)? frag.getString(R.string.sin_informacion) : item.formaPago);

        ((TextView)  rowView.findViewById(R.id.labInfo)).setText(StringUtils.isEmpty(item.info)? frag.getString(R.string.sin_informacion) : item.info);

        return rowView;
    }

    /**
     * Builds a purchase row. Status 200 sums payments from pagosJson. 300 shows credito_pagado.
     * 900 shows eliminado on red, with its values reread from the info JSON. Any other status
     * shows pagado. For the tag label, one trailing comma is removed and then each double comma
     * becomes one. Example: "a,,b," becomes "a,,b" and then "a,b".
     */
    private View getCompraView(int position, View convertView, ViewGroup parent){
        CompraList frag = (CompraList)fragment;
        View rowView;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_compra_info, parent, false);
        }else rowView = convertView;

        TransaccionInfo registro = (TransaccionInfo) ((List) data).get(position);

        TextView status = rowView.findViewById(R.id.labStatus);
        TextView total = rowView.findViewById(R.id.labTotal);
        TextView pagos = rowView.findViewById(R.id.labPagos);
        TextView deuda = rowView.findViewById(R.id.labDeuda);
        ViewGroup content = rowView.findViewById(R.id.content);
        content.setBackgroundResource(R.drawable.background_item_basic);

        // The three amount labels go back to grey on every bind, because the credit branch colours
        // paid green and owed blue and rows are reused.
        total.setTextColor(frag.activity.getColor(R.color.colorTextGris));
        pagos.setTextColor(frag.activity.getColor(R.color.colorTextGris));
        deuda.setTextColor(frag.activity.getColor(R.color.colorTextGris));


        if(registro.status == 200) {
            status.setText(R.string.credito);
            status.setTextColor(frag.activity.getColor(R.color.colorTextNaranja));
            pagos.setVisibility(View.VISIBLE);
            deuda.setVisibility(View.VISIBLE);

            pagos.setTextColor(frag.activity.getColor(R.color.colorTextVerde));
            deuda.setTextColor(frag.activity.getColor(R.color.colorTextAzul));

            total.setText(frag.userSetting + frag.dataProvider.decimalFormat.format(registro.total));
            total.setGravity(Gravity.CENTER_HORIZONTAL);

            double abonoTotal = 0;

            // Every "pago" entry is summed, and a missing or null entry counts as 0. If the JSON
            // cannot be read, the catch shows the paid amount as 0 and the whole total as owed.
            if(registro.pagosJson != null){
                try {
                    JSONArray jsonArray = new JSONArray(registro.pagosJson);
                    for(int i =0; i <jsonArray.length(); i++)
                        abonoTotal += (jsonArray.getJSONObject(i).isNull("pago"))? 0 : jsonArray.getJSONObject(i).getDouble("pago");

                } catch (JSONException e) {
                    e.printStackTrace();
                    abonoTotal = 0;
                }
            }
            // Example: a total of 200 with payments summing to 150 shows "-" then 150 and "=" then
            // 50, each with the frag.userSetting prefix.
            MiscUtils.setConcatTextThree("-", frag.userSetting, frag.dataProvider.decimalFormat.format(abonoTotal), pagos);
            MiscUtils.setConcatTextThree("=", frag.userSetting, frag.dataProvider.decimalFormat.format(registro.total - abonoTotal), deuda);

        }else if(registro.status == 300) {
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            status.setText(R.string.credito_pagado);
            status.setTextColor(frag.activity.getColor(R.color.colorTextMorado));

            total.setGravity(Gravity.END);
            SharedUtils.setConcatenatedText(frag.userSetting, frag.dataProvider.decimalFormat.format(registro.total), total);

        }else if(registro.status == 900){
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            status.setText(R.string.eliminado);
            status.setTextColor(frag.activity.getColor(R.color.colorTextRojo));

            total.setGravity(Gravity.END);
            total.setText("...");

            content.setBackgroundResource(R.color.colorRojoOpaco);
        }else{
            pagos.setVisibility(View.GONE);
            deuda.setVisibility(View.GONE);

            status.setText(R.string.pagado);
            status.setTextColor(frag.activity.getColor(R.color.colorTextMorado));

            total.setGravity(Gravity.END);
            SharedUtils.setConcatenatedText(frag.userSetting, frag.dataProvider.decimalFormat.format(registro.total), total);
        }

        ((TextView)  rowView.findViewById(R.id.labFolio)).setText(((DecimalFormat)frag.sessionHelper.target).format(registro.folio));

        ((TextView)  rowView.findViewById(R.id.labFecha)).setText(frag.dateFormatHelper.formatDate(registro.fecha));

        ((TextView)  rowView.findViewById(R.id.labProveedor)).setText((registro.identificador == null)? frag.getString(R.string.sin_informacion) : registro.identificador);

        ((TextView)  rowView.findViewById(R.id.labFormaPago)).setText((registro.formaPago == null)? frag.getString(R.string.sin_informacion) : registro.formaPago);

        ((TextView)  rowView.findViewById(R.id.labInfo)).setText(StringUtils.isEmpty(registro.info)? frag.getString(R.string.sin_informacion) : registro.info);

        ((TextView)  rowView.findViewById(R.id.labEtiqueta)).setText(StringUtils.isEmpty(registro.etiquetas)? frag.getString(R.string.sin_informacion) : registro.etiquetas.replaceAll(",$","").replaceAll(",,",","));

        // Deleted purchases reread payment method, note, tags and total from the info JSON keys f,
        // o, e and t. Tags taken from this JSON skip the comma cleanup applied above. A missing
        // key stops the overrides at that point.
        if(registro.status == 900) {
            try {
                JSONObject jsonObject = new JSONObject(registro.info);
                ((TextView)  rowView.findViewById(R.id.labFormaPago)).setText(StringUtils.isEmpty(jsonObject.getString("f")) ? frag.getString(R.string.sin_informacion) : jsonObject.getString("f"));
                ((TextView)  rowView.findViewById(R.id.labInfo)).setText(StringUtils.isEmpty(jsonObject.getString("o")) ? frag.getString(R.string.sin_informacion) : jsonObject.getString("o"));
                ((TextView)  rowView.findViewById(R.id.labEtiqueta)).setText(StringUtils.isEmpty(jsonObject.getString("e")) ? frag.getString(R.string.sin_informacion) : jsonObject.getString("e"));

                total.setText(frag.userSetting +  frag.dataProvider.decimalFormat.format(jsonObject.getDouble("t")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return rowView;
    }

    /**
     * Builds a quotation item row. It shows key, unit, name and quantity, a unit cost after
     * discount and a line subtotal. When the discount is positive it also shows the discount
     * percentage and the undiscounted price struck through. Rows alternate between two background
     * colours by position.
     */
    private View getCotizacionResumenView(int position, View convertView, ViewGroup parent){
        CotizacionDetail frag = (CotizacionDetail)fragment;
        View rowView;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_cotizacion_item_simple, parent, false);
        }else  rowView = convertView;

        TransaccionItem item = (TransaccionItem) ((List) data).get(position);

        final TextView labCantidad = rowView.findViewById(R.id.labCantidad);
        TextView labNombre   = rowView.findViewById(R.id.labNombre);
        TextView labUnidad   = rowView.findViewById(R.id.labUnidad);
        TextView labDescuento = rowView.findViewById(R.id.labDescuento);
        TextView labPrecioInicial = rowView.findViewById(R.id.labPrecioInicial);

        TextView labClave    = rowView.findViewById(R.id.labClave);
        labClave.setText(item.getClave() == null ? frag.getString(R.string.sin_clave) : item.getClave());

        labNombre.setText(item.getNombre());
        labUnidad.setText(item.getUnidad() == null ? frag.getString(R.string.sin_unidad) : item.getUnidad());

        labCantidad.setText("#" + frag.money_formatter.decimalFormat.format(item.getCantidad()));
        // Tags the quantity label with this row's position. The tag is rewritten on every bind, so
        // a reused view never keeps an older row's index.
        labCantidad.setTag(position);


        // The unit cost is PriceCalculator.computeItemTotal applied to the price times the
        // discount factor. The subtotal below is that cost times the quantity. Example: a cost of
        // 45 and a quantity of 3 show a subtotal of 135.
        double costo =
                PriceCalculator.computeItemTotal(item, item.getPrecio() *
                        item.getFactorDescuento());

        TextView labCosto = rowView.findViewById(R.id.labCosto);
        // Writes the unit cost into labCosto and returns the subtotal label, which the next line
        // fills with cost times quantity.
        TextView labSubtotal = (TextView) SharedUtils.setTextAndFindView(frag.simboloMoneda,
                frag.money_formatter.decimalFormat.format(costo),
                labCosto,
                rowView,
                R.id.labSubtotal);
        labSubtotal.setText(frag.simboloMoneda + frag.money_formatter.decimalFormat.format(costo * item.getCantidad()));

        // Both branches set text and visibility for the discount and original price labels,
        // because a reused row may still show another item's discount.
        if(item.getDescuento() > 0){
            labDescuento.setVisibility(View.VISIBLE);
            labPrecioInicial.setVisibility(View.VISIBLE);

            String precioTachado = PriceCalculator.concat2(frag.simboloMoneda, frag.money_formatter.decimalFormat.format(PriceCalculator.computeItemTotal(item, item.getPrecio())));
            SpannableString spannableString = new SpannableString(precioTachado);
            // The strikethrough covers the whole string, from index 0 to its length, including the
            // currency symbol.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);

            MiscUtils.setConcatTextThree("-", frag.money_formatter.decimalFormat.format(item.getDescuento()), "%", labDescuento);
            labPrecioInicial.setText(spannableString);
        }else{
            labDescuento.setText("");
            labPrecioInicial.setText("");
            labDescuento.setVisibility(View.GONE);
            labPrecioInicial.setVisibility(View.GONE);
        }

        // This switch has a default, so every item gets a name icon, and any type not listed is
        // treated like a product. SERVICIO_PROTOTIPO hides the unit with INVISIBLE, so the unit
        // keeps its space.
        switch (item.getPrototipo()){
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                labUnidad.setVisibility(View.VISIBLE);

                labNombre.setCompoundDrawablesWithIntrinsicBounds(2131230928, 0, 0, 0);
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                labUnidad.setVisibility(View.INVISIBLE);

                labNombre.setCompoundDrawablesWithIntrinsicBounds(2131230966, 0, 0, 0);
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                labUnidad.setVisibility(View.VISIBLE);

                labNombre.setCompoundDrawablesWithIntrinsicBounds(2131230921, 0, 0, 0);
                break;
            default:
                labUnidad.setVisibility(View.VISIBLE);

                labNombre.setCompoundDrawablesWithIntrinsicBounds(2131231096, 0, 0, 0);
                break;
        }
        // Even positions use colour a and odd positions colour b. Rows 0, 2 and 4 share one shade
        // and rows 1 and 3 the other.
        if(position % 2 ==0)
            rowView.setBackgroundColor(frag.activity.getColor(R.color.filled_box_item_background_color_a));
        else
            rowView.setBackgroundColor(frag.activity.getColor(R.color.filled_box_item_background_color_b));

        return  rowView;
    }

    /**
     * Builds one balance card per position. The position, not the record, picks the section,
     * through the strings ventas, compras, ingresos, gasto, prestamo, salario, comision and
     * rentas_pagos for positions 0 to 7. Every optional label is hidden and reset first, then that
     * position's case shows what its section uses. The paid and credit figures shared by all
     * sections are filled last from the ReportRow.
     */
    private View getBalanceView(int position, View convertView, ViewGroup parent){
        BalanceReporte frag = (BalanceReporte)fragment;
        View rowView;

        if(convertView == null) {
            rowView = LayoutInflater.from(frag.activity).inflate(R.layout.item_resumen_balance, parent, false);
        }else rowView = convertView;

        ReportRow item = (ReportRow) ((ArrayList) data).get(position);
        ViewGroup contentTotal = rowView.findViewById(R.id.contentTotalVenta);

        TextView labTagExtra1 = rowView.findViewById(R.id.labTagGanancia);
        TextView labExtra1 = rowView.findViewById(R.id.labExtraTP);

        labTagExtra1.setText(R.string.ganancia);

        TextView labTagExtraImpuestoTP = rowView.findViewById(R.id.labTagImpuestoTP);
        TextView labExtraImpuestoTP = rowView.findViewById(R.id.labImpuestoTP);

        // Visibility is reset for every optional label on each bind. Positions 0, 1 and 4 show
        // some of these labels, and a reused card may come from any of them.
        labTagExtraImpuestoTP.setVisibility(View.GONE);
        labExtraImpuestoTP.setVisibility(View.GONE);

        TextView labTagExtra2TC = rowView.findViewById(R.id.labTagExtra2TC);
        TextView labExtra2TC = rowView.findViewById(R.id.labExtra2TC);

        labTagExtra2TC.setVisibility(View.GONE);
        labExtra2TC.setVisibility(View.GONE);

        TextView labTagExtra3TC = rowView.findViewById(R.id.labTagExtra3TC);
        TextView labExtra3TC = rowView.findViewById(R.id.labExtra3TC);

        labTagExtra3TC.setVisibility(View.GONE);
        labExtra3TC.setVisibility(View.GONE);

        labTagExtra1.setVisibility(View.GONE);
        labTagExtra1.setText(R.string.ganancia);

        labExtra1.setVisibility(View.GONE);
        rowView.findViewById(R.id.titulo2).setVisibility(View.VISIBLE);
        rowView.findViewById(R.id.contentCredito).setVisibility(View.VISIBLE);

        contentTotal.setVisibility(View.GONE);

        // Puts gananciaPagado into the extra label by default. Position 1 overwrites the text with
        // impuestoPagado, and position 4 shows it under the ingresos caption. The other positions
        // keep it hidden.
        SharedUtils.setConcatenatedText(frag.currency, frag.formats.decimalFormat.format(item.gananciaPagado), labExtra1);

        // A position above 7 matches no case. Its card keeps only the reset state and the shared
        // amounts filled below.
        switch (position){
            case 0:
                TextView titulo1 = rowView.findViewById(R.id.titulo1);
                MiscUtils.setConcatTextTwo(frag.getString(R.string.ventas), " ", frag.getString(R.string.pagado), titulo1);

                TextView titulo2 = rowView.findViewById(R.id.titulo2);
                MiscUtils.setConcatTextTwo(frag.getString(R.string.ventas), " ", frag.getString(R.string.credito), titulo2);

                labTagExtra1.setVisibility(View.VISIBLE);
                labExtra1.setVisibility(View.VISIBLE);

                ((TextView)rowView.findViewById(R.id.labTagTipo1)).setText(R.string.ingresos);
                ((TextView)rowView.findViewById(R.id.labTagTipo2)).setText(R.string.ingresos);

                contentTotal.setVisibility(View.VISIBLE);
                labTagExtraImpuestoTP.setVisibility(View.VISIBLE);
                labExtraImpuestoTP.setVisibility(View.VISIBLE);
                labExtraImpuestoTP.setText(frag.currency + frag.formats.decimalFormat.format(item.impuestoPagado));

                labTagExtra2TC.setVisibility(View.VISIBLE);
                labTagExtra2TC.setText(R.string.ganancia_potencial);
                labExtra2TC.setVisibility(View.VISIBLE);
                labExtra2TC.setText(frag.currency + frag.formats.decimalFormat.format(item.gananciaPotencial));

                labTagExtra3TC.setVisibility(View.VISIBLE);
                labExtra3TC.setText(R.string.impuesto);
                labExtra3TC.setVisibility(View.VISIBLE);

                // Chained writes: impuestoCredito goes into labExtra3TC, then the paid plus credit
                // totals go into labVentasTotal, then the combined profit goes into
                // labGananciasTotal. Each local holds the label returned by the previous call, not
                // the one its name suggests. Example: totalPagado 800 and totalCredito 200 show
                // 1000.
                TextView labGanancias = (TextView) SharedUtils.setTextAndFindView(frag.currency, frag.formats.decimalFormat.format((item.impuestoCredito)), labExtra3TC, rowView, R.id.labVentasTotal);
                TextView labImpuestos = (TextView) SharedUtils.setTextAndFindView(frag.currency, frag.formats.decimalFormat.format((item.totalPagado + item.totalCredito)), labGanancias, rowView, R.id.labGananciasTotal);
                TextView labVentas = (TextView) SharedUtils.setTextAndFindView(frag.currency, frag.formats.decimalFormat.format(item.gananciaPagado + item.gananciaPotencial), labImpuestos, rowView, R.id.labGananciasTotal);

                labVentas.setVisibility(View.VISIBLE);
                rowView.findViewById(R.id.labTagGanaciasTotal).setVisibility(View.VISIBLE);

                // Writes paid plus credit tax into labImpuestoTotal. The returned labTagTotalVenta
                // caption is then set to venta_total. Position 1 does the same with compra_total.
                TextView labImpuestoTotal = rowView.findViewById(R.id.labImpuestoTotal);
                ((TextView) SharedUtils.setTextAndFindView(frag.currency, frag.formats.decimalFormat.format((item.impuestoPagado + item.impuestoCredito)), labImpuestoTotal, rowView, R.id.labTagTotalVenta)).setText(R.string.venta_total);

                break;
            case 1:
                titulo1 = rowView.findViewById(R.id.titulo1);
                MiscUtils.setConcatTextTwo(frag.getString(R.string.compras), " ", frag.getString(R.string.pagado), titulo1);

                titulo2 = rowView.findViewById(R.id.titulo2);
                MiscUtils.setConcatTextTwo(frag.getString(R.string.compras), " ", frag.getString(R.string.credito), titulo2);

                ((TextView)rowView.findViewById(R.id.labTagTipo1)).setText(R.string.egresos);
                ((TextView)rowView.findViewById(R.id.labTagTipo2)).setText(R.string.egresos);

                labTagExtra1.setVisibility(View.VISIBLE);
                labTagExtra1.setText(R.string.impuesto);
                labExtra1.setVisibility(View.VISIBLE);
                labExtra1.setText(frag.currency + frag.formats.decimalFormat.format(item.impuestoPagado));

                labTagExtra2TC.setText(R.string.impuesto);
                labTagExtra2TC.setVisibility(View.VISIBLE);
                labExtra2TC.setVisibility(View.VISIBLE);
                labExtra2TC.setText(frag.currency + frag.formats.decimalFormat.format(item.impuestoCredito));

                contentTotal.setVisibility(View.VISIBLE);

                // Purchases show the combined paid and credit total in labVentasTotal. The profit
                // total and its caption are hidden with INVISIBLE, so they keep their space.
                labGanancias = rowView.findViewById(R.id.labVentasTotal);
                labVentas = (TextView) SharedUtils.setTextAndFindView(frag.currency, frag.formats.decimalFormat.format((item.totalPagado + item.totalCredito)), labGanancias, rowView, R.id.labGananciasTotal);
                labVentas.setVisibility(View.INVISIBLE);
                rowView.findViewById(R.id.labTagGanaciasTotal).setVisibility(View.INVISIBLE);

                labImpuestoTotal = rowView.findViewById(R.id.labImpuestoTotal);
                ((TextView) SharedUtils.setTextAndFindView(frag.currency, frag.formats.decimalFormat.format((item.impuestoPagado + item.impuestoCredito)), labImpuestoTotal, rowView, R.id.labTagTotalVenta)).setText(R.string.compra_total);

                break;
            case 2:
                titulo1 = rowView.findViewById(R.id.titulo1);
                MiscUtils.setConcatTextTwo(frag.getString(R.string.ingresos), " ", frag.getString(R.string.pagado), titulo1);

                titulo2 = rowView.findViewById(R.id.titulo2);
                MiscUtils.setConcatTextTwo(frag.getString(R.string.ingresos), " ", frag.getString(R.string.credito), titulo2);

                ((TextView)rowView.findViewById(R.id.labTagTipo1)).setText(R.string.ingresos);
                ((TextView)rowView.findViewById(R.id.labTagTipo2)).setText(R.string.ingresos);
                break;
            case 3:
                titulo1 = rowView.findViewById(R.id.titulo1);
                MiscUtils.setConcatTextTwo(frag.getString(R.string.gasto), " ", frag.getString(R.string.pagado), titulo1);

                titulo2 = rowView.findViewById(R.id.titulo2);
                MiscUtils.setConcatTextTwo(frag.getString(R.string.gasto), " ", frag.getString(R.string.credito), titulo2);

                ((TextView)rowView.findViewById(R.id.labTagTipo1)).setText(R.string.egresos);
                ((TextView)rowView.findViewById(R.id.labTagTipo2)).setText(R.string.egresos);

                break;
            case 4:
                ((TextView)rowView.findViewById(R.id.titulo1)).setText(R.string.prestamo);
                // Positions 4 to 7 have no credit side, so the second title and the credit block
                // are hidden. The reset at the top shows them again when the card is reused for
                // positions 0 to 3.
                rowView.findViewById(R.id.titulo2).setVisibility(View.GONE);
                rowView.findViewById(R.id.contentCredito).setVisibility(View.GONE);

                ((TextView)rowView.findViewById(R.id.labTagTipo1)).setText(R.string.egresos);

                labTagExtra1.setVisibility(View.VISIBLE);
                labTagExtra1.setText(R.string.ingresos);
                labExtra1.setVisibility(View.VISIBLE);
                break;
            case 5:
                ((TextView)rowView.findViewById(R.id.titulo1)).setText(frag.getString(R.string.salario));
                rowView.findViewById(R.id.titulo2).setVisibility(View.GONE);
                rowView.findViewById(R.id.contentCredito).setVisibility(View.GONE);

                ((TextView)rowView.findViewById(R.id.labTagTipo1)).setText(R.string.egresos);
                break;
            case 6:
                ((TextView)rowView.findViewById(R.id.titulo1)).setText(frag.getString(R.string.comision));
                rowView.findViewById(R.id.titulo2).setVisibility(View.GONE);
                rowView.findViewById(R.id.contentCredito).setVisibility(View.GONE);

                ((TextView)rowView.findViewById(R.id.labTagTipo1)).setText(R.string.egresos);

                break;
            case 7:
                ((TextView)rowView.findViewById(R.id.titulo1)).setText(frag.getString(R.string.rentas_pagos));
                rowView.findViewById(R.id.titulo2).setVisibility(View.GONE);
                rowView.findViewById(R.id.contentCredito).setVisibility(View.GONE);

                ((TextView)rowView.findViewById(R.id.labTagTipo1)).setText(R.string.pagos);
                break;
        }

        //PAGADO
        TextView labVentas = rowView.findViewById(R.id.labCantidadTP);
        // Filled for every section. The paid count goes into labCantidadTP. The chain then writes
        // totalPagado into labTotalTP and returns labCantidadTC, which gets the credit count.
        labVentas.setText("#" + frag.formats.decimalFormat.format(item.cantidadPagado));

        TextView labGanancias = rowView.findViewById(R.id.labTotalTP);
        labVentas = (TextView) SharedUtils.setTextAndFindView(frag.currency, frag.formats.decimalFormat.format(item.totalPagado), labGanancias, rowView, R.id.labCantidadTC);

        labVentas.setText("#" + frag.formats.decimalFormat.format(item.cantidadCredito));

        labGanancias = rowView.findViewById(R.id.labTotalTC);
        // Writes totalCredito into labTotalTC and returns labExtraTC, which the next line fills
        // with gananciaCredito.
        labGanancias = (TextView) SharedUtils.setTextAndFindView(frag.currency, frag.formats.decimalFormat.format(item.totalCredito), labGanancias, rowView, R.id.labExtraTC);

        SharedUtils.setConcatenatedText(frag.currency, frag.formats.decimalFormat.format(item.gananciaCredito), labGanancias);

        return rowView;
    }

    /**
     * Builds an attribute group row from a PaymentSummary. It shows sales, purchases, extra income
     * and extra expenses, each followed by its share of the fragment-wide total in percent, then a
     * net of sales minus purchases plus extra income minus extra expenses. Example: 300, 100, 50
     * and 20 give a net of 230. With a ventasValue of 1200, the sales share shows 25 (%).
     */
    private View getGrupoAtributoView(int position, View convertView, ViewGroup parent){
        GrupoAtributoMultipleReporte frag = (GrupoAtributoMultipleReporte)fragment;

        View rowView;

        if(convertView == null) {
            rowView = SharedUtils.inflateLayout(parent, R.layout.item_grupo_atributo_multiple, null, false);
        }else rowView = convertView;

        PaymentSummary grupoAtributo = (PaymentSummary) ((List) data).get(position);

        TextView labAlias = rowView.findViewById(R.id.labAlias);
        TextView labNombre = rowView.findViewById(R.id.labNombre);

        // Only transaction type 518 hides the alias and sets the name, with a fallback and an
        // icon. Other types leave alias and name as the layout or reused row had them.
        if(frag.transactionType == 518){
            labAlias.setVisibility(View.GONE);
            labNombre.setText(StringUtils.isEmpty(grupoAtributo.name) ? frag.getString(R.string.sin_informacion) : grupoAtributo.name);
            labNombre.setCompoundDrawablesWithIntrinsicBounds(2131231078, 0, 0, 0);
        }

        TextView labVentas = rowView.findViewById(R.id.labParam1);
        TextView labPorVentas  = (TextView) SharedUtils.setTextAndFindView(frag.currency, (frag.settings.decimalFormat.format(grupoAtributo.ventas)), labVentas, rowView, R.id.labPor1);
        // A zero fragment-wide total shows 0 instead of dividing. For doubles, the division would
        // give NaN for 0/0 or infinity for any other amount over 0.
        MiscUtils.setConcatTextThree(" (", frag.settings.decimalFormat.format(frag.ventasValue == 0 ? 0.0 : (grupoAtributo.ventas / frag.ventasValue) * 100), "%)", labPorVentas);

        TextView labCompras = rowView.findViewById(R.id.labParam2);
        TextView labPorCompras  = (TextView) SharedUtils.setTextAndFindView(frag.currency, (frag.settings.decimalFormat.format(grupoAtributo.compras)), labCompras, rowView, R.id.labPor2);
        MiscUtils.setConcatTextThree(" (", frag.settings.decimalFormat.format(frag.comprasValue == 0 ? 0.0 : (grupoAtributo.compras / frag.comprasValue) * 100), "%)", labPorCompras);

        TextView labIngresosExtra = rowView.findViewById(R.id.labParam3);
        TextView labPorIngresosExtra  = (TextView) SharedUtils.setTextAndFindView(frag.currency, frag.settings.decimalFormat.format(grupoAtributo.ingresosExtra), labIngresosExtra, rowView, R.id.labPor3);
        MiscUtils.setConcatTextThree(" (", frag.settings.decimalFormat.format(frag.ingresoExtraValue == 0 ? 0.0 : ( grupoAtributo.ingresosExtra / frag.ingresoExtraValue) * 100), "%)", labPorIngresosExtra);

        TextView labGastosExtra = rowView.findViewById(R.id.labParam4);
        TextView labPorGastosExtra  = (TextView) SharedUtils.setTextAndFindView(frag.currency, frag.settings.decimalFormat.format(grupoAtributo.gastosExtra), labGastosExtra, rowView, R.id.labPor4);
        MiscUtils.setConcatTextThree(" (", frag.settings.decimalFormat.format(frag.gastoExtraValue == 0 ? 0.0 : (grupoAtributo.gastosExtra / frag.gastoExtraValue) * 100), "%)", labPorGastosExtra);

        TextView labTotal = rowView.findViewById(R.id.labTotal);
        SharedUtils.setConcatenatedText(frag.currency, frag.settings.decimalFormat.format((grupoAtributo.ventas - grupoAtributo.compras) + grupoAtributo.ingresosExtra - grupoAtributo.gastosExtra ), labTotal);


        return rowView;
    }

    /**
     * Replaces the list and refreshes the rows. The fragment's loadIndicator is then shown when
     * the list is null or empty and hidden otherwise. The cast requires the fragment to be a
     * TransaccionCreditoReporte.
     */
    public void setItems(List items){
        data = items;
        notifyDataSetChanged();
        ((TransaccionCreditoReporte) fragment).loadIndicator.setVisibility(items == null || items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A null array sets data to null, which getCount turns into 0 rows.
     */
    public void setFolletos(DocumentFile[] objects){
        if(objects == null)
            data = null;
        else{
            // The current list object is cleared and refilled in place, so data must already be an
            // ArrayList or null. Only non-directory entries with a name ending in _fl.jpg are
            // kept, then they are sorted with PagoSortComparator(6). Example: a_fl.jpg, b.png and
            // a directory named c_fl.jpg leave only a_fl.jpg.
            if(data == null)
                data = new ArrayList<>();

            ((ArrayList<DocumentFile>)data).clear();
            for(DocumentFile documentFile : objects){
                if(documentFile.getName()!= null && documentFile.getName().endsWith("_fl.jpg") && !documentFile.isDirectory())
                    ((ArrayList<DocumentFile>)data).add(documentFile);
            }
            Collections.sort((ArrayList) data, new PagoSortComparator(6));
        }
        notifyDataSetChanged();
    }

    /**
     * Builds the three options rows, and convertView is never reused, so each call makes a new
     * view. Position 2 is a fresh CheckBox with a listener that holds this adapter and the
     * position, so no earlier listener can stay attached. Every other position inflates the
     * platform simple_list_item_1 layout and shows its element's toString.
     */
    private View getOpcionesView(int position, View convertView, ViewGroup parent){

        Object[] items = (Object[])data;

        if(position == 2){
            CheckBox chkFotos = new CheckBox(parent.getContext());
            chkFotos.setText(((VentaList)fragment).getString(R.string.con_desglose_elementos));

            // items[2] must be a non-null Boolean, because the cast and unboxing need one. The box
            // starts in that state.
            chkFotos.setChecked((Boolean) items[position]);
            chkFotos.setOnCheckedChangeListener(new OnChkModeCheckedListener(this, position));

            convertView = chkFotos;
        }else{
            convertView = SharedUtils.inflateLayout(parent, android.R.layout.simple_list_item_1, parent, false);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(items[position].toString());
        }

        return convertView;
    }

}
