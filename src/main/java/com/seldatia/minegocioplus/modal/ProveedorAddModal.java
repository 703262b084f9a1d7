/*
 * A form dialog that creates a supplier from name, company, phone, email, notes and address. Show
 * stores the callback, clears every field and sizes the window by the device-type resource. Done
 * requires a name, closes the dialog, saves a new Proveedor, and then either passes it to the
 * callback or shows the error_correo_telefono_registrados alert. The import button hands off to
 * the callback's importContact and closes.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Proveedor;
import com.seldatia.minegocioplus.util.Mensaje;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProveedorAddModal extends AlertDialog implements View.OnClickListener {
    private final TextInputLayout inputNombre;
    private final TextInputEditText txtNombre, txtEmpresa, txtTelefono, txtCorreo, txtInfo, txtDireccion;
    private final FloatingActionButton btnImportContacto;
    /**
     * The callback set by show; both buttons depend on it.
     */
    private AddProveedorResult addProveedorResult;

    public ProveedorAddModal(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_proveedor_add, null, false);

        inputNombre = view.findViewById(R.id.inputNombre);
        txtNombre = view.findViewById(R.id.txtNombre);
        txtEmpresa = view.findViewById(R.id.txtEmpresa);
        txtTelefono = view.findViewById(R.id.txtTelefono);
        txtCorreo = view.findViewById(R.id.txtCorreo);
        txtInfo = view.findViewById(R.id.txtInfo);
        txtDireccion = view.findViewById(R.id.txtDireccion);
        btnImportContacto = view.findViewById(R.id.btnImport);

        view.findViewById(R.id.btnDone).setOnClickListener(this);
        btnImportContacto.setOnClickListener(this);

        setView(view);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnDone) {
            // An empty name only marks the field as required, and the dialog stays open.
            if (txtNombre.getText() == null || ValidarInput.isEmpty(txtNombre.getText().toString())) {
                inputNombre.setError(getContext().getText(R.string.obligatorio));
                return;
            }
            // Clears a required-field error left from an earlier attempt.
            inputNombre.setErrorEnabled(false);
            // With no callback set, nothing is built or saved and the dialog stays open.
            if (addProveedorResult != null) {
                final Proveedor proveedor = new Proveedor(AppConfig.NEW_OBJECT,
                        txtNombre.getText().toString(),
                        txtEmpresa.getText().toString(),
                        txtTelefono.getText().toString(),
                        txtCorreo.getText().toString(),
                        txtInfo.getText().toString(),
                        txtDireccion.getText().toString());
                // The dialog closes before the save, so a failure alert appears on its own after
                // the form is gone.
                dismiss();
                if (proveedor.save(getContext()))
                    addProveedorResult.addProveedorResult(proveedor);
                else
                    Mensaje.alert(getContext(), R.string.error_correo_telefono_registrados, null);
            }
        } else if (i == R.id.btnImport) {
            // Relies on show having set the callback.
            addProveedorResult.importContact();
            dismiss();
        }
    }

    /**
     * Lets callers hide the import button, for example where contact import is not offered.
     */
    public void buttonImportContactoVisible(boolean visible) {
        if (visible)
            btnImportContacto.show();
        else
            btnImportContacto.hide();
    }

    public void show(AddProveedorResult addProveedorResult) {
        this.addProveedorResult = addProveedorResult;

        // Every show starts from empty fields, so earlier entries do not carry over.
        this.txtNombre.setText(null);
        this.txtEmpresa.setText(null);
        this.txtCorreo.setText(null);
        this.txtInfo.setText(null);
        this.txtTelefono.setText(null);
        this.txtDireccion.setText(null);

        super.show();
        txtNombre.requestFocus();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(this.getWindow().getAttributes());
            // When the tipo_device resource is 1 the window takes 90% of the display width and 80%
            // of its height, otherwise 70% of each. It is applied after super.show.
            if(getContext().getResources().getInteger(R.integer.tipo_device)==1){
                params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);
            }else{
                params.width = (int)(getContext().getResources().getDisplayMetrics().widthPixels *0.7);
                params.height = (int)(getContext().getResources().getDisplayMetrics().heightPixels *0.7);
            }
            getWindow().setAttributes(params);
        }
    }

    /**
     * Implemented by callers to receive the saved supplier or to start a contact import.
     */
    public interface AddProveedorResult {
        void addProveedorResult(Proveedor proveedor);
        void importContact();
    }
}
