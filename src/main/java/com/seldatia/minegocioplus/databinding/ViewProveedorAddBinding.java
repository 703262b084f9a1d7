/*
 * Gives typed access to the views of the view_proveedor_add layout so callers can read its fields
 * and handle its buttons without their own id lookups. There are two FloatingActionButtons, six
 * TextInputLayout views and six TextInputEditText views under a LinearLayout root. Callers get an
 * instance from inflate, which builds the view tree and hands its root to bind, or from bind on a
 * root they already hold. bind resolves every child by id before calling the private constructor,
 * so an instance never holds a null view. getRoot returns the root for placing on screen.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewProveedorAddBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract hands the root back
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final FloatingActionButton btnImport;

  /**
   * The input* layouts and the txt* edit fields are looked up by separate ids in bind. The text a
   * user types is read from the TextInputEditText fields, not from these wrappers.
   */
  @NonNull
  public final TextInputLayout inputCorreo;

  @NonNull
  public final TextInputLayout inputDireccion;

  @NonNull
  public final TextInputLayout inputEmpresa;

  @NonNull
  public final TextInputLayout inputInfo;

  @NonNull
  public final TextInputLayout inputNombre;

  @NonNull
  public final TextInputLayout inputTelefono;

  @NonNull
  public final TextInputEditText txtCorreo;

  @NonNull
  public final TextInputEditText txtDireccion;

  @NonNull
  public final TextInputEditText txtEmpresa;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final TextInputEditText txtNombre;

  @NonNull
  public final TextInputEditText txtTelefono;

  /**
   * Private, so instances come only from bind, after each of the fourteen views has been found.
   */
  private ViewProveedorAddBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull FloatingActionButton btnImport,
      @NonNull TextInputLayout inputCorreo, @NonNull TextInputLayout inputDireccion,
      @NonNull TextInputLayout inputEmpresa, @NonNull TextInputLayout inputInfo,
      @NonNull TextInputLayout inputNombre, @NonNull TextInputLayout inputTelefono,
      @NonNull TextInputEditText txtCorreo, @NonNull TextInputEditText txtDireccion,
      @NonNull TextInputEditText txtEmpresa, @NonNull TextInputEditText txtInfo,
      @NonNull TextInputEditText txtNombre, @NonNull TextInputEditText txtTelefono) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnImport = btnImport;
    this.inputCorreo = inputCorreo;
    this.inputDireccion = inputDireccion;
    this.inputEmpresa = inputEmpresa;
    this.inputInfo = inputInfo;
    this.inputNombre = inputNombre;
    this.inputTelefono = inputTelefono;
    this.txtCorreo = txtCorreo;
    this.txtDireccion = txtDireccion;
    this.txtEmpresa = txtEmpresa;
    this.txtInfo = txtInfo;
    this.txtNombre = txtNombre;
    this.txtTelefono = txtTelefono;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached; the
   * caller adds getRoot() to the screen itself.
   */
  @NonNull
  public static ViewProveedorAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProveedorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. It still uses parent to build layout params, but
    // it returns the layout's own LinearLayout rather than parent. Attaching then happens by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_proveedor_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the fourteen children in a fixed order, btnDone first and txtTelefono last, and stops
   * at the first one not found. For example, if both btnImport and txtNombre were absent, the
   * exception would name only btnImport. rootView must be a LinearLayout, or the cast at the
   * constructor call fails.
   */
  @NonNull
  public static ViewProveedorAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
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

      id = R.id.inputEmpresa;
      TextInputLayout inputEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (inputEmpresa == null) {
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

      id = R.id.inputTelefono;
      TextInputLayout inputTelefono = ViewBindings.findChildViewById(rootView, id);
      if (inputTelefono == null) {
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

      id = R.id.txtEmpresa;
      TextInputEditText txtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresa == null) {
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

      id = R.id.txtTelefono;
      TextInputEditText txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, which is why every constructor argument
      // can be @NonNull.
      return new ViewProveedorAddBinding((LinearLayout) rootView, btnDone, btnImport, inputCorreo,
          inputDireccion, inputEmpresa, inputInfo, inputNombre, inputTelefono, txtCorreo,
          txtDireccion, txtEmpresa, txtInfo, txtNombre, txtTelefono);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
