// Stand-in for MPAndroidChart's XAxis (not served by the registry): the labels under a bar or line
// chart, one at each whole x.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
