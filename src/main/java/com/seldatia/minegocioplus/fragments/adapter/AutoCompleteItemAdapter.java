/*
 * Feeds item records (products, raw materials, services and manufactured items) to an autocomplete
 * field and filters them by name or key. update installs one list as both the full source and the
 * shown list. Each typed change runs Filtro, which always searches the full source and narrows the
 * shown list. Text ending in a newline switches to a direct lookup: the shown list is left alone,
 * and the single exact match, or null, goes to CheckSaltoLineaListener. userModo picks vendor or
 * owner image lookup and hides stock quantities for vendors.
 */
package com.seldatia.minegocioplus.fragments.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import unnamed.ItemRecord;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.util.NumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AutoCompleteItemAdapter extends BaseAdapter implements Filterable{
    /**
     * The records currently shown; each non-direct filter pass replaces this list.
     */
    private List<ItemRecord> items;
    /**
     * The full source that every filter pass searches; only update changes it.
     */
    private List<ItemRecord> itemsRef;
    private final NumeroFormato numeroFormato;
    private final String moneda;
    private final int userModo;
    private CheckSaltoLineaListener checkSaltoLineaListener;
    private Filtro filtro;

    public AutoCompleteItemAdapter(NumeroFormato numeroFormato, String moneda, int userModo) {
        this.numeroFormato = numeroFormato;
        this.moneda = moneda;
        this.userModo = userModo;
    }

    public void update(List<ItemRecord>items){
        // Both fields point at the same list object, so until the first filter pass the shown list
        // is the source itself.
        this.items = this.itemsRef = items;
    }

    public void setCheckSaltoLineaListener(CheckSaltoLineaListener checkSaltoLineaListener) {
        this.checkSaltoLineaListener = checkSaltoLineaListener;
    }

    @Override
    public int getCount() {
        // items is null before update, so an adapter with no data shows zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows keep the visibility and image of the record they showed before, so each
        // branch below sets both explicitly.
        View item = convertView;
        if(item == null) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_min, parent, false);
        }
        ItemRecord registro = items.get(position);
        Context context = parent.getContext();

        TextView labUnidad = item.findViewById(R.id.labUnidad);
        TextView labCantidad = item.findViewById(R.id.labCantidad);
        TextView labCosto = item.findViewById(R.id.labCosto);
        ImageView img = item.findViewById(R.id.img);
        TextView labNombre = item.findViewById(R.id.labNombre);

        TextView labClave = item.findViewById(R.id.labClave);
        // A null or empty key shows the sin_clave string instead.
        labClave.setText(ValidarInput.isEmpty(registro.getClave()) ? context.getString(R.string.sin_clave) : registro.getClave());
        labNombre.setText(registro.getNombre());

        // The prototype decides which subclass the record is cast to. A prototype not listed here
        // leaves the unit, quantity, price and image of a recycled row unchanged.
        switch (registro.getPrototipo()){
            case ItemRecord.PRODUCTO_PROTOTIPO:
            case ItemRecord.MATERIA_PRIMA_PROTOTIPO:
                Producto producto = (Producto) registro;
                labUnidad.setVisibility(View.VISIBLE);
                // Falls back to sin_unidad when there is no unit or its name is empty.
                labUnidad.setText(producto.getUnidad() == null || ValidarInput.isEmpty(producto.getUnidad().getNombre()) ? context.getString(R.string.sin_unidad): producto.getUnidad().getNombre());
                labCantidad.setVisibility(View.VISIBLE);
                // The quantity gets a leading '#', so a quantity of 5 shows as "#5" in
                // numeroFormato's style.
                labCantidad.setText(String.format("#%s", numeroFormato.formatoShow(producto.getCantidad())));
                labCosto.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(producto.getPrecio())));
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_producto_18dp, 0, 0, 0);
                // Vendor mode finds images through getItemVendedor and other modes through
                // getItem. A null file hides the image view and clears any bitmap left over from
                // recycling.
                File img_producto = userModo == AppConfig.VENDEDOR_MODO ? ImageTools.getItemVendedor(context, producto.getImgKey(), ImageTools.JPG_FORMAT) : ImageTools.getItem(context, producto.getImgKey(), ImageTools.JPG_FORMAT);
                if(img_producto == null){
                    img.setImageBitmap(null);
                    img.setVisibility(View.GONE);
                }else {
                    img.setImageURI(Uri.fromFile(img_producto));
                    img.setVisibility(View.VISIBLE);
                }
                break;
            case ItemRecord.SERVICIO_PROTOTIPO:
                Servicio servicio = (Servicio) registro;
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_work_black_18, 0, 0, 0);
                labUnidad.setVisibility(View.GONE);
                labCantidad.setVisibility(View.GONE);
                // Clearing the text keeps a stale quantity from a recycled row out of view.
                labCantidad.setText(null);
                labCosto.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(servicio.getPrecio())));
                File img_servicio = userModo == AppConfig.VENDEDOR_MODO ? ImageTools.getItemVendedor(context, servicio.getImgKey(), ImageTools.JPG_FORMAT) : ImageTools.getItem(context, servicio.getImgKey(), ImageTools.JPG_FORMAT);
                if(img_servicio == null){
                    img.setImageBitmap(null);
                    img.setVisibility(View.GONE);
                }else {
                    img.setImageURI(Uri.fromFile(img_servicio));
                    img.setVisibility(View.VISIBLE);
                }
                break;
            case ItemRecord.MANUFACTURA_PROTOTIPO:
                Manufactura manufactura = (Manufactura) registro;
                labNombre.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_developer_board_black_18, 0, 0, 0);
                labUnidad.setVisibility(View.VISIBLE);
                labCantidad.setVisibility(View.GONE);
                labCantidad.setText(null);
                labUnidad.setText(manufactura.getUnidad() == null || ValidarInput.isEmpty(manufactura.getUnidad().getNombre()) ? context.getString(R.string.sin_unidad): manufactura.getUnidad().getNombre());
                // Manufactured items show getPrecioFinal rather than getPrecio.
                labCosto.setText(String.format("%s%s", moneda, numeroFormato.formatoShow(manufactura.getPrecioFinal())));
                File img_manufactura = userModo == AppConfig.VENDEDOR_MODO ? ImageTools.getItemVendedor(context, manufactura.getImgKey(), ImageTools.JPG_FORMAT) : ImageTools.getItem(context, manufactura.getImgKey(), ImageTools.JPG_FORMAT);
                if(img_manufactura == null){
                    img.setImageBitmap(null);
                    img.setVisibility(View.GONE);
                }else {
                    img.setImageURI(Uri.fromFile(img_manufactura));
                    img.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Runs after the switch, so in vendor mode the quantity is hidden for every prototype,
        // overriding the VISIBLE set for products.
        if(userModo == AppConfig.VENDEDOR_MODO){
            labCantidad.setVisibility(View.GONE);
        }
        return item;
    }

    @Override
    public Filter getFilter() {
        // One Filtro per adapter is created lazily and reused, so all passes share its
        // checkSearchDirect field.
        if(filtro == null){
            filtro = new Filtro();
        }
        return filtro;
    }

    /**
     * checkSearchDirect is written and read in performFiltering. publishResults works the mode out
     * again from its own constraint, so each pass is published in the mode it was filtered in.
     */
    class Filtro extends Filter{
        private boolean checkSearchDirect;

        @Override
        protected FilterResults performFiltering(CharSequence externalText) {
            FilterResults filterResults = new FilterResults();
            // Spaces are removed only for the empty check and the newline test; the search key
            // below keeps inner spaces. For example, "coca cola\n" gives text "cocacola\n", which
            // selects direct mode, and key "coca cola" once trim drops the newline.
            String text = "";
            if(externalText != null){
                text = externalText.toString();
                text = text.replaceAll(" ", "");
            }
            checkSearchDirect = text.endsWith("\n");

            // Input that is null or only spaces returns the whole source list.
            if(text.length() == 0){
                filterResults.values = itemsRef;
                filterResults.count = itemsRef == null ? 0 : itemsRef.size();
            }else if(checkSearchDirect){
                String key = externalText.toString().toLowerCase().trim();
                List<ItemRecord> tmpData = new ArrayList<ItemRecord>();
                // Exact, case-insensitive match on name or key. The break keeps at most one
                // result, the first in source order.
                for (ItemRecord valor : itemsRef) {
                    if(valor.getNombre().toLowerCase().equals(key) || valor.getClave() != null && valor.getClave().toLowerCase().equals(key)) {
                        tmpData.add(valor);
                        break;
                    }
                }
                filterResults.values = tmpData;
                filterResults.count = tmpData.size();
            }else {
                String key = externalText.toString().toLowerCase().trim();
                List<ItemRecord> tmpData = new ArrayList<ItemRecord>();
                // Case-insensitive substring match on name or on a non-null key; for example, key
                // "ab" matches name "Tabla" and key "AB-1".
                for (ItemRecord valor : itemsRef) {
                    if(valor.getNombre().toLowerCase().contains(key) || valor.getClave() != null && valor.getClave().toLowerCase().contains(key)) {
                        tmpData.add(valor);
                    }
                }
                filterResults.values = tmpData;
                filterResults.count = tmpData.size();
            }
            return filterResults;
        }
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Direct lookups leave items untouched and only invalidate the list, so the dropdown
            // is not replaced by the match.
            if(contraint != null && contraint.toString().replaceAll(" ", "").endsWith("\n")){
                notifyDataSetInvalidated();
                if(checkSaltoLineaListener != null){
                    List<ItemRecord> tmp = (List<ItemRecord>) results.values;
                    // The listener gets the match only when exactly one record came back;
                    // otherwise it gets null.
                    checkSaltoLineaListener.chekedSaltoLinea(tmp != null && tmp.size() == 1 ? tmp.get(0) : null);
                }
            }else {
                // Non-direct results become the shown list; for empty input this is itemsRef
                // itself.
                items = (List<ItemRecord>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives the result of a newline-terminated lookup; a null argument means there was no exact
     * match.
     */
    public interface CheckSaltoLineaListener{
        void chekedSaltoLinea(ItemRecord itemFind);
    }

}
