/*
 * Asks for a new password twice in one dialog and, when done is tapped, passes both trimmed values
 * to the listener and closes. Checking that the two values match is left to the listener. Each
 * show call clears both fields and sets the listener.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.R;

public class SetPasswordModal extends AlertDialog implements View.OnClickListener {


    private ConfirmPassword listener;
    private EditText txtPassword;
    private EditText txtPasswordConfirm;
    public SetPasswordModal(Context context) {
        super(context);
        View view= LayoutInflater.from(context).inflate(R.layout.view_set_password, null, false);
        txtPassword = view.findViewById(R.id.txtPassword);
        txtPasswordConfirm = view.findViewById(R.id.txtPasswordConfirm);
        view.findViewById(R.id.btnDone).setOnClickListener(this);
        setView(view);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            // Both values are sent as typed, even when they are empty or differ.
            listener.confirmPasswordListener(txtPassword.getText().toString().trim(), txtPasswordConfirm.getText().toString().trim());
            super.dismiss();
        }
    }

    /**
     * Must be used instead of the plain show, because onClick needs the listener set here.
     */
    public void show(ConfirmPassword listener){
        this.listener = listener;
        txtPassword.getText().clear();
        txtPasswordConfirm.getText().clear();
        super.show();
    }

    public interface ConfirmPassword{
        void confirmPasswordListener(String password, String passwordConfirm);

    }
}
