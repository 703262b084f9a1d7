package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.seldatia.minegocioplus.network.NetworkManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the vendor backend about a Google Play purchase that was verified on the device. It sends
 * and forgets: the premium flag is set by the caller before, and nothing here reads the reply.
 */
public final class BillingReporter {
    public final Context context;

    public BillingReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Posted like the other backend calls: f names the action, q carries the data as JSON text.
     */
    public void report(String orden, String token, String reporte, String info) {
        JSONObject body = new JSONObject();
        try {
            body.put("orden", orden);
            body.put("token", token);
            body.put("reporte", reporte);
            body.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        StringRequest request = new StringRequest(1, "https://backend.app-vendor.example/controller.php",
                response -> Log.d("traza", "reporte compra: " + response),
                error -> Log.d("traza", "error reporte compra")) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("f", "reporteCompra");
                params.put("q", body.toString());
                return params;
            }
        };
        new NetworkManager(this.context).agregar(request);
    }
}
