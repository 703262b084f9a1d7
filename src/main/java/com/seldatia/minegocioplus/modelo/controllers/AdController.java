/*
 * Supplies ads to the app from locally stored JSON, with three static entry points that share
 * state through AppConfig. getRewardLocalAd downloads the reward video ads, picks the one with the
 * fewest recorded views, and writes the updated view counts back to AppConfig before handing the
 * pick to the listener. downloadAds refreshes the ad list from the network only once the stored
 * expiry time has passed. getAds reads the stored ad list and returns a random ad of the requested
 * type that has not expired.
 */
package com.seldatia.minegocioplus.modelo.controllers;

import android.content.Context;
import android.util.Log;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.modelo.AdLocal;
import com.seldatia.minegocioplus.modelo.VideoRewadLocalAds;
import com.seldatia.minegocioplus.network.NetworkManager;
import com.seldatia.minegocioplus.util.FechaFormato;

import java.util.concurrent.ThreadLocalRandom;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdController {
    /**
     * 86400000 ms is 24 hours.
     */
    public static final long DELTA_RESET_TIME = 86400000L;
    /**
     * Single-method callback; a null result means no ad is available.
     */
    public interface Listener<E>{
        void result(E r);
    }

    /**
     * Views are counted when the ad is chosen, not when it is played.
     */
    public static void getRewardLocalAd(Context context, Listener<VideoRewadLocalAds> listener){
        new NetworkManager(context).descargarRewardAds(new NetworkManager.Listener<VideoRewadLocalAds[]>() {
            @Override
            public void result(VideoRewadLocalAds[] vraArray) {
                JSONObject jsonVideoView;
                JSONObject jsonVideoViewNew;
                VideoRewadLocalAds vraSelect=null;
                // An empty or failed download reports null without touching the stored counts.
                if(vraArray==null ||vraArray.length<1){
                    listener.result(null);
                    return;
                }
                try {
                    // If the stored counts cannot be parsed, the listener gets null and the counts
                    // are left unchanged.
                    jsonVideoView=new JSONObject(AppConfig.getRewardAdsViewsJson(context));
                } catch (JSONException e) {
                    Log.d("traza", "JSONException jsonVideoViewa" );
                    listener.result(null);
                    return;
                }
                // Rebuilt from scratch, so counts for ads missing from this download are dropped
                // when it is saved.
                jsonVideoViewNew=new JSONObject();
                // Pick the least viewed ad; an ad never seen before takes priority
                for(VideoRewadLocalAds vra:vraArray){
                    try {
                        if(jsonVideoView.has(vra.getId())){
                            vra.setViews(jsonVideoView.getInt(vra.getId()));
                            // A seen ad replaces the current pick only when it has strictly fewer
                            // views, so ties keep the earlier ad. For example, stored {a:3, b:1}
                            // with [a, b] selects b and saves {a:3, b:2}.
                            if(vraSelect==null) vraSelect=vra;
                            else{
                                if(vra.getViews()<vraSelect.getViews()){
                                    vraSelect=vra;
                                }
                            }
                            jsonVideoViewNew.put(vra.getId(), vra.getViews());
                        }else{
                            jsonVideoViewNew.put(vra.getId(), 0);
                            // An unseen ad becomes the pick right away, so the last unseen ad in
                            // array order wins.
                            vraSelect=vra;
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                }
                try {
                    // Overwrites the entry just written for the pick with its count plus one.
                    jsonVideoViewNew.put(vraSelect.getId(), vraSelect.getViews()+1);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Log.d("traza", "jsonVideoView: "+jsonVideoViewNew.toString() );
                AppConfig.setRewardAdsViewsJson(context, jsonVideoViewNew.toString());
                listener.result(vraSelect);
            }
        });
    }
    public static void downloadAds(Context context){
        long tiempoActual=System.currentTimeMillis();
        long tiempoMemoria=AppConfig.getAdsTemp(context);
        // Stored value is treated as the time after which the ads must be downloaded again.
        if (tiempoActual>tiempoMemoria){
            Log.d("trazad", "descaragndo ads");
            new NetworkManager(context).descargarAds(true);
        }
    }

    public static AdLocal getAds(Context context, int type){
        try{
            String hoy= FechaFormato.getInstance().getFormatDateSimple(Calendar.getInstance());
            Log.d("traza", AppConfig.getAdsJson(context));
            JSONArray ja=new JSONArray(AppConfig.getAdsJson(context));
            List<AdLocal> adList=new ArrayList<>();
            for(int i=0; i<ja.length(); i++){
                JSONObject jsonObject=ja.getJSONObject(i);
                String fc= jsonObject.getString("fc");
                int tipo;
                tipo=jsonObject.getInt("ty");
                // The expiry date is compared to today as text, so the ad is kept while its date
                // string sorts at or after today's.
                if(tipo==type && fc.compareTo(hoy)>=0){
                    adList.add(new AdLocal(jsonObject.getString("id"), jsonObject.getString("ti"), jsonObject.getString("re"), jsonObject.getString("fc"),jsonObject.getString("th"),jsonObject.getString("li"), type));
                }
            }
            if (adList.size()==0) return null;
            // Uniform pick from the matching ads; the upper bound is exclusive, so the index stays
            // within the list.
            int deltaAd=ThreadLocalRandom.current().nextInt(0,adList.size());
            return adList.get(deltaAd);
        }catch (Exception e){
            e.printStackTrace();
            Log.d("traza", "catch ads");
            return null;
        }
    }
}
