/*
 * List adapter that shows coupons in item_cupon rows and supplies a lazily created filter. getView
 * fills each row from the coupon at its position: the expiry date colored against today, a status
 * label, the coupon value, the reference number and the discount. Strings, formatters and colors
 * come from the CuponList fragment, so its formatter, cuponRepo target, settings and activity must
 * be ready before any row is drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.promo.CuponList;
import com.seldatia.minegocioplus.modelo.Cupon;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public final class CuponAdapter extends BaseAdapter implements Filterable {
    public final CuponList fragment;
    public List items;
    public List allItems;
    public ListFilter filter;
    /**
     * Formatted once at construction and compared against each coupon's date in getView.
     */
    public final String todayDate;

    public CuponAdapter(CuponList fragment) {
        this.fragment = fragment;
        this.todayDate = DateFormatter.getInstance().format(Calendar.getInstance());
    }

    @Override
    public View getView(int pos, View inView, ViewGroup container) {
        // Reuses a recycled row when given one; otherwise inflates item_cupon for the container
        // without attaching it.
        if (inView == null) {
            inView = SharedUtils.inflateLayout(container, R.layout.item_cupon, container, false);
        }

        TextView label;
        Cupon coupon = (Cupon) this.items.get(pos);

        label = inView.findViewById(R.id.labStatus);
        TextView labelExpiration = inView.findViewById(R.id.labFecha);
        // The formatted date is cut to its first 10 characters. If the formatter returns null or
        // 10 characters or fewer, the raw date is shown instead.
        String displayExpiration = fragment.formatter.formatDate(coupon.getFecha());
        labelExpiration.setText(displayExpiration != null && displayExpiration.length() > 10
                ? displayExpiration.substring(0, 10) : coupon.getFecha());

        String todaySubString = this.todayDate;
        String expirationSubString = coupon.getFecha();
        if(expirationSubString.length() > 10) expirationSubString = expirationSubString.substring(0, 10);
        // Compares the first 10 characters of the coupon date with today's string as plain text,
        // so an equal string counts as expired and turns red while a later one turns grey; this
        // relies on both strings sharing one field order.
        if(expirationSubString.compareTo(todaySubString) <= 0){
            labelExpiration.setTextColor(fragment.activity.getColor(R.color.colorTextRojo));
        }else{
            labelExpiration.setTextColor(fragment.activity.getColor(R.color.colorTextGris));
        }

        // Only statuses 300, 400 and 500 set the label; any other value leaves the text and color
        // the recycled row already had.
        switch (coupon.getStatus()) {
            case 300: {
                label.setText(fragment.getString(R.string.canjeado));
                label.setTextColor(fragment.activity.getColor(R.color.colorTextNaranja));
                break;
            }
            case 400: {
                label.setText(fragment.getString(R.string.asignado));
                label.setTextColor(fragment.activity.getColor(R.color.colorTextAzul));
                break;
            }
            case 500: {
                label.setText(fragment.getString(R.string.activo));
                label.setTextColor(fragment.activity.getColor(R.color.colorTextVerde));
                break;
            }
        }

        label = inView.findViewById(R.id.labCupon);
        MiscUtils.setConcatTextTwo(
                fragment.getString(R.string.cupon),
                ": ",
                coupon.getValor(),
                label
        );
        label = inView.findViewById(R.id.labReferencia);
        // A null reference shows the no-information string; otherwise the number is formatted as a
        // long with the DecimalFormat held in cuponRepo.target.
        MiscUtils.setConcatTextTwo(
                fragment.getString(R.string.folio),
                ": ",
                (coupon.getReferencia() == null)?fragment.getString(R.string.sin_informacion):((DecimalFormat) fragment.cuponRepo.target).format(coupon.getReferencia().longValue()),
                label
        );
        label = inView.findViewById(R.id.labDescuento);
        // The discount, the settings' decimal format and a percent suffix go to appendFormatted
        // with a fresh StringBuilder.
        label.setText(PriceCalculator.appendFormatted(fragment.settings.decimalFormat, coupon.getDescuento(), new StringBuilder(), "%"));

        return inView;
    }

    @Override
    public int getCount() {
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and reused afterwards, so every caller shares one filter bound
        // to this adapter.
        if (this.filter == null) {
            this.filter = new ListFilter(4, this);
        }
        return this.filter;
    }
}
