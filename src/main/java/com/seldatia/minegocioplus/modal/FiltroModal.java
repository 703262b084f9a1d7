/*
 * Builds a dialog whose list items come from the array resource id opcion, with each tap sent to
 * the given listener; callers still create and show it.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class FiltroModal extends AlertDialog.Builder {

    public FiltroModal(@NonNull Context context, int opcion, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setItems(opcion, onClickListener);
    }
}
