package com.seldatia.minegocioplus.modelo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * House reward ad. id is the key its views are counted under (ads_local.reward_ads_views_json),
 * videoId the video source, titulo and info the text shown with it, timer the seconds it runs.
 * views is not parcelled: it is filled from the stored counts each time the ads are downloaded.
 */
public class RewardLocalAds implements Parcelable {

    public static final Creator<RewardLocalAds> CREATOR = new ParcelCreator(27);

    private final String id;
    private final String videoId;
    private final String titulo;
    private final String info;
    private final int timer;
    private int views;

    public RewardLocalAds(String key, String src, String title, String description, int timer) {
        this.id = key;
        this.videoId = src;
        this.titulo = title;
        this.info = description;
        this.timer = timer;
    }

    /**
     * Reads in the order writeToParcel writes; subclasses read their own fields after these.
     */
    public RewardLocalAds(Parcel in) {
        this.id = in.readString();
        this.videoId = in.readString();
        this.titulo = in.readString();
        this.info = in.readString();
        this.timer = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(videoId);
        dest.writeString(titulo);
        dest.writeString(info);
        dest.writeInt(timer);
    }

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getInfo() {
        return info;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
