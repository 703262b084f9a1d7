/*
 * Volley calls onErrorResponse when the verification request fails; the failure is logged under
 * the "traza" tag and reported to the given action.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed purchase verification request counts as not valid.
 */
public final class VerificationErrorListener implements Response.ErrorListener {
    /**
     * Receives the outcome; this class only ever hands it false.
     */
    public final PersistenceAction action;

    public VerificationErrorListener(PersistenceAction action) {
        this.action = action;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("traza", "error verificar compra");
        this.action.result(false);
    }
}
