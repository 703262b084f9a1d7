/*
 * Binds the views of the static_view_item_ticket_min layout to typed final fields, so callers
 * reach them without repeating id lookups. Both inflate overloads parse the layout and pass the
 * new root to bind. bind looks up each required child by id in a fixed order and hands all of them
 * to the private constructor. Any failed lookup throws instead of returning, so a binding that
 * exists has every field set. getRoot returns the LinearLayout that was bound.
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

public final class StaticViewItemTicketMinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentDescuento;

  @NonNull
  public final LinearLayout contentItem;

  @NonNull
  public final TextView labCantidad;

  @NonNull
  public final TextView labClave;

  @NonNull
  public final TextView labDescuento;

  @NonNull
  public final TextView labNombre;

  @NonNull
  public final TextView labPrecio;

  @NonNull
  public final TextView labPrecioInicial;

  @NonNull
  public final TextView labSubtotal;

  @NonNull
  public final TextView labUnidad;

  /**
   * Typed only as View, so bind accepts any widget with R.id.view, and callers get no TextView
   * methods through this field.
   */
  @NonNull
  public final View view;

  private StaticViewItemTicketMinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentDescuento, @NonNull LinearLayout contentItem,
      @NonNull TextView labCantidad, @NonNull TextView labClave, @NonNull TextView labDescuento,
      @NonNull TextView labNombre, @NonNull TextView labPrecio, @NonNull TextView labPrecioInicial,
      @NonNull TextView labSubtotal, @NonNull TextView labUnidad, @NonNull View view) {
    this.rootView = rootView;
    this.contentDescuento = contentDescuento;
    this.contentItem = contentItem;
    this.labCantidad = labCantidad;
    this.labClave = labClave;
    this.labDescuento = labDescuento;
    this.labNombre = labNombre;
    this.labPrecio = labPrecio;
    this.labPrecioInicial = labPrecioInicial;
    this.labSubtotal = labSubtotal;
    this.labUnidad = labUnidad;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticViewItemTicketMinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to resolve against, and
    // nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticViewItemTicketMinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root and not the parent.
    // The parent still supplies layout params, and addView below does the attaching. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.static_view_item_ticket_min, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticViewItemTicketMinBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still holding the id being sought;
    // reaching the return means all eleven lookups succeeded. Lookups run in field order. For
    // example, with labClave and labPrecio both absent, the fourth lookup breaks with id equal to
    // R.id.labClave, so only labClave is reported.
    missingId: {
      id = R.id.contentDescuento;
      LinearLayout contentDescuento = ViewBindings.findChildViewById(rootView, id);
      if (contentDescuento == null) {
        break missingId;
      }

      id = R.id.contentItem;
      LinearLayout contentItem = ViewBindings.findChildViewById(rootView, id);
      if (contentItem == null) {
        break missingId;
      }

      id = R.id.labCantidad;
      TextView labCantidad = ViewBindings.findChildViewById(rootView, id);
      if (labCantidad == null) {
        break missingId;
      }

      id = R.id.labClave;
      TextView labClave = ViewBindings.findChildViewById(rootView, id);
      if (labClave == null) {
        break missingId;
      }

      id = R.id.labDescuento;
      TextView labDescuento = ViewBindings.findChildViewById(rootView, id);
      if (labDescuento == null) {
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

      id = R.id.labPrecioInicial;
      TextView labPrecioInicial = ViewBindings.findChildViewById(rootView, id);
      if (labPrecioInicial == null) {
        break missingId;
      }

      id = R.id.labSubtotal;
      TextView labSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (labSubtotal == null) {
        break missingId;
      }

      id = R.id.labUnidad;
      TextView labUnidad = ViewBindings.findChildViewById(rootView, id);
      if (labUnidad == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. A root of another type throws
      // ClassCastException even when every child was found.
      return new StaticViewItemTicketMinBinding((LinearLayout) rootView, contentDescuento,
          contentItem, labCantidad, labClave, labDescuento, labNombre, labPrecio, labPrecioInicial,
          labSubtotal, labUnidad, view);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message ends in
    // something like :id/labClave rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
