/*
 * Receives an activity result for a RentaDetail screen. When it carries a data URI, a
 * RentaDetailDelayTask runs and then hands control to RentaActionCallback to import the client;
 * otherwise an error toast is shown.
 */
package com.seldatia.minegocioplus.fragments.rentas;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.seldatia.minegocioplus.R;

public final class ContactResultCallback implements ActivityResultCallback<ActivityResult> {

    public final RentaDetail detail;

    public ContactResultCallback(RentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if ((result.getData() != null) && (result.getData().getData() != null)) {
            // Kind 1 selects RentaActionCallback's non-zero branch, which reads the URI from this
            // same result again.
            RentaActionCallback listener = new RentaActionCallback(
                    this, result, 1);
            new RentaDetailDelayTask(
                    detail, listener).execute();
        } else {
            Toast.makeText(detail.activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
        }
    }
}
