/*
 * A form dialog that collects the fields for a new employee and hands them back through the
 * AddEmpleadoResult callback. Callers open it with show(AddEmpleadoResult), which stores the
 * callback, blanks every field, displays the dialog and then resizes its window. The done button
 * requires a name, builds an Empleado from the fields and passes it to the callback before
 * closing. The import button closes the dialog and asks the callback to start an import instead.
 * Because the callback is only set by show(AddEmpleadoResult), the plain inherited show() leaves
 * both buttons without a receiver.
 */
package com.seldatia.minegocioplus.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.seldatia.minegocioplus.AppConfig.AppConfig;
import com.seldatia.minegocioplus.R;
import com.seldatia.minegocioplus.modelo.Empleado;
import com.seldatia.minegocioplus.util.SimpleNumeroFormato;
import com.seldatia.minegocioplus.util.ValidarInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EmpleadoAddModal extends AlertDialog implements View.OnClickListener {
    private TextInputLayout inputNombre;
    private TextInputEditText txtNombre;
    private TextInputEditText txtPuesto;
    private TextInputEditText txtSalario;
    private FloatingActionButton btnImport;
    private TextInputEditText txtTelefono;
    private TextInputEditText txtCorreo;
    private TextInputEditText txtInfo;
    private TextInputEditText txtDireccion;
    /**
     * Set on each show(AddEmpleadoResult) call and read by onClick; it stays null until the first
     * such call.
     */
    private AddEmpleadoResult addEmpleadoResult;
    private SimpleNumeroFormato numeroFormato;

    public EmpleadoAddModal(@NonNull Context context) {
        super(context);
        // Inflated with no parent; setView at the end of the constructor attaches it as the
        // dialog's content.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_empleado_add, null, false);
        inputNombre = view.findViewById(R.id.inputNombre);
        txtNombre = view.findViewById(R.id.txtNombre);
        txtPuesto = view.findViewById(R.id.txtPuesto);
        txtSalario = view.findViewById(R.id.txtSalario);
        txtTelefono = view.findViewById(R.id.txtTelefono);
        txtCorreo = view.findViewById(R.id.txtCorreo);
        txtInfo = view.findViewById(R.id.txtInfo);
        txtDireccion = view.findViewById(R.id.txtDireccion);
        final FloatingActionButton btnDone = view.findViewById(R.id.btnDone);
        btnDone.setOnClickListener(this);

        btnImport = view.findViewById(R.id.btnImport);
        btnImport.setOnClickListener(this);


        ((TextView) view.findViewById(R.id.labTagMoneda)).setText(AppConfig.getMoneda(context));

        numeroFormato = SimpleNumeroFormato.getInstance();

        setView(view);
    }

    @Override
    public void onClick(final View view) {
        final int idView = view.getId();
        if (idView == R.id.btnDone) {
            // Name is the only required field; an empty name marks the layout with an error and
            // keeps the dialog open.
            if (txtNombre.getText() == null || ValidarInput.isEmpty(txtNombre.getText().toString())) {
                inputNombre.setError(getContext().getText(R.string.obligatorio));
                return;
            } else {
                inputNombre.setErrorEnabled(false);
            }
            // With no callback, done passes validation but neither builds an employee nor closes
            // the dialog.
            if (addEmpleadoResult != null) {
                Empleado empleado = new Empleado(
                        -1L,
                        txtNombre.getText().toString(),
                        txtPuesto.getText().toString(),
                        ValidarInput.isNumberParse(txtSalario.getText().toString()) ? numeroFormato.getDoubleFormat(Double.parseDouble(txtSalario.getText().toString())) : null,
                        txtTelefono.getText().toString(),
                        txtCorreo.getText().toString().toLowerCase(),
                        txtInfo.getText().toString(),
                        txtDireccion.getText().toString());
                addEmpleadoResult.addEmpleadoResult(empleado);
                super.dismiss();
            }
        } else if (idView == R.id.btnImport) {
            // The dialog closes first, then the callback is asked to start the import.
            super.dismiss();
            addEmpleadoResult.importarEmpleado();
        }
    }

    /**
     * Fields are cleared on every call so a previous entry never appears in a new form.
     */
    public void show(AddEmpleadoResult addEmpleadoResult) {
        this.addEmpleadoResult = addEmpleadoResult;
        txtNombre.setText(null);
        txtPuesto.setText(null);
        txtSalario.setText(null);
        txtCorreo.setText(null);
        txtInfo.setText(null);
        txtTelefono.setText(null);
        txtDireccion.setText(null);
        super.show();

        // Sizing needs the window, which exists only after super.show(); without it the default
        // size stays.
        if (getWindow() == null) {
            return;
        }
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());

        // A tipo_device value of 1 gets 90% of the screen width and 80% of its height, any other
        // value 70% of each. On a 1080x1920 px screen that is 972x1536 or 756x1344.
        if (getContext().getResources().getInteger(R.integer.tipo_device) == 1) {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);

            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8);


        } else {
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7);
            layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
        }
        getWindow().setAttributes(layoutParams);
    }

    public interface AddEmpleadoResult {
        void addEmpleadoResult(Empleado empleado);

        void importarEmpleado();
    }

    /**
     * Hides the import button for the lifetime of this dialog; show() does not make it visible
     * again.
     */
    public void hideImport() {
        btnImport.hide();
    }
}
