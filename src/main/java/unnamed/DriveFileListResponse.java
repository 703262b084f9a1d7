/*
 * Handles a Drive file-listing response. It maps each file's base name to its id, then requests
 * the content of the file named "index" through the shared Volley request queue. The name-to-id
 * map goes to the success listener. A response without "files", or any exception along the way,
 * reports false to the callback.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DriveFileListResponse implements Response.Listener<JSONObject> {

    public final BillingReporter manager;
    public final String folderName;
    public final CallbackDispatcher callback;
    // Drive's address of a file's content (tests point it at this machine).
    public static String URL_DRIVE_VIEW = "https://drive.google.com/uc?export=view&id=";

    public DriveFileListResponse(BillingReporter manager, String folderName, CallbackDispatcher callback){
        this.manager = manager;
        this.folderName = folderName;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        JSONObject pickedFile = new JSONObject();
        if(response.has("files")) {
            try {
                JSONArray fileList = response.getJSONArray("files");
                for (int i = 0; i < fileList.length(); i++) {
                    // The name is cut at its first dot, so "index.json" becomes "index". A later
                    // file with the same base name overwrites the earlier id in the map.
                    String name = fileList.getJSONObject(i).getString("name").split("\\.")[0];
                    String id = fileList.getJSONObject(i).getString("id");
                    pickedFile.put(name, id);
                }
                // getString throws when no file had the base name "index", and the catch below
                // turns that into a false result.
                String id = pickedFile.getString("index");
                String url = URL_DRIVE_VIEW+id;
                StringRequest indexRequest = new StringRequest(Request.Method.GET,
                        url,new DriveFileSuccessListener(this, pickedFile),
                        new DriveFileErrorListener(this));
                // Only the request is queued here. Success or failure of the GET reaches the two
                // listeners built above, which receive this handler.
                RequestQueueHolder queue = RequestQueueHolder.getInstance(manager.context.getApplicationContext());
                queue.addToRequestQueue(indexRequest);
            } catch (Exception exception){
                exception.printStackTrace();
                callback.result(false);
            }
        } else {
            callback.result(false);
        }
    }
}
