/*
 * Binds the view_number_increment layout, whose root is a RelativeLayout, to five final typed
 * references: a FloatingActionButton, two ImageButtons, a TextView and an EditText. Inflation
 * flows through the three-argument inflate into bind. bind resolves every child by ID in
 * declaration order and only then builds the binding through the private constructor.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewNumberIncrementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final ImageButton btnMas;

  @NonNull
  public final ImageButton btnMenos;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final EditText txtNumber;

  private ViewNumberIncrementBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull ImageButton btnMas,
      @NonNull ImageButton btnMenos, @NonNull TextView labTitulo, @NonNull EditText txtNumber) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.labTitulo = labTitulo;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNumberIncrementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNumberIncrementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root itself. Attaching is then
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_number_increment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNumberIncrementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnMas;
      // btnMas and btnMenos share the ImageButton type and differ only by ID, so each needs its
      // own lookup and null check.
      ImageButton btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      ImageButton btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      // If the view with this ID is not an EditText, the cast of the generic result throws
      // ClassCastException rather than yielding null.
      EditText txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      return new ViewNumberIncrementBinding((RelativeLayout) rootView, btnDone, btnMas, btnMenos,
          labTitulo, txtNumber);
    }
    // Example: with btnDone, btnMas and btnMenos present but labTitulo absent, id was last set to
    // R.id.labTitulo, so that name is reported and txtNumber is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
