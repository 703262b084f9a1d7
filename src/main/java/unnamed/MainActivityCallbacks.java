/*
 * Routes network, password-access, native-ad and consent callbacks back into one MainActivity,
 * reading and writing state on that activity. A finished network result starts its automatic
 * backup. Access to the protected section opens a detail screen for a result. Ad loading stores
 * the ad on the activity. Consent updates lead on to the consent-dismissal handler.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.seldatia.minegocioplus.DetailActivity;
import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.network.NetworkManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class MainActivityCallbacks
        implements NetworkManager.ListenerResult, PasswordAccessModal.AccessSection, NativeAd.OnNativeAdLoadedListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }



    @Override
    public void result(boolean isUpdated) {

        // The isUpdated flag is ignored: every result starts the automatic backup when one is due.
        activity.backupAutomatico();

    }

    @Override
    public void accessSectionLstener() {

        final Intent intent = new Intent(activity, DetailActivity.class);
        // The activity's result handling must match request code 1237 to react when this screen
        // returns.
        intent.putExtra("fragment", 230);
        activity.startActivityForResult(intent, 1237);

    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        Log.d("traza", "NativeAd succes");
        // The ad can arrive after the activity is gone, so it is destroyed and the stored
        // reference cleared instead of keeping it.
        if (activity.isDestroyed()) {
            Log.d("traza", "NativeAd : destroy");
            nativeAd.destroy();
            activity.nativeAd = null;
            return;
        }
        activity.nativeAd = nativeAd;

    }

    @Override
    public void onConsentInfoUpdateSuccess() {

        /* consenitmiento */

        ConsentForm.OnConsentFormDismissedListener callback = new ConsentDismissListener(activity, 1);

        // When ads can already be requested, the dismissal callback is called directly with a null
        // error, so the same continuation runs whether or not a form was shown.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            callback.onConsentFormDismissed(null);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, callback);

        }


    }

}
