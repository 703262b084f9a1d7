package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Views of a transaction row of ReportAdapter (sales and rentals), kept as the row's tag.
 */
public final class VentaViewHolder {
    public View content;
    public TextView status, total, pagos, deuda, fecha, identificador, formaPago, info, etiqueta;
}
