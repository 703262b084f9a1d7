/*
 * Handles a product-details query from the billing library. On a non-zero response code it logs
 * once and stops. Otherwise it logs the product count and one line per product. It also keeps the
 * product with id "unlimited_reports.plus" in owner.host.plusProductDetails.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.Iterator;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final BillingManager owner;

    public ProductDetailsListener(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        // Response code 0 is the billing library's OK code. Any other code leaves the stored
        // product details as they were.
        if (billingResult.getResponseCode() != 0) {
            Log.d("traza", "No se realizo result items");
            return;
        }
        StringBuilder sb;
        Log.d("traza", queryProductDetailsResult.getProductDetailsList().size() + " :num productos integrados");
        Iterator it = queryProductDetailsResult.getProductDetailsList().iterator();
        while (it.hasNext()) {
            ProductDetails pPlusItem = (ProductDetails) it.next();
            sb = new StringBuilder();
            sb.append(pPlusItem.getProductId());
            sb.append(" : ");
            sb.append(pPlusItem.getDescription());
            sb.append(" ");
            // A product with no one-time purchase offer returns null here. The placeholder text
            // avoids calling getPriceCurrencyCode on null.
            sb.append(pPlusItem.getOneTimePurchaseOfferDetails() == null ? "null precio" : pPlusItem.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
            Log.d("traza", sb.toString());
            // If more than one product has this id, the last one in the list is kept.
            if (pPlusItem.getProductId().equals("unlimited_reports.plus")) {
                this.owner.host.plusProductDetails = pPlusItem;
            }
        }
    }
}
