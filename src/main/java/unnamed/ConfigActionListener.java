/*
 * Handles callbacks raised from the configuration screen and writes their results into the
 * Configuracion fragment it holds. One instance implements several listener interfaces, and mode
 * is read only by setOnTextDone. There, mode 2 stores a currency symbol and any other mode treats
 * the text as a coupon code. The password, folder-picker and token callbacks save values to the
 * "config" shared preferences or to fragment fields and update preference summaries. The coupon
 * request sends whatever fcmToken onComplete last stored in the fragment.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.modal.PasswordAccessModal;
import com.seldatia.minegocioplus.modal.SetPasswordModal;
import com.seldatia.minegocioplus.modal.SimpleTextoModal;
import com.seldatia.minegocioplus.util.Mensaje;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigActionListener implements OnFailureListener, SetPasswordModal.ConfirmPassword, SimpleTextoModal.OnTextDone, PasswordAccessModal.AccessSection, OnCompleteListener, ActivityResultCallback {
    public final int mode;
    public final Configuracion config;

    public ConfigActionListener(Configuracion configuracion, int i) {
        this.mode = i;
        this.config = configuracion;
    }

    @Override
    public final void accessSectionLstener() {
        // Asks the user to confirm deleting information. The confirm action is handled by an
        // ActionDialogListener of kind 3 built with this activity.
        Context activity = this.config.getActivity();
        Mensaje.confirm(activity, SettingsStore.getDialogTitle(activity), activity.getString(R.string.eliminar_informacion_desc), new ActionDialogListener(3, activity, null), null);
    }

    @Override
    public final void confirmPasswordListener(String str, String str2) {
        // The password is saved only when both entries are non-empty and equal. Saving also turns
        // off biometric access and enables the delete-password preference before opening the
        // access settings. For unequal entries such as "abc" and "abd", an alert is shown and
        // nothing is stored.
        boolean isEmpty = StringUtils.isEmpty(str);
        Configuracion configuracion = this.config;
        if (!isEmpty && !StringUtils.isEmpty(str2) && str.equals(str2)) {
            PriceCalculator.putPreferenceBoolean(configuracion.activity, "accesoBiometric", false);
            configuracion.deletePasswordPreference.setEnabled(true);
            configuracion.activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("password_acceso", str).apply();
            configuracion.openAccessSettings();
            return;
        }
        Mensaje.alert(configuracion.activity, R.string.password_incorrecto, null);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // Cancelled results, or results with no data, change nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            Uri data = activityResult.getData().getData();
            Configuracion configuracion = this.config;
            // Flag 3 combines read (1) and write (2) access. Persisting it keeps the chosen folder
            // usable after the app restarts.
            configuracion.activity.getContentResolver().takePersistableUriPermission(data, 3);
            // Converts the picked tree URI into the document URI of its root. That string is what
            // gets saved under "url_descarga".
            Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(data, DocumentsContract.getTreeDocumentId(data));
            DocumentFile fromTreeUri = DocumentFile.fromTreeUri(configuracion.activity, buildDocumentUriUsingTree);
            configuracion.activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("url_descarga", buildDocumentUriUsingTree.toString()).apply();
            // The summary shows only the folder's display name after ".../", not the full path.
            configuracion.downloadFolderPreference.setSummary(configuracion.getString(R.string.carpeta_descargas_res) + ":\n.../" + fromTreeUri.getName());
            Bundle bundle = new Bundle();
            bundle.putString("descargas_path_event", "launch");
            FirebaseAnalytics.getInstance(configuracion.activity).logEvent("log_descargas_path", bundle);
        }
    }

    @Override
    public final void onComplete(Task task) {
        String str;
        // A failed task stores the literal string "null" rather than a null reference, so the
        // coupon request later sends that text as the token.
        if (task.isSuccessful()) {
            str = (String) task.getResult();
        } else {
            str = "null";
        }
        this.config.fcmToken = str;
        Log.d("traza", str);
    }

    @Override
    public final void onFailure(Exception exc) {
        exc.printStackTrace();
        Configuracion configuracion = this.config;
        Activity activity = configuracion.activity;
        // The error dialog combines the error_accion and actualiza_play_service strings, joined by
        // ": ".
        PriceCalculator.showConfirmDialog(configuracion.getString(R.string.error_accion), ": ", configuracion.getString(R.string.actualiza_play_service), activity, null);
    }

    @Override
    public final void setOnTextDone(String str) {
        int mode = this.mode;
        Configuracion configuracion = this.config;
        switch (mode) {
            // Empty input leaves the symbol unchanged. Otherwise the text is upper-cased then
            // trimmed, so " usd" becomes "USD" before it is saved and shown in the summary.
            case 2:
                if (!StringUtils.isEmpty(str)) {
                    String trim = str.toUpperCase().trim();
                    SettingsStore.setCurrencySymbol(configuracion.activity, trim);
                    configuracion.currencyPreference.setSummary(configuracion.getString(R.string.simbolo_actual) + ":  " + trim);
                    return;
                }
                return;
            default:
                // A coupon must be exactly 10 characters long. Length is checked on the raw text,
                // so surrounding spaces count toward it.
                if (str.length() != 10) {
                    Mensaje.alert(configuracion.activity, R.string.cupon_no_valido, null);
                    return;
                }
                // The progress dialog cannot be dismissed by the user. It is handed to the
                // BillingResponseUpdateListener along with the fragment.
                ProgressDialog progressDialog = new ProgressDialog(configuracion.activity);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(configuracion.getString(R.string.load_info));
                progressDialog.show();
                Context context = configuracion.activity;
                String str2 = configuracion.fcmToken;
                BillingResponseUpdateListener billingResponseUpdateListener = new BillingResponseUpdateListener(16, configuracion, progressDialog);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("cupon", str);
                    jSONObject.put("token", str2);
                } catch (JSONException e) {
                    e.printStackTrace();
                    billingResponseUpdateListener.result(false);
                    return;
                }
                // Success and error responses both reach the same BillingResponseUpdateListener,
                // through a DelegatingListener of kind 1 and an ErrorListener2.
                Request<String> couponRedeemRequest = new CouponRedeemRequest(new DelegatingListener(1, billingResponseUpdateListener), new ErrorListener2(billingResponseUpdateListener), jSONObject);
                // Volley waits 60000 ms, retries once and uses a backoff multiplier of 1.0, so the
                // retry also gets 60 seconds.
                couponRedeemRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                RequestQueueHolder.getInstance(context.getApplicationContext()).addToRequestQueue(couponRedeemRequest);
                return;
        }
    }
}
