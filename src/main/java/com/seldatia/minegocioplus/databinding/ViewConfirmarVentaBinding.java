/*
 * Wraps the view_confirmar_venta layout in one object that holds its LinearLayout root and nine
 * child views as public final fields. Both inflate methods end in bind, and callers that already
 * have the root view can call bind directly. bind looks up every child id in a fixed order and
 * builds the object only when all of them are found, so every field is non-null once an instance
 * exists. A missing child stops the lookup at once and is reported as a NullPointerException that
 * names that id.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewConfirmarVentaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView labCambio;

  @NonNull
  public final TextView labTagCambio;

  @NonNull
  public final TextView labTagRecibo;

  @NonNull
  public final TextView labTagTotal;

  @NonNull
  public final TextView labTotal;

  @NonNull
  public final View line;

  @NonNull
  public final EditText txtRecibe;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private ViewConfirmarVentaBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull RelativeLayout content,
      @NonNull TextView labCambio, @NonNull TextView labTagCambio, @NonNull TextView labTagRecibo,
      @NonNull TextView labTagTotal, @NonNull TextView labTotal, @NonNull View line,
      @NonNull EditText txtRecibe) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.content = content;
    this.labCambio = labCambio;
    this.labTagCambio = labTagCambio;
    this.labTagRecibo = labTagRecibo;
    this.labTagTotal = labTagTotal;
    this.labTotal = labTotal;
    this.line = line;
    this.txtRecibe = txtRecibe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmarVentaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmarVentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. A given parent only supplies layout params, and the
    // view is added afterwards, so bind still receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.view_confirmar_venta, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmarVentaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.btnDone;
      // Lookups run in field order. If btnDone and txtRecibe are both absent, the reported id is
      // btnDone, because it is checked first.
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.labCambio;
      TextView labCambio = ViewBindings.findChildViewById(rootView, id);
      if (labCambio == null) {
        break missingId;
      }

      id = R.id.labTagCambio;
      TextView labTagCambio = ViewBindings.findChildViewById(rootView, id);
      if (labTagCambio == null) {
        break missingId;
      }

      id = R.id.labTagRecibo;
      TextView labTagRecibo = ViewBindings.findChildViewById(rootView, id);
      if (labTagRecibo == null) {
        break missingId;
      }

      id = R.id.labTagTotal;
      TextView labTagTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTagTotal == null) {
        break missingId;
      }

      id = R.id.labTotal;
      TextView labTotal = ViewBindings.findChildViewById(rootView, id);
      if (labTotal == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtRecibe;
      EditText txtRecibe = ViewBindings.findChildViewById(rootView, id);
      if (txtRecibe == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; with any other root type this
      // throws ClassCastException instead of returning.
      return new ViewConfirmarVentaBinding((LinearLayout) rootView, btnDone, content, labCambio,
          labTagCambio, labTagRecibo, labTagTotal, labTotal, line, txtRecibe);
    }
    // getResourceName returns "package:type/entry". A missing btnDone therefore reads "Missing
    // required view with ID: com.seldatia.minegocioplus:id/btnDone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
