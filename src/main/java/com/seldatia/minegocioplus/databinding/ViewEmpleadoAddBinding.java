/*
 * Binds the views of the view_empleado_add layout to typed fields so callers can use them without
 * their own findViewById calls. Both inflate overloads build the layout and hand its root to bind.
 * bind looks up seventeen required child views by id and passes them, with the root cast to
 * LinearLayout, to the private constructor. A binding is therefore created only when every view
 * was found; otherwise bind throws a NullPointerException naming the first missing id. All fields
 * are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewEmpleadoAddBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, now typed
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final FloatingActionButton btnImport;

  /**
   * Like every public view field, this is assigned once in the constructor from a lookup that bind
   * already checked for null, so readers need no null check.
   */
  @NonNull
  public final TextInputLayout inputCorreo;

  @NonNull
  public final TextInputLayout inputDireccion;

  @NonNull
  public final TextInputLayout inputInfo;

  @NonNull
  public final TextInputLayout inputNombre;

  @NonNull
  public final TextInputLayout inputPuesto;

  @NonNull
  public final TextInputLayout inputSalario;

  @NonNull
  public final TextInputLayout inputTelefono;

  @NonNull
  public final TextView labTagMoneda;

  @NonNull
  public final TextInputEditText txtCorreo;

  @NonNull
  public final TextInputEditText txtDireccion;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final TextInputEditText txtNombre;

  @NonNull
  public final TextInputEditText txtPuesto;

  @NonNull
  public final TextInputEditText txtSalario;

  @NonNull
  public final TextInputEditText txtTelefono;

  /**
   * Private so that bind is the only way in; the constructor stores the references without
   * checking them and relies on bind's lookups.
   */
  private ViewEmpleadoAddBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton btnDone,
      @NonNull FloatingActionButton btnImport, @NonNull TextInputLayout inputCorreo,
      @NonNull TextInputLayout inputDireccion, @NonNull TextInputLayout inputInfo,
      @NonNull TextInputLayout inputNombre, @NonNull TextInputLayout inputPuesto,
      @NonNull TextInputLayout inputSalario, @NonNull TextInputLayout inputTelefono,
      @NonNull TextView labTagMoneda, @NonNull TextInputEditText txtCorreo,
      @NonNull TextInputEditText txtDireccion, @NonNull TextInputEditText txtInfo,
      @NonNull TextInputEditText txtNombre, @NonNull TextInputEditText txtPuesto,
      @NonNull TextInputEditText txtSalario, @NonNull TextInputEditText txtTelefono) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnImport = btnImport;
    this.inputCorreo = inputCorreo;
    this.inputDireccion = inputDireccion;
    this.inputInfo = inputInfo;
    this.inputNombre = inputNombre;
    this.inputPuesto = inputPuesto;
    this.inputSalario = inputSalario;
    this.inputTelefono = inputTelefono;
    this.labTagMoneda = labTagMoneda;
    this.txtCorreo = txtCorreo;
    this.txtDireccion = txtDireccion;
    this.txtInfo = txtInfo;
    this.txtNombre = txtNombre;
    this.txtPuesto = txtPuesto;
    this.txtSalario = txtSalario;
    this.txtTelefono = txtTelefono;
  }

  /**
   * Returns the top of the inflated hierarchy; the public fields all point at views found beneath
   * this root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the view is left unattached and LayoutInflater cannot turn the root's
   * layout_ attributes into layout params; whoever adds the view later supplies them.
   */
  @NonNull
  public static ViewEmpleadoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ViewEmpleadoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empleado_add, parent, false);
    // Attaching here instead of through inflate's third argument keeps root as the returned view;
    // inflate with attachToRoot true would return parent, and bind would then search from the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null. Example: if both txtSalario and
   * txtTelefono are missing, the block breaks at txtSalario, so only that name reaches the message
   * and txtTelefono is never checked.
   */
  @NonNull
  public static ViewEmpleadoAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // break missingId jumps past the return at the end of this labeled block, so the code after
    // the block runs only when some lookup returned null.
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnImport;
      FloatingActionButton btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.inputCorreo;
      TextInputLayout inputCorreo = ViewBindings.findChildViewById(rootView, id);
      if (inputCorreo == null) {
        break missingId;
      }

      id = R.id.inputDireccion;
      TextInputLayout inputDireccion = ViewBindings.findChildViewById(rootView, id);
      if (inputDireccion == null) {
        break missingId;
      }

      id = R.id.inputInfo;
      TextInputLayout inputInfo = ViewBindings.findChildViewById(rootView, id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.inputNombre;
      TextInputLayout inputNombre = ViewBindings.findChildViewById(rootView, id);
      if (inputNombre == null) {
        break missingId;
      }

      id = R.id.inputPuesto;
      TextInputLayout inputPuesto = ViewBindings.findChildViewById(rootView, id);
      if (inputPuesto == null) {
        break missingId;
      }

      id = R.id.inputSalario;
      TextInputLayout inputSalario = ViewBindings.findChildViewById(rootView, id);
      if (inputSalario == null) {
        break missingId;
      }

      id = R.id.inputTelefono;
      TextInputLayout inputTelefono = ViewBindings.findChildViewById(rootView, id);
      if (inputTelefono == null) {
        break missingId;
      }

      id = R.id.labTagMoneda;
      TextView labTagMoneda = ViewBindings.findChildViewById(rootView, id);
      if (labTagMoneda == null) {
        break missingId;
      }

      id = R.id.txtCorreo;
      TextInputEditText txtCorreo = ViewBindings.findChildViewById(rootView, id);
      if (txtCorreo == null) {
        break missingId;
      }

      id = R.id.txtDireccion;
      TextInputEditText txtDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextInputEditText txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextInputEditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPuesto;
      TextInputEditText txtPuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtPuesto == null) {
        break missingId;
      }

      id = R.id.txtSalario;
      TextInputEditText txtSalario = ViewBindings.findChildViewById(rootView, id);
      if (txtSalario == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      TextInputEditText txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      // The cast runs only once every child was found; a root that is not a LinearLayout fails
      // here with ClassCastException, not with the missing-view error.
      return new ViewEmpleadoAddBinding((LinearLayout) rootView, btnDone, btnImport, inputCorreo,
          inputDireccion, inputInfo, inputNombre, inputPuesto, inputSalario, inputTelefono,
          labTagMoneda, txtCorreo, txtDireccion, txtInfo, txtNombre, txtPuesto, txtSalario,
          txtTelefono);
    }
    // getResourceName gives the full name, for example "com.seldatia.minegocioplus:id/txtSalario",
    // so the message names the id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Code that wants to handle a layout missing one of these ids must catch NullPointerException,
    // the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
