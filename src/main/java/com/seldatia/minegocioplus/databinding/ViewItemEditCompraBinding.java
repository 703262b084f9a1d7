/*
 * Inflates or wraps the view_item_edit_compra layout and exposes its ten required child views as
 * final fields, so callers need no id lookups of their own. Both inflate overloads end in bind.
 * bind resolves every id in a fixed order and either builds the holder or throws, naming the first
 * id it did not find. The private constructor is reached only from bind after every lookup has
 * succeeded, so no public field is ever null. The root must be a RelativeLayout, because bind
 * casts it to that type before constructing.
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

/**
 * Auto Generated ViewBinding for ViewItemEditCompraBinding
 *
 * @see ViewItemEditCompraBinding#inflate(LayoutInflater,ViewGroup,boolean)
 */
public final class ViewItemEditCompraBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot as a RelativeLayout, the concrete type that bind casts
   * the root to.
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
  public final TextView labNombre;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labTagMoneda;

  @NonNull
  public final TextView labTitulo;

  @NonNull
  public final EditText txtCantidad;

  @NonNull
  public final EditText txtPrecio;

  private ViewItemEditCompraBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnDelete, @NonNull FloatingActionButton btnDone,
      @NonNull ImageButton btnMas, @NonNull ImageButton btnMenos, @NonNull TextView labNombre,
      @NonNull TextView labSubtotal, @NonNull TextView labTagMoneda, @NonNull TextView labTitulo,
      @NonNull EditText txtCantidad, @NonNull EditText txtPrecio) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnMas = btnMas;
    this.btnMenos = btnMenos;
    this.labNombre = labNombre;
    this.labSubtotal = labSubtotal;
    this.labTagMoneda = labTagMoneda;
    this.labTitulo = labTitulo;
    this.txtCantidad = txtCantidad;
    this.txtPrecio = txtPrecio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemEditCompraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemEditCompraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from the
    // parent, while attachment is left to the explicit step below. If attachToParent is true and
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_item_edit_compra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemEditCompraBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so when a break leaves the labeled block, id
    // still holds the missing one. For example, if btnMas is absent, id equals R.id.btnMas when
    // control reaches the throw.
    int id;
    missingId: {
      id = R.id.btnDelete;
      // Lookups run in the order written and stop at the first failure, so only one missing id is
      // reported even when several are absent.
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

      id = R.id.labNombre;
      TextView labNombre = ViewBindings.findChildViewById(rootView, id);
      if (labNombre == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labTagMoneda;
      TextView labTagMoneda = ViewBindings.findChildViewById(rootView, id);
      if (labTagMoneda == null) {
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

      id = R.id.txtPrecio;
      EditText txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast throws ClassCastException if
      // the passed root is not a RelativeLayout.
      return new ViewItemEditCompraBinding((RelativeLayout) rootView, btnDelete, btnDone, btnMas,
          btnMenos, labNombre, labSubtotal, labTagMoneda, labTitulo, txtCantidad, txtPrecio);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
