// Stand-in for the User Messaging Platform SDK's ConsentForm (user-messaging-platform, not served by
// the registry): only its dismissal listener, which the stand-in calls at once with no error.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
