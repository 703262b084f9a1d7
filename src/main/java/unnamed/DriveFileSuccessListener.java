package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The "index" file of the web site's public Drive folder was read: the folder is published and
 * reachable, and the sync ends as done.
 */
public final class DriveFileSuccessListener implements Response.Listener<String> {
    public final DriveFileListResponse response;
    public final JSONObject files;

    public DriveFileSuccessListener(DriveFileListResponse response, JSONObject files) {
        this.response = response;
        this.files = files;
    }

    @Override
    public final void onResponse(String index) {
        response.callback.result(true);
    }
}
