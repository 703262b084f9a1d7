/*
 * Runnable that carries three untyped arguments and casts them by type when run. Type 0 updates a
 * progress dialog from a progress value: it closes the dialog at 100, and on null it closes it and
 * shows an error alert. Any other type shows a blocking progress dialog and posts an order
 * verification request, with the purchase's order id, to the shared Volley queue.
 * PersistenceAction receives the outcome, including a JSON failure.
 */
package unnamed;

import android.app.ProgressDialog;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.seldatia.minegocioplus.util.Mensaje;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable
{
    /**
     * The meaning of first, second and third depends on type. run casts them, so arguments that
     * don't match the type throw ClassCastException.
     */
    public final Object first;
    public final int type;
    public final Object second;
    public final Object third;

    public TaskRunnable(int type, Object first, Object second, Object third)
    {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            case 0:
            {
                ActionModeCallback callback = (ActionModeCallback) this.first;
                Integer progress = (Integer) this.second;
                ProgressDialog progressDialog = (ProgressDialog) this.third;
                // On a null progress the dialog closes and an error alert appears over the
                // configuration screen's activity.
                if (progress == null)
                {
                    progressDialog.dismiss();
                    Mensaje.alert(((Configuracion) callback.fragment).activity, R.string.error_accion, null);
                }
                else if (progress.intValue() == 100)
                {
                    progressDialog.dismiss();
                }
                else
                {
                    // Any value other than 100 is only shown. For example, 40 moves the bar to 40
                    // and leaves the dialog open.
                    progressDialog.setProgress(progress);
                }
                return;
            }
            // Any type other than 0 sends the purchase for server verification. The progress
            // dialog cannot be canceled, so the user stays until a result arrives.
            default:
            {
                Reportes reportes = (Reportes) this.first;
                BillingReporter backupManager = (BillingReporter) this.second;
                Purchase purchase = (Purchase) this.third;
                ProgressDialog progressDialog = new ProgressDialog(reportes.activity);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(reportes.getString(R.string.load_info));
                progressDialog.show();
                String orderId = purchase.getOrderId();
                String token;
                // The token sent is the reports screen's reportTitle, or the literal text null
                // when that title is empty.
                if (!StringUtils.isEmpty(reportes.reportTitle))
                {
                    token = reportes.reportTitle;
                }
                else
                {
                    token = "null";
                }

                // The action is created before the body, so a JSON failure can still report false
                // through it.
                PersistenceAction action = new PersistenceAction(reportes, progressDialog, purchase, 22, false);
                JSONObject body = new JSONObject();

                try
                {
                    body.put("orden", orderId);
                    body.put("token", token);
                    body.put("negocio", "Plus");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    action.result(false);
                    return;
                }

                Request<String> request = new OrderVerificationRequest(new VerificationResponseListener(action), new VerificationErrorListener(action), body);
                // The first attempt times out after 60000 ms and one retry is allowed. Volley adds
                // the current timeout times the multiplier, so the retry waits 120000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                RequestQueueHolder.getInstance(backupManager.context.getApplicationContext()).addToRequestQueue(request);
                return;
            }
        }
    }
}
