/*
 * A RewardLocalAds that adds a video platform code, carried through parcelling after the fields
 * the superclass writes. writeToParcel writes the superclass fields first and then plataforma, and
 * the Parcel constructor reads them back in the same order, so the two must change together.
 */
package com.seldatia.minegocioplus.modelo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoRewadLocalAds extends RewardLocalAds {

    /**
     * Platform codes that the plataforma field is expected to hold; the constructor accepts any
     * int without checking it.
     */
    public static final int YOUTUBE_PLATAFORMA=100;
    public static final int SHORT_YOUTUBE_PLATAFORMA=200;
    public static final int TIKTOK_PLATAFORMA=300;


    private int plataforma;

    public VideoRewadLocalAds(String key, String src, String title, String description,
                              int timer,int plataforma) {
        super(key, src, title, description, timer);
        this.plataforma=plataforma;
    }

    protected VideoRewadLocalAds(Parcel in) {
        super(in);
        plataforma=in.readInt();
    }

    public static final Parcelable.Creator<VideoRewadLocalAds> CREATOR = new Parcelable.Creator<VideoRewadLocalAds>() {
        @Override
        public VideoRewadLocalAds createFromParcel(Parcel in) {
            return new VideoRewadLocalAds(in);
        }

        @Override
        public VideoRewadLocalAds[] newArray(int size) {
            return new VideoRewadLocalAds[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(plataforma);
    }

    public int getPlataforma() {
        return plataforma;
    }
}
