/*
 * Handles the answer to the contacts permission request for a VentaDetail. A grant launches the
 * system contact picker through the detail's contractLauncher; a refusal shows the error_contacto
 * toast.
 */
package com.seldatia.minegocioplus.fragments.ventas;

import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.seldatia.minegocioplus.R;

/**
 * Answer of the contacts permission: when granted the contact picker opens, and its result goes to
 * ContactResultHandler.
 */
public final class VentaResultCallback implements ActivityResultCallback<Boolean> {
    public final VentaDetail detail;

    public VentaResultCallback(VentaDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // A null answer counts as refused.
        if (granted != null && granted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
            detail.contractLauncher.launch(intent);
        } else {
            Toast.makeText(detail.activity, R.string.error_contacto, Toast.LENGTH_SHORT).show();
        }
    }
}
