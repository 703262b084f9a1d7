/*
 * Holds typed references to the views of the view_precio_porcentaje layout: a LinearLayout root
 * with two floating action buttons, three text labels and one EditText. Both inflate overloads end
 * in bind, and bind is the only caller of the private constructor. So an instance either has all
 * six child references non-null or is never created. bind checks the expected IDs in a fixed order
 * and throws on the first one not found under the root.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances never change: every field is final and is set once by the constructor.
 */
public final class ViewPrecioPorcentajeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDelete;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final EditText txtPorcentaje;

  private ViewPrecioPorcentajeBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull FloatingActionButton btnDone,
      @NonNull TextView labCosto, @NonNull TextView labTitulo, @NonNull TextView labTotal,
      @NonNull EditText txtPorcentaje) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.labCosto = labCosto;
    this.labTitulo = labTitulo;
    this.labTotal = labTotal;
    this.txtPorcentaje = txtPorcentaje;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrecioPorcentajeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrecioPorcentajeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root while the
    // returned view stays the layout root; attaching is left to the explicit addView below. With
    // attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_precio_porcentaje, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrecioPorcentajeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block holds the success path. Any failed lookup breaks out with id still holding
    // the ID that was missing. Example: if btnDone and labTotal are both absent, the block exits
    // with btnDone's ID, because btnDone is checked first.
    missingId: {
      id = R.id.btnDelete;
      FloatingActionButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.txtPorcentaje;
      EditText txtPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcentaje == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // even when every child was found.
      return new ViewPrecioPorcentajeBinding((LinearLayout) rootView, btnDelete, btnDone, labCosto,
          labTitulo, labTotal, txtPorcentaje);
    }
    // Turns the numeric ID into its resource name, in package:id/entry form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
