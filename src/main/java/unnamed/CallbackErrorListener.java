package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed Google Drive request of the web site sync ends the sync as failed.
 */
public final class CallbackErrorListener implements Response.ErrorListener {
    public final CallbackDispatcher callback;

    public CallbackErrorListener(CallbackDispatcher callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.result(false);
    }
}
