// Stand-in for MPAndroidChart's YAxis (not served by the registry): the value labels and grid lines
// at the left or right of a bar or line chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
