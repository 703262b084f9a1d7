/*
 * Extends RewardLocalAds with a plataforma integer. writeToParcel writes the superclass fields
 * first and then plataforma, and the Parcel constructor reads them in that same order. The
 * superclass must read back exactly what it writes, or plataforma will be read from the wrong
 * position.
 */
package com.seldatia.minegocioplus.modelo.gsn;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldatia.minegocioplus.modelo.RewardLocalAds;

public class VideoRewadLocalAds extends RewardLocalAds {
    public static final int YOUTUBE_PLATAFORMA = 100;
    public static final int SHORT_YOUTUBE_PLATAFORMA = 200;
    public static final int TIKTOK_PLATAFORMA = 300;

    /**
     * Set only from a parcel and never changed afterward; nothing here checks it against the three
     * constants.
     */
    private int plataforma;

    public VideoRewadLocalAds(Parcel in) {
        super(in);
        plataforma = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(plataforma);
    }

    public static final Creator<VideoRewadLocalAds> CREATOR = new Creator<VideoRewadLocalAds>() {
        @Override
        public VideoRewadLocalAds createFromParcel(Parcel in) {
            return new VideoRewadLocalAds(in);
        }

        @Override
        public VideoRewadLocalAds[] newArray(int size) {
            return new VideoRewadLocalAds[size];
        }
    };

    public int getPlataforma() {
        return plataforma;
    }
}
