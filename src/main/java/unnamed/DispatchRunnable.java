/*
 * Carries a small integer kind and two untyped operands so one Runnable class can hold several
 * unrelated actions: running a command under thread settings, posting progress to a dialog,
 * showing a result label, opening a scanner sheet, or adding a list item. run casts each operand
 * to the type its case expects, so a mismatched pair throws ClassCastException. No state is shared
 * between cases, and each handled case returns after its single action.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.StrictMode;
import android.widget.TextView;
import android.view.View;

import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.ScannerContinuousActivity;
import com.seldatia.minegocioplus.fragments.ventas.VentaAdd;
import com.seldatia.minegocioplus.fragments.ventas.VentaMultipleAdd;
import com.seldatia.minegocioplus.modelo.gsn.TransaccionItem;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.view.LectorBottomSheetView;

/**
 * Runs one of several small actions chosen by kind, with second and third as its two operands.
 * Unlisted kinds do nothing.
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

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 9:
                // The priority and the StrictMode policy are applied to whichever thread calls
                // run, so they stay in force for the command and for anything that thread runs
                // afterwards. A null policy leaves the thread's current policy unchanged.
                NamedThreadFactory threadFactory = (NamedThreadFactory) this.second;
                Runnable command = (Runnable) this.third;
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                command.run();
                return;
            case 11:
                ComponentWrapper componentWrapper = (ComponentWrapper) this.second;
                Integer progress = (Integer) this.third;
                // Two unwrapping steps: the wrapper's target must be a DispatchHolder, and that
                // holder's target must be the dialog. Either cast throws if the chain differs.
                FileShareDialog fileShareDialog = (FileShareDialog) ((DispatchHolder) componentWrapper.target).target;
                // Null progress closes the dialog and shows the error_accion alert. Exactly 100
                // closes it with no message. Any other value, such as 42, goes to setProgress.
                if (progress == null) {
                    fileShareDialog.progressDialog.dismiss();
                    Mensaje.alert(fileShareDialog.hostActivity, R.string.error_accion, null);
                } else if (progress.intValue() == 100) {
                    fileShareDialog.progressDialog.dismiss();
                } else {
                    fileShareDialog.progressDialog.setProgress(progress);
                }
                return;
            case 17:
                AppAsyncTask appAsyncTask = (AppAsyncTask) this.second;
                ItemRecord itemRecord = (ItemRecord) this.third;
                ScannerContinuousActivity scannerActivity = (ScannerContinuousActivity) appAsyncTask.host;
                // The label is made visible before its text is set. The text is the task argument,
                // a blank line, and one of two fixed suffixes chosen by whether itemRecord is
                // null.
                scannerActivity.labelView.setVisibility(View.VISIBLE);
                TextView resultText = scannerActivity.labelView;
                MiscUtils.setConcatTextTwo((String) appAsyncTask.argument, "\n\n", itemRecord == null ? "++No s encontro" : "#3", resultText);
                return;
            case 19:
                TaggedCallbackAdapter callbackAdapter = (TaggedCallbackAdapter) this.second;
                Integer progressValue = (Integer) this.third;
                SuccessTransactionDialog successDialog = (SuccessTransactionDialog) ((PlayerHolder) callbackAdapter.target).owner;
                ProgressDialog progressDialog = successDialog.progressDialog;
                // Once the activity is finishing or destroyed, nothing is done: the dialog is not
                // touched and no alert is shown.
                if (!successDialog.activity.isFinishing() && !successDialog.activity.isDestroyed()) {
                    // Follows the same null, 100 and other rule as kind 11, except that the dialog
                    // may be null here and is dismissed only while it is showing.
                    if (progressValue == null) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Mensaje.alert(successDialog.activity, R.string.error_accion, null);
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
                // A null listener falls back to the fragment itself as the receiver of the scan
                // result.
                ventaAdd.lectorBottomSheet.show(onResultScanner != null ? onResultScanner : ventaAdd);
                return;
            // Appends the TransaccionItem to the adapter of the loading task's fragment.
            case 21:
                ((VentaLoadTask) this.second).fragment.itemsAdapter.addItem((TransaccionItem) this.third);
                return;
            case 22:
                VentaMultipleAdd ventaMultipleAdd = (VentaMultipleAdd) this.second;
                LectorBottomSheetView.OnResultScanner multipleScanner = (LectorBottomSheetView.OnResultScanner) this.third;
                // Uses the same null fallback as kind 20, but on the multiple-add fragment's
                // sheet.
                ventaMultipleAdd.lectorSheet.show(multipleScanner != null ? multipleScanner : ventaMultipleAdd);
                return;
        }
    }
}
