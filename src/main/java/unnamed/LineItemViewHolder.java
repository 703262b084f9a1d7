/*
 * Holds a list row's three text views, tag, quantity and total. They are looked up once when the
 * holder is built, so binding code can set their text without searching the view again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seldatia.minegocioplus.R;

public final class LineItemViewHolder extends BaseViewHolder {
    public final TextView tagLabel;
    public final TextView quantityLabel;
    public final TextView totalLabel;

    public LineItemViewHolder(View itemView) {
        super(itemView);
        this.tagLabel = (TextView) itemView.findViewById(R.id.labTag);
        this.quantityLabel = (TextView) itemView.findViewById(R.id.labCantidad);
        this.totalLabel = (TextView) itemView.findViewById(R.id.labTotal);
    }
}
