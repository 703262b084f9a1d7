/*
 * Adapts one of four row lists to an Android list view; the constructor's kind fixes which one,
 * and every method switches on it. Kind 0 shows quotes, kind 1 shows an attribute-group report,
 * kind 2 shows a bulk price change preview, and any other kind shows notification events. getCount
 * and getItem read rows from data for kinds 0, 1 and the default kind, and from products for kind
 * 2, where data holds the price settings instead. getView casts owner to the screen that matches
 * the kind and reads that screen's formatters, currency text, current date and mode. setItems
 * swaps data and asks the list to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.cotizacion.CotizacionList;
import com.seldatia.minegocioplus.fragments.notificacion.Notificaciones;
import com.seldatia.minegocioplus.fragments.reporte.GrupoAtributoReporte;
import com.seldatia.minegocioplus.modal.MasivaConfiguracionModal;
import com.seldatia.minegocioplus.modelo.Evento;
import com.seldatia.minegocioplus.modelo.Producto;
import com.seldatia.minegocioplus.modelo.controllers.CotizacionController;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared list adapter; {@code kind} selects the row type: 0 quotes, 1 attribute group report,
 * 2 bulk product result, anything else notification events.
 */
public final class ProductAdapter extends BaseAdapter {
    /**
     * The screen that built this adapter. getView casts it to CotizacionList,
     * GrupoAtributoReporte, MasivaResultModal or Notificaciones by kind, so an owner of another
     * type for that kind fails with a ClassCastException when the first row is drawn.
     */
    public final Object owner;
    /**
     * Holds the row list for kinds 0, 1 and the default kind. For kind 2 it holds the
     * ConfiguracionMasiva instead, and the rows come from products.
     */
    public Object data;
    /**
     * Row source for kind 2 only. The constructor leaves it null, so getCount returns 0 for kind 2
     * until it is filled, and getItem and getView cast it to ArrayList.
     */
    public List products;
    public static final int KIND_UNSET = 0;
    public static final int KIND_NONE = 0;
    public static final int KIND_ALT = 0;
    /**
     * Set once in the constructor, so one adapter always serves a single row type; 0, 1 and 2 pick
     * their own branches and every other value falls to the notification branch.
     */
    public final int kind;

    /**
     * Returns the size of the list that backs this kind, or 0 while that list is still null, so an
     * adapter created before its data arrives shows an empty list instead of failing.
     */
    @Override
    public final int getCount() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                List source = (List) this.data;
                return source != null ? source.size() : 0;
            }
            case 1: {
                List source = (List) this.data;
                return source != null ? source.size() : 0;
            }
            case 2: {
                ArrayList source = (ArrayList) this.products;
                return source != null ? source.size() : 0;
            }
            default: {
                List source = (ArrayList) this.data;
                return source != null ? source.size() : 0;
            }
        }
    }

    /**
     * Returns the raw row at position from the same list getCount measured. There is no null check
     * here, so it must only be called after getCount reported rows, and an out-of-range position
     * throws IndexOutOfBoundsException.
     */
    @Override
    public final Object getItem(int position) {
        Object result;
        switch (this.kind) {
            case 0:
                result = ((List<?>) this.data).get(position);
                break;
            case 1:
                result = ((List<?>) this.data).get(position);
                break;
            case 2:
                result = ((ArrayList<?>) this.products).get(position);
                break;
            default:
                result = ((ArrayList<?>) this.data).get(position);
                break;
        }
        return result;
    }

    /**
     * Every branch returns the position itself, so an id names a slot and not a row, and ids shift
     * whenever rows are inserted or removed.
     */
    @Override
    public final long getItemId(int position) {
        long result;
        switch (this.kind) {
            case 0:
                result = (long) position;
                break;
            case 1:
                result = (long) position;
                break;
            case 2:
                result = (long) position;
                break;
            default:
                result = (long) position;
                break;
        }
        return result;
    }

    /**
     * Builds or refills one row. Each branch reuses convertView when the list hands one back and
     * inflates a new layout only when it is null, then writes every field the row shows. Each
     * branch reads its settings from owner cast to the matching screen type.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                CotizacionList list = (CotizacionList) owner;
                View result;
                // The person icon is chosen only when a new row is inflated; a recycled row keeps
                // the icon it got then.
                if (convertView == null) {
                    result = SharedUtils.inflateLayout(parent, R.layout.item_cotizacion_info, parent, false);
                    // A list whose tipo equals 20 gets the first drawable and any other tipo gets
                    // the second.
                    int drawableRes = list.tipo == 20 ? 2131230901 : 2131231322;
                    ((TextView) result.findViewById(R.id.labPersona)).setCompoundDrawablesWithIntrinsicBounds(
                            drawableRes, 0, 0, 0);
                } else {
                    result = convertView;
                }

                // Rows of kind 0 must be CotizacionInfo objects.
                CotizacionController.CotizacionInfo item = (CotizacionController.CotizacionInfo) ((List<?>) this.data).get(position);
                TextView tvFecha = result.findViewById(R.id.labFecha);
                DateFormatter formatter = list.dateFormatter;
                String fecha = item.fecha;
                String info = item.info;
                String caducidad = item.fechaCaducidad;
                // The issue date goes through the list's shared formatter, so every row uses the
                // same date style.
                tvFecha.setText(formatter.formatDate(fecha));

                TextView tvCaduca = result.findViewById(R.id.labFechaCaducidad);
                // only the date part of a longer formatted value is kept; otherwise the raw value stays
                String caducidadFormateada = list.dateFormatter.formatDate(caducidad);
                // A formatted value of 16 characters keeps only its first 10; a null or shorter
                // formatted value is dropped, and the raw expiry string is shown as it came.
                if (caducidadFormateada != null && caducidadFormateada.length() > 10) {
                    caducidad = caducidadFormateada.substring(0, 10);
                }

                // Exact string match against the list's current date: a row that expires today
                // turns red, and every other row, earlier or later, is grey. The check is textual,
                // so both strings must use the same layout to match.
                boolean caduca = caducidad.equals(list.fechaActual);
                Context ctx = list.activity;
                if (caduca) {
                    tvCaduca.setTextColor(ctx.getColor(R.color.colorTextRojo));
                } else {
                    tvCaduca.setTextColor(ctx.getColor(R.color.colorTextGris));
                }
                tvCaduca.setText(caducidad);

                TextView tvPersona = result.findViewById(R.id.labPersona);
                tvPersona.setText(item.persona);

                TextView tvInfo = result.findViewById(R.id.labInfo);
                // Empty or null info text falls back to the localized no-information label, so the
                // line never shows blank.
                if (StringUtils.isEmpty(info)) {
                    info = list.getString(R.string.sin_informacion);
                }
                tvInfo.setText(info);
                TextView tvTotal = result.findViewById(R.id.labTotal);
                String moneda = list.empresaCodigo;
                NumberFormats formats = list.dataSource;
                double total = item.total;
                // The total is formatted with the list's decimal format and joined after the
                // company currency code into labTotal.
                SharedUtils.setConcatenatedText(moneda, formats.decimalFormat.format(total), tvTotal);
                return result;
            }
            case 1: {
                GrupoAtributoReporte list = (GrupoAtributoReporte) owner;
                View result;
                if (convertView == null) {
                    result = SharedUtils.inflateLayout(parent, R.layout.item_grupo_atributo, null, false);
                } else {
                    result = convertView;
                }

                // Rows of kind 1 must be GrupoAtributoItem objects.
                GrupoAtributoItem item = (GrupoAtributoItem) ((List<?>) this.data).get(position);
                TextView tvAlias = result.findViewById(R.id.labAlias);
                TextView tvNombre = result.findViewById(R.id.labNombre);
                TextView tvGanancia = result.findViewById(R.id.labGanancia);
                TextView tvGananciaPerc = result.findViewById(R.id.labGananciaPorcentaje);
                // The report's transaction code decides which labels, icons and profit fields this
                // row shows.
                int tipoReporte = list.transaccion;

                // A code matched by no case skips label setup entirely; only quantity, total and
                // the two percentage lines below are then written.
                switch (tipoReporte) {
                    case 535:
                    case 536:
                        tvAlias.setVisibility(View.GONE);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131231058, 0, 0, 0);
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                        break;
                    case 539:
                        String claveProduccion = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveProduccion);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230921, 0, 0, 0);
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                        break;
                    case 507:
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                        String claveMateria = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveMateria);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230928, 0, 0, 0);
                        break;
                    // Code 506 hides the profit views and then falls through into the 505 branch,
                    // so both codes share the same alias, name and product icon setup.
                    case 506:
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                    case 505:
                        String claveProducto = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveProducto);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131231096, 0, 0, 0);
                        break;
                    // Code 541 also hides the two value containers, so its rows show only alias
                    // and name plus the lines written after the switch.
                    case 541:
                        String claveServicioSinVenta = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveServicioSinVenta);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230966, 0, 0, 0);
                        result.findViewById(R.id.contentValues1).setVisibility(View.GONE);
                        result.findViewById(R.id.contentValues2).setVisibility(View.GONE);
                        break;
                    // Codes 511 and 512 hide the profit views and fall through to the 510 and 513
                    // setup, which hides the alias and shows the category, or the no-category
                    // label when it is empty.
                    case 511:
                    case 512:
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                    case 510:
                    case 513:
                        tvAlias.setVisibility(View.GONE);
                        String categoria = StringUtils.isEmpty(item.identificador) ? list.getString(R.string.sin_categoria) : item.identificador;
                        tvNombre.setText(categoria);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131231058, 0, 0, 0);
                        break;
                    // Code 519 keeps the profit views while code 523 below hides them; both show
                    // the identifier, or the no-information label when it is empty.
                    case 519:
                        tvAlias.setVisibility(View.GONE);
                        String etiquetaVenta = StringUtils.isEmpty(item.identificador) ? list.getString(R.string.sin_informacion) : item.identificador;
                        tvNombre.setText(etiquetaVenta);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230959, 0, 0, 0);
                        break;
                    case 523:
                        tvAlias.setVisibility(View.GONE);
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                        String etiquetaCompra = StringUtils.isEmpty(item.identificador) ? list.getString(R.string.sin_informacion) : item.identificador;
                        tvNombre.setText(etiquetaCompra);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230959, 0, 0, 0);
                        break;
                    case 517:
                        String claveMermaMateria = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveMermaMateria);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230928, 0, 0, 0);
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                        break;
                    case 516:
                        String claveMermaProducto = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveMermaProducto);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131231096, 0, 0, 0);
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                        break;
                    case 542:
                        String claveManufacturaSinVenta = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveManufacturaSinVenta);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230921, 0, 0, 0);
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                        result.findViewById(R.id.contentValues1).setVisibility(View.GONE);
                        result.findViewById(R.id.contentValues2).setVisibility(View.GONE);
                        break;
                    case 540:
                        String claveProductoSinVenta = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveProductoSinVenta);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131231096, 0, 0, 0);
                        break;
                    case 509:
                        String claveServicio = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveServicio);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230966, 0, 0, 0);
                        break;
                    case 514:
                        // Client rows fall back to the no-alias label, unlike the product-like
                        // codes that fall back to the no-key label.
                        String aliasCliente = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_alias) : item.alias;
                        tvAlias.setText(aliasCliente);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131231322, 0, 0, 0);
                        break;
                    case 515:
                        tvGanancia.setVisibility(View.GONE);
                        tvGananciaPerc.setVisibility(View.GONE);
                        // Supplier rows fall back to the no-information label when the alias is
                        // empty.
                        String aliasProveedor = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_informacion) : item.alias;
                        tvAlias.setText(aliasProveedor);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230914, 0, 0, 0);
                        break;
                    case 508:
                        String claveManufactura = StringUtils.isEmpty(item.alias) ? list.getString(R.string.sin_clave) : item.alias;
                        tvAlias.setText(claveManufactura);
                        tvAlias.setCompoundDrawablesWithIntrinsicBounds(2131231060, 0, 0, 0);
                        tvNombre.setText(item.identificador);
                        tvNombre.setCompoundDrawablesWithIntrinsicBounds(2131230921, 0, 0, 0);
                        break;
                }

                TextView tvCantidad = result.findViewById(R.id.labCantidad);
                NumberFormats formats = list.formatos;
                double cantidad = item.cantidad;
                // The quantity is prefixed with a '#' character, so a quantity of 3 is shown as
                // '#' followed by 3 in the list's decimal format.
                tvCantidad.setText(Character.toString('#') + formats.decimalFormat.format(cantidad));

                TextView tvTotal = result.findViewById(R.id.labTotal);
                String sumaText = list.getString(R.string.suma);
                String simbolo = list.moneda;
                double total = item.total;
                // The total line joins the localized sum label, a space, the currency symbol and
                // the formatted amount.
                PriceCalculator.setTextConcat(sumaText, " ", simbolo, formats.decimalFormat.format(total), tvTotal);

                // overall totals are kept in the tags of the summary views
                double totalGeneral = Double.parseDouble(list.totalLabel.getTag().toString());
                // Both overall totals are read from the summary views' tags by parsing their text,
                // so each tag must hold a numeric string before rows are drawn; a null tag or
                // non-numeric text throws here.
                double gananciaGeneral = Double.parseDouble(list.gananciaLabel.getTag().toString());
                TextView tvTotalPerc = result.findViewById(R.id.labTotalPorcentaje);
                double totalGan = item.ganancia;

                double totalPerc = 0.0;
                // The share of the overall total is computed only when that total is non-zero, so
                // an empty report shows 0 instead of dividing by zero; a row total of 25 against
                // 200 gives 12.5, shown as (12.5%).
                if (totalGeneral != 0.0) {
                    totalPerc = total / totalGeneral * 100.0;
                }
                String totalPercStr = formats.decimalFormat.format(totalPerc);
                MiscUtils.setConcatTextThree("(", totalPercStr, "%)", tvTotalPerc);

                String ganPercStr = "";
                // In seller mode the profit percentage stays an empty string. It is still written
                // below, so a recycled row does not keep the previous row's text.
                if (list.modo != AppConfig.VENDEDOR_MODO) {
                    double ganPerc = 0.0;
                    // The profit share uses the same zero guard; a row profit of 30 against 120
                    // gives 25, shown as (25%).
                    if (gananciaGeneral != 0.0) {
                        ganPerc = totalGan / gananciaGeneral * 100.0;
                    }
                    String num = formats.decimalFormat.format(ganPerc);
                    ganPercStr = SharedUtils.concat3Strings("(", num, "%)");
                }
                tvGananciaPerc.setText(ganPercStr);

                // Like the percentage, the profit text is always set, empty in seller mode, to
                // overwrite recycled content.
                String ganText = "";
                if (list.modo != AppConfig.VENDEDOR_MODO) {
                    String checkStr = list.getString(R.string.check);
                    ganText = PriceCalculator.concat3(checkStr, simbolo, formats.decimalFormat.format(totalGan));
                }
                tvGanancia.setText(ganText);
                return result;
            }
            case 2: {
                // Preview rows read the currency text and the price format from the bulk result
                // screen.
                MasivaResultModal list = (MasivaResultModal) owner;
                String simbolo = list.currencyText;
                NumberFormats formats = list.priceFormatter;
                View result;
                if (convertView == null) {
                    result = SharedUtils.inflateLayout(parent, R.layout.item_masiva_result_producto, null, false);
                } else {
                    result = convertView;
                }
                // Kind 2 rows are Producto objects taken from products, not from data.
                Producto item = (Producto) ((ArrayList) this.products).get(position);
                TextView tvNombre = result.findViewById(R.id.labNombre);
                tvNombre.setText(item.getNombre());
                // A layoutType of 15 chooses the first icon and any other value chooses the
                // second; the relative variant puts the icon at the start edge, which follows
                // right-to-left layouts.
                int drawableRes = list.layoutType == 15 ? 2131230928 : 2131231096;
                tvNombre.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
                TextView tvPrecio = result.findViewById(R.id.labPrecio);
                TextView tvCosto = result.findViewById(R.id.labCosto);
                // In kind 2, data is the ConfiguracionMasiva object and not a row list, so this cast
                // only holds for that kind.
                MasivaConfiguracionModal.ConfiguracionMasiva precioSettings = (MasivaConfiguracionModal.ConfiguracionMasiva) this.data;
                // When the price flag is on, the new price from getNewValor is shown first and the
                // current price follows in parentheses. When it is off, only the current price is
                // shown after the symbol.
                if (precioSettings.precio) {
                    double aplicadoPrecio = precioSettings.getNewValor(item.getPrecio());
                    String precioAplicadoF = formats.decimalFormat.format(aplicadoPrecio);
                    double precioOriginal = item.getPrecio();
                    String precioOriginalF = formats.decimalFormat.format(precioOriginal);
                    tvPrecio.setText(MiscUtils.concatFiveString(simbolo, precioAplicadoF, " (", precioOriginalF, ")"));
                } else {
                    double precioOriginal = item.getPrecio();
                    SharedUtils.setConcatenatedText(simbolo, formats.decimalFormat.format(precioOriginal), tvPrecio);
                }
                MasivaConfiguracionModal.ConfiguracionMasiva costoSettings = (MasivaConfiguracionModal.ConfiguracionMasiva) this.data;
                // The cost works the same way under its own flag, so price and cost can be
                // previewed separately.
                if (costoSettings.costo) {
                    double aplicadoCosto = costoSettings.getNewValor(item.getCosto());
                    String costoAplicadoF = formats.decimalFormat.format(aplicadoCosto);
                    double costoOriginal = item.getCosto();
                    String costoOriginalF = formats.decimalFormat.format(costoOriginal);
                    tvCosto.setText(MiscUtils.concatFiveString(simbolo, costoAplicadoF, " (", costoOriginalF, ")"));
                } else {
                    double costoOriginal = item.getCosto();
                    SharedUtils.setConcatenatedText(simbolo, formats.decimalFormat.format(costoOriginal), tvCosto);
                }
                return result;
            }
            default: {
                // Every kind other than 0, 1 and 2 lands here, so owner must be a Notificaciones
                // screen and data an ArrayList of Evento.
                Notificaciones list = (Notificaciones) owner;
                View result;
                if (convertView == null) {
                    result = SharedUtils.inflateLayout(parent, R.layout.item_evento, parent, false);
                } else {
                    result = convertView;
                }
                Evento item = (Evento) ((ArrayList<?>) this.data).get(position);
                TextView tvPago = result.findViewById(R.id.labPago);
                ImageView imgView = result.findViewById(R.id.img);
                TextView tvFecha = result.findViewById(R.id.labFecha);
                tvFecha.setText(list.dateFormatter.formatDate(item.getFecha()));
                // Stays 0 unless a known transaction type in the payment case maps it to a label;
                // 0 means no specific label was found.
                int textResId = 0;
                // Event types 1 to 4 each set the type label, info text, amount visibility and a
                // tinted icon. Any other type sets none of these and keeps only the date and the
                // background below.
                switch (item.getTipo()) {
                    case 1:
                        TextView tvTipo = result.findViewById(R.id.labTipo);
                        tvTipo.setText(list.getString(R.string.evento));
                        TextView tvInfo = result.findViewById(R.id.labInfo);
                        String info = item.getInfo();
                        tvInfo.setText(StringUtils.isEmpty(info) ? list.getString(R.string.sin_informacion) : info);
                        tvPago.setVisibility(View.INVISIBLE);
                        imgView.setImageResource(2131231298);
                        imgView.setColorFilter(list.activity.getColor(R.color.colorNaranja));
                        break;
                    case 2:
                        TextView tvTipoCaducidad = result.findViewById(R.id.labTipo);
                        tvTipoCaducidad.setText(list.getString(R.string.caducidad));
                        // A null key leaves no prefix; otherwise the key gets " :" appended, so
                        // key K and name N read K : N before the line break.
                        String prefix = item.getClave();
                        if (prefix == null) {
                            prefix = "";
                        } else {
                            prefix = prefix + " :";
                        }
                        String nombre = item.getNombre();
                        // The carriage-return line break splits the key and name from the expiry
                        // info, which turns empty when it is missing.
                        String newLine = "\n\r";
                        String infoCaducidad = item.getInfo();
                        if (StringUtils.isEmpty(infoCaducidad)) {
                            infoCaducidad = "";
                        }

                        String concatenated = MiscUtils.concatFive(prefix, " ", nombre, newLine, infoCaducidad);
                        ((TextView) result.findViewById(R.id.labInfo)).setText(concatenated);
                        tvPago.setVisibility(View.INVISIBLE);
                        imgView.setImageResource(2131231297);
                        imgView.setColorFilter(list.activity.getColor(R.color.colorAmarillo));
                        break;
                    case 3:
                        TextView tvTipoPago = result.findViewById(R.id.labTipo);
                        tvTipoPago.setText(list.getString(R.string.pago));
                        // A null transaction type skips the lookup and keeps the generic payment
                        // label set just above.
                        Integer tipoTrans = item.getTipoTransaccion();
                        if (tipoTrans != null) {
                            switch (tipoTrans) {
                                case 70:
                                    textResId = R.string.me_prestan;
                                    break;
                                case 60:
                                    textResId = R.string.yo_presto;
                                    break;
                                case 40:
                                    textResId = R.string.gasto_extra;
                                    break;
                                case 30:
                                    textResId = R.string.ingreso_extra;
                                    break;
                                case 20:
                                    textResId = R.string.compra;
                                    break;
                                case 10:
                                    textResId = R.string.venta;
                                    break;
                                case 90:
                                    textResId = R.string.renta;
                                    break;
                            }
                            // other transaction types keep the generic payment label
                            if (textResId != 0) {
                                TextView tvTipoTransaccion = result.findViewById(R.id.labTipo);
                                String text = list.getString(textResId);
                                tvTipoTransaccion.setText(text);
                            }
                        }
                        TextView tvInfoPago = result.findViewById(R.id.labInfo);
                        String nombrePago = item.getNombre();
                        String infoText = StringUtils.isEmpty(nombrePago) ? list.getString(R.string.sin_informacion) : nombrePago;
                        String infoPago = item.getInfo();
                        String infoPagoText = StringUtils.isEmpty(infoPago) ? list.getString(R.string.pago) : infoPago;
                        String combined = infoText + "\n" + infoPagoText;
                        tvInfoPago.setText(combined);
                        // The amount view is hidden, not removed, when there is no payment, so the
                        // row layout keeps its width; when present, userName is joined before the
                        // formatted amount.
                        Double pago = item.getPago();
                        if (pago == null) {
                            tvPago.setVisibility(View.INVISIBLE);
                        } else {
                            tvPago.setVisibility(View.VISIBLE);
                            String userName = list.userName;
                            NumberFormats formats = list.numberFormatter;
                            double pagoVal = item.getPago();
                            SharedUtils.setConcatenatedText(userName, formats.decimalFormat.format(pagoVal), tvPago);
                        }
                        imgView.setImageResource(2131231295);
                        imgView.setColorFilter(list.activity.getColor(R.color.colorMorado));
                        break;
                    case 4:
                        TextView tvTipoCotizacion = result.findViewById(R.id.labTipo);
                        Integer tipoTransCotizacion = item.getTipoTransaccion();
                        // Only a transaction type of exactly 20 shows the purchase-order label;
                        // null or any other value shows the quote label.
                        String textCotiz = (tipoTransCotizacion != null && tipoTransCotizacion == 20) ? list.getString(R.string.orden_compra) : list.getString(R.string.cotizacion);
                        tvTipoCotizacion.setText(textCotiz);
                        TextView tvInfoCotizacion = result.findViewById(R.id.labInfo);
                        String nombreCotizacion = item.getNombre();
                        String nombreText = StringUtils.isEmpty(nombreCotizacion) ? list.getString(R.string.sin_informacion) : nombreCotizacion;
                        String infoCotizacion = item.getInfo();
                        String infoCotizacionText = StringUtils.isEmpty(infoCotizacion) ? list.getString(R.string.sin_informacion) : infoCotizacion;
                        // Name and info each fall back to the no-information label and are joined
                        // with a single newline.
                        String combinedCotizacion = nombreText + '\n' + infoCotizacionText;
                        tvInfoCotizacion.setText(combinedCotizacion);
                        Double pagoCotizacion = item.getPago();
                        if (pagoCotizacion == null) {
                            tvPago.setVisibility(View.INVISIBLE);
                        } else {
                            tvPago.setVisibility(View.VISIBLE);
                            String userName = list.userName;
                            NumberFormats formats = list.numberFormatter;
                            double pagoVal = item.getPago();
                            SharedUtils.setConcatenatedText(userName, formats.decimalFormat.format(pagoVal), tvPago);
                        }
                        imgView.setImageResource(2131230930);
                        imgView.setColorFilter(list.activity.getColor(R.color.colorAzul));
                        break;
                }

                // The date strings are compared with compareTo, which is lexicographic, so an
                // earlier event sorts first only when both strings share a fixed, sortable layout.
                String fechaEvento = item.getFecha();
                String fechaActual = list.fechaActual;
                // past events are highlighted
                if (fechaEvento.compareTo(fechaActual) < 0) {
                    // A past event gets the opaque red background; any other event gets the basic
                    // item drawable back, so a recycled row doesn't keep the red from an earlier
                    // event.
                    result.findViewById(R.id.contentMain).setBackgroundColor(list.activity.getColor(R.color.colorRojoOpaco));
                } else {
                    result.findViewById(R.id.contentMain).setBackground(list.activity.getDrawable(R.drawable.background_item_basic));
                }
                return result;
            }
        }
    }

    /**
     * Replaces data with the given list and calls notifyDataSetChanged, so the list asks again for
     * the count and redraws the visible rows.
     */
    public void setItems(List items) {
        this.data = items;
        this.notifyDataSetChanged();
    }

    /**
     * Sets only kind and owner; data and products stay null until assigned, so getCount returns 0
     * until then.
     */
    public ProductAdapter(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
