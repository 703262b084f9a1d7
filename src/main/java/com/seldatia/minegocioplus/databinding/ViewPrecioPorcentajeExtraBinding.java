/*
 * Binds the view_precio_porcentaje_extra layout: a LinearLayout root holding a done button, two
 * RadioGroups, four RadioButtons, four text labels and one EditText. Both inflate overloads
 * inflate the layout, optionally attach it, and then call bind. bind is the only path to the
 * private constructor. It looks up twelve child IDs in a fixed order and throws on the first one
 * that is missing, so a returned binding always has every field set.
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

/**
 * All thirteen references are final and fixed at construction; rebinding means calling bind again
 * on a view.
 */
public final class ViewPrecioPorcentajeExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final RadioGroup contentForma;

  @NonNull
  public final RadioGroup contentRad;

  @NonNull
  public final TextView labCosto;

  @NonNull
  public final TextView labTagPorcentaje;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final TextView labTotal;

  /**
   * The four radio buttons are bound on their own, apart from the two groups. Nothing here ties a
   * button to contentForma or contentRad; which group a button belongs to comes only from the
   * layout.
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
  public final EditText txtPorcentaje;

  private ViewPrecioPorcentajeExtraBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnDone, @NonNull RadioGroup contentForma,
      @NonNull RadioGroup contentRad, @NonNull TextView labCosto,
      @NonNull TextView labTagPorcentaje, @NonNull TextView labTitulo, @NonNull TextView labTotal,
      @NonNull RadioButton radAumento, @NonNull RadioButton radDescuento,
      @NonNull RadioButton radFijo, @NonNull RadioButton radPorcentaje,
      @NonNull EditText txtPorcentaje) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentForma = contentForma;
    this.contentRad = contentRad;
    this.labCosto = labCosto;
    this.labTagPorcentaje = labTagPorcentaje;
    this.labTitulo = labTitulo;
    this.labTotal = labTotal;
    this.radAumento = radAumento;
    this.radDescuento = radDescuento;
    this.radFijo = radFijo;
    this.radPorcentaje = radPorcentaje;
    this.txtPorcentaje = txtPorcentaje;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrecioPorcentajeExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root then has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrecioPorcentajeExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, with attach forced false, so the inflated
    // root itself is returned. Attaching happens through addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_precio_porcentaje_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrecioPorcentajeExtraBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block breaks out on the first null lookup, leaving id set to that view's ID.
    // Example: if radFijo and txtPorcentaje are both absent, radFijo is reported, because it is
    // checked earlier.
    missingId: {
      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Each lookup searches below rootView. A view with the right ID but a different class would
      // fail the assignment's implied cast rather than return null.
      id = R.id.contentForma;
      RadioGroup contentForma = ViewBindings.findChildViewById(rootView, id);
      if (contentForma == null) {
        break missingId;
      }

      id = R.id.contentRad;
      RadioGroup contentRad = ViewBindings.findChildViewById(rootView, id);
      if (contentRad == null) {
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

      id = R.id.txtPorcentaje;
      EditText txtPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcentaje == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException even after every child lookup has succeeded.
      return new ViewPrecioPorcentajeExtraBinding((LinearLayout) rootView, btnDone, contentForma,
          contentRad, labCosto, labTagPorcentaje, labTitulo, labTotal, radAumento, radDescuento,
          radFijo, radPorcentaje, txtPorcentaje);
    }
    // The message carries the resource name, not the raw integer, so the layout entry that lacks
    // the view is readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
