/*
 * Binds a list of Evento records to list rows, reading currency symbol, number format and today's
 * date from the owning ProgramarPagosDialog. items is assigned from outside and may be null, which
 * getCount reports as zero rows; getItem and getView index into it directly, so they are only
 * called for positions getCount allows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Evento;

import java.util.List;

public final class PaymentEventAdapter extends BaseAdapter {
   public List items;
   public final ProgramarPagosDialog host;

   public PaymentEventAdapter(ProgramarPagosDialog host) {
      this.host = host;
   }

   @Override
   public final int getCount() {
      return this.items == null ? 0 : this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         // A row is inflated only when no recycled view is given, so every field below is reset on
         // each bind to avoid showing a previous event's values.
         convertView = SharedUtils.inflateLayout(parent, R.layout.item_pago_evento, parent, false);
      }

      Evento evento = (Evento)this.items.get(position);
      ((TextView)convertView.findViewById(R.id.labFecha)).setText(evento.getFecha());
      ((TextView)convertView.findViewById(R.id.labInfo))
            .setText(StringUtils.isEmpty(evento.getInfo()) ? convertView.getContext().getString(R.string.sin_informacion) : evento.getInfo());

      TextView labPago = (TextView)convertView.findViewById(R.id.labPago);
      ProgramarPagosDialog host = this.host;
      String currencySymbol = host.currencySymbol;
      NumberFormats numberFormat = host.numberFormat;
      // A null pago displays as zero, so the label becomes the currency symbol followed by the
      // dialog's formatting of 0.0.
      double pago = evento.getPago() == null ? 0.0 : evento.getPago().doubleValue();
      labPago.setText(currencySymbol + numberFormat.decimalFormat.format(pago));

      // An event whose fecha sorts before host.today by compareTo gets the red border; equal or
      // later dates get the plain border. Both branches set the background because a recycled row
      // keeps its last one.
      if (evento.getFecha().compareTo(host.today) < 0) {
         convertView.setBackground(host.getContext().getDrawable(R.drawable.background_rojo_border_simple));
         return convertView;
      }

      convertView.setBackground(host.getContext().getDrawable(R.drawable.background_border_simple));
      return convertView;
   }
}
