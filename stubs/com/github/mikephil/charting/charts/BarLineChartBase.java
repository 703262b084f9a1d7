// Stand-in for MPAndroidChart's BarLineChartBase (not served by the registry): the part of bar and
// line charts with axes: value labels (and grid lines) of the left and right axes, x labels at each
// whole x, and the mapping of values to pixels (the y range always holds 0). The stand-in neither
// zooms nor scrolls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private boolean drawGridBackground;
    protected final RectF content = new RectF();
    private float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** The chart always fits its view. */
    public void fitScreen() {
    }

    /** Room left before the first x and after the last. */
    protected abstract float xPadding();

    /** Draws the data sets inside content. */
    protected abstract void drawSeries(Canvas canvas);

    /** Where the value of entry e of data set index is drawn. */
    protected abstract float[] position(int index, Entry e);

    protected float xPixel(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    /** Pixel of value y as drawn now (animateY grows it from 0). */
    protected float yPixel(float y) {
        return axisPixel(y * phaseY);
    }

    private float axisPixel(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float axisValue(YAxis axis, int i) {
        return yMin + i * (yMax - yMin) / (axis.getLabelCount() - 1);
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled()) return 0f;
        paint.setTextSize(px(axis.getTextSize()));
        float width = 0f;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            width = Math.max(width, paint.measureText(axis.getValueFormatter().getAxisLabel(axisValue(axis, i), axis)));
        }
        return width + px(4);
    }

    private void drawAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        paint.setTextSize(px(axis.getTextSize()));
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        paint.setStrokeWidth(1f);
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float y = axisPixel(axisValue(axis, i));
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getValueFormatter().getAxisLabel(axisValue(axis, i), axis),
                    left ? content.left - px(2) : content.right + px(2), y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        yMin = Math.min(0f, data.getYMin());
        yMax = Math.max(0f, data.getYMax());
        if (yMax == yMin) yMax = yMin + 1f;
        xMin = data.getXMin() - xPadding();
        xMax = data.getXMax() + xPadding();
        if (xMax == xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float xLabels = xAxis.isEnabled() ? px(xAxis.getTextSize()) * 1.5f : 0f;
        float half = px(axisLeft.getTextSize()) / 2;
        // Room above for the value written over the highest point.
        content.set(area.left + labelWidth(axisLeft), area.top + px(12), area.right - labelWidth(axisRight),
                area.bottom - Math.max(half, xLabels));
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxis(canvas, axisLeft, true);
        drawAxis(canvas, axisRight, false);
        if (xAxis.isEnabled()) {
            paint.setTextSize(px(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(xAxis.getTextColor());
            float end = Float.NEGATIVE_INFINITY;
            for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
                String label = xAxis.getValueFormatter().getAxisLabel(x, xAxis);
                float width = paint.measureText(label);
                // A label that would overlap the one before is left out.
                if (xPixel(x) - width / 2 < end) continue;
                canvas.drawText(label, xPixel(x), content.bottom + paint.getTextSize() * 1.2f, paint);
                end = xPixel(x) + width / 2 + px(4);
            }
        }
        drawSeries(canvas);
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight, Entry entry) {
        return position(highlight.getDataSetIndex(), entry);
    }

    /** The value nearest the touch, by x first. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight nearest = null;
        float best = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = position(s, e);
                float distance = Math.abs(p[0] - x) + Math.abs(p[1] - y) / 4;
                if (distance < best) {
                    best = distance;
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return nearest;
    }

    /** Writes the value of e above (x, y) when its data set draws values. */
    protected void drawValue(Canvas canvas, IDataSet<?> set, Entry e, float x, float y) {
        if (!set.isDrawValuesEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(px(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(set.getValueTextColor());
        canvas.drawText(valueText(set, e.getY()), x, y - px(4), paint);
    }
}
