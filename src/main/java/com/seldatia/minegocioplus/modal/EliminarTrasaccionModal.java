/*
 * A confirmation dialog for deleting a transaction. It asks for an optional note. When done is
 * pressed, the note goes to the listener and the dialog closes.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;
import com.google.android.material.textfield.TextInputEditText;

public class EliminarTrasaccionModal extends AlertDialog implements View.OnClickListener {

    private EliminarTransaccionListener listener;
    private TextInputEditText txtObservacion;

    public EliminarTrasaccionModal(Context context) {
        super(context);


        View view = LayoutInflater.from(context).inflate(R.layout.view_eliminar_transaccion, null, false);
        txtObservacion = view.findViewById(R.id.txtObservacion);
        View btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);
        setView(view);
    }

    /**
     * The listener is replaced on every call, and the note field keeps any text from an earlier
     * showing.
     */
    public void show(EliminarTransaccionListener transaccionListener) {
        listener = transaccionListener;
        super.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnDone) {
            // The note is passed as typed, so an empty field gives an empty string.
            listener.confirmEliminarTransaccion(txtObservacion.getText().toString());
            super.dismiss();
        }
    }

    public static interface EliminarTransaccionListener {
        void confirmEliminarTransaccion(String observacion);
    }
}
