package unnamed;

import com.seldatia.minegocioplus.MainActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Once the Mobile Ads SDK has started, the ads are set up on the main thread (AdInitRunnable 1).
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public AdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        activity.runOnUiThread(new AdInitRunnable(activity, 1));
    }
}
