package unnamed;

import android.app.ProgressDialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.ScannerContinuousActivity;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.ImageDownload;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runs one of several small actions chosen by kind, with second and third as its two operands.
 * Kinds above 22 and negative kinds all run the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object second;
    public final Object third;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.third = obj2;
    }

    /**
     * The int parameter is ignored: this constructor always builds kind 0.
     */
    public DispatchRunnable(com.google.common.util.concurrent.d aggregate, ListenableFuture listenableFuture, int i) {
        this.kind = 0;
        this.second = aggregate;
        this.third = listenableFuture;
    }

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                com.google.common.util.concurrent.d aggregate = (com.google.common.util.concurrent.d) this.second;
                Future future = (ListenableFuture) this.third;
                try {
                    // A cancelled input clears E and cancels the aggregate without interrupting
                    // it. A failed input reports its cause, with the ExecutionException unwrapped.
                    if (future.isCancelled()) {
                        aggregate.E = null;
                        aggregate.cancel(false);
                    } else {
                        try {
                            Futures.getDone(future);
                        } catch (ExecutionException e) {
                            aggregate.q(e.getCause());
                        } catch (Throwable th) {
                            aggregate.q(th);
                        }
                    }
                } finally {
                    // Runs whether the input failed, was cancelled or succeeded, and even if q
                    // throws.
                    aggregate.p(null);
                }
                return;
            case 1:
                ((com.google.common.util.concurrent.d) this.second).p((PendingFutures) this.third);
                return;
            case 2:
                SerialTaskQueue taskQueue = (SerialTaskQueue) this.second;
                Runnable task = (Runnable) this.third;
                try {
                    task.run();
                } finally {
                    // The next task is scheduled even when this one throws, so one failing task
                    // cannot stall the queue.
                    taskQueue.scheduleNext();
                }
                return;
            case 3:
                CameraInstance.d((CameraInstance) this.second, (CameraParametersCallback) this.third);
                return;
            case 4:
                ComponentActivity componentActivity = (ComponentActivity) this.second;
                RunnableHolder runnableHolder = (RunnableHolder) this.third;
                int activityInit = ComponentActivity.t;
                componentActivity.getLifecycle().addObserver(new LifecycleEventHandler(0, runnableHolder, componentActivity));
                return;
            case 5:
                DeferredProvider deferredProvider = (DeferredProvider) this.second;
                Provider provider = (Provider) this.third;
                // A provider may be supplied only once. The handler is swapped out under lock but
                // called outside it.
                if (deferredProvider.delegate == DeferredProvider.EMPTY_PROVIDER) {
                    Deferred.DeferredHandler handler;
                    synchronized (deferredProvider) {
                        handler = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = provider;
                    }
                    handler.handle(provider);
                } else {
                    DbResultAdapter.fail("provide() can be called only once.");
                }
                return;
            case 6:
                LazyProviderSet lazySet = (LazyProviderSet) this.second;
                Provider pendingProvider = (Provider) this.third;
                synchronized (lazySet) {
                    // A null values means the set is not yet resolved, so the provider is queued.
                    // Otherwise its value is resolved at once.
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(pendingProvider);
                    } else {
                        lazySet.values.add(pendingProvider.get());
                    }
                }
                return;
            case 7:
                ((ItemLoadTask) this.second).fragment.itemsAdapter.addItem((TransaccionItem) this.third);
                return;
            case 8:
                ((com.google.firebase.crashlytics.internal.common.c) this.second).b((String) this.third, Boolean.FALSE);
                return;
            case 9:
                NamedThreadFactory threadFactory = (NamedThreadFactory) this.second;
                Runnable command = (Runnable) this.third;
                // The priority and the optional StrictMode policy apply to the current thread and
                // must be set before command runs. A null policy leaves the thread's policy
                // unchanged.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                command.run();
                return;
            case 10:
                com.google.android.material.datepicker.f formatWatcher = (com.google.android.material.datepicker.f) this.second;
                String pattern = (String) this.third;
                TextInputLayout textInputLayout = formatWatcher.t;
                DateFormat dateFormat = formatWatcher.v;
                Context context = textInputLayout.getContext();
                String string = context.getString(R.string.mtrl_picker_invalid_format);
                String string2 = context.getString(R.string.mtrl_picker_invalid_format_use);
                // Spaces become non-breaking, so the pattern and the example date are not wrapped
                // across lines in the error text.
                String useText = String.format(string2, pattern.replace(' ', '\u00a0'));
                String string3 = context.getString(R.string.mtrl_picker_invalid_format_example);
                String example = dateFormat.format(new Date(CalendarUtils.getTodayCalendar().getTimeInMillis())).replace(' ', '\u00a0');
                textInputLayout.setError(MiscUtils.concat(string, "\n", useText, "\n", String.format(string3, example)));
                formatWatcher.a();
                return;
            case 11:
                ComponentWrapper componentWrapper = (ComponentWrapper) this.second;
                Integer progress = (Integer) this.third;
                FileShareDialog fileShareDialog = (FileShareDialog) ((DispatchHolder) componentWrapper.holder).target;
                // A null progress means failure: the dialog is dismissed and an error is shown. At
                // 100 it is only dismissed, and any other value updates the bar.
                if (progress == null) {
                    fileShareDialog.progressDialog.dismiss();
                    MessageUtils.show(fileShareDialog.hostActivity, R.string.error_accion, null);
                } else if (progress.intValue() == 100) {
                    fileShareDialog.progressDialog.dismiss();
                } else {
                    fileShareDialog.progressDialog.setProgress(progress);
                }
                return;
            case 12:
                ImageDownload.a((ImageDownload) this.second, (TaskCompletionSource) this.third);
                return;
            case 13:
                JobService jobService = (JobInfoSchedulerService) this.second;
                JobParameters jobParameters = (JobParameters) this.third;
                int serviceInit = JobInfoSchedulerService.t;
                // Passing false tells the scheduler not to reschedule this job.
                jobService.jobFinished(jobParameters, false);
                return;
            case 14:
                MaterialButton materialButton = (MaterialButton) this.second;
                Runnable sizeChange = (Runnable) this.third;
                int[] checkableStates = MaterialButton.k0;
                sizeChange.run();
                LinearLayout.LayoutParams layoutParams = materialButton.W;
                if (layoutParams != null) {
                    // The saved layout params are applied once and then dropped, along with
                    // resetting T.
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.W = null;
                    materialButton.T = -2.1474836E09F;
                }
                materialButton.requestLayout();
                return;
            case 15:
                TransportSendTask sendTask = (TransportSendTask) this.second;
                CountDownLatch countDownLatch = (CountDownLatch) this.third;
                try {
                    Transport transport = sendTask.transport;
                    Priority priority = Priority.HIGHEST;
                    if (transport instanceof DefaultTransport) {
                        SendContext sendContext = ((DefaultTransport) transport).transportContext.withPriority(priority);
                        com.google.android.datatransport.runtime.b.a().d.a(sendContext, 1);
                    } else {
                        String tag = BaseEntity.getTag("ForcedSender");
                        // The mismatch is only logged, at WARN level, and nothing is sent.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception unused) {
                }
                // Runs even if the forced send throws, so a thread waiting on the latch is always
                // released.
                countDownLatch.countDown();
                return;
            case 16:
                ((AbstractCollection2) this.second).applyTypeface((Typeface) this.third);
                return;
            case 17:
                AppAsyncTask appAsyncTask = (AppAsyncTask) this.second;
                ItemRecord itemRecord = (ItemRecord) this.third;
                ScannerContinuousActivity scannerActivity = (ScannerContinuousActivity) appAsyncTask.target;
                scannerActivity.resultText.setVisibility(0);
                TextView resultText = scannerActivity.resultText;
                // A null itemRecord picks the first message. The result text is made visible
                // before it is set.
                MiscUtils.setJoinedText((String) appAsyncTask.argument, "\n\n", itemRecord == null ? "++No s encontro" : "#3", resultText);
                return;
            case 18:
                ((ConsumerTask) this.second).consumer.accept((ConsumerPayload) this.third);
                return;
            case 19:
                TaggedCallbackAdapter callbackAdapter = (TaggedCallbackAdapter) this.second;
                Integer progressValue = (Integer) this.third;
                SuccessTransactionDialog successDialog = (SuccessTransactionDialog) ((PlayerHolder) callbackAdapter.target).owner;
                ProgressDialog progressDialog = successDialog.progressDialog;
                // Skips all dialog work once the activity is finishing or destroyed. The dialog
                // may be null.
                if (!successDialog.activity.isFinishing() && !successDialog.activity.isDestroyed()) {
                    if (progressValue == null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        MessageUtils.show(successDialog.activity, R.string.error_accion, null);
                    } else if (progressValue.intValue() == 100) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if (progressDialog != null) {
                        progressDialog.setProgress(progressValue);
                    }
                }
                return;
            case 20:
                VentaAdd ventaAdd = (VentaAdd) this.second;
                LectorBottomSheetView.OnResultScanner onResultScanner = (LectorBottomSheetView.OnResultScanner) this.third;
                // With no scanner callback given, the fragment itself receives the scan result.
                ventaAdd.lectorBottomSheet.show(onResultScanner != null ? onResultScanner : ventaAdd);
                return;
            case 21:
                ((VentaLoadTask) this.second).ventaAdd.itemsAdapter.addItem((TransaccionItem) this.third);
                return;
            case 22:
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) this.second;
                LectorBottomSheetView.OnResultScanner multipleScanner = (LectorBottomSheetView.OnResultScanner) this.third;
                ventaMultipleAdd.lectorSheet.show(multipleScanner != null ? multipleScanner : ventaMultipleAdd);
                return;
            default:
                StateChangeHandler stateChangeHandler = (StateChangeHandler) this.second;
                View[] views = (View[]) this.third;
                // A key of -1 turns that step off. Otherwise every view is stamped with the
                // current System.nanoTime() value.
                if (stateChangeHandler.timestampTagKey != -1) {
                    for (View view : views) {
                        view.setTag(stateChangeHandler.timestampTagKey, Long.valueOf(System.nanoTime()));
                    }
                }
                if (stateChangeHandler.clearTagKey != -1) {
                    for (View view : views) {
                        view.setTag(stateChangeHandler.clearTagKey, null);
                    }
                }
                return;
        }
    }
}
