/*
 * A list adapter that shows one of three row kinds for a report screen, chosen once by the
 * viewType given at construction rather than per position. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder and the list element to that kind's
 * types. getItemCount reports the size of items, which is assigned from outside. All formatting
 * draws on the report object for the currency symbol, number formats, date formatting and colours.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.PersonHistorialReporte;
import com.seldatia.minegocioplus.modelo.TransaccionPago;
import com.seldatia.minegocioplus.modelo.controllers.items.GrupoAtributoItem;

import java.text.DecimalFormat;
import java.util.List;

public final class HistorialReporteAdapter extends BaseItemAdapter {
    /**
     * Fixed per instance: 0 shows GrupoAtributoItem rows, 1 shows TransaccionPago rows and any
     * other value shows DayInfo rows. Every method switches on it, so it must match the element
     * type stored in items.
     */
    public final int viewType;
    /**
     * Assigned from outside and may be null, in which case getItemCount reports 0. Elements must
     * be of the type the viewType expects, or the casts in onBindViewHolder fail.
     */
    public List items;
    public final PersonHistorialReporte reporte;

    public HistorialReporteAdapter(PersonHistorialReporte personHistorialReporte, int i) {
        super();
        this.viewType = i;
        this.reporte = personHistorialReporte;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolderBase, int i) {
        // The position is only used to index items; the holder type follows viewType alone because
        // onCreateViewHolder ignores its int argument.
        switch (this.viewType) {
            case 0:
                TransactionViewHolder groupAttributeHolder = (TransactionViewHolder) viewHolderBase;
                GrupoAtributoItem item = (GrupoAtributoItem) this.items.get(i);
                TextView codeView = groupAttributeHolder.labNombre;
                TextView checkView = groupAttributeHolder.labGanancia;
                TextView groupAmountView = groupAttributeHolder.labTotal;
                // An empty alias shows the sin_clave string instead.
                codeView.setText(StringUtils.isEmpty(item.alias) ? this.reporte.getString(R.string.sin_clave) : item.alias);
                groupAttributeHolder.labAlias.setText(item.identificador);
                MiscUtils.setConcatText("#", this.reporte.numberFormats.decimalFormat.format(item.cantidad), groupAttributeHolder.labCantidad);
                SharedUtils.setConcatenatedText(this.reporte.currencySymbol, this.reporte.numberFormats.decimalFormat.format(item.total), groupAmountView);
                // Only personType 525 shows checkView with the ganancia value and a blue total;
                // every other type hides checkView and uses grey.
                if (this.reporte.personType == 525) {
                    checkView.setVisibility(View.VISIBLE);
                    MiscUtils.setConcatTextTwo(this.reporte.getString(R.string.check), this.reporte.currencySymbol, this.reporte.numberFormats.decimalFormat.format(item.ganancia), checkView);
                    groupAmountView.setTextColor(this.reporte.activity.getColor(R.color.colorTextAzul));
                    return;
                }
                // Both branches set visibility and colour, so no state is left from an earlier
                // binding of the same holder.
                checkView.setVisibility(View.GONE);
                groupAmountView.setTextColor(this.reporte.activity.getColor(R.color.colorTextGris));
                return;
            case 1:
                PaymentReportHolder paymentReportHolder = (PaymentReportHolder) viewHolderBase;
                TransaccionPago pago = (TransaccionPago) this.items.get(i);
                // Ids below 1, for example 0, show the prestamo string; other ids are formatted
                // with amountFormat, whose target must be a DecimalFormat.
                paymentReportHolder.numberText.setText(pago.getId() < 1 ? this.reporte.getString(R.string.prestamo) : ((DecimalFormat) this.reporte.amountFormat.target).format(pago.getId()));
                paymentReportHolder.dateText.setText(this.reporte.settingsHelper.formatDate(pago.getFecha()));
                // A payment with no forma de pago shows the sin_informacion string.
                paymentReportHolder.detailText.setText(pago.getFormaPago() == null ? this.reporte.getString(R.string.sin_informacion) : pago.getFormaPago().getNombre());
                paymentReportHolder.amountText.setText(this.reporte.numberFormats.decimalFormat.format(pago.getPago()));
                return;
            default:
                DayInfoHolder dayInfoHolder = (DayInfoHolder) viewHolderBase;
                TextView statusView = dayInfoHolder.statusText;
                DayInfo dayInfo = (DayInfo) this.items.get(i);
                // tipo 100 selects a label from estado; any other tipo labels the row by
                // categoria.
                int recordKind = dayInfo.tipo;
                double total = dayInfo.cantidad;
                int type = dayInfo.categoria;
                switch (recordKind) {
                    case 100:
                        // Estado values other than 100, 200, 300 and 900 leave the status text and
                        // colour as they were.
                        switch (dayInfo.estado) {
                            case 100:
                                statusView.setText(R.string.pagado);
                                statusView.setTextColor(this.reporte.activity.getColor(R.color.colorTextMorado));
                                break;
                            case 200:
                                // Categories 60 and 70 get the activo or pagado wording, where
                                // other categories get credito or credito_pagado.
                                statusView.setText(type == 60 || type == 70 ? R.string.activo : R.string.credito);
                                statusView.setTextColor(this.reporte.activity.getColor(R.color.colorTextNaranja));
                                break;
                            case 300:
                                statusView.setText(type == 60 || type == 70 ? R.string.pagado : R.string.credito_pagado);
                                statusView.setTextColor(this.reporte.activity.getColor(R.color.colorTextMorado));
                                break;
                            case 900:
                                statusView.setText(R.string.eliminado);
                                statusView.setTextColor(this.reporte.activity.getColor(R.color.colorTextRojo));
                                break;
                        }
                        break;
                    default:
                        // Only categories 10 to 40 set a label here; others, such as 60, leave the
                        // status view unchanged.
                        switch (type) {
                            case 10:
                                statusView.setText(R.string.venta);
                                statusView.setTextColor(this.reporte.activity.getColor(R.color.colorTextGris));
                                break;
                            case 20:
                                statusView.setText(R.string.compra);
                                statusView.setTextColor(this.reporte.activity.getColor(R.color.colorTextGris));
                                break;
                            case 30:
                                statusView.setText(R.string.ingreso);
                                statusView.setTextColor(this.reporte.activity.getColor(R.color.colorTextGris));
                                break;
                            case 40:
                                statusView.setText(R.string.gasto);
                                statusView.setTextColor(this.reporte.activity.getColor(R.color.colorTextGris));
                                break;
                        }
                }
                TextView titleView = dayInfoHolder.titleText;
                TextView amountView = dayInfoHolder.amountText;
                TextView totalView = dayInfoHolder.totalText;
                titleView.setText(dayInfo.folio);
                dayInfoHolder.dateText.setText(this.reporte.settingsHelper.formatDate(dayInfo.fecha));
                // Only categories 10 and 20 show the folio, in grey with a leading icon.
                if (type == 10 || type == 20) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextColor(this.reporte.activity.getColor(R.color.colorTextGris));
                    // leading drawable resource id
                    titleView.setCompoundDrawablesWithIntrinsicBounds(2131230920, 0, 0, 0);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                // The detail layout and icon are always hidden and the amount reset to visible,
                // because the category 20 branch below may hide it.
                dayInfoHolder.detailLayout.setVisibility(View.GONE);
                dayInfoHolder.iconView.setVisibility(View.GONE);
                amountView.setVisibility(View.VISIBLE);
                // The total line appears only for tipo 100 rows. Category 10 shows cantidad with
                // the check label, 20 shows total in purple and hides the amount, and 60 or 70
                // shows cantidad with the suma label. For example, categoria 20 with tipo 200
                // falls to the else and hides the total.
                if (type == 10 && recordKind == 100) {
                    totalView.setVisibility(View.VISIBLE);
                    MiscUtils.setConcatTextTwo(this.reporte.getString(R.string.check), this.reporte.currencySymbol, this.reporte.numberFormats.decimalFormat.format(total), totalView);
                } else if (type == 20 && recordKind == 100) {
                    amountView.setVisibility(View.INVISIBLE);
                    totalView.setVisibility(View.VISIBLE);
                    SharedUtils.setConcatenatedText(this.reporte.currencySymbol, this.reporte.numberFormats.decimalFormat.format(dayInfo.total), totalView);
                    totalView.setTextColor(this.reporte.activity.getColor(R.color.colorTextMorado));
                } else if ((type == 60 || type == 70) && recordKind == 100) {
                    totalView.setVisibility(View.VISIBLE);
                    MiscUtils.setConcatTextTwo(this.reporte.getString(R.string.suma), this.reporte.currencySymbol, this.reporte.numberFormats.decimalFormat.format(total), totalView);
                    totalView.setTextColor(this.reporte.activity.getColor(R.color.colorTextMorado));
                } else {
                    totalView.setVisibility(View.GONE);
                }
                // The amount always shows dayInfo.total, even when category 20 has made it
                // invisible.
                SharedUtils.setConcatenatedText(this.reporte.currencySymbol, this.reporte.numberFormats.decimalFormat.format(dayInfo.total), amountView);
                return;
        }
    }

    @Override
    public int getItemCount() {
        // All three cases do the same thing: a null list counts as empty.
        switch (this.viewType) {
            case 0:
                List attributeList = this.items;
                if (attributeList == null) {
                    return 0;
                }
                return attributeList.size();
            case 1:
                List paymentList = this.items;
                if (paymentList == null) {
                    return 0;
                }
                return paymentList.size();
            default:
                List dayList = this.items;
                if (dayList == null) {
                    return 0;
                }
                return dayList.size();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The int argument is not used, so the layout depends only on viewType. Case 1 inflates
        // through SharedUtils, the others through the activity's LayoutInflater.
        switch (this.viewType) {
            case 0: {
                return new TransactionViewHolder(
                        LayoutInflater.from(this.reporte.activity).inflate(R.layout.item_grupo_atributo_2, viewGroup, false));
            }
            case 1: {
                return new PaymentReportHolder(SharedUtils.inflateLayout(
                        viewGroup, R.layout.item_pago_reporte_1, viewGroup, false));
            }
            default: {
                return new DayInfoHolder(
                        LayoutInflater.from(this.reporte.activity).inflate(R.layout.item_reporte_dia_info_2, viewGroup, false));
            }
        }
    }
}
