/*
 * Dialog form for entering a new client. show() stores the callback, blanks every field and sizes
 * the window to the screen. Done requires a non-blank name, then closes and hands AddClienteResult
 * a Cliente built with AppConfig.NEW_OBJECT and the raw field texts. The import button, which
 * callers can hide, closes the dialog and asks the callback to import instead.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.gsn.Cliente;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ClienteAddModal extends AlertDialog implements View.OnClickListener {

    private final TextInputEditText txtNombre;
    private final TextInputEditText txtTelefono;
    private final TextInputEditText txtCorreo;
    private final TextInputEditText txtInfo;
    private final TextInputEditText txtAlias;
    private final TextInputEditText txtDireccion;

    private final TextInputLayout inputNombre;
    /**
     * Floating import button, shown or hidden through buttonImportContactoVisible.
     */
    private final FloatingActionButton btnImportContacto;

    /**
     * Callback set by show(); while it is null, Done only validates the name.
     */
    private AddClienteResult addClienteResult;

    public ClienteAddModal(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.view_cliente_add, null, false);

        inputNombre = v.findViewById(R.id.inputNombre);
        txtNombre = v.findViewById(R.id.txtNombre);
        txtAlias = v.findViewById(R.id.txtAlias);
        txtTelefono = v.findViewById(R.id.txtTelefono);
        txtCorreo = v.findViewById(R.id.txtCorreo);
        txtInfo = v.findViewById(R.id.txtInfo);
        txtDireccion = v.findViewById(R.id.txtDireccion);
        btnImportContacto = v.findViewById(R.id.btnImport);

        v.findViewById(R.id.btnDone).setOnClickListener(this);
        btnImportContacto.setOnClickListener(this);

        setView(v);
    }

    public void buttonImportContactoVisible(boolean visible) {
        if (visible) {
            btnImportContacto.show();
        }
        else {
            btnImportContacto.hide();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {

            // A blank name marks the name field as required and keeps the dialog open; a valid
            // name clears an earlier error.
            if (txtNombre.getText() == null || ValidarInput.isEmpty(txtNombre.getText().toString())) {
                inputNombre.setError(getContext().getText(R.string.obligatorio));
                return;
            }
            else {
                inputNombre.setErrorEnabled(false);
            }

            if (addClienteResult != null) {
                super.dismiss();
                // The other fields go in untrimmed and may be empty strings; only the name is
                // checked, and this dialog does not save the client itself.
                addClienteResult.addClienteResult(new Cliente(AppConfig.NEW_OBJECT,
                        txtNombre.getText().toString(),
                        txtAlias.getText().toString(),
                        txtTelefono.getText().toString(),
                        txtCorreo.getText().toString(),
                        txtInfo.getText().toString(),
                        txtDireccion.getText().toString()));
            }
        } else if (view.getId() == R.id.btnImport) {
            super.dismiss();
            addClienteResult.importarCliente();
        }
    }

    public void show(AddClienteResult addClienteResult) {
        this.addClienteResult = addClienteResult;
        // Fields are blanked on every show, so a reused dialog never starts with the previous
        // client's data.
        txtNombre.setText(null);
        txtAlias.setText(null);
        txtCorreo.setText(null);
        txtInfo.setText(null);
        txtTelefono.setText(null);
        txtDireccion.setText(null);

        super.show();

        // Without a window, the dialog keeps its default size.
        if (getWindow() == null) {
            return;
        }
        // Copies the current window attributes and overrides only width and height as fractions of
        // the screen: 90% by 80% on a phone, so 1080 by 2340 pixels gives 972 by 1872, and 70% by
        // 70% elsewhere.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        // tipo_device 1: phone
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
        }
        else {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Caller's hooks: one receives the client built from the form, the other is a request to
     * import one instead.
     */
    public interface AddClienteResult {
        void addClienteResult(Cliente cliente);

        void importarCliente();
    }

}
