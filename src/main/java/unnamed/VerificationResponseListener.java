package unnamed;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Server answer to a purchase verification (OrderVerificationRequest): valid only when the body is
 * JSON with "status" 200.
 */
public final class VerificationResponseListener implements Response.Listener<String> {
    public final PersistenceAction action;

    public VerificationResponseListener(PersistenceAction action) {
        this.action = action;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Log.d("traza", response);
            this.action.result(new JSONObject(response).getInt("status") == 200);
        } catch (Exception e) {
            e.printStackTrace();
            this.action.result(false);
        }
    }
}
