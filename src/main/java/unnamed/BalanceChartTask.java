/*
 * Loads chart data for a balance report off the UI thread, then redraws the chart. onPreExecute
 * shows the loading indicator. doInBackground picks a query from the spinner position and stores
 * the series colours in primaryColor and secondaryColor. onPostExecute hides the indicator, passes
 * those colours and the returned list to chartHelper, sets intervalChosen, and decides whether the
 * scroll button stays visible. The colour fields carry the only state from the background step to
 * the UI step.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.BalanceReporte;

import java.util.Calendar;
import java.util.List;

public final class BalanceChartTask extends AsyncTask {
    public final Calendar endDate;
    /**
     * Both colours are written in doInBackground and read in onPostExecute; secondaryColor is only
     * set for position 0 and otherwise stays 0.
     */
    public int primaryColor = 0;
    public int secondaryColor = 0;
    public final BalanceReporte reporte;
    public final Calendar startDate;

    public BalanceChartTask(BalanceReporte reporte, Calendar calendar, Calendar calendar2) {
        this.reporte = reporte;
        this.startDate = calendar;
        this.endDate = calendar2;
    }

    @Override
    public final void onPreExecute() {
        this.reporte.loadIndicator.showLoading();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        BalanceReporte reporte = this.reporte;
        // Positions 0 to 3 each choose a data source; any other position returns null, and
        // onPostExecute hands that null to updateChart as the list.
        int selectedItemPosition = reporte.spinner.getSelectedItemPosition();
        Calendar endDate = this.endDate;
        Calendar startDate = this.startDate;
        if (selectedItemPosition != 0) {
            if (selectedItemPosition != 1) {
                if (selectedItemPosition != 2) {
                    if (selectedItemPosition != 3) {
                        return null;
                    }
                    primaryColor = reporte.activity.getColor(R.color.colorMorado);
                    Activity activity = reporte.activity;
                    String start = DateFormatter.getInstance().formatSql(startDate);
                    String end = DateFormatter.getInstance().formatSql(endDate);
                    // Position 3 uses ReportHelper.periodTotals over the same range with 40 and
                    // purple; position 2 does the same with 30 and blue.
                    return ReportHelper.periodTotals(start, 40, activity, end);
                }
                primaryColor = reporte.activity.getColor(R.color.colorAzul);
                Activity activity = reporte.activity;
                String start = DateFormatter.getInstance().formatSql(startDate);
                String end = DateFormatter.getInstance().formatSql(endDate);
                return ReportHelper.periodTotals(start, 30, activity, end);
            }
            primaryColor = reporte.activity.getColor(R.color.colorNaranja);
            Activity activity = reporte.activity;
            String start = DateFormatter.getInstance().formatSql(startDate);
            String end = DateFormatter.getInstance().formatSql(endDate);
            // Purchases per day: each item is quantity times cost times the tax factor, rounded to
            // 2 places, and IFNULL gives factor 1.0 when no tax row joins. Rows with status 900
            // are skipped, and SUBSTR keeps the first 10 characters of fecha so the outer query
            // groups by day.
            String query = "SELECT id,fecha,SUM(total) as total FROM("
                    + "SELECT t.id,SUBSTR(t.fecha,1,10) as fecha,SUM(ROUND(ti.cantidad*ti.costo*(1.0+IFNULL(im.valor,0.0)/100.0),2 )) as total FROM transaccion t JOIN compra c ON t.id=c.id JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN impuesto im ON c.impuesto=im.id WHERE t.status<>900 AND '"
                    + end + " 59:59' >= t.fecha AND t.fecha>='" + start + " 00:00' GROUP BY t.id"
                    + ") GROUP BY fecha ORDER BY fecha ASC";
            return (List) new DbAccess(activity).queryRawObject(query, new PurchaseRowMapper(activity, 3));
        }
        primaryColor = reporte.activity.getColor(R.color.colorAzul);
        secondaryColor = reporte.activity.getColor(R.color.colorVerde);
        Activity activity = reporte.activity;
        String start = DateFormatter.getInstance().formatSql(startDate);
        String end = DateFormatter.getInstance().formatSql(endDate);
        // Sales per day: quantity 2, price 50 and item discount 10 give 90, and a tax of 16 turns
        // that into 104.4. costo holds the untaxed total minus cost, where the cost column is
        // costo_promedio when isUsingAvgCost is true.
        String query = "SELECT id,fecha,SUM(ROUND(total*impuesto,2)) as total,SUM(total-costo) as costo FROM("
                + "SELECT t.id,SUBSTR(t.fecha,1,10) as fecha,SUM(ROUND(ti.cantidad*ti.precio*(1.0-ti.descuento/100.0)*(1.0+ti.porcentaje/100.0)*(1.0-IFNULL(v.descuento,0.0)/100.0),2) ) as total,(1.0+IFNULL(im.valor,0.0)/100.0) as impuesto,SUM(ROUND(ti.cantidad*ti."
                + (SettingsStore.isUsingAvgCost(activity) ? "costo_promedio" : "costo")
                + ",2 )) as costo FROM transaccion t JOIN venta v ON t.id=v.id JOIN transaccion_item ti ON t.id=ti.transaccion LEFT JOIN impuesto im ON v.impuesto=im.id WHERE t.status<>900 AND '"
                + end + " 59:59' >= t.fecha AND t.fecha>='"
                + start + " 00:00' GROUP BY t.id"
                + ") GROUP BY fecha ORDER BY fecha ASC";
        return (List) new DbAccess(activity).queryRawObject(query, new PurchaseRowMapper(activity, 3));
    }

    @Override
    public final void onPostExecute(Object result) {
        List list = (List) result;
        BalanceReporte reporte = this.reporte;
        reporte.loadIndicator.hide();
        // The indicator no longer takes up layout space.
        reporte.loadIndicator.setVisibility(View.GONE);
        reporte.chartHelper.updateChart(this.primaryColor, this.secondaryColor, list);
        reporte.intervalChosen = true;
        if (reporte.scrollButton.getTag() instanceof HorizontalScrollView) {
            View scrollButton = reporte.scrollButton;
            HorizontalScrollView tag = (HorizontalScrollView) scrollButton.getTag();
            // The button stays visible while some child lies outside the visible area.
            int visibility = 0;
            checkChildren:
            {
                try {
                    // Only the left edge x of each child of the first child is compared with
                    // scrollX to scrollX plus the screen width. Any exception, such as a failed
                    // cast, ends the check with INVISIBLE.
                    ViewGroup content = (ViewGroup) tag.getChildAt(0);
                    for (int i = 0; i < content.getChildCount(); i++) {
                        float x = content.getChildAt(i).getX();
                        float scrollX = tag.getScrollX();
                        float width = reporte.getResources().getDisplayMetrics().widthPixels;
                        // With scrollX 0 and a 1080 px screen, a child at x 1200 breaks out and
                        // leaves visibility 0, which is VISIBLE.
                        if (x < scrollX || x > scrollX + width) {
                            break checkChildren;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when every child starts in range or the check failed; 4 is INVISIBLE, so
                // the button keeps its layout space.
                visibility = 4;
            }
            scrollButton.setVisibility(visibility);
        }
    }
}
