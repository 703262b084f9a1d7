/*
 * Volley string request that posts a query to URL_SHOPS as form parameters and hands the response
 * text to the given listener.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class FolderCheckRequest extends StringRequest {
    public final String query;
    // The shops server's address (tests point it at this machine).
    public static String URL_SHOPS = "https://shops.example/prueba/controller.php";

    public FolderCheckRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String str) {
        // Method 1 is Volley's POST. URL_SHOPS is read when the request is built, so changing it
        // later only affects new requests.
        super(1, URL_SHOPS, listener, errorListener);
        this.query = str;
    }

    @Override // com.android.volley.Request
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("q", this.query);
        hashMap.put("f", "checkFolderDrive");
        return hashMap;
    }
}
