// Stand-in for MPAndroidChart's LineChart (not served by the registry): draws each line data set as a
// line (curved in CUBIC_BEZIER mode) through its values, filled down to the axis when set to, with a
// circle at each value and a vertical line at the selected one.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected float[] position(int index, Entry e) {
        return new float[]{xPixel(e.getX()), yPixel(e.getY())};
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            float firstX = 0f, lastX = 0f, lastY = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = xPixel(set.getEntryForIndex(i).getX());
                float y = yPixel(set.getEntryForIndex(i).getY());
                if (i == 0) {
                    line.moveTo(x, y);
                    firstX = x;
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float middle = (lastX + x) / 2;
                    line.cubicTo(middle, lastY, middle, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, content.bottom);
                fill.lineTo(firstX, content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xPixel(e.getX()), yPixel(e.getY()), set.getCircleRadius() * density, paint);
                drawValue(canvas, set, e, xPixel(e.getX()), yPixel(e.getY()));
            }
            // Only a vertical line marks the selected value; the library also draws a horizontal
            // one by default.
            if (highlight != null && highlight.getDataSetIndex() == s) {
                paint.setStrokeWidth(density);
                paint.setColor(set.getHighLightColor());
                canvas.drawLine(xPixel(highlight.getX()), content.top, xPixel(highlight.getX()), content.bottom, paint);
            }
        }
    }
}
