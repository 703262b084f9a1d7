package com.seldatia.minegocioplus.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.modelo.VideoRewadLocalAds;
import com.seldatia.minegocioplus.modelo.controllers.AdController;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads of the house ads through Volley. Replies arrive on the main thread.
 */
public class NetworkManager {

    /**
     * Folder that serves ads.json and ads_reward.json. A test points it at a local server.
     */
    public static String URL_ADS = "https://ads.app.example/json/";

    /**
     * The backend of the start-up check. A test points it at a local server.
     */
    public static String URL_BACKEND = "https://backend.app-vendor.example/controller.php";

    private static RequestQueue requestQueue;

    public interface Listener<E>{
        void result(E r);
    }

    public interface ListenerResult{
        void result(boolean r);
    }

    private final Context context;

    public NetworkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * One queue for the app, over HttpURLConnection (HurlStack), with 30 s and one retry per request.
     */
    public void agregar(Request<?> request) {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
        requestQueue.add(request);
    }

    /**
     * Stores the downloaded JSON as it comes in ads_local.ads_json (AdController.getAds reads it).
     * With programar the next download waits DELTA_RESET_TIME. A failed download changes nothing,
     * so the next call tries again.
     */
    public void descargarAds(boolean programar) {
        agregar(new StringRequest(Request.Method.GET, URL_ADS + "ads.json", response -> {
            AppConfig.setAdsJson(context, response);
            if (programar) {
                AppConfig.setAdsTemp(context, System.currentTimeMillis() + AdController.DELTA_RESET_TIME);
            }
        }, error -> Log.d("traza", "error descargarAds")));
    }

    /**
     * The listener gets one ad per element of the JSON array (keys id, src, ti, re, tm, pl), or
     * null when the download or the JSON fails.
     */
    public void descargarRewardAds(Listener<VideoRewadLocalAds[]> listener) {
        agregar(new StringRequest(Request.Method.GET, URL_ADS + "ads_reward.json", response -> {
            VideoRewadLocalAds[] ads;
            try {
                JSONArray ja = new JSONArray(response);
                ads = new VideoRewadLocalAds[ja.length()];
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    ads[i] = new VideoRewadLocalAds(jo.getString("id"), jo.getString("src"), jo.getString("ti"),
                            jo.getString("re"), jo.getInt("tm"), jo.getInt("pl"));
                }
            } catch (JSONException e) {
                Log.d("traza", "JSONException descargarRewardAds");
                ads = null;
            }
            listener.result(ads);
        }, error -> listener.result(null)));
    }

    /**
     * The start-up check (MainActivity): the reply {status, msg} goes to the listener, a failure to
     * the error listener. Its action and body are not in the sources: a plain GET of f=checkBuffer
     * is inferred.
     */
    public void checkBuffer(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        agregar(new StringRequest(Request.Method.GET, URL_BACKEND + "?f=checkBuffer", listener, errorListener));
    }
}
