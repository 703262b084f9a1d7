package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.util.Mensaje;

import org.json.JSONObject;

/**
 * Reports one int to the callback: the "msg" value only when "status" is 200, otherwise 0.
 * The callback is result(int): the answer of the server on the alternative payment that Reportes
 * asks for (MultiClickListener type 17) where Google Play is missing.
 */
public final class StatusResponseListener implements Response.Listener, Response.ErrorListener {
    public final Reportes reportes;
    public final ProgressDialog progressDialog;

    public StatusResponseListener(Reportes reportes, ProgressDialog progressDialog) {
        this.reportes = reportes;
        this.progressDialog = progressDialog;
    }

    /**
     * Any value but 0 opens the PayPal page (DetailActivity 800); 0 tells the user the action
     * failed.
     */
    public final void result(int msg) {
        progressDialog.dismiss();
        if (msg != 0) {
            Intent intent = new Intent(reportes.activity, DetailActivity.class);
            intent.putExtra("fragment", 800);
            reportes.startActivity(intent);
        } else {
            Mensaje.alert(reportes.activity, R.string.error_accion, null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("traza", "erro vericar info");
        result(0);
    }

    @Override
    public void onResponse(Object obj) {
        StatusResponseListener callback = this;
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
