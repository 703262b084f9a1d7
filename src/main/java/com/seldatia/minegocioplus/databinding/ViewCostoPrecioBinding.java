/*
 * Wraps the view_costo_precio layout in one object that holds its LinearLayout root, a
 * FloatingActionButton, a TextView, and two TextInputLayout and TextInputEditText pairs. The
 * inflate methods inflate the layout and then call bind, and bind can also be called directly on
 * an existing root. bind finds every child by id in a fixed order and constructs the object only
 * when all six are present, so the public fields are never null. The first missing child ends the
 * search and causes a NullPointerException naming its id.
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

public final class ViewCostoPrecioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final TextInputLayout inputCosto;

  @NonNull
  public final TextInputLayout inputPrecio;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextInputEditText txtCosto;

  @NonNull
  public final TextInputEditText txtPrecio;

  private ViewCostoPrecioBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull TextInputLayout inputCosto,
      @NonNull TextInputLayout inputPrecio, @NonNull TextView labTitulo,
      @NonNull TextInputEditText txtCosto, @NonNull TextInputEditText txtPrecio) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.inputCosto = inputCosto;
    this.inputPrecio = inputPrecio;
    this.labTitulo = labTitulo;
    this.txtCosto = txtCosto;
    this.txtPrecio = txtPrecio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCostoPrecioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCostoPrecioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own view; the parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.view_costo_precio, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since the view is added to it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCostoPrecioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnDone;
      // Checked first, so when several views are absent the message names the earliest one in this
      // order, starting with btnDone.
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.inputCosto;
      TextInputLayout inputCosto = ViewBindings.findChildViewById(rootView, id);
      if (inputCosto == null) {
        break missingId;
      }

      id = R.id.inputPrecio;
      TextInputLayout inputPrecio = ViewBindings.findChildViewById(rootView, id);
      if (inputPrecio == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.txtCosto;
      TextInputEditText txtCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtCosto == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextInputEditText txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewCostoPrecioBinding((LinearLayout) rootView, btnDone, inputCosto, inputPrecio,
          labTitulo, txtCosto, txtPrecio);
    }
    // A missing txtPrecio yields a message ending in id/txtPrecio, prefixed with the resource
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
