// Stand-in for MPAndroidChart's Chart (not served by the registry): a View that holds the data,
// legend, description, marker and selected value that the app sets, and draws them plainly: the
// no-data text while it has no entries, else the chart of its subclass, the legend and description
// under it, and the marker at the selected value. A tap selects the nearest value (a second tap on it
// clears it); animateY grows the values from 0.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    protected Highlight highlight;
    protected float phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** New data clears the selected value. */
    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    /** The stand-in has no selection listener, so callListener changes nothing. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        this.highlight = highlight;
        invalidate();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Pixels of a text size given in sp. */
    protected float px(float sp) {
        // Text sizes are converted as sp here, so they follow the user's font scale;
        // MPAndroidChart converts the sizes set on its components and data sets as dp.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    protected String valueText(IDataSet<?> set, float value) {
        // Without a set formatter, this stub always writes at most two decimals, while
        // MPAndroidChart's default formatter picks its decimal count from the size of the data's
        // values.
        return set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(value)
                : new DecimalFormat("#,##0.##").format(value);
    }

    /** Draws the data inside area. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** Where the marker of a selected entry points. */
    protected abstract float[] getMarkerPosition(Highlight highlight, Entry entry);

    /** The value at a touched point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(px(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        boolean drawDescription = description.isEnabled() && !description.getText().isEmpty();
        float footer = legend.isEnabled() || drawDescription ? px(legend.getTextSize()) * 1.8f : 0f;
        float baseline = getHeight() - px(legend.getTextSize()) * 0.5f;
        drawChart(canvas, new RectF(px(4), px(4), getWidth() - px(4), getHeight() - px(4) - footer));
        paint.setStyle(Paint.Style.FILL);
        if (legend.isEnabled()) {
            paint.setTextSize(px(legend.getTextSize()));
            paint.setTextAlign(Paint.Align.LEFT);
            float x = px(4);
            float size = px(legend.getTextSize());
            // There is one legend entry per data set, in the set's single colour; MPAndroidChart's
            // pie legend instead lists each slice's label with that slice's colour.
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, paint);
                paint.setColor(legend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + size, baseline, paint);
                x += size * 2 + paint.measureText(label);
            }
        }
        if (drawDescription) {
            paint.setTextSize(px(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), getWidth() - px(4), baseline, paint);
        }
        Entry entry = highlight == null ? null : data.getEntryForHighlight(highlight);
        if (marker != null && entry != null) {
            float[] position = getMarkerPosition(highlight, entry);
            marker.refreshContent(entry, highlight);
            marker.draw(canvas, position[0], position[1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getEntryCount() == 0) return super.onTouchEvent(event);
        // Only a lifted finger is handled, so the stub neither drags, pinch-zooms nor rotates,
        // which MPAndroidChart's touch listeners do by default.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight touched = getHighlightByTouchPoint(event.getX(), event.getY());
            boolean same = touched != null && highlight != null && touched.getX() == highlight.getX()
                    && touched.getDataSetIndex() == highlight.getDataSetIndex();
            highlightValue(same ? null : touched);
            performClick();
        }
        return true;
    }
}
