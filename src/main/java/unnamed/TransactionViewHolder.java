/*
 * Looks up the five text labels of a list row once, at construction, and gives the name and alias
 * labels a left-side icon.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

public final class TransactionViewHolder extends BaseViewHolder {
    public final TextView labNombre;
    public final TextView labAlias;
    public final TextView labCantidad;
    public final TextView labTotal;
    public final TextView labGanancia;
    
    public TransactionViewHolder(View itemView) {
        super(itemView);
        this.labNombre = (TextView)itemView.findViewById(R.id.labNombre);
        // Only the left drawable is set; 0 leaves top, right and bottom empty. The label must
        // exist in the item layout, since the lookup result is used at once.
        this.labNombre.setCompoundDrawablesWithIntrinsicBounds(2131230926, 0, 0, 0);
        this.labAlias = (TextView)itemView.findViewById(R.id.labAlias);
        this.labAlias.setCompoundDrawablesWithIntrinsicBounds(2131231322, 0, 0, 0);
        this.labCantidad = (TextView)itemView.findViewById(R.id.labCantidad);
        this.labTotal = (TextView)itemView.findViewById(R.id.labTotal);
        this.labGanancia = (TextView)itemView.findViewById(R.id.labGanancia);
    }
}
