/*
 * Binds the view_precio_adicional layout to a LinearLayout root and fifteen final typed children.
 * These are two FloatingActionButtons, two RadioGroups, four RadioButtons, a TextInputLayout with
 * a TextInputEditText, four TextViews and an EditText. Inflation passes the root to bind, which
 * resolves the fifteen IDs one at a time in alphabetical field order and builds the binding only
 * if every lookup succeeds. The instance keeps no other state; each field is set once in the
 * private constructor.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewPrecioAdicionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDelete;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final RadioGroup contentForma;

  @NonNull
  public final RadioGroup contentRad;

  @NonNull
  public final TextInputLayout inputAlias;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labTagPorcentaje;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextView labTotal;

  /**
   * The four RadioButtons are separate fields; which RadioGroup each belongs to is decided by the
   * layout, not by this class.
   */
  @NonNull
  public final RadioButton radAumento;

  @NonNull
  public final RadioButton radDescuento;

  @NonNull
  public final RadioButton radFijo;

  @NonNull
  public final RadioButton radPorcentaje;

  @NonNull
  public final TextInputEditText txtAlias;

  @NonNull
  public final EditText txtPorcentaje;

  /**
   * The parameters follow the field order. Swapping two arguments of the same type, such as two
   * RadioButtons, would still compile but would bind the wrong views.
   */
  private ViewPrecioAdicionalBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull FloatingActionButton btnDone,
      @NonNull RadioGroup contentForma, @NonNull RadioGroup contentRad,
      @NonNull TextInputLayout inputAlias, @NonNull TextView labCosto,
      @NonNull TextView labTagPorcentaje, @NonNull TextView labTitulo, @NonNull TextView labTotal,
      @NonNull RadioButton radAumento, @NonNull RadioButton radDescuento,
      @NonNull RadioButton radFijo, @NonNull RadioButton radPorcentaje,
      @NonNull TextInputEditText txtAlias, @NonNull EditText txtPorcentaje) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.contentForma = contentForma;
    this.contentRad = contentRad;
    this.inputAlias = inputAlias;
    this.labCosto = labCosto;
    this.labTagPorcentaje = labTagPorcentaje;
    this.labTitulo = labTitulo;
    this.labTotal = labTotal;
    this.radAumento = radAumento;
    this.radDescuento = radDescuento;
    this.radFijo = radFijo;
    this.radPorcentaje = radPorcentaje;
    this.txtAlias = txtAlias;
    this.txtPorcentaje = txtPorcentaje;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrecioAdicionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrecioAdicionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params while still
    // returning the root itself. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_precio_adicional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrecioAdicionalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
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

      id = R.id.contentForma;
      // Both RadioGroups are looked up from the root. The RadioButtons below are also found from
      // the root rather than through their group, so a button moved between groups still binds.
      RadioGroup contentForma = ViewBindings.findChildViewById(rootView, id);
      if (contentForma == null) {
        break missingId;
      }

      id = R.id.contentRad;
      RadioGroup contentRad = ViewBindings.findChildViewById(rootView, id);
      if (contentRad == null) {
        break missingId;
      }

      id = R.id.inputAlias;
      TextInputLayout inputAlias = ViewBindings.findChildViewById(rootView, id);
      if (inputAlias == null) {
        break missingId;
      }

      id = R.id.labCosto;
      TextView labCosto = ViewBindings.findChildViewById(rootView, id);
      if (labCosto == null) {
        break missingId;
      }

      id = R.id.labTagPorcentaje;
      TextView labTagPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (labTagPorcentaje == null) {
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

      id = R.id.radAumento;
      // radAumento through radPorcentaje are checked in this order, so if two are missing only the
      // earlier ID appears in the message, for example radDescuento before radFijo.
      RadioButton radAumento = ViewBindings.findChildViewById(rootView, id);
      if (radAumento == null) {
        break missingId;
      }

      id = R.id.radDescuento;
      RadioButton radDescuento = ViewBindings.findChildViewById(rootView, id);
      if (radDescuento == null) {
        break missingId;
      }

      id = R.id.radFijo;
      RadioButton radFijo = ViewBindings.findChildViewById(rootView, id);
      if (radFijo == null) {
        break missingId;
      }

      id = R.id.radPorcentaje;
      RadioButton radPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (radPorcentaje == null) {
        break missingId;
      }

      id = R.id.txtAlias;
      TextInputEditText txtAlias = ViewBindings.findChildViewById(rootView, id);
      if (txtAlias == null) {
        break missingId;
      }

      id = R.id.txtPorcentaje;
      // Declared as a plain EditText, so a TextInputEditText under this ID would still pass, since
      // the generic cast accepts subclasses.
      EditText txtPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcentaje == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the root cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ViewPrecioAdicionalBinding((LinearLayout) rootView, btnDelete, btnDone,
          contentForma, contentRad, inputAlias, labCosto, labTagPorcentaje, labTitulo, labTotal,
          radAumento, radDescuento, radFijo, radPorcentaje, txtAlias, txtPorcentaje);
    }
    // Example: a layout without labTotal passes the first eight lookups and stops at the ninth.
    // The message reports the name of labTotal, and the six later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
