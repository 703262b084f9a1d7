/*
 * Binds the view_cliente_add layout to typed fields: two FloatingActionButtons, six
 * TextInputLayouts and six TextInputEditTexts under a LinearLayout root. The inflate methods
 * produce the root and pass it to bind. bind looks up all fourteen ids in order and either returns
 * an instance holding them or throws a NullPointerException naming the first absent id. The input
 * and txt fields are separate lookups by their own ids, so finding one says nothing about whether
 * any other exists.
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

/**
 * Instances exist only through bind, since the constructor is private; each field is final and
 * non-null once an instance exists.
 */
public final class ViewClienteAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final FloatingActionButton btnImport;

  @NonNull
  public final TextInputLayout inputAlias;

  @NonNull
  public final TextInputLayout inputCorreo;

  @NonNull
  public final TextInputLayout inputDireccion;

  @NonNull
  public final TextInputLayout inputInfo;

  @NonNull
  public final TextInputLayout inputNombre;

  @NonNull
  public final TextInputLayout inputTelefono;

  /**
   * Looked up by its own id, independently of inputAlias; bind does not check that this edit text
   * sits inside that layout.
   */
  @NonNull
  public final TextInputEditText txtAlias;

  @NonNull
  public final TextInputEditText txtCorreo;

  @NonNull
  public final TextInputEditText txtDireccion;

  @NonNull
  public final TextInputEditText txtInfo;

  @NonNull
  public final TextInputEditText txtNombre;

  @NonNull
  public final TextInputEditText txtTelefono;

  /**
   * Arguments are positional, and the six TextInputLayout and six TextInputEditText parameters
   * each share a type, so a swapped pair compiles but binds the wrong fields.
   */
  private ViewClienteAddBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull FloatingActionButton btnImport,
      @NonNull TextInputLayout inputAlias, @NonNull TextInputLayout inputCorreo,
      @NonNull TextInputLayout inputDireccion, @NonNull TextInputLayout inputInfo,
      @NonNull TextInputLayout inputNombre, @NonNull TextInputLayout inputTelefono,
      @NonNull TextInputEditText txtAlias, @NonNull TextInputEditText txtCorreo,
      @NonNull TextInputEditText txtDireccion, @NonNull TextInputEditText txtInfo,
      @NonNull TextInputEditText txtNombre, @NonNull TextInputEditText txtTelefono) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnImport = btnImport;
    this.inputAlias = inputAlias;
    this.inputCorreo = inputCorreo;
    this.inputDireccion = inputDireccion;
    this.inputInfo = inputInfo;
    this.inputNombre = inputNombre;
    this.inputTelefono = inputTelefono;
    this.txtAlias = txtAlias;
    this.txtCorreo = txtCorreo;
    this.txtDireccion = txtDireccion;
    this.txtInfo = txtInfo;
    this.txtNombre = txtNombre;
    this.txtTelefono = txtTelefono;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClienteAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params; the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClienteAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the LinearLayout root that bind casts, not
    // parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_cliente_add, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewClienteAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: with every view present except txtNombre, the twelve lookups before it succeed,
    // txtNombre breaks out, txtTelefono is never looked up, and the message names txtNombre.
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

      id = R.id.inputAlias;
      TextInputLayout inputAlias = ViewBindings.findChildViewById(rootView, id);
      if (inputAlias == null) {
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

      id = R.id.inputTelefono;
      TextInputLayout inputTelefono = ViewBindings.findChildViewById(rootView, id);
      if (inputTelefono == null) {
        break missingId;
      }

      // The edit-text lookups start only after all six layouts, so a missing layout is always
      // reported before any missing edit text.
      id = R.id.txtAlias;
      TextInputEditText txtAlias = ViewBindings.findChildViewById(rootView, id);
      if (txtAlias == null) {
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

      id = R.id.txtTelefono;
      TextInputEditText txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ViewClienteAddBinding((LinearLayout) rootView, btnDone, btnImport, inputAlias,
          inputCorreo, inputDireccion, inputInfo, inputNombre, inputTelefono, txtAlias, txtCorreo,
          txtDireccion, txtInfo, txtNombre, txtTelefono);
    }
    // id holds the id that failed, and getResourceName gives its full package:type/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
