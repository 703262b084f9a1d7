package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.seldatia.minegocioplus.R;

/**
 * The marker of the report charts: shows the text the chart code stored as the data of the
 * selected entry, centred above the value.
 */
public final class ChartMarkerView extends MarkerView {
    public final TextView label;

    public ChartMarkerView(Context context) {
        super(context, R.layout.view_transparent_custom_marker);
        this.label = findViewById(R.id.lab);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        this.label.setText((String) e.getData());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
