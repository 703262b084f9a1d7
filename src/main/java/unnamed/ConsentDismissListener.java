/*
 * Handles dismissal of a consent form for MainActivity. It logs any form error under the tag
 * "traza", loads ads when the consent information allows requesting them, and shows the privacy
 * menu item only when privacy options are reported as required.
 */
package unnamed;

import android.util.Log;

import com.seldatia.minegocioplus.MainActivity;
import com.seldatia.minegocioplus.R;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    /**
     * Selects a switch branch, but mode 0 and every other value run identical steps, so the value
     * does not change behavior.
     */
    public final int mode;
    public final MainActivity activity;

    public ConsentDismissListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity mainActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (formError != null) {
                    Log.d("traza", "onConsentFormDismissed " + formError.getErrorCode() + ": " + formError.getMessage());
                }
                // Ads are loaded only after the form closes and canRequestAds is true; a form
                // error does not skip this check.
                if (mainActivity.consentInformation.canRequestAds()) {
                    mainActivity.loadAds();
                }
                // The visibility is recomputed on each dismissal, so the item is hidden again once
                // the status is no longer REQUIRED.
                mainActivity.navigationView.getMenu().findItem(R.id.nav_privacidad).setVisible(mainActivity.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
                return;
            default:
                if (formError != null) {
                    Log.d("traza", "onConsentFormDismissed " + formError.getErrorCode() + ": " + formError.getMessage());
                }
                if (mainActivity.consentInformation.canRequestAds()) {
                    mainActivity.loadAds();
                }
                mainActivity.navigationView.getMenu().findItem(R.id.nav_privacidad).setVisible(mainActivity.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        }
    }
}
