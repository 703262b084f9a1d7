/*
 * Inflates or wraps the view_item_edit_venta layout and holds fifteen required child views,
 * including the contentDescuento container, as final fields. Control always passes through bind,
 * whether the caller inflates or already has a view. bind looks up each id in a fixed order and
 * returns a holder only when every view exists; otherwise it throws, naming the first id it
 * missed. The root view must be a RelativeLayout for the final cast to succeed, and getRoot
 * returns that same instance for the caller to place in the hierarchy.
 */
package com.seldatia.minegocioplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldatia.minegocioplus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Auto Generated ViewBinding for ViewItemEditVentaBinding
 *
 * @see ViewItemEditVentaBinding#inflate(LayoutInflater,ViewGroup,boolean)
 */
public final class ViewItemEditVentaBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnDelete;

  @NonNull
  public final FloatingActionButton btnDone;

  @NonNull
  public final ImageButton btnMas;

  @NonNull
  public final ImageButton btnMenos;

  @NonNull
  public final LinearLayout contentDescuento;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labTagCantidad;

  @NonNull
  public final TextView labTagDescuento;

  @NonNull
  public final TextView labTagMoneda;

  @NonNull
  public final TextView labTagPrecio;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final EditText txtDescuento;

  private ViewItemEditVentaBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull FloatingActionButton btnDone,
      @NonNull ImageButton btnMas, @NonNull ImageButton btnMenos,
      @NonNull LinearLayout contentDescuento, @NonNull TextView labNombre,
      @NonNull TextView labPrecio, @NonNull TextView labSubtotal, @NonNull TextView labTagCantidad,
      @NonNull TextView labTagDescuento, @NonNull TextView labTagMoneda,
      @NonNull TextView labTagPrecio, @NonNull TextView labTitulo, @NonNull EditText txtCantidad,
      @NonNull EditText txtDescuento) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.contentDescuento = contentDescuento;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.labSubtotal = labSubtotal;
    this.labTagCantidad = labTagCantidad;
    this.labTagDescuento = labTagDescuento;
    this.labTagMoneda = labTagMoneda;
    this.labTagPrecio = labTagPrecio;
    this.labTitulo = labTitulo;
    this.txtCantidad = txtCantidad;
    this.txtDescuento = txtDescuento;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemEditVentaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container: no parent layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemEditVentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which bind needs. Attaching is done separately below, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_edit_venta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemEditVentaBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each lookup, so after a break it identifies exactly the view
    // that came back null; the code after the block relies on this.
    missingId: {
      id = R.id.btnDelete;
      // The result type is inferred from the local variable. A view that has this id but is a
      // different class makes the assignment throw ClassCastException, instead of the lookup
      // returning null.
      FloatingActionButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDone;
      FloatingActionButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnMas;
      ImageButton btnMas = ViewBindings.findChildViewById(rootView, id);
      if (btnMas == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      ImageButton btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.contentDescuento;
      // The LinearLayout container is required like every other view, so a layout variant without
      // contentDescuento fails the whole bind here.
      LinearLayout contentDescuento = ViewBindings.findChildViewById(rootView, id);
      if (contentDescuento == null) {
        break missingId;
      }

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labPrecio;
      TextView labPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labPrecio == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labTagCantidad;
      TextView labTagCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labTagCantidad == null) {
        break missingId;
      }

      id = R.id.labTagDescuento;
      TextView labTagDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labTagDescuento == null) {
        break missingId;
      }

      id = R.id.labTagMoneda;
      TextView labTagMoneda = ViewBindings.findChildViewById(rootView, id);
      if (labTagMoneda == null) {
        break missingId;
      }

      id = R.id.labTagPrecio;
      TextView labTagPrecio = ViewBindings.findChildViewById(rootView, id);
      if (labTagPrecio == null) {
        break missingId;
      }

      id = R.id.labTitulo;
      TextView labTitulo = ViewBindings.findChildViewById(rootView, id);
      if (labTitulo == null) {
        break missingId;
      }

      id = R.id.txtCantidad;
      EditText txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtDescuento;
      EditText txtDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtDescuento == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups succeeded. Arguments follow the constructor's
      // parameter order, so a new view must be added at the same position in both places.
      return new ViewItemEditVentaBinding((RelativeLayout) rootView, btnDelete, btnDone, btnMas,
          btnMenos, contentDescuento, labNombre, labPrecio, labSubtotal, labTagCantidad,
          labTagDescuento, labTagMoneda, labTagPrecio, labTitulo, txtCantidad, txtDescuento);
    }
    // Converts the stored int id into its resource name, e.g. the entry txtDescuento, so the
    // NullPointerException says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
