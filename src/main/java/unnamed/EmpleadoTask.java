/*
 * Background task for the employee list screen, run in one of two modes fixed at construction.
 * Mode 0 shows a progress dialog, exports the adapter's current employees to a CSV file, then
 * either offers the file for sharing or shows an alert. Any other mode shows a loading indicator,
 * runs two cleanup passes on old data in the background, and loads active employees. It then
 * installs them in the adapter, indicator and subtitle. Each of the three phases switches on the
 * same mode, so the UI shown before is the one updated after.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.empleados.EmpleadoList;
import com.seldatia.minegocioplus.util.CSVManager;
import com.seldatia.minegocioplus.util.Mensaje;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public final class EmpleadoTask extends AsyncTask {
    public final EmpleadoList list;

    public EmpleadoTask(EmpleadoList list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    public final int mode;

    @Override
    public final void onPreExecute() {
        switch(mode) {
            case 0:
                list.progressDialog.show();
                break;
            default:
                list.loadIndicator.showLoading();
                break;
        }

    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch(mode) {
            case 0:
                File file = null;
                try {
                    CSVManager callback = new CSVManager(list.activity);
                    // Any exception leaves file null, which onPostExecute turns into the error
                    // alert.
                    file = callback.exportarEmpleados(list.adapter.items);
                } catch (Exception e){
                    e.printStackTrace();
                }
                return file;
            default:
                // The first cutoff is twelve months before now, formatted by the shared
                // DateFormatter. It is persisted together with 0 as a DatedQuery.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH,-12);
                DateFormatter formatter = DateFormatter.getInstance();
                String dateString = formatter.dateFormat.format(calendar.getTime());
                DbAccess dbAccess = new DbAccess(list.activity);
                dbAccess.persistAll(new DatedQuery(dateString, 0));

                // The second cutoff is now shifted by AppConfig.HISTORICO_TIME_TRANSACCION months,
                // with hour, minute and second set to zero.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH,AppConfig.HISTORICO_TIME_TRANSACCION);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                DateFormatter historicoFormatter = DateFormatter.getInstance();
                String historicoDate = historicoFormatter.dateFormat.format(cal.getTime());
                DbAccess queryAccess = new DbAccess(list.activity);
                // Counts transactions with tipo 50 and status 100 or 300 dated before the cutoff,
                // and totals their payments. Each payment and each per-transaction sum is rounded
                // to two decimals. The inner GROUP BY yields one row per transaction, so num
                // counts transactions, not payments.
                String numAndAmountQuery = SharedUtils.concat3Strings("SELECT COUNT(*) as num,SUM(ROUND(pagos,2)) as total FROM " +
                        "(SELECT SUM(ROUND(p.pago,2)) as pagos FROM transaccion t " +
                        "JOIN transaccion_pago p ON t.id=p.transaccion " +
                        "WHERE t.tipo=50 AND (t.status=100 OR t.status=300) AND t.fecha<'", historicoDate, "' GROUP BY t.id)");
                double[] result = (double[]) queryAccess.queryRawObject(numAndAmountQuery, new CursorRowParser(9));
                // Cleanup runs only when the parser returns an array whose first element is
                // positive. The whole array is passed on with the cutoff.
                if(result != null && result[0] > 0) {
                    DbAccess cleanupAccess = new DbAccess(list.activity);
                    cleanupAccess.persistAll(new CleanupRequest(historicoDate, result, 1));
                }
                Log.d("traza","finish clean");

                DbAccess empleadoAccess = new DbAccess(list.activity);
                // Only employees with status 100 are loaded, ordered by nombre.
                return (List)empleadoAccess.queryTableObject("empleado",null,"status=100","nombre",null,
                        new CursorRowParser(8));
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (mode) {
            case 0:
                File file = (File) o;
                list.progressDialog.dismiss();
                if(file == null){
                    Mensaje.alert(list.activity,R.string.error_cargar_info,null);
                }else {
                    FileShareDialog fileDialog = new FileShareDialog(list.activity,true);
                    fileDialog.showFile(list.activity,10,file,
                            PriceCalculator.concat3(list.getString(R.string.empleados), ": ",
                                    list.getString(R.string.formato_csv)));
                }
                break;
            default:
                List newList = (List) o;
                list.loadIndicator.hide();
                list.loadIndicator.setText(list.getString(R.string.press_add));
                // items and filteredList point to the same list instance.
                list.adapter.items = newList;
                list.adapter.filteredList = newList;
                list.adapter.notifyDataSetChanged();
                ((EmpleadoList) list.adapter.owner).loadIndicator
                        .setVisibility(newList != null && newList.size() != 0 ? View.GONE : View.VISIBLE);
                if (list.actionBar != null){
                    // The subtitle shows the count, for example "#3", or "#0" when the result is
                    // null.
                    list.actionBar.setSubtitle("#" + (newList != null ? newList.size() : 0));
                }
                break;
        }
    }
}
