package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldatia.minegocioplus.R;

/**
 * A row of ProgramarPagosAdapter. ClickDispatcher(14) gets the taps on the payment and on the
 * reminder button, whose tags hold the row's Evento.
 */
public final class ProgramarPagosHost extends RecyclerView.ViewHolder {
    public final ProgramarPagosAdapter adapter;
    public final ViewGroup content;
    public final TextView fechaLabel;
    public final TextView infoLabel;
    public final TextView pagoLabel;
    public final ImageButton recordatorioButton;

    public ProgramarPagosHost(ProgramarPagosAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.content = view.findViewById(R.id.content);
        this.fechaLabel = view.findViewById(R.id.labFecha);
        this.infoLabel = view.findViewById(R.id.labInfo);
        this.pagoLabel = view.findViewById(R.id.labPago);
        this.recordatorioButton = view.findViewById(R.id.btnRecordatorio);
        ClickDispatcher clickDispatcher = new ClickDispatcher(14, this);
        this.pagoLabel.setOnClickListener(clickDispatcher);
        // Without a reminder listener the button is gone and takes no space.
        if (adapter.recordatorioListener == null) {
            this.recordatorioButton.setVisibility(View.GONE);
        } else {
            this.recordatorioButton.setOnClickListener(clickDispatcher);
        }
    }
}
