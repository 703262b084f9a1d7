/*
 * List adapter that serves five screens, chosen by mode: 0 shows catalog entries in expandable
 * groups, 1 and 2 show Nomina and Comision payments, and 3 and 4 show ManufacturaItem rows. In
 * mode 0, extra holds the group list and positions come from flattening it: each group takes one
 * header row, followed by its entries only when expanded. getItemCount, getItemViewType and
 * onBindViewHolder repeat that same walk, so they must stay in step. Modes 1 to 4 index items
 * directly. The owner supplies formatters and the currency symbol; in mode 3 quantity changes stay
 * in memory, while in mode 4 they are saved through DbAccess first.
 */
package unnamed;

import com.seldatia.minegocioplus.modelo.Comision;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoDetail;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaAdd;
import com.seldatia.minegocioplus.fragments.inventario.manufactura.ManufacturaDetail;
import com.seldatia.minegocioplus.modal.NumberIncrementModal;
import com.seldatia.minegocioplus.modelo.Manufactura;
import com.seldatia.minegocioplus.modelo.ManufacturaItem;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.Servicio;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.util.ImageTools;
import com.seldatia.minegocioplus.view.CatalogoBottomSheetView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.seldatia.minegocioplus.modelo.Nomina;

public final class ItemListAdapter extends BaseItemAdapter implements NumberIncrementModal.ListenerNumberIncrement {
    /**
     * Set by the constructor and never changed. Every method switches on it and casts owner, items
     * and holders to the types that mode expects.
     */
    public final int mode;
    // Group list in mode 0, click listener in the other modes
    public Object extra;
    /**
     * Row list for modes 1 to 4, indexed by adapter position; setItems also points it at the mode
     * 0 group list.
     */
    public List items;
    /**
     * Screen that owns the adapter. Each mode casts it to its own screen type to reach formatters,
     * the currency symbol, dialogs and labels.
     */
    public final View.OnClickListener owner;

    /**
     * In mode 0 the count is the flattened length of the group list. For example, A expanded with
     * 2 entries, B collapsed and C expanded with 1 entry gives 3 + 1 + 2 = 6, and a null list
     * gives 0. The other modes return the size of items, or 0 when it is null.
     */
    @Override
    public final int getItemCount() {
        List listaGrupos;
        int cont;
        switch (this.mode) {
            case 0:
                listaGrupos = (ArrayList) this.extra;
                cont = 0;
                if (listaGrupos != null) {
                    Iterator it = listaGrupos.iterator();
                    while (it.hasNext()) {
                        ReportGroup grupo = (ReportGroup) it.next();
                        cont++;
                        if (grupo.expanded) {
                            cont += grupo.entries.size();
                        }
                    }
                    break;
                }
                return cont;
            case 1:
                listaGrupos = this.items;
                cont = listaGrupos != null ? listaGrupos.size() : 0;
                break;
            case 2:
                listaGrupos = this.items;
                cont = listaGrupos != null ? listaGrupos.size() : 0;
                break;
            case 3:
                listaGrupos = this.items;
                cont = listaGrupos != null ? listaGrupos.size() : 0;
                break;
            default:
                listaGrupos = this.items;
                cont = listaGrupos != null ? listaGrupos.size() : 0;
                break;
        }
        return cont;
    }

    /**
     * Replays the walk from getItemCount. A position that lands on a group's header index is type
     * 0. Any other position is an entry: type 1 when the owner is in grid mode, 2 otherwise. With
     * the example groups, position 3 is B's header. Requires extra to be set, so in mode 0
     * setItems must run first.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                int cont = 0;
                Iterator it = ((ArrayList) this.extra).iterator();
                while (it.hasNext()) {
                    ReportGroup grupo = (ReportGroup) it.next();
                    if (position == cont) {
                        return 0;
                    }
                    cont++;
                    // Skipping an expanded group's entries moves cont to the next header's
                    // position.
                    if (grupo.expanded) {
                        cont += grupo.entries.size();
                    }
                }
                return ((CatalogoBottomSheetView) this.owner).gridMode ? 1 : 2;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * The number dialog's tag carries the row position to change; a null tag means nothing is
     * applied.
     */
    @Override
    public void doneNumberIncrement(double cantidad) {
        Integer numberRefer;
        switch (this.mode) {
            case 3:
                // Mode 3 rounds the quantity with the owner's formatter, stores it on the item in
                // memory, redraws the row and recomputes the owner's totals. This path applies any
                // value, including zero.
                ManufacturaAdd manufacturaAdd = (ManufacturaAdd) this.owner;
                numberRefer = manufacturaAdd.qtyDialog.getTag();
                if (numberRefer != null) {
                    ((ManufacturaItem) this.items.get(numberRefer.intValue())).setCantidad(manufacturaAdd.decimalFormat.round(cantidad));
                    notifyItemChanged(numberRefer.intValue());
                    manufacturaAdd.updateTotales();
                    return;
                }
                return;
            default:
                // The default branch assumes the owner is a ManufacturaDetail, which holds for
                // mode 4. Zero, negative and unchanged quantities are ignored. Otherwise
                // persistAll must report success before the row is redrawn and the cost label is
                // set from calculateDetailTotal. A failed save shows an error toast and skips the
                // redraw.
                ManufacturaDetail manufacturaDetail = (ManufacturaDetail) this.owner;
                numberRefer = manufacturaDetail.cantidadDialog.getTag();
                if (numberRefer != null && !(cantidad <= 0.0d)) {
                    ManufacturaItem item = (ManufacturaItem) this.items.get(numberRefer.intValue());
                    if (item.getCantidad() != cantidad) {
                        DbAccess manufacturaDao = new DbAccess(manufacturaDetail.actividad);
                        Manufactura manufactura = manufacturaDetail.manufactura;
                        if (manufacturaDao.persistAll(new PersistenceRequest(manufactura, cantidad, item))) {
                            notifyItemChanged(numberRefer.intValue());
                            manufacturaDetail.costoLabel.setText(manufacturaDetail.formatos.decimalFormat.format(calculateDetailTotal()));
                            manufacturaDetail.actualizarTotales();
                            return;
                        }
                        Toast.makeText(manufacturaDetail.actividad, R.string.error_guardar, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Icon by item type; the default one is for plain products
        int drawableResId = 2131231096;
        // In mode 0 the holder's class decides whether the row is a header or an entry, and each
        // branch re-walks the group list to find what sits at that position.
        switch (this.mode) {
            case 0: {
                CatalogoBottomSheetView catalogoBottomSheetView = (CatalogoBottomSheetView) this.owner;
                String currencySymbol = catalogoBottomSheetView.accountName;
                NumberFormats numberFormats = catalogoBottomSheetView.repository;
                // Header rows: finds the group whose header index equals position and shows its
                // name and expand state. The group is stored as the row view's tag, and even and
                // odd positions are shaded differently. A position that matches no header ends in
                // throwIllegalState.
                if (viewHolder instanceof FilterHolder) {
                    View itemView = viewHolder.itemView;
                    int cont = 0;
                    Iterator it = ((ArrayList) this.extra).iterator();
                    while (it.hasNext()) {
                        ReportGroup grupo = (ReportGroup) it.next();
                        if (position == cont) {
                            FilterHolder filtroHolder = (FilterHolder) viewHolder;
                            TextView labelNombre = filtroHolder.labelNombre;
                            labelNombre.setText(grupo.name);
                            ImageView imageViewCategoria = filtroHolder.imageExpand;
                            // Icon shows whether the group is expanded
                            imageViewCategoria.setImageDrawable(catalogoBottomSheetView.getContext().getDrawable(grupo.expanded ? 2131230853 : 2131230851));
                            itemView.setTag(grupo);
                            itemView.setBackgroundColor(catalogoBottomSheetView.getContext().getColor(position % 2 == 0 ? R.color.filled_box_item_background_color_a1 : R.color.filled_box_item_background_color_b1));
                            return;
                        }
                        cont++;
                        if (grupo.expanded) {
                            cont += grupo.entries.size();
                        }
                    }
                    DbResultAdapter.throwIllegalState("Invalid position");
                    return;
                }
                // Entry rows: cont is moved past each header before that group's entries are
                // compared, so a group's first entry sits one past its header. With A expanded
                // with 2 entries, A's header is 0 and its second entry is position 2.
                if (viewHolder instanceof TransaccionHolder) {
                    int cont = 0;
                    Iterator it = ((ArrayList) this.extra).iterator();
                    while (it.hasNext()) {
                        ReportGroup filtro = (ReportGroup) it.next();
                        cont++;
                        if (filtro.expanded) {
                            Iterator it2 = filtro.entries.iterator();
                            while (it2.hasNext()) {
                                ItemRecord itemGrupo = (ItemRecord) it2.next();
                                if (position == cont) {
                                    TransaccionHolder transaccionHolder = (TransaccionHolder) viewHolder;
                                    View itemView = transaccionHolder.itemView;
                                    ImageView imageItem = transaccionHolder.imageItem;
                                    // A recycled holder may still show the previous item's
                                    // thumbnail, so it is cleared before the new one loads.
                                    imageItem.setImageBitmap(null);
                                    imageItem.setVisibility(catalogoBottomSheetView.hideImages ? View.GONE : View.VISIBLE);
                                    transaccionHolder.labelNombre.setText(itemGrupo.getNombre());
                                    transaccionHolder.actionView.setTag(itemGrupo);
                                    TextView labelUnidad = transaccionHolder.labelUnidad;
                                    TextView labelExistencia = transaccionHolder.labelExistencia;
                                    TextView labelPrecio = transaccionHolder.labelPrecio;
                                    TextView utilLabelClave = transaccionHolder.labelClave;
                                    // An empty code shows the placeholder text in normal weight; a
                                    // real code is shown in bold.
                                    if (StringUtils.isEmpty(itemGrupo.getClave())) {
                                        utilLabelClave.setText(catalogoBottomSheetView.getContext().getString(R.string.sin_clave));
                                        utilLabelClave.setTypeface(null, Typeface.NORMAL);
                                    } else {
                                        utilLabelClave.setText(itemGrupo.getClave());
                                        utilLabelClave.setTypeface(null, Typeface.BOLD);
                                    }
                                    // Unit and stock labels are made visible and the stock color
                                    // is reset to gray on every bind. The type branches below hide
                                    // or recolor them, and a recycled holder would otherwise keep
                                    // the previous row's state.
                                    labelUnidad.setVisibility(View.VISIBLE);
                                    labelExistencia.setVisibility(View.VISIBLE);
                                    labelExistencia.setTextColor(catalogoBottomSheetView.getContext().getColor(R.color.colorTextGris));
                                    File tempFile;
                                    // The prototype value selects the class the entry is cast to:
                                    // 10 and 15 as Producto, 20 as Servicio, 30 as Manufactura.
                                    // Any other value sets no unit, stock or price text and gets
                                    // no image file.
                                    switch (itemGrupo.getPrototipo()) {
                                        case 10:
                                        case 15: {
                                            Producto producto = (Producto) itemGrupo;
                                            // Vendor accounts find images through the vendor
                                            // lookup; other accounts use the JPG format and image
                                            // key. A null result falls back to the default icon
                                            // below.
                                            tempFile = catalogoBottomSheetView.isVendedor ? ImageFileUtils.findVendorImageFile(itemView.getContext(), producto.getImgKey()) : ImageFileUtils.findImageFile(itemView.getContext(), ImageTools.JPG_FORMAT, producto.getImgKey());
                                            labelUnidad.setText(producto.getUnidad() == null ? catalogoBottomSheetView.getContext().getString(R.string.sin_unidad) : producto.getUnidad().getNombre());
                                            MiscUtils.setConcatText("#", numberFormats.decimalFormat.format(producto.getCantidad()), labelExistencia);
                                            // In a purchase the cost is shown instead of the
                                            // price.
                                            double precio = catalogoBottomSheetView.isCompra ? producto.getCosto() : producto.getPrecio();
                                            labelPrecio.setText(PriceCalculator.concatPair(currencySymbol, numberFormats.decimalFormat.format(precio)));
                                            // Stock turns red at zero or below, and yellow when
                                            // positive but under the reserve (for example, 3 on
                                            // hand with a reserve of 5). Otherwise it stays the
                                            // gray set above.
                                            if (producto.getCantidad() <= 0.0d) {
                                                labelExistencia.setTextColor(catalogoBottomSheetView.getContext().getColor(R.color.colorTextRojo));
                                            } else if (producto.getCantidad() < producto.getReserva()) {
                                                labelExistencia.setTextColor(catalogoBottomSheetView.getContext().getColor(R.color.colorTextAmarillo));
                                            }
                                            // Vendors never see the stock count.
                                            labelExistencia.setVisibility(catalogoBottomSheetView.isVendedor ? View.GONE : View.VISIBLE);
                                            break;
                                        }
                                        case 20: {
                                            Servicio servicio = (Servicio) itemGrupo;
                                            tempFile = catalogoBottomSheetView.isVendedor ? ImageFileUtils.findVendorImageFile(itemView.getContext(), servicio.getImgKey()) : ImageFileUtils.findImageFile(itemView.getContext(), ImageTools.JPG_FORMAT, servicio.getImgKey());
                                            labelUnidad.setVisibility(View.GONE);
                                            labelExistencia.setVisibility(View.GONE);
                                            SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(servicio.getPrecio()), labelPrecio);
                                            break;
                                        }
                                        case 30: {
                                            Manufactura manufactura = (Manufactura) itemGrupo;
                                            tempFile = catalogoBottomSheetView.isVendedor ? ImageFileUtils.findVendorImageFile(itemView.getContext(), manufactura.getImgKey()) : ImageFileUtils.findImageFile(itemView.getContext(), ImageTools.JPG_FORMAT, manufactura.getImgKey());
                                            labelUnidad.setText(manufactura.getUnidad() == null ? catalogoBottomSheetView.getContext().getString(R.string.sin_unidad) : manufactura.getUnidad().getNombre());
                                            labelExistencia.setVisibility(View.GONE);
                                            SharedUtils.setConcatenatedText(currencySymbol, numberFormats.decimalFormat.format(manufactura.getPrecio()), labelPrecio);
                                            break;
                                        }
                                        default:
                                            tempFile = null;
                                            break;
                                    }
                                    // Picasso loads the thumbnail resized to the default thumb
                                    // dimensions. With no file, or with images hidden, the row
                                    // gets the default product icon instead.
                                    if (tempFile != null && !catalogoBottomSheetView.hideImages) {
                                        Picasso.get().load(tempFile).resizeDimen(R.dimen.width_thumb_default, R.dimen.height_thumb_default).centerInside().into(imageItem);
                                        return;
                                    }
                                    imageItem.setImageBitmap(null);
                                    imageItem.setImageResource(R.drawable.ic_producto_default);
                                    return;
                                }
                                cont++;
                            }
                        }
                    }
                    // Reached only when position matches no entry of an expanded group.
                    DbResultAdapter.throwIllegalState("Invalid position");
                    return;
                }
                // Any other holder type is left unbound.
                return;
            }
            case 1: {
                // Date, method and amount come from the first payment only, so each Nomina needs
                // at least one payment. A missing method or empty notes show the no-information
                // text.
                NominaHolder nominaHolder = (NominaHolder) viewHolder;
                Nomina nomina = (Nomina) this.items.get(position);
                TransaccionPago pago = nomina.getPagos().get(0);
                EmpleadoDetail empleadoDetail = (EmpleadoDetail) this.owner;
                nominaHolder.labelFecha.setText(empleadoDetail.dateHelper.formatDate(pago.getFecha()));
                nominaHolder.labelFormaPago.setText(pago.getFormaPago() == null ? nominaHolder.itemView.getContext().getString(R.string.sin_informacion) : pago.getFormaPago().getNombre());
                SharedUtils.setConcatenatedText(empleadoDetail.currencySymbol, empleadoDetail.numberFormats.decimalFormat.format(pago.getPago()), nominaHolder.labelMonto);
                nominaHolder.labelNotas.setText(StringUtils.isEmpty(nomina.getInfo()) ? empleadoDetail.getString(R.string.sin_informacion) : nomina.getInfo());
                nominaHolder.actionView.setTag(nomina);
                return;
            }
            case 2: {
                ComisionHolder comisionHolder = (ComisionHolder) viewHolder;
                Comision comision = (Comision) this.items.get(position);
                TransaccionPago pago = comision.getPagos().get(0);
                EmpleadoDetail empleadoDetail = (EmpleadoDetail) this.owner;
                comisionHolder.labelFecha.setText(empleadoDetail.dateHelper.formatDate(pago.getFecha()));
                TextView labelPeriodo = comisionHolder.labelPeriodo;
                // The period uses the first ten characters of each formatted date, so formatDate
                // must return at least ten characters.
                MiscUtils.setConcatTextTwo(empleadoDetail.dateHelper.formatDate(comision.fechaInicial).substring(0, 10), " - ", empleadoDetail.dateHelper.formatDate(comision.fechaFinal).substring(0, 10), labelPeriodo);
                comisionHolder.labelFormaPago.setText(pago.getFormaPago() == null ? comisionHolder.itemView.getContext().getString(R.string.sin_informacion) : pago.getFormaPago().getNombre());
                SharedUtils.setConcatenatedText(empleadoDetail.currencySymbol, empleadoDetail.numberFormats.decimalFormat.format(pago.getPago()), comisionHolder.labelMonto);
                comisionHolder.labelNotas.setText(StringUtils.isEmpty(comision.getInfo()) ? empleadoDetail.getString(R.string.sin_informacion) : comision.getInfo());
                TextView labelPorcentaje = comisionHolder.labelPorcentaje;
                // The percentage is formatted with the owner's decimal format and suffixed with a
                // percent sign.
                labelPorcentaje.setText(PriceCalculator.appendFormatted(empleadoDetail.numberFormats.decimalFormat, comision.porcentaje, new StringBuilder(), "%"));
                comisionHolder.actionView.setTag(comision);
                return;
            }
            case 3: {
                ManufacturaAdd manufacturaAdd = (ManufacturaAdd) this.owner;
                ManufacturaItem adapterItem = (ManufacturaItem) this.items.get(position);
                ManufacturaAddHolder addHolder = (ManufacturaAddHolder) viewHolder;
                addHolder.labelClave.setText(adapterItem.getClave() == null ? manufacturaAdd.getString(R.string.sin_informacion) : adapterItem.getClave());
                addHolder.labelNombre.setText(adapterItem.getNombre());
                // Prototypes 15 and 20 replace the default icon. For 20 the unit label is
                // INVISIBLE rather than GONE, so the row keeps its layout space.
                switch (adapterItem.getPrototipo()) {
                    case 15:
                        addHolder.labelUnidad.setVisibility(View.VISIBLE);
                        drawableResId = 2131230928;
                        break;
                    case 20:
                        addHolder.labelUnidad.setVisibility(View.INVISIBLE);
                        drawableResId = 2131230966;
                        break;
                    default:
                        addHolder.labelUnidad.setVisibility(View.VISIBLE);
                        break;
                }
                addHolder.labelNombre.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
                addHolder.labelUnidad.setText(adapterItem.getUnidad() == null ? manufacturaAdd.getString(R.string.sin_informacion) : adapterItem.getUnidad());
                addHolder.labelCantidad.setText("#" + manufacturaAdd.decimalFormat.decimalFormat.format(adapterItem.getCantidad()));
                // The quantity label and remove button are tagged with the row position for the
                // shared click listener attached in onCreateViewHolder. Tags are rewritten on each
                // bind, so they follow the row after recycling.
                addHolder.labelCantidad.setTag(Integer.valueOf(position));
                // Row cost is quantity times unit cost, rounded by the owner's formatter; for
                // example, 2.5 × 4 = 10.
                SharedUtils.setConcatenatedText(manufacturaAdd.currencySymbol, manufacturaAdd.decimalFormat.decimalFormat.format(manufacturaAdd.decimalFormat.round(adapterItem.getCantidad() * adapterItem.getCosto())), addHolder.labelCosto);
                addHolder.buttonRemove.setTag(Integer.valueOf(position));
                return;
            }
            default: {
                // Mirrors mode 3, but reads the formatters and symbol from ManufacturaDetail and
                // uses the no-code and no-unit texts for missing values.
                ManufacturaDetail manufacturaDetail = (ManufacturaDetail) this.owner;
                ManufacturaItem item = (ManufacturaItem) this.items.get(position);
                ManufacturaAddHolder detailHolder = (ManufacturaAddHolder) viewHolder;
                detailHolder.labelClave.setText(item.getClave() == null ? manufacturaDetail.getString(R.string.sin_clave) : item.getClave());
                detailHolder.labelNombre.setText(item.getNombre());
                switch (item.getPrototipo()) {
                    case 15:
                        detailHolder.labelUnidad.setVisibility(View.VISIBLE);
                        drawableResId = 2131230928;
                        break;
                    case 20:
                        detailHolder.labelUnidad.setVisibility(View.INVISIBLE);
                        drawableResId = 2131230966;
                        break;
                    default:
                        detailHolder.labelUnidad.setVisibility(View.VISIBLE);
                        break;
                }
                detailHolder.labelNombre.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
                detailHolder.labelUnidad.setText(item.getUnidad() == null ? manufacturaDetail.getString(R.string.sin_unidad) : item.getUnidad());
                detailHolder.labelCantidad.setText("#" + manufacturaDetail.formatos.decimalFormat.format(item.getCantidad()));
                detailHolder.labelCantidad.setTag(Integer.valueOf(position));
                SharedUtils.setConcatenatedText(manufacturaDetail.simboloMoneda, manufacturaDetail.formatos.decimalFormat.format(manufacturaDetail.formatos.round(item.getCantidad() * item.getCosto())), detailHolder.labelCosto);
                detailHolder.buttonRemove.setTag(Integer.valueOf(position));
                return;
            }
        }
    }

    /**
     * Adds up each item's cost times quantity, rounding per row before adding so the total equals
     * the sum of the displayed row costs. Valid only in mode 4, since the owner is cast to
     * ManufacturaDetail, and items must be non-null.
     */
    public double calculateDetailTotal() {
        double total = 0.0d;
        for (ManufacturaItem item : (List<ManufacturaItem>) this.items) {
            total += ((ManufacturaDetail) this.owner).formatos.round(item.getCosto() * item.getCantidad());
        }
        return total;
    }

    /**
     * Same per-row rounded sum for mode 3, using ManufacturaAdd's formatter.
     */
    public double calculateTotal() {
        double total = 0.0d;
        for (ManufacturaItem item : (List<ManufacturaItem>) this.items) {
            total += ((ManufacturaAdd) this.owner).decimalFormat.round(item.getCosto() * item.getCantidad());
        }
        return total;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // View type 0 inflates the expandable header. Type 1 inflates the grid entry
                // layout, and any other type the second entry layout.
                if (viewType == 0) {
                    return new FilterHolder(this, SharedUtils.inflateLayout(parent, R.layout.item_header_expand, parent, false));
                }
                return new TransaccionHolder(this, LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.item_grid_item_transaccion_1a : R.layout.item_grid_item_transaccion_2a, parent, false));
            case 1:
                return new NominaHolder(this, SharedUtils.inflateLayout(parent, R.layout.item_nomina, parent, false));
            case 2:
                return new ComisionHolder(this, SharedUtils.inflateLayout(parent, R.layout.item_comision, parent, false));
            // Modes 3 and 4 build identical holders. Each view is looked up once, and the
            // ClickDispatcher kept in extra is attached to the quantity label and remove button,
            // so one listener serves every row.
            case 3: {
                View v = SharedUtils.inflateLayout(parent, R.layout.item_manufactura_producto, parent, false);
                ManufacturaAddHolder addHolder = new ManufacturaAddHolder(v);
                addHolder.labelClave = v.findViewById(R.id.labClave);
                addHolder.labelUnidad = v.findViewById(R.id.labUnidad);
                addHolder.labelNombre = v.findViewById(R.id.labNombre);
                addHolder.labelCantidad = v.findViewById(R.id.labCantidad);
                addHolder.labelCosto = v.findViewById(R.id.labCosto);
                addHolder.buttonRemove = v.findViewById(R.id.btnRemove);
                ClickDispatcher clickListener = (ClickDispatcher) this.extra;
                addHolder.labelCantidad.setOnClickListener(clickListener);
                addHolder.buttonRemove.setOnClickListener(clickListener);
                return addHolder;
            }
            default: {
                View v = SharedUtils.inflateLayout(parent, R.layout.item_manufactura_producto, parent, false);
                ManufacturaAddHolder detailHolder = new ManufacturaAddHolder(v);
                detailHolder.labelClave = v.findViewById(R.id.labClave);
                detailHolder.labelUnidad = v.findViewById(R.id.labUnidad);
                detailHolder.labelNombre = v.findViewById(R.id.labNombre);
                detailHolder.labelCantidad = v.findViewById(R.id.labCantidad);
                detailHolder.labelCosto = v.findViewById(R.id.labCosto);
                detailHolder.buttonRemove = v.findViewById(R.id.btnRemove);
                ClickDispatcher clickListener2 = (ClickDispatcher) this.extra;
                detailHolder.labelCantidad.setOnClickListener(clickListener2);
                detailHolder.buttonRemove.setOnClickListener(clickListener2);
                return detailHolder;
            }
        }
    }

    /**
     * Redraws every row after items was replaced or changed in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Meant for the mode 0 group list: the same list becomes both items and extra, and its
     * elements must be ReportGroup. A single group is expanded so its entries show at once; an
     * empty list is accepted and shows nothing.
     */
    public void setItems(ArrayList lista) {
        this.items = lista;
        this.extra = lista;
        if (lista.size() == 1) {
            ((ReportGroup) ((ArrayList) this.extra).get(0)).expanded = true;
        }
        notifyDataSetChanged();
    }

    /**
     * Works only in mode 3, since the owner is cast to ManufacturaAdd, and creates the list on
     * first use. An item already present, found by equals through lastIndexOf, is not added again;
     * its quantity rises by one and the passed item's own quantity is ignored. For example, an
     * existing row at index 1 with quantity 2 becomes 3, and only that row is redrawn.
     */
    public void addItem(ManufacturaItem addItem) {
        ManufacturaAdd manufacturaAdd = (ManufacturaAdd) this.owner;
        if (this.items == null) {
            this.items = new ArrayList();
        }
        int posicion = this.items.lastIndexOf(addItem);
        if (posicion < 0) {
            this.items.add(addItem);
            notifyItemInserted(this.items.size() - 1);
            // The confirmation goes to whichever add modal is showing, checking
            // addMateriaPrimaModal before addProductoModal; if neither is showing, no message is
            // set.
            if (manufacturaAdd.addMateriaPrimaModal.isShowing()) {
                manufacturaAdd.addMateriaPrimaModal.labelMensaje.setText(PriceCalculator.concat3(addItem.getNombre(), ": #", manufacturaAdd.decimalFormat.decimalFormat.format(addItem.getCantidad())));
            } else if (manufacturaAdd.addProductoModal.isShowing()) {
                manufacturaAdd.addProductoModal.labelMensaje.setText(PriceCalculator.concat3(addItem.getNombre(), ": #", manufacturaAdd.decimalFormat.decimalFormat.format(addItem.getCantidad())));
            }
        } else {
            addItem = (ManufacturaItem) this.items.get(posicion);
            addItem.setCantidad(addItem.getCantidad() + 1.0d);
            notifyItemChanged(posicion);
            if (manufacturaAdd.addMateriaPrimaModal.isShowing()) {
                manufacturaAdd.addMateriaPrimaModal.labelMensaje.setText(PriceCalculator.concat3(addItem.getNombre(), ": #", manufacturaAdd.decimalFormat.decimalFormat.format(addItem.getCantidad())));
            } else if (manufacturaAdd.addProductoModal.isShowing()) {
                manufacturaAdd.addProductoModal.labelMensaje.setText(PriceCalculator.concat3(addItem.getNombre(), ": #", manufacturaAdd.decimalFormat.decimalFormat.format(addItem.getCantidad())));
            }
        }
        // Once any item has been added, the hint is hidden and the price area is shown.
        manufacturaAdd.labHintAddItem.setVisibility(View.GONE);
        manufacturaAdd.contentPrecio.setVisibility(View.VISIBLE);
    }

    /**
     * The caller passes the mode. Mode 2 gets a dispatcher built with 7 and every other mode one
     * built with 6, and extra keeps that dispatcher.
     */
    public ItemListAdapter(EmpleadoDetail detail, int mode) {
        this.mode = mode;
        this.owner = detail;
        switch (mode) {
            case 2:
                this.extra = new ClickDispatcher(7, this);
                return;
            default:
                this.extra = new ClickDispatcher(6, this);
                return;
        }
    }

    /**
     * Fixed to mode 3, with a dispatcher built with 8.
     */
    public ItemListAdapter(ManufacturaAdd add) {
        this.mode = 3;
        this.owner = add;
        this.extra = new ClickDispatcher(8, this);
    }

    /**
     * Fixed to mode 4, with a dispatcher built with 9.
     */
    public ItemListAdapter(ManufacturaDetail detail) {
        this.mode = 4;
        this.owner = detail;
        this.extra = new ClickDispatcher(9, this);
    }

    /**
     * Mode 0 starts with extra null, so getItemCount reports 0 until setItems supplies the groups;
     * view types and binding need that list first.
     */
    public ItemListAdapter(CatalogoBottomSheetView view) {
        this.mode = 0;
        this.owner = view;
    }
}
