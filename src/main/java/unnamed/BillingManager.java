package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;

import java.util.Collections;

/**
 * Connection to Google Play of the report menu: once connected it asks for the unlimited reports
 * product, whose details ProductDetailsListener keeps in the screen for the purchase flow.
 */
public final class BillingManager implements BillingClientStateListener {
    public final Reportes host;

    public BillingManager(Reportes host) {
        this.host = host;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d("traza", "billing setup: " + billingResult.getResponseCode());
        // Without a connection the details stay null and launchPurchaseFlow reports the error.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId("unlimited_reports.plus")
                        .setProductType(BillingClient.ProductType.INAPP).build())).build();
        this.host.billingClient.queryProductDetailsAsync(params, new ProductDetailsListener(this));
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d("traza", "billing disconnected");
    }
}
