/*
 * Runs the background work of a credit transaction report on an AsyncTask, in one of two modes
 * fixed at construction. Mode 0 exports the ids of the grid entries and shares the resulting file;
 * any other mode loads rows and fills the grid. onPreExecute prepares the UI, doInBackground
 * exports or queries, and onPostExecute hands the result back. All three methods read and write
 * fields of the same report fragment.
 */
package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.TransaccionCreditoReporte;
import com.seldatia.minegocioplus.modelo.controllers.RentaController;
import com.seldatia.minegocioplus.modelo.gsn.FormaPago;
import com.seldatia.minegocioplus.modelo.controllers.items.TransaccionInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class CreditReportTask extends AsyncTask {
   /**
    * 0 selects the export; any other value selects loading the report rows.
    */
   public final int mode;
   public final TransaccionCreditoReporte report;

   public CreditReportTask(TransaccionCreditoReporte report, int mode) {
      super();
      this.mode = mode;
      this.report = report;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      switch(this.mode) {
      case 0: {
         // Collects the id of every grid entry in grid order; each entry must be a TransaccionInfo
         // or the cast fails.
         ArrayList ids = new ArrayList();
         Iterator iterator = ((List) this.report.gridAdapter.data).iterator();

         while(iterator.hasNext()) {
            ids.add(String.valueOf(((TransaccionInfo)iterator.next()).id));
         }

         // Joins the ids with commas and no trailing separator; for example, ids 4, 7 and 9 become
         // "4,7,9", and an empty grid gives an empty string.
         ContentValues values = new ContentValues(1);
         StringBuilder builder = new StringBuilder();
         iterator = ids.iterator();
         if (iterator.hasNext()) {
            while(true) {
               builder.append((CharSequence)iterator.next());
               if (!iterator.hasNext()) {
                  break;
               }

               builder.append((CharSequence)",");
            }
         }

         values.put("group", builder.toString());
         // reportHelper is created in onPreExecute when it is null, and AsyncTask always runs that
         // method before this one.
         return this.report.reportHelper.exportVentas(values, new DelegatingListener(22, this));
      }
      default: {
         ContentValues filter = new ContentValues();
         // Every query below is filtered on status 200.
         filter.put("status", 200);
         int reportMode = this.report.mode;
         List result = null;
         // Report mode 200 lists the seller's sales and returns null when no seller info is
         // stored.
         if (reportMode == 200) {
            Gson gson = new Gson();
            String sellerInfo = SettingsStore.getSellerInfo(this.report.activity);
            if (sellerInfo != null) {
               JsonObject json = gson.fromJson(sellerInfo, JsonObject.class);
               // The payment picker is filled from the "forma_pago" field of the stored seller
               // JSON only while it has no items, and only if that field yields an array.
               if (this.report.paymentMethodPicker.getItems() == null) {
                  FormaPago[] formasPago = PriceCalculator.fromJsonField(json, "forma_pago", gson, FormaPago[].class);
                  if (formasPago != null) {
                     this.report.paymentMethodPicker.update(Arrays.asList(formasPago));
                  }
               }

               result = new VentaRepository(this.report.activity, 5).listVentasVendedor(filter, true);
            }

            return result;
         } else {
            // In other report modes the transaction type selects the query. Types 30 and 40 also
            // filter on "tipo", and any unlisted type returns null.
            switch(this.report.transactionType) {
            case 10:
               return new VentaRepository(this.report.activity, 5).findVentasPage(filter, null);
            case 20:
               return new ReportQueries(this.report.activity, 0).queryTransactions(filter);
            case 30:
               filter.put("tipo", 30);
               return new VentaRepository(this.report.activity, 4).findVentas(filter);
            case 40:
               filter.put("tipo", 40);
               return new VentaRepository(this.report.activity, 4).findVentas(filter);
            case 60:
               return new RetroQueryHandler(this.report.activity, 2).queryTransactions(filter);
            case 90:
               return new RentaController(this.report.activity).getRentasInfo(filter);
            default:
               return null;
            }
         }
      }
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      switch(this.mode) {
      case 0: {
         // In mode 0 the result is the exported file; the dialog shown in onPreExecute is
         // dismissed before the file is offered for sharing.
         File file = (File)result;
         this.report.loadingDialog.dismiss();
         (new FileShareDialog(this.report.activity, false)).showFile(this.report.activity, 20, file, this.report.getString(R.string.ventas_credito));
         break;
      }
      default: {
         // The loaded list updates the totals and becomes both the report's items and the grid
         // contents. The indicator then stops its progress and shows the no-information text.
         List items = (List)result;
         this.report.updateTotals(items);
         this.report.items = items;
         ReportAdapter adapter = this.report.gridAdapter;
         adapter.setItems(items);
         this.report.loadIndicator.hideProgress();
         this.report.loadIndicator.setText(this.report.getString(R.string.sin_informacion));
      }
      }

   }

   @Override
   public final void onPreExecute() {
      // Mode 0 shows the blocking dialog and creates reportHelper on first use. Other modes clear
      // the grid and show the loading indicator.
      int currentMode = this.mode;
      if (currentMode != 0) {
         this.report.loadIndicator.showLoading();
         ReportAdapter adapter = this.report.gridAdapter;
         adapter.setItems((List)null);
      } else {
         if (this.report.reportHelper == null) {
            this.report.reportHelper = new VentaRepository(this.report.activity, 5);
         }

         this.report.loadingDialog.show();
      }

   }
}
