// Stand-in for MPAndroidChart's BarChart (not served by the registry): draws a bar from 0 to each
// value; the bars of several data sets stand side by side at each x, and the selected bar is shaded
// with its data set's highlight colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float xPadding() {
        return data.getBarWidth() / 2;
    }

    /** Middle of the bar of data set index at e's x. */
    private float barCenter(int index, Entry e) {
        float width = data.getBarWidth() / data.getDataSetCount();
        return e.getX() - data.getBarWidth() / 2 + width * (index + 0.5f);
    }

    @Override
    protected float[] position(int index, Entry e) {
        return new float[]{xPixel(barCenter(index, e)), yPixel(e.getY())};
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        float half = data.getBarWidth() / data.getDataSetCount() / 2;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float center = barCenter(s, e);
                float left = xPixel(center - half), right = xPixel(center + half);
                float top = yPixel(Math.max(e.getY(), 0f)), bottom = yPixel(Math.min(e.getY(), 0f));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
                if (highlight != null && highlight.getDataSetIndex() == s && highlight.getX() == e.getX()) {
                    paint.setColor(set.getHighLightColor());
                    paint.setAlpha(120);
                    canvas.drawRect(left, top, right, bottom, paint);
                }
                drawValue(canvas, set, e, xPixel(center), top);
            }
        }
    }
}
