// Stand-in for MPAndroidChart's PieChart (not served by the registry): draws the data set's values as
// slices clockwise from the top, each in its colour (the colours repeat) with a white edge, and writes
// in each its value (as a percent of the total with setUsePercentValues) and its label. A slice is
// selected by its index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.text.DecimalFormat;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    private float total() {
        float total = 0f;
        IPieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getY());
        return total;
    }

    /** Degrees (clockwise from the top) from the start of the pie to the start of slice index. */
    private float startAngle(int index, float total) {
        float angle = 0f;
        for (int i = 0; i < index; i++) angle += sweep(i, total);
        return angle;
    }

    private float sweep(int index, float total) {
        return total == 0f ? 0f : Math.abs(data.getDataSet().getEntryForIndex(index).getY()) / total * 360f * phaseY;
    }

    private float[] pointAt(float angle, float radius) {
        double rad = Math.toRadians(angle - 90f);
        return new float[]{circle.centerX() + (float) (radius * Math.cos(rad)), circle.centerY() + (float) (radius * Math.sin(rad))};
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        IPieDataSet set = data.getDataSet();
        float radius = Math.min(area.width(), area.height()) / 2;
        circle.set(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        float total = total();
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // A selected slice looks the same as the others and only the marker shows it, whereas the
        // library pushes the selected slice outward by its selection shift.
        for (int i = 0; i < set.getEntryCount(); i++) {
            float start = startAngle(i, total) - 90f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(i));
            // The pie is solid here, while MPAndroidChart's PieChart by default leaves a hole in
            // the middle and draws no edge between slices.
            canvas.drawArc(circle, start, sweep(i, total), true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawArc(circle, start, sweep(i, total), true, paint);
        }
        if (!set.isDrawValuesEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(px(set.getValueTextSize()));
        paint.setColor(set.getValueTextColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float[] p = pointAt(startAngle(i, total) + sweep(i, total) / 2, radius * 0.65f);
            float value = usePercentValues && total != 0f ? e.getY() / total * 100f : e.getY();
            String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(value)
                    : usePercentValues ? new DecimalFormat("#,##0.0").format(value) + " %" : valueText(set, value);
            canvas.drawText(text, p[0], p[1], paint);
            // The label uses the value text's colour and size, whereas the library draws entry
            // labels with their own settings, which are white by default.
            if (e.getLabel() != null) canvas.drawText(e.getLabel(), p[0], p[1] + paint.getTextSize() * 1.2f, paint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight, Entry entry) {
        int index = (int) highlight.getX();
        float total = total();
        return pointAt(startAngle(index, total) + sweep(index, total) / 2, circle.width() / 2 * 0.65f);
    }

    /** The slice under the touch, or null outside the pie. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - circle.centerX(), dy = y - circle.centerY();
        if (Math.hypot(dx, dy) > circle.width() / 2) return null;
        float angle = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 450f) % 360f);
        float total = total();
        IPieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (angle < startAngle(i, total) + sweep(i, total)) return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
        }
        return null;
    }
}
