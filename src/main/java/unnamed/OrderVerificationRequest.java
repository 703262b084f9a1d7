package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the vendor backend whether a Google Play order is valid; the answer goes to the listener.
 */
public final class OrderVerificationRequest extends StringRequest {

    public final JSONObject payload;

    public OrderVerificationRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, JSONObject jSONObject) {
        // Method 1 is a Volley POST.
        super(1, "https://backend.app-vendor.example/controller.php", listener, errorListener);
        this.payload = jSONObject;
    }

    /**
     * Sent as form fields like the other backend calls: f names the action and q carries the
     * order as JSON text.
     */
    @Override
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("f", "verificarCompra");
        hashMap.put("q", this.payload.toString());
        return hashMap;
    }
}
