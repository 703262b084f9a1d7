package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.emoji2.text.EmojiCompat;

import com.android.billingclient.api.Purchase;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.fragments.config.Configuracion;
import com.seldatia.minegocioplus.fragments.reporte.Reportes;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable for several jobs, chosen by type. What first, second and third must be depends on
 * type, and a mismatch throws ClassCastException.
 */
public final class TaskRunnable implements Runnable
{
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
                // A null progress signals failure: the dialog closes and an error message is
                // shown. 100 means done. Any other value updates the bar.
                if (progress == null)
                {
                    progressDialog.dismiss();
                    MessageHelper.showMessage(((Configuracion) callback.config).rootView, R.string.error_accion, null);
                }
                else if (progress.intValue() == 100)
                {
                    progressDialog.dismiss();
                }
                else
                {
                    progressDialog.setProgress(progress);
                }
                return;
            }
            case 1:
            {
                CrashReporter reporter = (CrashReporter) this.first;
                String key = (String) this.second;
                String value = (String) this.third;
                com.google.firebase.crashlytics.internal.common.c controller = reporter.controller;
                try
                {
                    ((CustomKeysStore) controller.d.w).setKey(key, value);
                }
                catch (IllegalArgumentException e)
                {
                    Context context = controller.a;
                    // Rethrow only when the app is debuggable
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0)
                    {
                        throw e;
                    }
                    // In a non-debuggable app the exception is logged and the key is dropped.
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
                return;
            }
            case 2:
            {
                VentaRepository repository = (VentaRepository) this.first;
                LoaderCallback loaderCallback = (LoaderCallback) this.second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;

                try
                {
                    // A missing config is thrown here so that the catch below reports it like any
                    // other failure.
                    FontEmojiConfig config = PrinterCommands.createFontConfig(repository.context);
                    if (config == null)
                    {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    FontMetadataLoader loader = (FontMetadataLoader) (EmojiCompat.MetadataRepoLoader) config.metadataLoader;
                    synchronized (loader.lock)
                    {
                        // The executor is handed to the loader under the loader's lock before load
                        // starts.
                        loader.executor = executor;
                    }

                    ((EmojiCompat.MetadataRepoLoader) config.metadataLoader).load(new ExecutorLoaderCallback(loaderCallback, executor));
                }
                catch (Throwable e)
                {
                    // Any failure goes to onFailed and shuts the executor down. On success the
                    // executor passes to the callback.
                    loaderCallback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
            case 3:
                EnhancedIntentService.a((EnhancedIntentService) this.first, (Intent) this.second, (TaskCompletionSource) this.third);
                return;
            // Any type other than 0 to 3 sends the purchase for server verification. The progress
            // dialog cannot be canceled, so the user stays until a result arrives.
            default:
            {
                Reportes reportes = (Reportes) this.first;
                DriveBackupManager backupManager = (DriveBackupManager) this.second;
                Purchase purchase = (Purchase) this.third;
                ProgressDialog progressDialog = new ProgressDialog(reportes.activity);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(reportes.getString(R.string.load_info));
                progressDialog.show();
                String orderId = purchase.getOrderId();
                String token;
                if (!StringUtils.isEmpty(reportes.reportTitle))
                {
                    token = reportes.reportTitle;
                }
                else
                {
                    // An empty title is sent as the literal string "null", not as a JSON null.
                    token = "null";
                }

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
                    // If the body cannot be built, failure is reported and no request is sent.
                    action.result(false);
                    return;
                }

                Request<String> request = new OrderVerificationRequest(new VerificationResponseListener(action), new VerificationErrorListener(action), body);
                // 60 s initial timeout with one retry. With a backoff multiplier of 1 the retry
                // timeout grows to 120 s.
                request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
                // Uses the application context so that the queue holds no reference to the
                // activity.
                RequestQueueHolder.getInstance(backupManager.context.getApplicationContext()).addRequest(request);
                return;
            }
        }
    }
}
