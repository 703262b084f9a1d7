/*
 * A builder for a simple dialog that shows an address in a text view. It has one accept button,
 * which has no handler, so pressing it only closes the dialog.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

public class DireccionModal extends AlertDialog.Builder {
    public DireccionModal(Context context, String address) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_direccion, null, false);
        TextView texView = view.findViewById(R.id.lab);
        texView.setText(address);
        setPositiveButton(R.string.aceptar, null);

        setView(view);
    }
}
