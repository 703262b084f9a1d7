/*
 * Wraps the view_add_cupon layout in one immutable object exposing a done button, a RadioGroup,
 * three RadioButtons, and three Material text fields each held as both its TextInputLayout and its
 * TextInputEditText. inflate builds the tree and passes it to bind, which looks up all eleven
 * children in field order inside a labeled block. A missing child records its id and leaves the
 * block for a single throw that names it, so a successful bind guarantees every field is non-null
 * and the root is a LinearLayout.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewAddCuponBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and cast in bind only after all children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final RadioGroup contentCaducidad;

  /**
   * The wrapper layouts and their inner edit texts are separate required fields, so a layout whose
   * wrapper or text field lacks its id fails bind even when its partner is present.
   */
  @NonNull
  public final TextInputLayout inputAdicional;

  @NonNull
  public final TextInputLayout inputDescuento;

  @NonNull
  public final TextInputLayout inputNumCupon;

  /**
   * Each of the three radio buttons is looked up by its own id and held apart from
   * contentCaducidad; bind does not check whether they sit inside that group.
   */
  @NonNull
  public final RadioButton radExp30;

  @NonNull
  public final RadioButton radExp60;

  @NonNull
  public final RadioButton radExp90;

  @NonNull
  public final TextInputEditText txtAdicional;

  @NonNull
  public final TextInputEditText txtDescuento;

  @NonNull
  public final TextInputEditText txtNumCupon;

  private ViewAddCuponBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull RadioGroup contentCaducidad,
      @NonNull TextInputLayout inputAdicional, @NonNull TextInputLayout inputDescuento,
      @NonNull TextInputLayout inputNumCupon, @NonNull RadioButton radExp30,
      @NonNull RadioButton radExp60, @NonNull RadioButton radExp90,
      @NonNull TextInputEditText txtAdicional, @NonNull TextInputEditText txtDescuento,
      @NonNull TextInputEditText txtNumCupon) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentCaducidad = contentCaducidad;
    this.inputAdicional = inputAdicional;
    this.inputDescuento = inputDescuento;
    this.inputNumCupon = inputNumCupon;
    this.radExp30 = radExp30;
    this.radExp60 = radExp60;
    this.radExp90 = radExp90;
    this.txtAdicional = txtAdicional;
    this.txtDescuento = txtDescuento;
    this.txtNumCupon = txtNumCupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddCuponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddCuponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root but attaching is left to the next step,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_add_cupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddCuponBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup sets id and breaks here; with btnDone and contentCaducidad found but
    // inputAdicional missing, id becomes R.id.inputAdicional and the remaining eight ids are not
    // searched.
    missingId: {
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, R.id.btnDone);
      if (btnDone == null) {
        id = R.id.btnDone;
        break missingId;
      }

      RadioGroup contentCaducidad = ViewBindings.findChildViewById(rootView, R.id.contentCaducidad);
      if (contentCaducidad == null) {
        id = R.id.contentCaducidad;
        break missingId;
      }

      TextInputLayout inputAdicional = ViewBindings.findChildViewById(rootView, R.id.inputAdicional);
      if (inputAdicional == null) {
        id = R.id.inputAdicional;
        break missingId;
      }

      TextInputLayout inputDescuento = ViewBindings.findChildViewById(rootView, R.id.inputDescuento);
      if (inputDescuento == null) {
        id = R.id.inputDescuento;
        break missingId;
      }

      TextInputLayout inputNumCupon = ViewBindings.findChildViewById(rootView, R.id.inputNumCupon);
      if (inputNumCupon == null) {
        id = R.id.inputNumCupon;
        break missingId;
      }

      RadioButton radExp30 = ViewBindings.findChildViewById(rootView, R.id.radExp30);
      if (radExp30 == null) {
        id = R.id.radExp30;
        break missingId;
      }

      RadioButton radExp60 = ViewBindings.findChildViewById(rootView, R.id.radExp60);
      if (radExp60 == null) {
        id = R.id.radExp60;
        break missingId;
      }

      RadioButton radExp90 = ViewBindings.findChildViewById(rootView, R.id.radExp90);
      if (radExp90 == null) {
        id = R.id.radExp90;
        break missingId;
      }

      TextInputEditText txtAdicional = ViewBindings.findChildViewById(rootView, R.id.txtAdicional);
      if (txtAdicional == null) {
        id = R.id.txtAdicional;
        break missingId;
      }

      TextInputEditText txtDescuento = ViewBindings.findChildViewById(rootView, R.id.txtDescuento);
      if (txtDescuento == null) {
        id = R.id.txtDescuento;
        break missingId;
      }

      TextInputEditText txtNumCupon = ViewBindings.findChildViewById(rootView, R.id.txtNumCupon);
      if (txtNumCupon == null) {
        id = R.id.txtNumCupon;
        break missingId;
      }

      // Only reached when all eleven lookups return views; a root of another type throws
      // ClassCastException during this cast.
      return new ViewAddCuponBinding((LinearLayout) rootView, btnDone, contentCaducidad,
          inputAdicional, inputDescuento, inputNumCupon, radExp30, radExp60, radExp90, txtAdicional,
          txtDescuento, txtNumCupon);
    }
    // The id's resource name, in package:type/name form, goes into the message so the absent view
    // is named rather than given as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
