package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The "index" file of the web site's Drive folder could not be read: the sync ends as failed.
 */
public final class DriveFileErrorListener implements Response.ErrorListener {
    public final DriveFileListResponse response;

    public DriveFileErrorListener(DriveFileListResponse response) {
        this.response = response;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        response.callback.result(false);
    }
}
