/*
 * Binds a list of Evento payments into rows of item_pago_programado_simple, each wrapped in a
 * ProgramarPagosHost that keeps this adapter. eventos, today and recordatorioListener are public
 * fields set from outside. eventos may stay null, which gives an empty list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.adapter.PagosProgramadosAdapter;
import com.seldatia.minegocioplus.modelo.Evento;

import java.util.List;

/**
 * The scheduled payments of a purchase or rental. Payments dated before today (compared as
 * stored text) are tinted red. A tap on a payment goes to pagoListener.
 */
public final class ProgramarPagosAdapter extends RecyclerView.Adapter<ProgramarPagosHost> {
    public final NumberFormats numberFormats;
    public final DateFormatter dateFormatter;
    public final String moneda;
    public final PagosProgramadosAdapter.SetOnPagoListener pagoListener;
    /**
     * Each host reads this when it is created, so it must be set before rows are built for the
     * reminder button to show.
     */
    public PagosProgramadosAdapter.SetOnRecordatorioListener recordatorioListener;
    public List eventos;
    /**
     * Today's date as text comparable with Evento dates; it must be set before any row binds.
     */
    public String today;

    public ProgramarPagosAdapter(NumberFormats numberFormats, DateFormatter dateFormatter, String moneda, PagosProgramadosAdapter.SetOnPagoListener pagoListener) {
        this.numberFormats = numberFormats;
        this.dateFormatter = dateFormatter;
        this.moneda = moneda;
        this.pagoListener = pagoListener;
    }

    @Override
    public final int getItemCount() {
        return this.eventos == null ? 0 : this.eventos.size();
    }

    @Override
    public final ProgramarPagosHost onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgramarPagosHost(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pago_programado_simple, parent, false));
    }

    @Override
    public final void onBindViewHolder(ProgramarPagosHost holder, int position) {
        Evento pago = (Evento) this.eventos.get(position);
        holder.fechaLabel.setText(this.dateFormatter.formatDate(pago.getFecha()));
        holder.infoLabel.setText(StringUtils.isEmpty(pago.getInfo()) ? holder.infoLabel.getContext().getString(R.string.sin_informacion) : pago.getInfo());
        // A payment with no amount shows as zero, still prefixed by moneda.
        holder.pagoLabel.setText(this.moneda + this.numberFormats.decimalFormat.format(pago.getPago() == null ? 0.0 : pago.getPago()));
        // Both views carry the Evento in their tag, so a tap on either one brings its payment
        // along.
        holder.pagoLabel.setTag(pago);
        holder.recordatorioButton.setTag(pago);
        // Recycled rows get white back when the payment is not overdue.
        holder.content.setBackgroundColor(holder.content.getContext().getColor(pago.getFecha().compareTo(this.today) < 0 ? R.color.colorRojoOpaco : android.R.color.white));
    }
}
