/*
 * Draws a list of ChartEntry values on an MPAndroidChart LineChart as one or two filled cubic
 * lines. setupChart must run first, because it stores the chart that updateChart draws into;
 * calling updateChart before it dereferences a null chart. Each point's x value is its position in
 * the list. The text for a selected point is stored as the Entry's data string.
 */
package unnamed;

import com.seldatia.minegocioplus.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

final public class ChartRenderer {
   /**
    * Inserted into every marker string next to the formatted numbers.
    */
   public final String unitLabel;
   public final NumberFormats numberFormats;
   /**
    * Set by setupChart and reused by every later updateChart call.
    */
   public LineChart chart;

   public ChartRenderer(String unitLabel, NumberFormats numberFormats) {
      this.unitLabel = unitLabel;
      this.numberFormats = numberFormats;
   }

   public final void updateChart(int color1, int color2, List entries) {
      // Clears any highlight first, so a marker from the previous data is not left showing over
      // the new points.
      chart.highlightValue(null, false);
      // A null list clears the chart so its no-data text appears; an empty list reaches the same
      // result further down.
      if (entries == null) {
         chart.setData(null);
         chart.invalidate();
         return;
      }
      ArrayList primaryEntries = new ArrayList();
      ArrayList secondaryEntries = new ArrayList();

      // Build entries
      for (int i = 0; i < entries.size(); i++) {
         ChartEntry entry = (ChartEntry) entries.get(i);
         float primaryValue = (float) entry.value;
         String middleText = entry.label;
         String unitOrHeader = entry.title;
         Double secondaryValue = entry.secondaryValue;
         String prefixForSecondary = entry.secondaryLabel;

         Float secondaryFloat = null;
         if (secondaryValue != null) {
            // Converts the Double to a Float through its decimal string; for example, 12.5 becomes
            // "12.5" and then 12.5f.
            secondaryFloat = Float.parseFloat(secondaryValue.toString());
         }

         // Using the index as x keeps the primary and secondary points from the same ChartEntry
         // vertically aligned.
         Entry chartPrimary = new Entry((float) i, primaryValue);
         primaryEntries.add(chartPrimary);

         // Both values are formatted with the same decimal format.
         NumberFormat primaryFmt = numberFormats.decimalFormat;
         NumberFormat secondaryFmt = numberFormats.decimalFormat;

         String secondaryPart = "";
         // The marker gets a secondary line only when both the value and its label exist;
         // otherwise it ends with an empty line after the newline.
         if (secondaryFloat != null && prefixForSecondary != null) {
            secondaryPart = SharedUtils.concat3Strings(prefixForSecondary, unitLabel, secondaryFmt.format(secondaryFloat.floatValue()));
         }
         // The marker text is title, newline, unit label, label, formatted value, newline, then
         // the secondary part; for secondary points below, the unit label comes after the label
         // instead.
         String markerText = SharedUtils.concat5(unitOrHeader, "\n", unitLabel, middleText, primaryFmt.format(primaryValue))
               .append("\n").append(secondaryPart).toString();
         chartPrimary.setData(markerText);

         // A secondary point is plotted whenever a secondary value exists, even without a label,
         // in which case its prefix is empty.
         if (secondaryFloat != null) {
            Entry chartSecondary = new Entry((float) i, secondaryFloat.floatValue());
            secondaryEntries.add(chartSecondary);

            String primaryPart = secondaryFmt.format(primaryValue);
            String prefixPart = prefixForSecondary == null ? "" : prefixForSecondary;
            String secondaryValuePart = MiscUtils.newBuilderWith(unitLabel).append(secondaryFmt.format(secondaryFloat.floatValue())).toString();
            String dataText = SharedUtils.concat5(unitOrHeader, "\n", middleText, unitLabel, primaryPart)
                  .append("\n").append(prefixPart).append(secondaryValuePart).toString();
            chartSecondary.setData(dataText);
         }
      }

      // First dataset
      LineDataSet primarySet = new LineDataSet(primaryEntries, "New DataSet ");
      // Only the primary set gets the highlight colour set here.
      primarySet.setHighLightColor(color1);
      primarySet.setColor(color1);
      primarySet.setFillColor(color1);
      primarySet.setCircleColor(color1);
      primarySet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
      primarySet.setDrawFilled(true);
      primarySet.setLineWidth(2.5f);
      primarySet.setCircleRadius(4.5f);
      primarySet.setDrawValues(false);

      List<ILineDataSet> dataSets = new ArrayList();
      dataSets.add(primarySet);

      // Second dataset (if there are secondary entries)
      if (secondaryEntries.size() > 0) {
         LineDataSet secondarySet = new LineDataSet(secondaryEntries, "New DataSet 2");
         secondarySet.setColor(color2);
         secondarySet.setFillColor(color2);
         secondarySet.setCircleColor(color2);
         secondarySet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
         secondarySet.setDrawFilled(true);
         secondarySet.setLineWidth(2.5f);
         secondarySet.setCircleRadius(4.5f);
         secondarySet.setDrawValues(false);
         dataSets.add(secondarySet);
      }

      LineData lineData = new LineData(dataSets);
      // Without primary entries the chart gets no data
      if (primaryEntries.size() < 1) {
         lineData = null;
      }
      chart.setData(lineData);
      chart.invalidate();
   }

   /**
    * Must be called before updateChart, since it stores the chart used there.
    */
   public final void setupChart(LineChart lineChart) {
      chart = lineChart;
      chart.setNoDataText(chart.getContext().getString(R.string.grafico_sin_informacion));

      MarkerView markerView = new ChartMarkerView(chart.getContext());
      markerView.setChartView(chart);
      chart.setMarker(markerView);

      chart.getLegend().setEnabled(false);
      chart.getDescription().setEnabled(false);
      chart.setDrawGridBackground(false);
      // The X axis is hidden because x values are only list positions.
      chart.getXAxis().setEnabled(false);

      YAxis leftAxis = chart.getAxisLeft();
      leftAxis.setLabelCount(5, false);
      leftAxis.setTextColor(chart.getContext().getColor(R.color.colorTextGris));

      YAxis rightAxis = chart.getAxisRight();
      rightAxis.setLabelCount(5, false);
      rightAxis.setDrawGridLines(false);
      rightAxis.setTextColor(chart.getContext().getColor(R.color.colorTextGris));

      // Resets zoom, clears any highlight and animates the Y axis over 2000 ms.
      chart.fitScreen();
      chart.highlightValue(null);
      chart.animateY(2000);
   }
}
