/*
 * Sends a coupon redemption to the backend as a Volley form POST carrying a JSON payload. The
 * response string goes to the given listener and failures go to the error listener.
 */
package unnamed;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CouponRedeemRequest extends StringRequest {

    // The backend's address (tests point it at this machine).
    public static String URL_BACKEND = "https://backend.example/controller.php";

    public final JSONObject payload;

    public CouponRedeemRequest(DelegatingListener delegatingListener, ErrorListener2 errorListener, JSONObject jSONObject) {
        // Method code 1 is Volley's POST, so the map from getParams below becomes the form body.
        super(1, URL_BACKEND, delegatingListener, errorListener);
        this.payload = jSONObject;
    }

    @Override // com.android.volley.Request
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        // Field f names the backend function, and q carries the whole payload serialized as JSON
        // text.
        hashMap.put("f", "canjearCupon");
        hashMap.put("q", this.payload.toString());
        return hashMap;
    }
}
