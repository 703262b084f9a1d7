/*
 * Passes a dialog's cancel event to a single target, and kind decides how that target is cast.
 * Kind 0 calls a DialogFragment's onCancel with its own dialog, kinds 1 and 2 cancel a pending
 * JavaScript alert or prompt result, and any other kind calls zza on the target.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.internal.overlay.zzm;

public final class DialogCancelDispatcher implements DialogInterface.OnCancelListener
{
    public final int kind;
    public final Object target;

    public DialogCancelDispatcher(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
        switch (kind)
        {
            case 0:
                DialogFragment dialogFragment = (DialogFragment) target;
                // Forwarded only while the fragment still holds a dialog; otherwise the cancel is
                // ignored.
                if (dialogFragment.mDialog != null)
                    dialogFragment.onCancel(dialogFragment.mDialog);
                break;

            case 1:
                ((JsResult) target).cancel();
                break;

            case 2:
                ((JsPromptResult) target).cancel();
                break;

            default:
                zzm zzm1;
                zzm1 = (zzm) target;

                // Only this branch checks the target for null.
                if (zzm1 != null)
                    zzm1.zza();
                break;
        }
    }
}
