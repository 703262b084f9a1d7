/*
 * Wraps the view_eliminar_transaccion layout in one object holding its RelativeLayout root, a
 * FloatingActionButton, a TextView, and a TextInputLayout with a TextInputEditText. inflate
 * creates the view tree and passes it to bind, and bind also works on a root inflated elsewhere.
 * bind finds the four children by id in a fixed order and constructs the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewEliminarTransaccionBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final TextInputLayout inputInfo;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextInputEditText txtObservacion;

  private ViewEliminarTransaccionBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull TextInputLayout inputInfo,
      @NonNull TextView labTitulo, @NonNull TextInputEditText txtObservacion) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.inputInfo = inputInfo;
    this.labTitulo = labTitulo;
    this.txtObservacion = txtObservacion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEliminarTransaccionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEliminarTransaccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.view_eliminar_transaccion, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEliminarTransaccionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // The order is btnDone, inputInfo, labTitulo, txtObservacion, and the first one missing is
      // the id reported.
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.inputInfo;
      TextInputLayout inputInfo = ViewBindings.findChildViewById(rootView, id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.txtObservacion;
      TextInputEditText txtObservacion = ViewBindings.findChildViewById(rootView, id);
      if (txtObservacion == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a RelativeLayout.
      return new ViewEliminarTransaccionBinding((RelativeLayout) rootView, btnDone, inputInfo,
          labTitulo, txtObservacion);
    }
    // A missing txtObservacion gives a message ending in id/txtObservacion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
