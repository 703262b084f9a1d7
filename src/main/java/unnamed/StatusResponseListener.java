package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Reports one int to the callback: the "msg" value only when "status" is 200, otherwise 0.
 */
public final class StatusResponseListener implements Response.Listener, Response.ErrorListener {
    public final NumberFormats callback;

    public StatusResponseListener(NumberFormats callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("traza", "erro vericar info");
        this.callback.result(0);
    }

    @Override
    public void onResponse(Object obj) {
        NumberFormats callback = this.callback;
        JSONObject jSONObject = (JSONObject) obj;
        try {
            Log.d("traza", jSONObject.toString());
            // A missing key or non-integer value throws JSONException, caught below, so parse
            // failures also report 0.
            callback.result(jSONObject.getInt("status") == 200 ? jSONObject.getInt("msg") : 0);
        } catch (Exception e) {
            e.printStackTrace();
            callback.result(0);
        }
    }
}
