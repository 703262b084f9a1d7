package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed coupon request (no connection, timeout, server error) counts as a rejected code.
 */
public final class ErrorListener2 implements Response.ErrorListener {
    public final BillingResponseUpdateListener listener;

    public ErrorListener2(BillingResponseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        listener.result(false);
    }
}
