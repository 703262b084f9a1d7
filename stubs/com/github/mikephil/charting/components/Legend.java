// Stand-in for MPAndroidChart's Legend (not served by the registry): when enabled, the chart writes
// each data set's label beside a square of its colour under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
