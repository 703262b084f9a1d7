package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad events of the native-ad loaders: kind 0 for DetailActivity, 1 for MainActivity. A failed
 * load is only logged; the activity keeps no ad and its dialogs show the house ads instead.
 */
public final class AdEventListener extends AdListener {
    public final int kind;

    public AdEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            case 0:
                Log.d("traza", "NativeAd detail onAdFailedToLoad " + loadAdError.getCode() + ": " + loadAdError.getMessage());
                return;
            default:
                Log.d("traza", "NativeAd main onAdFailedToLoad " + loadAdError.getCode() + ": " + loadAdError.getMessage());
        }
    }
}
