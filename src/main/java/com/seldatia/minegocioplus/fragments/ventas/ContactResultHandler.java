/*
 * Handles the result of an activity launched from VentaDetail. If the returned Intent carries a
 * data URI, it runs a DelayedRefreshTask whose VentaDetailResultListener (code 1) is called after
 * the task's ticks, provided the fragment still has an activity; otherwise it toasts
 * error_contacto.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.seldatia.minegocioplus.R;

public final class ContactResultHandler implements ActivityResultCallback<ActivityResult> {
    public final VentaDetail detail;

    public ContactResultHandler(VentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onActivityResult(final ActivityResult activityResult) {
        final Intent intent = activityResult.getData();
        if (intent != null && activityResult.getData().getData() != null) {
            new DelayedRefreshTask(detail, new VentaDetailResultListener(this, activityResult, 1)).execute();
        } else {
            Toast.makeText(detail.activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
        }
    }
}
