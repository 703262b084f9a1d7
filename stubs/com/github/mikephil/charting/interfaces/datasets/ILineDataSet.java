// Stand-in for MPAndroidChart's ILineDataSet (not served by the registry): a data set a LineChart draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    boolean isDrawFilledEnabled();

    int getFillColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();
}
