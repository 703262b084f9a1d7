/*
 * Handles the result of a Play Billing purchase query. Each purchase in the PURCHASED state is
 * forwarded to Reportes.consumePurchase, pending purchases are only logged, and a non-OK response
 * logs without touching the list.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;

import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final Reportes reportes;

    public PurchaseQueryListener(Reportes reportes) {
        this.reportes = reportes;
    }

    @Override
    public final void onQueryPurchasesResponse(final BillingResult result, final List list) {
        Log.d("traza", "code:" + result.getResponseCode());
        // 0 is the billing library's OK response code.
        if (result.getResponseCode() == 0) {
            Log.d("traza", "purchase ok");
            // Each list element is cast to Purchase, so the list must be non-null and hold only
            // purchases; states other than purchased or pending are skipped.
            for (Object purchase : list) {
                if (((Purchase)purchase).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.d("traza", "succes");
                    reportes.consumePurchase((Purchase)purchase);
                }
                else if (((Purchase)purchase).getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    Log.d("traza","pending");
                }
            }
        }
        else {
            Log.d("traza", "purchase null");
        }
    }
}
