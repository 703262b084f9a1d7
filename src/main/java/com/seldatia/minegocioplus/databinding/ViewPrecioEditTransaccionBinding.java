/*
 * Binds the view_precio_edit_transaccion layout to a LinearLayout root and six final typed
 * children. These are a FloatingActionButton, a nested LinearLayout, a TextInputLayout with its
 * TextInputEditText, a TextView and a RecyclerView. Either inflate overload produces the root and
 * hands it to bind. bind looks up all six IDs in order and calls the private constructor only when
 * none is missing.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewPrecioEditTransaccionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final LinearLayout contentPreciosAdicionales;

  @NonNull
  public final TextInputLayout inputPrecio;

  @NonNull
  public final TextView labTitulo;

  /**
   * Only the reference is held; no adapter or layout manager is attached in this class, and a
   * RecyclerView without a layout manager lays out no items.
   */
  @NonNull
  public final RecyclerView listPrecios;

  @NonNull
  public final TextInputEditText txtPrecio;

  private ViewPrecioEditTransaccionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull LinearLayout contentPreciosAdicionales,
      @NonNull TextInputLayout inputPrecio, @NonNull TextView labTitulo,
      @NonNull RecyclerView listPrecios, @NonNull TextInputEditText txtPrecio) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentPreciosAdicionales = contentPreciosAdicionales;
    this.inputPrecio = inputPrecio;
    this.labTitulo = labTitulo;
    this.listPrecios = listPrecios;
    this.txtPrecio = txtPrecio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrecioEditTransaccionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrecioEditTransaccionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root. addView then attaches it, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_precio_edit_transaccion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrecioEditTransaccionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.contentPreciosAdicionales;
      // contentPreciosAdicionales is searched from the root like every other view, so it binds
      // even if it is nested inside another container.
      LinearLayout contentPreciosAdicionales = ViewBindings.findChildViewById(rootView, id);
      if (contentPreciosAdicionales == null) {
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

      id = R.id.listPrecios;
      // The generic lookup casts to RecyclerView; a view of a different class under this ID throws
      // ClassCastException rather than reaching the null check.
      RecyclerView listPrecios = ViewBindings.findChildViewById(rootView, id);
      if (listPrecios == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextInputEditText txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      return new ViewPrecioEditTransaccionBinding((LinearLayout) rootView, btnDone,
          contentPreciosAdicionales, inputPrecio, labTitulo, listPrecios, txtPrecio);
    }
    // Example: if listPrecios is absent, the four earlier lookups succeed, txtPrecio is never
    // searched, and the message names listPrecios.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
